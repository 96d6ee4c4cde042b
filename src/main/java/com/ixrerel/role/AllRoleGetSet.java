/*
 * Accessors over the role fields declared in AllRoleVariable, several of which derive one field
 * from another. setType stores the raw type number, setKind maps its range to a kind index and
 * setLabel maps that kind to a label, so the three must run in that order. setID draws from the
 * static roleID counter shared by all roles and signs the result by camp. setLevel picks the level
 * by camp, kind and PVP play, and getBodyArea rebuilds the collision area from the current
 * animation frame on each call.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.Polygon;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.def.Enemy_Def;
import com.brivavan.user.interstellar.def.Friendly_Def;

public abstract class AllRoleGetSet extends AllRoleVariable{
	
	/******************************************************************
	 * 类型
	 *****************************************************************/
	public int getType() {
		return type_小;
	}
	
	public void setType(int TYPE) {
		type_小 = TYPE;
	}
	
	public int getKind() {
		return kind_中;
	}
	
	/**
	 * Range tests run in order and the first match wins. A type outside every range leaves kind_中
	 * unchanged, so a new role keeps the byte default 0. Example: type 4150 fails every range up
	 * to 4100–4200 and gets kind 8.
	 */
	public void setKind() {
		if (type_小 >= 1000 && type_小 < 3000) {
			kind_中 = 0;
		} else if (type_小 >= 8010 && type_小 < 8510) {
			kind_中 = 1;
		} else if (type_小 >= 9000 && type_小 < 9100) {
			kind_中 = 2;
		} else if (type_小 >= 9100 && type_小 < 9200) {
			kind_中 = 3;
		} else if (type_小 >= 9200 && type_小 < 9300) {
			kind_中 = 4;
			
		} else if (type_小 >= 9300 && type_小 < 9400) {
			kind_中 = 5;
			
		} else if (type_小 >= 9500 && type_小 < 9600) {
			kind_中 = 6;
			
		} else if (type_小 >= 4300 && type_小 < 4400) {
			kind_中 = 7;
			
		} else if (type_小 >= 4100 && type_小 < 4200) {
			kind_中 = 8;	
			
		} else if (type_小 >= 4000 && type_小 < 4100) {
			kind_中 = 9;	
			
		} else if (type_小 >= 4200 && type_小 < 4300) {
			kind_中 = 10;	
			
		} else if (type_小 >= 4400 && type_小 < 4500) {
			kind_中 = 11;
			
		} else if (type_小 >= 4400 && type_小 < 4500) {
			kind_中 = 11;
		}
	}
	
	public byte getLabel() {
		return label;
	}
	
	/**
	 * Several kinds share a label: 2–6 give 1 and 7–10 give 2. A kind outside 0–11 leaves label
	 * unchanged. Example: type 9250 gives kind 4, then label 1.
	 */
	public void setLabel() {
		switch (kind_中) {
		case 0:
			label = 4;  
			break;
		case 1:
			label = 0; 
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			label = 1; 
			break;
		case 9:
		case 8:
		case 7:
		case 10:
			label = 2; 
			break;
		case 11:
			label = 3; 
			break;
			
		}
	}

	/******************************************************************
	 * ID
	 *****************************************************************/
	public int getID() {
		return ID;
	}
	
	public void setID() {
		// The counter is incremented before use, so the first ID is 1. Any camp other than 1–3
		// still uses up a counter value but keeps its old ID.
		roleID++;
		switch (camp) {
		case 1:
		case 2:
			ID = roleID;
			break;
		case 3:
			// Camp 3 gets the negated counter, so the sign of ID separates camp 3 from camps 1 and
			// 2. Example: the third call overall, made for camp 3, gives roleID 3 and ID -3.
			ID = -roleID;
			break;
			
		}
	}
	
	/******************************************************************
	 * 阵营
	 *****************************************************************/
	public int getCamp() {
		return camp;
	}
	
	/******************************************************************
	 * 当前状态
	 *****************************************************************/
	public int getCurStatus() {
		return curStatus;
	}
	
	public void setCurStatus(int CURSTATUS) {
		// lastStatus is overwritten even when the new status equals the current one, so after a
		// repeated set lastStatus equals curStatus.
		lastStatus = curStatus;
		if(curStatus != CURSTATUS) {
			curStatus = CURSTATUS;
		}
		
	}
	
	/******************************************************************
	 * X
	 *****************************************************************/
	public float getX() {
		return x;
	}
	
	/******************************************************************
	 * Y
	 *****************************************************************/
	public float getY() {
		return y;
	}
	
	public static boolean isPVP(){
		return gameStatus == GameState.ST_PVP_PLAY;
	}
	
	/******************************************************************
	 * 等级
	 *****************************************************************/
	public void setLevel(int type){
		
		// In camps 2 and 3, only a kind-0 role refreshes the static level_友军 or level_敌方 from the
		// def tables. Roles of other kinds reuse whatever value the last kind-0 role of that camp
		// stored. In PVP play both camps instead take the level from StaticsFunction.getLevel with
		// selNetEnemyIndex.
		switch (camp) {
		case 1:
			level = StaticsFunction.getLevel(0, type, inSlotID);
			break;
		case 2:
			if (getKind() == 0) {
				level_友军 = Friendly_Def.datas[Friendly_Def.getPartnerID(type)].EquipLv;
			}
			level = level_友军;
			if (isPVP()) {
				level = StaticsFunction.getLevel(selNetEnemyIndex, type, inSlotID);
			}
			break;
		case 3:
			if (getKind() == 0) {
				level_敌方 = Enemy_Def.datas[Enemy_Def.getEnemyID(type)].EquipLv;
			}
			level = level_敌方;
			if (isPVP()) {
				level = StaticsFunction.getLevel(selNetEnemyIndex, type, inSlotID);
				// Both bounds are strict, so teach steps 0 and 10000 keep the looked-up level.
				if(savedata[0].teachData.getTeach_CoolPlay_step() > 0&&savedata[0].teachData.getTeach_CoolPlay_step() < 10000){
					level = 20;
				}
			}
			break;
		}
		
	}
	
	/******************************************************************
	 * 血量
	 *****************************************************************/
	public int getHp() {
		return hp.getIntBGValue();
	}
	
	public void setHp(int hp) {
		this.hp.getValue();
		this.hp.setValue(hp);
	}
	
	/******************************************************************
	 * 碰撞区域大小
	 *****************************************************************/
	public float getBodyArea() {
		// A null curAnim makes setBodyArea return early, so the last stored bodyArea is returned,
		// initially 1.0.
		setBodyArea();
		return bodyArea;
	}
	
	public void setBodyArea() {
		if (curAnim == null) {
			return;
		}
		
		// Reads the collision areas of frame boxIndex in action actionIndex. The centre of each
		// area becomes one polygon vertex, scaled by RATIO.
		CollisionArea[] initBoxArea = curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0);
		//把盒子区域的值提出来之后乘以缩放比例，得到新的盒子区域数组
		float[] initBoxPoint = new float[initBoxArea.length * 2];
		for (int i = 0; i < initBoxArea.length; i++) {
			initBoxPoint[ i * 2 ] = initBoxArea[i].centerX()*RATIO;
			// Y is negated, which reverses the vertex winding. The abs below removes the resulting
			// sign. Example with RATIO 1: centres (0,0), (10,0) and (0,10) become vertices (0,0),
			// (10,0) and (0,-10), giving bodyArea 50.
			initBoxPoint[ i * 2 + 1 ] = -initBoxArea[i].centerY()*RATIO;
		}
		
		Polygon snapBox = new Polygon();
		for (int i = 0; i < initBoxPoint.length; i++) {
			snapBox.setVertices(initBoxPoint);			
		}
		bodyArea = Math.abs( snapBox.area() );
		
	}
	
	/******************************************************************
	 * 角度
	 *****************************************************************/
	public float getRota() {
		return rota;
	}
	
	public void setRota(float ROTA) {
		// Java % keeps the sign of the dividend, so adding 1080 keeps results in [0,360) for
		// inputs down to -1080. Example: -90 gives 990 % 360 = 270. The animation is rotated to
		// the same value.
		rota = (ROTA + 1080) % 360;
		if (curAnim != null) {
			curAnim.setRotate(rota);	
		}
	}
	
	public float setRota2(float ROTA) {
		// Returns the normalised angle without storing it. Adding 3600 covers inputs down to
		// -3600; for example, -450 gives 3150 % 360 = 270.
		return (ROTA + 3600) % 360;
	}
	
	/******************************************************************
	 * 移除标识
	 *****************************************************************/
	public boolean isRemove() {
		return isRemove;
	}
	
	public void setRemove(boolean ISREMOVE) {
		isRemove = ISREMOVE;
	}
	
	/******************************************************************
	 * 品质
	 *****************************************************************/
	public int getQuality() {
		return quality;
	}
}
