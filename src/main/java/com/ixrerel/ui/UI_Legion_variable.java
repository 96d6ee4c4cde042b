/*
 * Holds the shared state of the legion screens: status codes, a finger (touch) state plus scroll
 * offsets and a selected index for each list, and the choices for badge, colour and pay bar.
 * setStatus_ui_legion and setStatus_Legion_Info2 are the entry points. On a real change they
 * reload curHUDArea from one frame of curImgHUD, reset the scroll and selection of the list that
 * screen shows, and queue server requests through MessageManager. Each setter acts only when the
 * value differs, so calling again with the current status neither reloads the hit areas nor
 * resends requests. drawLegionLogo and drawInfoKuang are drawing helpers for the same screens.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.GuildInfo;
import com.ixrerel.main.InterstellarCover;

public abstract class UI_Legion_variable extends AllUI {
	
	public Playerr zb = new Playerr(Sys.spriteRoot+"UI_zhengba", true, true, false);
	public byte status_ui_legion = -1;
	
	/**
	 * Finger states used by finger选择军团; the badge list and the three member lists each have their
	 * own copy of the same numbering and their own field.
	 */
	public static final byte FINGER选择军团无					=	0;		//手指无操作状态
	public static final byte FINGER选择军团按下列表				=	1;		//手指为按下军团列表状态
	public static final byte FINGER选择军团滑动列表				=	2;		//手指为滑动军团列表状态
	public static final byte FINGER选择军团自动向下滑动		=	3;		//手指为自动向下滑动军团列表状态
	public static final byte FINGER选择军团自动向上滑动		=	4;		//手指为自动向上滑动军团列表状态
	public static final byte FINGER选择军团选中军团					=	5;		//手指为选择军团状态
	
	/**
	 * Entering status 0 sets y选择军团 to 0 and copies it into pressY2_选择军团, so both start from the
	 * top of the list.
	 */
	public float pressY_选择军团 = 0, pressY2_选择军团 = 0, y选择军团 = 0;
	public float lastPressY选择军团, lastDragY选择军团, releaseY选择军团, speedY_自动选择军团 = 0;
	public long lastPressTime选择军团, lastDragTime选择军团, releaseTime选择军团;
	
	/**
	 * -1 means no legion is selected; entering status 0 puts it back to -1.
	 */
	public int sel选择军团Index = -1;
	
	/**
	 * setStatus_ui_legion switches on the literals 0 to 7 rather than on these constants, so
	 * changing a value here also needs the matching case label changed.
	 */
	public static final byte STATUS_UI_LEGION_选择军团 			= 0;	//加入或创建军团
	public static final byte STATUS_UI_LEGION_加入军团			= 1;	//加入军团
	public static final byte STATUS_UI_LEGION_创建军团			= 2;	//创建军团
	public static final byte STATUS_UI_LEGION_创建军团_选徽章	= 3;	//创建军团选徽章
	public static final byte STATUS_UI_LEGION_创建军团_选颜色	= 4;	//创建军团选颜色
	public static final byte STATUS_UI_LEGION_进入军团信息1		= 5;	//进入军团信息
	public static final byte STATUS_UI_LEGION_进入军团信息2		= 6;	//进入军团信息
	public static final byte STATUS_UI_LEGION_进入军团信息3		= 7;	//进入军团信息
	/**
	 * Page number sent with the legion list request; it is put back to 1 whenever the list is
	 * refetched.
	 */
	public int getLegionListPageIndex = 1;
	public final int maxGetLegionListPageIndex = 10;
	/**
	 * Static and starting far above totaltimeGet选择军团, so the first entry into status 0 always
	 * fetches. The fetch sets it to 0, and later entries fetch again only once it has been raised
	 * back to at least 9000.
	 */
	public static int timeGet选择军团 = 999999;
	public static final int totaltimeGet选择军团 = 9000;
	public static final int perPageListNum = 20;
	public int maxLegionListNum = 0;
	
	public byte finger选择军团 = FINGER选择军团无;
	public final float slideDis = 5,speedSlide选择军团 = 10;
	
	public final int tableID_创建军团最低军衔 = 22;
	
	
	public Playerr legionLogo = new Playerr(Sys.spriteRoot+"UI_juntuanlogo", true, true, false);
	
	public float y选择徽章 = 0;
	public static final byte FINGER选择徽章无					=	0;		//手指无操作状态
	public static final byte FINGER选择徽章按下列表				=	1;		//手指为按下徽章列表状态
	public static final byte FINGER选择徽章滑动列表			=	2;		//手指为滑动徽章列表状态
	public static final byte FINGER选择徽章自动向下滑动		=	3;		//手指为自动向下滑动徽章列表状态
	public static final byte FINGER选择徽章自动向上滑动		=	4;		//手指为自动向上滑动徽章列表状态
	public static final byte FINGER选择徽章选中徽章				=	5;		//手指为选择徽章状态
	public byte finger选择徽章 = FINGER选择徽章无;
	
	public int tempSelLegionLogoIndex = -1;					//临时选择的徽章
	public int tempSelLegionColorIndex = -1;				//临时选择的徽章颜色
	public int selLegionLogoIndex = -1;						//确定选择的徽章
	public int selLegionColorIndex = -1;					//确定选择的徽章颜色
	
	public static final byte FINGER成员列表无					=	0;		//手指无操作状态
	public static final byte FINGER成员列表按下列表				=	1;		//手指为按下成员列表状态
	public static final byte FINGER成员列表滑动列表				=	2;		//手指为滑动成员列表状态
	public static final byte FINGER成员列表自动向下滑动		=	3;		//手指为自动向下滑动成员列表状态
	public static final byte FINGER成员列表自动向上滑动		=	4;		//手指为自动向上滑动成员列表状态
	public static final byte FINGER成员列表选中成员				=	5;		//手指为选择成员状态
	public static final byte FINGER成员列表操作成员				=	6;		//手指为操作成员的头像框
	public byte finger成员列表 = FINGER成员列表无;
	
	public byte lastFinger成员列表 = FINGER成员列表无;
	public float pressY_成员列表 = 0, pressY2_成员列表 = 0, y成员列表 = 0;
	public float lastPressY成员列表, lastDragY成员列表, releaseY成员列表, speedY_自动成员列表 = 0;
	public long lastPressTime成员列表, lastDragTime成员列表, releaseTime成员列表;
	public int sel成员列表Index = -1;
	

	
	
	/**
	 * Values match the case labels in setStatus_Legion_Info2; -1 in status_legion_info2 means no
	 * sub-page has been chosen yet.
	 */
	public static final byte STATUS_LEGION_INFO2_成员管理	= 0;	//军团成员管理
	public static final byte STATUS_LEGION_INFO2_军团升级	= 1;	//军团升级
	public static final byte STATUS_LEGION_INFO2_申请审核	= 2;	//申请审核
	public static final byte STATUS_LEGION_INFO2_军饷发放	= 3;	//军饷发放
	public byte status_legion_info2 = -1;
	
	public byte finger成员列表2 = FINGER成员列表无;
	
	public float pressY_成员列表2 = 0, pressY2_成员列表2 = 0, y成员列表2 = 0;
	public float lastPressY成员列表2, lastDragY成员列表2, releaseY成员列表2, speedY_自动成员列表2 = 0;
	public long lastPressTime成员列表2, lastDragTime成员列表2, releaseTime成员列表2;
	public int sel成员列表2Index = -1;
	
	public float midX_ManagerMember = 710, midY_ManagerMember = 410;
	public int selManagerMemberIndex = -1;
	public boolean is操作成员 = false;
	
	//申请管理
	public byte finger成员列表3 = FINGER成员列表无;
	
	public float pressY_成员列表3 = 0, pressY2_成员列表3 = 0, y成员列表3 = 0;
	public float lastPressY成员列表3, lastDragY成员列表3, releaseY成员列表3, speedY_自动成员列表3 = 0;
	public long lastPressTime成员列表3, lastDragTime成员列表3, releaseTime成员列表3;
	public int sel成员列表3Index = -1;
	public int press成员列表3ControlIndex = -1;
	
	/**
	 * Copied from mylegion.addState on entering the application review page; if mylegion is null,
	 * the previous value stays.
	 */
	public int selRecruitStatus = -1;
	
	/**
	 * Pay bar choices; SELBAR_发放军饷_无 (-1) means no resource bar is selected, and the pay page
	 * resets to it on entry.
	 */
	public static final byte SELBAR_发放军饷_无 = -1;
	public static final byte SELBAR_发放军饷_晶体 = 0;
	public static final byte SELBAR_发放军饷_金币 = 1;
	public static final byte SELBAR_发放军饷_金属 = 2;
	public static final byte SELBAR_发放军饷_能源 = 3;
	public int pressBarArea_发放军饷Menu = -1;
	public AntiCrackNumF maxNum_军团晶体 = new AntiCrackNumF(0f);
	public AntiCrackNumF maxNum_军团金币 = new AntiCrackNumF(0f);
	public AntiCrackNumF maxNum_军团金属 = new AntiCrackNumF(0f);
	public AntiCrackNumF maxNum_军团能源 = new AntiCrackNumF(0f);
	public AntiCrackNumF requireNum_军团晶体 = new AntiCrackNumF(0f);
	public AntiCrackNumF requireNum_军团金币 = new AntiCrackNumF(0f);
	public AntiCrackNumF requireNum_军团金属 = new AntiCrackNumF(0f);
	public AntiCrackNumF requireNum_军团能源 = new AntiCrackNumF(0f);
	public byte selBar_发放军饷 = SELBAR_发放军饷_无;
	public CollisionArea[] barArea_发放军饷;
	
	
	/**
	 * This setter, like the other finger setters and setBar_发放军饷, only assigns the field and has
	 * no side effects.
	 */
	public void setFinger选择军团(byte nextFinger选择军团){
		if(finger选择军团 != nextFinger选择军团){
			finger选择军团 = nextFinger选择军团;
		}
	}
	
	public void setFinger选择徽章(byte nextFinger选择徽章){
		if(finger选择徽章 != nextFinger选择徽章){
			finger选择徽章 = nextFinger选择徽章;
		}
	}
	
	public void setFinger成员列表(byte nextFinger成员列表){
		if(finger成员列表 != nextFinger成员列表){
			finger成员列表 = nextFinger成员列表;
		}
	}
	
	public void setFinger成员列表2(byte nextFinger成员列表2){
		if(finger成员列表2 != nextFinger成员列表2){
			finger成员列表2 = nextFinger成员列表2;
		}
	}
	
	public void setFinger成员列表3(byte nextFinger成员列表3){
		if(finger成员列表3 != nextFinger成员列表3){
			finger成员列表3 = nextFinger成员列表3;
		}
	}
	
	/**
	 * A status change reloads curHUDArea from a frame of action 0: frame 0, 1, 2, 7, 3 and 11 for
	 * statuses 0, 2, 3, 4, 5 and 7, each centred on halfScrW/halfScrH. Status 1 changes only the
	 * field.
	 */
	public void setStatus_ui_legion(byte nextStatus_ui_legion){
		if(status_ui_legion != nextStatus_ui_legion){
			status_ui_legion = nextStatus_ui_legion;
			switch (status_ui_legion) {
			case 0:										//选择军团
				curHUDArea = curImgHUD.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				y选择军团 = 0;
				pressY2_选择军团 = y选择军团;
				sel选择军团Index = -1;
				setFinger选择军团(UI_Legion_variable.FINGER选择军团无);
				// The list is refetched only when the static timer allows it, so leaving and
				// re-entering status 0 quickly keeps the old list and page.
				if(timeGet选择军团 >= totaltimeGet选择军团){
					timeGet选择军团 = 0;
					getLegionListPageIndex = 1;
					// Every slot is replaced by a blank GuildInfo with an empty name, and pending
					// add requests are cleared before the new requests are queued.
					for(int i = 0; i < legionInfos.length; i++){
						legionInfos[i] = new GuildInfo();
						legionInfos[i].name = "";
					}
					playerAddGuildRequests.addRequests.clear();
					// Two requests go out together, both carrying the session id: one for legion
					// list page 1 and one for this player's add-guild requests.
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GuildInfos,
							10140009,
							new Object[] { sessionView.getSessionId(), getLegionListPageIndex }, null);
					MessageManager.putClientMessage(cm);
					ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.S_PlayerAddGuildRequests,
							10140031,
							new Object[] { sessionView.getSessionId() }, null);
					MessageManager.putClientMessage(cm1);
				}
				break;
			case 1://加入军团
				
				break;
			case 2://创建军团
				curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				break;
			// Only the badge finger state is reset here; y选择徽章 keeps its previous offset.
			case 3://创建军团选徽章
				curHUDArea = curImgHUD.getAction(0).getFrameId(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				setFinger选择徽章(FINGER选择徽章无);
				break;
			case 4://创建军团选颜色
				curHUDArea = curImgHUD.getAction(0).getFrameId(7).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				break;
			// The member list scroll and selection are reset, then the same Guild request that
			// member management sends is queued.
			case 5://进入军团信息1
				curHUDArea = curImgHUD.getAction(0).getFrameId(3).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				setFinger成员列表(FINGER成员列表无);
				sel成员列表Index = -1;
				y成员列表 = 0;
				pressY2_成员列表 = y成员列表;
				ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.Guild,
						10140025,
						new Object[] { sessionView.getSessionId() }, null);
				MessageManager.putClientMessage(cm1);
				break;
			case 6://进入军团信息2
				// Forcing -1 first makes the change check in setStatus_Legion_Info2 pass, so
				// member management reinitialises and refetches each time status 6 is entered.
				status_legion_info2 = -1;
				setStatus_Legion_Info2(STATUS_LEGION_INFO2_成员管理);
				break;
			case 7://进入军团信息3
				// The same three legion init calls run in the pay sub-page of info2, before that
				// screen's HUD frame is loaded.
				InterstellarCover.legion.initSetResourceAll();
				InterstellarCover.legion.initShowMaxResources();
				InterstellarCover.legion.initShowRequireResources();
				curHUDArea = curImgHUD.getAction(0).getFrameId(11).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				break;
			}
		}
	}
	
	/**
	 * Sub-page HUD frames are 9, 4, 5 and 10 for sub-statuses 0 to 3. Only 0 and 2 reset a list
	 * and send a request.
	 */
	public void setStatus_Legion_Info2(byte nextStatus_Legion_Info2){
		if(status_legion_info2 != nextStatus_Legion_Info2){
			status_legion_info2 = nextStatus_Legion_Info2;
			switch (status_legion_info2) {
			case 0:										//军团成员管理
				setFinger成员列表2(FINGER成员列表无);
				sel成员列表2Index = -1;
				y成员列表2 = 0;
				pressY2_成员列表2 = y成员列表2;
				curHUDArea = curImgHUD.getAction(0).getFrameId(9).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.Guild,
						10140025,
						new Object[] { sessionView.getSessionId() }, null);
				MessageManager.putClientMessage(cm1);
				break;
			case 1://军团升级
				curHUDArea = curImgHUD.getAction(0).getFrameId(4).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				break;
			case 2://申请审核
				setFinger成员列表3(FINGER成员列表无);
				sel成员列表3Index = -1;
				y成员列表3 = 0;
				pressY2_成员列表3 = y成员列表3;
				curHUDArea = curImgHUD.getAction(0).getFrameId(5).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				// Guarded because mylegion may not be set yet when this page is opened.
				if(mylegion != null){
					selRecruitStatus = mylegion.addState;
				}
				ClientMessage cm2 = new ClientMessage(CommonUserClient.ResultBodyType.S_GETGUILDADDREQUEST,
						10140017,
						new Object[] { sessionView.getSessionId() }, null);
				MessageManager.putClientMessage(cm2);
				break;
			case 3://军饷发放
				// Clears any resource bar chosen earlier before the resource values are set up
				// again.
				setBar_发放军饷(SELBAR_发放军饷_无);
				InterstellarCover.legion.initSetResourceAll();
				InterstellarCover.legion.initShowMaxResources();
				InterstellarCover.legion.initShowRequireResources();
				curHUDArea = curImgHUD.getAction(0).getFrameId(10).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				break;
			}
		}
	}
	
	public void setBar_发放军饷(byte nextBar_发放军饷){
		if(selBar_发放军饷 != nextBar_发放军饷){
			selBar_发放军饷 = nextBar_发放军饷;
		}
	}
	
	/**
	 * Draws frame logoIndex of the badge sprite; an index outside the frame count draws nothing. A
	 * negative colorIndex tints white, and any other value must be a valid SELCOLOR index. Colour
	 * is reset to white afterwards, and filtering is turned off again if it was turned on. For
	 * example, logoIndex 3 with colorIndex -1 draws frame 3 untinted.
	 */
	public void drawLegionLogo(Graphics g, float x, float y, float ScaleX, float ScaleY, int logoIndex, int colorIndex, boolean isFilter){
		if(logoIndex >= 0 && logoIndex < legionLogo.getAction(0).frames.length){
			if(isFilter) g.setFilter(true);
			if(colorIndex >= 0){
				g.setColor(SELCOLOR[colorIndex]);
			}else{
				g.setColor(0xffffff);
			}
			legionLogo.getAction(0).getFrameId(logoIndex).paintFrame(g, x, y, 0, true, ScaleX, ScaleY);
			g.setColor(0xffffff);
			if(isFilter) g.setFilter(false);
		}
	}
	
	public void drawInfoKuang(com.brivavan.j2me.lcdui.Graphics g){
		// Nine-patch corners are a third of the frame's size, so a 90×60 frame gives 30×20
		// corners. The 940×424 box is centred on the HUD, 22 pixels below its middle.
		int widthCornerLR1 = curImgHUD.getAction(17).getFrameId(0).getRectangle().getIntWidth()/3;
		int heightCornerTB1 = curImgHUD.getAction(17).getFrameId(0).getRectangle().getIntHeight()/3;

		float barWidth1 = 940;
		float barHeight1 = 424;
		curImgHUD.getAction(17).getFrameId(0).paintNinePatch(g, Global.halfHUDW, Global.halfHUDH+22, barWidth1, barHeight1, widthCornerLR1, heightCornerTB1);
	}
	
}
