/*
 * Turns one hexagonal cell of the world-battle map into something that can be updated, drawn and
 * tested for movement, on top of a MapCell that server data fills in. The constructor and init()
 * store the cell, pick a cloud frame, work out the map key and screen position, and then build the
 * aerolite, plant and building attachments. setBaseMapCell() rewrites the cell from base info.
 * run() is driven by the global tick counter StaticsVariables.AllTime: it refreshes plant and
 * building data, the border colour, and the remaining-time array on fixed tick phases. The paint
 * and draw methods read that state, together with the static sprite array and grid maps in
 * UI_WorldBattle_Map, to draw overlays, minimap pixels, borders and move lines. isCanMove and
 * isCanMoveOver use the same shared state to decide which cells path-finding may use.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Stone_Def;
import com.brivavan.worldbattle.MapCell;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.utils.GameMath;

public class HegemonyGrid {
    /**
     * Holds the cell data that every other member reads. setMapCell() replaces it only with a
     * non-null cell, so after construction it is never null through that path.
     */
    public MapCell curMapCell = new MapCell();
    /**
     * A single static sprite set shared by every grid. Its actions are used by index: 0 base
     * frame, 1 edge pieces, 2 corner pieces, 3 move-line pieces, 8 fog clouds, 9 radar rings, 10
     * tile fill and 11 health bar.
     */
    public static Playerr curImg = new Playerr(Sys.spriteRoot +"UI_zhengba",
            true, true, false);
    /**
     * Screen position of the cell centre, taken from Sta_Hegemony.setXY in initXY() and
     * setBaseMapCell(). It is used both for culling and as the anchor for every draw call.
     */
    public float x;
    public float y;
    public HegemonyGrid_Aerolite aerolite = null;
    public HegemonyGrid_Plant plant = null;
    public HegemonyGrid_Building building = null;

    public int imgIndex_云;
    /**
     * Minimap pixel images: a 2x2 block for the little map and a 6x6 block for the middle map.
     * Each is repainted in full by its draw*Mapcolor method.
     */
    public Pixmap littleMapColor = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
    public Pixmap middleMapColor = new Pixmap(6, 6, Pixmap.Format.RGBA8888);
    /**
     * The last colour chosen for each minimap, in ARGB. It starts at -1 so that the first chosen
     * colour always counts as a change.
     */
    public int curMapColor = -1;
    public int curMapColor2 = -1;
    /**
     * Only ever set to true inside this class. It is set when a recolour gives a new value, so a
     * consumer can tell that the minimap needs rebuilding.
     */
    public boolean isLittleMapColorChange = true;
    public boolean isMiddleMapColorChange = true;
    /**
     * Scratch buffer that setColor() fills with red, green, blue and alpha in the range 0 to 1. It
     * is overwritten on every call, so each value must be read before the next setColor.
     */
    public float[] rgba = new float[4];

    /**
     * Set from outside; drawMoveGrid only draws the tile highlight and its outline when this flag
     * is true.
     */
    public boolean isCanBeSpriteMoveTo = false;
    /**
     * Key of the previous cell on the current move line. drawMoveLine draws the segment from that
     * cell to this one, and the value stays 0 until addMoveLineGrid is called.
     */
    public int lastMoveLineGridKey = 0;
    public int key;

    /**
     * Visibility state. 0 draws fog in draw战争迷雾, and 3 marks a cell known to be the player's own
     * guild (set in setBaseMapCell). Guild colours on the little map and the middle map, and
     * isCanUpdateInfo(), all require 3.
     */
    public byte showStatus = 0;
    public int lastLittleMapColor;
    public int lastMiddleMapColor;
    /**
     * Guild and colour index used for borders and minimap tint. runKuangColor fills them from the
     * plant owner, then the building guild, then the cell itself, and -1 means no colour yet.
     */
    public int kuangColorID = -1;
    public long kuangGuildId;
    public boolean isMyGuild,isMyGuildCanSee1,isMyGuildCanSee2;
    public int imgIndex_建筑 = 0;
    /**
     * Remaining time for the current capture, repair or build. Index 0 is shown as hours and index
     * 1 as minutes. All three are reset to -1 each time it is recomputed, and -1 means nothing to
     * show.
     */
    public int remainTime[] = new int[3];

    public boolean isCanUpdateInfo;

    /**
     * Builds a cell from grid indices alone; its server fields stay at MapCell defaults until
     * setBaseMapCell or init is called with real data.
     */
    public HegemonyGrid(int xIndex, int yIndex) {
        curMapCell = new MapCell();
        curMapCell.x = xIndex;
        curMapCell.y = yIndex;
        init(curMapCell);
    }

    public void init(MapCell mapCell) {
        // The cell must be stored first, because initImage and initProp both read its coordinates.
        setMapCell(mapCell);
        initImage();
        initProp(mapCell);
    }

    public void initImage() {
        // Picks a fog cloud frame from the coordinates, skipping frame 0. For example, x=3 and y=4
        // give 3+4+12=19; if action 8 had 5 frames, the result would be 19 % 4 + 1 = 4. The result
        // always lies in 1 to frames-1.
        imgIndex_云 = Math.abs(getMapCell().x + getMapCell().y + getMapCell().x * getMapCell().y)
                % (curImg.getAction(8).frames.length - 1) + 1;
    }

    public void initProp(MapCell mapCell) {
        setMapCell(mapCell);
        // The key and position have to exist first, because initPlant and initBuilding both look
        // up by key.
        initXY();

       initAerolite();
       initPlant();
       initBuilding();
    }

    public void initXY() {
        if (getMapCell() != null) {
            // setXY is called twice to get x and then y, and each call computes the same pair from
            // the same indices.
            key = Sta_Hegemony.XYtoKey(getMapCell().x, getMapCell().y);
            x = Sta_Hegemony.setXY(getMapCell().x, getMapCell().y)[0];
            y = Sta_Hegemony.setXY(getMapCell().x, getMapCell().y)[1];
        }
    }

    public void setMapCell(MapCell mapCell) {
        if (mapCell != null) {
            this.curMapCell = mapCell;
        }
    }

    public void setBaseMapCell(int Cellid, int X, int Y, byte color, byte state, long guildId) {
        if (getMapCell() != null) {
            // A changed cell id, or the first full base-info fetch (flag value 1), lets the detail
            // info be refreshed. isCanUpdateInfo() still also needs showStatus 3.
            if (getMapCell().cellId != Cellid) {
                isCanUpdateInfo = true;
            }
            if (InterstellarCover.worldBattle_Map.isFirstGetAllGridsBaseInfo == 1) {
                isCanUpdateInfo = true;
            }
            getMapCell().cellId = Cellid;
            getMapCell().x = X;
            getMapCell().y = Y;
            key = Sta_Hegemony.XYtoKey(getMapCell().x, getMapCell().y);
            x = Sta_Hegemony.setXY(getMapCell().x, getMapCell().y)[0];
            y = Sta_Hegemony.setXY(getMapCell().x, getMapCell().y)[1];
            getMapCell().color = color;
            getMapCell().state = state;
            getMapCell().guildId = guildId;
            // The own-guild flags are only ever raised here. A cell whose guild differs leaves
            // showStatus and isMyGuild as they were.
            if (getMapCell().guildId == StaticsVariables.savedata[0].userData.guildId) {
                showStatus = 3;
                isMyGuild = true;
            }
        }
    }

    public MapCell getMapCell() {
        return curMapCell;
    }

    public void initAerolite() {
        // Linear scan over the stone table. The first entry whose map coordinates match gives this
        // cell an aerolite; if none match, aerolite stays null.
        for (int i = 0; i < WorldBattle_Stone_Def.datas.length; i++) {
            if (getMapCell().x == WorldBattle_Stone_Def.datas[i].MapX
                    && getMapCell().y == WorldBattle_Stone_Def.datas[i].MapY) {
                // For example, x=3 and y=4 with a 3-frame stone action give 7 % 3 = 1. Math.abs
                // keeps the index non-negative for negative coordinates.
                int imgIndex_Meteorite = Math.abs(getMapCell().x + getMapCell().y)
                        % (HegemonyGrid_Aerolite.stoneImg.getAction(0).frames.length);
                aerolite = new HegemonyGrid_Aerolite(imgIndex_Meteorite);
                break;
            }
        }
    }

    public void initPlant() {
        // A plant exists only where the plant table has an entry for this key. Its data comes from
        // the cell and may still be null at this point.
        if (WorldBattle_Plant_Def.getPlantInfo(key) != null && getMapCell() != null) {
            plant = new HegemonyGrid_Plant(key, getMapCell().plantData, key);
        }
    }

    public void initBuilding() {
        // A new building object is made on every call while build data exists, and it is cleared
        // when the data is gone. runBuilding relies on this to follow server changes.
        if (getMapCell().buildData != null) {
            building = new HegemonyGrid_Building(key, getMapCell().buildData);
        } else if (getMapCell().buildData == null) {
            building = null;
        }
    }

    public boolean isAerolite() {
        return aerolite != null;
    }

    public boolean isPlant() {
        return plant != null;
    }

    public boolean isBuilding() {
        return building != null;
    }

    /**
     * Compares the cell guild with the saved user's guild id. Unlike isMyGuild, it is re-evaluated
     * on each call.
     */
    public boolean isMyGuildGrid() {
        return getMapCell() != null
                && getMapCell().guildId == StaticsVariables.savedata[0].userData.guildId;
    }

    public boolean isCanUpdateInfo() {
        // Both conditions must hold: a pending update flag and a cell marked as the player's own
        // guild.
        return isCanUpdateInfo && showStatus == 3;
    }

    public boolean is有人驻守() {
        // State 3 also shows the in-battle label in draw正在战斗, so a battle still counts as a
        // garrison here.
        return getMapCell().state == 2 || getMapCell().state == 3;
    }

    // 判断这个区域能否移动自动寻路 不能移动的情况：
    // 1是否有陨星
    // 2这个格子有别的公会的人驻守
    // 3这个格子上有出征中并停下的兵船
    public boolean isCanMove() {
        // Rules are checked cheapest first; the first blocking rule returns false.
        if (isAerolite()) {
            return false;
        }
        // 别人在泊船的地方无法行驶
        if (getMapCell().data != null && getMapCell().data.curPlayerId != 0
                && getMapCell().guildId != StaticsVariables.savedata[0].userData.guildId
                && is有人驻守()) {
            return false;
        }
        if (UI_WorldBattle_Map.hSprites != null) {

            for (int k = 0; k < UI_WorldBattle_Map.hSprites.length; k++) {
                // A sprite slot blocks this cell only when that team is on an expedition, stands
                // on this key, and has teamState 0. Empty slots are skipped.
                if (UI_WorldBattle_Map.hSprites[k] != null
                        && Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte) k)
                        && UI_WorldBattle_Map.hSprites[k].key == key
                        && UI_WorldBattle_Map.hSprites[k].combatdata.teamState == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    // 判断这个区域能否移动Over后 不能移动的情况：

    // 1是否有陨星
    // 2这个格子有别的公会的人驻守
    // 3这个格子上有出征中并停下的兵船
    // 4它周围的格子有别的军团的人驻守
    public boolean isCanMoveOver() {
        // Repeats the three isCanMove checks and then adds the check on the surrounding cells.
        if (isAerolite()) {
            return false;
        }
        // 别人在泊船的地方无法行驶
        if (getMapCell().data != null && getMapCell().data.curPlayerId != 0
                && getMapCell().guildId != StaticsVariables.savedata[0].userData.guildId
                && is有人驻守()) {
            return false;
        }
        if (UI_WorldBattle_Map.hSprites != null) {
            for (int k = 0; k < UI_WorldBattle_Map.hSprites.length; k++) {
                if (UI_WorldBattle_Map.hSprites[k] != null
                        && Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte) k)
                        && UI_WorldBattle_Map.hSprites[k].key == key
                        && UI_WorldBattle_Map.hSprites[k].combatdata.teamState == 0) {
                    return false;
                }
            }
        }
        // Neighbour keys missing from allHGrids are skipped, so edge cells are judged only on the
        // neighbours that exist. The guild comparison here uses the legion id, not the saved user
        // guild id used above.
        int[] aroundKey = Sta_Hegemony.getAroudGridsKey(key);
        for (int k = 0; k < aroundKey.length; k++) {
            if (Sta_Hegemony.isGridExist(aroundKey[k], UI_WorldBattle_Map.allHGrids)) {
                HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(aroundKey[k]);
                if (hg.is有人驻守() && hg.getMapCell() != null
                        && hg.getMapCell().guildId != StaticsVariables.mylegion.id) {
                    return false;
                }
            }
        }
        return true;
    }

    public void addMoveLineGrid(int lastGridKey) {
        // Only stores the link; drawMoveLine reads it when the line is painted.
        lastMoveLineGridKey = lastGridKey;
    }

    public boolean isInline() {
        // Reads the sprite of the currently selected team. The cell counts as on the line when its
        // key appears anywhere in that sprite's movelineKey list.
        HegemonySprite curSprite = UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam];
        if (curSprite != null && curSprite.movelineKey != null) {
            for (int j = 0; j < curSprite.movelineKey.size(); j++) {
                if (curSprite.movelineKey.get(j) == key) {
                    return true;
                }
            }
        }
        return false;
    }

    public void run() {
        // Each sub-step is gated by its own tick phase or presence check, so calling run() every
        // frame does only part of the work on any single tick.
        runAerolite();
        runPlant();
        runBuilding();
        runKuangColor();
        run正在破坏();
    }

    public void runAerolite() {
        if (isAerolite()) {
            aerolite.run();
        }
    }

    public void runPlant() {
        // On tick phase 5 of 15, and only for cells within 200 units of the screen, the plant is
        // pointed at the cell's current plant data. Plants further off screen keep their older
        // data until the next refresh.
        if (StaticsVariables.AllTime % 15 == 5) {
            if (!StaticsVariables.isOutHScreen(x, y, 200)) {
                if (plant != null) {
                    plant.plantData = getMapCell().plantData;
                }
            }
        }

        if (isPlant()) {
            plant.run();
        }
    }

    public void runBuilding() {
        // On tick phase 1 of 15 the building is rebuilt from the cell's build data, so a building
        // added or removed on the server appears or vanishes within 15 ticks.
        if (StaticsVariables.AllTime % 15 == 1) {
            initBuilding();
        }
        if (isBuilding()) {
            building.run();
        }
    }

    private void runKuangColor() {
        // Runs only on tick phase 3 of 6; on other ticks it leaves the last values in place, even
        // when called from the minimap painters.
        if (StaticsVariables.AllTime % 6 == 3) {
            if (getMapCell() != null) {
                kuangGuildId = getMapCell().guildId;
                kuangColorID = getMapCell().color;
                // Priority order is: a plant owner with a non-zero guild id, then a building guild
                // with a non-zero id, then the cell's own guild and colour.
                if (getMapCell().plantData != null
                        && getMapCell().plantData.ownerGuildId != 0) {
                    kuangGuildId = getMapCell().plantData.ownerGuildId;
                    kuangColorID = getMapCell().plantData.ownerGuildIconColor;
                } else if (getMapCell().buildData != null
                        && getMapCell().buildData.guildId != 0) {
                    kuangGuildId = getMapCell().buildData.guildId;
                    kuangColorID = getMapCell().buildData.guildColor;
                }
            }
        }

    }

    private void run正在破坏() {
        // The array is cleared first so that a garrison matching none of the branches leaves every
        // slot at -1.
        for (int i = 0; i < remainTime.length; i++) {
            remainTime[i] = -1;
        }
        if (is有人驻守() && getMapCell() != null && getMapCell().data != null) {
            // The capture speed multiplier comes from the garrison's total combat power. See
            // get攻占速度倍数 for the range.
            int atkSpeed = get攻占速度倍数(getMapCell().data.curAllTeamCombat);

            if (isPlant() && plant.plantData != null
                    && !plant.plantData.ownerGuildName.equals(getMapCell().data.curGuildName)) {
                // Capturing an enemy plant divides by an extra 2 compared with the repair
                // branches. For example, ownerHP 300 and speed 3 give 300*3600=1080000, /3=360000,
                // /2=180000, /10=18000, *1000=18000000. All of this is int arithmetic, truncated
                // at each division.
                remainTime = GameMath.tra_Time2(plant.plantData.ownerHP * 3600
                        / atkSpeed / 2 / 10 * 1000);

            } else if (isPlant() && plant.plantData != null
                    && plant.plantData.ownerGuildName.equals(getMapCell().data.curGuildName)
                    && isBuilding()
                    && building.buildData != null
                    && building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)
                    && WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP
                    + WorldBattle_Plant_Def.plantInfos.get(key).PlantHP > plant.plantData.ownerHP) {
                // Repairing an own plant that also has an own building uses the combined maximum,
                // plant HP plus building HP, minus the plant's current HP. For example,
                // 1000+500-900 gives a deficit of 600.
                int i = WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP;
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Plant_Def.plantInfos.get(key).PlantHP
                                + i - plant.plantData.ownerHP) * 3600 / atkSpeed
                                / 1 / 10 * 1000);
            } else if (isPlant() && plant.plantData != null
                    && plant.plantData.ownerGuildName.equals(getMapCell().data.curGuildName)
                    && WorldBattle_Plant_Def.plantInfos.get(key).PlantHP > plant.plantData.ownerHP) {
                // A plant-only repair uses the plant table maximum minus the current HP, at the
                // full rate with no extra halving.
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Plant_Def.plantInfos.get(key).PlantHP
                                - plant.plantData.ownerHP) * 3600 / atkSpeed
                                / 1 / 10 * 1000);

            } else if (isBuilding() && building.buildData != null
                    && !building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)) {
                // Destroying an enemy building uses its current HP at the halved rate, like the
                // plant capture branch.
                remainTime = GameMath.tra_Time2(building.buildData.curHp * 3600
                        / atkSpeed / 2 / 10 * 1000);

            } else if (isBuilding() && building.buildData != null
                    && building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)
                    && building.buildData.isFinished()
                    && WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP > building.buildData.curHp) {
                // A finished own building is repaired from its current HP up to the table maximum;
                // an unfinished one uses the same formula in the last branch.
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP - building.buildData.curHp)
                                * 3600 / atkSpeed / 1 / 10 * 1000);
            } else if (isBuilding() && building.buildData != null
                    && building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)
                    && !building.buildData.isFinished()) {
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP - building.buildData.curHp)
                                * 3600 / atkSpeed / 1 / 10 * 1000);
            }
        }

    }

    public void addPoint() {
        // Marker 0 is added only for a building of the player's guild whose build id is 0, and it
        // is drawn in the legion icon colour.
        if (getMapCell() != null && getMapCell().buildData != null
                && getMapCell().buildData.guildId == StaticsVariables.savedata[0].userData.guildId
                && getMapCell().buildData.buildId == 0) {
            MapPoint.addPoint((byte) (0), key, StaticsVariables.mylegion.iconColor);
        }
        // Plant levels 4 and 5 get markers 4 and 5 in the current border colour. Other levels add
        // no level marker.
        if (isPlant() && WorldBattle_Plant_Def.getPlantInfo(key).PlantLv == 4) {
            MapPoint.addPoint((byte) (4), key, kuangColorID);
        }
        if (isPlant() && WorldBattle_Plant_Def.getPlantInfo(key).PlantLv == 5) {
            MapPoint.addPoint((byte) (5), key, kuangColorID);
        }
        if (isPlant()) {
            // Refreshes the plant data directly from the cell, without the tick gate used in
            // runPlant.
            plant.plantData = getMapCell().plantData;
            if (plant.plantData != null
                    && plant.plantData.ownerGuildId == StaticsVariables.mylegion.id
                    && plant.plantData.ownerGuildId != 0) {
                MapPoint.addPoint((byte) (10), key, StaticsVariables.mylegion.iconColor);
            }
        }
        // Marker 11 marks a cell garrisoned by the player's own legion.
        if (is有人驻守() && getMapCell() != null
                && getMapCell().guildId == StaticsVariables.mylegion.id) {
            MapPoint.addPoint((byte) 11, key, StaticsVariables.mylegion.iconColor);
        }

    }

    public void drawLittleMapcolor() {
        // This only changes the border values on tick phase 3, so the colour below may come from
        // an earlier tick.
        runKuangColor();
        if (littleMapColor != null) {
            lastLittleMapColor = curMapColor;

            // A guild colour is used only when it is known and the cell is marked own-guild
            // (status 3); otherwise the fixed fallback colour is used.
            if (kuangColorID >= 0 && showStatus == 3) {
                curMapColor = AllUI.SELCOLOR[kuangColorID];
            } else {
                curMapColor = 0xff282828;
            }
            if (aerolite != null) {
                curMapColor = 0xff888888;
            }
            // Later checks override earlier ones. An aerolite, a plant without data, or an unowned
            // plant all force the neutral colour, and only an owned plant keeps the guild colour.
            if (isPlant() && plant.plantData == null) {
                curMapColor = 0xff888888;
            } else {
                if (isPlant()
                        && plant.plantData != null
                        && plant.plantData.ownerGuildId == 0) {
                    curMapColor = 0xff888888;
                }
            }
            setColor(curMapColor);
            // The alpha channel from setColor is ignored and the pixel is painted fully opaque.
            littleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
            littleMapColor.fillRectangle(0, 0, 2, 2);
            if (lastLittleMapColor != curMapColor) {
                isLittleMapColorChange = true;
            }
            // Called on every minimap recolour, so the markers are added again each time.
            addPoint();
        }
    }

    public void drawMiddleMapcolor() {
        runKuangColor();
        if (middleMapColor != null) {
            lastMiddleMapColor = curMapColor2;
            if (kuangColorID >= 0 && showStatus == 3) {
                curMapColor2 = AllUI.SELCOLOR[kuangColorID];
            } else {
                curMapColor2 = 0xff282828;
            }
            if (aerolite != null) {
                curMapColor2 = 0xff888888;
            }
            // On the middle map every plant cell gets the neutral outer colour. Ownership is shown
            // instead by the inner 4x4 square, painted at offset 1 inside the 6x6 block.
            if (isPlant()) {
                curMapColor2 = 0xff888888;
            }
            setColor(curMapColor2);
            middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
            middleMapColor.fillRectangle(0, 0, 6, 6);
            if (isPlant()
                    && plant.plantData != null
                    && plant.plantData.ownerGuildId != 0
                    && kuangColorID >= 0) {
                int plantGuildColor = AllUI.SELCOLOR[kuangColorID];
                setColor(plantGuildColor);
                middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
                middleMapColor.fillRectangle(1, 1, 4, 4);
            } else if (isPlant()
                    && (plant.plantData == null || (plant.plantData != null
                    && plant.plantData.ownerGuildId == 0))) {
                // setColor gives zero red, green and blue here, and the pixmap alpha is forced to
                // 1f, so the inner square is painted opaque rather than transparent.
                int plantGuildColor = 0x00000000;
                setColor(plantGuildColor);
                middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
                middleMapColor.fillRectangle(1, 1, 4, 4);
            }
            if (lastMiddleMapColor != curMapColor2) {
                isMiddleMapColorChange = true;
            }
            addPoint();
        }
    }

    public void drawMiddleMapcolor2() {
        runKuangColor();
        if (middleMapColor != null) {
            lastMiddleMapColor = curMapColor2;
            // Unlike drawMiddleMapcolor, the outer colour ignores the guild and showStatus and
            // starts from the fallback colour. The plant inner square still shows the owner
            // colour.
            curMapColor2 = 0xff282828;
            if (aerolite != null) {
                curMapColor2 = 0xff888888;
            }
            if (isPlant()) {
                curMapColor2 = 0xff888888;
            }
            setColor(curMapColor2);
            middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
            middleMapColor.fillRectangle(0, 0, 6, 6);
            if (isPlant()
                    && plant.plantData != null
                    && plant.plantData.ownerGuildId != 0
                    && kuangColorID >= 0) {
                int plantGuildColor = AllUI.SELCOLOR[kuangColorID];
                setColor(plantGuildColor);
                middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
                middleMapColor.fillRectangle(1, 1, 4, 4);
            } else if (isPlant()
                    && (plant.plantData == null || (plant.plantData != null
                    && plant.plantData.ownerGuildId == 0))) {
                int plantGuildColor = 0x00000000;
                setColor(plantGuildColor);
                middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
                middleMapColor.fillRectangle(1, 1, 4, 4);
            }
            if (lastMiddleMapColor != curMapColor2) {
                isMiddleMapColorChange = true;
            }
            addPoint();
        }
    }

    public void drawMiddleMapcolor3() {
        runKuangColor();
        if (middleMapColor != null) {
            lastMiddleMapColor = curMapColor2;
            // Runs the same steps as drawMiddleMapcolor2.
            curMapColor2 = 0xff282828;
            if (aerolite != null) {
                curMapColor2 = 0xff888888;
            }
            if (isPlant()) {
                curMapColor2 = 0xff888888;
            }
            setColor(curMapColor2);
            middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
            middleMapColor.fillRectangle(0, 0, 6, 6);
            if (isPlant()
                    && plant.plantData != null
                    && plant.plantData.ownerGuildId != 0
                    && kuangColorID >= 0) {
                int plantGuildColor = AllUI.SELCOLOR[kuangColorID];
                setColor(plantGuildColor);
                middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
                middleMapColor.fillRectangle(1, 1, 4, 4);
            } else if (isPlant()
                    && (plant.plantData == null || (plant.plantData != null
                    && plant.plantData.ownerGuildId == 0))) {
                int plantGuildColor = 0x00000000;
                setColor(plantGuildColor);
                middleMapColor.setColor(rgba[0], rgba[1], rgba[2], 1f);
                middleMapColor.fillRectangle(1, 1, 4, 4);
            }
            if (lastMiddleMapColor != curMapColor2) {
                isMiddleMapColorChange = true;
            }
            addPoint();
        }
    }

    public void paint(Graphics g) {
        // Cells more than 200 units outside the screen are skipped. Only these three overlays are
        // drawn here; the other draw methods are public and are not called from paint.
        if (StaticsVariables.isOutHScreen(x, y, 200)) {
            return;
        }
        draw正在战斗(g);
        draw正在破坏(g);
        drawMoveLine(g);
    }

    public void draw底框(Graphics g) {
        // The base frame is drawn at quarter opacity, and the alpha is put back to 1 afterwards.
        g.setAlpha(0.25f);
        curImg.getAction(0).getFrameId(0).paintFrame(g, x, y, 0, true, 1f, 1f);
        g.setAlpha(1.0f);
    }

    public void drawAerolite(Graphics g, float XX, float YY) {
        if (isAerolite()) {
            aerolite.paint(g, XX, YY);
        }
    }

    public boolean drawPlant(Graphics g, float XX, float YY) {
        if (isPlant()) {
            plant.paint(g, XX, YY);
            return true;
        }
        return false;
    }

    public void drawBuliding(Graphics g, float XX, float YY) {
        if (isBuilding()) {
            building.paint(g, XX, YY);
        }
    }

    public void drawMoveGrid(Graphics g, float alpha) {
        // Draws only when the selected team's sprite exists, shows move grids, and this cell is a
        // move target.
        if (UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam] != null
                && UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam]
                .isShowMoveGrid() && isCanBeSpriteMoveTo) {
            // 绘制平铺图标
            g.setAlpha(alpha / 2.0f);
            curImg.getAction(10).getFrameId(0).paintFrame(g, x, y, 0, false, 1f, 1f);
            g.setAlpha(alpha * 2.0f);
            // 利用内置框绘制连接线
            int[] aroundKeys = Sta_Hegemony.getAroudGridsKey(key);

            // Walks the neighbours in ring order, with the last one wrapping to index 0. A
            // neighbour that is not a target gets either a connecting corner piece or a plain
            // edge, so only the outer boundary of the reachable area is outlined.
            for (int k = 0; k < aroundKeys.length; k++) {
                int curk = k;
                int nextK = k + 1;
                if (k >= aroundKeys.length - 1) {
                    nextK = 0;
                }

                // Looks only in showHGrids, so a neighbour that is not currently shown counts the
                // same as one that cannot be reached.
                HegemonyGrid grid = UI_WorldBattle_Map.showHGrids.get(aroundKeys[curk]);

                if (grid == null || !grid.isCanBeSpriteMoveTo) {
                    HegemonyGrid nextGrid = UI_WorldBattle_Map.showHGrids.get(aroundKeys[nextK]);
                    if (nextGrid != null && nextGrid.isCanBeSpriteMoveTo) {
                        if (nextGrid.isCanBeSpriteMoveTo) {
                            // The corner piece is drawn at the neighbour's own position. Its frame
                            // index is rotated by two, so k=5 uses frame (5+2)%6=1.
                            int curIndexX = Sta_Hegemony.KeytoXY(aroundKeys[curk])[0];
                            int curIndexY = Sta_Hegemony.KeytoXY(aroundKeys[curk])[1];
                            float xxx = Sta_Hegemony.setXY(curIndexX, curIndexY)[0];
                            float yyy = Sta_Hegemony.setXY(curIndexX, curIndexY)[1];
                            curImg.getAction(2).getFrameId((curk + 2) % 6)
                                    .paintFrame(g, xxx, yyy, 0, false, 1f, 1f);
                        }
                    } else {
                        // Edge frame k is drawn at this cell, one frame per neighbour direction.
                        curImg.getAction(1).getFrameId(curk)
                                .paintFrame(g, x, y, 0, false, 1f, 1f);
                    }
                }
            }
        }
    }

    public void drawColor(Graphics g) {
        // Outlines a guild territory. For each neighbour owned by a different guild, it draws an
        // edge, or a corner piece when the next neighbour in the ring shares this cell's guild.
        int[] aroundKeys = Sta_Hegemony.getAroudGridsKey(key);
        for (int k = 0; k < aroundKeys.length; k++) {
            int curk = k;
            int nextK = k + 1;
            if (k >= aroundKeys.length - 1) {
                nextK = 0;
            }
            // Nothing is drawn for cells with guild id 0 or no colour index yet.
            if (kuangGuildId != 0 && kuangColorID >= 0) {
                g.setColor(AllUI.SELCOLOR[kuangColorID]);
                // A very faint tint fill is drawn inside the loop, so it is painted once per
                // neighbour.
                g.setAlpha(0.05f);
                curImg.getAction(10).getFrameId(0).paintFrame(g, x, y, 0, false, 1f, 1f);
                g.setColor(-1);
                int[] tile = Sta_Hegemony.KeytoXY(aroundKeys[curk]);
                if (kuangColorID >= 0) {
                    HegemonyGrid grid = UI_WorldBattle_Map.showHGrids.get(aroundKeys[curk]);
                    if (grid == null || kuangGuildId != grid.kuangGuildId) {
                        HegemonyGrid nextGrid = UI_WorldBattle_Map.showHGrids
                                .get(aroundKeys[nextK]);
                        if (nextGrid == null
                                || (nextGrid != null && kuangGuildId != nextGrid.kuangGuildId)) {

                            // Edge pieces use the second colour table at 0.8 alpha, and the tint
                            // is cleared to -1 (every ARGB bit set) afterwards.
                            g.setColor(AllUI.SELCOLOR2[kuangColorID], 0.8f);
                            curImg.getAction(1).getFrameId(curk)
                                    .paintFrame(g, x, y, 0, false, 1f, 1f);
                            g.setColor(-1);
                        } else if (nextGrid != null
                                && kuangGuildId == nextGrid.kuangGuildId) {
                            if (kuangGuildId == nextGrid.kuangGuildId) {
                                int curIndexX = tile[0];
                                int curIndexY = tile[1];
                                float xxx = Sta_Hegemony
                                        .setXY(curIndexX, curIndexY)[0];
                                float yyy = Sta_Hegemony
                                        .setXY(curIndexX, curIndexY)[1];
                                g.setColor(AllUI.SELCOLOR2[kuangColorID], 0.8f);
                                curImg.getAction(2).getFrameId((curk + 2) % 6)
                                        .paintFrame(g, xxx, yyy, 0, false, 1f, 1f);
                                g.setColor(-1);
                            }
                        }
                    }
                }

            }

        }
    }

    public void drawMoveLine(Graphics g) {

        // The line is drawn only for cells on the selected team's current move line.
        if (UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam] != null
                && UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam]
                .isShowMoveLine() && isInline()) {
            // The previous cell must be among the shown grids; otherwise this segment is skipped.
            if (Sta_Hegemony.isGridExist(lastMoveLineGridKey, UI_WorldBattle_Map.showHGrids)) {
                HegemonyGrid lastGrid = UI_WorldBattle_Map.showHGrids.get(lastMoveLineGridKey);

                // The segment piece is drawn at the previous cell, rotated to face this cell. The
                // end piece is then drawn unrotated here.
                float rota = GameMath.getAngel(lastGrid.x, lastGrid.y, x, y);
                curImg.getAction(3).getFrameId(1)
                        .paintFrame(g, lastGrid.x, lastGrid.y, rota, true, 1f, 1f);
                curImg.getAction(3).getFrameId(0).paintFrame(g, x, y, 0, true, 1f, 1f);
            }
        }
    }

    public void draw驻守战舰底部雷达(Graphics g) {
        if (is有人驻守() && getMapCell().data != null) {
            int zhen0 = 0;
            int zhen1 = 1;
            // Frames 0 and 1 are used for the player's own legion and frames 2 and 3 for anyone
            // else.
            if (getMapCell().guildId != StaticsVariables.mylegion.id) {
                zhen0 = 2;
                zhen1 = 3;
            }
            g.setAlpha(0.5f);
            float scale = 1f;
            curImg.getAction(9).getFrameId(zhen0)
                    .paintFrame(g, x, (y + 2), 0, true, scale, scale);
            g.setAlpha(0.3f);
            // The second ring turns 2 degrees per tick; for example, AllTime 200 gives 400 % 360 =
            // 40 degrees.
            curImg.getAction(9).getFrameId(zhen1)
                    .paintFrame(g, x, (y + 2), StaticsVariables.AllTime * 2 % 360, true, scale, scale);
            g.setAlpha(1f);
        }
    }

    public void draw驻守战舰底部光圈(Graphics g) {
        if (is有人驻守() && getMapCell().data != null) {
            int shipType = getMapCell().data.flagShipType;
            // The ship type is mapped to a row of weapon action 29 by subtracting a fixed offset;
            // a negative result draws nothing.
            int tableID = Item_Def.getItemsID(shipType) - 74;
            float rota = Sta_Hegemony.getRota(getMapCell().data.curPlayerSide);
            if (tableID >= 0) {
                if (getMapCell().color >= 0) {
                    g.setColor(AllUI.SELCOLOR2[getMapCell().color], 0.8f);
                }
                // The glow is scaled to the ship frame's size. For example, width 100 with both
                // scales 1 gives 100/200 = 0.5.
                float bScaleX = StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID).frameScaleX
                        * StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID).getRectangle().width
                        * StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID).moduleScaleX[0] / 200.0f * 1.0f;
                float bScaleY = StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID).frameScaleY
                        * StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID).getRectangle().height
                        * StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID).moduleScaleY[0] / 200.0f * 1.0f;
                StaticsVariables.weaponAnim.getAction(31).getFrameId(0)
                        .paintFrame(g, x, y, rota, true, bScaleX, bScaleY);
                g.setColor(-1);
            }
        }
    }

    public void draw驻守战舰(Graphics g) {
        if (is有人驻守() && getMapCell().data != null) {
            int shipType = getMapCell().data.flagShipType;
            int tableID = Item_Def.getItemsID(shipType) - 74;
            float rota = Sta_Hegemony.getRota(getMapCell().data.curPlayerSide);
            if (tableID >= 0) {

                StaticsVariables.weaponAnim.getAction(29).getFrameId(tableID)
                        .paintFrame(g, x, y, rota, true, 0.4f, 0.4f);
            }
        }
    }

    public void draw驻守战舰血条(Graphics g) {
        if (is有人驻守() && getMapCell().data != null) {
            // The bar frame 0 is drawn first, and fill frame 1 is drawn over it, offset left of
            // centre and below the cell.
            curImg.getAction(11).getFrameId(0).paintFrame(g, x - 37, 25 + y,
                    0, true, 0.6f, 0.6f);
            if (isMyGuildGrid()) {
                g.setColor(0xff60dbf6);
            } else {
                g.setColor(0xffe84d9c);
            }
            curImg.getAction(11).getFrameId(1).paintFrame(g, x - 37, 25 + y,
                    0, true, 0.6f * getMapCell().data.totalBloodBili / 1000000000.0f, 0.6f);
            g.setColor(-1);
        }
    }

    private void draw正在战斗(Graphics g) {
        if (getMapCell().data != null && getMapCell().state == 3) {
            // The trailing dot toggles every 10 ticks, which makes the label blink.
            AllUI.drawName(g, StaticsVariables.curLan.inBattle
                    + ((StaticsVariables.AllTime / 10 % 2 == 1 ? "" : ".")), x - 27,
                    y - 10, 6, 12, 0.4f);
        }
    }

    private void draw正在破坏(Graphics g) {
        // Repeats the branch choice of run正在破坏, so the painted state and remainTime agree at draw
        // time. It also draws the matching status label for each branch.
        for (int i = 0; i < remainTime.length; i++) {
            remainTime[i] = -1;
        }

        if (is有人驻守() && getMapCell() != null && getMapCell().data != null) {
            int atkSpeed = get攻占速度倍数(getMapCell().data.curAllTeamCombat);

            if (isPlant()
                    && plant.plantData != null
                    && !plant.plantData.ownerGuildName.equals(getMapCell().data.curGuildName)) {
                AllUI.drawName(g, StaticsVariables.curLan.gongzhanzhong + "...", x, y + 35,
                        3, 12, 0.4f);
                remainTime = GameMath.tra_Time2(plant.plantData.ownerHP * 3600
                        / atkSpeed / 2 / 10 * 1000);

            } else if (isPlant() && plant.plantData != null
                    && plant.plantData.ownerGuildName.equals(getMapCell().data.curGuildName)
                    && isBuilding()
                    && building.buildData != null
                    && building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)
                    && WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP
                    + WorldBattle_Plant_Def.plantInfos.get(key).PlantHP > plant.plantData.ownerHP) {
                AllUI.drawName(g, StaticsVariables.curLan.weixiuzhong + "...", x, y + 35,
                        3, 12, 0.4f);
                int i = WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP;
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Plant_Def.plantInfos.get(key).PlantHP
                                + i - plant.plantData.ownerHP) * 3600 / atkSpeed
                                / 1 / 10 * 1000);
            } else if (isPlant() && plant.plantData != null
                    && plant.plantData.ownerGuildName.equals(getMapCell().data.curGuildName)
                    && WorldBattle_Plant_Def.plantInfos.get(key).PlantHP > plant.plantData.ownerHP) {
                AllUI.drawName(g, StaticsVariables.curLan.weixiuzhong + "...", x, y + 35,
                        3, 12, 0.4f);
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Plant_Def.plantInfos.get(key).PlantHP
                                - plant.plantData.ownerHP) * 3600 / atkSpeed
                                / 1 / 10 * 1000);

            } else if (isBuilding() && building.buildData != null
                    && !building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)) {
                AllUI.drawName(g, StaticsVariables.curLan.pohuaizhong + "...", x, y + 35,
                        3, 12, 0.4f);
                remainTime = GameMath.tra_Time2(building.buildData.curHp * 3600
                        / atkSpeed / 2 / 10 * 1000);

            } else if (isBuilding() && building.buildData != null
                    && building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)
                    && building.buildData.isFinished()
                    && WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP > building.buildData.curHp) {
                AllUI.drawName(g, StaticsVariables.curLan.weixiuzhong + "...", x, y + 35,
                        3, 12, 0.4f);
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP - building.buildData.curHp)
                                * 3600 / atkSpeed / 1 / 10 * 1000);
            } else if (isBuilding() && building.buildData != null
                    && building.buildData.guildName
                    .equals(getMapCell().data.curGuildName)
                    && !building.buildData.isFinished()) {
                AllUI.drawName(g, StaticsVariables.curLan.jianzaozhong + "...", x, y + 35,
                        3, 12, 0.4f);
                remainTime = GameMath
                        .tra_Time2((WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP - building.buildData.curHp)
                                * 3600 / atkSpeed / 1 / 10 * 1000);
            }

            // The time line appears only when a branch set remainTime. Slot 0 is printed as hours
            // and slot 1 as minutes; slot 2 is not printed.
            if (remainTime[0] >= 0 || remainTime[1] >= 0 || remainTime[2] >= 0) {
                AllUI.drawName(g, StaticsVariables.curLan.remainTime + " " + remainTime[0] + "h:"
                        + remainTime[1] + "min", x, 15 + (y + 35),
                        3, 12, 0.4f);
            }
        }
	}
    public void draw血量比例字(Graphics g){
		int curHp = 0;
		int maxHp = 0;
		boolean isShow = false;
		// Adds up the current and maximum HP of the plant and the building. The plant's current HP
		// stands for both, so building HP is only counted as current when there is no plant data.
		// For example, plant 600 of 1000 plus a building maximum of 500 shows HP:40%.
		if(isPlant() && plant.plantData != null){
			curHp += plant.plantData.ownerHP;
			maxHp += WorldBattle_Plant_Def.plantInfos.get(plant.plantInfoKey).PlantHP;
			isShow = true;
		}
		if(isBuilding() && building.buildData != null){
			if(!isPlant() || plant.plantData == null){
				curHp += building.buildData.curHp;
			}
			maxHp += WorldBattle_Building_Def.datas[building.buildData.buildId].BuildHP;
			isShow = true;
		}
		if(isShow){
			float bili = (float)curHp/(float)maxHp;
			AllUI.drawName(g, "HP:"+(int)(bili*100f)+"%", x, 15+y, 3, 11, 0.4f);
		}
	}
    public void draw军团图标(Graphics g) {
        // 绘制驻守军团图标
        if (isPlant() && plant.plantData != null
                && plant.plantData.ownerGuildName != null
                && !plant.plantData.ownerGuildName.equals("")) {
            InterstellarCover.legion.drawLegionLogo(g, 30 + x, 18 + y, 0.3f, 0.3f,
                    plant.plantData.ownerGuildIcon,
                    plant.plantData.ownerGuildIconColor, false);

        } else if (isBuilding() && building.buildData != null) {
            InterstellarCover.legion.drawLegionLogo(g, 30 + x, 18 + y, 0.3f, 0.3f,
                    building.buildData.guildIcon, building.buildData.guildColor, false);
        }
	}

    public void draw格子字(Graphics g) {
        boolean isHavepShip = false;
        // Checks every sprite slot for one standing on this key, so the labels below are hidden
        // under any ship.
        for (int i = 0; i < UI_WorldBattle_Map.hSprites.length; i++) {
            if (UI_WorldBattle_Map.hSprites[i] != null
                    && UI_WorldBattle_Map.hSprites[i].key == key) {
                isHavepShip = true;
            }
        }
        if (!is有人驻守() && !isHavepShip) {
            // 绘制格子上血量比例字
            draw血量比例字(g);

            // 绘制格子上所属公会字
            if (isPlant() && plant.plantData != null
                    && plant.plantData.ownerGuildName != null
                    && !plant.plantData.ownerGuildName.equals("")) {
                AllUI.drawName(g, plant.plantData.getOwnerGuildName(), x, y,
                        3, 11, 0.4f);
            } else if (isBuilding() && building.buildData != null) {
                AllUI.drawName(g, building.buildData.getGuildName(), x, y,
                        3, 11, 0.4f);
            }
        }
        // Debug overlay: grid indices and the garrison player's nickname, shown only when the
        // global info flag is on.
        if (StaticsVariables.isShowMapGridInfo) {
            // 绘制x，y坐标
            AllUI.drawName(g, getMapCell().x + "," + getMapCell().y, x, 35 + y,
                    3, 7, 0.4f);
            // 绘制玩家名字
            if (getMapCell().data != null) {
                AllUI.drawName(g, getMapCell().data.curPlayerNick, x, 10 + y, 3, 17, 0.4f);
            }
        }
    }

    public void draw驻守战舰上字(Graphics g) {
        // The nickname is placed left of the centre, in line with the health bar drawn by
        // draw驻守战舰血条.
        if (is有人驻守() && getMapCell() != null && getMapCell().data != null) {
            // 绘制玩家名字
            AllUI.drawName(g, getMapCell().data.curPlayerNick, x - 37, 15 + y,
                    6, 12, 0.4f);
        }
    }

    public void draw战争迷雾(Graphics g) {
        // Only status 0 draws the fog cloud chosen in initImage; every other status value draws
        // nothing.
        if (showStatus != 1) {
            if (showStatus == 0) {
                g.setAlpha(0.4f);
                curImg.getAction(8).getFrameId(imgIndex_云)
                        .paintFrame(g, x, y, 0, true, 1f, 1f);
                g.setAlpha(1f);
            }
        }
    }

    // 绘制x,y坐标
    public void draw坐标(Graphics g) {
        AllUI.drawName(g, getMapCell().x + "," + getMapCell().y, x, 35 + y,
                3, 10, 0.4f);
    }

    // 颜色设置
    public void setColor(int color) {
        // Splits an ARGB int into floats. For example, 0x80FF4020 gives red 1.0, green 0x40/255
        // (about 0.25), blue 0x20/255 (about 0.13) and alpha 0x80/255 (about 0.50). The shifts
        // bind tighter than the masks, and the masks discard the sign bits of negative colours.
        rgba[0] = (color >> 16 & 0xFF) / 255.0f;
        rgba[1] = (color >> 8 & 0xFF) / 255.0f;
        rgba[2] = (color >> 0 & 0xFF) / 255.0f;
        rgba[3] = (color >> 24 & 0xFF) / 255.0f;
    }

    // 根据军团综合战力计算攻占速度倍数
    public static int get攻占速度倍数(int allTeamCombat) {
        // Multiplier = sqrt(combat/1000)*2+3, truncated and capped at 15. For example, 0 gives 3,
        // 16000 gives sqrt(16)*2+3 = 11, and 100000 gives 23, which is capped to 15. Non-negative
        // input therefore always gives a value from 3 to 15.
        int atkSpeed = (int) (Math.sqrt(allTeamCombat / 1000.0f) * 2.0 + 3.0f);
        if (atkSpeed >= 15) {
            atkSpeed = 15;
        }
        return atkSpeed;
    }
}
