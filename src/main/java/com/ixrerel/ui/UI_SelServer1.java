/*
 * Shows the server currently chosen in the login response on a confirmation panel over the main
 * menu, with back and OK buttons. init must run before painting, because it loads the UI_login
 * sprite and builds the hit areas that paintHUD and the touch handlers index into. curServerIndex
 * and loginResponse are AllUI state shared with the other login screens.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.entity.LogicServer;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public class UI_SelServer1 extends AllUI{
	
	public void init(){
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_login",true,true,false);
		curHUDArea  = curImgHUD.getAction(0).getFrameId(6).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		
	}
	/**
	 * Linear search by server id; returns the position in the login response's server list, or -1
	 * when no server has that id.
	 */
	public int getServerListIndex(int ID){
		for(int i = 0 ; i < loginResponse.getServers().size(); i++){
			if(loginResponse.getServers().get(i).getId() == ID)
				return i;
		}
		return -1;
	}
	/**
	 * Inverse of getServerListIndex; index must lie within the list.
	 */
	public int getServerListID(int index){
		return loginResponse.getServers().get(index).getId();
	}
	public void run(){
	}
	public void paint(Graphics g){
		InterstellarCover.menu.paint(g);
	}
	/*
	0标题
	3返回
	4OK
	*/
	public void paintHUD(Graphics g){
		InterstellarCover.menu.paintHUD(g);
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(6).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
		
		// Language code 0 keeps the default name, 1 picks the tw name and 2 the en name; any other
		// code falls through to the default.
		String serverName = loginResponse.getServers().get(curServerIndex).getName();
		switch(Sys.getLan()){
		case 0:
			break;
		case 1:
			serverName = loginResponse.getServers().get(curServerIndex).getTwname();
			break;
		case 2:
			serverName = loginResponse.getServers().get(curServerIndex).getEnname();
			break;
		}
		font.drawString(g, serverName, curHUDArea[0].centerX(), curHUDArea[0].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, 24);
		
		// Frame 1 and size 30 text mark the button under a current press; otherwise frame 0 and
		// size 28.
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 3?1:0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1f, 1f);
   	    font.drawString(g, curLan.back, curHUDArea[3].centerX(), curHUDArea[3].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, pressMenuHUD==3?30:28);
		
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 4?1:0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1f, 1f);
   	    font.drawString(g, curLan.ok, curHUDArea[4].centerX(), curHUDArea[4].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, pressMenuHUD==4?30:28); 



	}
	public void Pressed(float x, float y,int pointer) {
	}
	public void Released(float x, float y,int pointer) {
	}
	public void Move(float x,float y,int pointer){
	}
	public void PressedHUD(float x, float y,int pointer) {
		pressMenuHUD = getPointNum(curHUDArea,x,y,(byte)1);
	}

	/**
	 * Only clears the pressed state; the area under the release is not acted on here, so both
	 * buttons return to their normal look.
	 */
	public void ReleasedHUD(float x, float y,int pointer){
		getPointNum(curHUDArea,x,y,(byte)2);
		pressMenuHUD = -1;
	}
	public void MoveHUD(float x, float y,int pointer){
	
	
	}



}
