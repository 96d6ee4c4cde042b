/*
 * Runs the world battle map screen: it keeps the camera inside the map, turns touches into a state
 * machine held in status_map, and queues server requests as ClientMessage objects on
 * MessageManager. A drag goes through pressHUDMapStatus, then moveHUDMapStatus (a press becomes a
 * drag only past a 5 px dead zone), then releasedHUDMapStatus for a fling; releasedMapStatus
 * handles taps and direction picks. State is shared through the inherited hSprites array indexed
 * by team ID, the allHGrids and showHGrids maps keyed by grid key, curBattleTeam and the camera
 * fields. FrontEvent callbacks write server replies back into hSprites and allHGrids.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.client.interstellar.C_Remove_build;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.worldbattle.C_CellOut;
import com.brivavan.worldbattle.C_GetAllTeamAndCell;
import com.brivavan.worldbattle.C_NewBuild;
import com.brivavan.worldbattle.C_RequestCellIn;
import com.brivavan.worldbattle.C_RequestMove;
import com.brivavan.worldbattle.C_SendTeam;
import com.brivavan.worldbattle.C_StartWBFight;
import com.brivavan.worldbattle.C_UseSkillSpy;
import com.brivavan.worldbattle.C_getPlayerMapPosInfo;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.GetAllTeamAndCell;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.S_MapCellInfo;
import com.brivavan.worldbattle.S_ResponseMove;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.Effect;
import com.ixrerel.role.UseBuildingProp;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.role.hegemonygrid.TeamShip;
import com.ixrerel.utils.GameMath;

/**
 * Every field read here but not declared here, such as hSprites, allHGrids, status_map, savedata
 * and the camera coordinates, is inherited from UI_WorldBattle_Map_Init.
 */
public abstract class UI_WorldBattle_Map_Function extends UI_WorldBattle_Map_Init{
	/**
	 * Clamps hCameraX and hCameraY so the visible area stays inside the map, and returns true if
	 * any axis had to be clamped. Each limit is moved inward by half the screen size divided by
	 * the current pinch zoom, so the allowed band narrows as the view zooms out. When an axis is
	 * clamped, releasedX or releasedY is also overwritten, because moveHUDMapStatus adds the drag
	 * offset to those values.
	 */
	public boolean cameratoSide(){
		int waikuo = 2;
		boolean istoside = false;
		// Right edge: with an 800 px wide screen at zoom 1, half the view is 400, so the camera
		// may not pass 4998 + 2 - 400 = 4600.
		if(hCameraX >= 4998f + waikuo - Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom/2){
			hCameraX = 4998f + waikuo - Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom/2;
			releasedX = hCameraX;
			istoside = true;
		}
		if(hCameraX <= -4949f - waikuo + Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom/2){
			hCameraX = -4949f - waikuo + Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom/2;
			releasedX = hCameraX;	
			istoside = true;
		}
		// The top limit has an extra 82 added, so the camera can go 82 units farther up than the
		// bottom bound mirrored would allow.
		if(hCameraY >= waikuo + 4155f - (Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom/2) + 82f){
			hCameraY = waikuo + 4155f - (Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom/2) + 82f;
			releasedY = hCameraY;
			istoside = true;
		}
		if(hCameraY <= -4155f - waikuo + Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom/2){
			hCameraY = -4155f - waikuo + Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom/2;
			releasedY = hCameraY;	
			istoside = true;
		}
		return istoside;
	}
	
	/**
	 * 判断是否有队伍
	 * @return
	 */
	public boolean isHaveTeam(){
		boolean z = false;
		// Returns true as soon as any team slot holds a sprite; with all slots null, or with a
		// zero-length array, the result is false.
		for (int i = 0; i < hSprites.length; i++) {
			if(hSprites[i]!=null){
				z = true;
				break;
			}
		}
		return z;
	}
	
	/**
	 * 判断是否能使用建筑
	 * @param key
	 * @return
	 */
	public boolean isCanUseBuilding(int key){
		// True only when the grid exists, holds a building with buildData, and that building
		// belongs to the player's guild in savedata[0]. Any missing piece yields false.
		boolean z = false;
		if(Sta_Hegemony.isGridExist(key, allHGrids)){
			HegemonyGrid hg = allHGrids.get(key);
			if(hg.building != null && hg.building.buildData != null && hg.building.buildData.guildId == savedata[0].userData.guildId){
				z = true;
			}
		}
		return z;
	}
	/**
	 * 判断是否可以使用策略
	 * @return
	 */
	public boolean isCanUseStrategy(){
		// Always returns true; no map or team state is checked.
		boolean z = true;
		return z;
	}
	/**
	 * //判断是否可以操作
	 * @return
	 */
	public boolean isCanOperate(){
		// Operation is blocked while any sprite has status 5 or 6. shipMove's success handler sets
		// status 5, so the player cannot act while a move reply is being carried out.
		boolean z = false;

		for (int i = 0; i < hSprites.length; i++) {
			if(hSprites[i] != null)
				switch (hSprites[i].status) {
				case 5:
					return z;
				case 6:
					return z;
				default:
					break;
				}
		}
		
		// The two quick-return camera states also block operation; only when none of these checks
		// hits does the result become true.
		switch (status_map) {
		case STATUS_MAP_迅速回到玩家战舰:
		case STATUS_MAP_迅速回到指定坐标:
			return z;
		default:
			break;
		}
		z = true;
		return z;
	}
	
	/**
	 * 判断周边6格是否有点有被其他玩家占领
	 * @param curKey
	 * @return 0:不能点击 1:可以点击到周边地图玩家占领地点并出现 信息窗口
	 */	
	public boolean isAround6GridsHaveOtherZhushou(int curKey){
		// The grid under curKey counts as soon as anyone is stationed there, whatever their guild.
		// Neighbouring grids count only if they also have a map cell whose guildId differs from
		// mylegion.id. Grids absent from allHGrids are skipped.
		boolean z = false;
		if(Sta_Hegemony.isGridExist(curKey, allHGrids)){
			HegemonyGrid hg = allHGrids.get(curKey);
			if(hg.is有人驻守()){
				return true;
			}
		}
		int[] aroundGridsKey = Sta_Hegemony.getAroudGridsKey(curKey);
		for (int i = 0; i < aroundGridsKey.length; i++) {
			
			if(Sta_Hegemony.isGridExist(aroundGridsKey[i], allHGrids)){
				HegemonyGrid hg = allHGrids.get(aroundGridsKey[i]);
				if(hg.is有人驻守()
						&& hg.getMapCell() != null
						&& hg.getMapCell().guildId != mylegion.id){
					z = true;
					break;
				}
			}
		}
		return z;
	}
	public void clearLastMoveXY(){
		// Zero marks a slot as free for addLastMoveXY, so this empties the drag history used for
		// the fling direction.
		for (int i = 0; i < lastMoveXY.length; i++) {
			lastMoveXY[i][0] = 0;
			lastMoveXY[i][1] = 0;
		}
	}
	public void addLastMoveXY(float x,float y){
		// Fills the first free slot, where a slot counts as free when either coordinate is zero or
		// less. A stored point with a zero or negative coordinate therefore gets overwritten by
		// the next add.
		for (int i = 0; i < lastMoveXY.length; i++) {
			if(lastMoveXY[i][0] <= 0 || lastMoveXY[i][1] <= 0){
				lastMoveXY[i][0] = x;
				lastMoveXY[i][1] = y;
				return;
			}
		}
		
		// When every slot is full, the history slides left and the new point goes last. With three
		// slots holding A, B, C, adding D leaves B, C, D, so index 0 always holds the oldest kept
		// point.
		for (int i = 0; i < lastMoveXY.length - 1; i++) {
			lastMoveXY[i][0] = lastMoveXY[i+1][0];
			lastMoveXY[i][1] = lastMoveXY[i+1][1];
		}
		lastMoveXY[lastMoveXY.length-1][0] = x;
		lastMoveXY[lastMoveXY.length-1][1] = y;
	}
	
	/**
	 * 移动后更新队伍周边格子信息（最多保留40个）
	 * @param teamID
	 * @param responseMove
	 */
	public void setAfterMoveAroundGrids(byte teamID,S_ResponseMove responseMove) {
		// A reply without an item or cell list leaves the cached cell info for the team unchanged.
		if(responseMove == null || responseMove.item == null || responseMove.item.cells == null){
			return;
		}
		// The team's cached info is replaced, not merged, and its source cell becomes the cell
		// where the move ended.
		aroundSpriteMapCellInfo[teamID] = new S_MapCellInfo();
		aroundSpriteMapCellInfo[teamID].item.srcCell = responseMove.item.endCell;
		for (int i = 0; i < responseMove.item.cells.size(); i++) {
			MapCell cell = responseMove.item.cells.get(i);
			int key = Sta_Hegemony.XYtoKey(cell.x, cell.y);
			// This check uses the one-argument isGridExist overload, while the other checks here
			// pass allHGrids explicitly.
			if(Sta_Hegemony.isGridExist(key)){
				allHGrids.get(key).setMapCell(cell);
				// Caps the cached list at 40 by dropping the oldest entry first. For example, with
				// 40 cells stored, a 41st cell removes index 0 and is appended, so the order stays
				// oldest first.
				if(aroundSpriteMapCellInfo[teamID].item.cells.size() >= 40){
					aroundSpriteMapCellInfo[teamID].item.cells.remove(0);
				}
				aroundSpriteMapCellInfo[teamID].item.cells.add(cell);
				allHGrids.get(key).showStatus = 3;
			}
		}
	}
	/**
	 * 获取玩家所有的部队驻守的格子信息
	 */
	public void getMyGarrisonGridInfo(){
		//请求我的所有驻守的格子信息
		C_GetAllTeamAndCell c_getAllTeamAndCell = new C_GetAllTeamAndCell();
		// Only teams that have a sprite, are marked as 出征中 in savedata[0] and have teamState 1 are
		// reported, each with its team ID and map position.
		for (int i = 0; i < hSprites.length; i++) {
			if(hSprites[i]!=null && Sta_Hegemony.is出征中(savedata[0], (byte)i) && hSprites[i].combatdata.teamState == 1){
				GetAllTeamAndCell getAllTeamAndCell = new GetAllTeamAndCell();
				getAllTeamAndCell.teamID = (byte)i;
				getAllTeamAndCell.mapX = hSprites[i].combatdata.map_x;
				getAllTeamAndCell.mapY = hSprites[i].combatdata.map_y;
				c_getAllTeamAndCell.teamsAndCells.add(getAllTeamAndCell);
			}
		}
		// No request is sent when no team qualifies. No FrontEvent is attached, so nothing in this
		// method reacts to the reply.
		if(c_getAllTeamAndCell.teamsAndCells.size() > 0){
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetAllTeamAndCell, 10160027,new Object[]{sessionView.getSessionId(),c_getAllTeamAndCell}, null);
			MessageManager.putClientMessage(cm);
		}
	}
	
	/**
	 * 获取所有格子基本信息
	 */
	public void getAllGridsBaseInfo(){
		// Carries only the session ID and no callback, so this method changes no local state. The
		// two request methods below follow the same pattern.
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetBaseMapAllCells, 10160041,new Object[]{sessionView.getSessionId()}, null);
		MessageManager.putClientMessage(cm);
	}
	/**
	 * 获取驻守宝箱奖励信息
	 */
	public void get驻守宝箱奖励信息(){
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetDefReward, 10160057,new Object[]{sessionView.getSessionId()}, null);
		MessageManager.putClientMessage(cm);
	}
	/**
	 * 获取真实行动力
	 */
	public void getReal行动力(){
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetActionInfo, 10010169,new Object[]{sessionView.getSessionId()}, null);
		MessageManager.putClientMessage(cm);
		
	}
	/**
	 * 获取周边所有部队的格子信息
	 * @param dis
	 */
	public void getAroundAllTeamGrids(byte dis,final boolean isGoToMap){
		// The reply is requested with only the session ID. On success the screen switches to
		// ST_WORLDBATTLE_MAP only when isGoToMap is true; on failure nothing happens and the
		// current screen stays.
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_AllTeamCells, 10160017,new Object[]{sessionView.getSessionId()}, new FrontEvent(){
			@Override
			public void handlerSucess(Object[] agls, Message message){
				if(isGoToMap){
					InterstellarCover.setST(ST_WORLDBATTLE_MAP);
				}
			}
			@Override
			public void handlerFail(Object[] agls, Message message){
			}
		});
		MessageManager.putClientMessage(cm);
	}
	
	
	/**
	 * 获取周边6格信息
	 * @param dis
	 * @param teamID
	 */
	public void getAroundGrids(byte dis,final int teamID){
		// scopeNumber takes the dis argument and teamId selects which team's surroundings are
		// asked for.
		C_getPlayerMapPosInfo p = new C_getPlayerMapPosInfo();
		p.scopeNumber = dis;
		p.teamId = teamID;
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_MapCellInfo, 10160003,new Object[]{sessionView.getSessionId(),p}, new FrontEvent(){
			@Override
			public void handlerSucess(Object[] agls, Message message){
				// The reply replaces the cache slot for this team, and the source cell's
				// coordinates are handed to Sta_Hegemony.set周围由亮变成半暗 before the loop below runs.
				aroundSpriteMapCellInfo[teamID] = (S_MapCellInfo)message.getBody();
				if(aroundSpriteMapCellInfo[teamID].item.srcCell != null){
					Sta_Hegemony.set周围由亮变成半暗(aroundSpriteMapCellInfo[teamID].item.srcCell.x, aroundSpriteMapCellInfo[teamID].item.srcCell.y, allHGrids);
				}
				// Re-applies the cached cells of every team, not only this one, after the call
				// above. Every cell that any team has cached ends this handler with its map cell
				// set and showStatus 3.
				for (int i = 0; i < aroundSpriteMapCellInfo.length; i++) {
					if(aroundSpriteMapCellInfo[i]!=null){
						for (int j = 0; j < aroundSpriteMapCellInfo[i].item.cells.size(); j++) {
							MapCell mc = aroundSpriteMapCellInfo[i].item.cells.get(j);
							if(mc!=null){
								int key = Sta_Hegemony.XYtoKey(mc.x, mc.y);
								if(Sta_Hegemony.isGridExist(key, allHGrids)){
									allHGrids.get(key).setMapCell(mc);
									allHGrids.get(key).showStatus = 3;
								}
							}
						}
					}
				}
			}
			@Override
			public void handlerFail(Object[] agls, Message message){
			}
		});
		MessageManager.putClientMessage(cm);
	}
	/**
	 * 玩家战舰移动
	 */
	public void shipMove(final int teamID){
		// Nothing is sent when the team has no sprite.
		if(hSprites[teamID] != null){
			C_RequestMove rm = new C_RequestMove();
			rm.teamId = teamID;
			// Coordinates are added from the last index down to 0, so the server gets the path in
			// reverse list order, and movelineKey.get(0) is the last coordinate sent.
			for (int i = hSprites[teamID].movelineKey.size() - 1; i >=0 ; i--) {
				int lineKey = hSprites[teamID].movelineKey.get(i);
				
				Coordinate coordinate = new Coordinate();
				coordinate.x = Sta_Hegemony.KeytoXY(lineKey)[0];
				coordinate.y = Sta_Hegemony.KeytoXY(lineKey)[1];
				rm.MoveCoordinates.add(coordinate);

			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_ResponseMove, 10160005, new Object[]{sessionView.getSessionId(),rm}, new FrontEvent(){
				@Override
				public void handlerSucess(Object[] agls, Message message){
					S_ResponseMove responseMove = (S_ResponseMove)message.getBody();
					// Each step re-reads the slot, so a team whose sprite has been cleared before
					// the reply arrives is skipped.
					if(hSprites[teamID] != null){
						hSprites[teamID].responseMove = responseMove;
					}
					// Drops entries from the head until the head equals the server's end cell.
					// Keys [K9, K8, K7] are sent as K7, K8, K9; if the move ends at K8 the list
					// becomes [K8, K7]. If the end cell is not in the list, the list is emptied
					// and moveTargetGridKey keeps its old value.
					while(hSprites[teamID] != null && hSprites[teamID].movelineKey != null 
							&& hSprites[teamID].movelineKey.size() > 0 
							&& hSprites[teamID].responseMove != null
							&& hSprites[teamID].movelineKey.get(0).intValue() != Sta_Hegemony.XYtoKey(hSprites[teamID].responseMove.item.endCell.x, hSprites[teamID].responseMove.item.endCell.y)){
						hSprites[teamID].movelineKey.remove(0);
					}
					if(hSprites[teamID] != null && hSprites[teamID].movelineKey != null && hSprites[teamID].movelineKey.size() > 0){
						hSprites[teamID].moveTargetGridKey = hSprites[teamID].movelineKey.get(0);
					}
					if(hSprites[teamID] != null){
						// Status 5 is set only on success, and while it holds, isCanOperate and
						// isCanChangeTeam both return false. A failed request leaves the sprite's
						// status untouched.
						hSprites[teamID].setStatus((byte)5);
					}
				}
				@Override
				public void handlerFail(Object[] agls, Message message){
				}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	/**
	 * 建造建筑	（世界建立驻点）
	 * @param buildID			建筑ID
	 * @param mapX				x坐标
	 * @param mapY				y坐标
	 * @param side				建造方向
	 * @param type_cost 
	 */
	public void createBuilding(final int buildID,final int mapX,final int mapY,final byte side,final int type_cost){
		// Acts on curBattleTeam's sprite, not on a team passed in. A null sprite, or a teamState
		// other than 0 or 1, sends nothing.
		HegemonySprite sprite = hSprites[curBattleTeam];
		if(sprite != null && sprite.combatdata.teamState == 0){
			long curServerDate = GameMath.nowServerMilliisTime();
			//建立驻点
			C_RequestCellIn requestCellIn = new C_RequestCellIn();
			requestCellIn.side = side;
			requestCellIn.teamId = curBattleTeam;
			// The team's current blood ratio is computed from savedata at the current server time
			// and sent with the station request.
			requestCellIn.realTotalBloodBili = MapBiz.getRealWBTeamTotalBili(savedata[0], curBattleTeam,curServerDate);
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_ResponseCellIn, 10160007,new Object[]{sessionView.getSessionId(),requestCellIn}, new FrontEvent(){
				@Override
				public void handlerSucess(Object[] agls, Message message){
					// For a team in state 0, the build request goes out only after the station
					// request succeeds, so the team is stationed before it builds.
					C_NewBuild c_newBuild = new C_NewBuild();
					c_newBuild.buildId = buildID;
					c_newBuild.map_x = mapX;
					c_newBuild.map_y = mapY;
					c_newBuild.side = side;
					c_newBuild.consumeMetalType = type_cost;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_NewBuild, 10160029,new Object[]{sessionView.getSessionId(),c_newBuild}, new FrontEvent(){
						@Override
						public void handlerSucess(Object[] agls, Message message){
						}
						@Override
						public void handlerFail(Object[] agls, Message message){
							// If the build fails, the station just made is cancelled again.
							// curBattleTeam is read when the failure arrives, not when the build
							// was requested.
							set取消驻守(curBattleTeam, mapX, mapY, side);
						}
					});
					MessageManager.putClientMessage(cm);
				}
				@Override
				public void handlerFail(Object[] agls, Message message){
				}
			});
			MessageManager.putClientMessage(cm);
		}else if(sprite != null && sprite.combatdata.teamState == 1){
			// A team in state 1 skips the station step and sends the build request alone, with no
			// callback.
			C_NewBuild c_newBuild = new C_NewBuild();
			c_newBuild.buildId = buildID;
			c_newBuild.map_x = mapX;
			c_newBuild.map_y = mapY;
			c_newBuild.side = side;
			c_newBuild.consumeMetalType = type_cost;
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_NewBuild, 10160029,new Object[]{sessionView.getSessionId(),c_newBuild}, null);
			MessageManager.putClientMessage(cm);
		}
	}
	/**
	 * 跳去星球
	 * @param key
	 */
	public void jumpToPlant(int key){
		// Needs at least 10 energy. The target comes from the field key_跳转星球坐标, converted to map X
		// and Y by KeytoXY; with less energy, dialog -36 is shown instead.
		if(savedata[0].userData.commonUser.energy >= 10){
			C_SendTeam c_sendTeam = new C_SendTeam();
			c_sendTeam.teamId = curBattleTeam;
			int[] mapXY = Sta_Hegemony.KeytoXY(key_跳转星球坐标);
			c_sendTeam.target.x = mapXY[0];
			c_sendTeam.target.y = mapXY[1];
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_SendTeam, 10160063,new Object[]{sessionView.getSessionId(),c_sendTeam}, null);
			MessageManager.putClientMessage(cm);
		}else{
			setDialog((byte)-36);
		}
	}
	
	/**
	 * 废弃
	 * @param mapX	 X坐标
	 * @param mapY   Y坐标
	 */
	public void removeBuilding(int mapX,int mapY){
		// Sends only the map coordinates, with result body type NONE and no callback.
		C_Remove_build c_remove_build = new C_Remove_build();
		c_remove_build.map_x = mapX;
		c_remove_build.map_y = mapY;
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160031,new Object[]{sessionView.getSessionId(),c_remove_build}, null);
		MessageManager.putClientMessage(cm);
	}
	/**
	 * 使用建筑（使用建筑道具）(点击使用按钮)
	 * @param pointer
	 * @param releasedKey
	 * @param useType     //使用方式
	 */
	public void useBuilding(float x,float y,int pointer,int releasedKey,int useType){
		// Branches on the building type chosen in operateBuildingDialog. Every branch needs the
		// current team's sprite to stand on an existing grid with a building and buildData whose
		// actionKeys contain the released key. Otherwise nothing is used and status_map keeps its
		// value.
		float[] xy_start;
		int[] targetmapXY;
		int[] sourceMapXY;
		HegemonyGrid hg;
		int key;
		switch (operateBuildingDialog.buildingID) {
		case 0:
			if(hSprites[curBattleTeam]!=null){
				key = hSprites[curBattleTeam].key;
				if(Sta_Hegemony.isGridExist(key, allHGrids)){
					hg = allHGrids.get(key);
					if(hg.building != null && hg.building.buildData != null  
							&& hg.building.actionKeys.contains(releasedKey)){
						// Both source and target are the team's own grid. The effect starts from
						// that grid's screen position, and the IDs of all ships ticked in the
						// dialog are passed along.
						xy_start = Sta_Hegemony.setXY(key);
						targetmapXY = Sta_Hegemony.KeytoXY(key);
						UseBuildingProp ubp00 = new UseBuildingProp();
						ubp00.buildingID = hg.building.buildData.buildId;
						ubp00.targetMapX = targetmapXY[0];
						ubp00.targetMapY = targetmapXY[1];
						ubp00.sourceMapX = targetmapXY[0];
						ubp00.sourceMapY = targetmapXY[1];
						ubp00.useType = useType;
						ubp00.startX = xy_start[0];
						ubp00.startY = xy_start[1];
						ubp00.teamID = curBattleTeam;
						for (int i = 0; i < operateBuildingDialog.teamShip.teamships.size(); i++) {
							TeamShip.PerShip ps = operateBuildingDialog.teamShip.teamships.get(i);
							if(ps.is被选中){
								ubp00.teamShipIndexs.add(ps.teamShipID);
							}
						}
						Effect.useRepairBuilding(ubp00);
						setStatus_map(STATUS_MAP_无);
					}
				}
			}
			break;		
		case 1:
		case 2:
			if(hSprites[curBattleTeam]!=null){
				key = hSprites[curBattleTeam].key;
				if(Sta_Hegemony.isGridExist(key, allHGrids)){
					hg = allHGrids.get(key);
					if(hg.building != null && hg.building.buildData != null  
							&& hg.building.actionKeys.contains(releasedKey)){
						// Here the target is the released grid and the source is the team's grid,
						// and no start position is given.
						targetmapXY = Sta_Hegemony.KeytoXY(releasedKey);
						sourceMapXY = Sta_Hegemony.KeytoXY(key);
						UseBuildingProp ubp = new UseBuildingProp();
						ubp.buildingID = hg.building.buildData.buildId;
						ubp.targetMapX = targetmapXY[0];
						ubp.targetMapY = targetmapXY[1];
						ubp.sourceMapX = sourceMapXY[0];
						ubp.sourceMapY = sourceMapXY[1];
						ubp.useType = useType;
						Effect.useBuilding(ubp);
						setStatus_map(STATUS_MAP_无);
					}
				}
			}
			break;
		case 3:
		case 4:
			if(hSprites[curBattleTeam]!=null){
				key = hSprites[curBattleTeam].key;
				if(Sta_Hegemony.isGridExist(key, allHGrids)){
					hg = allHGrids.get(key);
					if(hg.building != null && hg.building.buildData != null 
							&& hg.building.actionKeys.contains(releasedKey)){
						// Range in pixels is the building definition's RangeSize times 98; a
						// RangeSize of 3 gives 294.
						int length = (int)(WorldBattle_Building_Def.datas[hg.building.buildData.buildId].RangeSize * 98f);
						float rota = Sta_Hegemony.getRota(hg.building.buildData.side);
						
						xy_start = Sta_Hegemony.setXY(key);
						targetmapXY = Sta_Hegemony.KeytoXY(key);
						// The start point is pushed 20 px from the grid centre along the
						// building's side angle, with Y subtracted. At 0 degrees it moves 20 px
						// right; at 90 degrees it moves 20 px up the Y value, to y - 20.
						float xx = xy_start[0] + (20f * MathUtils.cosDeg(rota));
						float yy = xy_start[1] - (20f * MathUtils.sinDeg(rota));
						UseBuildingProp ubp2 = new UseBuildingProp();
						ubp2.buildingID = hg.building.buildData.buildId;
						ubp2.targetMapX = targetmapXY[0];
						ubp2.targetMapY = targetmapXY[1];
						ubp2.sourceMapX = targetmapXY[0];
						ubp2.sourceMapY = targetmapXY[1];
						ubp2.startX = xx;
						ubp2.startY = yy;
						ubp2.useType = useType;
						ubp2.rota = rota;
						ubp2.length = length;
						Effect.useBuilding(ubp2);
						setStatus_map(STATUS_MAP_无);
					}
				}
			}
			break;
		}
	}
	/**
	 * 使用策略
	 * @param strategyID  
	 * @param side   使用侦查时方向参数
	 */
	public void useStrategy(byte strategyID,byte side,int curKey,int teamID){
		// Strategy IDs other than 0 and 1 do nothing.
		switch (strategyID) {
		case 0:
			// Scouting resets the map state first, then sends the spy request with skillId equal
			// to strategyID, which is 0 here.
			setStatus_map(STATUS_MAP_无);
			//使用侦查
			C_UseSkillSpy c_useSkillSpy = new C_UseSkillSpy();
			c_useSkillSpy.teamId = teamID;
			c_useSkillSpy.spySide = side;
			c_useSkillSpy.skillId = strategyID;
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_UseSkillSpy, 10160037,new Object[]{sessionView.getSessionId(),c_useSkillSpy}, null);
			MessageManager.putClientMessage(cm);
			break;
		case 1:
			// A curKey missing from allHGrids does nothing. Checks run in order and the first
			// match wins: a non-planet grid shows -44; a planet owned by another guild shows -45;
			// a planet of the player's guild with the guild's own building ID 0 shows -46.
			if(Sta_Hegemony.isGridExist(curKey, allHGrids)){
				HegemonyGrid hg = allHGrids.get(curKey);
				if(!hg.isPlant()){
					setDialog((byte)-44);
				}else if(hg.isPlant() && hg.plant.plantData != null && hg.plant.plantData.ownerGuildId != savedata[0].userData.guildId){
					setDialog((byte)-45);
				}else if(hg.isPlant() && hg.plant.plantData != null 
						&& hg.plant.plantData.ownerGuildId == savedata[0].userData.guildId
						&& hg.isBuilding() && hg.building.buildData != null 
						&& hg.building.buildData.buildId == 0
						&& hg.building.buildData.guildId == savedata[0].userData.guildId){
					setDialog((byte)-46);
				}else{
					// Any other case sends the grid's coordinates as an S_MoveBase request. This
					// includes a planet whose plantData is null, or a planet of the player's guild
					// without such a building.
					Coordinate coordinate = new Coordinate();
					coordinate.x = Sta_Hegemony.KeytoXY(curKey)[0];
					coordinate.y = Sta_Hegemony.KeytoXY(curKey)[1];
					ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.S_MoveBase, 10160059,new Object[]{sessionView.getSessionId(),coordinate}, null);
					MessageManager.putClientMessage(cm1);
				}
			}
			break;
		}
	}
	
	/**
	 * 格子驻守
	 * @param teamID
	 */
	public void set驻守(final byte teamID,final int xIndex,final int yIndex, final byte side){
		// The station request is sent only when isCan驻守 allows it, and carries the team's blood
		// ratio at the current server time, with no callback.
		if(isCan驻守(teamID)){
			long curServerDate = GameMath.nowServerMilliisTime();
			C_RequestCellIn requestCellIn = new C_RequestCellIn();
			requestCellIn.side = side;
			requestCellIn.teamId = teamID;
			requestCellIn.realTotalBloodBili = MapBiz.getRealWBTeamTotalBili(savedata[0], teamID,curServerDate);
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_ResponseCellIn, 10160007,new Object[]{sessionView.getSessionId(),requestCellIn}, null);
			MessageManager.putClientMessage(cm);
		}
	}
	/**
	 * 格子取消驻守
	 * @param teamID
	 */
	public void set取消驻守(final byte teamID,final int xIndex,final int yIndex,final byte side){
		// The garrison refresh request goes out first, even when the cancel request is not sent.
		getMyGarrisonGridInfo();
		// The cancel request is sent only if the saved data for teamID has editStatus 1 and
		// teamState 1.
		if(savedata[0].allTeamData[teamID].editStatus == 1 && savedata[0].allTeamData[teamID].combatTeamData.teamState == 1){
			C_CellOut cellOut = new C_CellOut();
			cellOut.teamId = curBattleTeam;
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_MapCellOut, 10160013,new Object[]{sessionView.getSessionId(),cellOut}, null);
			MessageManager.putClientMessage(cm);
		}
	}
	/**
	 * 设置当前所有舰船飘着
	 */
	public void setAllShip飘着(){
		// Sprites with status 1 are left as they are; every other existing sprite is reset to
		// status 0.
		for (int i = 0; i < hSprites.length; i++) {
			if(hSprites[i] != null 
					&& hSprites[i].status != 1){
				hSprites[i].setStatus((byte)0);
			}
		}
	}
	/**
	 * 切换玩家队伍
	 * @param selCombatTeam
	 */
	public void 切换玩家队伍(byte selCombatTeam){
		// Does nothing unless the chosen team is 出征中 and no sprite is busy, as isCanChangeTeam
		// checks.
		if(Sta_Hegemony.is出征中(StaticsVariables.savedata[0], selCombatTeam) && isCanChangeTeam()){
			if(curBattleTeam != selCombatTeam){
				curBattleTeam = selCombatTeam;
				// All ships are reset before the chosen one gets status 2, so the old selection
				// drops back to 0. In the other order the new selection would be reset too.
				setAllShip飘着();
				setStatus迅速回到玩家战舰(curBattleTeam, false);
				hSprites[curBattleTeam].setStatus((byte)2);
			}else if(curBattleTeam == selCombatTeam){
				setAllShip飘着();
				// Picking the team that is already current still resets it to status 2 and
				// recentres, passing true instead of false.
				setStatus迅速回到玩家战舰(curBattleTeam, true);
				hSprites[curBattleTeam].setStatus((byte)2);
			}
		}
	}
	
	/**
	 * 判断当前是否能切换队伍
	 * @return
	 */
	public boolean isCanChangeTeam(){
		boolean z = false;
		// Only teams that are 出征中 are checked. One sprite with a status outside 0, 1, 2 and 4,
		// such as the 5 set after a move request, blocks switching.
		for (int i = 0; i < hSprites.length; i++) {
			if(hSprites[i] != null && Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte)i)){
				if(hSprites[i].status != 1 
						&& hSprites[i].status != 0
						&& hSprites[i].status != 2
						&& hSprites[i].status != 4){
					return z;
				}
			}
		}
		z = true;
		return z;
	}
	/**
	 * 根据格子Key判读是否能选中舰船
	 * @param key
	 * @return -1表示没有点到自己的舰船 (  >= 0 表示点到自己的舰船   )
	 */
	public byte selCombatTeamID(int key){
		// Returns the lowest team index whose 出征中 sprite stands on the given grid, or -1 if none
		// does.
		byte b = -1;
		for (int i = 0; i < hSprites.length; i++) {
			if(hSprites[i] != null && Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte)i) && hSprites[i].key == key){
				b = (byte)i;
				return b;
			}
		}
		return b;
	}
	/**
	 * 判断该队伍驻守条件
	 * @param teamID
	 * @return
	 */
	public boolean isCan驻守(int teamID){
		// A team may station only when its sprite exists and has status 0 or 2.
		if(hSprites[teamID] != null && (
				hSprites[teamID].status == 2
				|| hSprites[teamID].status == 0))
			return true;
		return false;
	}
	/**
	 * 判断是否可以攻打
	 * @param key
	 * @return
	 */
	public boolean isCanBeAtk(int key){
		// A grid can be attacked only if its map cell has a guild that is neither 0 nor the
		// player's guild, has state 2, and is one of the keys Sta_Hegemony.getAroudGridsKey
		// returns for the current team's grid.
		boolean z = false;
		if(Sta_Hegemony.isGridExist(key, allHGrids)){
			if(allHGrids.get(key).getMapCell() != null
					&& allHGrids.get(key).getMapCell().guildId != 0
					&& allHGrids.get(key).getMapCell().guildId != savedata[0].userData.guildId
					&& allHGrids.get(key).getMapCell().state == 2){
				if(hSprites[curBattleTeam] != null){
					int[] aroundsKeys = Sta_Hegemony.getAroudGridsKey(hSprites[curBattleTeam].key);
					for (int i = 0; i < aroundsKeys.length; i++) {
						if(key == aroundsKeys[i]){
							z = true;
							return z;
						}
					}
				}
			}
		}
		return z;
	}
	/**
	 * Only ever clears isCanPressNeiping, never sets it. A touch at or beyond curHUDArea[2].y
	 * clears it.
	 */
	public void setHUD点击外屏但是不能点击内屏(float x,float y,int pointer){
		if( y >= curHUDArea[2].y)
		{
			isCanPressNeiping = false;
		}
		// A negative result means no HUD area was hit.
		int point = getPointNum(curHUDArea, x, y, (byte)1);
		if(point >= 0){
			switch (point) {
			// Areas 11 to 18 leave the flag alone; area 21 clears it only while the defence reward
			// box can be collected; any other area clears it.
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
				
				break;
			case 21:
				if(isCanGetDefenseRewardBox){
					isCanPressNeiping = false;
				}
				break;
				
			default:
				isCanPressNeiping = false;
				break;
			}
		}	
	}
	/**
	 * 开始攻打
	 * @param isCan退格
	 */
	public void startAttack(boolean isCan退格){
		// The target is enemyTeamKey_WB, stored by releasedMapStatus when the player taps an
		// attackable grid. The retreat flag is kept in a static field of StaticsVariables.
		StaticsVariables.is退一格 = isCan退格;
		C_StartWBFight startWBFight = new C_StartWBFight();
		startWBFight.enemyMapX = Sta_Hegemony.KeytoXY(enemyTeamKey_WB)[0];
		startWBFight.enemyMapY = Sta_Hegemony.KeytoXY(enemyTeamKey_WB)[1];
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_StartWBFight, 10160021,new Object[]{sessionView.getSessionId(),startWBFight}, null);
		MessageManager.putClientMessage(cm);
	}
	
	//点击界面
	public void pressMapStatus(float x,float y,int pointer) {
		// In each direction-picking state, a press on a grid that is not one of the offered
		// direction keys cancels the pick. It shows a dialog and returns to STATUS_MAP_无. A press
		// on a valid key leaves the state, so releasedMapStatus can act on it.
		switch (status_map) {
		case STATUS_MAP_选择驻守方向://选择驻点方向
			boolean isCancel = true;
			if(garrisonSideKey != null){
				for (int i = 0; i < garrisonSideKey.length; i++) {
					if(pressKey == garrisonSideKey[i]){
						isCancel = false;
					}
				}
			}
			if(isCancel){
				// Cancelling the station direction pick also clears is选择驻守方向.
				is选择驻守方向 = false;
				setDialog((byte)-8);
				setStatus_map(STATUS_MAP_无);
			}
			break;
		case STATUS_MAP_选择建造方向://选择建筑方向
			boolean isCancelBuild = true;
			if(buildSideKey != null){
				for (int i = 0; i < buildSideKey.length; i++) {
					if(pressKey == buildSideKey[i])
						isCancelBuild = false;
				}
			}
			if(isCancelBuild){
				setDialog((byte)-33);
				setStatus_map(STATUS_MAP_无);
			}
			break;
		case STATUS_MAP_选择使用设施的格子://使用道具
			boolean isCancleOperateBuilding = true;
			if(hSprites[curBattleTeam] != null){
				int key = hSprites[curBattleTeam].key;
				if(Sta_Hegemony.isGridExist(key, allHGrids)){
					HegemonyGrid hg = allHGrids.get(key);
					// This press check needs only a building whose actionKeys contain the pressed
					// key. useBuilding also needs buildData before it does anything.
					if(hg.building!=null && hg.building.actionKeys.contains(pressKey))
						isCancleOperateBuilding = false;
				}
			}
			if(isCancleOperateBuilding){
				setDialog((byte)-38);
				setStatus_map(STATUS_MAP_无);
			}
			break;
		case STATUS_MAP_选择侦查方向://侦查方向
			boolean isCancezhencha = true;
			if(sideKey_侦查 != null){
			for (int i = 0; i < sideKey_侦查.length; i++) {
				if(pressKey == sideKey_侦查[i])
						isCancezhencha = false;
				}
			}
			if(isCancezhencha){
				setDialog((byte)-38);
				setStatus_map(STATUS_MAP_无);
			}
			break;
		}
	}
	

	/**
	 * //松开 地图
	 * @param x
	 * @param y
	 * @param pointer
	 */
	public void releasedMapStatus(float x, float y, int pointer) {
		// The released grid key comes from the screen coordinates. The direction cases below
		// compare it with pressKey, so a direction counts only when press and release fall on the
		// same grid.
		int releasekey = Sta_Hegemony.pressKey(x, y);
		switch (status_map) {
		case STATUS_MAP_按下地图:
			if(curBattleTeam>= 0 && hSprites[curBattleTeam] != null){
				switch (hSprites[curBattleTeam].status) {
				// In status 0 or 1, a tap on the current ship selects it, and a tap on another
				// team's ship switches to that team.
				case 0:     //漂浮
				case 1:
					if(releasekey == hSprites[curBattleTeam].key){
						setAllShip飘着();
						hSprites[curBattleTeam].setStatus((byte)2);
					}else if(releasekey != hSprites[curBattleTeam].key	&& selCombatTeamID(releasekey) >= 0){
						切换玩家队伍(selCombatTeamID(releasekey));
					}
					break;
				case 2:				//选择
					// Checks run in order and the first match wins. A movable visible grid is
					// tried first, so in state 0 a tap there becomes a move target and status 4,
					// even when another own team stands there.
					if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, showHGrids)
							&& showHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].combatdata.teamState == 0){
						hSprites[curBattleTeam].moveTargetGridKey = releasekey;
							hSprites[curBattleTeam].setStatus((byte)4);
					}else if(releasekey != hSprites[curBattleTeam].key
							&& hSprites[curBattleTeam].combatdata.teamState == 1
							&& selCombatTeamID(releasekey) >= 0){
						切换玩家队伍(selCombatTeamID(releasekey));
					}else if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, allHGrids)
							&& !allHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].combatdata.teamState == 0
							&& selCombatTeamID(releasekey) >= 0){
						切换玩家队伍(selCombatTeamID(releasekey));
					}else if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, showHGrids)
							&& showHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].combatdata.teamState == 1
							&& selCombatTeamID(releasekey) < 0){
						// A team in state 1 tapping an empty movable grid gets dialog -6 instead
						// of a move.
						setDialog((byte)-6);
					}else if(isCanBeAtk(releasekey)){
						// The enemy's grid key, player ID and team ID are stored for startAttack
						// before the attack dialog -11 opens.
						enemyTeamKey_WB = releasekey;
						enemyUserID_WB = allHGrids.get(releasekey).getMapCell().data.getCurPlayerId();
						enemyTeamID_WB = allHGrids.get(releasekey).getMapCell().data.getCurPlayerTeamID();
						setDialog((byte)-11);
					}
					break;
				case 4:			//选择移动路线
					// In route selection, a tap on the ship goes back to status 2, and a tap on a
					// blocked grid with no own team also goes back to 2.
					if(releasekey == hSprites[curBattleTeam].key){
						setAllShip飘着();
						hSprites[curBattleTeam].setStatus((byte)2);
					}else if(releasekey != hSprites[curBattleTeam].key
							&& hSprites[curBattleTeam].combatdata.teamState == 1
							&& selCombatTeamID(releasekey) >= 0){
						切换玩家队伍(selCombatTeamID(releasekey));
					}else if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, allHGrids)
							&& !allHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].combatdata.teamState == 0
							&& selCombatTeamID(releasekey) >= 0){
						切换玩家队伍(selCombatTeamID(releasekey));
					}else if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, allHGrids)
							&& !allHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].combatdata.teamState == 0
							&& selCombatTeamID(releasekey) < 0){
						setAllShip飘着();
						hSprites[curBattleTeam].setStatus((byte)2);
					}else if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, showHGrids)
							&& showHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].moveTargetGridKey == releasekey){
						// Moving needs two taps on the same grid. The first sets moveTargetGridKey
						// and keeps status 4; the second, matching that key, calls shipMove.
						shipMove(curBattleTeam);
					}else if(releasekey != hSprites[curBattleTeam].key
							&& Sta_Hegemony.isGridExist(releasekey, showHGrids)
							&& showHGrids.get(releasekey).isCanBeSpriteMoveTo 
							&& hSprites[curBattleTeam].moveTargetGridKey != releasekey){
						hSprites[curBattleTeam].moveTargetGridKey = releasekey;
						hSprites[curBattleTeam].setStatus((byte)4);
					}
					break;
				}
			}
			// Every tap in STATUS_MAP_按下地图 ends with setStatus_map(STATUS_MAP_无), after whichever
			// branch ran.
			setStatus_map(STATUS_MAP_无);
			break;
		case STATUS_MAP_选择建造方向://建造建筑
			if(releasekey == pressKey && curBattleTeam >= 0
					&& hSprites[curBattleTeam] != null
					&& buildSideKey != null){
				for (int i = 0; i < buildSideKey.length; i++) {
					// The index of the matched direction key becomes the side byte. The building
					// is placed at the team's own map position, with the type and cost chosen in
					// createBuildingDialog.
					if(releasekey == buildSideKey[i]){
						CombatTeam_Data ctd = hSprites[curBattleTeam].combatdata;
						createBuilding(createBuildingDialog.selBuildingIndex,ctd.map_x,ctd.map_y,(byte)i,createBuildingDialog.type_cost);
					}
				}
			}
			break;
		case STATUS_MAP_选择使用设施的格子://使用道具
			// Validation of the released grid is left to useBuilding.
			useBuilding(x, y, pointer, releasekey, operateBuildingDialog.curUseType);
			break;
		case STATUS_MAP_选择侦查方向:	//侦查
			if(releasekey == pressKey && curBattleTeam >= 0 && hSprites[curBattleTeam] != null &&  sideKey_侦查 != null){
				for (int i = 0; i < sideKey_侦查.length; i++) {
					// As with building, the matched index is used as the scouting side, sent for
					// the current team from its own grid.
					if(releasekey == sideKey_侦查[i])	{
						useStrategy((byte)0,(byte)i,hSprites[curBattleTeam].key, curBattleTeam);
					}
				}
			}
			break;
		}
	}
	
	/**
	 * //移动地图
	 */
	public void moveMapStatus(float x, float y, int pointer){
		
	}

	/**
	 * 按下中屏大地图
	 * @param x
	 * @param y
	 */
	public void pressHUDMapStatus(float x, float y, int pointer) {
		switch (status_map) {
		// From idle, the press point and time are recorded and the map enters the pressed state,
		// which moveHUDMapStatus may turn into a drag.
		case STATUS_MAP_无:
			pressX = x;
			pressY = y;
			pressTime = GameMath.nowTimeMillis();
			setStatus_map(STATUS_MAP_按下地图);
			break;
		// A press during a fling stops it by zeroing speed_Map. It also sets the drag base to the
		// current camera, so a following drag continues from where the fling stopped.
		case STATUS_MAP_地图自动滑动:
			pressTime = GameMath.nowTimeMillis();
			setStatus_map(STATUS_MAP_按下地图);		//按压
			speed_Map = 0;
			releasedX = hCameraX;
			releasedY = hCameraY;
			pressX = x;
			pressY = y;
			pressTime = GameMath.nowTimeMillis();
			break;
		}
	}
	
	/**
	 * 松开 中屏大地图
	 * @param
	 * @param
	 */
	public void releasedHUDMapStatus(float x, float y, int pointer) {
		// A fling starts only if the last drag event came within 20 ms of release; otherwise the
		// map just stops. The divisor uses integer math: a 500 ms press gives 500*30/1000 = 15, so
		// a 300 px drag gives speed 20. Presses under 34 ms count as 1.
		switch (status_map) {
		case STATUS_MAP_滑动地图:   
			// The camera position where the finger lifted becomes the base for the next drag.
			releasedX = hCameraX;
			releasedY = hCameraY;
			releasedTime = GameMath.nowTimeMillis();
			// pressX and pressY were reset by moveHUDMapStatus to the first point past the dead
			// zone, so the distance runs from there to the release point.
			float dis = GameMath.GetDistance(pressX, pressY, x, y);
			int time = (int)(releasedTime - pressTime);
			if(releasedTime - moveTime <= 20){	//滑动惯性
				float speed = dis / Math.max(time * 30 / 1000, 1);
				speed = Math.abs(speed);
				if(speed >= 80f)
					speed = 80f;
				speed_Map = speed;
				// The fling direction runs from the oldest point still kept in lastMoveXY to the
				// release point. It follows the last few moves rather than the whole drag.
				rotaSpeed_Map = GameMath.getAngel(lastMoveXY[0][0], lastMoveXY[0][1], x, y);
				setStatus_map(STATUS_MAP_地图自动滑动);
			}else{
				setStatus_map(STATUS_MAP_无);
			}
			break;
		}
	}

	/**
	 * 移动中屏大地图
	 * @param x
	 * @param y
	 * @param pointer
	 */
	public void moveHUDMapStatus(float x, float y, int pointer) {
		switch (status_map) {
		case STATUS_MAP_按下地图:
			// Moves within 5 px of the press point, or any move while the little map is being
			// dragged, are ignored, so a small jitter still ends as a tap.
			if(GameMath.bInCircle(x, y, pressX, pressY, 5) || isMovingLittleMap){	
				return;
			}else {
				// The press point is re-anchored to the point where the drag starts, so the offset
				// begins at zero and the camera does not jump by the dead-zone distance.
				pressX = x;
				pressY = y;
				clearLastMoveXY();
				addLastMoveXY(x, y);
		setStatus_map(STATUS_MAP_滑动地图);		
			}	
		break;
		case STATUS_MAP_滑动地图:
			// moveTime feeds the 20 ms fling check in releasedHUDMapStatus.
			moveTime = GameMath.nowTimeMillis();
			// The camera is the drag base plus the press point minus the finger. Dragging 100 px
			// to the right lowers hCameraX by 100, so the map follows the finger.
			hCameraX = pressX - x;
			hCameraX += releasedX;
			hCameraY = pressY - y;
			hCameraY += releasedY;
			addLastMoveXY(x, y);
			// Clamping after each move keeps the drag from pushing the camera past the map edge.
			cameratoSide();
			break;
		}
	}
}
