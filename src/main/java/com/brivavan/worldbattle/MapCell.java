/*
 * Models one map grid cell identified by its x,y position and exchanges part of its state over a
 * binary stream. write and read handle only x, y, color, guildId, state and cellId, in that order,
 * so both must change together; the cell, plant and build data, the stone flag and both lists
 * never enter that record. Equality and hashing use position alone, and the two lists behave as
 * sets guarded by locks on the list objects.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class MapCell extends SerializableBean{
	public int x, y;
	//前端显示的颜色/BYTE
	public byte color = -1;
	public byte state;
	public long guildId;
	
	public CellData data=null;
	public boolean isStone=false;
	public PlantData plantData=null;
	public BuildData buildData=null;

	public int cellId;//格子的id
	
	/**
	 * Holds defender side ids without duplicates; the add, remove and first-side methods lock on
	 * this list instance, and getDefSides returns the same live list, not a copy.
	 */
	public ArrayList<Byte> defSides = new ArrayList<Byte>(6);
	public ArrayList<Coordinate> buildCoordinates=new ArrayList<Coordinate>(0);

	//==================================================================================================
	@Override
	public boolean write(DataOutputStream out) {
		boolean ok=false;
		try {
			// Record is 4+4+1+4+1+4 = 18 bytes: x, y, one color byte, guildId as a 4-byte int (its
			// low 32 bits), the state byte, then cellId.
			out.writeInt(x);
			out.writeInt(y);
			out.write(color);
			out.writeInt((int)guildId);
			out.write(state);
			
			out.writeInt(cellId);
			ok=true;
		} catch (Exception e) {

			// Errors are printed and reported as a false result rather than thrown, so callers
			// must check the return value.
			e.printStackTrace();
			
		}
		return ok;
	}

	@Override
	public void read(DataInputStream in) {
		try {
			x = in.readInt();
			y = in.readInt();
			color = in.readByte();
			guildId = in.readInt();
			state = in.readByte();
			
			cellId=in.readInt();
		} catch (Exception e) {
			// Fields read before the failure keep their new values, so a failed read can leave the
			// cell partly updated.
			throw new RuntimeException(e);
		}
	}

	//==================================================================================================
	public MapCell() {}
	public MapCell(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Runs under the object's monitor so concurrent callers each get a separate step, e.g. 7
	 * becomes 8.
	 */
	public synchronized void setNextCellId(){
		cellId+=1;
	}
	//==================================================================================================
	public void addBuildCoordinate(Coordinate coordinate){
		synchronized(buildCoordinates){
			if (!buildCoordinates.contains(coordinate)){
				buildCoordinates.add(coordinate);
			}			
		}		
	}

	public void subBuildCoordinate(Coordinate coordinate){
		synchronized(buildCoordinates){
			buildCoordinates.remove(coordinate);			
		}		
	}	

	public BuildData getBuildData() {
		return buildData;
	}

	public void setBuildData(BuildData buildData) {
		this.buildData = buildData;
	}
	
	
	
	public ArrayList<Coordinate> getBuildCoordinates() {
		return buildCoordinates;
	}

	public void setBuildCoordinates(ArrayList<Coordinate> buildCoordinates) {
		this.buildCoordinates = buildCoordinates;
	}	
	
	
	public void addDefSide(Byte side){
		synchronized(defSides){
			if (!defSides.contains(side)){
				defSides.add(side);
			}			
		}
	}
	public void subDefSide(Byte side){
		synchronized(defSides){
			// side is a Byte object, so this is remove(Object) and deletes by value; a primitive
			// int argument would remove by index instead.
			defSides.remove(side);
		}
	}
	
	/**
	 * 取第0个防御方/无返回-1
	 */
	public byte getFirstDefSide(){
		synchronized(defSides){
			byte re;
			// An empty list gives -1; otherwise the earliest added side wins, e.g. sides added as
			// 3 then 5 return 3.
			if (defSides.size()<1){
				re=-1;
			}else{
				re= defSides.get(0).byteValue();
			}
			return re;
		}		
	}
	
	public ArrayList<Byte> getDefSides() {
		return defSides;
	}
	
	public void setDefSides(ArrayList<Byte> defSides) {
		this.defSides = defSides;
	}
	/**
	 * 重写用来hash比较
	 */
	@Override
	public int hashCode(){
		// The separator keeps (1,23) and (12,3) apart as "1_23" and "12_3" instead of both
		// becoming "123".
		String s=x+"_"+y;
		return s.hashCode();
	}
	//重要提示：重写HashCode的同时也要重写equals()用于hashmap比较
	@Override
	public boolean equals(Object obj){
		boolean result = false;
		
		if(obj != null && (obj instanceof MapCell)){
			MapCell mc = (MapCell)obj;
			
			// Only position counts: cells at the same x,y but with different color, guild or state
			// are equal, which matches hashCode.
			if(mc.x == x && mc.y == y){
				result = true;
			}
		}
		return result;

	}
	
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public byte getColor() {
		return color;
	}
	public void setColor(byte color) {
		this.color = color;
	}
	public byte getState() {
		return state;
	}
	public void setState(byte state) {
		this.state = state;
	}
	
	public long getGuildId() {
		return guildId;
	}
	public void setGuildId(long guildId) {
		this.guildId = guildId;
	}
	
	public CellData getData() {
		return data;
	}
	public void setData(CellData data) {
		this.data = data;
	}
	
	public boolean isStone() {
		return isStone;
	}
	public void setStone(boolean isStone) {
		this.isStone = isStone;
	}
	public PlantData getPlantData() {
		return plantData;
	}
	public void setPlantData(PlantData plantData) {
		this.plantData = plantData;
	}
	
}
