/*
 * Shows world-battle loot as short-lived markers that rise 3 units and lose 0.02 alpha per frame,
 * so each is removed after about 50 frames. On its first run a marker finds its image index by
 * matching wangruiID in Common_Def. The static helpers add one camp's markers from
 * StaticsVariables.battleItems_WB into a WB_DropItem list with one entry per wangruiID and camp.
 * All instances share one sprite sheet loaded in the static initializer.
 */
package com.ixrerel.role;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.worldbattle.WB_DropItem;

import java.util.ArrayList;

public class BattleItem_WB {
	
	/**
	 * Loaded once by the static block below and shared by all markers.
	 */
	public static Playerr itemImg;
    //坐标
    public float x, y, alpha;

    public int quality; //品质
    public int num;  //物品数量
    public int drawlevel;
    public boolean isFilter;
    public int wangruiID;//Common_Def 中对应的ID
    /**
     * Row in Common_Def and frame in itemImg; −1 until resolved, and nothing is drawn while
     * negative.
     */
    public int imgIndex;
    public boolean isRemove;//决定是否删除
    public int camp;

    public void run() {
    	// The lookup runs only on the first frame; if no row matches, the index stays −1 and the
    	// marker never draws.
    	if(existTime == 0) {
    		for (int i = 0; i < Common_Def.datas.length; i++) {
				if(Common_Def.datas[i].WangRuiID == wangruiID) {
					imgIndex = i;
					break;
				}
			}
    	}
    	existTime++;
    	y -= 3;
    	alpha -= 0.02f;
    	if(alpha <= 0) {
    		alpha = 0;
    		isRemove = true;
    	}
    }

    public int existTime;

    public BattleItem_WB() {
        drawlevel = 1400;
        isFilter = false;
        alpha = 1;
        existTime = 0;
        imgIndex = -1;
        isRemove = false;
    }

	public void paint(Graphics g) {
		if (!isRemove) {
			if(imgIndex >= 0) {
				itemImg.getAction(0).getFrameId(imgIndex).paintFrame(g, x, y, 0,  false, 2, 2);
			}
		}
	}
    
    /**
     * Returns the first entry matching both wangruiID and camp, or null for a null list or no
     * match.
     */
    public static WB_DropItem is战利品种类已经存在(ArrayList<WB_DropItem> dropItems_战利品, int wangruiID, int camp) {
		if (dropItems_战利品 != null) {
			for (int i = 0; i < dropItems_战利品.size(); i++) {
				WB_DropItem wd = dropItems_战利品.get(i);
				if (wd.wangruiID == wangruiID && wd.camp ==  camp) {
					return wd;
				}
			}
		}
		return null;
	}

	//按阵营汇总掉落物
	public static void addAllWB_DropItem(ArrayList<WB_DropItem> dropItems_战利品, int camp) {
		// Markers of other camps are skipped, and existing entries have num added. A new entry
		// takes its quality from the first marker of that id.
		for (int i = 0; i < StaticsVariables.battleItems_WB.size(); i++) {
			BattleItem_WB bi = StaticsVariables.battleItems_WB.get(i);
			if (bi.camp == camp) {
				WB_DropItem wd = is战利品种类已经存在(dropItems_战利品, bi.wangruiID, camp);
				if (wd != null) {
					wd.num += bi.num;
				} else {
					WB_DropItem tempWD = new WB_DropItem();
					tempWD.wangruiID = bi.wangruiID;
					tempWD.num = bi.num;
					tempWD.quality = bi.quality;
					tempWD.camp = bi.camp;
					dropItems_战利品.add(tempWD);
				}
			}
		}
	}

	static {
		// Runs when the class is first loaded, before any marker can paint.
		itemImg = new Playerr(Sys.spriteRoot + "UI_OperateItems", true, true, false);
	}
}
