/*
 * Runs the ship assembly screen: a horizontal strip of ship cards that can be scrolled with arrow
 * buttons, dragged or flung, with the selected ship's pieces, three required materials and its
 * build or claim controls shown above the strip. All card motion goes through one offset,
 * shipCardMoveX, and one swipingStatus state machine; the HUD touch handlers switch the state and
 * run() advances it once per frame, clamping the offset with cardToSide(). Releasing on the action
 * button reads UserBiz.isCan合成 for the selected ship and opens a dialog or sends a network
 * message. setTarStar and isCansetTarStar search the unlocked missions for one that drops a wanted
 * material. init() must run before any paint or touch call, since it loads curImg and curHUDArea
 * and lays out the cards.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.Time_Compose_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.DropRate_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_Assemble extends AllUI {
	
	/**
	 * One row per card slot: [0] the EQUIPTYPE value (ship type), [1] the x position before the
	 * scroll offset is added, [2] the y position, [3] the index into Item_Def.datas; -1 in column
	 * 0 or 3 marks an empty row.
	 */
	public int[][] shipCardsXY = new int[40][4];
	public int curCardType;
	/**
	 * Pixels the strip moves per frame while scrolling or snapping; it is 30 after status 1 or 2,
	 * 5 after status 3 or 4, and 10 before either. Statuses 11 and 12 also use it as the speed at
	 * which a fling hands over to a snap.
	 */
	public int speedSwiping = 10;
	/**
	 * 0 idle, 1 and 2 arrow scrolling with +speed and -speed, 3 and 4 snapping up and down to a
	 * card boundary, 5 choosing the snap direction, 6 pressed on the strip but not yet dragging, 7
	 * dragging, 11 and 12 decelerating flings with negative and positive speed.
	 */
	public int swipingStatus;
	/**
	 * Horizontal offset added to every card's x; cardToSide keeps it within -shipCardStopMoveX..0.
	 */
	public int shipCardMoveX;
	/**
	 * Scroll range in pixels: the width of the cards beyond the first eight.
	 */
	public int shipCardStopMoveX;
	/**
	 * Distance in pixels a press must move before it counts as a drag.
	 */
	public float swipingDis = 10f;
	public float moveX;
	/**
	 * Offset saved when the state returns to 0; a drag adds the finger's movement to it.
	 */
	public float pressX2;
	/**
	 * Vertical shift applied to the cards and to the arrow buttons.
	 */
	public int pianY = 18;
	public boolean is领取成功 = false;
	/**
	 * Frames the scale-up of the reward overlay takes.
	 */
	public final int totalTime领取成功 = 10;
	public float scale领取成功战舰 = 0;
	public float scale领取成功太阳 = 0;
	public Playerr sun;
	/**
	 * Fling speed in pixels per frame, pulled 4 closer to zero each frame in states 11 and 12.
	 */
	public float speedX_自动;
	/**
	 * Time and x of the last press; releaseSwiping divides the distance from lastPressX by the
	 * time since lastPressTime to get fling speed.
	 */
	public long lastPressTime;
	public long releaseTime;
	public float pressX;
	public float releaseX;
	public float pressY;
	/**
	 * Time of the last drag move; a fling only starts if release comes within 50 ms of it.
	 */
	public long lastDragTime;
	public float lastDragX;

	public float lastPressX;
	
	public UI_Assemble() {
		// The overlay sprite is loaded once here, while init() reloads the screen sprite each time
		// it is called.
		this.sun = new Playerr(Sys.spriteRoot+"UI_finish",true,true,false);
	}
	
	@Override
	public void init() {
		this.curImg = new Playerr(Sys.spriteRoot+ "UI_shipyard", true, true, false);
		// Frame 6's areas are loaded before the cards are laid out, because initShipCardsXY places
		// them from curHUDArea[3].
		this.curHUDArea = this.curImg.getAction(0).getFrameId(6).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		
		initShipCardsXY();
		
		// The offset and pressX2 are reset directly, since setSwipingStatus(0) does nothing when
		// the status is already 0.
		this.shipCardMoveX = 0;
		this.pressX2 = this.shipCardMoveX;
		this.is领取成功 = false;
		setSwipingStatus(0);
	}

	public void setSwipingStatus(int nexSwiSta) {
		// Only a change of state has effects, so calling it again with the current state keeps
		// speedSwiping and pressX2 as they are.
		if(this.swipingStatus != nexSwiSta){
			this.swipingStatus = nexSwiSta;
			switch(this.swipingStatus){
			case 0:
				this.pressX2 = this.shipCardMoveX;
				break;
			
			case 1:
			case 2:
				this.speedSwiping = 30;
				break;
			
			case 3:
			case 4:
				this.speedSwiping = 5;
				break;
			}
		}
	}

	public void setCurCardType(int shipType) {
		this.curCardType = shipType;
		// Layout frames 6, 7 and 8 serve ships with 4, 5 and 6 piece types; any other count keeps
		// the current curHUDArea.
		switch(Piece_def.getPieceTypeNum(shipType)){
		case 4:
			this.curHUDArea = this.curImg.getAction(0).getFrameId(6).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		case 5:
			this.curHUDArea = this.curImg.getAction(0).getFrameId(7).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		case 6:
			this.curHUDArea = this.curImg.getAction(0).getFrameId(8).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		}
		// Image number is (shipType-1000)/10 padded to two digits: 1070 gives "07" and sprite
		// "ship07", 1230 gives "ship23".
		String shipImageNum = "" + ((shipType-1000)/10<10? "0"+(shipType-1000)/10 : (shipType-1000)/10);
		this.curImgHUD = new Playerr(Sys.spriteRoot+ "ship"+shipImageNum, true, true, false);
	}

	public void initShipCardsXY(){
		int index = 0;
		// Unused rows get -1 markers and far off-screen coordinates, so drawShipCard and the tap
		// hit test skip them.
		for( int i=0; i<shipCardsXY.length; i++){
			shipCardsXY[i][0] = -1;
			shipCardsXY[i][1] = -100000000;
			shipCardsXY[i][2] = -100000000;
			shipCardsXY[i][3] = -1;
		}
		for(int i=0; i<EQUIPTYPE.length; i++){
			// A card is made for kind-0 items with Quality 3 or more; Item_Def.datas is read with
			// the same index i as EQUIPTYPE. The table has 40 rows, so at most 40 matching items
			// can be placed.
			if(StaticsFunction.getKind(EQUIPTYPE[i])==0) {
				if (Item_Def.datas[i].Quality >= 3) {
					shipCardsXY[index][0] = EQUIPTYPE[i];
					shipCardsXY[index][1] = (int) (curHUDArea[3].centerX() + card_W * index);
					shipCardsXY[index][2] = (int) (curHUDArea[3].centerY() - pianY);
					shipCardsXY[index][3] = i;
					// The first placed card becomes the selected ship; its setCurCardType can
					// replace curHUDArea before the later cards read curHUDArea[3].
					if (index == 0) {
						setCurCardType(shipCardsXY[index][0]);
					}
					index++;
				}
			}
		}
		// With 10 cards the range is 2 card widths, so offsets run from -2*card_W to 0.
		shipCardStopMoveX = card_W * (index-8);
	}
	

	public void setTarStar(int materialType) {
		int curOpennedMission = -1;
		// Finds the highest unlocked mission, starting one before the last entry; -1 when none is
		// unlocked, which leaves every search loop below empty.
		for (int i = savedata[0].missionData.length - 2; i >= 0; i--) {
			if (savedata[0].missionData[i].isMissionUnlock >= 1) {
				curOpennedMission = i;
				break;
			}
		}
		// Types 5 to 16 first look for a mission whose Paper1 is the type; every search runs from
		// the newest unlocked mission down, so the latest matching mission wins.
		if(materialType>=5 && materialType<=16){
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].Paper1 == materialType ){
					InterstellarCover.bigmission.setStarCenter(i);
					curMission = i;
					InterstellarCover.setST(ST_BIGMISSION);
					// Sets the state to ST_BIGMISSION and then to ST_BIGMISSION2, after centering
					// the map on mission i and storing it in curMission.
					InterstellarCover.setST(ST_BIGMISSION2);
					return;
				}
			}
			// Falls back to any of the seven drop fields.
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].Paper1 == materialType ||
						DropRate_Def.datas[i].Paper2 == materialType ||
						DropRate_Def.datas[i].Paper3 == materialType ||
						DropRate_Def.datas[i].Paper4 == materialType ||
						DropRate_Def.datas[i].BaceMaterial1 == materialType ||
						DropRate_Def.datas[i].BaceMaterial2 == materialType ||
						DropRate_Def.datas[i].BreakMaterial1 == materialType){
					InterstellarCover.bigmission.setStarCenter(i);
					curMission = i;
					InterstellarCover.setST(ST_BIGMISSION);
					InterstellarCover.setST(ST_BIGMISSION2);
					return;
				}
			}
		}else{
			// Other types check the seven drop fields first, then a mission whose ShipIDForPaper
			// equals the ship ID for this type; a negative ShipIDForPaper never matches.
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].Paper1 == materialType ||
						DropRate_Def.datas[i].Paper2 == materialType ||
						DropRate_Def.datas[i].Paper3 == materialType ||
						DropRate_Def.datas[i].Paper4 == materialType ||
						DropRate_Def.datas[i].BaceMaterial1 == materialType ||
						DropRate_Def.datas[i].BaceMaterial2 == materialType ||
						DropRate_Def.datas[i].BreakMaterial1 == materialType){
					InterstellarCover.bigmission.setStarCenter(i);
					curMission = i;
					InterstellarCover.setST(ST_BIGMISSION);
					InterstellarCover.setST(ST_BIGMISSION2);
					return;
				}
			}
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].ShipIDForPaper == AllShip_Def.getShipID(materialType) && DropRate_Def.datas[i].ShipIDForPaper >= 0){
					InterstellarCover.bigmission.setStarCenter(i);
					curMission = i;
					InterstellarCover.setST(ST_BIGMISSION);
					InterstellarCover.setST(ST_BIGMISSION2);
					return;
				}
			}
		}
	}
	/**
	 * Repeats setTarStar's search in the same order but only reports whether it would find a
	 * mission; changes to one method's conditions must go into the other.
	 */
	public boolean isCansetTarStar(int materialType) {
		int curOpennedMission = -1;
		for (int i = savedata[0].missionData.length - 2; i >= 0; i--) {
			if (savedata[0].missionData[i].isMissionUnlock >= 1) {
				curOpennedMission = i;
				break;
			}
		}
		if(materialType>=5 && materialType<=16){
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].Paper1 == materialType ){
					return true;
				}
			}
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].Paper1 == materialType ||
						DropRate_Def.datas[i].Paper2 == materialType ||
						DropRate_Def.datas[i].Paper3 == materialType ||
						DropRate_Def.datas[i].Paper4 == materialType ||
						DropRate_Def.datas[i].BaceMaterial1 == materialType ||
						DropRate_Def.datas[i].BaceMaterial2 == materialType ||
						DropRate_Def.datas[i].BreakMaterial1 == materialType){
					return true;
				}
			}
		}else{
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].Paper1 == materialType ||
						DropRate_Def.datas[i].Paper2 == materialType ||
						DropRate_Def.datas[i].Paper3 == materialType ||
						DropRate_Def.datas[i].Paper4 == materialType ||
						DropRate_Def.datas[i].BaceMaterial1 == materialType ||
						DropRate_Def.datas[i].BaceMaterial2 == materialType ||
						DropRate_Def.datas[i].BreakMaterial1 == materialType){
					return true;
				}
			}
			for(int i = curOpennedMission ; i >= 0 ; i--){
				if(DropRate_Def.datas[i].ShipIDForPaper == AllShip_Def.getShipID(materialType) && DropRate_Def.datas[i].ShipIDForPaper >= 0){
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public void run() {
		this.runSwiping();
		this.run领取成功();
	}

	private void run领取成功() {
		if(this.is领取成功){
			// Each frame the ship grows by 1/10 up to scale 1 and the sun by 1/10 of a maximum
			// that sizes it to 2.5 ship heights; a 200 px ship and a 100 px sun frame give a
			// maximum of 5 and a step of 0.5, both reached after 10 frames.
			float maxScale领取成功战舰 = 1;
			float maxScale领取成功太阳 = 2.5f*this.curImgHUD.getAction(0).getFrameId(0).getRectangle().getHeight()
					/this.sun.getAction(7).getFrameId(0).getRectangle().getHeight();
			float speedScale领取成功战舰 = maxScale领取成功战舰/totalTime领取成功;
			float speedScale领取成功太阳 = maxScale领取成功太阳/totalTime领取成功;
			this.scale领取成功战舰 += speedScale领取成功战舰;
			this.scale领取成功太阳 += speedScale领取成功太阳;
			if(this.scale领取成功战舰 >= maxScale领取成功战舰)
				this.scale领取成功战舰 = maxScale领取成功战舰;
			if(this.scale领取成功太阳 >= maxScale领取成功太阳)
				this.scale领取成功太阳 = maxScale领取成功太阳;
		}else{
			// Clearing the scales while the flag is off makes the next showing start from zero.
			this.scale领取成功战舰 = 0;
			this.scale领取成功太阳 = 0;
		}
	}

	public void cardToSide() {
		// Hitting either end also stops a fling by clearing speedX_自动.
		if(this.shipCardMoveX >= 0){
			this.shipCardMoveX = 0;
			this.speedX_自动 = 0;
		}
		if(this.shipCardMoveX <= -this.shipCardStopMoveX){
			this.shipCardMoveX = -this.shipCardStopMoveX;
			this.speedX_自动 = 0;
		}
	}

	public int getPianYiX() {
		// Gives the offset's position within a card, 0..card_W-1; adding 50 card widths keeps the
		// dividend non-negative. With card_W 100 and offset -250 it returns 50.
		return (this.shipCardMoveX+card_W*50)%card_W;
	}

	public void runSwiping() {
		int lastPianyi ;
		switch(this.swipingStatus){
		case 1:
			this.shipCardMoveX += this.speedSwiping;
			break;
		case 2:
			this.shipCardMoveX -= this.speedSwiping;
			break;
		case 3:
			// Snap up: ends at once when already on a boundary. Integer division rounds toward
			// zero, so with card_W 100, -203 stepping 5 to -198 changes the quotient from -2 to -1
			// and the offset is set to -200.
			if(getPianYiX() ==0){
				setSwipingStatus(0);
				return;
			}
			lastPianyi = this.shipCardMoveX/card_W;
			this.shipCardMoveX += this.speedSwiping;
			if(this.shipCardMoveX/card_W!=lastPianyi){
				this.shipCardMoveX = card_W*lastPianyi;
				setSwipingStatus(0);
			}
			break;
		case 4:
			if(getPianYiX() ==0){
				setSwipingStatus(0);
				return;
			}
			lastPianyi = this.shipCardMoveX/card_W;
			this.shipCardMoveX -= this.speedSwiping;
			if(this.shipCardMoveX/card_W!=lastPianyi){
				// Snap down: -298 stepping to -303 changes the quotient to -3 and sets the offset
				// to -300.
				this.shipCardMoveX = (this.shipCardMoveX/card_W)*card_W;
				setSwipingStatus(0);
			}
			break;
		case 5:
			// Snaps to the nearer boundary: with card_W 100, -230 (position 70) snaps up to -200
			// and -270 (position 30) down to -300; exactly half a card stays where it is.
			if(getPianYiX() >card_W/2){
				setSwipingStatus(3);
			}else if(getPianYiX()<card_W/2){
				setSwipingStatus(4);
			}else{
				setSwipingStatus(0);
			}
			break;
		case 11:
			// Negative fling: speed rises by 4 per frame, and once it reaches -speedSwiping it is
			// dropped to zero and a down snap finishes the move.
			this.speedX_自动 += 4;
			if(this.speedX_自动 >= -this.speedSwiping){
				this.speedX_自动 = 0;
				setSwipingStatus(4);
			}
			this.shipCardMoveX += this.speedX_自动;
			break;
		case 12:
			this.speedX_自动  -= 4;
			// Positive fling, mirrored: speed falls by 4 per frame and hands over to an up snap.
			if(this.speedX_自动 <= this.speedSwiping){
				this.speedX_自动 = 0;
				setSwipingStatus(3);
			}
			this.shipCardMoveX += this.speedX_自动 ;
			break;
		}
		// Clamped every frame, whatever the state.
		cardToSide();
	}
	
	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void paintHUD(Graphics g) {
		
		// Draw order matters: background, ship and pieces, materials, strip bar, clipped cards and
		// arrows, title, and the reward overlay last so it covers the rest.
		this.curImg.getAction(0).getFrameId(6).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		drawShipAndPiece(g);
		drawMaterials(g);
		

		// Nine-patch corners take a third of frame 4's width and height.
		int widthCornerLR = curImg.getAction(6).getFrameId(4).getRectangle()
		.getIntWidth()
		/ 3;
		int heightCornerTB = curImg.getAction(6).getFrameId(4).getRectangle()
		.getIntHeight()
		/ 3;
		float barWidth = Global.scrWidth-50;
		float barHeight = this.curHUDArea[3].getHeight()+14;
		this.curImg.getAction(6).getFrameId(4).paintNinePatch(g, 
				Global.halfScrW, this.curHUDArea[3].centerY() - 19, barWidth, barHeight, 
				widthCornerLR, heightCornerTB);
		this.curImg.getAction(6).getFrameId(17).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		// Clips the cards to the strip, from 7 px left of area 3 to 26 px right of area 2's left
		// edge, so cards scrolled out are hidden.
		clipF(g, 
	    		this.curHUDArea[3].x-7,
	    		this.curHUDArea[3].y,
	    		this.curHUDArea[2].x-this.curHUDArea[3].x+7+26,
	    		this.curHUDArea[3].getHeight()
    		);
		drawShipCard(g);
		
		
		// The back arrow shows only while the offset can still rise and the forward arrow only
		// while it can still fall; frames 11 and 13 are the pressed look.
		if(this.shipCardMoveX < 0){
			this.curImg.getAction(6).getFrameId(this.pressMenuHUD==1?11:10).paintFrame(g, this.curHUDArea[1].centerX()+22, this.curHUDArea[1].centerY()-pianY, 0, false, 1, 1);
		}
		if(this.shipCardMoveX >  -this.shipCardStopMoveX){
			this.curImg.getAction(6).getFrameId(this.pressMenuHUD==2?13:12).paintFrame(g, this.curHUDArea[2].centerX()-20, this.curHUDArea[2].centerY()-pianY, 0, false, 1, 1);
		}
		// The clip is reset before the title and overlay are drawn, since they lie outside the
		// strip.
		g.resetClip();
		
		font.drawString(g, curLan.assemble, this.curHUDArea[11].centerX(), this.curHUDArea[11].centerY()+1, 3, 0xff03cbea, 0xff00ffff, 28);
		
		draw领取成功(g);
	}

	public void drawShipAndPiece(Graphics g) {
		if(this.curImgHUD != null){
			this.curImgHUD.getAction(0).getFrameId(0).paintFrame(g,
					(350), (288), 
					0, false, 0.8f, 0.8f);
			// One slot per piece type, in areas 17 onward; action 17 frame i*2 is the owned look
			// and i*2+1 the missing look, and each slot shows its count against a need of 1.
			for (int i=0; i<Piece_def.getPieceTypeNum(this.curCardType) ; i++) {
				int quality = i*2;
				int num = Piece_def.getPieceNum(savedata[0], this.curCardType)[i];
				if(num >= 1){
					quality = i*2;
				}else{
					quality = i*2+1;
				}
				this.curImg.getAction(17).getFrameId(quality).paintFrame(g, this.curHUDArea[17+i].centerX(), this.curHUDArea[17+i].centerY(), 0, false, 1,1);
				int color = num >= 1? 0xff00ff00: 0xffff0000;
				font.drawString(g, Piece_def.getName(Piece_def.getShipPieceID(this.curCardType)[i]), this.curHUDArea[17+i].centerX(), this.curHUDArea[17+i].centerY()-23, 3, 0xff000000, 0xffffffff,20);
				font.drawString(g, "Complete", this.curHUDArea[17+i].centerX(), this.curHUDArea[17+i].centerY(), 3, color, 20);
				font.drawString(g, num+" / "+1, this.curHUDArea[17+i].centerX(), this.curHUDArea[17+i].centerY()+23, 3, color,20);
				
			}	
		}
	}

	public void drawMaterials(Graphics g) {
		int widthCornerLR = curImg.getAction(6).getFrameId(4).getRectangle()
		.getIntWidth()
		/ 3;
		int heightCornerTB = curImg.getAction(6).getFrameId(4).getRectangle()
		.getIntHeight()
		/ 3;
		// Each material slot reads the selected ship's row in PieceSynthesis_Def; the value set
		// before the switch is replaced in case 0.
		float barWidth = this.curHUDArea[15].getWidth()+376;
		float barHeight = this.curHUDArea[15].getHeight()+52;
		this.curImg.getAction(6).getFrameId(4).paintNinePatch(g, 
				2 + this.curHUDArea[15].centerX(), this.curHUDArea[15].centerY(), barWidth, barHeight, 
				widthCornerLR, heightCornerTB);
		int size = 15;
		if(StaticsVariables.isEN())
			size = 11;
		for (int i=0; i<3 ; i++) {
			int materialID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material1;
			int materialNum = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number1;
			switch(i){
			case 0:
				materialID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material1;
				materialNum = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number1;
				break;
			case 1:
				materialID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material2;
				materialNum = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number2;
				break;
			case 2:
				materialID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material3;
				materialNum = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number3;
				break;
			}
			curImg.getAction(5).getFrameId(materials[materialID].quality).paintFrame(g, this.curHUDArea[14+i].centerX(), this.curHUDArea[14+i].centerY() , 0, true, 1, 1);
			materials[materialID].paint(g, this.curHUDArea[14+i].centerX(), this.curHUDArea[14+i].centerY() , 1f);
			font.drawString(g, materials[materialID].name, this.curHUDArea[14+i].centerX(), this.curHUDArea[14+i].centerY() - 60, 3, 0xff000000, 0xffffffff, size);
			int color = 0xffffffff;
			// The held count turns red when it is below the required number.
			if(savedata[0].materialData.getMaterialNum()[materialID] < materialNum){
				color = 0xffff0000;
			}
			font.drawString(g, savedata[0].materialData.getMaterialNum()[materialID]+" / "+materialNum, this.curHUDArea[14+i].centerX(), this.curHUDArea[14+i].centerY() + 60, 3, 0xff000000, color, 16);
		}
		
		
		// The lower panel depends on the build status: 5 shows a countdown and instant-finish
		// button, 6 a claim button, any other value the gold cost, build time and assemble button.
		switch(UserBiz.isCan合成(savedata[0], this.curCardType)){
		case 5: {
			int shipID = AllShip_Def.getShipID(this.curCardType);
			for(int i=0; i<savedata[0].timeComposeData.size(); i++){
				Time_Compose_Data tcd = savedata[0].timeComposeData.get(i);
				// Only a build entry for this ship with time left is drawn.
				if(tcd.shipID==shipID && tcd.getRemainTime()>0){
					// A remaining time of 90061 s splits into 1 day, 1 hour, 1 min and 1 sec, each
					// padded to two digits.
					if(tcd.getRemainTime() >= 86400){
						int day = tcd.getRemainTime() / 86400;
						int hour = tcd.getRemainTime() % 86400 / 3600;
						int min = tcd.getRemainTime() % 3600 / 60;
						int sec = tcd.getRemainTime() % 60;
						
						String d0 = day>=10? "": "0";
						String h0 = hour>=10? "": "0";
						String m0 = min>=10? "": "0";
						String s0 = sec>=10? "": "0";
					
						font.drawString(g, curLan.assembleTime+" : ", this.curHUDArea[13].x - 49, this.curHUDArea[13].centerY() - 4, 6, 0xff80d3ff, 14);
						font.drawString(g, d0+day+curLan.day+"  "+h0+hour + " : "+m0+min+" : "+s0+sec, this.curHUDArea[13].right() + 37, this.curHUDArea[13].centerY() - 4, 10, 0xffffffff, 14);
					}else{
						int hour = tcd.getRemainTime() / 3600;
						int min = tcd.getRemainTime() % 3600 / 60;
						int sec = tcd.getRemainTime() % 60;
						
						String h0 = hour>=10? "": "0";
						String m0 = min>=10? "": "0";
						String s0 = sec>=10? "": "0";
					
						font.drawString(g, curLan.assembleTime+" : ", this.curHUDArea[13].x - 49, this.curHUDArea[13].centerY() - 4, 6, 0xff80d3ff, 14);
						font.drawString(g, h0+hour + " : "+m0+min+" : "+s0+sec, this.curHUDArea[13].right() + 37, this.curHUDArea[13].centerY() - 4, 10, 0xffffffff, 14);
					}
					this.curImg.getAction(6).getFrameId(0).paintFrame(g, this.curHUDArea[13].x - 49, (this.curHUDArea[13].centerY() +15), 0, true, 3.45f, 1.5f);
					// Progress is 1 - remaining/(BuildTime-1), used as the x scale of the bar
					// drawn over frame 0.
					float bili = 1-tcd.getRemainTime()/(float)(PieceSynthesis_Def.datas[shipID].BuildTime - 1);
					this.curImg.getAction(6).getFrameId(1).paintFrame(g, this.curHUDArea[13].x - 49, (this.curHUDArea[13].centerY() +16), 0, true, 3.45f*bili, 1.5f);
					this.curImg.getAction(13).getFrameId(this.pressMenuHUD==12? 1: 0).paintFrame(g, this.curHUDArea[12].centerX(), this.curHUDArea[12].centerY(), 0, true, 1, 1);
					this.curImg.getAction(18).getFrameId(0).paintFrame(g, this.curHUDArea[12].centerX() - 100, (this.curHUDArea[12].centerY()), 0, true, this.pressMenuHUD==12?0.8f:0.7f, this.pressMenuHUD==12?0.8f:0.7f);
					// Instant finish costs one crystal per full 600 s left plus one: 1500 s costs
					// 3, 599 s costs 1.
					int totalPrice = ( tcd.getRemainTime()/600 * 1 +1);
					int color = 0xffffffff;
					if(savedata[0].userData.getCrystal() < totalPrice){
						color = 0xffff0000;
					}
					
					drawName(g, totalPrice+"", this.curHUDArea[12].centerX() - 40, (this.curHUDArea[12].centerY()), 3, color, (this.pressMenuHUD==12? 30: 27) , 1);
					int size2 = 25;
					if(StaticsVariables.isEN())
						size2 = 20;
					drawName(g, curLan.lijiwancheng, this.curHUDArea[12].centerX(), (this.curHUDArea[12].centerY()), 6 ,size2 , 1);
				}
			}
			break;
		}
		case 6: {
			int shipID2 = AllShip_Def.getShipID(this.curCardType);
			for(int i=0; i<savedata[0].timeComposeData.size(); i++){
				Time_Compose_Data tcd = savedata[0].timeComposeData.get(i);
				// Status 6 handles entries whose remaining time is zero or less.
				if(tcd.shipID==shipID2 && tcd.getRemainTime()<=0){
					if(tcd.getRemainTime() >= 86400){
						int day = tcd.getRemainTime() / 86400;
						int hour = tcd.getRemainTime() % 86400 / 3600;
						int min = tcd.getRemainTime() % 3600 / 60;
						int sec = tcd.getRemainTime() % 60;
						
						String d0 = day>=10? "": "0";
						String h0 = hour>=10? "": "0";
						String m0 = min>=10? "": "0";
						String s0 = sec>=10? "": "0";
						String remainTime = curLan.remainTime+" : "+d0+day+" "+curLan.day+" "+h0+hour + " "+curLan.hour+" "+m0+min+" "+curLan.minute+" "+s0+sec+" "+curLan.second;
						drawName(g, remainTime, this.curHUDArea[13].centerX(), (this.curHUDArea[13].centerY() + 2), 3, 0xffffffff, 20 , 1);
					}else{
						int hour = tcd.getRemainTime() / 3600;
						int min = tcd.getRemainTime() % 3600 / 60;
						int sec = tcd.getRemainTime() % 60;

						String h0 = hour>=10? "": "0";
						String m0 = min>=10? "": "0";
						String s0 = sec>=10? "": "0";
						String remainTime = curLan.remainTime+" : "+h0+hour + " "+curLan.hour+" "+m0+min+" "+curLan.minute+" "+s0+sec+" "+curLan.second;
						drawName(g, remainTime, this.curHUDArea[13].centerX(), (this.curHUDArea[13].centerY() + 2), 3, 0xffffffff, 20 , 1);
					}
					this.curImg.getAction(13).getFrameId(this.pressMenuHUD==12? 1: 0).paintFrame(g, this.curHUDArea[12].centerX(), this.curHUDArea[12].centerY(), 0, true, 1, 1);
					drawName(g, curLan.lingqu, this.curHUDArea[12].centerX(), this.curHUDArea[12].centerY() , 3, (this.pressMenuHUD==12? 30: 27) , 1);
				
				}
			}
			break;
		}
		default:
			int colorGoldColor = 0xffffffff;
			int colorGold = 0xff00ccff;
			// Gold amount turns red, with a black outline, when the player's coins are short.
			if(savedata[0].userData.getCoin() < PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Gold){
				colorGoldColor = 0xffff0000;
				colorGold = 0xff000000;
			}
			
			this.curImg.getAction(18).getFrameId(1).paintFrame(g, this.curHUDArea[13].centerX() - 120, this.curHUDArea[13].centerY()+2, 0, true, 1, 1 );
			drawName(g,""+ PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Gold, this.curHUDArea[13].centerX() - 5, this.curHUDArea[13].centerY()+2, 3 , colorGoldColor ,colorGold,30, 1);
			
			int shipID = AllShip_Def.getShipID(this.curCardType);
			// Ships of quality 5 or more show whole days (172800 s gives 2), others whole hours
			// (5400 s gives 1); integer division drops the rest.
			if(AllShip_Def.datas[shipID].Quality >= 5){
				int day = PieceSynthesis_Def.datas[shipID].BuildTime/3600/24;
				String str = "( 需用时 : "+day+" 天 )";
				// Sys.getLan() values 1 and 2 choose other wordings; any other value keeps the
				// first string.
				switch (Sys.getLan()) {
				case 1:
					str = "( 需用時 : "+day+" 天 )";
					break;
				case 2:
					str = "( TIME : "+day+" DAYS )";
					break;
				}
				drawName(g,str,this.curHUDArea[13].centerX() + 140, this.curHUDArea[13].centerY()+2, 3 , 0xffffffff, size, 1);
			}else{
				int hour = PieceSynthesis_Def.datas[shipID].BuildTime/3600;
				String str = "( 需用时 : "+hour+" 小时 )";
				switch (Sys.getLan()) {
				case 1:
					str = "( 需用時 : "+hour+" 小時 )";
					break;
				case 2:
					str = "( TIME : "+hour+" HOURS )";
					break;
				}
				drawName(g,str,this.curHUDArea[13].centerX() + 140, this.curHUDArea[13].centerY()+2, 3 , 0xffffffff, size, 1);
			}
			this.curImg.getAction(13).getFrameId(this.pressMenuHUD==12? 1: 0).paintFrame(g, this.curHUDArea[12].centerX(), this.curHUDArea[12].centerY(), 0, true, 1, 1);
			drawName(g, curLan.assemble, this.curHUDArea[12].centerX(), this.curHUDArea[12].centerY() - 2, 3, (this.pressMenuHUD==12? 30: 27) , 1);
			break;
		}
	}

	private void drawShipCard(Graphics g) {
		
		for(int i=0; i<this.shipCardsXY.length; i++){
			// Skips the empty rows set up by initShipCardsXY.
			if(this.shipCardsXY[i][0] >= 0 && this.shipCardsXY[i][3] >= 0){
				byte sta_合成 = UserBiz.isCan合成(savedata[0], this.shipCardsXY[i][0]);
				curImg.getAction(5).getFrameId(Item_Def.datas[this.shipCardsXY[i][3]].Quality+5).paintFrame(g, this.shipCardsXY[i][1]+this.shipCardMoveX, this.shipCardsXY[i][2], 0, false, 1, 1);
				int size =  14;
				if(StaticsVariables.isEN())
					size = 11;
				font.drawString(g, Item_Def.getName(shipCardsXY[i][3]), this.shipCardsXY[i][1]+this.shipCardMoveX -30, this.shipCardsXY[i][2]-61, 6, 0xffffffff, size);
				drawWeaponCard(g,this.shipCardsXY[i][0] , this.shipCardsXY[i][1]+this.shipCardMoveX, this.shipCardsXY[i][2]-13,  0.6f);
				typeIcon.getAction(0).getFrameId(StaticsFunction.getKind(this.shipCardsXY[i][0])).paintFrame(g, this.shipCardsXY[i][1]+this.shipCardMoveX - 45, this.shipCardsXY[i][2]-62, 0, false, 0.6f, 0.6f, true);
				
				
				// A card that is building or ready shows the percent and bar for the first build
				// entry with its ship ID.
				if(sta_合成 == 5 || sta_合成 == 6){
					int shipID = AllShip_Def.getShipID(this.shipCardsXY[i][0]);
					for(int d=0; d<savedata[0].timeComposeData.size(); d++){
						Time_Compose_Data tcd = savedata[0].timeComposeData.get(d);
						if(tcd.shipID==shipID){
							
							float bili = 1-tcd.getRemainTime()/(float)(PieceSynthesis_Def.datas[shipID].BuildTime - 1);
							font.drawString(g, ((int)(100*bili))+" %", this.shipCardsXY[i][1]+this.shipCardMoveX, this.shipCardsXY[i][2]+62-15, 3, 0xffffffff, 14);
							this.curImg.getAction(6).getFrameId(0).paintFrame(g, this.shipCardsXY[i][1]+this.shipCardMoveX-62, this.shipCardsXY[i][2]+62, 0, true, 1, 1);
							// A full bar is tinted with a pulse following sin(AllTime/5), and the
							// color is set back afterwards so later drawing is not tinted.
							if( bili >= 1){
								g.setColor(1f, 0.8f - MathUtils.sin(AllTime/5f)/5, 0.8f - MathUtils.sin(AllTime/5f)/5, 1);
							}
							this.curImg.getAction(6).getFrameId(1).paintFrame(g, this.shipCardsXY[i][1]+this.shipCardMoveX-62, this.shipCardsXY[i][2]+62, 0, true, 1*bili, 1);
							if( bili >= 1){
								g.setColor(0xFFffff, 1);
							}
							break;
						}
					}
				}else{
					this.curImg.getAction(6).getFrameId(0).paintFrame(g, this.shipCardsXY[i][1]+this.shipCardMoveX-62, this.shipCardsXY[i][2]+62, 0, true, 1, 1);
					// Other cards show owned piece types against required, in red while short.
					int havePieceTypeNum = Piece_def.getHavePieceTypeNum(this.shipCardsXY[i][0]);
					int pieceTypeNum = Piece_def.getPieceTypeNum(this.shipCardsXY[i][0]);
					int color = 0xFFFFFFFF;
					if( havePieceTypeNum < pieceTypeNum)
						color = 0xFFFF0000;
					font.drawString(g, havePieceTypeNum+" / "+pieceTypeNum, this.shipCardsXY[i][1]+this.shipCardMoveX, this.shipCardsXY[i][2]+62-15, 3, 0xFF000000, color, 14);
					
				}
			}
		}
	}

	public void draw领取成功(Graphics g) {
		// The overlay uses the scales run领取成功 grows, so it appears over 10 frames.
		if(this.is领取成功){
			drawMengban(g);
			this.sun.getAction(7).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH
					, this.AllTime
					, false, scale领取成功太阳,scale领取成功太阳
					, true);
			this.curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, scale领取成功战舰,scale领取成功战舰);
			font.drawString(g, "CONGRATULATIONS", Global.halfHUDW, Global.halfHUDH - 280, 3, 0xff03cbea, 0xff00ffff, 45);
			drawName(g, curLan.getShip+" : "+Item_Def.getName(Item_Def.getItemsID(this.curCardType)), Global.halfHUDW, Global.halfHUDH-240, 3, 0x20, 0.4f);
		}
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
    	// While the reward overlay is showing, presses are ignored; ReleasedHUD uses the release
    	// to close it.
    	if(!this.is领取成功){
    		this.lastPressTime = GameMath.nowTimeMillis();
    		this.lastPressX = x;
	    	
	    	// The pressed area is kept in pressMenuHUD for button highlights and for matching
	    	// against the release area.
	    	this.pressMenuHUD = getPointNum(this.curHUDArea, x, y, (byte) 1);
	    	this.pressX = x;
	    	this.pressY = y;
	    	switch (this.pressMenuHUD) {
	    	// Arrow areas 1 and 2 start continuous scrolling only when the strip is idle.
	    	case 1:
	    		if(this.swipingStatus == 0 )
	    			setSwipingStatus( 1);
	    		break;
	    	case 2:
	    		if(this.swipingStatus == 0)
	    			setSwipingStatus( 2);
	    		break;
	    	// Areas 3 to 10 lie on the strip; state 6 waits to see whether the press becomes a tap
	    	// or a drag.
	    	case 3:
	    	case 4:
	    	case 5:
	    	case 6:
	    	case 7:
	    	case 8:
	    	case 9:
	    	case 10:
	    		if(this.swipingStatus == 0 ){
	    			setSwipingStatus( 6 );
	    		}
	    		break;
	    	}
    	}
    	
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		// A release during the reward overlay only closes it.
		if(this.is领取成功){
			this.is领取成功 = false;
		}else{
	    	this.releaseTime = GameMath.nowTimeMillis();
	    	this.releaseX = x;
	    	int point = getPointNum(this.curHUDArea, x, y, (byte) 2);
	    	// Buttons act only when press and release fall in the same area.
	    	if(this.pressMenuHUD == point){
		    	switch(point){
		    	case 0:
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				case 12:
					// For status 2 each material's type and shortfall (0 when enough is held) go
					// into diaNum..diaNum6 for dialog 39.
					switch(UserBiz.isCan合成(savedata[0], this.curCardType)){
					case 1:
						setDialog((byte)14);
						break;
					case 2: {
						int        material1ID     = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material1;
						int        material1Type   = Material_Def.getMaterialType(material1ID);
						int         material1Num    = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number1;
						int        material2ID     = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material2;
						int        material2Type   = Material_Def.getMaterialType(material2ID);
						int         material2Num    = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number2;
						int        material3ID     = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material3;
						int        material3Type   = Material_Def.getMaterialType(material3ID);
						int         material3Num    = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number3;
						diaNum = material1Type;
						diaNum2 = 0;
						if(material1Num >savedata[0].materialData.getMaterialNum()[material1ID])
							diaNum2 = material1Num - savedata[0].materialData.getMaterialNum()[material1ID];
						diaNum3 = material2Type;
						diaNum4 = 0;
						if(material2Num >savedata[0].materialData.getMaterialNum()[material2ID])
							diaNum4 = material2Num - savedata[0].materialData.getMaterialNum()[material2ID];
						diaNum5 = material3Type;
						diaNum6 = 0;
						if(material3Num >savedata[0].materialData.getMaterialNum()[material3ID])
							diaNum6 = material3Num - savedata[0].materialData.getMaterialNum()[material3ID];
						setDialog((byte)39);
						break;
					}
					case 3:
						setDialog((byte)3);
						break;
					case 4:
						diaNum = this.curCardType;
						setDialog((byte)40);
						break;
					case 5: {
						int shipID = AllShip_Def.getShipID(this.curCardType);
						for(int i=0; i<savedata[0].timeComposeData.size(); i++){
							Time_Compose_Data tcd = savedata[0].timeComposeData.get(i);
							// Needs an entry for this ship with time left; the price follows the
							// same rule as the one drawn on screen.
							if(tcd.shipID==shipID && tcd.getRemainTime()>0){
								int totalPrice = ( tcd.getRemainTime()/600 * 1 +1);
								if(savedata[0].userData.getCrystal() >= totalPrice){
									InterstellarCover.initAssembleTime();
									diaNum = totalPrice;
									diaNum2 = this.curCardType;
									setDialog((byte)61);
								}else{
									setDialog((byte)4);
								}
							}
						}
						break;
					}
					case 6: {
						// The assemble request is sent only for an entry whose remaining time is
						// exactly 0, with the session ID, ship type and current server time; a
						// failure reply is ignored.
						InterstellarCover.initAssembleTime();
						int shipID = AllShip_Def.getShipID(this.curCardType );
						for(int i=0; i<savedata[0].timeComposeData.size(); i++){
							Time_Compose_Data tcd = savedata[0].timeComposeData.get(i);
							if(tcd.shipID==shipID){
								if(tcd.getRemainTime() == 0){
									long curServerTime = GameMath.nowServerTime();
									MessageManager.putClientMessage(new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010121,
							                new Object[]{sessionView.getSessionId(),this.curCardType,curServerTime}, new FrontEvent() {
												
												@Override
												public void handlerSucess(Object[] agls, Message message) {
													ClientFunctions.receiveAssembleShipSuccess(agls, message);
												}
												
												@Override
												public void handlerFail(Object[] agls, Message message) {
												
												}
											}));
								}
							}
						}
						break;
					}
					}
					break;
				case 14: {
					int material1ID     = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material1;
					int material1Type   = Material_Def.getMaterialType(material1ID);
					int material1Num    = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number1;
					// Material slots pass type+1 as diaNum; when the player is short, dialog 103
					// is opened if an unlocked mission can be shown and 104 if not.
					diaNum = material1Type+1;
					if(material1Num >savedata[0].materialData.getMaterialNum()[material1ID])
					{
						if(isCansetTarStar(diaNum))
							setDialog((byte)103);
						else
							setDialog((byte)104);
					}
					break;
				}
				case 15: {
					int material2ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material2;
					int material2Type = Material_Def.getMaterialType(material2ID);
					int material2Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number2;
					diaNum = material2Type+1;
					if(material2Num >savedata[0].materialData.getMaterialNum()[material2ID])
					{
						if(isCansetTarStar(diaNum))
							setDialog((byte)103);
						else
							setDialog((byte)104);
					}
					break;
				}
				case 16: {
					int material3ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Material3;
					int material3Type = Material_Def.getMaterialType(material3ID);
					int material3Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(this.curCardType)].Number3;
					diaNum = material3Type+1;
					if(material3Num >savedata[0].materialData.getMaterialNum()[material3ID])
					{
						if(isCansetTarStar(diaNum))
							setDialog((byte)103);
						else
							setDialog((byte)104);
					}
					break;
				}
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
					// Slots past this ship's piece count do nothing; a missing piece opens dialog
					// 103 only when a mission can be found.
					for(int i=0; i<Piece_def.getPieceTypeNum(this.curCardType) ; i++){
						if(i==point-17){
							int num = Piece_def.getPieceNum(savedata[0], this.curCardType)[i];
							if(num < 1){
								diaNum = this.curCardType;
								if(isCansetTarStar(diaNum ))
									setDialog((byte)103);
							}
						}
					}
					break;
		    	}
	    	}
	    	// Swiping is finished on every release, and clearing pressMenuHUD removes the button
	    	// highlight.
	    	releaseSwiping(x,y);
	    	this.pressMenuHUD = -1;
		}
	}

	public void releaseSwiping(float x, float y) {
		// Arrow scrolling ends with a snap that keeps going the same way.
		switch(this.swipingStatus){
		case 1:
			setSwipingStatus(3);
			break;
		case 2:
			setSwipingStatus(4);
			break;
		case 6:
			// A tap without a drag selects the card whose card_W x card_H box, centered on its
			// shifted position, meets a 2x2 box around the touch.
			for(int i=0; i<this.shipCardsXY.length; i++){
				if(this.shipCardsXY[i][0] >=0 && this.shipCardsXY[i][3] >=0){
					if(GameMath.hit2(x-1, y-1, 2, 2, this.shipCardsXY[i][1]+this.shipCardMoveX-card_W/2, this.shipCardsXY[i][2]-card_H/2, card_W, card_H)){
						setCurCardType(this.shipCardsXY[i][0]);
					}
				}
			}
			setSwipingStatus(0);
			break;
		case 7:
			// Speed is the distance from the press point divided by the press time in
			// 30-per-second frames: 200 px over 300 ms is 9 frames, about 22 px per frame. Under
			// 34 ms the divisor becomes 1, and the result is clamped to ±100.
			float dis = this.releaseX - this.lastPressX;
			int time = (int) (this.releaseTime - this.lastPressTime);
			float speed = dis / Math.max(1, time * 30/1000);
			if(speed >= 100){
				speed = 100;
			}
			if(speed <= -100){
				speed = -100;
			}
			// A fling starts only if the finger was still moving within 50 ms of release and is at
			// least speedSwiping fast; otherwise the strip snaps.
			if(this.releaseTime - this.lastDragTime <= 50){
				if(speed >= speedSwiping){
					this.speedX_自动 = speed;
					setSwipingStatus( 12);
				}else if(speed <= -speedSwiping){
					this.speedX_自动 = speed;
					setSwipingStatus( 11);
				}else{
					setSwipingStatus( 5);
				}
			}else{
				setSwipingStatus( 5);
			}
			break;
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		if(!this.is领取成功){
			switch(this.swipingStatus){
			case 6:
				// A drag starts once the finger has moved swipingDis and the vertical movement is
				// less than the horizontal movement times Math.tan(GameMath.Hudu(20)); dx 20, dy 5
				// passes, since 5 is less than about 7.3.
				if(GameMath.GetDistance(x, y, this.pressX, this.pressY) >= this.swipingDis
						&& Math.abs(y-this.pressY) < Math.abs(x-this.pressX) *Math.tan(GameMath.Hudu(20))){
					setSwipingStatus( 7);
					// pressX is moved to where the drag starts, so the strip does not jump by the
					// threshold distance.
					this.pressX = x;
					this.pressY = y;
				}
				break;
			case 7:
				// Offset follows the finger from the drag start, added to the offset saved at
				// idle, then clamped.
				this.shipCardMoveX = (int) (x - this.pressX) ;
				this.shipCardMoveX = (int) (this.shipCardMoveX + this.pressX2);
				// Its time is compared with release time to decide whether a fling starts.
				this.lastDragTime = GameMath.nowTimeMillis();
				this.lastDragX = x;
				cardToSide();
				break;
			}
		}
		
	}

}
