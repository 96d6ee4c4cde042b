/*
 * Runs a tutorial overlay. It loads one sprite set and its touch areas once. On each HUD paint and
 * each touch event, it passes the call to a fixed run of per-section handlers, for sections such
 * as missions, shop, skills, dock, PVP and daily tasks. Every touch path first checks the shared
 * InterstellarCover.skipTeach object, and the section handlers run only while its pressMenuHUD is
 * -1 or lower.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public class UI_Teach extends UI_TeachPressHUD {
	/**
	 * Guards init so that the constructor call and any later init call load the sprite and areas
	 * only once.
	 */
	private boolean inited = false;

	public UI_Teach() {
		init();
	}

	@Override
	public void init() {
		if (!inited) {
			super.init();
			// Starts at text area 0, and the collision areas below are read from this frame, so
			// the index must be set before they are built.
			curTextAreaIndex = 0;
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true,
					false);
			// Areas come from action 0 at the current frame, built with the screen's half width
			// and half height as the reference point.
			curHUDArea = curImgHUD.getAction(0)
					.getFrameId(curTextAreaIndex).getReformedCollisionAreas(
							Global.halfScrW, Global.halfScrH);
			inited = true;
		}
	}

	@Override
	public void run() {
		super.run();
	}

	/**
	 * The world layer draws nothing here, and all tutorial art goes through paintHUD.
	 */
	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void paintHUD(Graphics g) {
		// Stays blank while uiTime is 5 or less, so sections first draw once uiTime passes 5.
		if (uiTime > 5) {
			drawTeach_Mission(g);
			drawTeach_Mission2(g);
			drawTeach_Shop(g);
			drawTeach_ShopBlack(g);
			drawTeach_Skill(g);
			drawTeach_Dock(g);
			drawTeach_PVPPlace(g);
			drawTeach_PVPPre(g);
			drawTeach_CoolPlay(g);
			drawTeach_Finish(g);
			drawTeach_Assemble(g);
			drawTeach_PVPPlay(g);
			drawTeach_DailyTask(g);
			drawTeach_PvePlay(g);
		}
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
		// A pressMenuHUD above -1 means the skip control is engaged, and then no section receives
		// this event.
		if (InterstellarCover.skipTeach.pressMenuHUD <= -1) {
			pressTeach_Mission(x, y, pointer);
			pressTeach_Mission2(x, y, pointer);
			pressTeach_Shop(x, y, pointer);
			pressTeach_ShopBlack(x, y, pointer);
			pressTeach_Skill(x, y, pointer);
			pressTeach_Dock(x, y, pointer);
			pressTeach_PVPPlace(x, y, pointer);
			pressTeach_PVPPre(x, y, pointer);
			pressTeach_CoolPlay(x, y, pointer);
			pressTeach_Finish(x, y, pointer);
			pressTeach_Assemble(x, y, pointer);
			pressTeach_PVPPlay(x, y, pointer);
			pressTeach_DailyTask(x, y, pointer);
			pressTeach_PvePlay(x, y, pointer);
		}
	}

	@Override
	public void Released(float x, float y, int pointer) {
		if (InterstellarCover.skipTeach.pressMenuHUD <= -1) {
			releasedTeach_Mission(x, y, pointer);
			releasedTeach_Mission2(x, y, pointer);
			releasedTeach_Shop(x, y, pointer);
			releasedTeach_ShopBlack(x, y, pointer);
			releasedTeach_Skill(x, y, pointer);
			releasedTeach_Dock(x, y, pointer);
			releasedTeach_PVPPlace(x, y, pointer);
			releasedTeach_PVPPre(x, y, pointer);
			releasedTeach_CoolPlay(x, y, pointer);
			releasedTeach_Finish(x, y, pointer);
			releasedTeach_Assemble(x, y, pointer);
			releasedTeach_PVPPlay(x, y, pointer);
			releasedTeach_DailyTask(x, y, pointer);
			releasedTeach_PvePlay(x, y, pointer);
		}
	}

	@Override
	public void Move(float x, float y, int pointer) {
		if (InterstellarCover.skipTeach.pressMenuHUD <= -1) {
			// Only the dock and PVP play sections react to drags outside the HUD.
			moveTeach_Dock(x, y, pointer);
			moveTeach_PVPPlay(x, y, pointer);
		}
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		// The skip control sees every HUD press before the check, so a press on it can change
		// pressMenuHUD and keep the sections out of this same event.
		InterstellarCover.skipTeach.PressedHUD(x, y, pointer);
		if (InterstellarCover.skipTeach.pressMenuHUD <= -1) {
			pressHUDTeach_Mission(x, y, pointer);
			pressHUDTeach_Mission2(x, y, pointer);
			pressHUDTeach_Shop(x, y, pointer);
			pressHUDTeach_ShopBlack(x, y, pointer);
			pressHUDTeach_Skill(x, y, pointer);
			pressHUDTeach_Dock(x, y, pointer);
			pressHUDTeach_PVPPlace(x, y, pointer);
			pressHUDTeach_PVPPre(x, y, pointer);
			pressHUDTeach_CoolPlay(x, y, pointer);
			pressHUDTeach_Finish(x, y, pointer);
			pressHUDTeach_Assemble(x, y, pointer);
			pressHUDTeach_PVPPlay(x, y, pointer);
			pressHUDTeach_DailyTask(x, y, pointer);
			pressHUDTeach_PvePlay(x, y, pointer);
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		// While the skip control holds a press, only it gets the release, and the sections get
		// none.
		if (InterstellarCover.skipTeach.pressMenuHUD > -1) {
			InterstellarCover.skipTeach.ReleasedHUD(x, y, pointer);
		} else {
			releasedHUDTeach_Mission(x, y, pointer);
			releasedHUDTeach_Mission2(x, y, pointer);
			releasedHUDTeach_Shop(x, y, pointer);
			releasedHUDTeach_ShopBlack(x, y, pointer);
			releasedHUDTeach_Skill(x, y, pointer);
			releasedHUDTeach_Dock(x, y, pointer);
			releasedHUDTeach_PVPPlace(x, y, pointer);
			releasedHUDTeach_PVPPre(x, y, pointer);
			releasedHUDTeach_CoolPlay(x, y, pointer);
			releasedHUDTeach_Finish(x, y, pointer);
			releasedHUDTeach_Assemble(x, y, pointer);
			releasedHUDTeach_PVPPlay(x, y, pointer);
			releasedHUDTeach_DailyTask(x, y, pointer);
			releasedHUDTeach_PvePlay(x, y, pointer);
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		if (InterstellarCover.skipTeach.pressMenuHUD <= -1) {
			// Only the PVP placement section handles HUD drags.
			moveHUDTeach_PVPPlace(x, y, pointer);
		}
	}

}
