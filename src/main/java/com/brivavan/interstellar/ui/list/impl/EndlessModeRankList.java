/*
 * Shows the endless-mode ranking from StaticsVariables.rankData.waveRanking, one 57-px row per
 * entry with the rank as index + 1. Each row draws a zero-padded rank, avatar, nickname, wave
 * count, completion time in minutes and seconds, and the crystal reward that EndlessReward_Def
 * gives for that rank. Rows share the outer field selectedItem: a press followed by a release
 * inside a row stores that row's id there, and only the row whose id matches draws the highlight.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.WaveRankInfo;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.EndlessReward_Def;
import com.ixrerel.ui.AllUI;

import java.util.ArrayList;

//无尽海排行榜
public class EndlessModeRankList extends List {
	public Playerr curImg;
	public CollisionArea[] curArea;
	public int itemHeight = 57;
	public int itemSum;
	
	/**
	 * -1 means no row is highlighted; only one id is held, so a new selection moves the highlight.
	 */
	public int selectedItem=-1;
	
	public Playerr curImgHUD = new Playerr(Sys.spriteRoot+"UI_pvpbuzhen", true, true, false);
	/**
	 * The layout areas come from frame 4 of action 0; entry 1 fixes the row's x and width.
	 */
	public CollisionArea[] curHUDArea = curImgHUD.getAction(0).getFrame(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

	
	public EndlessModeRankList(CollisionArea parentCA) {
		super(parentCA);
	}

	@Override
	public void initData() {
		clear();
		ArrayList<EndlessModeRankItem> items=new ArrayList<EndlessModeRankItem>();
		for (int i=0;i<StaticsVariables.rankData.waveRanking.size();i++){
			EndlessModeRankItem item=new EndlessModeRankItem();
			WaveRankInfo bean=StaticsVariables.rankData.waveRanking.get(i);
			item.bean=bean;
			items.add(item);
		}
		setListItems(items, itemHeight, 1, true);
	}
	
	@Override
	public void paint(Graphics g, float offX, float offY) {
		super.paint(g, offX, offY);
	}

	public void pointerReleased(float px, float py,int index) {
		
	}

	
	class EndlessModeRankItem extends ListItem{
		
		public boolean buttonPressed;
		public WaveRankInfo bean;
		
		@Override
		public void drawItem(Graphics g, float offX, float offY) {
			super.drawItem(g, offX, offY);
			// Even rows get a stripe stretched from a 266x28 frame, e.g. a width of 532 gives an x
			// scale of 2 and a height of 57 gives 57/28 ≈ 2.04.
			if (id%2==0)
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g,curHUDArea[1].centerX(),offY,0,false,(curHUDArea[1].width)/266f,(itemHeight)/28f);
			
			if (selectedItem==id){
				curImgHUD.getAction(6).getFrameId(1).paintFrame(g,curHUDArea[1].centerX()-61,offY,0,false,1f,1f);
			}
			
			String s="";
			// Ranks below 10 are zero-padded: id 0 gives "01" and id 9 gives "10".
			if (id+1<10)
				s="0"+(id+1);
			else
				s=""+(id+1);
			
			// The first three ranks are drawn in white, the rest in blue.
			if (id<3)
				AllUI.font.drawString(g,"No."+s,60+curHUDArea[1].x,offY,3,0xffffffff,25);
			else
				AllUI.font.drawString(g,"No."+s,60+curHUDArea[1].x,offY,3,0xff0173b5,25);
			AllUI.drawHead(g,bean.user_avatar, 60+curHUDArea[1].x+90+6, offY, 0.5f, 0.5f);
			AllUI.font.drawString(g,bean.user_nick,60+curHUDArea[1].x+90+150,offY,3,0xff80d3ff,25);
			AllUI.font.drawString(g,StaticsVariables.curLan.waveNum+" : "+bean.wave_count,60+curHUDArea[1].x+90+150+200,offY,3,0xff80d3ff,25);
			
			// The cast applies before the divisions; 125000 ms gives m 2 and ms 5.
			int m=(int)bean.completion_time/1000/60;
			int ms=(int)bean.completion_time/1000%60;
			AllUI.font.drawString(g,StaticsVariables.curLan.boshuPaihang[3]+" "+m+" '"+ms,60+curHUDArea[1].x+90+150+200+150,offY,6,0xff80d3ff,25);
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g,60+curHUDArea[1].x+90+150+200+150+230,offY,0,true,0.6f,0.6f);
			// The reward is looked up by the 1-based rank.
			AllUI.font.drawString(g,""+EndlessReward_Def.getCrystalReward(id+1),60+curHUDArea[1].x+90+150+200+150+250,offY,6,0xff80d3ff,25);
			
		}
		public void pointerPressed(float px, float py) {
			super.pointerPressed(px, py);
			
			buttonPressed=true;
			StaticsVariables.sound.playSound(GameState.SOUND_按钮);
		}
		public void pointerReleased(float px, float py,boolean in) {
			super.pointerReleased(px, py,in);
			
			// A release outside the row keeps the previous selection.
			if (buttonPressed&&in){
				selectedItem=id;
			}
			buttonPressed = false;
		}
	}
}
