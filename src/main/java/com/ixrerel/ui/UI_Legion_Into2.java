/*
 * Draws and routes input for a legion page with sub-pages chosen by status_legion_info2, values 0
 * to 3. The run, draw and touch methods each switch on that value and call the matching sub-page
 * method, and any other value skips the sub-page work. Sub-page 1 has only draw and release
 * handling, so run, press and move do nothing there. The draw method always paints the main tab
 * strip and the sub-tab buttons around the sub-page content.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public abstract class UI_Legion_Into2 extends UI_Legion_Info2_Distribute {
	

	
	public void run进入军团2(){
		switch(status_legion_info2){
		case 0:
			this.run成员列表2();
			break;
		case 1:
			break;
		case 2:
			run申请审核();
			break;
		case 3:
			run军饷发放();
			break;
			
		}
	}

	
	public void draw进入军团2(Graphics g){
		
		AllUI.font.drawString(g, curLan.legion, curHUDArea[0].centerX(),
				curHUDArea[0].centerY() + 1, 3, 0xff03cbea, 0xff00ffff, 28);
		for (int i = 0; i < curLan.legionInfo.length; i++) {
			// Same tab strip as draw进入军团1, except that tab 1 gets the highlighted frame; tab 2
			// still pulses when UI_Legion_Into3.isCan领取() is true.
			curImgHUD.getAction(3).getFrameId(i == 1 ? 1 : 0).paintFrame(g, curHUDArea[i + 2].centerX(),
					curHUDArea[i + 2].centerY(), 0, false, 1, 1);
			if (i == 2&&UI_Legion_Into3.isCan领取()) {
				g.setAlpha((0.5f+MathUtils.sin(AllTime/4f)/2));
				curImgHUD.getAction(3).getFrameId(i==0?1:0).paintFrame(g, curHUDArea[i + 2].centerX(),
						curHUDArea[i + 2].centerY(), 0, false, 1, 1,true);
				g.setAlpha(1);
			}
			this.drawName(g, curLan.legionInfo[i], curHUDArea[i + 2].centerX(), curHUDArea[i + 2].centerY(), 3, 16,0.4f);
		}
		
		drawInfoKuang(g);
		
		switch(status_legion_info2){
		case 0:
			draw成员管理(g);
			break;
		case 1:
			draw军团升级(g);
			break;
		case 2:
			draw申请审核(g);
			break;
		case 3:
			draw军饷发放(g);
			break;
		
		}
		
		// English text uses size 14 instead of 15.
		int fontSize=15;
		if(StaticsVariables.isEN()){
			fontSize=14;
		}
		
		for(int i=0;i<curLan.legionManagerInfo.length;i++){
			curImgHUD.getAction(18).getFrameId(0).paintFrame(g,curHUDArea[i+7].centerX()+2,curHUDArea[i+7].centerY(), 0, true, 1,1);
			AllUI.font.drawString(g, curLan.legionManagerInfo[i], curHUDArea[i+7].centerX(),
					curHUDArea[i+7].centerY() , 3, 0xff0099cc, fontSize);		
			
			// The active sub-tab is drawn a second time, with frame 1 and a lighter colour, over
			// the normal button painted just before.
			if(this.status_legion_info2==i){
				curImgHUD.getAction(18).getFrameId(1).paintFrame(g,curHUDArea[i+7].centerX()+2,curHUDArea[i+7].centerY(), 0, true, 1,1);
				AllUI.font.drawString(g, curLan.legionManagerInfo[i], curHUDArea[i+7].centerX(),
						curHUDArea[i+7].centerY() , 3, 0xff99ccff, fontSize);	
			}																																			
			
			
		}
		
	}
	public void pressHUD进入军团2(float x, float y, int pointer){
		switch(status_legion_info2){
		case 0:
			this.pressHUD成员管理(x, y, pointer);
			break;
		case 1:
			break;
		case 2:
			this.pressHUD申请审核( x,  y,  pointer);
			break;
		case 3:
			this.pressHUD军饷发放( x,  y,  pointer);
			break;
		
		}
		
	}
	public void releasedHUD进入军团2(float x, float y, int pointer){
		switch(status_legion_info2){
		case 0:
			this.releasedHUD成员管理(x, y, pointer);
			break;
		case 1:
			this.releasedHUD军团升级( x,  y,  pointer);
			break;
		case 2:
			this.releasedHUD申请审核( x,  y,  pointer);
			break;
		case 3:
			this.releasedHUD军饷发放( x,  y,  pointer);
			break;
		
		}
	}
	public void moveHUD进入军团2(float x, float y, int pointer){
		switch(status_legion_info2){
		case 0:
			this.moveHUD成员管理( x,  y,  pointer);
			break;
		case 1:
			break;
		case 2:
			this.moveHUD申请审核( x,  y,  pointer);
			break;
		case 3:
			this.moveHUD军饷发放(x, y, pointer);
			break;
		
		}
	}

}
