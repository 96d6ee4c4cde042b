/*
 * Serializable message holding a list of team id and map position entries, starting empty.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class C_GetAllTeamAndCell extends SerializableBean{
	public ArrayList<GetAllTeamAndCell> teamsAndCells=new ArrayList<GetAllTeamAndCell>();
}
