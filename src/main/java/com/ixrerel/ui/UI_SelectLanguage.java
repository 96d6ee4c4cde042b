/*
 * Language chooser drawn as a popup over the menu or setup screen, whichever gameStatus names.
 * Releasing on a language button switches Sys's language and the shared curLan text table, records
 * the choice in localUserData, saves it and hides the popup.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.lan.CN;
import com.ixrerel.lan.EN;
import com.ixrerel.lan.TW;
import com.ixrerel.main.InterstellarCover;

public class UI_SelectLanguage extends AllUI{
	
	public void init(){
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_tip",true,true,false);
		curHUDArea  = curImgHUD.getAction(0).getFrameId(3).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		
	}

	public void run(){
		super.run();

	}
	public void paint(Graphics g){
		 // For any other status nothing is drawn beneath the popup.
		 switch (gameStatus) {
		 case ST_MENU:
			InterstellarCover.menu.paint(g);
			break;
		 case ST_SETUP:
			InterstellarCover.setup.paint(g);
			break;
		}
	}
	public void paintHUD(Graphics g){
		 switch (gameStatus) {
		 case ST_MENU:
			InterstellarCover.menu.paintHUD(g);
			break;
		 case ST_SETUP:
			InterstellarCover.setup.paintHUD(g);
			break;
		 }
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1f, 1f);
		drawName(g, curLan.setupLabel[6][0], curHUDArea[3].centerX(), curHUDArea[3].centerY(), Graphics.HCENTER|Graphics.VCENTER, 25, 0.4f);
		// One button per entry in curLan.languages, each using hit area i, so the list order must
		// match the area order and the cases in ReleasedHUD.
		for(int i = 0 ; i < curLan.languages.length; i++){
			curImgHUD.getAction(1).getFrameId(pressMenuHUD == i?1:0).paintFrame(g, curHUDArea[i].centerX(), curHUDArea[i].centerY(), 0, true, 1f, 1f);
			drawName(g, curLan.languages[i], curHUDArea[i].centerX(), curHUDArea[i].centerY(), Graphics.HCENTER|Graphics.VCENTER, 20, 0.4f);
		}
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

	public void ReleasedHUD(float x, float y,int pointer){
		int point = getPointNum(curHUDArea,x,y,(byte)2);
		if(point == pressMenuHUD){
			switch(point){
			// Area 0 sets language code 2 with EN, area 1 code 0 with CN, area 2 code 1 with TW;
			// Sys and curLan are changed together so the code and the text table stay matched.
			case 0:
				Sys.setLanguage(2);
				StaticsVariables.curLan = new EN();
				
				break;
			case 1:
				Sys.setLanguage(0);
				StaticsVariables.curLan = new CN();
				
				break;
			case 2:
				Sys.setLanguage(1);
				StaticsVariables.curLan = new TW();
				break;
			}
			
			 // Runs for any matching press and release, even an area with no case, so the current
			 // language is saved again and the popup closes unchanged.
			 localUserData.selLanguage = Sys.getLan();
			 file.saveUserData();
			this.setVisible(false);
		}

		pressMenuHUD = -1;
	
	}

	public void MoveHUD(float x, float y,int pointer){

	}



}
