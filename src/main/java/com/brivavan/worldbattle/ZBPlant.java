/*
 * Plain data holder for a plant on a map: MapX and MapY position, three name strings (NameCN,
 * NameTW, NameEN), type, level, hit points, and Metal and Energy values. Each field has a getter
 * and setter that only read or write it, with no checks. MapX and MapY start at 0 explicitly, the
 * names start null, and the other ints start at 0 until set.
 */
package com.brivavan.worldbattle;

public class ZBPlant {
	public int MapX = 0;
	public int MapY = 0;
	public String NameCN;
	public String NameTW;
	public String NameEN;
	public int PlantType;
	public int Metal;
	public int Energy;
	public int PlantLv;
	public int PlantHP;

	public int getMapX() {
		return MapX;
	}

	public void setMapX(int mapX) {
		MapX = mapX;
	}

	public int getMapY() {
		return MapY;
	}

	public void setMapY(int mapY) {
		MapY = mapY;
	}

	public String getNameCN() {
		return NameCN;
	}

	public void setNameCN(String nameCN) {
		NameCN = nameCN;
	}

	public String getNameTW() {
		return NameTW;
	}

	public void setNameTW(String nameTW) {
		NameTW = nameTW;
	}

	public String getNameEN() {
		return NameEN;
	}

	public void setNameEN(String nameEN) {
		NameEN = nameEN;
	}

	public int getPlantType() {
		return PlantType;
	}

	public void setPlantType(int plantType) {
		PlantType = plantType;
	}

	public int getMetal() {
		return Metal;
	}

	public void setMetal(int metal) {
		Metal = metal;
	}

	public int getEnergy() {
		return Energy;
	}

	public void setEnergy(int energy) {
		Energy = energy;
	}

	public int getPlantLv() {
		return PlantLv;
	}

	public void setPlantLv(int plantLv) {
		PlantLv = plantLv;
	}

	public int getPlantHP() {
		return PlantHP;
	}

	public void setPlantHP(int plantHP) {
		PlantHP = plantHP;
	}

}
