/*
 * Runs the legion screens as a small state machine on status_ui_legion. init loads the legion
 * sprite and starts at status 0 when the guild id is 0, and at 5 otherwise. run, paintHUD and the
 * three touch handlers each forward to the handler for the current status, and each covers its own
 * subset of states.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public class UI_Legion extends UI_Legion_Into3 {
	
	public void init() {
		super.init();
		curImgHUD = new com.brivavan.engine.animation.normal.Playerr(Sys.spriteRoot + "UI_juntuan", true, true, false);
		barArea_发放军饷 = curImgHUD.getAction(19).getFrameId(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		// Cleared before the start status is picked, so nothing left from a previous visit decides
		// which screen opens.
		status_ui_legion = -1;
		if (savedata[0].userData.getGuildId() == 0) {// 没加入公会
			this.setStatus_ui_legion((byte) 0);
		} else {// 已经进入
			this.setStatus_ui_legion((byte) 5);
		}
	}

	public void run() {
		super.run();
		switch (status_ui_legion) {
		case 0:
			run选择军团();
			break;
		case 3:
			run创建军团选徽章();
			break;
		case 5:
			run成员列表();
			break;
		case 6:
			run进入军团2();
			break;
		}
	}

	public void paint(Graphics g) {
		InterstellarCover.bigmission.paint(g);
	}

	public void paintHUD(Graphics g) {
		InterstellarCover.bigmission.paintHUD(g);
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(6).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);

		// Statuses 2, 4 and 7 are drawn here and react only on release; run and MoveHUD ignore
		// them. No handler covers status 1.
		switch (status_ui_legion) {
		case 0:
			draw选择军团(g);
			break;
		case 2:
			draw创建军团(g);
			break;
		case 3:
			draw创建军团选徽章(g);
			break;
		case 4:
			draw创建军团选颜色(g);
			break;
		case 5:
			draw进入军团1(g);
			break;
		case 6:
			draw进入军团2(g);
			break;
		case 7:
			draw进入军团3(g);
			break;
		}
	}

	public void Pressed(float x, float y, int f) {}

	public void Released(float x, float y, int f) {}

	public void Move(float x, float y, int f) {}

	public void PressedHUD(float x, float y, int id) {
		// Recorded before dispatch so each status handler can compare it with the release area.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		switch (status_ui_legion) {
		case 0:
			pressHUD军团选择(x, y, id);
			break;
		case 3:
			pressHUD创建军团选徽章(x, y, id);
			break;
		case 5:
			pressHUD进入军团1(x, y, id);
			break;
		case 6:
			pressHUD进入军团2(x, y, id);
			break;
		case 7:
			pressHUD进入军团3(x, y, id);
			break;
		}
	}

	public void ReleasedHUD(float x, float y, int id) {
		switch (status_ui_legion) {
		case 0:
			releasedHUD军团选择(x, y, id);
			break;
		case 2:
			releasedHUD创建军团(x, y, id);
			break;
		case 3:
			releasedHUD创建军团选徽章(x, y, id);
			break;
		case 4:
			releasedHUD创建军团选颜色(x, y, id);
			break;
		case 5:
			releasedHUD进入军团1(x, y, id);
			break;
		case 6:
			releasedHUD进入军团2(x, y, id);
			break;
		case 7:
			releasedHUD进入军团3(x, y, id);
			break;
		}
		// Reset after the status handler runs, because handlers such as releasedHUD创建军团 compare
		// against it but do not clear it.
		pressMenuHUD = -1;
	}

	public void MoveHUD(float x, float y, int id) {
		switch (status_ui_legion) {
		case 0:
			moveHUD军团选择(x, y, id);
			break;
		case 3:
			moveHUD创建军团选徽章(x, y, id);
			break;
		case 5:
			moveHUD进入军团1(x, y, id);
			break;
		case 6:
			moveHUD进入军团2(x, y, id);
			break;
		}

	}

}
