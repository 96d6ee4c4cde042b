/*
 * Draws and handles touch input for a legion screen: tab buttons, the player's legion summary, two
 * notices that ranks 3 and 4 can edit, and a vertically scrollable member table. The touch
 * handlers drive a small state machine in finger成员列表 (0 idle, 1 pressed, 2 dragging, 3 and 4
 * coasting with a positive or negative speed). pressHUD进入军团1 starts a gesture, moveHUD进入军团1 turns
 * a press into a drag and moves y成员列表, and releasedHUD进入军团1 ends it with a row selection or a
 * fling. run成员列表 advances a fling on each call. draw进入军团1 recomputes maxY成员列表 from the member
 * count, so clamping relies on a draw having happened first.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.GameMath;

public abstract class UI_Legion_Into1 extends UI_Legion_Create_SelectColor {
	
	/**
	 * Clamps the scroll offset into [maxY成员列表, 0]. The offset is zero or negative because
	 * scrolling moves rows upward. When maxY成员列表 is 0 (eight members or fewer), both tests pin the
	 * offset to 0.
	 */
	public void moveToSide成员列表() {
		if (y成员列表 >= 0) {
			y成员列表 = 0;
		}
		if (y成员列表 <= this.maxY成员列表) {
			y成员列表 = this.maxY成员列表;
		}
	}
	
	/**
	 * Same clamp, then stores the clamped offset in pressY2_成员列表, the base that the next drag adds
	 * its finger movement to.
	 */
	public void releasedToSide成员列表() {
		if (y成员列表 >= 0) {
			y成员列表 = 0;
		}
		if (y成员列表 <= this.maxY成员列表) {
			y成员列表 = this.maxY成员列表;
		}
		this.pressY2_成员列表 = y成员列表;
	}
	
	/**
	 * Clamp used while coasting: reaching either end also zeroes the speed and returns the list to
	 * idle, so the fling stops at the edge.
	 */
	public void run自动ToSide成员列表() {
		if (y成员列表 >= 0) {
			y成员列表 = 0;
			speedY_自动成员列表 =0;
			this.setFinger成员列表((byte)0);
		}
		if (y成员列表 <= this.maxY成员列表) {
			y成员列表 = this.maxY成员列表;
			speedY_自动成员列表 =0;
			this.setFinger成员列表((byte)0);
		}
		this.pressY2_成员列表 = y成员列表;
	}
	
	/**
	 * Advances a fling one step per call. State 3 takes 1 off a positive speed and state 4 adds 1
	 * to a negative one, so a fling of 5 moves 4, 3, 2, 1 and then stops. The speed is reduced
	 * before it is added, and any value past zero becomes 0.
	 */
	public void run成员列表() {
		switch (this.finger成员列表) {
		case 3:
			speedY_自动成员列表 -= 1;
			if (speedY_自动成员列表 <= 0) {
				speedY_自动成员列表 = 0;
				this.setFinger成员列表((byte)0);
			}
			y成员列表 += speedY_自动成员列表;
			this.run自动ToSide成员列表();
			break;
		case 4:
			speedY_自动成员列表 += 1;
			if (speedY_自动成员列表 >= 0) {
				speedY_自动成员列表 = 0;
				this.setFinger成员列表((byte)0);
			}
			y成员列表 += speedY_自动成员列表;
			this.run自动ToSide成员列表();
			break;
		}
	}
	
	public void draw进入军团1(Graphics g) {
		
		AllUI.font.drawString(g, curLan.legion, curHUDArea[0].centerX(),
				curHUDArea[0].centerY() + 1, 3, 0xff03cbea, 0xff00ffff, 28);
		// Tab buttons sit in areas 2 onward; tab 0 gets frame 1 and the others frame 0.
		for (int i = 0; i < curLan.legionInfo.length; i++) {
			//画背景
			curImgHUD.getAction(3).getFrameId(i == 0 ? 1 : 0).paintFrame(g, curHUDArea[i + 2].centerX(),
					curHUDArea[i + 2].centerY(), 0, false, 1, 1);
			if (i == 2&&UI_Legion_Into3.isCan领取()) {
				// Pulsing overlay on tab 2: the alpha 0.5 + sin(AllTime/4)/2 swings between 0 and
				// 1. The alpha is reset to 1 so later drawing is unaffected.
				g.setAlpha((0.5f+MathUtils.sin(AllTime/4f)/2));
				curImgHUD.getAction(3).getFrameId(i==0?1:0).paintFrame(g, curHUDArea[i + 2].centerX(),
						curHUDArea[i + 2].centerY(), 0, false, 1, 1,true);
				g.setAlpha(1);
			}
			//写字
			this.drawName(g, curLan.legionInfo[i], curHUDArea[i + 2].centerX(), curHUDArea[i + 2].centerY(), 3, 16,0.4f);
		}
				
		
		//画军团信息
		this.drawInfoKuang(g);
		// Without a legion, only the tabs and the info frame are drawn.
		if(mylegion==null)return;
		//画军团logo
		this.drawLegionLogo(g, curHUDArea[7].centerX() - 110, curHUDArea[7].y + 55, 1, 1,
				mylegion.icon, mylegion.iconColor, true);
		//画军团名字
		AllUI.font
				.drawString(g, mylegion.name, curHUDArea[7].centerX() - 48, curHUDArea[7].y + 16, 6, 0xff80d3ff, 18);
		//画人数
		AllUI.font.drawStringWithColor(g, "#ffffff" +curLan.legionProp[2]+" : #80d3ff" +mylegion.memers.size()+"/"+mylegion.getMaxMember(),
				curHUDArea[7].centerX() - 48, curHUDArea[7].y + 45, 6, 5000);
		//画战功
		AllUI.font.drawString(g, "" + curLan.legion+curLan.honorValue+" : "+mylegion.honorValue, curHUDArea[7].centerX() - 48, curHUDArea[7].y
				+ 45 + 30, 6, 0xff80d3ff, 18);
		
		//画等级
		AllUI.font.drawStringWithColor(g, "#ffffffLV#80d3ff" +mylegion.lv,
				3+curHUDArea[8].x, curHUDArea[8].centerY() - 9, 6, 5000);
		//画进度条
		curImgHUD.getAction(10).getFrameId(0).paintFrame(g, 3+curHUDArea[8].x,
				9+curHUDArea[8].centerY(), 0, true,2.6f, 1);
		// The level bar is labelled with the current level at its left end and the next level at
		// its right end.
		AllUI.font.drawStringWithColor(g, "#ffffffLV#80d3ff" +(mylegion.lv+1),
				curHUDArea[8].right()-3, curHUDArea[8].centerY() - 9, 10, 5000);
		
		
		
		//军团招募告示
		int widthCornerLR1 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		// Nine-patch corners are a third of the frame's size, which leaves the middle third to
		// stretch over the area.
		int heightCornerTB1 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth1 = curHUDArea[11].getWidth();
		float barHeight1 = curHUDArea[11].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(),
				barWidth1, barHeight1, widthCornerLR1, heightCornerTB1);
		
		AllUI.font.drawString(g, curLan.zhaomuNotice, curHUDArea[11].x + 5, curHUDArea[11].y + 10,
				6, 0xffffffff, 10);
		int zisize=12;
		//画招募告示内容
		
		AllUI.font.drawString(g,mylegion.notice_招募公告, curHUDArea[11].x + 5,
				curHUDArea[11].y + 10+15, 6, 0xffffffff, zisize);
		
		
		// Only guildMemberType 3 or 4 sees the edit marker; releasedHUD进入军团1 applies the same
		// check before opening input.
		if(savedata[0].userData.guildMemberType==4||savedata[0].userData.guildMemberType==3){
			curImgHUD.getAction(20).getFrameId(0).paintFrame(g, curHUDArea[11].right()-10,
					curHUDArea[11].y + 10, 0f, true,0.6f, 0.6f);
	
		}
		
		
		
		//军团公告
		int widthCornerLR5 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB5 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth5 = curHUDArea[9].getWidth();
		float barHeight5 = curHUDArea[9].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[9].centerX(), curHUDArea[9].centerY(),
				barWidth5, barHeight5, widthCornerLR5, heightCornerTB5);
		
		AllUI.font.drawString(g, curLan.legionNotice, curHUDArea[9].x + 5, curHUDArea[9].y + 10,
				6, 0xffffffff, 10);
		 zisize=12;
		//画公告内容
		AllUI.font.setSize(zisize);
		// Wrapped to the area width minus 30, whereas the recruit notice above is drawn as a
		// single string.
		AllUI.font.drawBorderedStringMulti(g,mylegion.notice_军团公告, curHUDArea[9].x + 5,
				curHUDArea[9].y + 10+15, 16,0xff000000, 0xffffffff, barWidth5-30);
		
		
		if(savedata[0].userData.guildMemberType==4||savedata[0].userData.guildMemberType==3){
			curImgHUD.getAction(20).getFrameId(0).paintFrame(g, curHUDArea[9].right()-10,
					curHUDArea[9].y + 10, 0f, true,0.6f, 0.6f);
	
		}
		
		
		
		
		//设置成员信息
		int widthCornerLR2 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB2 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth2 = curHUDArea[10].getWidth();
		float barHeight2 = curHUDArea[10].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(),
				barWidth2, barHeight2, widthCornerLR2, heightCornerTB2);
		
		// This clip covers the header row only. It is reset before the rows get their own clip
		// starting 51 pixels lower.
		this.clipF(g, curHUDArea[10].x, curHUDArea[10].y, curHUDArea[10].getWidth(),
				curHUDArea[10].getHeight());
		
		// Column x offsets. xx and memberProp hold five entries, so legionMemberProp must not have
		// more than five or the loops index past them.
		float xx[] = new float[5];
		xx[0] = 60;
		xx[1] = 170;
		xx[2] = 280;
		xx[3] = 390;
		xx[4] = 490;
		float hbili = 1.5f;
		curImgHUD.getAction(7).getFrameId(0).paintFrame(g, curHUDArea[10].centerX(),
				curHUDArea[10].y +30, 0, true, 3.15f, hbili);
		for (int i = 0; i < curLan.legionMemberProp.length; i++) {
			AllUI.font.drawString(g, curLan.legionMemberProp[i], curHUDArea[10].x + xx[i],
					curHUDArea[10].y + 30, 3, 0xffffffff, 16);
		}
		g.resetClip();

		
		
		//画成员
		float startY = curHUDArea[10].y + 51;
		float height = curHUDArea[10].bottom() - startY-0;
		// Eight rows fit the visible height, and any rows beyond that set the scroll limit: 12
		// members with perH 40 give maxY成员列表 = -(12-8)*40 = -160.
		float perH = height /8 ;
		//裁剪成员列表可显示区域
		clipF(g, curHUDArea[10].x, startY, curHUDArea[10].getWidth(), height);
		int memberNum = mylegion.memers.size();
		if (memberNum <= 8) {
			maxY成员列表 = 0;
		} else {
			maxY成员列表 = -(memberNum - 8) * perH;
		}
		// Each row centre is startY + perH/2 + i*perH, shifted by the scroll offset. Rows outside
		// the clip are still drawn but cut away. Odd rows get a shaded band.
		for (int i = 0; i < mylegion.memers.size(); i++) {
			GuildMember gm = mylegion.memers.get(i);
			
			//画成员背景
			if (i % 2 == 1) {
				curImgHUD.getAction(7).getFrameId(0).paintFrame(g, curHUDArea[10].centerX(),
						perH / 2 + startY + i * perH + y成员列表, 0, true, 3.15f, hbili);
			}

			String memberProp[] = new String[5];
			memberProp[0] = gm.getType();
			memberProp[1] = gm.nickName;
			memberProp[2] = gm.power + "";
			memberProp[3] = gm.honor+"";
			memberProp[4] = gm.getState();
			//画成员信息
			for (int j = 0; j < curLan.legionMemberProp.length; j++) {
				AllUI.font.drawString(g, memberProp[j], curHUDArea[10].x + xx[j],
						perH / 2 + startY + i * perH + y成员列表, 3, 0xffffffff, 16);
			}
			if (sel成员列表Index == i) {
				curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[10].centerX(),
						perH / 2 + startY + i * perH + y成员列表-2, 0, true, 3.15f, 0.7f);
			}
			
		}
		g.resetClip();
		
	
		if (memberNum > 8) {
			//画拖动条
			float h = curHUDArea[10].getHeight() - 10;
			for (int i = 0; i < 3; i++) {
				curImgHUD.getAction(14).getFrameId(1).paintFrame(g, curHUDArea[10].right() - 4,
						curHUDArea[10].y + 5, 0, true, h / 314.0f, h / 314.0f);
			}
			float maxLength = h - curImgHUD.getAction(14).getFrameId(0).getRectangle().getHeight() - 1;
			// maxY成员列表 is nonzero here because there are more than eight members. Both values are
			// negative while scrolled, so the ratio runs from 0 at the top to 1 at the bottom: an
			// offset of -80 out of -160 puts the thumb halfway along maxLength.
			float bili = y成员列表 / maxY成员列表;
			if (bili >= 1) {
				bili = 1;
			}
			if (bili <= 0) {
				bili = 0;
			}
			curImgHUD.getAction(14).getFrameId(0).paintFrame(g, curHUDArea[10].right() - 4,
					curHUDArea[10].y + 5 + maxLength * bili, 0, true, 1, 1);
		}
	}
	
	/**
	 * Only presses on area 10 affect scrolling. A press during a fling stops it and rebases
	 * pressY2_成员列表 on the current offset, so a following drag continues from where the list
	 * halted.
	 */
	public void pressHUD进入军团1(float x, float y, int pointer) {
		switch (pressMenuHUD) {
		case 10:
			switch (this.finger成员列表) {
			case 0:
				this.setFinger成员列表((byte)1);
				pressY_成员列表 =  y;
				lastPressTime成员列表 = GameMath.nowTimeMillis();
				lastPressY成员列表 = y;
				break;
			case 3:
			case 4:
				this.setFinger成员列表((byte)1);
				speedY_自动成员列表 = 0;
				pressY2_成员列表 = y成员列表;
				pressY_成员列表 =  y;
				lastPressTime成员列表 = GameMath.nowTimeMillis();
				lastPressY成员列表 = y;
				break;
			}
			
			break;
		}
	}
	
	public void releasedHUD进入军团1(float x, float y, int pointer) {
		// Actions fire only when the release lands on the same area as the press.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);


		if (point == pressMenuHUD) {
			switch (point) {
			case 1:
				InterstellarCover.setST(ST_BIGMISSION);
				
				
				break;
			case 2:
			case 3:
			case 4:
				// Tabs 2 to 4 map to statuses 5 to 7.
				this.setStatus_ui_legion((byte)(point+3));
				break;
			case 9:
				// For ranks 3 and 4, the current notice text is copied into StaticsVariables
				// before handler.input is called, with a separate code for each notice.
				if(savedata[0].userData.guildMemberType==4||savedata[0].userData.guildMemberType==3){
					if(mylegion!=null&&isCanInput()){
						StaticsVariables.text_军团公告=mylegion.notice_军团公告;
						InterstellarMain.handler.input(1140);
						
					}
					
				}
				break;
			case 11:
				if(savedata[0].userData.guildMemberType==4||savedata[0].userData.guildMemberType==3){
					if(mylegion!=null&&isCanInput()){
						StaticsVariables.text_招募公告=mylegion.notice_招募公告;
						InterstellarMain.handler.input(1150);
						
					}
					
				}
				break;
			}

		}
		
		// Runs after any tab switch above, so switching away from status 5 makes it return early.
		this.releasedfinger成员列表(x, y, pointer);
	}
	private void releasedfinger成员列表(float x, float y, int pointer) {
	
		if (status_ui_legion != 5) {
			return;
		}
		switch (this.finger成员列表) {
		case 1:
			// A press that never moved 5 pixels is a tap, which selects the row under the finger.
			// This rebuilds the same row geometry as draw进入军团1; the y >= startY test excludes the
			// header.
			if (getPointNum(curHUDArea, x, y, (byte) 2) == 10) {
				if (mylegion != null) {

					float startY = curHUDArea[10].y + 51;
					float height = curHUDArea[10].bottom() - startY;
					float wight = curHUDArea[10].getWidth();
					float perH = height /8 ;
					for (int i = 0; i < mylegion.memers.size(); i++) {
						if (y >= startY && GameMath.bInRect(x, y, curHUDArea[10].centerX() - wight / 2.0f,
								perH / 2 + startY + i * perH + y成员列表 - perH / 2, wight, perH)) {
							sel成员列表Index = i;
							break;
						}
					}
				}
			}

			this.setFinger成员列表((byte)0);
			break;
		case 2:
			releaseTime成员列表 = GameMath.nowTimeMillis();
			releaseY成员列表 = y;
			float dis = releaseY成员列表 - lastPressY成员列表;
			int time = (int) (releaseTime成员列表 - lastPressTime成员列表);
			
			

			// Elapsed time is converted to 30-per-second frames with integer division and a
			// minimum of 1: 120 pixels over 200 ms is 6 frames, a speed of 20 per frame. The speed
			// is then capped at ±40. dis is measured from the press point, not from the last move.
			float speed = dis / Math.max(1, time * 30 / 1000);
			if (speed >= 40.0f) {
				speed = 40.0f;
			}
			if (speed <= -40.0f) {
				speed = -40.0f;
			}
			// A fling starts only if the finger was still moving within 20 ms of release;
			// otherwise the list clamps and goes idle.
			if (releaseTime成员列表 - lastDragTime成员列表 <= 20) {
				if (speed >= 0) {
					this.speedY_自动成员列表 = speed;
					this.setFinger成员列表((byte)3);
				} else if (speed < 0) {
					this.speedY_自动成员列表 = speed;
					this.setFinger成员列表((byte)4);
				}
				break;
			}
			this.releasedToSide成员列表();
			this.setFinger成员列表((byte)0);
			break;
		}
	
	}
	
	public void moveHUD进入军团1(float x, float y, int pointer) {
		
		
		
		
		switch (this.finger成员列表) {
		case 1:
			// Moving 5 pixels turns a press into a drag. Resetting pressY_成员列表 here stops the list
			// from jumping by those 5 pixels.
			if (Math.abs(y - pressY_成员列表) >= 5.0f) {
				this.setFinger成员列表((byte)2);
				pressY_成员列表 = y;
			}
			break;
		case 2:
			this.lastDragTime成员列表 = GameMath.nowTimeMillis();
			this.lastDragY成员列表 = y;
			// Offset = finger travel since the drag started, plus the offset the drag began from,
			// then clamped.
			this.y成员列表 = y - pressY_成员列表;
			this.y成员列表 += pressY2_成员列表;
			this.moveToSide成员列表();
			break;
		}
		
	}
	
	
	

}
