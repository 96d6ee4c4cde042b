/*
 * Lets an officer hand out legion resources to members in shares, one slider per resource, and
 * sends the chosen amounts to the server. setResource holds one SetResource per resource index
 * 0..3. The main screen draws the stock totals, the per-share buttons and the share weight of each
 * member type. Releasing a per-share button opens that resource's slider by setting selBar_发放军饷.
 * While selBar_发放军饷 is 0 or more, press, move and release go to that SetResource, which turns the
 * finger position into a total that is a multiple of the total share count. initSetResourceAll
 * must run before any draw or input, because the array starts with null entries.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.C_Fafangjunxiang;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;

public abstract class UI_Legion_Info2_Distribute extends UI_Legion_Info2_MemberVerify{

	/**
	 * Indexed like get资源数量 (0..3); every entry is null until initSetResourceAll fills it.
	 */
	public SetResource[] setResource=new SetResource[4];

	public SetResource getCurResource(int sel){
		return setResource[sel];
	}


	/**
	 * Reads the legion stock for a resource index from the matching maxNum_ value; any index
	 * outside 0..3 gives 0.
	 */
	public int get资源数量(int sel){
		int result=0;
		switch(sel){
			case 0:
				result=maxNum_军团晶体.getIntValue();
				break;
			case 1:
				result=maxNum_军团金币.getIntValue();
				break;
			case 2:
				result=maxNum_军团金属.getIntValue();
				break;
			case 3:
				result=maxNum_军团能源.getIntValue();
				break;
		}

		return result;
	}

	public void initSetResourceAll(){
		for(int i=0;i<setResource.length;++i){
			setResource[i]=new SetResource();
		}
	}

	/**
	 * These maxNum_ values are the upper limits the slider and the totals panel read, so refresh
	 * them from mylegion before the screen is shown.
	 */
	public void initShowMaxResources(){
		maxNum_军团晶体.setValue(mylegion.num_军团晶体);
		maxNum_军团金币.setValue(mylegion.num_军团金币);
		maxNum_军团金属.setValue(mylegion.num_军团金属);
		maxNum_军团能源.setValue(mylegion.num_军团能源);
	}
	public void initShowRequireResources(){
		requireNum_军团晶体.setValue(0.0f);
		requireNum_军团金币.setValue(0.0f);
		requireNum_军团金属.setValue(0.0f);
		requireNum_军团能源.setValue(0.0f);
	}

	/**
	 * True only when the user's guildMemberType is 3 or 4 and at least one resource has a positive
	 * perNum; with all four perNum at 0 it is false even for type 3.
	 */
	public boolean isCan发放军饷(){
		if(savedata[0].userData.guildMemberType!=3 &&
				savedata[0].userData.guildMemberType!=4){
			return false;
		}

		for(int i=0;i<setResource.length;++i){
			if(setResource[i].perNum>0){
				return true;
			}
		}

		return false;
	}
	/**
	 * One counter per member type; gm.type is used directly as the index, so it must lie in 0..4.
	 */
	public int[] getPositionNum(){
		int[] num=new int[5];
		for(int i=0;i<mylegion.memers.size();++i){
			GuildMember gm=mylegion.memers.get(i);
			num[gm.type]++;
		}
		return num;
	}
	/**
	 * Each member adds the share weight of its own type, so two members of weight 3 and one of
	 * weight 1 give 7; an empty member list gives 0.
	 */
	public int getTotalFenshu(){
		int totalFenshu=0;
		for(int i=0;i<mylegion.memers.size();++i){
			GuildMember gm=mylegion.memers.get(i);
			totalFenshu+=fenshu_发放军饷[gm.type];
		}
		return totalFenshu;
	}
	public void run军饷发放(){

	}

	public void draw军饷发放(Graphics g){
		// HUD border
		int borderRegionW=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
		int borderRegionH=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
		float borderW=760;
		float borderH=370;
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, Global.halfHUDW+64,
				Global.halfHUDH+22, borderW, borderH, borderRegionW, borderRegionH);

		// 各兵种的分数
		int borderRegionW2=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
		int borderRegionH2=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
		float borderW2=curHUDArea[25].getWidth();
		float borderH2=curHUDArea[25].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[25].centerX(), curHUDArea[25].centerY(),
				borderW2, borderH2, borderRegionW2, borderRegionH2);


		// 总数
		int borderRegionW3=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
		int borderRegionH3=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
		for(int i=0;i<4;++i){
			float borderW3=curHUDArea[14+i].getWidth();
			float borderH3=curHUDArea[14+i].getHeight();
			curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[14+i].centerX(), curHUDArea[14+i].centerY(),
					borderW3, borderH3, borderRegionW3, borderRegionH3);
		}
		AllUI.font.drawString(g, curLan.juntuanziyuan[0]+" : "+maxNum_军团晶体.getIntValue(), curHUDArea[14].x+5, curHUDArea[14].centerY(), 
				6, -1,16);
		AllUI.font.drawString(g, curLan.juntuanziyuan[1]+" : "+maxNum_军团金币.getIntValue(), curHUDArea[15].x+5, curHUDArea[15].centerY(), 
				6, -1,16);
		AllUI.font.drawString(g, curLan.juntuanziyuan[2]+" : "+maxNum_军团金属.getIntValue(), curHUDArea[16].x+5, curHUDArea[16].centerY(), 
				6, -1,16);
		AllUI.font.drawString(g, curLan.juntuanziyuan[3]+" : "+maxNum_军团能源.getIntValue(), curHUDArea[17].x+5, curHUDArea[17].centerY(), 
				6, -1,16);		

		// 每份军团资源
		for(int i=0;i<curLan.meifenjuntuanziyuan.length;++i){
			int num=0;
			switch(i){
				case 0:
					num=maxNum_军团晶体.getIntValue();
					break;
				case 1:
					num=maxNum_军团金币.getIntValue();
					break;
				case 2:
					num=maxNum_军团金属.getIntValue();
					break;
				case 3:
					num=maxNum_军团能源.getIntValue();
					break;
			}
			// A resource with no stock is drawn with frame 2, and the release handler will not
			// open its slider.
			if(num<=0){
				curImgHUD.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[20+i].centerX(), curHUDArea[20+i].centerY(), 0, true, 1.4f, 1);
			}
			else{
				curImgHUD.getAction(3).getFrameId(pressMenuHUD==20+i?1:0).paintFrame(g, curHUDArea[20+i].centerX(), curHUDArea[20+i].centerY(), 0, true, 1.4f, 1);
			}

			AllUI.font.drawString(g, curLan.meifenjuntuanziyuan[i]+" : "+setResource[i].perNum, curHUDArea[20+i].x+5, curHUDArea[20+i].centerY(), 
					6, -1,16);
			curImgHUD.getAction(20).getFrameId(0).paintFrame(g, curHUDArea[20+i].right()-20, curHUDArea[20+i].centerY(), 0, false, 1, 1);
		}

		// 分数分类
		int borderRegionW4=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
		int borderRegionH4=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
		float borderW4=curHUDArea[24].getWidth()-30;
		float borderH4=curHUDArea[24].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[24].centerX(), curHUDArea[24].centerY(),
				borderW4, borderH4, borderRegionW4, borderRegionH4);

		float offsetX=0;
		if(StaticsVariables.isEN()){
			offsetX=35;
		}
		for(int i=0;i<curLan.legionMemberPropType.length;++i){
			// Rows go upward from y+150 in 25-pixel steps; English text shifts the block 35 pixels
			// right.
			AllUI.font.drawString(g, curLan.legionMemberPropType[i], curHUDArea[24].x+97+offsetX, curHUDArea[24].y+150-i*25, 10,-1,16);
			
			AllUI.font.drawString(g, " x "+this.fenshu_发放军饷[i], curHUDArea[24].x+100+offsetX, curHUDArea[24].y+150-i*25, 6,-1,16);
		}
		AllUI.font.drawString(g, "总份数 : "+getTotalFenshu(), curHUDArea[24].centerX(), curHUDArea[24].y+150+20+15, 3,-65281,20);
		// 发放军饷
		float s=1.3f;
		// The send button shows frame 2 whenever isCan发放军饷 is false, matching the dialog that a
		// release then opens.
		if(isCan发放军饷()){
			curImgHUD.getAction(3).getFrameId(pressMenuHUD==19?1:0).paintFrame(g, curHUDArea[19].centerX(), curHUDArea[19].centerY(), 0, false, s, s);
		}
		else{
			curImgHUD.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[19].centerX(), curHUDArea[19].centerY(), 0, false, s, s);
		}
		int size=18;
		if(isEN()){
			size=16;
		}
		AllUI.font.drawString(g, curLan.fafangjunxiang, curHUDArea[19].centerX(), curHUDArea[19].centerY(),  3, -1, size);


		// draw 调整军饷发放
		draw调整军饷发放(g);
	}

	private void draw调整军饷发放(Graphics g){
		// The overlay is drawn only while a slider is open; the thumb and its total sit barX_调整军饷
		// pixels from the start of bar area 1.
		if(selBar_发放军饷>=0){
			// 背景
			curImgHUD.getAction(19).getFrameId(0).paintFrame(g, Global.scrWidth/2, Global.scrHeight/2, 0, true, 1, 1);

			// bar
			AllUI.font.drawString(g, "0", barArea_发放军饷[2].centerX(), barArea_发放军饷[2].centerY(), 
					3, -1,16);
			AllUI.font.drawString(g, get资源数量(selBar_发放军饷)+"", barArea_发放军饷[3].x+13, barArea_发放军饷[3].centerY(), 
					6, -1,16);
			AllUI.font.drawString(g, "每份  "+setResource[selBar_发放军饷].perNum, barArea_发放军饷[4].centerX(), barArea_发放军饷[4].centerY(), 
					3, -1,16);
			AllUI.font.drawString(g, setResource[selBar_发放军饷].totalNum+"", barArea_发放军饷[1].x+setResource[selBar_发放军饷].barX_调整军饷, barArea_发放军饷[1].centerY()-45, 
					3, -1,16);
			curImgHUD.getAction(19).getFrameId(2).paintFrame(g, barArea_发放军饷[1].x+setResource[selBar_发放军饷].barX_调整军饷, barArea_发放军饷[1].centerY()-3, 0, true, 1, 1);
			
			curImgHUD.getAction(3).getFrameId(pressBarArea_发放军饷Menu==0?1:0).paintFrame(g, barArea_发放军饷[0].centerX(), barArea_发放军饷[0].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, curLan.ok, barArea_发放军饷[0].centerX(), barArea_发放军饷[0].centerY(), 3,-1, 20);
		}
	}

	public void pressHUD军饷发放(float x,float y,int pointer){
		if(selBar_发放军饷>=0){
			// The open slider takes every press; the main buttons get none.
			setResource[selBar_发放军饷].pressHUD调整发放军饷数量(x, y, pointer);
		}
	}

	public void releasedHUD军饷发放(float x,float y,int pointer){
		if(selBar_发放军饷>=0){
			setResource[selBar_发放军饷].releasedHUD调整发放军饷数量(x, y, pointer);
		}
		else{
			int point=getPointNum(curHUDArea, x, y, (byte)2);

			// A release counts only on the same area that was pressed, so sliding off a button
			// cancels it.
			if(point==pressMenuHUD){
				switch(point){
					case 1:
						InterstellarCover.setST(ST_BIGMISSION);
						break;
					case 2:
					case 3:
					case 4:
						// Buttons 2..4 map to legion states 5..7.
						setStatus_ui_legion((byte)(point+3));
						break;
					case 7:
					case 9:
					case 10:
						// Buttons 7, 9 and 10 map to Info2 states 0, 2 and 3; button 8 opens a
						// dialog instead.
						setStatus_Legion_Info2((byte)(point-7));
						break;
					case 8:
						setDialog((byte)-42);
						break;
					case 19:
						if(isCan发放军饷()){
							C_Fafangjunxiang c_fafangjunxiang=new C_Fafangjunxiang();
							// All four per-share amounts go in one message with the session id; a
							// resource whose perNum is 0 is sent as 0.
							c_fafangjunxiang.perNum_晶体=setResource[0].perNum;
							c_fafangjunxiang.perNum_金币=setResource[1].perNum;
							c_fafangjunxiang.perNum_金属=setResource[2].perNum;
							c_fafangjunxiang.perNum_能源=setResource[3].perNum;

							ClientMessage cm=new ClientMessage(CommonUserClient.ResultBodyType.NONE, 
									10140033,
									new Object[]{sessionView.getSessionId(),c_fafangjunxiang},null);
							MessageManager.putClientMessage(cm);
						}
						else{
							setDialog((byte)-17);
						}
						break;
					case 20:
					case 21:
					case 22:
					case 23:
						int num=0;
						switch(point-20){
							case 0:
								num=maxNum_军团晶体.getIntValue();
								break;
							case 1:
								num=maxNum_军团金币.getIntValue();
								break;
							case 2:
								num=maxNum_军团金属.getIntValue();
								break;
							case 3:
								num=maxNum_军团能源.getIntValue();
								break;
						}
						// Same stock check as the drawing, so a greyed button never opens a
						// slider.
						if(num>0){
							setBar_发放军饷((byte)(point-20));
						}
						break;
				}
			}
		}
	}

	public void moveHUD军饷发放(float x,float y,int pointer){
		if(selBar_发放军饷>=0){
			setResource[selBar_发放军饷].moveHUD调整发放军饷数量(x, y, pointer);
		}
	}

	/**
	 * Every method reads selBar_发放军饷 from the outer object, so each instance works on the stock of
	 * whichever resource is selected; only the instance at that index is called.
	 */
	public class SetResource{
		public int perNum;
		public int totalNum;

		public float barX_调整军饷;
		public float pressX_调整军饷;

		/**
		 * Clamps the finger to bar area 1, scales its offset to a share of the stock, then snaps
		 * it to a multiple of the total share count. Example: stock 1000, bar 200 wide, finger 50
		 * in gives fingerNum 250; with 7 shares, 250 % 7 = 5 is above 3 and 36 × 7 = 252 fits, so
		 * totalNum is 252 and perNum is 36.
		 */
		public void setTotalNum(float fingerX){
			if(get资源数量(selBar_发放军饷)<=0){
				totalNum=0;
				perNum=0;
			}
			int totalFenshu=getTotalFenshu();
			
			if(totalFenshu>get资源数量(selBar_发放军饷)){
				totalNum=0;
				perNum=0;
			}

			if(fingerX<barArea_发放军饷[1].x){
				fingerX=barArea_发放军饷[1].x;
			}
			if(fingerX>barArea_发放军饷[1].right()){
				fingerX=barArea_发放军饷[1].right();
			}
			fingerX-=barArea_发放军饷[1].x;

			int fingerNum=(int)(get资源数量(selBar_发放军饷)*fingerX/(barArea_发放军饷[1].right()-barArea_发放军饷[1].x));
			// Rounds up only when the next multiple still fits in the stock; otherwise it rounds
			// down, so totalNum never exceeds the stock.
			if(fingerNum%totalFenshu>totalFenshu/2 &&   // 按四舍五入来算
					(fingerNum/totalFenshu+1)*totalFenshu<=get资源数量(selBar_发放军饷)){
				totalNum=(fingerNum/totalFenshu+1)*totalFenshu;
				perNum=totalNum/totalFenshu;
			}
			else{
				totalNum=fingerNum/totalFenshu*totalFenshu;
				perNum=totalNum/totalFenshu;
			}
		}

		public void pressHUD调整发放军饷数量(float x,float y,int pointer){
			pressBarArea_发放军饷Menu=getPointNum(barArea_发放军饷, x, y, (byte)1);

			// Only a press on the bar track (area 1) moves the thumb and starts drag tracking
			// through pressX_调整军饷.
			switch(pressBarArea_发放军饷Menu){
				case 1:
					setTotalNum(x);
					// The thumb offset is bar width × totalNum / stock, so 252 of 1000 on a
					// 200-wide bar puts it about 50 pixels in.
					barX_调整军饷=(barArea_发放军饷[1].right()-barArea_发放军饷[1].x)*totalNum/(get资源数量(selBar_发放军饷));
					pressX_调整军饷=x;
					break;
			}
		}

		public void releasedHUD调整发放军饷数量(float x,float y,int pointer){
			int point=getPointNum(barArea_发放军饷, x, y, (byte)2);

			if(point==pressBarArea_发放军饷Menu){
				switch(point){
					// Area 0 is the OK button; setting the selection to -1 closes the slider and
					// returns input to the main buttons.
					case 0:
						setBar_发放军饷((byte)-1);
						break;
				}
			}
			// A large negative pressX stops moveHUD from tracking until the next press on the bar,
			// and -1 clears the pressed area.
			pressX_调整军饷=-100000000;
			pressBarArea_发放军饷Menu=-1;
		}

		public void moveHUD调整发放军饷数量(float x,float y,int pointer){
			// Only drags that began on the bar track move the thumb.
			if(pressX_调整军饷>=0){
				setTotalNum(x);
				barX_调整军饷=(barArea_发放军饷[1].right()-barArea_发放军饷[1].x)*totalNum/(get资源数量(selBar_发放军饷));
			}
		}

	}
}
