/*
 * Holds the static geometry for a hexagonal grid of offset rows, where each odd row sits half a
 * cell to the right and the row index grows upward while world y falls. Each cell is identified by
 * one int key built from its column and row. The neighbour, ring, distance and hit-test helpers
 * work on those keys and decode them when needed. Converters map indices or world positions onto a
 * big map, a middle map area and a little map area, with the little map scaled against the full
 * 100 by 100 grid. One converter also moves the shared camera, and side bytes 0 to 5 name the six
 * neighbours and convert to and from angles.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.user.interstellar.data.SaveData;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Sta_Hegemony {
    // 中地图节点
    public static final float middleMapGridW = 6, middleMapGridH = 6;
    public static final float middleMapGridR = 3.5f;
    // 小地图节点
    public static final float littleMapGridW = 2, littleMapGridH = 2;
    // 大地图格子
    public static final float gridW = 98, gridH = 82, gridH2 = 110;
    // 地图格子总数
    public static final int TOTALPERW_GRID_NUM = 100, TOTALPERH_GRID_NUM = 100;
    // 方向
    public static final byte SIDE_左边 = 0, SIDE_左上 = 1, SIDE_右上 = 2, SIDE_右边 = 3, SIDE_右下 = 4, SIDE_左下 = 5;
    // 屏幕能摆放格子的数量
    public static final int showWNUM = 16, showHNUM = 11;
    // 迷雾显示状态
    public static final byte GRIDSHOWSTATUS_全暗 = 0, GRIDSHOWSTATUS_半暗 = 1, GRIDSHOWSTATUS_亮 = 3;
    // 亮后失亮的可视距离
    public static final int CANSEEGRIDNUM = 3;
    // 可移动的格子数
    public static final byte CANMOVEGRIDNUM_飘着 = 3, CANMOVEGRIDNUM_驻守 = 1;
    // 设置中地图节点的坐标
    public static float[] setMiddleMapXY(int xIndex, int yIndex, CollisionArea[] Area) {
        float[] XY = { 0, 0 };
        // Same layout as setXY but placed around the centre of Area[3] with 6-unit cells. Odd rows
        // shift right by 3, and each higher row lies 6 lower in y.
        XY[0] = Area[3].centerX() + xIndex * middleMapGridW + (yIndex % 2 == 0 ? 0 : middleMapGridW / 2f);
        XY[1] = Area[3].centerY() - yIndex * middleMapGridH;
        return XY;
    }

    // 根据一个点击的中心点坐标求某个中心点
    public static int setMiddleKey(float x, float y, CollisionArea[] Area) {
        int[] setMiddleXY = new int[2];
        // 根据Y值算出行列的Index
        setMiddleXY[1] = Math.round((Area[3].centerY() - y) / middleMapGridH);
        // This is the inverse of setMiddleMapXY. Rounding picks the nearest node, so offsets
        // under half a cell on either axis give index 0.
        setMiddleXY[0] = Math.round((x - Area[3].centerX() - (setMiddleXY[1] % 2 == 0 ? 0 : middleMapGridW / 2f)) / middleMapGridW);
        // The result uses the same key encoding as the big map, so it can be passed to KeytoXY or
        // to the neighbour helpers.
        int setMiddleKey = XYtoKey(setMiddleXY[0], setMiddleXY[1]);
        return setMiddleKey;
    }

    // 大地图格子中心的绝对坐标
    public static float[] setXY(int xIndex, int yIndex) {
        float[] XY = { 0, 0 };
        // Example: (1,1) gives (147, -82) because odd rows shift right by half of 98, and (2,0)
        // gives (196, 0).
        XY[0] = xIndex * gridW + (yIndex % 2 == 0 ? 0 : gridW / 2f);
        XY[1] = -yIndex * gridH;
        return XY;
    }

    public static float[] setXY(int key) {
        // Decodes with KeytoXY first, so it only works within that method's index range.
        int XYIndex[] = KeytoXY(key);
        float[] XY = { 0, 0 };
        XY[0] = XYIndex[0] * gridW + (XYIndex[1] % 2 == 0 ? 0 : gridW / 2f);
        XY[1] = -XYIndex[1] * gridH;
        return XY;
    }

    // 设置小地图格子点的坐标
    public static float[] setLittleMapXY(int xIndex, int yIndex, CollisionArea[] Area) {
        float[] XY = { 0, 0 };
        // Little map points are laid out around the centre of Area[0] with 2-unit cells and the
        // same odd-row shift.
        XY[0] = Area[0].centerX() + xIndex * littleMapGridW + (yIndex % 2 == 0 ? 0 : littleMapGridW / 2f);
        XY[1] = Area[0].centerY() - yIndex * littleMapGridH;
        return XY;
    }

    public static float[] setLittleMapXY2(float X, float Y, CollisionArea[] Area) {
        float[] XY = { 0, 0 };
        // Scales a world position into Area[0]; each axis ratio is the area's size divided by the
        // whole grid's world size. Example: an area 196 wide gives 196 / 9800 = 0.02, so world x
        // 980 lands 19.6 right of the centre. Y is scaled the same way with no change of sign.
        float bili_W = Area[0].getWidth() / (TOTALPERW_GRID_NUM * gridW);
        float bili_H = Area[0].getHeight() / (TOTALPERH_GRID_NUM * gridH);
        XY[0] = Area[0].centerX() + X * bili_W;
        XY[1] = Area[0].centerY() + Y * bili_H;
        return XY;
    }

    // 设置大地图格子中心点（临时数组）的坐标（根据小地图格子的坐标）
    public static float[] setBigMapXY(float littleX, float littleY, CollisionArea[] Area) {
        float[] XY = { 0, 0 };
        // Inverse of setLittleMapXY2: subtracts the area centre and divides by the same ratios to
        // get back a world position. A zero width or height in Area[0] makes the ratio zero, and
        // the float division then gives infinity or NaN.
        float bili_W = Area[0].getWidth() / (TOTALPERW_GRID_NUM * gridW);
        float bili_H = Area[0].getHeight() / (TOTALPERH_GRID_NUM * gridH);
        XY[0] = (littleX - Area[0].centerX()) / bili_W;
        XY[1] = (littleY - Area[0].centerY()) / bili_H;
        return XY;
    }

    // 改变摄影机的centerX、centerY的坐标
    public static void setBigMapCameraXY(float littleX, float littleY, CollisionArea[] Area) {
        // Same conversion as setBigMapXY, but the result goes into the shared camera fields and is
        // copied to the map UI's released position, so the two stay equal.
        float bili_W = Area[0].getWidth() / (TOTALPERW_GRID_NUM * gridW);
        float bili_H = Area[0].getHeight() / (TOTALPERH_GRID_NUM * gridH);
        AllUI.hCameraX = (littleX - Area[0].centerX()) / bili_W;
        AllUI.hCameraY = (littleY - Area[0].centerY()) / bili_H;
        InterstellarCover.worldBattle_Map.releasedX = AllUI.hCameraX;
        InterstellarCover.worldBattle_Map.releasedY = AllUI.hCameraY;
    }

    // 设置小地图中点的坐标（根据Key值）
    public static float[] keyCoLittleMapXY(int key, CollisionArea[] Area) {
        int XYIndex[] = KeytoXY(key);
        return setLittleMapXY(XYIndex[0], XYIndex[1], Area);
    }

    // 根据xy坐标变成Key值（可由key值求得xy坐标）
    public static int XYtoKey(int xIndex, int yIndex) {
        // Packs column and row into one int: 50000000 + x × 10000 + 5000 + y. Example: (0,0) gives
        // 50005000 and (-1,2) gives 49995002. KeytoXY reverses this only while the row stays
        // within -5000..4999, because a row outside that range carries into the column part.
        return 5000 * 10000 + xIndex * 10000 + 5000 + yIndex * 1;
    }

    // Key值求xy坐标
    public static int[] KeytoXY(int Key) {
        // Integer division gives the column and the remainder gives the row, each minus its 5000
        // offset. Example: 50015003 gives 5001 - 5000 = 1 and 5003 - 5000 = 3.
        int XYIndex[] = new int[] { Key / 10000 - 5000, Key % 10000 - 5000 };
        return XYIndex;
    }

    // 判断两点之间的距离（Key值）
    public static int getDisKey(int key1, int key2) {
        int XYIndex1[] = KeytoXY(key1);
        int XYIndex2[] = KeytoXY(key2);
        // The axis gaps are held as floats so the half-row term below keeps its fraction until the
        // final int cast.
        float disX = Math.abs(XYIndex1[0] - XYIndex2[0]);
        float disY = Math.abs(XYIndex1[1] - XYIndex2[1]);
        int dis = 0;
        // The half-row term rounds down when key2 lies to the left of a cell on an even row, or to
        // the right of a cell on an odd row, and rounds half-up otherwise.
        // Example: (0,0) to (3,1) gives 3+0.5+0.5 = 4, while (0,0) to (-3,1) gives 3.5, truncated
        // to 3. When disX <= disY the result is just disY.
        if ((XYIndex2[0] - XYIndex1[0] < 0) == (XYIndex1[1] % 2 == 0)) {
            if (disX - disY > 0) {
                dis = (int) (disX + disY / 2f);
            } else {
                dis = (int) disY;
            }
        } else {
            if (disX - disY > 0) {
                dis = (int) (disX + disY / 2f + 0.5f);
            } else {
                dis = (int) disY;
            }
        }
        return dis;
    }

    // 周围6个格子
    public static int[] getAroudGridsKey(int key) {
        // Fills the six neighbours in SIDE order, so keys[s] is the cell on side s. None of the
        // keys is checked against the existing grids.
        int keys[] = new int[6];
        int xIndex = KeytoXY(key)[0], yIndex = KeytoXY(key)[1];
        keys[0] = leftKey(xIndex, yIndex);
        keys[1] = leftTopKey(xIndex, yIndex);
        keys[2] = rightTopKey(xIndex, yIndex);
        keys[3] = rightKey(xIndex, yIndex);
        keys[4] = rightBottomKey(xIndex, yIndex);
        keys[5] = leftBottomKey(xIndex, yIndex);
        return keys;
    }

    public static int leftKey(int xIndex, int yIndex) {
        int leftXindex, leftYindex;
        leftXindex = xIndex - 1;
        leftYindex = yIndex;
        return XYtoKey(leftXindex, leftYindex);
    }

    public static int leftTopKey(int xIndex, int yIndex) {
        int leftTopXindex, leftTopYindex;
        // Odd rows sit half a cell to the right, so on an even row the upper-left neighbour is one
        // column left, and on an odd row it shares the column. The other diagonal helpers use the
        // same parity rule. A negative odd row gives -1 for % 2 and is therefore treated as odd.
        leftTopXindex = yIndex % 2 == 0 ? xIndex - 1 : xIndex;
        leftTopYindex = yIndex + 1;
        return XYtoKey(leftTopXindex, leftTopYindex);
    }

    public static int rightTopKey(int xIndex, int yIndex) {
        int rightTopXindex, rightTopYindex;
        rightTopXindex = yIndex % 2 == 0 ? xIndex : xIndex + 1;
        rightTopYindex = yIndex + 1;
        return XYtoKey(rightTopXindex, rightTopYindex);
    }

    public static int rightKey(int xIndex, int yIndex) {
        int rightXindex, rightYindex;
        rightXindex = xIndex + 1;
        rightYindex = yIndex;
        return XYtoKey(rightXindex, rightYindex);
    }

    public static int rightBottomKey(int xIndex, int yIndex) {
        int rightBottomXindex, rightBottomYindex;
        rightBottomXindex = yIndex % 2 == 0 ? xIndex : xIndex + 1;
        rightBottomYindex = yIndex - 1;
        return XYtoKey(rightBottomXindex, rightBottomYindex);
    }

    public static int leftBottomKey(int xIndex, int yIndex) {
        int leftBottomXindex, leftBottomYindex;
        leftBottomXindex = yIndex % 2 == 0 ? xIndex - 1 : xIndex;
        leftBottomYindex = yIndex - 1;
        return XYtoKey(leftBottomXindex, leftBottomYindex);
    }

    // 某一距离之内的所有格子
    public static ArrayList<Integer> rangeAllKeys(int xIndex, int yIndex, int dis) {
        // The result holds the centre first, then ring 1 through ring dis: 1 + 3·dis·(dis+1) keys
        // in all. Example: dis 1 gives 7 keys and dis 2 gives 19. A dis of 0 or less returns only
        // the centre.
        ArrayList<Integer> keys = new ArrayList<Integer>();
        keys.add(XYtoKey(xIndex, yIndex));
        // 每一圈从左边的格子出发，顺时针绕行
        for (int i = 1; i <= dis; i++) {
            int curXYindex[] = new int[] { xIndex - i, yIndex };
            // Ring i has 6i cells. j / i picks one of six edges of i steps each, walking up-right,
            // right, down-right, down-left, left and up-left. These moves cancel out, so the walk
            // ends on its start cell (x - i, y), which is added as the ring's last key rather than
            // its first.
            for (int j = 0; j < i * 6; j++) {
                if (j / i == 0) {
                    int rightTopKey = rightTopKey(curXYindex[0], curXYindex[1]);
                    keys.add(rightTopKey);
                    // Each step decodes the key it has just added, so the walk depends on the
                    // XYtoKey round trip staying in range.
                    curXYindex = KeytoXY(rightTopKey);
                } else if (j / i == 1) {
                    int rightKey = rightKey(curXYindex[0], curXYindex[1]);
                    keys.add(rightKey);
                    curXYindex = KeytoXY(rightKey);
                } else if (j / i == 2) {
                    int rightBottomKey = rightBottomKey(curXYindex[0], curXYindex[1]);
                    keys.add(rightBottomKey);
                    curXYindex = KeytoXY(rightBottomKey);
                } else if (j / i == 3) {
                    int leftBottomKey = leftBottomKey(curXYindex[0], curXYindex[1]);
                    keys.add(leftBottomKey);
                    curXYindex = KeytoXY(leftBottomKey);
                } else if (j / i == 4) {
                    int leftKey = leftKey(curXYindex[0], curXYindex[1]);
                    keys.add(leftKey);
                    curXYindex = KeytoXY(leftKey);
                } else if (j / i == 5) {
                    int leftTopKey = leftTopKey(curXYindex[0], curXYindex[1]);
                    keys.add(leftTopKey);
                    curXYindex = KeytoXY(leftTopKey);
                }
            }
        }
        return keys;
    }

    // 判断格子是否在屏幕中
    public static boolean isInScreen(int xIndex, int yIndex) {
        // The camera's cell comes from int casts, which truncate toward zero. The window spans 16
        // columns starting 8 to the left and 11 rows starting 5 below. Example: camera (980, -820)
        // gives cell (10,10), so columns 2..17 and rows 5..15 count as on screen. The nested loop
        // is equivalent to two range checks.
        int tempXindex = (int) (AllUI.hCameraX / gridW), tempYindex = (int) (-AllUI.hCameraY / gridH);
        int startXindex = tempXindex - showWNUM / 2, startYindex = tempYindex - showHNUM / 2;
        for (int i = startXindex; i < startXindex + showWNUM; i++) {
            for (int j = startYindex; j < startYindex + showHNUM; j++) {
                if (i == xIndex && j == yIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    // 点击之后的格子
    public static int pressKey(float x, float y) {
        int tempXindex, tempYindex;
        // Rows are treated as horizontal bands gridH tall centred on each row's y, so y is shifted
        // by half a cell before the floor. Even-row centres sit at multiples of gridW, so x is
        // shifted by half a width; odd-row centres are already offset by half, so a plain floor
        // finds them. Example: (60, 0) gives row floor(0.5) = 0 and column floor(109 / 98) = 1,
        // the cell centred at x 98.
        tempYindex = (int) Math.floor(-(y - gridH / 2f) / gridH);
        if (tempYindex % 2 == 0) {
            tempXindex = (int) Math.floor((x + gridW / 2f) / gridW);
        } else {
            tempXindex = (int) Math.floor((x / gridW));
        }
        return Sta_Hegemony.XYtoKey(tempXindex, tempYindex);
    }

    // 判断格子是否存在
    public static boolean isGridExist(int gridKey, HashMap<Integer, HegemonyGrid> grids) {
        return grids.containsKey(gridKey);
    }

    public static boolean isGridExist(int gridKey) {
        // Same test, run against the shared grid map of the world battle map UI.
        return UI_WorldBattle_Map.allHGrids.containsKey(gridKey);
    }

    // 单位是否出征
    public static boolean is出征中(SaveData sd, byte teamID) {
        // True only for a team index in 0..8 with non-null save data whose team edit status is 1.
        // The range and null checks come first, so they short-circuit before the array access.
        return (teamID >= 0 && teamID < 9 && sd != null && sd.allTeamData[teamID].editStatus == 1); // 是否出征
    }

    public static void set周围由亮变成半暗(int xIndex, int yIndex, HashMap<Integer, HegemonyGrid> allHGrids) {
    }

    // 获取 脸朝前面格子的方向
    public byte get脸朝前面格子方向(int xIndex, int yIndex, int frontXindex, int frontYindex) {
        // Returns the SIDE value of the front cell as seen from (xIndex, yIndex), using the same
        // parity rules as the neighbour helpers. A front cell that is not adjacent falls through
        // to the default 3, the same value as 右边.
        int direction = 3;
        if (frontXindex == xIndex - 1 && frontYindex == yIndex) {
            direction = 0;
        } else if (frontXindex == (yIndex % 2 == 0 ? xIndex - 1 : xIndex) && frontYindex == yIndex + 1) {
            direction = 1;
        } else if (frontXindex == (yIndex % 2 == 0 ? xIndex : xIndex + 1) && frontYindex == yIndex + 1) {
            direction = 2;
        } else if (frontXindex == xIndex + 1 && frontYindex == yIndex) {
            direction = 3;
        } else if (frontXindex == (yIndex % 2 == 0 ? xIndex : xIndex + 1) && frontYindex == yIndex - 1) {
            direction = 4;
        } else if (frontXindex == (yIndex % 2 == 0 ? xIndex - 1 : xIndex) && frontYindex == yIndex - 1) {
            direction = 5;
        }
        return (byte) direction;
    }

    // 获取 屁股朝后面格子的方向
    public byte get屁股朝后面格子方向(int xIndex, int yIndex, int behindXindex, int behindYindex) {
        // Mirror of the front check, except the parity comes from the behind cell's row. The
        // result is the side on which (xIndex, yIndex) lies as seen from the behind cell, and it
        // is again 3 when the two cells are not adjacent.
        int direction = 3;
        if (xIndex == behindXindex - 1 && yIndex == behindYindex) {
            direction = 0;
        } else if (xIndex == (behindYindex % 2 == 0 ? behindXindex - 1 : behindXindex) && yIndex == behindYindex + 1) {
            direction = 1;
        } else if (xIndex == (behindYindex % 2 == 0 ? behindXindex : behindXindex + 1) && yIndex == behindYindex + 1) {
            direction = 2;
        } else if (xIndex == behindXindex + 1 && yIndex == behindYindex) {
            direction = 3;
        } else if (xIndex == (behindYindex % 2 == 0 ? behindXindex : behindXindex + 1) && yIndex == behindYindex - 1) {
            direction = 4;
        } else if (xIndex == (behindYindex % 2 == 0 ? behindXindex - 1 : behindXindex) && yIndex == behindYindex - 1) {
            direction = 5;
        }
        return (byte) direction;
    }

    public static byte getSide(float rota) {
        // Splits degrees into six 60-degree sectors centred on each side's angle from getRota:
        // 330..30 is 右边, 30..90 is 右上, and so on counterclockwise. Any angle of 330 or more,
        // including 360 and above, and any angle below 30, including negatives, counts as 右边.
        // Example: 100 gives 左上.
        return rota >= 330 || rota < 30 ? SIDE_右边 : rota >= 30 && rota < 90 ? SIDE_右上 : rota >= 90 && rota < 150 ? SIDE_左上 : rota >= 150 && rota < 210 ? SIDE_左边 : rota >= 210 && rota < 270 ? SIDE_左下 : rota >= 270 && rota < 330 ? SIDE_右下 : SIDE_左边;
    }

    public static float getRota(byte side) {
        // Inverse of getSide: gives the centre of each side's sector in degrees. A side outside
        // 0..5 returns 3.
        return (side == SIDE_左边 ? 180 : side == SIDE_左上 ? 120 : side == SIDE_右上 ? 60 : side == SIDE_右边 ? 0 : side == SIDE_右下 ? 300 : side == SIDE_左下 ? 240 : 3);
    }

    public static float getRota2(byte side) {
        // Same as getRota, except the four diagonal sides use 59.436 reflected into each quadrant
        // instead of multiples of 60. A side outside 0..5 returns 3.
        return (side == SIDE_左边 ? 180 : side == SIDE_左上 ? 180 - 59.436f : side == SIDE_右上 ? 59.436f : side == SIDE_右边 ? 0 : side == SIDE_右下 ? 300.564f : side == SIDE_左下 ? 239.436f : 3);
    }

}
