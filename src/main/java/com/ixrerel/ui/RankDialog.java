/*
 * Shows a four-tab leaderboard dialog on the HUD and lets the player scroll it and pick rows. init
 * loads the sprite sheet, takes the touch areas from one of its frames, sends a rank request
 * carrying the session id, and resets to the first tab. Each frame, run sizes the list for the
 * active tab from the lists held in s_getRanks. paintHUD then draws the tab strip, the scrolled
 * and clipped rows and, for three of the tabs, a detail panel for the selected row. The touch
 * handlers share pressY, pressY2, rankPianyiY and isMovingRank: a press in the list arms a drag,
 * movement past 10 px scrolls it, and a release without dragging selects a row.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.client.interstellar.GuildMemberRankItem;
import com.brivavan.user.client.interstellar.GuildRankItem;
import com.brivavan.user.client.interstellar.RankInfo;
import com.brivavan.user.client.interstellar.S_GetRanks;
import com.brivavan.user.client.interstellar.WaveRankInfo;
import com.brivavan.user.interstellar.def.EndlessReward_Def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

/**
 * Leaderboard dialog state. Every row is rankJiange pixels tall and is drawn at its list position
 * plus the shared scroll offset rankPianyiY.
 */
public class RankDialog extends AllUI {
	/**
	 * Tab indices 0 to 3. ReleasedHUD maps touch areas 8 to 11 onto them by subtracting 8, and
	 * drawChartsLabel labels tab i from curLan.rankLabel[i].
	 */
	public static final byte CHARTLABELINDEX_争霸军团 = 0;
	public static final byte CHARTLABELINDEX_争霸个人 = 1;
	public static final byte CHARTLABELINDEX_天梯个人 = 2;
	public static final byte CHARTLABELINDEX_无尽个人 = 3;

	
	/**
	 * Row count of the active list. run overwrites it with the list size each frame when that list
	 * is non-empty, so the starting 30 holds only until data arrives.
	 */
	public int maxRanking = 30;
	/**
	 * Row height in pixels. Rows are laid out at multiples of it and hit-tested against it.
	 */
	public int rankJiange = 57;
	/**
	 * Touch state: 0 is idle, 1 means pressed inside the list but not yet dragged, and 2 means
	 * dragging. Only state 1 at release counts as a tap that selects a row.
	 */
	public byte isMovingRank;
	/**
	 * Finger y at press time, the origin of each drag.
	 */
	public float pressY;
	/**
	 * Scroll offset saved at the end of the last gesture; a drag adds its travel to this value.
	 */
	public float pressY2;
	/**
	 * Vertical scroll offset of the list, kept between maxRankPianyiY and 0 by toSide. Negative
	 * values move the rows up.
	 */
	public float rankPianyiY = 0;
	/**
	 * Most negative allowed offset, computed in run for the active tab.
	 */
	public float maxRankPianyiY = 0;
	public float moveY;
	
	/**
	 * Zero-based row selected for the detail panel; reset to 0 whenever the tab changes.
	 */
	public int selNOinfoIndex = 0;
	/**
	 * Seven values shown in the ladder detail panel, filled by drawSelInfo either from the
	 * player's own data or from the selected RankInfo.
	 */
	public int[] allprop = new int[7];
	
	/**
	 * Active tab. It is changed only through setChartLabelIndex, so the scroll and selection reset
	 * with it.
	 */
	public byte chartLabelIndex = CHARTLABELINDEX_争霸军团;
	/**
	 * Holds the four ranking lists read by run and the draw methods; each reader null-checks the
	 * list it uses.
	 */
	public S_GetRanks s_getRanks = new S_GetRanks();
	
	@Override
	public void init() {
		super.init();
		// The hit areas come from frame 4 of action 0, the same frame paintHUD draws first, placed
		// about the HUD centre, so each index into curHUDArea matches a part of that frame.
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_pvpbuzhen", true, true, false);
        curHUDArea = curImgHUD.getAction(0).getFrameId(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        // The scroll and its saved base are reset here because setChartLabelIndex below resets
        // them only when the tab actually changes, and it does not change if the dialog was
        // already on tab 0.
        rankPianyiY = 0;
        pressY2 = rankPianyiY;
        // Requests the rankings, passing the session id; the reply type is S_GetRanks.
        ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetRanks, 10020027, new Object[] {
            sessionView.getSessionId(),
        }, null);
        MessageManager.putClientMessage(cm);
        
        // Same reason as the scroll reset: without it, the selection would survive a reopen on tab
        // 0.
        selNOinfoIndex = 0;
        setChartLabelIndex(CHARTLABELINDEX_争霸军团);
	}
	
	/**
	 * Clamps rankPianyiY into the range maxRankPianyiY to 0. The zero check runs second, so when
	 * maxRankPianyiY is positive the offset still ends at 0 and the list cannot scroll. For
	 * example, the ladder tab with 5 rows gives a limit of 171.
	 */
	public void toSide() {
		if (rankPianyiY <= maxRankPianyiY) {
			rankPianyiY = maxRankPianyiY;
		}
		if (rankPianyiY >= 0) {
			rankPianyiY = 0;
		}
    }
    
    /**
     * Sums, over the given save slot, the SkillTree_Def Point cost times the level of every skill
     * unlocked to level 1 or more. For example, a skill costing 3 at level 2 adds 6. Each skill
     * index i needs an entry in SkillTree_Def.datas.
     */
    public int getUsedPointNum(int savedataIndex) {
		int studyNum = 0;
        for (int i=0; i<savedata[savedataIndex].skillData.getUnlockSkill().length; i++) {
			if (savedata[savedataIndex].skillData.getUnlockSkill()[i] >= 1) {
				studyNum += SkillTree_Def.datas[i].Point * savedata[savedataIndex].skillData.getUnlockSkill()[i];
			}
        }
        return studyNum;
    }
	
	/**
	 * Switching tabs scrolls back to the top, resets the drag base and selects the first row;
	 * picking the current tab changes nothing.
	 */
	public void setChartLabelIndex(byte nextChartLabelIndex){
		if (chartLabelIndex != nextChartLabelIndex) {
			chartLabelIndex = nextChartLabelIndex;
			rankPianyiY = 0;
			pressY2 = rankPianyiY;
			selNOinfoIndex = 0;
		}
	}
	
	@Override
	public void run() {
		super.run();
		// Recomputes the row count and scroll limit for the active tab. With n rows the limit is
		// -rankJiange*(n-8), so 20 guild rows give -57*12 = -684. In the guild, member and endless
		// tabs, 7 or fewer rows give a limit of 0. An empty or missing list leaves both values
		// from the previous frame.
		switch (chartLabelIndex) {
		case CHARTLABELINDEX_争霸军团:
			if (s_getRanks != null && s_getRanks.guildRanking != null
					&& s_getRanks.guildRanking.size() > 0) {
				maxRanking = s_getRanks.guildRanking.size();
				if (maxRanking > 7) {
					maxRankPianyiY = - (rankJiange*(maxRanking - 8));
				} else {
					maxRankPianyiY = 0;
				}
			}
			break;
		case CHARTLABELINDEX_争霸个人:
			if (s_getRanks != null && s_getRanks.guildMemberRanking != null
					&& s_getRanks.guildMemberRanking.size() > 0) {
				maxRanking = s_getRanks.guildMemberRanking.size();
				if (maxRanking > 7) {
					maxRankPianyiY = - (rankJiange*(maxRanking - 8));
				} else {
					maxRankPianyiY = 0;
				}
			}
			break;
		case CHARTLABELINDEX_天梯个人:
			if (s_getRanks != null && s_getRanks.pvpRanking != null
					&& s_getRanks.pvpRanking.size() > 0) {
				maxRanking = s_getRanks.pvpRanking.size();
				// When the player is unranked (rank -1 or lower) or ranked beyond the list, one
				// extra row is added for the player's own entry. For example, 30 entries and rank
				// -1 give 31 rows and a limit of -57*23 = -1311.
				if (savedata[0].userData.getPvpRank() > s_getRanks.pvpRanking.size()
						|| savedata[0].userData.getPvpRank() <= -1) {
					maxRanking = s_getRanks.pvpRanking.size() + 1;
				}
				// There is no 7-row check here: a short list yields a positive limit, which toSide
				// still pins to 0.
				maxRankPianyiY = - (rankJiange*(maxRanking - 8));
			}
			break;
		case CHARTLABELINDEX_无尽个人:
			if (s_getRanks != null && s_getRanks.waveRanking != null
					&& s_getRanks.waveRanking.size() > 0) {
				maxRanking = s_getRanks.waveRanking.size();
				if (maxRanking > 7) {
					maxRankPianyiY = - (rankJiange*(maxRanking - 8));
				} else {
					maxRankPianyiY = 0;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * All drawing happens on the HUD layer; the world layer draws nothing.
	 */
	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
		// Frame 4 is the layout frame the hit areas were taken from; the background frame 2 is
		// drawn over it.
		curImgHUD.getAction(0).getFrameId(4).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1.0f, 1.0f);
        //背景
		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1.0f, 1.0f);
		
		drawChartsLabel(g);
		

		// The endless tab has no detail panel. The ladder panel is drawn even before any ranking
		// arrives, falling back to the player's own profile values.
		switch (chartLabelIndex) {
		case CHARTLABELINDEX_争霸军团:
			draw争霸军团排行(g);
			drawSel争霸军团信息(g);
			break;
		case CHARTLABELINDEX_争霸个人:
			draw争霸个人排行(g);
			drawSel争霸个人信息(g);
			break;
		case CHARTLABELINDEX_天梯个人:
			draw天梯个人排行(g);
			drawSelInfo(g);
			break;
		case CHARTLABELINDEX_无尽个人:
			draw无尽个人排行(g);
			break;
		default:
			break;
		}
		
		//标题
		font.drawString(g, curLan.charts, Global.halfHUDW, Global.halfHUDH-316, 3, 0xff03cbea, 0xff00ffff,28);
	}
	
	
	/**
	 * Draws four tab buttons at HUD areas 8 to 11. Each is a nine-patch padded 20 px beyond its
	 * area, with corners one third of the source frame's size. The label size drops from 26 to 22
	 * when isEN is true.
	 */
	private void drawChartsLabel(Graphics g){
		for (int i = 0; i < 4; i++) {
			int widthCornerLR = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth()/3);
			int heightCornerTB = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight()/3);
			float barWidth = curHUDArea[i+8].getWidth()+20;
			float barHeight = curHUDArea[i+8].getHeight()+20;
			curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, 
    				curHUDArea[i+8].centerX(), 
    				curHUDArea[i+8].centerY(), 
    				barWidth, 
    				barHeight, 
    				widthCornerLR, 
    				heightCornerTB);
			// The active tab gets ten extra copies of the same patch stacked on top, which sets it
			// apart from the other tabs.
			if (i == chartLabelIndex) {
				for (int j = 0; j < 10; j++) {
					curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, 
		    				curHUDArea[i+8].centerX(), 
		    				curHUDArea[i+8].centerY(), 
		    				barWidth, 
		    				barHeight, 
		    				widthCornerLR, 
		    				heightCornerTB);
				}
			}
			int size = 26;
			if(isEN()){
				size = 22;
			}
			font.drawString(g, curLan.rankLabel[i], curHUDArea[i+8].centerX(),
					curHUDArea[i+8].centerY(), 3, 0xff03cbea,
					0xff00ffff,size);
		}
	}
	
	
	/**
	 * Draws the guild list clipped to HUD area 1; when no list exists it returns before the clip
	 * is set. Row i is centred at area y + rankJiange/2 + rankJiange*i + rankPianyiY. With integer
	 * halving, that is y+28 for row 0 and y+142 for row 2 at offset 0.
	 */
	private void draw争霸军团排行(Graphics g){
		if (s_getRanks == null || s_getRanks.guildRanking == null
				|| s_getRanks.guildRanking.size() <= 0) {
			return;
		}
		clipF(g, curHUDArea[1].x, curHUDArea[1].y, curHUDArea[1].getWidth(), curHUDArea[1].getHeight());
		int widthCornerLR = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[1].getWidth();
		float barHeight = curHUDArea[1].getHeight();
		curImgHUD.getAction(9).getFrameId(0).paintNinePatch(g, 
				curHUDArea[1].centerX(), 
				curHUDArea[1].centerY(), 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		// Reads indexes 0 to maxRanking-1, so it relies on run having set maxRanking to this
		// list's size.
		for (int i = 0; i < maxRanking; i++) {
			// 排行榜条目
			GuildRankItem gri = s_getRanks.guildRanking.get(i);
			if (s_getRanks.guildRanking != null && gri != null) {
				// Even rows get a stripe stretched 5 times wide and rankJiange/28, about 2.04,
				// times tall.
				if (i%2 == 0) {
					curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
							curHUDArea[1].centerX(), 
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
							false, 5f, rankJiange/28f);
				}
				// The selected row gets the highlight frame, placed 61 px left of centre.
				if (selNOinfoIndex == i) {
					curImgHUD.getAction(6).getFrameId(1).paintFrame(g, 
							curHUDArea[1].centerX() -61, 
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
							false, 1, 1);
				}
				String NO;
				// Ranks below 10 are zero-padded, so row index 4 prints No.05 and index 11 prints
				// No.12. The top three rows use white and the rest blue.
				if ((i + 1) < 10) {
					NO = "0" + (i + 1);
				} else {
					NO = "" + (i + 1);
				}
				if (i < 3) {
					font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
							3, 0xffffffff, 25);
				} else {
					font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
							3, 0xff0173b5, 25);
				}
				
				// 绘制 旗帜
				InterstellarCover.legion.drawLegionLogo(g, curHUDArea[1].x + 60+90+6,
				    		curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
								0.5f, 0.5f, gri.guildIcon,
								gri.guildIconColor, true);
				
				// Columns sit at fixed offsets from the area's left edge: number +60, logo +156,
				// level +240, name +390, honour +720.
				font.drawString(g, "Lv " + gri.guildLv,
						curHUDArea[1].x + 60+90+90,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
						3, 0xff80d3ff, 25);
				font.drawString(g, gri.guildName,
						curHUDArea[1].x + 60+90+90+150,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
						3, 0xff80d3ff, 25);
				font.drawString(g, curLan.honorValue + " : " + gri.guildHonorValue,
						curHUDArea[1].x + 60+90+90+150+330,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i +rankPianyiY,
						10, 0xff80d3ff, 25);
			}
		}
		// The clip has to be cleared here, or the detail panel and title drawn afterwards in
		// paintHUD would also be clipped to the list.
		g.resetClip();
	}
	
	/**
	 * Uses the same row layout, clipping and guards as the guild list. The avatar sits at +156 and
	 * the member's guild logo at +240.
	 */
	private void draw争霸个人排行(Graphics g){
		if (s_getRanks == null || s_getRanks.guildMemberRanking == null
				|| s_getRanks.guildMemberRanking.size() <= 0) {
			return;
		}
		clipF(g, curHUDArea[1].x, curHUDArea[1].y, curHUDArea[1].getWidth(), curHUDArea[1].getHeight());
		int widthCornerLR = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[1].getWidth();
		float barHeight = curHUDArea[1].getHeight();
		curImgHUD.getAction(9).getFrameId(0).paintNinePatch(g, 
				curHUDArea[1].centerX(), 
				curHUDArea[1].centerY(), 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		for (int i = 0; i < maxRanking; i++) {
			// 排行榜条目
			GuildMemberRankItem gmri = s_getRanks.guildMemberRanking.get(i);
			if (s_getRanks.guildMemberRanking != null && gmri != null) {
				if (i%2 == 0) {
					curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
							curHUDArea[1].centerX(), 
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
							false, 5f, rankJiange/28f);
				}
				if (selNOinfoIndex == i) {
					curImgHUD.getAction(6).getFrameId(1).paintFrame(g, 
							curHUDArea[1].centerX() -61, 
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
							false, 1, 1);
				}
				String NO;
				if ((i + 1) < 10) {
					NO = "0" + (i + 1);
				} else {
					NO = "" + (i + 1);
				}
				if (i < 3) {
					font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
							3, 0xffffffff, 25);
				} else {
					font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
							3, 0xff0173b5, 25);
				}
				
				// 绘制头像
				drawHead(g, gmri.avatar
						, curHUDArea[1].x + 60+90+6, 
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 
						0.5f, 
						0.5f);	
				InterstellarCover.legion.drawLegionLogo(g, curHUDArea[1].x + 60+90+90,
				    		curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
								0.5f, 0.5f, gmri.guildIcon,
								gmri.guildIconColor, true);
				font.drawString(g, gmri.nickName,
						curHUDArea[1].x + 60+90+90+150,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
						3, 0xff80d3ff, 25);
				font.drawString(g, curLan.honorValue + " : " + gmri.honorValue,
						curHUDArea[1].x + 60+90+90+150+330,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i +rankPianyiY,
						10, 0xff80d3ff, 25);
			}
		}
		g.resetClip();
	}
	
	/**
	 * Ladder list. Unlike the other tabs, it may draw one row more than pvpRanking holds; that
	 * appended row is the player's own. A listed row whose 1-based position equals the player's
	 * pvp rank is also drawn as the player's row, from local save data instead of the server
	 * entry.
	 */
	private void draw天梯个人排行(Graphics g){
		if (s_getRanks == null || s_getRanks.pvpRanking == null
				|| s_getRanks.pvpRanking.size() <= 0) {
			return;
		}
		clipF(g, curHUDArea[1].x, curHUDArea[1].y, curHUDArea[1].getWidth(), curHUDArea[1].getHeight());
		int widthCornerLR = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[1].getWidth();
		float barHeight = curHUDArea[1].getHeight();
		curImgHUD.getAction(9).getFrameId(0).paintNinePatch(g, 
				curHUDArea[1].centerX(), 
				curHUDArea[1].centerY(), 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		for (int i = 0; i < maxRanking; i++) {
			// Only rows within pvpRanking come from the list; a row past its end is the player's
			// own entry.
			if (i < s_getRanks.pvpRanking.size()) {
				// 排行榜条目
				RankInfo ri = s_getRanks.pvpRanking.get(i);
				if (s_getRanks.pvpRanking != null && ri != null) {
					// pvpRank is 1-based while i is zero-based, hence i+1.
					if (savedata[0].userData.getPvpRank() == i+1) {
						drawPlayerInfo(g, i);
					} else {
						if (i%2 == 0) {
							curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
									curHUDArea[1].centerX(), 
									curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
									false, 5f, rankJiange/28f);
						}
						if (selNOinfoIndex == i) {
							curImgHUD.getAction(6).getFrameId(1).paintFrame(g, 
									curHUDArea[1].centerX() -61, 
									curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
									false, 1, 1);
						}
						String NO;
						if ((i + 1) < 10) {
							NO = "0" + (i + 1);
						} else {
							NO = "" + (i + 1);
						}
						if (i < 3) {
							font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
									curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
									3, 0xffffffff, 25);
						} else {
							font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
									curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
									3, 0xff0173b5, 25);
						}
						
						// 绘制头像
						drawHead(g, ri.user_avatar
								, curHUDArea[1].x + 60+90+6, 
								curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 
								0.5f, 
								0.5f);
						
						// 绘制等级
						drawBadge(g, ri.rankLv
								, curHUDArea[1].x + 60+90+90, 
								curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
								0.5f, 
								false);
						
						// The name sits at +410, 20 px further right than in the guild tabs, with
						// the badge at +240 and power at +720.
						font.drawString(g, ri.user_nick,
								curHUDArea[1].x + 60+90+90+170,
								curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
								3, 0xff80d3ff, 25);
						font.drawString(g, curLan.power + " : " + ri.curTotalCombat,
								curHUDArea[1].x + 60+90+90+150+330,
								curHUDArea[1].y + rankJiange / 2 + rankJiange * i +rankPianyiY,
								10, 0xff80d3ff, 25);
					}
				}
			} else {
				// 绘制个人信息
				drawPlayerInfo(g, i);
			}
		}
		g.resetClip();
	}
	
	/**
	 * Endless-mode list showing avatar, name, wave count, completion time and a crystal reward per
	 * rank; it has no player row and no detail panel.
	 */
	private void draw无尽个人排行(Graphics g){
		if (s_getRanks == null || s_getRanks.waveRanking == null
				|| s_getRanks.waveRanking.size() <= 0) {
			return;
		}
		clipF(g, curHUDArea[1].x, curHUDArea[1].y, curHUDArea[1].getWidth(), curHUDArea[1].getHeight());
		int widthCornerLR = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[1].getWidth();
		float barHeight = curHUDArea[1].getHeight();
		curImgHUD.getAction(9).getFrameId(0).paintNinePatch(g, 
				curHUDArea[1].centerX(), 
				curHUDArea[1].centerY(), 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		for (int i = 0; i < maxRanking; i++) {
			// 排行榜条目
			WaveRankInfo wri = s_getRanks.waveRanking.get(i);
			if (s_getRanks.waveRanking != null && wri != null) {
				if (i%2 == 0) {
					curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
							curHUDArea[1].centerX(), 
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
							false, 5f, rankJiange/28f);
				}
				if (selNOinfoIndex == i) {
					curImgHUD.getAction(6).getFrameId(1).paintFrame(g, 
							curHUDArea[1].centerX() -61, 
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 0, 
							false, 1, 1);
				}
				String NO;
				if ((i + 1) < 10) {
					NO = "0" + (i + 1);
				} else {
					NO = "" + (i + 1);
				}
				if (i < 3) {
					font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
							3, 0xffffffff, 25);
				} else {
					font.drawString(g, "No." + NO, curHUDArea[1].x + 60,
							curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
							3, 0xff0173b5, 25);
				}
				// 绘制头像
				drawHead(g, wri.user_avatar
	    				, curHUDArea[1].x + 60+90+6, 
	    				curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY, 
	    					0.5f, 
	    					0.5f);				
				font.drawString(g, wri.user_nick,
						curHUDArea[1].x + 60+90+150,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i+rankPianyiY,
						3, 0xff80d3ff, 25);
				font.drawString(g, curLan.waveNum + " : " + wri.wave_count,
						curHUDArea[1].x + 60+90+150+200,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i +rankPianyiY,
						3, 0xff80d3ff, 25);
				
				// completion_time is read as milliseconds. For example, 125000 becomes 2 minutes
				// and 5 seconds, shown as 2 '5 with the seconds not zero-padded.
				int timeMin = ((int)wri.completion_time/1000/60);
				int timeS = ((int)wri.completion_time/1000%60);
				font.drawString(g, curLan.boshuPaihang[3]+ " " + timeMin + " '" + timeS,
						curHUDArea[1].x + 60+90+150+200+150,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i + rankPianyiY,
						6, 0xff80d3ff, 25);	
				
				
				// Draws the crystal icon from action 8 at 60% scale, followed by the reward for
				// the 1-based rank i+1 from EndlessReward_Def.
				curImgHUD.getAction(8).getFrameId(0).paintFrame(g, 
						curHUDArea[1].x + 60+90+150+200+150+230,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i + rankPianyiY,
						0 , true, 0.6f, 0.6f);
				font.drawString(g, "" + EndlessReward_Def.getCrystalReward(i+1),
						curHUDArea[1].x + 60+90+150+200+150+250,
						curHUDArea[1].y + rankJiange / 2 + rankJiange * i + rankPianyiY,
						6, 0xff80d3ff, 25);
			}
		}
		g.resetClip();
	}
	
	
	/**
	 * Draws the player's own row at the given index from local save data: a highlight background,
	 * the selection overlay when selected, then avatar, badge, nickname, and power taken from the
	 * first value of getAllProp(0).
	 */
	private void drawPlayerInfo(Graphics g , int index){
		// 绘制自己的排行榜信息
    	curImgHUD.getAction(6).getFrameId(0).paintFrame(g, 
				curHUDArea[1].centerX()-61,
				curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY, 
				0, false, 1, 1);
    	
    	if (selNOinfoIndex == index) {
			curImgHUD.getAction(6).getFrameId(1).paintFrame(g, 
					curHUDArea[1].centerX()-61,
					curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY, 
					0, false, 1, 1);
		}
    	
    	String NO;
    	if ((index + 1) < 10) {
			NO = "0" + (index + 1);
		} else {
			NO = "" + (index + 1);
		}
		// The number shows -- when the player has no rank (-1 or lower) or ranks past 30,
		// whichever row index the entry occupies.
		if (savedata[0].userData.getPvpRank() <= -1 || savedata[0].userData.getPvpRank() > 30) {
			NO = "--";
		}
    	// Rows from index 3 onward print the number without the NO. prefix, in blue.
    	if (index < 3) {
    		font.drawString(g, "NO."+NO,
        			curHUDArea[1].x + 60,
        			curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY, 
        			3, 0xffffffff, 25);
		} else {
			font.drawString(g, ""+NO,
        			curHUDArea[1].x + 60,
        			curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY, 
        			3, 0xff0173b5, 25);
		}
		//绘制头像
    	drawHead(g, savedata[0].userData.getUser_avatar(), 
    			curHUDArea[1].x + 60+90,
    			 curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY, 
    			 0.55f, 
    			 0.55f);
    	//绘制等级
		drawBadge(g, savedata[0].rankData.getRankLv(), 
				curHUDArea[1].x + 60+90+90,
        		 curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY,
        		 0.55f, false);
		font.drawString(g, savedata[0].userData.getUser_nick(), 
				curHUDArea[1].x + 60+90+90+150,
				curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY,
				3 , 0xffffffff, 25);
		
		font.drawString(g, curLan.power + " : " + getAllProp(0)[0], 
				curHUDArea[1].x + 60+90+90+150+310,
        		 curHUDArea[1].y + rankJiange / 2 + rankJiange*index+rankPianyiY,
        		 10 , 0xffffffff, 25);
    }
	
	
	/**
	 * Detail panel for the selected guild. It returns when the list is missing or empty, or when
	 * selNOinfoIndex falls outside it, so a stale selection draws nothing. The frame is area 7
	 * grown 50 px wide and 114 px tall and centred 58 px higher, with a title strip in area 5.
	 */
	private void drawSel争霸军团信息(Graphics g){
		if (s_getRanks == null || s_getRanks.guildRanking == null
				|| s_getRanks.guildRanking.size() <= 0
				|| selNOinfoIndex < 0
				|| selNOinfoIndex >= s_getRanks.guildRanking.size()) {
			return ;
		}
		int widthCornerLR = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[7].getWidth()+50;
		float barHeight = curHUDArea[7].getHeight()+114;
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, 
				curHUDArea[7].centerX(), 
				curHUDArea[7].centerY() -58, 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		
		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
				curHUDArea[5].centerX(), 
				curHUDArea[5].centerY(), 
				0, false, 1.02f, 1);
		font.drawString(g, curLan.information, 
				curHUDArea[5].x+5, curHUDArea[5].centerY(),
				6, 0xff80d3ff, 16);
		GuildRankItem gri = s_getRanks.guildRanking.get(selNOinfoIndex);
		int size = 18;
		if(isEN()){
			size=15;
		}
		//绘制 旗帜
		InterstellarCover.legion.drawLegionLogo(g, 
				curHUDArea[6].right()-70,
				curHUDArea[6].centerY()+20,
				0.9f, 
						0.9f, 
						gri.guildIcon,
						gri.guildIconColor, true);
    	// Info lines start 10 px above area 6's centre and step down 30 px each: name, level,
    	// planets, buildings, hourly metal, hourly energy and honour. The first two are white and
    	// the rest blue.
    	font.drawString(g, ""+gri.guildName, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 0-10,
				6, 0xffffffff, size);
		font.drawString(g, "LV："+gri.guildLv, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 30-10,
				6, 0xffffffff, size);
		font.drawString(g, curLan.planet + ":" + gri.planetNumber, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 60-10,
				6, 0xff007dc4, size);
		font.drawString(g, curLan.building + ": " + gri.buildNum, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 90-10,
				6, 0xff007dc4, size);
		font.drawString(g, curLan.jinshuchanliang + ": " + gri.metal + "/" + curLan.hourShort, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 120-10,
				6, 0xff007dc4, size);
		font.drawString(g, curLan.nengyuanchanliang + ": " + gri.energy + "/" + curLan.hourShort, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 150-10,
				6, 0xff007dc4, size);
		font.drawString(g, curLan.honorValue + ": " + gri.guildHonorValue, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 180-10,
				6, 0xff007dc4, size);
	}
	
	
	/**
	 * Same frame and bounds checks as the guild panel, for the selected member: avatar and guild
	 * logo, then five lines stepping 30 px down from 60 px below area 6's centre.
	 */
	private void drawSel争霸个人信息(Graphics g){
		if (s_getRanks == null || s_getRanks.guildMemberRanking == null
				|| s_getRanks.guildMemberRanking.size() <= 0
				|| selNOinfoIndex < 0
				|| selNOinfoIndex >= s_getRanks.guildMemberRanking.size()) {
			return ;
		}
		int widthCornerLR = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[7].getWidth()+50;
		float barHeight = curHUDArea[7].getHeight()+114;
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, 
				curHUDArea[7].centerX(), 
				curHUDArea[7].centerY() -58, 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		
		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
				curHUDArea[5].centerX(), 
				curHUDArea[5].centerY(), 
				0, false, 1.02f, 1);
		font.drawString(g, curLan.information, 
				curHUDArea[5].x+5, curHUDArea[5].centerY(),
				6, 0xff80d3ff, 16);
		GuildMemberRankItem gmri = s_getRanks.guildMemberRanking.get(selNOinfoIndex);
		int size = 18;
		if(isEN()){
			size=15;
		}		
		// 绘制头像
		drawHead(g, gmri.avatar
				, curHUDArea[6].x + 31+20, 
				curHUDArea[6].centerY() + 10, 
					0.7f, 
					0.7f);		
		//绘制 旗帜
		InterstellarCover.legion.drawLegionLogo(g, 
				curHUDArea[6].right()-70,
				curHUDArea[6].centerY()+20,
				0.9f, 
						0.9f, 
						gmri.guildIcon,
						gmri.guildIconColor, true);
    	font.drawString(g, "ID : " + gmri.nickName, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 0+60,
				6, 0xffffffff, size);
		font.drawString(g, curLan.combat + " : " + gmri.combatValue, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 30+60,
				6, 0xffffffff, size);
		font.drawString(g, curLan.legion + " : " + gmri.guildName, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 60+60,
				6, 0xff007dc4, size);
		// The member's role text comes from GuildMember.getType for the member's type code.
		font.drawString(g, curLan.legionMemberProp[0] + " : " + GuildMember.getType(gmri.memberType), 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 90+60,
				6, 0xff007dc4, size);
		font.drawString(g, curLan.honorValue + " : " + gmri.honorValue, 
				curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + 120+60,
				6, 0xff007dc4, size);
	}
	
	
	/**
	 * Ladder detail panel. It starts from the player's save data and keeps it when the selected
	 * row matches the player's rank or is index 30, the row run appends after 30 entries.
	 * Otherwise it copies the selected RankInfo when that row exists. If neither applies, allprop
	 * keeps the values from its last fill.
	 */
	private void drawSelInfo(Graphics g){
		// 提示框
		int widthCornerLR = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth()/3);
		int heightCornerTB = (curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth = curHUDArea[7].getWidth()+50;
		float barHeight = curHUDArea[7].getHeight()+114;
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, 
				curHUDArea[7].centerX(), 
				curHUDArea[7].centerY() -58, 
				barWidth, 
				barHeight, 
				widthCornerLR, 
				heightCornerTB);
		
		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, 
				curHUDArea[5].centerX(), 
				curHUDArea[5].centerY(), 
				0, false, 1.02f, 1);
		font.drawString(g, curLan.information, 
				curHUDArea[5].x+5, curHUDArea[5].centerY(),
				6, 0xff80d3ff, 16);
		
		int headIndex = savedata[0].userData.getUser_avatar();
		String name = savedata[0].userData.getUser_nick();
		int rankLv = savedata[0].rankData.getRankLv();
		int rankExp = savedata[0].rankData.getRankExp();
		int maxCaptain = savedata[0].rankData.getMaxCaptain();
		int maxShipNum = savedata[0].rankData.getMaxShipNum();
		//绘制个人阵容排名信息
		if (savedata[0].userData.getPvpRank() == selNOinfoIndex+1 || selNOinfoIndex == 30) {
			headIndex = savedata[0].userData.getUser_avatar();
			name = savedata[0].userData.getUser_nick();
			rankLv = savedata[0].rankData.getRankLv();
			rankExp = savedata[0].rankData.getRankExp();
			// The player's seven panel values come from getAllProp(0) as a whole array.
			allprop = getAllProp(0);
			maxCaptain = savedata[0].rankData.getMaxCaptain();
			maxShipNum = savedata[0].rankData.getMaxShipNum();
		} else {
			if (s_getRanks != null && s_getRanks.pvpRanking != null && selNOinfoIndex >=0 && 
					selNOinfoIndex < s_getRanks.pvpRanking.size() &&
					s_getRanks.pvpRanking.get(selNOinfoIndex) != null) {
				RankInfo ri =  s_getRanks.pvpRanking.get(selNOinfoIndex);
				headIndex = ri.user_avatar;
				name = ri.user_nick;
				rankLv = ri.rankLv;
				rankExp = ri.rankExp;
				allprop[0] = ri.curTotalCombat;
				// The rank shown is the selected 1-based position, not a field of the entry.
				allprop[1] = selNOinfoIndex + 1;
				allprop[2] = ri.curTotalCaptain;
				allprop[3] = ri.curShipNum;
				allprop[4] = ri.skillPoint;
				allprop[5] = ri.num_挑战;
				// The win rate is an integer percentage, guarded against zero challenges; for
				// example, 7 wins in 9 give 700/9 = 77.
				if (ri.num_挑战 <= 0) {
					allprop[6] = 0;
				} else {
					allprop[6] = (ri.pvpWinCount * 100) / ri.num_挑战 ;
				}
				maxCaptain = ri.maxCaptain;
				maxShipNum = ri.maxShipNum;
			}
		}
		// 绘制头像
		drawHead(g, headIndex
				, curHUDArea[6].x + 31, 
				curHUDArea[6].centerY(), 
					0.57f, 
					0.57f);		
    	font.drawString(g, "ID : " + name, 
				curHUDArea[6].x + 65,
				curHUDArea[6].centerY()-3,
				6, 0xffffffff, 14);
    	
		// 绘制 徽章
		drawBadge(g, 
				rankLv, 
				curHUDArea[6].x + 41+181, 
				curHUDArea[6].centerY(), 
				0.4f, true);
		// 绘制 徽章 进度条
		drawExpBar(g, 
				rankLv, rankExp, 
				curHUDArea[6].x + 41+181-158, 
				curHUDArea[6].centerY()+11+8,
				0.5f, 0.5f);
		
		// 绘制 徽章 进度条 外框
		drawRankBar(g, 
				rankLv, 
				curHUDArea[6].x + 41+181-158, 
				curHUDArea[6].centerY()+11, 
				0.5f, 
				0.5f);
		
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, 
				curHUDArea[7].x + 5, 
				curHUDArea[7].y + 15 +20, 
				0, true, 2, 1);
		// The power bar fill is scaled by 2*power/100000, capped at 2 to match the background's
		// x-scale of 2, so a power of 100000 fills the bar. For example, 30000 gives 0.6, which is
		// 30% of the full width.
		float bili = (2f * allprop[0]) / 100000;
		if (bili >= 2) {
			bili = 2;
		}
		curImgHUD.getAction(4).getFrameId(2).paintFrame(g, 
				curHUDArea[7].x + 5, 
				curHUDArea[7].y + 15 +20, 
				0, true, bili, 1);
		font.drawString(g, curLan.buzhenProp[0] + " : ", 
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 ,
				6, 0xff80d3ff, 14);
		font.drawString(g, "" + allprop[0],
				curHUDArea[7].x + 5 + font.getWidth(curLan.buzhenProp[0] + " : ") , curHUDArea[7].y + 15,
				6, 0xffffffff, 14);
		// A rank of -1 or lower shows as --.
		font.drawString(g, curLan.buzhenProp[1] + " : " + ((allprop[1] > -1) ? allprop[1] : "--"), 
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 20,
				6, 0xff007dc4, 14);
		font.drawString(g, curLan.buzhenProp[2] + " : " + allprop[2] + " / " + maxCaptain, 
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 40,
				6, 0xff007dc4, 14);
		font.drawString(g, curLan.buzhenProp[3] + " : " + allprop[3] + " / " + maxShipNum, 
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 60,
				6, 0xff007dc4, 14);
		font.drawString(g, curLan.buzhenProp[4] + " : " + allprop[4],
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 80,
				6, 0xff007dc4, 14);
		font.drawString(g, curLan.buzhenProp[5] + " : " + allprop[5], 
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 100,
				6, 0xff007dc4, 14);
		font.drawString(g, curLan.buzhenProp[6] + " : " + allprop[6] + "%", 
        		curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 120,
				6, 0xff007dc4, 14);
	}
	
	@Override
	public void Pressed(float x, float y, int pointer) {
	}

	@Override
	public void Released(float x, float y, int pointer) {
	}

	@Override
	public void Move(float x, float y, int pointer) {
	}

	@Override
   	public void PressedHUD(float x, float y, int pointer) {
		// getPointNum with mode 1 finds the touched area. Only a press in the list area, area 1,
		// arms a drag and records the press y.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		switch (pressMenuHUD) {
		case 1:
			pressY = y;
			isMovingRank = 1;
			break;
		default:
			break;
		}
    }
	
	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		// An action runs only when the release lands in the same area as the press. Area 0
		// switches the game state to ST_BIGMISSION, area 1 selects a row, and areas 8 to 11 pick
		// tabs 0 to 3.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
	    	switch (point) {
			case 0:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			case 1:
				// Selection needs isMovingRank to still be 1, so a release after a drag selects
				// nothing. It also requires pvpRanking to exist, on every tab.
				if (isMovingRank == 1 && s_getRanks != null && s_getRanks.pvpRanking != null) {
					if (GameMath.bInRect(x, y, curHUDArea[1].x, 
							curHUDArea[1].y,
							curHUDArea[1].getWidth(),
							curHUDArea[1].getHeight())) {
						// Rows are hit-tested as 750 px wide bands, rankJiange tall, starting at
						// area y + offset. For example, with offset -114, a tap 30 px below the
						// area top lands in row 2, whose band starts at y+114-114 = y.
						for (int i = 0; i < maxRanking; i++) {
							if (GameMath.bInRect(x, y, curHUDArea[1].x, 
									curHUDArea[1].y + rankJiange * i+rankPianyiY,
									750,
									rankJiange)) {
								selNOinfoIndex = i;
							}
						}
					}
				}
				break;
			case 8:
			case 9:
			case 10:
			case 11:
				setChartLabelIndex((byte) (point -8));
				break;
			default:
				break;
			}
		}
    	// The final offset is always saved as the next drag's base and the gesture cleared, even
    	// when the release hit nothing.
    	pressY2 = rankPianyiY;
		isMovingRank = 0;
		pressMenuHUD = -1;	
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		// A drag begins only after 10 px of vertical travel from the press, so small movements
		// still count as taps.
		if (Math.abs(y - pressY) >= 10 && isMovingRank == 1) {
			isMovingRank = 2;	
		}
		
		if (isMovingRank == 2) {
			// The offset is the total travel since the press added to the offset saved after the
			// previous gesture, then clamped. For example, a base of -100 and a 60 px upward drag
			// give -160.
			rankPianyiY = y - pressY;
			rankPianyiY += pressY2;
			toSide();
		}
	}
	
}
