/*
 * Integer id constants for game graphics, numbered 0 to 11 with no gaps; interface fields are
 * implicitly public static final.
 */
package com.selrelin.sweetyheaven.texture.id;

public interface GameIds {
	int ANGRY_ID = 0;
	int DESSERT_ID = 1;
	int DESSERT_COFFEE_ID = 2;
	int DESSERT_JUSCE_ID = 3;
	int EYES_ID = 4;
	int HAND_TIP_ID = 5;
	int HANDLEFT_TIP_ID = 6;
	int HEART_ID = 7;
	int ITEM_TRASHCAN_BOX_ID = 8;
	int MONEY_ID = 9;
	int MONEY_TIP_ID = 10;
	int TIMEUP_ID = 11;
}
