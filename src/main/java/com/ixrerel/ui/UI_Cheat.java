/*
 * Debug panel of toggle buttons, opened from chat and returning to it, whose presses flip flags in
 * the inherited cheatOptions array. One toggle also switches totalFreshTime between a short and a
 * long value, and another button converts a coordinate text file into a plain comma-separated
 * list. Hit areas and button art come from the UI_cheat sprite, and each area index matches the
 * cheatOptions slot and curLan.cheatText label at the same index.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_Cheat extends AllUI {
	@Override
	public void init() {
		super.init();
		// Hit areas come from frame 0 of action 0, reformed around the half-screen point where
		// paintHUD also draws the panel.
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_cheat", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrame(0)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	/**
	 * Reads coordinate.txt and writes each quoted "a,b" pair on its own line of
	 * out_coordinate.txt.
	 */
	public void writeCoordinate() {
		String text = GameMath.readGdxFile(Sys.rootSuffix + "coordinate/"
				+ "coordinate.txt");
		int sta = -1;
		String s1 = "";
		String s2 = "";
		boolean isfirstWrite = true;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '"' && sta == -1) {
				sta = 0;
			} else if (text.charAt(i) != ',' && sta == 0) {
				s1 += text.charAt(i);
			} else if (text.charAt(i) == ',' && sta == 0) {
				sta = 1;
			} else if (text.charAt(i) != '"' && sta == 1) {
				s2 += text.charAt(i);
			} else if (text.charAt(i) == '"' && sta == 1) {
				sta = -1;
				// The last argument is false only for the first pair and true for the rest; if no
				// pair closes, nothing is written.
				GameMath.writeGdxFile(Sys.rootSuffix + "coordinate/"
						+ "out_coordinate.txt", s1 + "," + s2 + "\n",
						!isfirstWrite);
				isfirstWrite = false;
				s1 = "";
				s2 = "";
			}
		}
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth
				/ 2, Global.scrHeight / 2, 0, false, (float) 1,
				(float) 1);

		for (int i = 0; i < cheatOptions.length; i++) {
			curImgHUD.getAction(1).getFrameId(0)
					.paintFrame(g, curHUDArea[i].centerX(),
							curHUDArea[i].centerY(), 0, true, (float) 1,
							(float) 1);
			// A set option is drawn a second time with the extra flag, marking it as on.
			if (cheatOptions[i]) {
				curImgHUD.getAction(1).getFrameId(0)
						.paintFrame(g, curHUDArea[i].centerX(),
								curHUDArea[i].centerY(), 0, true, (float) 1,
								(float) 1, true);
			}
			font.drawString(g, curLan.cheatText[i], curHUDArea[i].centerX(),
					curHUDArea[i].centerY() - 2, Graphics.HCENTER
							| Graphics.VCENTER, -16777216,
					-1, 10);
		}
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
	}

	@Override
	public void Released(float x, float y, int pointer) {
	}

	@Override
	public void Move(float x, float y, int pointer) {
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD)
			switch (point) {
			case 0:
				cheatOptions[point] = !cheatOptions[point] ? true : false;
				break;
			case 1:
				cheatOptions[point] = !cheatOptions[point] ? true : false;
				break;
			case 2:
				cheatOptions[point] = !cheatOptions[point] ? true : false;
				break;
			case 3:
				cheatOptions[point] = !cheatOptions[point] ? true : false;
				// Turning option 3 on sets totalFreshTime to 5, and turning it off restores 18000.
				if (cheatOptions[point]) {
					totalFreshTime = 5;
				}

				if (!cheatOptions[point]) {
					totalFreshTime = 18000;
				}
				break;
			case 6:
				cheatOptions[point] = !cheatOptions[point] ? true : false;
				break;

			case 9:
				// Returns to the chat screen and resets the inherited pressNum to 0.
				InterstellarCover.setST(ST_CHAT);
				pressNum = 0;
				break;
			case 5:
				writeCoordinate();
				break;
			}
		pressMenuHUD = -1;

	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
