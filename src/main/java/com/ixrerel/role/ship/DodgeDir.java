package com.ixrerel.role.ship;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * Direction a ship may dodge along, tagged with a dodge type; the vector is stored as given, not
 * normalised.
 */
public class DodgeDir {
	public byte type;

	/** 躲避方向向量的长度 */
	public float dodgeDirValue = 0;
	public float dodgeDirX = 0;
	public float dodgeDirY = 0;

	public DodgeDir(byte dodgeType, float DirX, float DirY) {
		this.type = dodgeType;
		dodgeDirX = DirX;
		dodgeDirY = DirY;
		dodgeDirValue = (float) Math.sqrt(DirX * DirX + DirY * DirY);
	}

	public void paint(Graphics g, float startX, float startY) {
		// Draws the raw vector times 500, so a unit vector gives a 500-long line.
		g.drawLine(startX, startY, dodgeDirX * 500.0F + startX, dodgeDirY * 500.0F
				+ startY);
	}
}
