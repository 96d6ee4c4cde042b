/*
 * A smaller base laser with the same logic as the big laser, recorded under type code 3520. Its
 * width ramps to 2.5 and back down near the end of totalExistTime. Every fifth frame it hurts each
 * hostile ship whose box corner or centre lies in the beam along rota within attackRange.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

/**
 * @Comment
 * 	
 * 	锚定在基地上的激光
 * 
 * 	锚点：基地
 * 	
 * 	基地小型激光
 * 
 * 	光线
 */
public class Bullet_Building_LittleLaser extends AllBulletMoveStatus {
	private float offShipX = 0;//距基地的横向距离
	private float offShipY = 0;//距基地的纵向距离
	/**
	 * This is the upper bound for the width scale in runScaleY.
	 */
	private float maxScaleY = 2.5f;//最大缩放

	/**
	 * @param type	子弹类型
	 * @param CURSHIP	子弹所属的飞船
	 * @param CUREQUIP	子弹所属的武器
	 * @param CURPLANE	子弹所属的飞机
	 * @param x	子弹位置X
	 * @param y	子弹位置Y
	 * @param atk	子弹攻击力
	 * @param rota	子弹初始角度
	 * @param offShipX	距基地的距离X
	 * @param offShipY	距基地的距离Y
	 * @param CAMP	阵营
	 * @param totaltime	总时间
	 * @param LEVEL	等级
	 */
	public Bullet_Building_LittleLaser(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, //
			float x, float y, int atk, float rota, float offShipX, float offShipY, int CAMP, int totaltime, int LEVEL, int atkDis) {
		// 设置生成子弹所需要的必要属性
		initConstructorProp(3520, CURSHIP, CUREQUIP, CURPLANE, //
				x, y, atk, rota, CAMP, LEVEL);

		this.offShipX = offShipX;
		this.offShipY = offShipY;
		// totalExistTime is both the lifetime and the divisor for per-hit damage.
		this.totalExistTime = totaltime;
		this.attackRange = atkDis;

		// Image and properties come from type, not from the code 3520 recorded above.
		init(type);
	}

	/**
	 * 初始化
	 */
	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	/**
	 * 初始化图片
	 */
	public void initImage(int type) {
		super.initImage(type);
		scaleY = 0;
		scaleX_DrawLaser = 5;
	}

	/**
	 * 初始化属性
	 */
	public void initProp(int type) {
		super.initBulletProp(type);
	}

	public void run() {
		if (!isRemove()) {
			runExistTime();
			// existTime is 1 on only one frame, so the sound starts once.
			if (existTime == 1) {
				StaticsVariables.sound.playCutMusic(GameState.CUTMUSIC_长激光, this, camp, //
						GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			}
			runScaleY();
			move();
			check();
		}
	}

	/**
	 * 放大缩小宽度
	 */
	public void runScaleY() {
		// The width rises 0.25 per frame to 2.5, and over the last 20 frames falls 0.125 per frame
		// to 0.
		if (existTime < totalExistTime - 20) {
			scaleY += maxScaleY / 10f;
			if (scaleY >= maxScaleY) {
				scaleY = maxScaleY;
			}
		} else {
			scaleY -= maxScaleY / 20f;
			if (scaleY <= 0) {
				scaleY = 0;
			}
		}
	}

	/**
	 * 按速度移动
	 */
	public void move() {
		x += speedX;
		y -= speedY;

		setRota(rota);

	}

	public void check() {
		checkEnemy();// 检测与敌人的碰撞

	}

	/**
	 * 检测与敌人的碰撞
	 */
	public void checkEnemy() {
		// For example, attackRange 360 gives scaleX 1.0.
		scaleX = attackRange / 360f;
		ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.isCanBeHurt(camp)) {
				//看碰撞框顶点是否在激光范围内
				boolean isShipBeHurt = false;
				float boomX = -1e8f;
				float boomY = -1e8f;
				// The first corner found inside the beam sets the impact point, and a centre hit
				// below overrides it.
				for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
					if (isInLaserRange(ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m], //
							x, y, rota, attackRange, 90)) {
						isShipBeHurt = true;
						boomX = ship.drawCoxBoxPointX[m];
						boomY = ship.drawCoxBoxPointY[m];
						break;
					}
				}
				//看质点是否被线段选中
				if (isInLaserRange(ship.x, ship.y, //
						x, y, rota, attackRange, 90)) {
					isShipBeHurt = true;
					boomX = ship.x;
					boomY = ship.y;
				}

				// Over a lifetime of totalExistTime there are about totalExistTime/5 hits, so the
				// total damage comes close to attack.
				if (isShipBeHurt && existTime % 5 == 0) {
					ship.injure(attack * 5 / totalExistTime, type_小, //
							boomX, boomY, getCurShip(), boomDis, 9999 * 10000);
				}
			}
		}
	}

	public void paint(Graphics g) {
		curAnim.getAction(animIndex).getFrameId(curIndex).paintFrame(g, x, y, rota, true, 100f, 3.0f);
		// 子弹的颜色变换
		g.setAlpha((MathUtils.sin((existTime) / 5.0f) / 4.0f + 0.5f));
		if (curAnim != null) {
			curAnim.getAction(animIndex).getFrameId(curIndex).paintFrame(g, x, y, rota, true, 100f, 3.0f);
		}
		g.setColor(0xffffffff);
		g.setColor(color);//颜色变换
		// The bullet's own alpha is put back after the pulsing draw.
		g.setAlpha(alpha);//透明度直接设置
		g.setColor(0xffffffff);
	}

}
