/*
 * Moves a bullet one frame at a time, using a moveStatus state machine that subclasses drive from
 * run(). Status 0 and 3 fly straight. Status 1 slows down while spinning and then switches to 2.
 * Status 2 bends the heading along a circular arc toward a target picked by get跟踪导弹TarRole(), and
 * falls back to 3 once that target is gone. Status 11 and 12 pin the bullet to an area of its
 * owning equipment or plane, and remove it when the owner is null.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

/**
 * @Comment
 * 
 *          会不断旋转运动的子弹基类
 */
public abstract class AllBulletMoveStatus extends AllBullet {

	/**
	 * 获取跟踪导弹的目标飞船
	 * 
	 * @return
	 */
	public AllShip get跟踪导弹TarShip() {
		// A stored ship that is removed, has hp at or below zero, or is in the death status is
		// cleared to null, so later calls return null without checking it again.
		AllShip ship = null;
		if (tar跟踪导弹Ship != null) {// 如果不为null
			if (tar跟踪导弹Ship != null
					&& ((tar跟踪导弹Ship.isRemove()
							|| tar跟踪导弹Ship.getHp() <= 0 || tar跟踪导弹Ship.curStatus == STA_死亡)))// 70: 死亡状态
				tar跟踪导弹Ship = null;
			else
				ship = tar跟踪导弹Ship;
		}
		return ship;
	}

	/**
	 * 获取跟踪导弹的目标Role
	 * 
	 * @return
	 */
	public AllRole get跟踪导弹TarRole() {
		AllRole role = null;
		// The bullet's type code picks where the target comes from: a plane first and then a ship,
		// an engine, a weapon, or by default a ship.
		switch (type_小) {
		case 3270:// 巡航导弹
			if (getTarPlane() != null) { // 目标是飞机
				role = getTarPlane();
			} else {
				role = get跟踪导弹TarShip();
			}
			break;
		case 3280:// 等离子地雷
			role = getTarEngine();
			break;
		case 3290:// 引力炸弹
			role = getTarWeapon();
			break;
		default:
			role = get跟踪导弹TarShip();
		}
		return role;
	}

	public void move() {
	}

	/**
	 * 运动状态::刚出现的时候没有旋转
	 */
	public void runMoveStatus() {
		// Each call advances one frame: x adds speedX while y subtracts speedY, so a positive
		// speedY lowers y.
		switch (moveStatus) {
		case 0:// 无角速度直线运动
			x += speedX;
			y -= speedY;

			break;
		case 1:// 减速并旋转
			setSpeed(speed - 0.02f);
			runRota(initRota);

			x += speedX;
			y -= speedY;
			// With 0.02 taken off per frame, a speed drop of 0.2 takes about 10 frames; the speed
			// <= 0 test covers an initSpeed below 0.2.
			if (initSpeed - speed >= 0.2f || speed <= 0)// 速度已经到最小值
				setMoveStatus((byte) 2);// 恒速运动
			break;
		case 2:// 恒速旋转追踪
			// rotaSpeed here is the value worked out at the end of the previous frame's status 2
			// step.
			setRota(rota + rotaSpeed);// 最开始的运动为旋转运动
			setSpeed(speed);

			x += speedX;
			y -= speedY;

			// 根据子弹和子弹目标的相对位置以及剩余飞行时间来调整旋转速度
			AllRole tarrole = get跟踪导弹TarRole();
			if (tarrole != null) {
				float dis = //
				GameMath.GetDistance(x, y, tarrole.x, tarrole.y);// 距离
				float rotaToTar = //
				GameMath.getAngel(x, y, tarrole.x, tarrole.y);// 子弹到目标的角度
				GameMath.Hudu(rotaToTar);

				// The bullet turns along a circle through its position and the target, with the
				// chord length dis and a half-angle of rotaCha between heading and chord. The
				// radius is (dis/2)/sin, the arc length is 2·R·|angle|, and the frames needed are
				// that length divided by speed.
				float rotaCha = GameMath.rotaCha(rota, rotaToTar);// 目标位置和角度差
				float radCha = 3.1415927f * rotaCha / 180.0f;
				float absRadCha = Math.abs(radCha);
				float sectorR = dis / 2 / MathUtils.sin(radCha);// 扇形半径
				float sectorLength = sectorR * absRadCha * 2;// 扇形长度
				float time = sectorLength / speed;// 时间 帧为单位
				// The heading must turn by twice the heading-to-chord angle over the arc. For
				// example, dis=100 and rotaCha=30° give R=100, an arc of about 104.7 and, at speed
				// 5, about 20.9 frames, so rotaSpeed is about 2.87° per frame. The zero guard
				// avoids sin(0) in the divisor, and for negative rotaCha the signs cancel when
				// speed is positive.
				rotaSpeed = rotaCha == 0 ? 0 : 2.0f * rotaCha / time;
				// The magnitude comes out non-negative, so isOnRight alone chooses the turn
				// direction.
				if (!GameMath.isOnRight(rota, x, y, rotaToTar))
					rotaSpeed = -rotaSpeed;
				// 旋转方向
			} else {// 如果找不到目标了 在这里设定直接跳出恒速运动
				// Once the target is lost, status 3 keeps the current velocity in a straight line.
				setMoveStatus((byte) 3);
			}
			break;
		case 3:
			x += speedX;
			y -= speedY;
			break;
		case 11:// 绑定在武器上的子弹
			// existTime equals 2 on only one frame, so the long-laser sound starts once.
			if (existTime == 2) {
				StaticsVariables.sound.playCutMusic(GameState.CUTMUSIC_长激光, this, camp, GameMath
						.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			}
			AllEquipment curequip = getCurEquip();
			if (curequip != null) {
				// x, y and rota are overwritten for every area, so the last entry of curAnimArea
				// sets the final position.
				for (int i = 0; i < curequip.curAnimArea.length; i++) {
					float w = curequip.curAnimArea[i].centerX()// 区域中心距旋转锚点的距离
							* curequip.scaleX;
					float h = curequip.curAnimArea[i].centerY()// 区域中心距旋转锚点的距离
							* curequip.scaleY;
					float ang = GameMath.getAngel(0, 0, w, h);// 中心距旋转锚点
					// Adding 360*3 keeps the modulo operand non-negative while ang - rota stays
					// above -1080; Hudu's result then feeds the MathUtils cos and sin.
					float ang1 = GameMath.Hudu((ang - curequip.rota + 360 * 3) % 360);// 得到炮口距图片中心的角度
					float dis = (float) Math.sqrt(w * w + h * h);
					x = curequip.x + MathUtils.cos(ang1) * dis;
					y = curequip.y + MathUtils.sin(ang1) * dis;
					setRota(curequip.rota);
				}
			} else {
				// Without an owning equipment the bullet has nothing to follow, so it is removed.
				setRemove();
			}
			break;
		case 12:// 绑定在飞机上的子弹
			AllPlane curplane = getCurPlane();
			if (curplane != null) {
				for (int i = 0; i < curplane.weaponArea.length; i++) {
					float w = curplane.weaponArea[i].centerX()// 区域中心距旋转锚点的距离
							* curplane.scaleX;
					float h = curplane.weaponArea[i].centerY()// 区域中心距旋转锚点的距离
							* curplane.scaleY;
					float ang = GameMath.getAngel(0, 0, w, h);// 中心距旋转锚点
					// This works as in status 11 around the plane's weaponArea, with 360*2 as the
					// offset that keeps the modulo operand non-negative.
					float ang1 = GameMath.Hudu((ang - curplane.rota + 360 * 2) % 360);// 得到炮口距图片中心的角度
					float dis = (float) Math.sqrt(w * w + h * h);
					x = curplane.x + MathUtils.cos(ang1) * dis;
					y = curplane.y + MathUtils.sin(ang1) * dis;
					setRota(curplane.rota);
				}
			} else {
				setRemove();
			}
			break;
		}

	}
}
