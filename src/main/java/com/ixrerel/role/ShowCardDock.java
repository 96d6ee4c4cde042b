/*
 * Pairs a StorageCard_Data with screen coordinates. sordShowCardDock reorders the shared
 * showCardDocks list in place with three bubble passes. The first sorts by card type. The second
 * orders cards of kinds 7–10 by item ID. The third orders cards by quality. The later passes swap
 * only neighbours that meet their conditions, so they refine runs left by earlier passes rather
 * than re-sorting the whole list.
 */
package com.ixrerel.role;

import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.Item_Def;

import java.util.Collections;

public class ShowCardDock extends StaticsVariables {
	public ShowCardDock(StorageCard_Data SCD) {
		this.stoCard = SCD;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return this.y;
	}

	public static void sordShowCardDock() {
		int i;
		ShowCardDock showCardDock0, showCardDock1;

		// Swaps only on strictly greater type, so cards of equal type keep their relative order.
		// Every entry needs a non-null stoCard here and in the third pass, because neither checks
		// it.
		for (i = 0; i < showCardDocks.size() - 1; i++) {
			for (int j = 0; j < showCardDocks.size() - 1 - i; j++) { // just like a bubble
				showCardDock0 = showCardDocks.get(j);
				showCardDock1 = showCardDocks.get(j + 1);

				if (showCardDock0.stoCard.getType() > showCardDock1.stoCard.getType()) {
					Collections.swap(showCardDocks, j, j + 1);
				}
			}
		}

		for (i = 0; i < showCardDocks.size() - 1; i++) {
			for (int j = 0; j < showCardDocks.size() - 1 - i; j++) { 
				showCardDock0 = showCardDocks.get(j);
				showCardDock1 = showCardDocks.get(j + 1);

				if (showCardDock0.stoCard != null && showCardDock1.stoCard != null) {
					// Both neighbours must have kind 7, 8, 9 or 10. A card of another kind between
					// them blocks reordering across it.
					if (((showCardDock0.stoCard.getKind() == 8) || (showCardDock0.stoCard.getKind() == 9)
							|| (showCardDock0.stoCard.getKind() == 7) || (showCardDock0.stoCard.getKind() == 10))
							&& (((showCardDock1.stoCard.getKind() == 8) || (showCardDock1.stoCard.getKind() == 9)
									|| (showCardDock1.stoCard.getKind() == 7)
									|| (showCardDock1.stoCard.getKind() == 10))) && ((Item_Def
									.getItemsID(showCardDock0.stoCard.getType())) > (Item_Def
									.getItemsID(showCardDock1.stoCard.getType())))) {
						Collections.swap(showCardDocks, j, j + 1);
					}
				}
			}
		}

		for (i = 0; i < showCardDocks.size() - 1; i++) {
			for (int j = 0; j < showCardDocks.size() - 1 - i; j++) { // just like a bubble
				showCardDock0 = showCardDocks.get(j);
				showCardDock1 = showCardDocks.get(j + 1);

				// Quality is compared only between adjacent cards of the same kind, so quality
				// order holds within each contiguous run of one kind.
				if (showCardDock0.stoCard.getQuality() > showCardDock1.stoCard.getQuality()
						&& showCardDock0.stoCard.getKind() == showCardDock1.stoCard.getKind()) {
					Collections.swap(showCardDocks, j, j + 1);
				}
			}
		}
	}

	public StorageCard_Data stoCard;
	public float initX =-1.0E8F;
	public float initY =-1.0E8F;
	public float x = -1.0E8F;
	public float y = -1.0E8F;

	public int arrayListID;
}
