/*
 * Shows one notice (curAffiche) as a popup over the screen it was opened from, with a scale-in
 * animation and a clipped text area that can be dragged or flicked vertically. init builds the HUD
 * areas and queues a server message when the notice id is above the saved maxAfficeID. run steps
 * the scale animation and slows a flick to a stop. The HUD touch handlers move statusSwiping from
 * 0 to 14 to 7 and then to 23, 24 or back to 0. paintHUD recomputes maxtextY every frame, so
 * textToSide clamps against the limit from the last painted frame.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_ShowAffiche extends AllUI {

	public float pressX, pressY;

	public float releasedX, releasedY;

	public float textY, maxtextY;

	public long moveTime, pressTime, releasedTime;

	/**
	 * 0: idle, 14: pressed, 7: dragging, 23/24: scrolling on after a flick
	 */
	public byte statusSwiping;

	public float speedY_Text;

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(13).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		textY = 0;
		releasedY = textY;
		scaleUI = 0;
		setStatusSwiping((byte) 0);

		if (curAffiche != null && curAffiche.id > savedata[0].userData.maxAfficeID) {
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010161, new Object[] { sessionView.getSessionId(), curAffiche.id }, null);
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Keep all statusSwiping changes going through here so there is one place that sees every
	 * state change.
	 */
	public void setStatusSwiping(final byte nextStatusSwiping) {
		if (statusSwiping != nextStatusSwiping) {
			statusSwiping = nextStatusSwiping;
		}
	}

	/**
	 * Clamps textY to the range [-maxtextY, 0], where 0 puts the first line at the top of the text
	 * area; when maxtextY is 0 both checks pin it to 0.
	 */
	private void textToSide() {
		if (textY >= 0) {
			textY = 0;
		}
		if (textY <= -maxtextY) {
			textY = -maxtextY;
		}
	}

	/**
	 * Per-frame popup scale indexed by uiTime: it grows, overshoots to 1.05, then settles at 1.
	 */
	public final float[] SCALEUI = { 0, 0.3f, 0.6f, 1, 1.05f, 1.02f, 1, 1, 1 };
	public float scaleUI = 0;

	@Override
	public void run() {
		super.run();

		// Dividing by 1 leaves uiTime unchanged, so frames 0 to 7 read the table (length 9 minus
		// 2) and every later frame uses 1; for example, uiTime 4 gives 1.05.
		final int scaleUIIndex = uiTime / 1;
		if (scaleUIIndex <= SCALEUI.length - 2) {
			scaleUI = SCALEUI[scaleUIIndex];
		} else {
			scaleUI = 1;
		}

		switch (statusSwiping) {
		// Upward flick: speed is negative and rises by 1 each frame until it reaches 0. From -5
		// the text moves -4, -3, -2, -1 and then 0, where the state returns to idle. Copying textY
		// into releasedY lets a new drag start from where the flick stopped.
		case 23:
			speedY_Text += 1.0f;
			if (speedY_Text >= 0) {
				speedY_Text = 0;
				setStatusSwiping((byte) 0);
			}
			textY += speedY_Text;
			releasedY = textY;
			textToSide();

			break;
		case 24:
			speedY_Text -= 1.0f;
			if (speedY_Text <= 0) {
				speedY_Text = 0;
				setStatusSwiping((byte) 0);
			}
			textY += speedY_Text;
			releasedY = textY;
			textToSide();
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(Graphics g) {
		switch (lastGameStatus) {
		case ST_BIGMISSION:
			InterstellarCover.bigmission.paint(g);
			break;
		case ST_DAILYTASKS:
			InterstellarCover.dailyTask.paint(g);
			break;
		default:
			break;
		}
	}

	@Override
	public void paintHUD(Graphics g) {

		switch (lastGameStatus) {
		case ST_BIGMISSION:
			InterstellarCover.bigmission.paintHUD(g);
			break;
		case ST_DAILYTASKS:
			InterstellarCover.dailyTask.paintHUD(g);
			break;
		default:
			break;
		}

		curImgHUD.getAction(0).getFrameId(13).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, scaleUI, scaleUI);
		// The title and text wait until the scale animation has finished (uiTime 7 or more) and
		// are skipped when there is no notice.
		if (uiTime < SCALEUI.length - 2 || curAffiche == null) {
			return;
		}

		font.drawString(g, curAffiche.getAfficeTitle(), curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, 0xFF03CBEA, 0xFF00FFFF, 24);// 公告标题居中

		clipF(g, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].width, curHUDArea[2].height);

		maxtextY = 500;
		final int textSize = 18;
		font.setSize(textSize);
		String context = curAffiche.getAfficeContext();
		final float len = font.getWidth(context);
		context = context.replaceAll("\r", "");
		// The scroll limit is estimated from the whole text's single-line width. Dividing by the
		// usable width gives a line count, plus 4 lines of slack. Lines beyond 14 are multiplied
		// by the line height (18 × 1.333 ≈ 24). For example, 6000 px of text over 300 px gives 24
		// lines, so maxtextY ≈ 240; 3000 px gives 14 lines, so the text does not scroll.
		final float perW = curHUDArea[2].width - 30;
		final int lineNum = (int) (len / perW) + 4;
		if (lineNum > 14) {
			maxtextY = (lineNum - 14) * (textSize * 1.333f);
		} else {
			maxtextY = 0;
		}
		// The text starts 9 px plus one line height below the area top and is shifted by the
		// scroll offset textY.
		font.drawStringMulti(g, context, curHUDArea[2].x + 10, curHUDArea[2].y + (9 + textY) + (textSize * 1.333f * 1), 64, 0xFFFFFFFF, perW);
		g.resetClip();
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
		// Only a press inside area 2 (the text area) starts a swipe. A press during a flick stops
		// it and re-bases releasedY so the drag continues from the current position.
		switch (pressMenuHUD) {
		case 2:
			switch (statusSwiping) {
			case 0:
				pressTime = GameMath.nowTimeMillis();
				pressY = y;
				setStatusSwiping((byte) 14);
				break;
			case 23:
			case 24:
				speedY_Text = 0;
				releasedY = textY;
				pressTime = GameMath.nowTimeMillis();
				pressY = y;
				setStatusSwiping((byte) 14);
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (point) {
			case 0:
				// lastGameStatus is copied before setST so the check below uses the value from
				// before the switch.
				int lastGameStatuss = lastGameStatus;
				InterstellarCover.setST(lastGameStatus);
				if (lastGameStatuss == 73) {
					InterstellarCover.dailyTask.setDailyTask_Label(3);
				}
				break;
			}
		}
		switch (statusSwiping) {
		// Flick speed is drag distance divided by elapsed time in units of 1/30 s (at least 1),
		// clamped to ±30. For example, 120 px over 200 ms gives 120 / 6 = 20. The flick starts
		// only if the last move came within 20 ms of release; otherwise the text stays where it is
		// and the state goes idle.
		case 7:
			releasedTime = GameMath.nowTimeMillis();
			final float dis = y - pressY;
			final int time = (int) (releasedTime - pressTime);
			float speed = dis / Math.max(time * 30 / 1000, 1);
			if (speed >= 30) {
				speed = 30;
			}
			if (speed <= -30) {
				speed = -30;
			}
			if (releasedTime - moveTime <= 20) {
				speedY_Text = speed;
				if (speed >= 0) {
					setStatusSwiping((byte) 24);
				} else if (speed < 0) {
					setStatusSwiping((byte) 23);
				}
			} else {
				textToSide();
				releasedY = textY;
				setStatusSwiping((byte) 0);
			}
			break;
		case 14:
			setStatusSwiping((byte) 0);
			break;
		default:
			break;
		}
		// Clearing pressMenuHUD stops a later release from matching a stale press.
		pressMenuHUD = -1;
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		switch (statusSwiping) {
		case 7:
			// moveTime is stamped so ReleasedHUD can tell whether the finger was still moving at
			// release. The text follows the finger from releasedY.
			moveTime = GameMath.nowTimeMillis();
			textY = y - pressY;
			textY += releasedY;
			textToSide();
			break;
		case 14:
			// A 2 px threshold separates a tap from a drag. Resetting pressY to the current y
			// makes the drag begin without a jump.
			if (Math.abs(y - pressY) >= 2.0f) {
				pressY = y;
				setStatusSwiping((byte) 7);
			}
			break;
		default:
			break;
		}
	}
}
