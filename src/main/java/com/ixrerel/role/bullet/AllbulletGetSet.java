package com.ixrerel.role.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.ixrerel.role.AllRole;

/**
 * Bullet fields on top of AllRole, which already holds position, speed, rotation, attack, owner,
 * targets, animation and life time: how the bullet moves, where its smoke comes out, its laser
 * length and its looping sound.
 */
public abstract class AllbulletGetSet extends AllRole {

	/**
	 * Move state (AllBulletMoveStatus.runMoveStatus): 0 straight, 1 slowing while turning, 2
	 * homing, 3 straight after losing the target, 11 and 12 following the firing weapon or plane.
	 */
	public byte moveStatus;
	/** Whether a missile homes on its target. **/
	public boolean isTrack;
	/** Bullet kind from Bullet_Def (BulletType); it picks how the life time is worked out. **/
	public int bulletType;
	/** Laser length, set by the firing weapon each shot. **/
	public float curLaserDis;

	/** Point behind the bullet where its trail smoke is put, the previous one, and the distance. **/
	public float fireX, fireY;
	public float lastFireX, lastFireY;
	public float fireDis;

	/** Exhaust flame of a missile, made on first use, and where it is drawn. **/
	public Playerr missilesSmoke;
	public float missilesSmokeX, missilesSmokeY;

	/** Sound channel of the bullet's looping sound (SoundPlayerUtil), or -1 when none plays. **/
	public int musicIndex = -1;
}
