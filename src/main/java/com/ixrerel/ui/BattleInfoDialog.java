/*
 * A static information dialog. init loads the level-select sprite sheet and takes collision areas
 * from frame 5. paintHUD draws frames 4 and 5 centred on the HUD, then the title and the wrapped
 * description inside area 1. Releasing a touch inside area 0 hides the dialog.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

// 战斗信息对话框
public class BattleInfoDialog extends AllUI {

	public BattleInfoDialog() {
		init();
	}

	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(5).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void run() {
		super.run();
	}

	public void paint(Graphics g) {
	}

	public void paintHUD(Graphics g) {
		curImgHUD.getAction(0).getFrameId(4).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
		curImgHUD.getAction(0).getFrameId(5).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);

		int offXkefu = 0;
		// English text is shifted 25 units left.
		if (StaticsVariables.isEN()) {
			offXkefu = -25;
		}

		font.drawString(g, curLan.battleInfoTitle, offXkefu + (curHUDArea[1].centerX() - 220), curHUDArea[1].y + 40, 6, 0xFF04C7DD, 25);
		float f = curHUDArea[1].width - 30;
		// English uses a smaller font and wider wrap width (width−20 at size 18); other languages
		// use width−50 at size 20.
		if (StaticsVariables.isEN()) {
			font.setSize(18);
			f = curHUDArea[1].width - 20;
		} else {
			font.setSize(20);
			f = curHUDArea[1].width - 50;
		}
		font.drawStringMulti(g, curLan.battleInfoDesc, offXkefu + (curHUDArea[1].centerX() - 220), curHUDArea[1].y + 90, 20, 0xFF04C7DD, f);
	}

	public void Pressed(float x, float y, int pointer) {
	}

	public void Released(float x, float y, int pointer) {
	}

	public void Move(float x, float y, int pointer) {
	}

	public void PressedHUD(float x, float y, int pointer) {
	}

	public void ReleasedHUD(float x, float y, int pointer) {
		// Only releases inside area 0 close the dialog; presses and moves are ignored.
		if (curHUDArea[0].contains(x, y)) {
			setVisible(false);
		}
	}

	public void MoveHUD(float x, float y, int pointer) {
	}

}
