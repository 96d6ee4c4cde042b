/*
 * Abstract base for UI screens that holds shared drawing resources (sprite players, fonts, planet
 * pixmaps, a scratch texture) and static helpers for overlays, badges, experience bars, rotating
 * planets and outlined names, while subclasses supply touch and paint callbacks for a world layer
 * and a HUD layer. getPointNum hit-tests a touch against a CollisionArea array and, on a press,
 * asks isCanPressCloseSound and then isCanPressSound whether the area index is listed for the
 * current infoStatus, or for gameStatus when infoStatus is -8. Per-instance uiTime and uiAlpha are
 * reset by init, and run advances uiTime by one per call. Other static helpers read savedata to
 * summarize ships, grids and teams.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.Shaders;

/**
 * Status values such as infoStatus, gameStatus, dialogType, savedata and AllTime are used
 * unqualified, so they come from StaticsVariables or GameState.
 */
public abstract class AllUI extends StaticsVariables implements GameState{
	/**
	 * Touch phase codes passed to getPointNum as sta; only BTN_按下 can trigger a sound there.
	 */
	public static final byte BTN_按下 = 1;
	public static final byte BTN_松开 = 2;
	public static final byte BTN_移动 = 3;
	/**
	 * Size of the scratch pixmap p and texture t used by drawStar, and also the wrap period of the
	 * planet's horizontal scroll.
	 */
	public static final int StarW = 145;
	public static final int StarH = 145;
	public static float changeRota;
	private static boolean isFastMove;
	private static float targetX;
	private static float targetY;
	/**	Information界面对应可以发出声音的信号 **/
	public static int[][] coPressSoundInfoIndex = {
		{-9,5},{-10,5,6},{-11,10},{-13,10},{-14,10},{-15,10}
	};
	/**	Information界面对应可以发出声音的关闭信号 **/
	public static int[][] coPressSoundInfoCloseIndex = {
		{-9,0},{-10,0},{-11,0},{-13,0},{-14,0},{-15,0}
	};
	/**	游戏界面对应可以发出声音的信号 **/
	public static final int[][] coPressSoundIndex = {
		{2,0},{69,5,6},{70,5,6},{80,3,4},{71,3,4},{72,14,15},{47,14,7,8,13,9,5,15,18,0,2,4,11,12,10,6},{81,4,5},{57,2},{56,3,12,13,14,15,16,17,18,19},{78,3,13,14},
		{74,3,4},{73,0,1,2,3},{4,1,2,3,4,5,6,7,8},{84,2,4},{61,1,5},{62,3,4},{63,0,1,17,18},{67,1,2},{66,1,2},{77,12},
		{52,3,4,13,9,10,11,12},{44,9,5,6,7,8,2},{53,3,4},{7,0},{3,2,3,10,11,12},{50,1,2,3},{49,1,2,3},{45,6,2,4},{87,1,2,3,4,5,6,19,20},{85,2,3,4}
	};
	/**	游戏界面对应可以发出声音的关闭信号 **/
	public static final int[][] coPressCloseSoundIndex = {
		{69,8},{70,8},{80,5},{71,7},{72,16},{81,7},{57,0},{68,0},{56,0},{78,0},{74,6},{75,0},{73,5},{4,0},{84,9},{61,0},{62,0},{77,0},{52,0},{44,0},{53,6},{3,1},{45,0},{85,1}
	};
	/**	判断按下的按钮是否发出关闭音效 **/
	public static boolean isCanPressCloseSound(int soundIndex){
		// In every sound table, each row's first element is a status key and the remaining
		// elements are hit-area indices. Rows are scanned in full, so two rows with the same key
		// would both be searched.
		int i,j;
		// The two lookups are exclusive: while infoStatus differs from -8, only the info table
		// keyed by infoStatus is searched; otherwise the game table keyed by gameStatus is
		// searched.
		if (infoStatus != -8) {
			for(i=0;i<coPressSoundInfoCloseIndex.length;i++){
				if (coPressSoundInfoCloseIndex[i][0] == infoStatus) {
					for(j=1;j<coPressSoundInfoCloseIndex[i].length;j++){
						if (soundIndex == coPressSoundInfoCloseIndex[i][j]) {
							return true;
						}
					}
				}
			}
		}
		if (infoStatus == -8) {//游戏界面
			for(i=0;i<coPressCloseSoundIndex.length;i++){
				if (coPressCloseSoundIndex[i][0] == gameStatus) {
					for(j=1;j<coPressCloseSoundIndex[i].length;j++){
						if (soundIndex == coPressCloseSoundIndex[i][j]) {
							return true;
						}
					}
				}
			}
		}
		// Reached when the status has no row or the index is not listed. For example, gameStatus
		// 69 with index 8 returns true above, while index 5 ends here and may still get the normal
		// sound from isCanPressSound.
		return false;
	}
	/**	判断按下的按钮是否发出普通按键音效 **/
	public static boolean isCanPressSound(int soundIndex) {
		// While a dialog is open and its current animation is 0 or 1, indices 1 and 2 always
		// sound. Any other case falls through to the table lookup, so an open dialog does not
		// block matches from the tables.
		if(dialogType!=0){
			switch(InterstellarCover.dialog.curAnimIndex){
				
			case 0:
			case 1:			
				if(soundIndex == 1||soundIndex == 2){
					return true;
				}
				break;
			}
		}
		int i,j;
		if (infoStatus != -8) {
			for(i=0;i<coPressSoundInfoIndex.length;i++){
				if (coPressSoundInfoIndex[i][0] == infoStatus) {
					for(j=1;j<coPressSoundInfoIndex[i].length;j++){
						if (soundIndex == coPressSoundInfoIndex[i][j]) {
							return true;
						}
					}
				}
			}
		}
		// For example, gameStatus 2 with index 0 returns true, and infoStatus -10 matches indices
		// 5 and 6 in the info branch above.
		if (infoStatus == -8) {//游戏界面
			for(i=0;i<coPressSoundIndex.length;i++){
				if (coPressSoundIndex[i][0] == gameStatus) {
					for(j=1;j<coPressSoundIndex[i].length;j++){
						if (soundIndex == coPressSoundIndex[i][j]) {
							return true;
						}
					}
				}
			}
		}
		return false;

	}
	/**蒙板*/
	public static Playerr mengban = new Playerr(Sys.spriteRoot+"blackmenban",true,true,false);
	
	/**
	 * Shared sprite players, created when the class is first initialized and used by the static
	 * draw helpers below.
	 */
	public static Playerr typeIcon = new Playerr(Sys.spriteRoot+"UI_shuxingtubiao",true,true,false);
	public static Playerr head = new Playerr(Sys.spriteRoot+"UI_touxiang",true,true,false);
	public static Playerr badge = new Playerr(Sys.spriteRoot+"UI_junxian",true,true,false);
	/**
	 * Filled lazily by drawTipCircle on its first call.
	 */
	public static Playerr[] tipCircle = new Playerr[5];
	public static final int MOVECOLOR = 0xffB6B6B6;
	public static final int MOVECOLOR2 = 0x00B6B6B6;
	public static Playerr dian=new Playerr(Sys.spriteRoot+"UI_dian",true,true,false);
	public static float colorRed = 1,colorGreen = 0,colorBlue = 1;
	/**
	 * One scratch pixmap and texture are reused by every drawStar call, so each call overwrites
	 * the previous planet image.
	 */
	public static Texture t = new Texture(StarW,StarH,Pixmap.Format.RGBA8888);
	public static Pixmap p = new Pixmap(StarW,StarH,Pixmap.Format.RGBA8888);
	/**
	 * Cache of planet images indexed by starIndex, filled on demand by drawStar; there are 23
	 * slots, so starIndex must be 0 to 22.
	 */
	public static Pixmap[] planet = new Pixmap[23];
	/**
	 * Drawn over the scrolled planet strip in drawStar before the result is uploaded to t.
	 */
	public static Pixmap mask = new Pixmap(CatFileReader.read(Sys.spriteRoot+"zhezhaoyuan.png"));
	public static FairyFont font = new FairyFont(Sys.fontRoot + "font.ttf", 32,1024,1024);
	public static FairyFont fontBig = new FairyFont(Sys.fontRoot + "font.ttf", 100,512,512);

	/**
	 * Last camera position applied by adjustScreen; hCameraX and hCameraY below are applied by
	 * adjustHScreen instead.
	 */
	public static float CameraX = 0;
	public static float CameraY = 0;
	/**
	 * Hit areas for the world layer and the HUD layer; both are dropped by clearImage.
	 */
	public CollisionArea[] curArea;
	public CollisionArea[] curHUDArea;
	public Playerr curImg;
	public Playerr curImgHUD;
	public int uiTime;
	public boolean visible;
	public float uiAlpha = 1;
	/**
	 * -1 means that no menu area is currently pressed.
	 */
	public int pressMenu = -1;
	public int pressMenuHUD = -1;
	public static float cameraMoveSpeed = 2;
	
	public static float hCameraX = 0;
	public static float hCameraY = 0;

	public static boolean islinemove = true;
	private static float distanceX = 100;
	private static float distanceY = 70;
	/**
	 * Only the timer and alpha are reset; visible keeps its value.
	 */
	public void init(){
		uiTime = 0;
		uiAlpha = 1;
	}
	
	public void run(){
		uiTime++;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Areas are tested in array order, so when areas overlap, the lowest index wins; -1 is
	 * returned for a null array or a miss. On a press, at most one sound plays, and the close
	 * sound takes priority over the normal one. Every element of area must be non-null.
	 */
	public static int getPointNum(CollisionArea[] area,float x,float y,byte sta){
		if(area!=null){
			for(int i = 0;i < area.length;i++){
				if(area[i].inside(x,y)){
					if(sta == BTN_按下){
						if(isCanPressCloseSound(i)){
							StaticsVariables.sound.playSound(SOUND_关闭按钮);
							return i;
						}
						if(isCanPressSound(i)){
							StaticsVariables.sound.playSound(SOUND_按钮);
							return i;							
						}
					}
					return i;
				}
			}
		}
		
		return -1;
	}

	public abstract void Pressed(float x,float y,int id);
	public abstract void Released(float x,float y,int id);
	public abstract void Move(float x,float y,int id);
	public abstract void PressedHUD(float x,float y,int id);
	public abstract void paint(Graphics g);
	public abstract void paintHUD(Graphics g);
	public abstract void ReleasedHUD(float x,float y,int id);
	public abstract void MoveHUD(float x,float y,int id);
	/**
	 * Paints frame 0 of the overlay sprite at the origin, scaled 120 in both axes, then resets the
	 * colour to 0xffffffff so 0x80000000 does not carry into the next draw.
	 */
	public static void drawMengban(Graphics g){
		g.setColor(0x80000000);
		mengban.getAction(0).getFrameId(0).paintFrame(g, 0, 0, 0, false, 120, 120); 
		g.setColor(0xffffffff);
	}
	public static void drawHead(Graphics g,int HeadIndex,float x,float y,float scaleX,float scaleY){
		head.getAction(0).getFrameId(HeadIndex).paintFrame(g, x, y, 0, true, scaleX,scaleY);
	}
	/**
	 * The badge frame comes from the rank's LV field. The name is drawn 40*badgeScale below the
	 * badge at font size 25*badgeScale; for example, a scale of 0.8 draws it at y+32 with size 20.
	 */
	public static void drawBadge(Graphics g,int rankLv,float x,float y,float badgeScale,boolean isDrawName){
		int imgIndex = Rank_Def.datas[rankLv].LV;
		badge.getAction(0).getFrameId(imgIndex).paintFrame(g, x, y, 0, true, badgeScale,badgeScale);
		if(Rank_Def.datas[rankLv].Lvsmax > 0){
			badge.getAction(0).getFrameId(imgIndex).paintFrame(g, x, y, 0, true, badgeScale,badgeScale);
		}
		if(isDrawName){
			font.drawString(g, Rank_Def.getName(rankLv),x,y+40*badgeScale, 3, 0xff000000, 0xff80D3FF, (int)(25*badgeScale));
		}
	}
	/**
	 * The fill is the progress between this rank's Exp threshold and the next one, clamped to
	 * 0..1, and the last rank is always full. For example, thresholds 100 and 300 with 250
	 * experience give 0.75, so the fill frame is drawn at 0.75*scaleX. rankLv must be a valid
	 * index into Rank_Def.datas.
	 */
	public static void drawExpBar(Graphics g,int rankLv,float x,float y,float scaleX,float scaleY){
		// 经验条
		badge.getAction(1).getFrameId(0).paintFrame(g, x, y, 0, true, scaleX, scaleY);
		float scaleExpBar; 
		if(rankLv < Rank_Def.datas.length-1){
			scaleExpBar = ((float)(savedata[0].rankData.getRankExp()-Rank_Def.datas[rankLv].Exp)/(Rank_Def.datas[rankLv+1].Exp-Rank_Def.datas[rankLv].Exp));
		}else{
			scaleExpBar = 1;
		}
		if(scaleExpBar <= 0){
			scaleExpBar = 0;
		}
		if(scaleExpBar >= 1){
			scaleExpBar = 1;
		}
		badge.getAction(1).getFrameId(1).paintFrame(g, x, y, 0, true, 1*scaleExpBar*scaleX, 1*scaleY);
	}
	/**
	 * Same computation, but with the experience passed in as rankExp instead of being read from
	 * savedata[0].
	 */
	public static void drawExpBar(Graphics g,int rankLv,int rankExp,float x,float y,float scaleX,float scaleY){
		// 经验条
		badge.getAction(1).getFrameId(0).paintFrame(g, x, y, 0, true, scaleX, scaleY);
		float scaleExpBar; 
		if(rankLv < Rank_Def.datas.length-1){
			scaleExpBar = ((float)(rankExp-Rank_Def.datas[rankLv].Exp)/(Rank_Def.datas[rankLv+1].Exp-Rank_Def.datas[rankLv].Exp));
		}else{
			scaleExpBar = 1;
		}
		if(scaleExpBar <= 0){
			scaleExpBar = 0;
		}
		if(scaleExpBar >= 1){
			scaleExpBar = 1;
		}
		badge.getAction(1).getFrameId(1).paintFrame(g, x, y, 0, true, 1*scaleExpBar*scaleX, 1*scaleY);
	}
	/**
	 * Lvsmax values of 2, 4 and 8 select actions 2, 3 and 4; any other positive value uses action
	 * 0, and zero or below draws nothing. The frame is LVsgain-1, so LVsgain counts from 1.
	 */
	public static void drawRankBar(Graphics g,int rankLv,float x,float y,float scaleX,float scaleY){
		// 段位条
		
		int barImgIndex = 0;
		if(Rank_Def.datas[rankLv].Lvsmax > 0){
			switch(Rank_Def.datas[rankLv].Lvsmax){
			case 2:
				barImgIndex = 2;
				break;
			case 4:
				barImgIndex = 3;
				break;
			case 8:
				barImgIndex = 4;
				break;
			}
			badge.getAction(barImgIndex).getFrameId(Rank_Def.datas[rankLv].LVsgain-1).paintFrame(g, x, y, 0, true, scaleX, scaleY);
		}
	}
	/**
	 * Five separate players from the same sprite draw five layers at one point: three spin at
	 * AllTime*2, -AllTime*3 and AllTime, and two swing with sin(AllTime/100) by 130 and by -430
	 * offset -150.
	 */
	public static void drawTipCircle(Graphics g,float x,float y,float scale){
		if(tipCircle[0] == null){
			for(int i = 0;i < tipCircle.length;i++){
				tipCircle[i] = new Playerr(Sys.spriteRoot+"UI_Teach",true,true,false);
			}
		}
		tipCircle[0].getAction(6).getFrameId(0).paintFrame(g, x, y, AllTime*2, true, scale, scale);
		tipCircle[1].getAction(7).getFrameId(0).paintFrame(g, x, y, - AllTime*3, true, scale, scale);
		tipCircle[2].getAction(8).getFrameId(0).paintFrame(g, x, y, AllTime, true, scale, scale);
		tipCircle[3].getAction(9).getFrameId(0).paintFrame(g, x, y,MathUtils.sin(AllTime/100f)*130, true, scale, scale);
		tipCircle[4].getAction(10).getFrameId(0).paintFrame(g, x, y,-MathUtils.sin(AllTime/100f)*430-150, true, scale, scale);
	}
	/**
	 * Fills the given rectangle with black at the given alpha, then resets the colour to opaque
	 * white.
	 */
	public static void drawMengban(Graphics g,float leftTopX,float leftTopY,float width,float height,float alpha){
		g.setColor(0,alpha);
		g.fillRect(leftTopX,leftTopY, width, height);
		g.setColor(0xffffffff);
	}
	/**
	 * Darkens everything outside the hole with four rectangles. For example, a hole from (100,50)
	 * to (300,150) gives a full-width strip above y 50, left and right strips beside the hole, and
	 * a full-width strip below y 150.
	 */
	public static void drawMengbanWithHole(Graphics g,float leftTopX,float leftTopY,float rightBottomX,float rightBottomY){
		g.setColor(0x88000000);
		g.fillRect(0,0, Global.HUDWidth, leftTopY);
		g.fillRect(0,leftTopY, leftTopX, rightBottomY - leftTopY);
		g.fillRect(rightBottomX,leftTopY, Global.HUDWidth-rightBottomX, rightBottomY - leftTopY);
		g.fillRect(0,rightBottomY,Global.HUDWidth,Global.HUDHeight-rightBottomY);
		g.setColor(0xffffffff);
	}
	/**
	 * Alpha pulses as 0.075 plus sin(AllTime/3)/15, which is roughly 0.008 to 0.142. The frame is
	 * centred on the rectangle, with its width and height passed as the scale factors.
	 */
	public static void drawWhite(Graphics g,float leftTopX,float leftTopY,float rightBottomX,float rightBottomY){
		g.setAlpha(MathUtils.sin(AllTime/3f)/15+0.075f);
		dian.getAction(2).getFrameId(0).paintFrame(g, (leftTopX+rightBottomX)/2, (leftTopY+rightBottomY)/2, 0, false, rightBottomX-leftTopX,rightBottomY-leftTopY);
		g.setAlpha(1);
	}
	/** 调试用：绘制碰撞框及其序号 **/
	public static void drawUI碰撞框(Graphics g,CollisionArea[] area){
		// Null or empty arrays draw nothing; otherwise each area is outlined and labelled with its
		// index 2 pixels inside its top-left corner.
		if(area!=null&&area.length!=0){
			for(int i = 0;i < area.length;i++){
				font.drawString(g, ""+i, area[i].x+2, area[i].y+2, 20, 0x80FF0000, 11);
				g.setColor(0x50FF0000);
				g.drawRect(area[i].x, area[i].y, area[i].getWidth(), area[i].getHeight());
				g.setColor(0xffffffff);
			}
		}
	}
	/**
	 * The first 24 entries are opaque ARGB colours, followed by red, blue and green repeated
	 * twice; SELCOLOR2 holds the same 24 colours without the alpha byte, but keeps alpha on the
	 * last six.
	 */
	public static int[] SELCOLOR = {
		0xffE91023, 0xffE94620, 0xffED6D00, 0xffF08D00, 0xffF6AB00, 0xffFDCC00, 0xffDADF00, 0xffB7D200, 0xff8EC31F, 0xff58B531, 
		0xff1EA560, 0xff109984, 0xff008DA8, 0xff0081C8, 0xff0068CB, 0xff1050B9, 0xff1839A9, 0xff3F2CA0, 0xff541B97, 0xff751494,
		0xff9C0088, 0xffB70076, 0xffCF0071, 0xffDC0050,
		0xffff0000,0xff0000ff,0xff00ff00,
		0xffff0000,0xff0000ff,0xff00ff00
	};
	public static int[] SELCOLOR2 = {
		0xE91023, 0xE94620, 0xED6D00, 0xF08D00, 0xF6AB00, 0xFDCC00, 0xDADF00, 0xB7D200, 0x8EC31F, 0x58B531, 
		0x1EA560, 0x109984, 0x008DA8, 0x0081C8, 0x0068CB, 0x1050B9, 0x1839A9, 0x3F2CA0, 0x541B97, 0x751494,
		0x9C0088, 0xB70076, 0xCF0071, 0xDC0050,
		0xffff0000,0xff0000ff,0xff00ff00,
		0xffff0000,0xff0000ff,0xff00ff00
	};
	/**
	 * Maps the ratio from red through yellow to green: at 0.5 or more, green is full and red falls
	 * toward 0; below 0.5, red is full and green rises. For example, 0.75 gives red 0.5 and green
	 * 1; blue is always 0, and the results also stay in the static colour fields.
	 */
	public static void set修复条颜色(Graphics g,float bili_修复){
		colorRed = 1f;
		colorGreen = 1f;
		colorBlue = 0f;
		if(bili_修复 >= 0.5f){
			colorRed = (1f-bili_修复)/0.5f;
			colorGreen = 1f;
		}else{
			colorRed = 1f;
			colorGreen = bili_修复/0.5f;
		}
		g.setColor(colorRed,colorGreen,colorBlue,1);
	}
	/**
	 * The sprite players are cleared before their references are nulled; afterwards, all four
	 * fields are null.
	 */
	public void clearImage(){
		if(curArea!=null){
			curArea=null;
		}
		if(curHUDArea!=null){
			curHUDArea=null;
		}
		if (curImg!=null) {
		curImg.clear();
		curImg=null;
		}
		if (curImgHUD!=null) {
			curImgHUD.clear();
		curImgHUD=null;
		}
	}
	/**
	 * The image is loaded on first use, with a two-digit name, so 7 reads Planet07.png. The scroll
	 * offset is (int)(AllTime*rotaspeed/100) % StarW; for example, AllTime 1000 and speed 30 give
	 * 300 % 145 = 10. Copies at offset-145, offset and offset+145 cover the window even when a
	 * negative speed makes the offset negative.
	 */
	public static void drawStar(Graphics g,int starIndex,float x,float y,float rotaspeed,float rota,float scale){
		if(planet[starIndex] == null){
			String s = starIndex<10?"0"+starIndex:""+starIndex;
			planet[starIndex] = new Pixmap(CatFileReader.read(Sys.spriteRoot+"Planet"+s+".png"));
		}
		g.setShader(Shaders.darkShader);
		int offset = (int) (AllTime*rotaspeed/100)%StarW;
		p.drawPixmap(planet[starIndex], offset - StarW, 0);
		p.drawPixmap(planet[starIndex], offset, 0);
		p.drawPixmap(planet[starIndex], offset + StarW, 0);
		p.drawPixmap(mask, 0, 0);
		// The composed pixmap is uploaded into t, which is then drawn centred on x,y, rotated by
		// rota and scaled by scale/100, so 100 means natural size; the default shader is restored
		// after the draw.
		t.draw(p, 0, 0);
		g.draw(t, x-t.getWidth()*0.5f,y-t.getHeight()*0.5f, t.getWidth()*0.5f, t.getHeight()*0.5f, t.getWidth(), t.getHeight(), scale/100, scale/100, rota,0, 0, t.getWidth(), t.getHeight(), false, false);
		g.setShader(Shaders.defaultShader);
	}
	/**
	 * Identical to drawStar, except that darkShader is left set on g after the draw.
	 */
	public static void drawStar2(Graphics g,int starIndex,float x,float y,float rotaspeed,float rota,float scale){
		if(planet[starIndex] == null){
			String s = starIndex<10?"0"+starIndex:""+starIndex;
			planet[starIndex] = new Pixmap(CatFileReader.read(Sys.spriteRoot+"Planet"+s+".png"));
		}
		g.setShader(Shaders.darkShader);
		int offset = (int) (AllTime*rotaspeed/100)%StarW;
		p.drawPixmap(planet[starIndex], offset - StarW, 0);
		p.drawPixmap(planet[starIndex], offset, 0);
		p.drawPixmap(planet[starIndex], offset + StarW, 0);
		p.drawPixmap(mask, 0, 0);
		t.draw(p, 0, 0);
		g.draw(t, x-t.getWidth()*0.5f,y-t.getHeight()*0.5f, t.getWidth()*0.5f, t.getHeight()*0.5f, t.getWidth(), t.getHeight(), scale/100, scale/100, rota,0, 0, t.getWidth(), t.getHeight(), false, false);
	}
	/**
	 * Draws the text twice: first with the 0xff00CCFF outline at the given alpha, then the white
	 * fill at full alpha on top, so only the outline pass uses that alpha.
	 */
	public static void drawName(Graphics g,String name,float x,float y,int anchor,int fontSize,float alpha){
		g.setAlpha(alpha);
		font.drawString(g, name,x ,y,anchor, 0xff00CCFF, 0xffffffff,fontSize);
		g.setAlpha(1);
		font.drawString(g, name, x,y,anchor, 0xffffffff,fontSize);
	}
	/**
	 * As above, but with a caller-chosen fill colour for both passes.
	 */
	public static void drawName(Graphics g,String name,float x,float y,int anchor,int inColor,int fontSize,float alpha){
		g.setAlpha(alpha);
		font.drawString(g, name,x ,y,anchor, 0xff00CCFF, inColor,fontSize);
		g.setAlpha(1);
		font.drawString(g, name, x,y,anchor, inColor,fontSize); 
	}
	/**
	 * As above, but with caller-chosen fill and outline colours.
	 */
	public static void drawName(Graphics g,String name,float x,float y,int anchor,int inColor,int outColor,int fontSize,float alpha){
		g.setAlpha(alpha);
		font.drawString(g, name, x, y,anchor, outColor, inColor,fontSize);   
		g.setAlpha(1);
		font.drawString(g, name,x, y,anchor, inColor,fontSize);  
	}
	public void adjustHScreen(){
		StageApplicationAdapter.instance.setCameraPos(hCameraX, hCameraY);		
	}
	/**
	 * Only x and y take effect: they are stored in CameraX and CameraY and sent to the stage
	 * camera.
	 */
	public void adjustScreen(float x,float y,float rota,float a,float speed, float rotaSpeed) {
			CameraX = x;
			CameraY = y;
		StageApplicationAdapter.instance.setCameraPos(CameraX, CameraY);
	}
	
	/**
	 * The result holds [0] combat, [1] PvP rank, [2] captain total, [3] the number of slots
	 * equipped in a grid, [4] skill points, [5] challenge count and [6] win percentage. For
	 * example, 7 wins in 20 challenges gives 35; zero or fewer challenges give 0, which avoids
	 * dividing by zero.
	 */
	public static int[] getAllProp(int planetID){ 
		int[] allprop = new int[7];
		for (int j = 0; j < savedata[planetID].shipSlotData.length; j++) {
			if(isEquipedInGrid(planetID,j)){
				allprop[3]++;
			}
		}
		allprop[0] = savedata[planetID].rankData.getCurTotalCombat();
		allprop[1] = savedata[planetID].userData.getPvpRank();
		allprop[2] = savedata[planetID].rankData.getCurTotalCaptain();
		allprop[4] = savedata[planetID].userData.getSkillPoint();
		allprop[5] = savedata[planetID].userData.getNum_挑战();
		if(savedata[planetID].userData.getNum_挑战() <= 0){
			allprop[6] = 0;
		}else{
			allprop[6] = (savedata[planetID].userData.getPvpWinCount()*100)/savedata[planetID].userData.getNum_挑战();
		}
		return allprop;
	}
	/**
	 * true if this ship is equiped in grid.
	 */
	public static boolean isEquipedInGrid(int planetID,int slotID){ 
		// A slot flagged isInGrids counts as equipped. Otherwise it counts if any grid entry
		// equals slotID, or if, during ST_PVP_PLACE with conSta 5 or 6, it is the selected slot
		// (selSlot if set, else selGridShipSlot).
		boolean flag = true;
		if(savedata[planetID].shipSlotData[slotID].isInGrids == false){
			for (int j = 0; j < savedata[planetID].gridData.getAllGrids().length; j++) {	
				if(savedata[planetID].gridData.getAllGrids()[j] == slotID){
					return true;
				}
			}
			if(gameStatus==ST_PVP_PLACE&&(InterstellarCover.pvp_place.conSta==5||InterstellarCover.pvp_place.conSta==6)){
					if(InterstellarCover.pvp_place.selSlot>=0||InterstellarCover.pvp_place.selGridShipSlot>=0){
						if((InterstellarCover.pvp_place.selSlot>=0?InterstellarCover.pvp_place.selSlot:InterstellarCover.pvp_place.selGridShipSlot)==slotID){
							return true;
						}
					}
			}
			flag = false;
		}
		return flag;
	} 
	
	/**
	 * True as soon as any ship slot in savedata[0] has a type above 0.
	 */
	public static boolean isHaveShipInSlots(){ 
		boolean b = false;
		for (int j = 0; j < savedata[0].shipSlotData.length; j++) {	
			if(savedata[0].shipSlotData[j].getType()>0){
				b = true;
				break;
			}
		}
		return b;
	} 
	
	/**
	 * True only if some team with editStatus 1 holds a ship whose slotID is 0 or more.
	 */
	public static boolean isHaveShipInTeams(){ 
		boolean b = false;
		for (int j = 0; j < savedata[0].allTeamData.length; j++) {	
			for (int k = 0; k < savedata[0].allTeamData[j].teamShips.length; k++) {	
				if(savedata[0].allTeamData[j].teamShips[k].slotID >= 0 && savedata[0].allTeamData[j].editStatus==1){
					b = true;
					return b;
				}
			}
		}
		return false;
	} 
	
	/**
	 * Chooses the image index by Sys.getLan(): 1 gives 33, 2 gives 14, and any other value gives
	 * 15.
	 */
	public static int getStarNameImageIndex(){
		int curStarNameIndex = 15;
		switch (Sys.getLan()) {
		case 1:
			curStarNameIndex = 33;
			break;
		case 2:
			curStarNameIndex = 14;
			break;
		}
		return curStarNameIndex;
	}
	/**
	 * Forwards the value to the shared helpAll screen's setShow.
	 */
	public static void setShowHelp(byte score){
		InterstellarCover.helpAll.setShow(score);
	}
}
