/*
 * Animates a decorative aircraft that flies between stars on the big-mission map. For type 1 it
 * picks a random frame of action 7 from the weapon sheet at 0.15 scale. It then picks a start star
 * whose area is on screen and a destination from that star's RAN飞机 row, and trims both ends by the
 * stars' radii along the heading. Velocity is constant, and the lifetime is distance divided by
 * speed in frames; run() moves the aircraft and flags removal when that time is up. Other type
 * values set no image or route.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

/**
 *  用于飞机轨道的类
 *
 */
public class DecorationBigMission extends StaticsVariables {

    public Playerr curImg;   //图片
    public byte type;        //种类
    public int animIndex;    //动画帧数
    public int actionIndex;
    public float x, y;        //坐标
    /**
     * 0.15 for type 1, so the weapon frame is drawn small.
     */
    public float scaleX = 1f, scaleY = 1f;
    //飞机的速度
    public float speed;          //速度的大小
    public float speedX;//横向的速度
    public float speedY;//纵向的速度
    /**
     * 目的地的坐标
     */
    public float endX;
    public float endY;
    /**
     * Heading from GameMath.getAngel, used both for the velocity and as the draw rotation.
     */
    public float rota;

    public int existTime;
    public int totalExistTime;
    public float beginX, beginY;

    //初始化

    public DecorationBigMission(byte type) {
        this.type = type;
        init(type);
    }

    public void init(byte type) {
        initImage(type);
        initProp(type);
    }

    public void initImage(byte type) {
        switch (type) {
            case 1:
                curImg = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
                actionIndex = 7;
                animIndex = GameRandom.result(12);
                scaleX = 0.15f;
                scaleY = 0.15f;
                break;
        }
    }

    public void initProp(byte type) {
        switch (type) {
            case 1:
                initRandom飞机线路();
                break;
        }
    }


    public void initRandom飞机线路() {
        //随机选一个在屏幕内的起点星球
        int ranBeginStarIndex = GameRandom.result(21);
        // Re-rolls until the star's area intersects the screen rectangle shifted by −bgX, so the
        // test happens in map coordinates; paint adds bgX back. The y offset is always 0.
        while (!InterstellarCover.bigmission.curArea[ranBeginStarIndex].intersects(-InterstellarCover.bigmission.bgX, 0, Global.scrWidth, Global.scrHeight)) {
            ranBeginStarIndex = GameRandom.result(21);
        }
        int ranEndStarIndex = GameRandom.restlt_3(RAN飞机[ranBeginStarIndex]);
        beginX = InterstellarCover.bigmission.curArea[ranBeginStarIndex].centerX();
        beginY = InterstellarCover.bigmission.curArea[ranBeginStarIndex].centerY();
        endX = InterstellarCover.bigmission.curArea[ranEndStarIndex].centerX();
        endY = InterstellarCover.bigmission.curArea[ranEndStarIndex].centerY();

        rota = GameMath.getAngel(beginX, beginY, endX, endY);

        float rad = GameMath.Hudu(rota);
        // Visual radius is StarSize × 145/100/2; for example, StarSize 100 gives 72.5.
        float R_BeginStar = SpriteAppear_Def.datas[ranBeginStarIndex].StarSize * 145f / 100f / 2f;
        float R_EndStar = SpriteAppear_Def.datas[ranEndStarIndex].StarSize * 145f / 100f/ 2f;
        // Moves the start outward toward the destination and pulls the end back toward the start,
        // so the flight runs from one star's edge to the other's.
        beginX += R_BeginStar * MathUtils.cos(rad);
        beginY -= R_BeginStar * MathUtils.sin(rad);
        endX -= R_EndStar * MathUtils.cos(rad);
        endY += R_EndStar * MathUtils.sin(rad);
        speed = GameRandom.result(1f, 2f);
        speedX = speed * MathUtils.cos(rad);
        // The sine is negated for y, matching BattleItem's homing convention.
        speedY = -speed * MathUtils.sin(rad);

        x = beginX;
        y = beginY;
        // Truncated to whole frames; for example, 300 units at speed 1.5 gives 200 frames.
        totalExistTime = (int) (GameMath.GetDistance(beginX, beginY, endX, endY) / speed);
    }

    public void setRemove() {

        isRemove = true;
    }

    public boolean isRemove;

    public void run() {
        if (!isRemove) {

            existTime++;
            x += speedX;
            y += speedY;

            switch (type) {
                case 1:
                    break;
            }

            // The aircraft disappears on arrival rather than stopping at the star.
            if (existTime >= totalExistTime)
                setRemove();
        }
    }


    public void paint(Graphics g) {
        if (!isRemove) {
            switch (type) {
                case 1:
                    Frame frameId = curImg.getAction(actionIndex).getFrameId(animIndex);
                    // x is stored in map coordinates, so adding bgX makes the aircraft scroll with
                    // the background.
                    frameId.paintFrame(g, InterstellarCover.bigmission.bgX + x,
                            y, rota, true, scaleX, scaleY);
                    break;
            }
        }
    }

}
