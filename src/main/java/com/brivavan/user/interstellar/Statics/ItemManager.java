/*
 * Builds static lookup maps from each definition class's datas list and answers item queries from
 * them. inti must run before any getter; until then every map is empty and every lookup returns
 * null. getItemType derives an item's category from its id alone, and isItemId, getBuyCrystal and
 * getBuyCoin use that category to pick which map to consult. All maps are shared static state for
 * the whole process.
 */
package com.brivavan.user.interstellar.Statics;

import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;

import java.util.HashMap;

public class ItemManager {
    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * members.
     */
    private ItemManager() {

    }

    /**
     * An item id's category is its id divided by 10000. For example, 1020003 gives 102, which is
     * ITEM_PIECE.
     */
    public static final int ITEM_CARD = 101;//卡片
    public static final int ITEM_PIECE = 102;//舰船碎片
    public static final int ITEM_MATERIAL = 103;//材料
    public static final int ITEM_OTHER = 104;//商城道具
    /**
     * This equals the -1 that getItemType returns for an id whose category is unrecognized.
     */
    public static final int NONE = -1;

    /**
     * Entries are keyed by WangRuiID, except vipMap, which is keyed by VIPLV.
     */
    private static final HashMap<Integer,VipInfo_Def.VIPlevelBean> vipMap = new HashMap<>();
    private static final HashMap<Integer,TaskLogOnce_Def.TaskLogOnceBean> TaskLogOnceMap = new HashMap<>();
    private static final HashMap<Integer,TaskLogDayly_Def.TaskLogDaylyBean> TaskLogDaylyMap = new HashMap<>();
    private static final HashMap<Integer,Common_Def.OperateItemsBean> operateItemsMap = new HashMap<>();
    private static final HashMap<Integer,Item_Def.RefreshShopBean> refreshShop = new HashMap<>();
    private static final HashMap<Integer,Piece_def.ShipsuipianBean> pieceMap = new HashMap<>();
    private static final HashMap<Integer,Material_Def.MaterialBean> materialMap = new HashMap<>();

    /**
     * The maps fill from each datas list in order, so when two beans share a key, the later one
     * replaces the earlier. Calling inti again overwrites the same keys rather than adding
     * duplicates.
     */
    public static void inti(){
        for(Material_Def.MaterialBean obj:Material_Def.datas){
            materialMap.put(obj.WangRuiID,obj);
        }
        for(Piece_def.ShipsuipianBean obj:Piece_def.datas){
            pieceMap.put(obj.WangRuiID,obj);
        }
        for(Item_Def.RefreshShopBean obj:Item_Def.datas){
            refreshShop.put(obj.WangRuiID,obj);
        }
        for(Common_Def.OperateItemsBean obj:Common_Def.datas){
            operateItemsMap.put(obj.WangRuiID,obj);
        }
        for(TaskLogDayly_Def.TaskLogDaylyBean obj:TaskLogDayly_Def.datas){
            TaskLogDaylyMap.put(obj.WangRuiID,obj);
        }
        for(TaskLogOnce_Def.TaskLogOnceBean obj:TaskLogOnce_Def.datas){
            TaskLogOnceMap.put(obj.WangRuiID,obj);
        }
        for(VipInfo_Def.VIPlevelBean obj: VipInfo_Def.datas){
            vipMap.put(obj.VIPLV,obj);
        }
    }

    public static VipInfo_Def.VIPlevelBean getVIPlevelBean(int vipLv) {
        return vipMap.get(vipLv);
    }

    public static TaskLogOnce_Def.TaskLogOnceBean getTaskLogOnceBean(int WangRuiId) {
        return TaskLogOnceMap.get(WangRuiId);
    }

    public static TaskLogDayly_Def.TaskLogDaylyBean getTaskLogDaylyBean(int WangRuiId) {
        return TaskLogDaylyMap.get(WangRuiId);
    }

    public static Common_Def.OperateItemsBean getOperateItems(int wangruiId) {
        return operateItemsMap.get(wangruiId);
    }

    public static Item_Def.RefreshShopBean getRefreshShopBean(int wangruiId) {
        return refreshShop.get(wangruiId);
    }

    public static Piece_def.ShipsuipianBean getShipsuipianBean(int wangruiId) {
        return pieceMap.get(wangruiId);
    }

    public static Material_Def.MaterialBean getMaterialBean(int wangruiId) {
        return materialMap.get(wangruiId);
    }



    /**
     * An id is valid only when its category is recognized and that category's map holds the id.
     */
    public static boolean isItemId(int WangRuiId){
        boolean result = true;
        int type = getItemType(WangRuiId);
        switch (type){
            case ITEM_CARD:
                if(getRefreshShopBean(WangRuiId)==null){
                    result = false;
                }
                break;
            case ITEM_PIECE:
                if(getShipsuipianBean(WangRuiId)==null){
                    result = false;
                }
                break;
            case ITEM_MATERIAL:
                if(getMaterialBean(WangRuiId)==null){
                    result = false;
                }
                break;
            case ITEM_OTHER:
                if(operateItemsMap.get(WangRuiId)==null){
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }

        return result;
    }
    public static int getItemType(int WangRuiId){
        // Integer division truncates toward zero. For example, 1030007 gives 103 (material), 50000
        // gives 5 (mapped to -1), and -1010001 gives -101 (also -1).
        int type = WangRuiId/10000;
        switch (type){
            case ITEM_CARD:
            case ITEM_PIECE:
            case ITEM_MATERIAL:
            case ITEM_OTHER:
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }

    /**
     * This gives a crystal price of Money for cards and pieces and Price for materials. It returns
     * -1 for ITEM_OTHER, for unknown categories, and for ids missing from their map.
     */
    public static int getBuyCrystal(int WangRuiId){
        int result = -1;
        int type = getItemType(WangRuiId);
        switch (type){
            case ITEM_CARD:
                Item_Def.RefreshShopBean obj = getRefreshShopBean(WangRuiId);
                if(obj!=null){
                    result =obj.Money;
                }
                break;
            case ITEM_PIECE:
                Piece_def.ShipsuipianBean ships = getShipsuipianBean(WangRuiId);
                if(ships!=null){
                    result =ships.Money;
                }
                break;
            case ITEM_MATERIAL:
                Material_Def.MaterialBean mater = getMaterialBean(WangRuiId);
                if(mater!=null){
                    result =mater.Price;
                }
                break;
            default:
                break;
        }
        return result;
    }
    /**
     * This gives a coin price only for cards and pieces, taken from their Gold field. Materials,
     * ITEM_OTHER and unknown ids yield -1.
     */
    public static int getBuyCoin(int WangRuiId){
        int result = -1;
        int type = getItemType(WangRuiId);
        switch (type){
            case ITEM_CARD:
                Item_Def.RefreshShopBean obj = getRefreshShopBean(WangRuiId);
                if(obj!=null){
                    result =obj.Gold;
                }
                break;
            case ITEM_PIECE:
                Piece_def.ShipsuipianBean ships = getShipsuipianBean(WangRuiId);
                if(ships!=null){
                    result =ships.Gold;
                }
                break;
            default:
                break;
        }
        return result;
    }
    public static void main(String[] args) {
        // Prints 101, because 1010001 / 10000 = 101, which is ITEM_CARD.
        System.out.println(getItemType(1010001));
    }
}
