/*
 * Cannon-based equipment whose hit points act as a shield fed by stored energy. Each tick, run
 * rebuilds hp from curCostEnergy unless time护盾 has reached totalTime护盾, and then sends control to
 * one of three status machines, chosen by camp or by PVP. Each machine waits 50 ticks of
 * existence, then moves to the ship-aligned state and enters an attack state when its gate passes.
 * Each attack handler spends perCostEnergy, zeroes atkTime and time护盾, and returns to the aligned
 * state. isAtking and is主炮要放光能量 carry a burst across ticks, so firing continues until energy runs
 * short.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.UI_PVP_Play;

public class Equip_Cannon_SelfField extends Equip_Cannon {
   /**
    * Same threshold as the literal 900 checked in isAICannonCanStartAtk.
    */
   public static final int VALUE_CANFIRE = 900;

   /**
    * Refreshed from totalContinuousTime in initProp and again on every tick.
    */
   public int totalTime护盾;
   /**
    * Counts ticks since the last shot. Starting at 99999 puts hp at 0 on the first tick unless
    * totalContinuousTime is larger, and the first shot resets it to 0.
    */
   public int time护盾;

   public Equip_Cannon_SelfField(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP){
      this.time护盾 = 99999;
      // Passes the fixed id 8100 to initConstructorProp; type itself reaches only init.
      this.initConstructorProp(8100, CURSHIP, x, y, locid, locx, locy, CAMP);
      this.init(type);
   }

   @Override
public void init(int type) {
      this.setLevel(type);
      this.initImage(type);
      this.initProp(type);
   }

   @Override
public void initImage(int type) {
      super.initImage(type);
   }

   @Override
public void initProp(int type) {
      this.initCannonProp(type);
      this.hp_max = 99999999;
      // Shield hp is (initAttack + LvUpPropNum * level) * energy / 100. Example: initAttack 50,
      // LvUpPropNum 2, level 5 and energy 900 give 60 * 9 = 540.
      this.setHp((int)((this.initAttack + this.LvUpPropNum * this.level) * (float)this.curCostEnergy / 100.0F));
      this.totalTime护盾 = this.totalContinuousTime;
      this.rotaSpeed = 30.0F;
   }

   @Override
public boolean isAICannonCanStartAtk() {
      // A new burst needs atkTime within 3 ticks of the interval, enough energy for one shot, and
      // at least 900 energy in reserve.
      return (this.atkTime >= (this.cannonAtkInterval - 3)) && (this.perCostEnergy <= this.curCostEnergy) && (this.curCostEnergy >= 900);
   }

   public boolean isAICannonCanContinueAtk() {
      // Drops the 900 floor, so a burst already under way keeps firing while one more shot is
      // affordable.
      return this.atkTime >= this.cannonAtkInterval - 3 && this.perCostEnergy <= this.curCostEnergy;
   }

   @Override
public void run() {
      if(this.isRemove())return;

      this.getCannonProp();
      //时间计算
      this.runExistTime();
      this.runRecoveryEnermy();

      // Runs before the status machine, so energy spent by a shot this tick changes hp only on the
      // next tick.
      this.run护盾时间和血量();
      if(!this.isPVP()){
         // Camp 1 is steered by the player, camps 2 and 3 by the AI; any other camp never advances
         // its status outside PVP.
         switch (this.camp) {
            case 1://己方炮塔
               //状态
               this.runCannonStatus();
               break;
            case 2://电脑炮塔
               this.runAICannonStatus();
               break;
            case 3://战役AI炮塔
               //状态
               this.runAICannonStatus();
               break;
            default:
               break;
         }
      }else {//PVP
         //状态
         this.runCannonPvpAIStatus();
      }
      //位置
      this.runLocation();

   }

   /** 护盾计时：超时血量清零，否则按当前能量设置护盾血量 */
   private void run护盾时间和血量() {
      this.hp_max = 99999999;
      this.totalTime护盾 = this.totalContinuousTime;
      this.time护盾 ++;
      // Example: with totalTime护盾 300, hp tracks energy for the 299 ticks after a shot and becomes
      // 0 on the 300th.
      if(this.time护盾 >= this.totalTime护盾){
         this.setHp(0);
      }else {
         this.setHp((int)((this.initAttack + this.LvUpPropNum * this.level) * (float)this.curCostEnergy / 100.0F));
      }
   }

   @Override
public void runCannonStatus() {
      this.atkTime++;

      this.runCurRoleRota();

      switch (this.getCurStatus()){
         case STA_EQUIP_初始为默认方向:

            // Stays in the initial direction for the first 50 ticks of existence.
            if(this.existTime > 50) {
               this.setCurStatus(STA_EQUIP_永远和战舰同向);
            }
            break;
         case STA_EQUIP_永远和战舰同向:

            // A player shot needs both isAtking and the inherited start check.
            if(this.isAtking && this.isCannonCanStartAtk()) {
               this.setCurStatus(STA_CANNON_攻击);
            }

            break;
         case STA_EQUIP_战舰死亡状态:

            this.tarCannonShip = null;//AI自动查找攻击对象

            break;
         case STA_CANNON_攻击:

            this.run主炮攻击();
            break;
         default:
            break;
      }

      this.setSTA_EQUIP_战舰死亡状态();

   }

   public void runAICannonStatus() {
      this.atkTime++;

      this.runCurRoleRota();

      switch (this.getCurStatus()){
         case STA_EQUIP_初始为默认方向:

            if(this.existTime > 50) {
               this.setCurStatus(STA_EQUIP_永远和战舰同向);
            }

            break;
         case STA_EQUIP_永远和战舰同向:

            // The AI opens a burst only when idle, able to aim, and its ship's time_被打 is 10 or
            // less.
            if(this.isAtking == false && this.isAICannonCanAim() && this.getCurActionShip() != null && this.getCurActionShip().time_被打 <= 10){
               this.isAtking = true;
               this.setCurStatus(STA_CANNON_AI_攻击);
            }else if(this.isAtking && this.isAICannonCanContinueAtk()){
               this.setCurStatus(STA_CANNON_AI_攻击);
            }

            break;
         case STA_EQUIP_战舰死亡状态:

            this.tarCannonShip = null;//AI自动查找攻击对象

            break;
         case STA_CANNON_AI_攻击:

            this.runAI主炮攻击();
            break;
         default:
            break;
      }

      this.setSTA_EQUIP_战舰死亡状态();

   }

   @Override
public void runCannonPvpAIStatus() {
      this.atkTime++;
      
      // Outside camera status 2, energy is forced to 0; every branch below also requires status 2,
      // so nothing fires.
      if(InterstellarCover.pvp_play.cameraStatus != 2){
         this.curCostEnergy = 0;
      }

      this.runCurRoleRota();

      switch (this.getCurStatus()){
         case STA_EQUIP_初始为默认方向:
            if(this.existTime > 50) {
               this.setCurStatus(STA_EQUIP_永远和战舰同向);
            }

            break;
         case STA_EQUIP_永远和战舰同向:
            // Camp 1 fires only when UI_PVP_Play.isAutoFire is set.
            if((this.camp) == 1 && InterstellarCover.pvp_play.cameraStatus == 2 && this.isAICannonCanStartAtk() && UI_PVP_Play.isAutoFire && this.getCurActionShip() != null && this.getCurActionShip().time_被打 <= 10){
               this.is主炮要放光能量 = true;
               this.setCurStatus(STA_CANNON_AI_攻击);
            }else if(InterstellarCover.pvp_play.cameraStatus == 2 && this.isAICannonCanContinueAtk() && this.getCurActionShip() != null && this.is主炮要放光能量){
               this.is主炮要放光能量 = true;
               this.setCurStatus(STA_CANNON_AI_攻击);
            }else if((this.camp) != 1 && InterstellarCover.pvp_play.cameraStatus == 2 && this.isAICannonCanStartAtk() && this.getCurActionShip() != null && this.getCurActionShip().time_被打 <= 10){
               this.is主炮要放光能量 = true;
               this.setCurStatus(STA_CANNON_AI_攻击);
            }

            break;
         case STA_EQUIP_战舰死亡状态:

            this.tarCannonShip = null;//AI自动查找攻击对象

            break;
         case STA_CANNON_AI_攻击:
            this.runPvpAI主炮攻击();
            break;
         default:
            break;
      }

      this.setSTA_EQUIP_战舰死亡状态();
   }

   @Override
public void run主炮攻击() {

      // With no action ship, no energy is spent and the timer is not reset, yet the status still
      // returns to aligned.
      if(this.getCurActionShip() != null){
         this.getCurActionShip();
         // Restarts the shield window, which keeps hp tied to energy.
         this.time护盾 = 0;

         this.curCostEnergy -= this.perCostEnergy;

         // Clamps energy so it never goes negative.
         if(this.curCostEnergy <= 0)
            this.curCostEnergy = 0;

         this.atkTime = 0;
      }
      this.setCurStatus(STA_EQUIP_永远和战舰同向);
   }

   public void runAI主炮攻击() {

      if(this.getCurActionShip() != null){
         this.getCurActionShip();
         this.time护盾 = 0;
         this.curCostEnergy -= this.perCostEnergy;

         if(this.curCostEnergy <= 0)
            this.curCostEnergy = 0;

         this.atkTime = 0;
      }


      // Ends the burst once another shot is unaffordable. Example: energy 250 with cost 100 fires
      // at 250 and 150, then stops at 50.
      if(this.curCostEnergy < this.perCostEnergy)
         this.isAtking = false;
      this.setCurStatus(STA_EQUIP_永远和战舰同向);
   }
   public void runPvpAI主炮攻击() {

      if(this.getCurActionShip() != null){
         this.getCurActionShip();
         this.time护盾 = 0;
         this.curCostEnergy -= this.perCostEnergy;

         if(this.curCostEnergy <= 0)
            this.curCostEnergy = 0;

         this.atkTime = 0;
      }


      // Same stop rule as runAI主炮攻击, applied to the PVP burst flag.
      if(this.curCostEnergy < this.perCostEnergy)
         this.is主炮要放光能量 = false;
      this.setCurStatus(STA_EQUIP_永远和战舰同向);
   }

   @Override
public void move() {
      //炮塔不移动
   }

   @Override
public void check() {
   }

   @Override
public void paint(Graphics g) {

      this.drawAnim(g);

   }

}
