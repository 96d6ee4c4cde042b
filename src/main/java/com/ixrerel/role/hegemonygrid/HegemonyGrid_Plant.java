/*
 * Holds one planet on the hegemony map, looked up by plantInfoKey in WorldBattle_Plant_Def. The
 * constructor resolves the planet's sprite frame index, a scale and its display name once. The
 * drawing methods pass these values to AllUI, which draws the planet body, the name label and an
 * HP percentage taken from plantData.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.worldbattle.PlantData;
import com.ixrerel.ui.AllUI;

public class HegemonyGrid_Plant {

	public static Playerr zbImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
	public static Playerr plantImg = new Playerr(Sys.spriteRoot + "ZB_plant", true, true, false);
	
	public int plantInfoKey = -1;
	public String name = "";
	public PlantData plantData = null;
	public int key;
	
	public int imgIndex;
	public float scale;
	
	
	public HegemonyGrid_Plant(int plantInfoKey,PlantData plantData, int key) {
		this.plantInfoKey = plantInfoKey;
		this.plantData = plantData;
		this.key = key;
		init();
	}

	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		// The planet type serves as the frame index in plantImg and as the index into
		// SpriteAppear_Def.datas when drawing.
		imgIndex = WorldBattle_Plant_Def.plantInfos.get(plantInfoKey).PlantType;
		float TargetWidth = 98;// 目标大小
		float spWidth = plantImg.getAction(0).getFrameId(imgIndex).frameScaleX
				* plantImg.getAction(0).getFrameId(imgIndex).getRectangle().width;
		// Fits the frame's scaled width to 98 and then shrinks the result by 0.7; a frame 196 wide
		// at frame scale 1 gives 0.5 × 0.7 = 0.35.
		scale = TargetWidth / spWidth;
		scale = scale * 0.7f;
	}

	public void initProp() {
		name = WorldBattle_Plant_Def.getName2(plantInfoKey);
	}
	
	public void run() {
		
	}
	
	public void paint(Graphics g, float XX, float YY) {
		// Planets are always drawn at a fixed rotation of 90.
		drawPlant(g, XX, YY, 90f);
	}
	
	public void drawPlant(Graphics g, float XX, float YY,float rota) {
		AllUI.drawStar2(g, imgIndex, XX, YY, SpriteAppear_Def.datas[imgIndex].StarSpeed,
				SpriteAppear_Def.datas[imgIndex].StarAngle, rota);
	}
	
	/**
	 * 画星球名字
	 * @param g
	 * @param XX
	 * @param YY
	 */
	public void drawPlantName(Graphics g, float XX, float YY, int ziSize) {
		AllUI.drawName(g, name, XX, YY, 3, ziSize, 0.4f);
	}
	
	/**
	 * 画星球HPBili
	 * @param g
	 */
	public void drawPlantHPBili(Graphics g, float XX, float YY) {
		// When there is no plantData, no HP text is drawn.
		if (plantData != null) {
			// An owner HP of 450 against a defined PlantHP of 600 gives 0.75, shown as "HP:75%";
			// the int cast truncates, so 74.9 becomes 74.
			float bili = (float) plantData.ownerHP / (float) WorldBattle_Plant_Def.plantInfos.get(plantInfoKey).PlantHP;
			AllUI.drawName(g, "HP:" + (int) (100 * bili) + "%", XX, YY, 3, 11, 0.4f);
		}
	}
	
}
