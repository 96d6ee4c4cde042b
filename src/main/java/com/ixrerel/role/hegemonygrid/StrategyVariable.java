/*
 * Holds the fields shared by strategy effects: position, heading, speed components, timing, fade
 * alpha, the removal flag, the cell key and the path cells. One sprite is loaded when the class
 * initialises and shared by every instance through curImg.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.worldbattle.MapCell;

import java.util.List;

public class StrategyVariable extends StaticsVariables {

	public static Playerr curImg = new Playerr(Sys.spriteRoot + "ZB_Skill", true, true, false);
	public CollisionArea[] curArea;
	public byte strategyID;
	/**
	 * totalExistTime starts very large, so the base run does not remove an effect until initProp
	 * sets a real lifetime.
	 */
	public int curKey, existTime, totalExistTime = 99999999, perExistTime;
	public float x, y, alpha = 1;
	// speed = 速度、rota = 方向、side = 格子方向、fireRota = 出生点指向目标点的方向、fireDis = 出生XY点与残影间的距离、fireX = 残影出生的横坐标
	// sumLength = 炮弹行驶总路线、fireY = 残影出生纵坐标、lastFireY = 上一次残影出生点的坐标
	public float speed, rota, fireDis, fireX, fireY, lastFireX, lastFireY, sumLength, fireRota, speedX, speedY;
	public byte side;
	public boolean isRemove = false;

	public List<MapCell> cells;

}
