/*
 * A one-axis scrolling list of ListItems with fling inertia and elastic overscroll. Items sit back
 * to back along the axis, and each startPos is the sum of the sizes before it. listPos is the
 * scroll offset: 0 at the start and negative when scrolled forward, with a lower bound of
 * listPaneSize - itemsTotalSize(). Press picks the item under the pointer, drag moves listPos, and
 * release may start a fling. Each paint draws the visible items, decays the fling and springs back
 * any overscroll. listStart and listPaneSize come from setDirection, so that must run, directly or
 * through setListItems, before painting.
 */
package com.brivavan.interstellar.ui.list;

import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

public abstract class List extends AbstractPanel {

	public CollisionArea[] uiArea;
	/**
	 * The leading edge of the panel along the scroll axis: bounds.x or bounds.y.
	 */
	public float listStart = 0;
	public float listPaneSize;
	
	public void setBounds(CollisionArea rect) {
		setBounds(rect.x, rect.y, rect.width, rect.height);
	}

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	/**
	 * Fling velocity in pixels per frame, added to listPos in paint.
	 */
	private float speed = 0;
	private int selectedItem = -1;
	public int direction;
	public float itemSize = 0;
	public ArrayList<ListItem> items = new ArrayList<ListItem>();
	private boolean scrollable;
	private boolean clipRectX = true;
	private boolean clipRectY = true;

	/**
	 * Values above 0 are overscroll past the start. Values below listPaneSize - itemsTotalSize()
	 * are overscroll past the end.
	 */
	public float listPos = 0;

	public List(CollisionArea bounds) {
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public void clear() {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).clear();
			}
			items.clear();
		}
	}

	/**
	 * Only ever turns scrolling off, when the content is shorter than the pane, and never turns it
	 * on. The clip is limited to the scroll axis.
	 */
	public void setDirection(int aDirection) {
		this.direction = aDirection;
		if (direction == HORIZONTAL) {
			listStart = bounds.x;
			listPaneSize = bounds.width;
			if (bounds.width > itemsTotalSize()) {
				scrollable = false;
			}
			clipRectX = true;
			clipRectY = false;
		} else {
			listStart = bounds.y;
			listPaneSize = bounds.height;
			if (bounds.height > itemsTotalSize()) {
				scrollable = false;
			}
			clipRectX = false;
			clipRectY = true;
		}
	}

	/**
	 * Null entries are skipped.
	 */
	public float itemsTotalSize() {
		float ret = 0;
		for (int i = 0; i < items.size(); i++) {
			ListItem item = items.get(i);
			if (item != null) {
				ret += item.itemSize;
			}
		}
		return ret;
	}

	/**
	 * Keeps the caller's list itself, not a copy. Items whose itemSize is 0 get the default size,
	 * and ids are renumbered from 0.
	 */
	public void setListItems(ArrayList items, float itemSize, int direction, boolean scrollable) {
		speed = 0;
		{
			this.items = items;
			for (int i = 0; i < items.size(); i++) {
				ListItem item = ((ListItem) items.get(i));
				item.id = i;
				if (item.itemSize == 0) {
					item.setSize(itemSize);
				}
			}

			// This needs a second pass because sizes are final only after the first. For example,
			// sizes 50, 80 and 50 give startPos values of 0, 50 and 130.
			float pos = 0;
			for (int i = 0; i < items.size(); i++) {
				ListItem item = ((ListItem) items.get(i));
				item.id = i;
				item.startPos = pos;
				pos += item.itemSize;
			}

			this.itemSize = itemSize;
			this.scrollable = scrollable;
			setDirection(direction);
			if (isHorizontal()) {
				for (int i = 0; i < items.size(); i++) {
					ListItem item = ((ListItem) items.get(i));
					float x = listStart + item.startPos;
					// Centres use the current listPos, matching where paint draws them when there
					// is no offset.
					if (scrollable) {
						x += listPos;
					}
					item.setCenter(x + item.itemSize / 2, bounds.centerY());
				}
			} else {
				for (int i = items.size() - 1; i >= 0; i--) {
					ListItem item = ((ListItem) items.get(i));
					float y = listStart + item.startPos;
					if (scrollable) {
						y += listPos;
					}
					item.setCenter(bounds.centerX(), y + item.itemSize / 2);
				}
			}

		}
	}

	/**
	 * Items after the removed one shift back to fill its space, with ids and startPos recomputed
	 * from its start. This does not recheck scrollable.
	 */
	public void remove(int id) {
		ListItem item = items.remove(id);
		float startPos = item.startPos;
		for (int i = id; i < items.size(); i++) {
			ListItem _item = items.get(i);
			_item.id = i;
			_item.startPos = startPos;
			startPos += _item.itemSize;
		}
	}

	/**
	 * Appends after the last item's end and numbers it one past that item's id. An item added to
	 * an empty list keeps its own id and startPos. Scrollable is recomputed both ways, and content
	 * equal to the pane counts as scrollable.
	 */
	public void add(ListItem item) {
		if (items.size() == 0) {
			items.add(item);
		} else {
			ListItem li = items.get(items.size() - 1);
			item.id = li.id + 1;
			item.startPos = li.startPos + li.itemSize;
			items.add(item);
		}
		if (direction == HORIZONTAL) {
			if (bounds.width > itemsTotalSize()) {
				scrollable = false;
			} else {
				scrollable = true;
			}
		} else {
			if (bounds.height > itemsTotalSize()) {
				scrollable = false;
			} else {
				scrollable = true;
			}
		}
	}

	public int getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(int aSelectedItem) {
		this.selectedItem = aSelectedItem;
	}

	public ArrayList<ListItem> getListItems() {
		return items;
	}

	/**
	 * swingBackSpeed is the spring-back velocity. Its start value is the overshoot divided by
	 * swingForce, and it is multiplied by swingHardRatio each frame.
	 */
	private float swingBackSpeed;
	private float swingForce = 3.5f;
	private float swingHardRatio = 0.85f;

	/**
	 * Spring-back runs only after release, once the fling has stopped. For example, listPos 70
	 * gives a speed of -20, then positions 53, 38.55, 26.27, 15.83 and 6.96, and then it clamps to
	 * 0 on the sixth frame.
	 */
	public void paint(Graphics g, float offx, float offy) {
		if (released && speed == 0 && enableSwingBack && scrollable) {
			if (swingBackSpeed == 0) {
				if (listPos > 0) {
					swingBackSpeed = -listPos / swingForce;
				} else if (listPos < -itemsTotalSize() + listPaneSize) {
					swingBackSpeed = (-itemsTotalSize() + listPaneSize - listPos) / swingForce;
				}
			}
			if (listPos >= 0) {
				swingBackSpeed *= swingHardRatio;
				listPos += swingBackSpeed;
				if (listPos < 0) {
					listPos = 0;
					swingBackSpeed = 0;
					notifySwingBackFinish();
				}
			} else if (listPos < -itemsTotalSize() + listPaneSize) {
				swingBackSpeed *= swingHardRatio;
				listPos += swingBackSpeed;
				if (listPos > -itemsTotalSize() + listPaneSize) {
					listPos = -itemsTotalSize() + listPaneSize;
					notifySwingBackFinish();
				}
			}
		}

		// A list that cannot scroll is pinned to its start.
		if (!scrollable) {
			listPos = 0;
		}

		// Clipping follows setDirection's flags. Only the scroll axis is limited, and the other
		// axis spans the whole screen.
		if (clipRectX && clipRectY) {
			g.setClipF(bounds.x + offx, bounds.y + offy, bounds.width, bounds.height);
		} else if (clipRectX) {
			g.setClipF(bounds.x + offx, 0, bounds.width, Global.scrHeight);
		} else if (clipRectY) {
			g.setClipF(0, bounds.y + offy, Global.scrWidth, bounds.height);
		}
		if (isHorizontal()) {
			for (int i = 0; i < items.size(); i++) {
				ListItem item = items.get(i);
				float x = listStart + item.startPos;
				if (scrollable) {
					x += listPos;
				}
				// Skips items lying wholly outside bounds on the axis. Items that partly overlap
				// are drawn and then clipped.
				if (x + item.itemSize < bounds.x) {
					continue;
				} else if (x > bounds.right()) {
					continue;
				}
				items.get(i).drawItem(g, x + item.itemSize / 2 + offx, bounds.centerY() + offy);
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				ListItem item = items.get(i);
				float y = listStart + item.startPos;
				if (scrollable) {
					y += listPos;
				}
				if (y + item.itemSize < bounds.y) {
					continue;
				} else if (y > bounds.bottom()) {
					continue;
				}
				items.get(i).drawItem(g, bounds.centerX() + offx, item.itemSize / 2 + y + offy);
			}
		}

		if (clipRectX || clipRectY) {
			g.resetClip();
		}

		// Above 3 px/frame the fling loses 10% per frame; below that it loses 20% and snaps to 0
		// under 1. For example, 2 goes to 1.6, 1.28, 1.02, 0.82, then 0. While overscrolled it
		// also takes a 0.6 factor, so it stops quickly.
		if (scrollable && speed != 0) {
			if (speed > 3) {
				speed *= 0.9f;
			} else if (speed < -3) {
				speed *= 0.9f;
			} else {
				speed *= 0.8f;
				if (Math.abs(speed) < 1) {
					speed = 0;
				}
			}

			if (listPos > 0) {
				speed *= 0.6f;
			} else if (listPos < -itemsTotalSize() + listPaneSize) {
				speed *= 0.6f;
			}

			listPos += speed;
		}

		// Runs from 0 at the start to 1 at the end. With a total of 1000, a pane of 400 and
		// listPos -300, it is 0.5. It is forced to 0 when the content fits, where the span would
		// be zero or negative.
		scrollPercent = -listPos / (itemsTotalSize() - listPaneSize);
		if (itemsTotalSize() <= listPaneSize) {
			scrollPercent = 0;
		}

		if (scrollPercent < 0) {
			scrollPercent = 0;
		} else if (scrollPercent > 1) {
			scrollPercent = 1;
		}
	}

	/**
	 * Hook called when spring-back lands exactly on an edge. It does nothing here.
	 */
	public void notifySwingBackFinish() {
	}

	public boolean isHorizontal() {
		return (direction == HORIZONTAL);
	}

	public void setScrollable(boolean bVal) {
		this.scrollable = bVal;
	}

	/**
	 * Also clears the fling and spring-back, so neither carries on past the jump.
	 */
	public void toBegin() {
		listPos = 0;
		tempBufferPos = 0;
		speed = 0;
		swingBackSpeed = 0;
	}

	public void toEnd() {
		listPos = -itemsTotalSize() + listPaneSize;
		tempBufferPos = 0;
		speed = 0;
		swingBackSpeed = 0;
	}

	private float pressX, pressY;

	/**
	 * Stops any motion and records the press point and time for use on release, and sets the drag
	 * baseline. It always returns true, even outside bounds. A press outside bounds keeps the
	 * previous selection.
	 */
	public boolean pointerPressed(float x, float y) {
		pressX = x;
		pressY = y;
		released = false;

		pressPos = isHorizontal() ? x : y;

		speed = 0;
		swingBackSpeed = 0;
		if (scrollable) {
			dragPos = (isHorizontal() ? x : y);
			tempBufferPos = listPos;
		}
		pressDownTime = System.currentTimeMillis();
		if (x > bounds.x && x < bounds.right() && y > bounds.y && y < bounds.bottom()) {
			// Converts the pointer to a content coordinate and selects the item before the first
			// one whose startPos exceeds it. With starts 0, 50 and 130 and pos 60, that is item 1.
			// If no item starts beyond pos, the last item is selected. A pos before item 0 gives
			// -1, and nothing is selected.
			float pos = (isHorizontal() ? x : y) - listStart - listPos;
			int sel = -2;
			for (int i = 0; i < items.size(); i++) {
				ListItem item = items.get(i);
				if (item.startPos > pos) {
					sel = i - 1;
					break;
				}
			}

			if (sel == -2) {
				sel = items.size() - 1;
			}
			if (sel >= 0 && sel < items.size()) {
				selectedItem = sel;
				items.get(selectedItem).pointerPressed(x, y);
			}
		}
		return true;
	}

	private boolean dragged;
	public long lastDragTime;

	/**
	 * Ignored after release. Movement is applied in 0.1 px steps so the resistance tracks listPos
	 * as it changes, and a leftover fraction still takes a whole step. Forward drags are damped
	 * only while listPos > 0. Backward drags are damped while past either edge.
	 */
	public boolean pointerDragged(float x, float y) {
		if (released) {
			return false;
		}

		lastDragTime = System.currentTimeMillis();
		if (scrollable) {
			float dis = (isHorizontal() ? x : y) - dragPos;
			dragPos = (isHorizontal() ? x : y);

			if (dis > 0) {
				while (dis > 0) {
					dis -= 0.1f;
					if (listPos > 0 && enableSwingBack) {
						float d = listPos;
						float f = 0.5f;
						// Resistance is f = 0.5*0.9^ceil(d/50) for an overshoot d. With d = 120
						// that is three factors, so f ≈ 0.36 and each 0.1 step moves about 0.036.
						for (int i = 0; i < d / 50; i++) {
							f *= 0.9f;
						}
						listPos += 0.1f * f;
					} else {
						listPos += 0.1f;
					}
				}
			} else {
				while (dis < 0) {
					dis += 0.1f;
					if (listPos < -itemsTotalSize() + listPaneSize && enableSwingBack) {
						float d = -itemsTotalSize() + listPaneSize - listPos;
						float f = 0.5f;
						for (int i = 0; i < d / 50; i++) {
							f *= 0.9f;
						}
						listPos -= 0.1f * f;
					} else if (listPos > 0 && enableSwingBack) {
						float d = listPos;
						float f = 0.5f;
						for (int i = 0; i < d / 50; i++) {
							f *= 0.9f;
						}
						listPos -= 0.1f * f;
					} else {
						listPos -= 0.1f;
					}
				}
			}
		}
		if (selectedItem >= 0 && selectedItem < items.size()) {
			items.get(selectedItem).pointerDragged(x, y);
		}
		return true;
	}

	private boolean released;
	public float releasePos;
	public float pressPos;
	private long pressDownTime = 0;
	private long pressUpTime = 0;
	private float tempBufferPos;
	public float dragPos;

	/**
	 * distance and useTime run from press to release along the axis, in pixels and milliseconds. A
	 * move of 15 px or less counts as a tap, and the item gets pressed=true. Longer moves pass
	 * pressed=false.
	 */
	public boolean pointerReleased(float x, float y) {
		released = true;
		pressUpTime = System.currentTimeMillis();
		releasePos = (isHorizontal() ? x : y);
		float distance = releasePos - pressPos;
		int useTime = (int) (pressUpTime - pressDownTime);
		float tempSpeed = distance / (float) useTime;
		if (Math.abs(distance) > 15) {
			if (Math.abs(tempSpeed) > 0.8f && useTime < 1800 && (System.currentTimeMillis() - lastDragTime) < 200) {
				// A fling needs an average above 0.8 px/ms, a hold under 1800 ms and a drag within
				// the last 200 ms. 1000/(useTime+1) is integer division: distance 300 over 249 ms
				// gives 4, so 300/28*4 ≈ 42.9 px/frame before speedMulti. From 999 ms up the
				// factor is 0. With useTime 0, tempSpeed is infinite and passes the speed check.
				speed = distance / 28 * (1000 / (useTime + 1));
				speed *= speedMulti;
				if (selectedItem >= 0 && selectedItem < items.size()) {
					items.get(selectedItem).pointerReleased(x, y, false);
				}
			} else {
				speed = 0;
				if (selectedItem >= 0 && selectedItem < items.size()) {
					items.get(selectedItem).pointerReleased(x, y, false);
				}
			}
		} else if (!dragged) {
			if (selectedItem >= 0 && selectedItem < items.size()) {
				items.get(selectedItem).pointerReleased(x, y, true);
			}
		}
		return true;
	}

	public boolean enableSwingBack = true;
	private float speedMulti = 1f;

	public void setSpeedMulti(float multi) {
		speedMulti = multi;
	}

	/**
	 * Clamps to [bound, 0], with the bound computed from items.size()*itemSize. That matches
	 * itemsTotalSize() only when every item has the default size.
	 */
	public void setListPos(float listPos) {
		if (listPos > 0) {
			listPos = 0;
		} else if (listPos < -items.size() * itemSize + listPaneSize) {
			listPos = -items.size() * itemSize + listPaneSize;
		}

		this.listPos = listPos;
	}

	public float scrollPercent;

	public void scrollToLine(int line) {
		if (itemSize == 0) {
			listPos = 0;
		} else {
			listPos = (int) listPos / itemSize * itemSize;
		}
		listPos = -line * itemSize;

		if (listPos > 0) {
			listPos = 0;
		}
		if (listPos < -items.size() * itemSize + listPaneSize) {
			listPos = -items.size() * itemSize + listPaneSize;
		}
	}

	/**
	 * The cast binds to listPos alone, so this snap truncates listPos to a whole pixel, -137.6
	 * becoming -137, not to a whole item. Only the start edge is clamped.
	 */
	public void scrollUp(int line) {
		if (itemSize == 0) {
			listPos = 0;
		} else {
			listPos = (int) listPos / itemSize * itemSize;
		}
		listPos += line * itemSize;

		if (listPos > 0) {
			listPos = 0;
		}
	}

	/**
	 * Uses the same truncation as scrollUp, but only the end edge is clamped.
	 */
	public void scrollDown(int line) {
		if (itemSize == 0) {
			listPos = 0;
		} else {
			listPos = (int) listPos / itemSize * itemSize;
		}
		listPos -= line * itemSize;

		if (listPos < -items.size() * itemSize + listPaneSize) {
			listPos = -items.size() * itemSize + listPaneSize;
		}
	}

	public abstract void initData();

}
