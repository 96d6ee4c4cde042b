/*
 * Base behaviour shared by ship-mounted equipment. Each piece is tied to a host ship at a
 * ship-local offset and re-placed from that ship every tick. A status field decides whether the
 * piece is available and drives timed failure. Each piece picks a target role according to
 * firstTarget, computes a lead angle, and spawns bullets plus muzzle effects by kind. Drawing
 * layers the sprite with debut effects during the first 50 debutTime ticks, failure effects,
 * attack-sector overlays and cannon lock sights. initConstructorProp fills curShip and the
 * locX/locY offset that runLocation turns into world coordinates.
 */
package com.ixrerel.role.equipment;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Item_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.Effect;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.bullet.Bullet_Artillery;
import com.ixrerel.role.bullet.Bullet_Guns;
import com.ixrerel.role.bullet.Bullet_Laser;
import com.ixrerel.role.bullet.Bullet_Missiles;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

public abstract class AllEquipment extends AllEquipmentGetSet {
	private static int kkkk = 999;

	/**
	 * Stores type labels, host ship, position, slot and local offset, and camp, then assigns ID
	 * through setID. That ID is what firstEngineID and lastModuleID compare against when choosing
	 * which piece draws the debut effects.
	 */
	public void initConstructorProp(int type, AllShip curship, float x, float y, int locid, float locx, float locy,
			int CAMP) {
		initTypeKindLabel(type);
		this.curShip = curship;
		this.x = x;
		this.y = y;
		locID = locid;
		locX = locx;
		locY = locy;
		camp = CAMP;
		setID();
	}

	/**
	 * A removed piece is never hurt, whatever isHostile says for the camp.
	 */
	public boolean isCanBeHurt(int CAMP) {
		return isHostile(CAMP) && !isRemove();
	}

	/**
	 * firstTarget picks the lookup. 1 prefers a plane and falls back to a ship; 2 asks for a ship;
	 * 3 for a weapon; 4 for an engine; 5 prefers a big ship and falls back to a ship. 0, any other
	 * value, and a missing weapon or engine all give null.
	 */
	public AllRole getTarRole() {
		AllShip ship;
		AllEquipment equip;

		switch (firstTarget) {
		default:
		case 0:
			return null;
		case 1:
			AllPlane plane = getTarPlane();
			if (plane != null) {
				return plane;
			}
			if (plane == null) {
				return getTarShip();
			}
			break;
		case 2:
			return getTarShip();
		case 3:
			equip = getTarWeapon();
			if (equip != null) {
				return equip;
			}
			break;
		case 4:
			equip = getTarEngine();
			if (equip != null) {
				return equip;
			}
			break;
		case 5:
			ship = getTarBigShip();
			if (ship != null) {
				return ship;
			}
			if (ship == null) {
				return getTarShip();
			}
			break;
		}
		return null;
	}

	@Override
	public void initImage(int type) {
		// The item id from type selects both the draw frame and the collision frame. Action 33's
		// collision areas later supply the muzzle points that fireBullet cycles through. A
		// drawlevel of 1300 is the value drawDeButTail checks for.
		drawlevel = 1300;
		isFilter = false;
		curAnim = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
		animIndex = Item_Def.getItemsID(type);
		boxIndex = Item_Def.getItemsID(type);
		curAnimArea = curAnim.getAction(33).getFrame(boxIndex).getReformedCollisionAreas(0, 0);
		scaleX = 1;
		scaleY = 1;
		color = 0xffffffff;
	}

	@Override
	public void setCurStatus(int CURSTATUS) {
		// lastStatus is overwritten on every call, so calling twice with the same status leaves
		// lastStatus equal to curStatus.
		lastStatus = curStatus;
		if (curStatus != CURSTATUS) {
			curStatus = CURSTATUS;
		}
	}

	public void setSTA_EQUIP_战舰死亡状态() {
		// The status check stops repeated calls from overwriting lastStatus with the dead-ship
		// status itself.
		if (getCurActionShip() == null && getCurShip() != null && getCurStatus() != STA_EQUIP_战舰死亡状态) {
			setCurStatus(STA_EQUIP_战舰死亡状态);
		}
		;
	}

	public boolean isEquipAvailable() {
		// STA_EQUIP_初始为默认方向 makes a piece unavailable but is not counted by is失效, so the two
		// checks are not exact opposites.
		return !(getCurStatus() == STA_EQUIP_初始为默认方向 || getCurStatus() == STA_EQUIP_失效
				|| getCurStatus() == STA_EQUIP_本关永久失效恢复默认方向 || getCurStatus() == STA_EQUIP_战舰死亡状态);
	}

	public boolean is失效() {
		return getCurStatus() == STA_EQUIP_失效 || getCurStatus() == STA_EQUIP_本关永久失效恢复默认方向
				|| getCurStatus() == STA_EQUIP_战舰死亡状态;
	}

	public void set不失效状态() {
		// run失效状态 calls this once failureTime reaches totalFailureTime, ending a timed failure.
		totalFailureTime = 0;
		setCurStatus(STA_EQUIP_没有敌人恢复默认方向);
	}

	public void set失效状态(int Time失效) {
		// Calling this again while already failed restarts the count from zero with the new
		// length.
		totalFailureTime = Time失效;
		failureTime = 0;
		// This check must run before setCurStatus(STA_EQUIP_失效), because afterwards isEquipAvailable is
		// false. The sound therefore plays only on the transition from an available state, after
		// 50 ticks of existence, and outside gameStatus 52.
		if (gameStatus != GameState.ST_DOCK && existTime > 50 && isEquipAvailable()) {
			StaticsVariables.sound.playSound(GameState.SOUND_模块失效瞬间, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
		}
		setCurStatus(STA_EQUIP_失效);
	}

	public boolean gatherSuccess() {
		// Each call advances the charge one tick, and the charge sound plays only when the count
		// hits 2. At totalGatherTime the count is clamped and every later call returns true.
		// Example: starting from 0 with totalGatherTime 5, calls 1 to 4 return false and call 5
		// returns true.
		gatherTime++;
		if (gatherTime == 2) {
			StaticsVariables.sound.playSound(GameState.SOUND_主炮蓄力, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
		}
		if (gatherTime >= totalGatherTime) {
			gatherTime = totalGatherTime;
			return true;
		}
		return false;
	}

	public void runExistTime() {
		// Called once per tick while the piece is not removed. It ages both counters and sets
		// curEquip to this piece before runCurRoleRomove. Removal is flagged when existTime
		// reaches totalExistTime.
		if (!isRemove()) {
			existTime++;
			debutTime++;
			curEquip = this;
			runCurRoleRomove();
			if (existTime >= totalExistTime) {
				setRemove(true);
			}
		}
	}

	public void runCurRoleRota() {
		if (getCurShip() != null) {
			runRota(getCurShip().rota);
		}
	}

	public boolean is默认方向和战舰同向() {
		boolean b = false;
		switch (getKind()) {
		case 2:
		case 4:
		case 6:
			b = true;
			break;
		default:
			b = false;
			break;
		}
		return b;
	}

	public boolean isNeedAim() {
		// A rotaSpeed of exactly 360 marks a piece that does not aim itself; noTurn then keeps it
		// aligned with the ship's rota.
		return rotaSpeed != 360;
	}

	public void noTurn() {
		if (rotaSpeed == 360 && getCurShip() != null) {
			runRota(getCurShip().rota);
		}
	}

	public float getPredictRota(AllRole tarrole) {
		float rota = 0;
		if (tarrole == null) {
			rota = this.rota;
		} else {
			// The lead speed always adds the host ship's speed. kind_中 1 uses bulletSpeed, 2 uses
			// 100, 3 uses 60, 4 uses 20, and other kinds keep 100.
			float bltSpeed = 100 + (getCurShip() == null ? 0 : getCurShip().speed);
			switch (kind_中) {
			case 1:
				bltSpeed = bulletSpeed + (getCurShip() == null ? 0 : getCurShip().speed);
				break;
			case 2:
				bltSpeed = 100 + (getCurShip() == null ? 0 : getCurShip().speed);
				break;
			case 3:
				bltSpeed = 60 + (getCurShip() == null ? 0 : getCurShip().speed);
				break;
			case 4:
				bltSpeed = 20 + (getCurShip() == null ? 0 : getCurShip().speed);
				break;
			}

			// Lead the target by the time the bullet needs to cover the distance
			float dis = GameMath.GetDistance(x, y, tarrole.x, tarrole.y);
			// Example: a target 300 away with speedX 10 and a bltSpeed of 150 is led by 10*300/150
			// = 20 on x.
			float tarX = tarrole.x + tarrole.speedX * dis / bltSpeed;
			float tarY = tarrole.y + tarrole.speedY * dis / bltSpeed;
			// A bulletSpeed of 0 and type_小 8040 both aim at the target's current position with no
			// lead.
			if (bulletSpeed == 0) {
				tarX = tarrole.x;
				tarY = tarrole.y;
			}
			if (type_小 == 8040) {
				tarX = tarrole.x;
				tarY = tarrole.y;
			}

			rota = GameMath.getAngel(x, y, tarX, tarY);
		}
		return rota;
	}

	public void fireBullet(int bltType, float pianyi, int equipKind, AllShip TARSHIP, AllShip TARBIGSHIP,
			AllEquipment TARWEAPON, AllEquipment TARENGINE, AllPlane TARPLANE) {
		// The muzzle is the scaled centre of the current collision area, rotated by rota into
		// world space. Adding 360*3 before % 360 keeps the result non-negative while rota exceeds
		// the offset angle by under 1080.
		float muzzleOffX = curAnimArea[bltAnimIndex].centerX() * scaleX;
		float muzzleOffY = curAnimArea[bltAnimIndex].centerY() * scaleY;
		float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX, muzzleOffY) - rota + 360 * 3) % 360);
		float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY * muzzleOffY);

		float bltOffsetDis = pianyi;
		// The pianyi offset points within 90 degrees either side of rota and is subtracted, so the
		// spawn point moves up to pianyi units into the half behind the muzzle.
		float bltOffsetRota = GameMath.setRota(rota + GameRandom.result(-90, 90));
		float rad = GameMath.Hudu(bltOffsetRota);
		float bltOffsetX = bltOffsetDis * MathUtils.cos(rad);
		float bltOffsetY = bltOffsetDis * MathUtils.sin(rad);
		float bltX = x + MathUtils.cos(muzzleRad) * r - bltOffsetX;
		float bltY = y + MathUtils.sin(muzzleRad) * r - bltOffsetY;

		switch (equipKind) {
		case 2:
			// Only guns also spread their firing angle by up to pianyi degrees. The other kinds
			// fire exactly along rota.
			addBullets(Bullet_Guns.newObject(bltType, getCurShip(), this, null, bltX, bltY, attack,
					rota + GameRandom.result(-pianyi, pianyi), camp, level));
			effects.add(Effect.newObject(40, bltX, bltY, rota, this, bltAnimIndex));
			break;
		case 3:
			Bullet_Artillery ba = Bullet_Artillery.newObject(bltType, getCurShip(), this, null, bltX, bltY, attack,
					rota, camp, level);
			addBullets(ba);
			effects.add(Effect.newObject(45, bltX, bltY, rota, this, bltAnimIndex));
			if (ba.getQuality() >= 4) {
				StaticsVariables.sound.playSound(GameState.SOUND_电磁火炮发射, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			} else {
				StaticsVariables.sound.playSound(GameState.SOUND_火炮发射, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			}
			break;
		case 4:
			StaticsVariables.sound.playSound(GameState.SOUND_导弹发射, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			// Missiles and lasers take their targets from this piece's own target getters.
			addBullets(Bullet_Missiles.newObject(bltType, getCurShip(), this, null, bltX, bltY, attack, rota, camp,
					level, getTarShip(), getTarBigShip(), getTarWeapon(), getTarEngine(), getTarPlane()));
			effects.add(Effect.newObject(50, bltX, bltY, rota, this, bltAnimIndex));
			break;
		case 5:
			Bullet_Laser bl = Bullet_Laser.newObject(bltType, getCurShip(), this, null, bltX, bltY, attack, rota, camp,
					level, attackRange, getTarShip(), getTarBigShip(), getTarWeapon(), getTarEngine(), getTarPlane());
			addBullets(bl);
			effects.add(Effect.newObject(55, bltX, bltY, rota, this, bltAnimIndex));
			// A short laser only plays its sound. A long one with a ship target resets
			// laserNearestPoint to -1 and switches the piece to STA_EQUIP_攻击模块正在放激光.
			if (bl.isShort) {
				StaticsVariables.sound.playSound(GameState.SOUND_短激光发射, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			} else {
				if (getTarShip() != null) {
					laserNearestPoint = -1;
					setCurStatus(STA_EQUIP_攻击模块正在放激光);
				}
			}
			break;
		}
		// The muzzle index moves on after every shot and wraps at the number of collision areas,
		// so successive shots leave from successive areas.
		bulletNumber++;
		bltAnimIndex++;
		if (bltAnimIndex >= curAnimArea.length) {
			bltAnimIndex = 0;
		}
	}

	public boolean isAtkEquip() {
		return getKind() == 2 || getKind() == 3 || getKind() == 5
				|| getKind() == 4 || getKind() == 6;
	}

	/**
	 * Covers the isAtkEquip kinds plus 7 to 10; kinds 1 and 11 are left out.
	 */
	public boolean isMoKuai() {
		return getKind() == 2 || getKind() == 3 || getKind() == 5
				|| getKind() == 4 || getKind() == 6 || getKind() == 9
				|| getKind() == 8 || getKind() == 10 || getKind() == 7;
	}

	public void runLocation() {
		// During the first 50 debut ticks, attack pieces face initRota and others follow the ship.
		// The dock rule runs afterwards, so in ST_DOCK every piece follows the ship even during
		// debut.
		if (getCurShip() != null && debutTime <= 50) {
			if (isAtkEquip()) {
				setRota(initRota);
			}

			else {
				setRota(getCurShip().rota);
			}
		}
		if (gameStatus == GameState.ST_DOCK && getCurShip() != null) {
			setRota(getCurShip().rota);
		}
		if (getCurShip() != null) {
			// The local offset is rotated by the ship's rota and added to the ship position, so
			// the piece keeps its slot as the ship turns. Example: offset (3, 4) gives r = 5 at
			// every rota.
			float locRad = GameMath.Hudu((GameMath.getAngel(0, 0, locX, locY) - getCurShip().rota + 360 * 2) % 360);
			float r = (float) Math.sqrt(locX * locX + locY * locY);
			x = getCurShip().x + MathUtils.cos(locRad) * r;
			y = getCurShip().y + MathUtils.sin(locRad) * r;
		}
	}

	public boolean isCannonOnAtkingStatus() {
		return getCurStatus() == STA_CANNON_锁定目标 || getCurStatus() == STA_CANNON_蓄力 || getCurStatus() == STA_CANNON_攻击;
	}

	public boolean isCannonCanStartAtk() {
		// Firing may start 3 ticks before cannonAtkInterval has fully passed, and only when stored
		// energy covers one shot. The variants below use the same rule without the isAtking check.
		return isAtking && atkTime >= cannonAtkInterval - 3 && perCostEnergy <= curCostEnergy;
	}

	public boolean isCannonCanStartAtk2() {
		return atkTime >= cannonAtkInterval - 3 && perCostEnergy <= curCostEnergy;
	}

	public boolean isAICannonCanAim() {
		// The AI may aim once curCostEnergy reaches 9000, whatever perCostEnergy is.
		return curCostEnergy >= 9000;
	}

	public boolean isAICannonCanStartAtk() {
		return atkTime >= cannonAtkInterval - 3 && perCostEnergy <= curCostEnergy;
	}

	public boolean isFiringLaser() {
		// Searches this side's bullet list for a bullet owned by this piece whose type matches:
		// 8010 pairs with 3700, 8090 with 3780, and 8110 with 3791. Any other type reports false.
		ArrayList<AllBullet> bullets;
		if (isFriendlyForce()) {
			bullets = AllRole.bullets;
		} else {
			bullets = AllRole.enemyBullets;
		}
		switch (type_小) {
		case 8010:
			for (int i = 0; i < bullets.size(); i++) {
				AllBullet bullet = bullets.get(i);
				if (bullet.type_小 == 3700 && bullet.getCurEquip() == this) {
					return true;
				}
			}
			break;
		case 8090:
			for (int i = 0; i < bullets.size(); i++) {
				AllBullet bullet = bullets.get(i);
				if (bullet.type_小 == 3780 && bullet.getCurEquip() == this) {
					return true;
				}
			}
			break;
		case 8110:
			for (int i = 0; i < bullets.size(); i++) {
				AllBullet bullet = bullets.get(i);
				if (bullet.type_小 == 3791 && bullet.getCurEquip() == this) {
					return true;
				}
			}
			break;
		}
		return false;
	}

	public boolean isInAtkRota(float px, float py) {
		// The sector is centred on initRota, the mounting direction, not the current aim. It spans
		// rota_atk on each side, out to attackRange.
		float startRota = setRota2(initRota - rota_atk);
		float endRota = setRota2(initRota + rota_atk);
		return GameMath.isInSector(px, py, x, y, startRota, endRota, attackRange);
	}

	public boolean isInAtkRota(float px, float py, float rotaRange) {
		// Here rotaRange is the full width, so half goes on each side; 60 gives initRota ± 30.
		float startRota = setRota2(initRota - rotaRange / 2);
		float endRota = setRota2(initRota + rotaRange / 2);
		return GameMath.isInSector(px, py, x, y, startRota, endRota, attackRange);
	}

	public boolean isShipInAtkRota(AllShip tarship) {
		// A ship counts as in range when any of its drawCoxBoxPointX/Y points lies in the sector.
		// Ships without those points, or that this camp cannot hurt, never count.
		if (tarship == null || tarship.drawCoxBoxPointX == null) {
			return false;
		}

		float startRota = setRota2(initRota - rota_atk);
		float endRota = setRota2(initRota + rota_atk);
		if (tarship.isCanBeHurt(camp)) {
			for (int m = 0; m < tarship.drawCoxBoxPointX.length; m++) {
				if (GameMath.isInSector(tarship.drawCoxBoxPointX[m], tarship.drawCoxBoxPointY[m], x, y, startRota,
						endRota, attackRange)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isInClipStart(float xx, float yy) {
		// Each clipStart row gives IsInRect four values, and a point inside any row counts. A
		// piece with no ship always returns false.
		if (getCurShip() != null) {
			AllShip curShip = getCurShip();
			for (int i = 0; i < curShip.clipStart.length; i++) {
				if (GameMath.IsInRect(xx, yy, curShip.clipStart[i][0], curShip.clipStart[i][1],
						curShip.clipStart[i][2], curShip.clipStart[i][3])) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void drawAnim(Graphics g) {
		// Nothing draws once the piece is removed, before startDrawTime, or in
		// STA_EQUIP_本关永久失效恢复默认方向. During debut outside the dock and PVP, the sprite is drawn only
		// inside clipStart, between the head and tail effects.
		if (!isRemove() && existTime >= startDrawTime && getCurStatus() != STA_EQUIP_本关永久失效恢复默认方向) {
			if (debutTime <= 50 && gameStatus != GameState.ST_DOCK && isPVP() == false) {
				drawDeButHead(g);
				if (isInClipStart(x, y)) {
					g.setColor(color);
					g.setAlpha(alpha);
					if (curAnim != null) {
						curAnim.getAction(1).getFrameId(animIndex).paintFrame(g, x, y, rota, true,
								scaleX * (gameStatus == GameState.ST_DOCK ? 0.7f : 1), scaleY * (gameStatus == GameState.ST_DOCK ? 0.7f : 1f));
						g.setAlpha(1f);
					}
				}
				drawDeButTail(g);
			} else {
				// In the dock, the first 18 ticks are skipped while is船坞界面延时画 is set. The flag
				// clears itself at tick 18, so later frames never wait again.
				if (is船坞界面延时画 && existTime >= 18) {
					is船坞界面延时画 = false;
				}
				if (gameStatus == GameState.ST_DOCK && existTime < 18 && is船坞界面延时画) {
					return;
				}

				g.setColor(color);
				g.setAlpha(alpha);
				if (curAnim != null) {
					// The dock view draws the sprite at 70 percent scale.
					curAnim.getAction(1).getFrameId(animIndex).paintFrame(g, x, y, rota, true,
							scaleX * (gameStatus == GameState.ST_DOCK ? 0.7f : 1), scaleY * (gameStatus == GameState.ST_DOCK ? 0.7f : 1f));
					g.setAlpha(1f);
				}
				// The failure effect appears only after debut, outside the dock, and for kinds
				// other than 1 and 11.
				if (gameStatus != GameState.ST_DOCK && debutTime > 50) {
					if (getKind() != 11 && getKind() != 1) {
						if (!isEquipAvailable() && failTexiao != null) {
							failTexiao.playAction(5, -1);
							failTexiao.paint(g, x, y);
						}
					}
				}

			}
			draw锁定目标框(g);
		}
	}

	public void drawDeButHead(Graphics g) {
		if (getCurShip() != null) {
			AllShip curShip = getCurShip();
			// Only the first kind 11 piece of this ship in equips draws the head effect, and only
			// at drawlevel 1100. The frame is the ship's curTeXiaoAnimIndex modulo 10, placed at
			// the ship's chubingTexiao position. The player is created on first use and released
			// in clear.
			if (debutTime <= 50 && drawlevel == 1100 && firstEngineID(getCurShip()) == ID && gameStatus != GameState.ST_DOCK) {
				if (chubingTexiao == null) {
					chubingTexiao = new Playerr(Sys.spriteRoot + "texiao", true, true, false);
				}
				g.setColor(1f, 1f, 1f, 1f);
				chubingTexiao.getAction(1).getFrameId(curShip.curTeXiaoAnimIndex % 10).paintFrame(g,
						curShip.chubingTexiaoX, curShip.chubingTexiaoY, curShip.rota, true, curShip.chubingTexiaoScale,
						curShip.chubingTexiaoScale);
			}
		}
	}

	public void drawDeButTail(Graphics g) {
		if (getCurShip() != null) {
			AllShip curShip = getCurShip();
			// The tail uses action 0 and is drawn by the last non-kind-11 piece of the ship in
			// equips, at drawlevel 1300.
			if (debutTime <= 50 && drawlevel == 1300 && lastModuleID(getCurShip()) == ID && gameStatus != GameState.ST_DOCK) {
				if (chubingTexiao == null) {
					chubingTexiao = new Playerr(Sys.spriteRoot + "texiao", true, true, false);
				}
				g.setColor(1f, 1f, 1f, 1f);
				chubingTexiao.getAction(0).getFrameId(curShip.curTeXiaoAnimIndex % 10).paintFrame(g,
						curShip.chubingTexiaoX, curShip.chubingTexiaoY, curShip.rota, true, curShip.chubingTexiaoScale,
						curShip.chubingTexiaoScale);
			}
		}
	}

	public void draw攻击扇形半径(Graphics g) {
		if (!is失效()) {
			// attackRange 338 draws at scale 1. rota_atk values 30, 45, 60, 90 and 180 pick frames
			// 0 to 4, and any other angle uses frame 0.
			float scale = attackRange / 338f;
			int index_扇形 = 0;
			switch ((int) rota_atk) {
			case 90:
				index_扇形 = 3;
				break;
			case 45:
				index_扇形 = 1;
				break;
			case 60:
				index_扇形 = 2;
				break;
			case 30:
				index_扇形 = 0;
				break;
			case 180:
				index_扇形 = 4;
				break;
			}
			// In the first 30 ticks subSpeedAlphaRota_atk is negative, so subAlphaRota_atk raises
			// alpha rather than lowering it. After that it lowers alpha by 0.015, then by 0.02 per
			// call.
			if (existTime <= 30) {
				subSpeedAlphaRota_atk = -0.03f;
			} else if (existTime > 30 && existTime <= 90) {
				subSpeedAlphaRota_atk = 0.015f;
			} else {
				subSpeedAlphaRota_atk = 0.02f;
			}

			// With a target, alpha rises by addSpeedAlphaRota_atk up to 1; without one, it follows
			// subSpeedAlphaRota_atk and is floored at 0.
			if (getTarRole() == null) {
				subAlphaRota_atk();
			} else {
				addAlphaRota_atk();
			}

			int color = 0xffffff;
			switch (getKind()) {
			case 2:
				color = 0xFF0808;
				break;
			case 3:
				color = 0xFF1080;
				break;
			case 4:
				color = 0xFF20FF;
				break;
			case 5:
				color = 0x8040FF;
				break;
			case 6:
				color = 0x8080FF;
				break;
			}
			g.setColor(color, alphaRota_atk);
			curAnim.getAction(21).getFrameId(index_扇形).paintFrame(g, x, y, initRota, true, scale, scale);
			// Restores white at full opacity so later draws are not tinted.
			g.setColor(0xffffff, 1f);
		}
	}

	public void draw主炮攻击扇形半径(Graphics g) {
		// Type 8100 draws nothing here. The reticle steps one frame every 2 AllTime ticks through
		// 8 frames, and dividing 0.3 by the pinch zoom keeps its screen size steady.
		if (type_小 != 8100) {
			curAnim.getAction(30).getFrameId(AllTime / 2 % 8).paintFrame(g, x, y, rota, true,
					0.3f / StageApplicationAdapter.instance.targetPinchZoom,
					0.3f / StageApplicationAdapter.instance.targetPinchZoom);
			// While is主炮自动标准 is off in the first save slot, the aim line and both edges at rota ±
			// rota_atk are drawn faintly.
			if (!savedata[0].userData.is主炮自动标准) {
				float scale = attackRange / 338f;
				g.setAlpha(0.5f);
				curAnim.getAction(22).getFrameId(0).paintFrame(g, x, y, rota, true, scale, scale);
				g.setAlpha(0.15f);
				curAnim.getAction(22).getFrameId(2).paintFrame(g, x, y, setRota2(rota + rota_atk), true, scale, scale);
				curAnim.getAction(22).getFrameId(2).paintFrame(g, x, y, setRota2(rota - rota_atk), true, scale, scale);
				g.setAlpha(1f);
			}
		}
	}

	public void draw锁定目标框(Graphics g) {
		// Acts only for a camp 1, kind 1 piece outside PVP. With a cannon target it paints the
		// lock sight on that target; otherwise it clears is被玩家锁定 on every hostile ship.
		if (camp == 1 && getKind() == 1 && !isPVP()) {
			if (getCannonTarShip() != null) {
				AllShip tarCannonship = getCannonTarShip();
				sightLock_被锁定的敌方战舰.paint(g, tarCannonship.x, tarCannonship.y);
			} else {
				ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
				for (int i = 0; i < ships.size(); i++) {
					ships.get(i).is被玩家锁定 = false;
				}
			}
		}
	}

	public void addAlphaRota_atk() {
		alphaRota_atk += addSpeedAlphaRota_atk;
		if (alphaRota_atk >= 1) {
			alphaRota_atk = 1;
		}
	}

	public void subAlphaRota_atk() {
		alphaRota_atk -= subSpeedAlphaRota_atk;
		if (alphaRota_atk <= 0) {
			alphaRota_atk = 0;
		}
	}

	public void run失效状态() {
		// Only STA_EQUIP_失效 times out. The other failure statuses persist until something else
		// changes the status.
		if (getCurStatus() == STA_EQUIP_失效) {
			failureTime++;
			if (failureTime >= totalFailureTime) {
				set不失效状态();
			}
		}
	}

	@Override
	public void clear() {
		// Each effect player is cleared and set to null, so a second clear skips it and
		// drawDeButHead or drawDeButTail would create chubingTexiao again.
		super.clear();
		if (chubingTexiao != null) {
			chubingTexiao.clear();
			chubingTexiao = null;
		}
		if (failTexiao != null) {
			failTexiao.clear();
			failTexiao = null;
		}
		if (flameAnim != null) {
			flameAnim.clear();
			flameAnim = null;
		}
		if (firelightAnim != null) {
			firelightAnim.clear();
			firelightAnim = null;
		}
	}
}
