package com.ixrerel.ui;

/**
 * Fields of the dock screen (UI_DockFunction, UI_Dock): the tab and the scrolling card strip of
 * the store room, the scrolling ship slot list, and what is being pressed or dragged. Like the
 * other screens it is an AllUI, so the dock can be set as the current screen.
 */
public abstract class UI_DockVariable extends AllUI {

	/** Open tab (card label 0 to 4, 4 being ships); -1 until the screen first opens a tab. **/
	public byte dockLabelIndex = -1;

	/** Touch state of the card strip and the slot list (UI_Dock.runSwiping, Move); 0 is at rest. **/
	public int swipingStatus;
	/** Strip scroll (0 or negative) and its lowest value; pressX2 is the scroll a drag started from. **/
	public int cardX;
	public float cardStopX;
	public float pressX2;
	/** Pixels per frame of arrow scrolling and snapping; setSwipingStatus sets 30 or 5. **/
	public int speedSwiping = 10;
	/** Fling speed of the strip, slowed by 4 a frame. **/
	public float speedX_自动;
	/** A press must move this far before it becomes a drag. **/
	public float swipingDis = 10f;
	/** The strip's page arrows are drawn this far above their areas. **/
	public int pianY = 18;

	public float pressX, pressY;
	public float lastPressX, releaseX, lastDragX;
	public long lastPressTime, releaseTime, lastDragTime;
	/** Frames the current press has lasted; up to clickPressTime it counts as a tap. **/
	public int pressTime;
	public int clickPressTime = 10;

	/** Store-room card being dragged (index in storeCardsData), or -1. **/
	public int selStoreCardID = -1;
	/** Card index to fit as the ship and the slot it goes to, kept for the confirm dialog. **/
	public int selStoreCardToShipID = -1;
	public byte dropToSlotIndex;
	/** Fitted item being dragged off the ship: its box and type, or -1. **/
	public int selEquipLocID = -1;
	public int selEquipType = -1;
	/** Where a dragged card or item is drawn; -1000 is off the screen. **/
	public float dragX = -1000, dragY = -1000;

	/** Ship slot list: scroll (0 or negative), its lowest value and the row height. **/
	public int ShipSlotY;
	public int stopShipSlotY;
	public int slotDis = 100;
	/** Finger y when the slot list was pressed, and the scroll a slot drag started from. **/
	public float pressSlotY, pressSlotY2;
	/** Slot pressed, the slot a dragged ship is dropped on, and the pressed deploy button (-1: none). **/
	public int selSlotIndex = -1;
	public int willChangeSlotIndex = -1;
	public byte press选中pve出击战舰 = -1;
	/** Where the dragged slot ship is drawn; -1000 is off the screen. **/
	public float dragSlotShipX = -1000, dragSlotShipY = -1000;

	/** True while the best modules are being fitted one by one; touches are ignored meanwhile. **/
	public boolean isAutoEquip;
	/** Frames since the last change of the ship; at 4 the ship's snapshot is queued for sending. **/
	public int setModulePropTime;
	/** PvE slot and auto-best setting on entering, to tell on leaving whether they changed. **/
	public byte enterPVeBattleSlot;
	public boolean enter自动用最强战舰打PVE;
}
