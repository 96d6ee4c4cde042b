/*
 * Represents one item dropped in battle and its pickup. The constructor sets its position and kind
 * code, loads the drop sprite sheet and sets its quality and lifetime in initProp. Each frame
 * run() ages and fades it, pulls it toward the ship from getSprite() once that ship is in range,
 * and then calls check(). check() grows a highlight ring while the ship is near and calls eat()
 * when a corner of the item's 50-unit box lies inside the ship's shape. eat() writes the pickup
 * into the shared settleRewards and afterBattleItems lists, or equips a skill book, and adds gold
 * or gem amounts to the running totals; the item then fades out and flags itself removed.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.Reward;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.UI_Shop_Black;
import com.ixrerel.utils.GameMath;

/**
 * 掉落物的类。
 */
public class BattleItem extends StaticsVariables {
    /**
     * Once true, run() and paint() do nothing for this item.
     */
    public boolean isRemove; //是否删除
    /**
     * Kind codes used below: 101–103 material, 104 equipment, 105 gold and crystal, 106, 107 skill
     * book, 108 part.
     */
    public byte kind;      //掉落物种类

    public  float x, y;     //坐标
    public float alpha = 1; //透明度
    /**
     * runExistTime resets this to 2 on every frame, so 1.3 only holds before the first run().
     */
    public  float scale = 1.3f;
    public  int drawlevel;
    public  boolean isFilter = false;
    //消失时渐隐的帧数
    public final int disappearTime = 15;

    public void setRemove(boolean isremove) {
        this.isRemove = isremove;
    }

    public boolean isRemove() {
        return isRemove;
    }

    /**
     * Frames since creation, incremented once per run(); compared against totalExistTime.
     */
    public int existTime;
    public int totalExistTime;
    /**
     * Used for kinds 101–104; every other kind, parts (108) included, keeps TOTALEXISTTIME2.
     */
    public final int TOTALEXISTTIME = 1800; //材料和装备的总时间
    public final int TOTALEXISTTIME2 = 600; //普通的总时间
    public int quality;   //品质
    public int type;      //种类
    public int num;       //数量
    /**
     * 速度
     */
    public float a;  //加速度
    public float speed;//速度的大小
    public float speedX;//横向的速度
    public float speedY;//纵向的速度

    //吸引会用到的
    public boolean isEaten;
    /**
     * Latched true the first time the ship comes within the attraction radius and not cleared
     * again here, so the pull continues even if the ship moves away.
     */
    public boolean isMoving;
    public float moveBili = 1.8f;//移动的一些比例系数

    public Playerr curAnim;   //掉落物动画

    /**
     * Ring alpha: rises by 0.02 per frame up to 0.5 near the ship and falls by 0.05 per frame
     * after pickup.
     */
    public float alphaCircle = 0;
    /**
     * Radius around the ship inside which the highlight ring is drawn.
     */
    public final float alphaCircleDis = 1000;
    public float maxScaleCircle = 1;
    public float scaleCircle = maxScaleCircle;
    public boolean drawQuan = false;
    /**
     * drawQuan turns the ring on in paint(); drawZi becomes true once the ring has shrunk to its
     * floor in check().
     */
    public boolean drawZi = false;

    /**
     * type is not passed here, so init() receives the field's default 0; for kind 104, initProp
     * replaces type with a rolled equipment id.
     */
    public BattleItem(byte KIND, float x, float y, int quality) {
        kind = KIND;
        this.x = x;
        this.y = y;
        this.quality = quality;
        init(type);
    }

    //初始化 kind type
    public BattleItem(int type, byte KIND, float x, float y) {
        this.type = type;
        kind = KIND;
        this.x = x;
        this.y = y;
        init(type);
    }

    //初始化 kind type
    public BattleItem(int type, byte KIND, float x, float y, int num) {
        this.type = type;
        kind = KIND;
        this.x = x;
        this.y = y;
        this.num = num;
        init(type);
    }

    public void init(int type) {
        initImage(type);
        initProp(type);
    }

    /**
     * Each instance builds its own Playerr for the drop sheet; draw level 1400 orders it among
     * other drawables.
     */
    public void initImage(int type) {
        drawlevel = 1400;
        isFilter = false;
        curAnim = new Playerr(Sys.spriteRoot + "TX_dropitems", true, true, false);
        scaleCircle = maxScaleCircle;
    }

    /**
     * Lifetime defaults to 600 frames, and quality is rewritten from the data tables for materials
     * and parts.
     */
    public void initProp(int type) {
        totalExistTime = TOTALEXISTTIME2;
        switch (kind) {
            case 101:  //材料
            case 102:
            case 103:
                // Quality comes from the materials table, so any quality passed to a constructor
                // is replaced for kinds 101–103.
                quality = materials[Materials.getID(type)].quality;
                totalExistTime = TOTALEXISTTIME;
                break;
            case 108: //零件
                int tableID = Piece_def.getPieceID(type);
                quality = Piece_def.datas[tableID].Quality;
                break;
            case 104: //装备
                // For equipment, the constructor's quality is passed as both arguments to the shop
                // roll, and the result becomes this item's type.
                this.type = UI_Shop_Black.refresh(quality, quality);
                totalExistTime = TOTALEXISTTIME;
                // Re-rolls while the result falls in 1000–2999, so an equipment drop never keeps
                // an id in that range.
                while (this.type >= 1000 && this.type < 3000) {
                    logWhile("掉装备循环");
                    this.type = UI_Shop_Black.refresh(quality, quality);
                }
                break;
        }
        // Acceleration is set last and is the same for every kind.
        a = 1f;
    }

    /**
     * Order per frame: age and fade, then move toward the ship, then test for pickup with the new
     * position.
     */
    public void run() {
        if (!isRemove()) {
            runExistTime();
            move();
            check();
        }
    }

    public void runExistTime() {
        existTime++;
        // Reset every frame, so the growth below does not accumulate: each eaten frame draws at 2
        // + 2×0.08/3 ≈ 2.053.
        scale = 2f;

        if (isEaten) {
            // At 2/30 per frame, alpha falls from 1 to 0 in 15 frames, and the item is then
            // flagged removed.
            alpha -= 2.0f / 30.0f;
            if (alpha <= 0) {
                alpha = 0;
                setRemove(true);
            }

            scale += 2.0f * 0.08f / 3.0f;


            // The ring fades from its 0.5 cap to 0 in 10 frames.
            alphaCircle -= 0.05f;
            if (alphaCircle <= 0)
                alphaCircle = 0;

        }
        // This fade also runs for uneaten items in their last 15 frames and stacks with the eaten
        // fade if both apply.
        if (existTime >= totalExistTime - disappearTime) {
            alpha -= 2.0f / 30.0f;
            if (alpha <= 0) {
                alpha = 0;
            }
        }
        if (existTime >= totalExistTime) {
            setRemove(true);
        }
    }


    /**移动*/
    public void move() {

        // There is no movement without a ship or after pickup.
        if (getSprite() != null && !isEaten) {
            AllShip sprite = getSprite();

            // In this state the factor is set so that nearDistance × moveBili comes to about 1500,
            // giving a pull radius near 1800 regardless of ship size; otherwise, for example,
            // nearDistance 200 gives 200 × 1.2 + 300 = 540.
            if (InterstellarCover.play.isWinOrLose == 1) {
                moveBili = 1500 / sprite.nearDistance;
            } else {
                moveBili = 1.2f;
            }

            if (!isMoving) {
                // At VIP level 6 or higher, DescNum5 from VipInfo_Def row vipLv − 1 is added to
                // the pull radius.
                if (GameMath.bInCircle(x, y, sprite.x, sprite.y, sprite.nearDistance *
                        moveBili + 300 + (savedata[0].userData.getVipLv() >= 6 ?
                        VipInfo_Def.datas[savedata[0].userData.getVipLv() - 1].DescNum5 : 0))) {
                    isMoving = true;
                }
            }

            if (isMoving) {
                speed += a;
                // Heading is recomputed every frame so the item keeps homing on the moving ship.
                float rad = GameMath.getRad(x, y, sprite.x, sprite.y);
                speedX = speed * MathUtils.cos(rad);
                // The sine is negated for y, the same sign convention DecorationBigMission uses
                // for its heading.
                speedY = -speed * MathUtils.sin(rad);
                x += speedX;
                y += speedY;
            }
        }

    }

    /**检测*/
    public void check() {
        //和己方精灵的碰撞
        if (getSprite() != null) {

            AllShip sprite = getSprite();

            // The ring logic runs only before pickup; after it, runExistTime alone fades the ring.
            if (!isEaten) {
                if (GameMath.bInCircle(x, y, sprite.x,
                        sprite.y, alphaCircleDis)) {
                    alphaCircle += 0.02f;
                    if (alphaCircle >= 0.5f)
                        alphaCircle = 0.5f;
                    // The ring shrinks 0.02 per frame down to a floor of scale − jianxiaoScale:
                    // with scale 2 that is 1.1, or 1.3 for equipment. Because scaleCircle starts
                    // at 1, the first frame in range already falls below the floor and is raised
                    // to it.
                    scaleCircle -= 0.02f;

                    float jianxiaoScale = 0.9f;
                    switch (kind) {
                        case 104:

                            jianxiaoScale = 0.7f;
                            break;
                        default:
                            break;
                    }
                    if (scaleCircle <= scale - jianxiaoScale) {
                        scaleCircle = scale - jianxiaoScale;
                        drawZi = true;
                    } else {
                        drawZi = false;
                    }

                    drawQuan = true;
                } else {
                    // Leaving the 1000-unit radius resets the ring, with alpha 0.5 ready for the
                    // next approach.
                    scaleCircle = maxScaleCircle;
                    alphaCircle = 0.5f;
                    drawQuan = false;
                    drawZi = false;
                }
            }

            // Called before the shape tests below so they use the ship's current shape.
            sprite.getCoxBox();
            // A cheap circle test gates the shape test.
            if (GameMath.bInCircle(x, y, sprite.x, sprite.y,
                    sprite.nearDistance)) {
                // Tests the four corners of a 50×50 box centred on the item; one corner inside the
                // ship's shape is enough. The !isEaten guard keeps a single item from paying out
                // twice.
                if ((sprite.shape.contains(x - 25, y - 25) ||
                        sprite.shape.contains(x - 25, y + 25) ||
                        sprite.shape.contains(x + 25, y - 25) ||
                        sprite.shape.contains(x + 25, y + 25))
                        && !isEaten) {
                    eat(sprite);
                }

            }
        }
    }

    /**吃掉*/
    public void eat(AllShip sprite) {
        // Kinds 101–104 and 108 each add one reward entry of count 1 and a matching
        // AfterBattleItem. Gold and gems are handled by the separate switch on type below.
        switch (kind) {
            case 101: //材料
            case 102:
            case 103:
                settleRewards.rewards.add(new Reward(type, kind, 1));
                afterBattleItems.add(new AfterBattleItem(type, quality, kind));
                break;
            case 104: //装备
                settleRewards.rewards.add(new Reward(type, kind, 1));
                afterBattleItems.add(new AfterBattleItem(type, quality, kind));
                break;
            case 107: //技能书
                // The previous unlock level is saved in lastACTIVESKILL_3LV before it is
                // overwritten with 5, and the skill goes into equip slot 3.
                InterstellarCover.skill.initActiveSkill_3();
                InterstellarCover.skill.lastACTIVESKILL_3LV = savedata[0].skillData.unlockSkill[SkillTree_Def.getAllSkillID(type)];
                savedata[0].skillData.equipSkill[3] = type;
                savedata[0].skillData.unlockSkill[SkillTree_Def.getAllSkillID(type)] = 5;
                break;
            case 108: //零件
                settleRewards.rewards.add(new Reward(type, kind, 1));
                afterBattleItems.add(new AfterBattleItem(type, quality, kind));
                break;
        }

        // Gold and gems are merged into any existing reward with the same rewardType; for example,
        // two 200-gold drops give one entry of 400 instead of two entries.
        switch (type) {
            case 10050: //金币
                curGetMoney.addValue(num);
                boolean isSettleRewardsExistGold = false;
                for (int i = 0; i < settleRewards.rewards.size(); i++) {
                    Reward r = settleRewards.rewards.get(i);
                    if (r.rewardType == type) {
                        r.rewardNUM += num;
                        isSettleRewardsExistGold = true;
                        break;
                    }
                }
                if (!isSettleRewardsExistGold) {
                    settleRewards.rewards.add(new Reward(type, kind, num));
                }
                // Flags the ship that gold was picked up.
                if (sprite != null)
                    sprite.is得金币 = true;
                break;
            case 10060: //宝石
                curGetGem.addValue(num);
                boolean isSettleRewardsExistCrystal = false;
                for (int i = 0; i < settleRewards.rewards.size(); i++) {
                    Reward r = settleRewards.rewards.get(i);
                    if (r.rewardType == type) {
                        r.rewardNUM += num;
                        isSettleRewardsExistCrystal = true;
                        break;
                    }
                }
                if (!isSettleRewardsExistCrystal) {
                    settleRewards.rewards.add(new Reward(type, kind, num));
                }
                if (sprite != null)
                    sprite.is得宝石 = true;
                break;
        }

        // Set last; runExistTime starts the pickup fade on the next run(), since check() runs
        // after it within a frame.
        isEaten = true;
    }

    public void paint(Graphics g) {
        if (!isRemove()) {

            // The ring is five frames of action 10, each rotated by its own function of AllTime,
            // so the layers spin at different rates or swing back and forth.
            if (drawQuan) {

                g.setAlpha(alphaCircle);
                curAnim.getAction(10).getFrameId(0).paintFrame(g, x, y, 2f * AllTime, true, scaleCircle, scaleCircle);
                curAnim.getAction(10).getFrameId(1).paintFrame(g, x, y, -3f * AllTime, true, scaleCircle, scaleCircle);
                curAnim.getAction(10).getFrameId(2).paintFrame(g, x, y, 1.0f * AllTime, true, scaleCircle, scaleCircle);
                curAnim.getAction(10).getFrameId(3).paintFrame(g, x, y, 1.3f * 100 * MathUtils.sin(AllTime / 100f), true, scaleCircle, scaleCircle);
                curAnim.getAction(10).getFrameId(4).paintFrame(g, x, y, -(4.3f * 100) * MathUtils.sin(AllTime / 100f) - 150, true, scaleCircle, scaleCircle);
            }

            g.setAlpha(alpha);
            switch (kind) {
                case 108: //零件
                case 101: //材料
                case 102:
                case 103:
                    // Frames are indexed by quality − 1, so quality is 1-based here.
                    curAnim.getAction(0).getFrameId(quality - 1).paintFrame(
                            g, x, y, 0, false, scale, scale);
                    break;
                case 105:  //金币和水晶
                    // Pile size sets the frame: up to 300 uses frame 0, 301–600 frame 1, and above
                    // 600 frame 2.
                    if (num <= 300) {
                        curAnim.getAction(2).getFrameId(0).paintFrame(
                                g, x, y, 0, false, scale, scale);
                    } else if (num > 300 && num <= 600) {
                        curAnim.getAction(2).getFrameId(1).paintFrame(
                                g, x, y, 0, false, scale, scale);
                    } else if (num > 600) {
                        curAnim.getAction(2).getFrameId(2).paintFrame(
                                g, x, y, 0, false, scale, scale);
                    }
                    break;
                case 107: //技能书
                    // The frame index is the position of type in ACTIVESKILLTYPE.
                    for (int i = 0; i < ACTIVESKILLTYPE.length; i++) {
                        if (type == ACTIVESKILLTYPE[i])
                            curAnim.getAction(9).getFrameId(i).paintFrame(
                                    g, x, y, 0, false, scale * 1.4f, scale * 1.4f);
                    }
                    break;

                case 104: //装备
                    curAnim.getAction(1).getFrameId(quality - 1).paintFrame(
                            g, x, y, 0, false, scale * 1.1f, scale * 1.1f);
                    break;
                case 106:
                    curAnim.getAction(3).getFrameId(0).paintFrame(
                            g, x, y, 0, false, scale, scale);
                    break;
            }

            // Restores full alpha so that later drawing is not tinted.
            g.setAlpha(1);
        }
    }

    /**
     * Kinds 105–107 map type to fixed display names; a type not listed falls through to the empty
     * string at the end.
     */
    public String getName() {
        if (kind == 107 ||
                kind == 106 ||
                kind == 105) {
            switch (type) {
                case 4:
                    return "毁灭力场";
                case 42:
                    return "冷凝光束";
                case 29:
                    return "急速生产";
                case 31:
                    return "应急修理";
                case 10:
                    return "浮游之舞";
                case 23:
                    return "能量护盾";
                case 50:
                    return "减速导弹";
                case 12:
                    return "电磁震荡";
                case 48:
                    return "瞬间加速";
                case 10050: //金币
                    return "金币";
                case 10060: //宝石
                    return "宝石";

            }
        } else if (kind == 101 || kind == 102 || kind == 103) {
            return materials[Materials.getID(type)].name;
        } else if (kind == 104) {
            return Item_Def.getName(Item_Def.getItemsID(type));
        } else if (kind == 108) {
            return Piece_def.getName(Piece_def.getPieceID(type));
        }
        return "";
    }



}
