/*
 * Integer id constants for common graphics. As interface fields they are implicitly public static
 * final, and their values run from 0 to 32 with no gaps or repeats.
 */
package com.selrelin.sweetyheaven.texture.id;

public  interface CommonIds {
	int BTN_GO_ID = 0;
	int CANOPY_ID = 1;
	int CLOCK_ID = 2;
	int CLOCK_BG_ID = 3;
	int CLOCK_LINE_ID = 4;
	int CLOCK_NUM_ID = 5;
	int COMBINE_TRAY_ID = 6;
	int COMBO_NUM_ID = 7;
	int CUSTOMER_TRAY_ID = 8;
	int EVALUATION_ID = 9;;
	int EVALUATION_BG_ID = 10;
	int EVALUATION_THUMB_ID = 11;
	int EVALUATIONBAR_ID = 12;
	int EVALUATIONBAR_BG_ID = 13;
	int GAMERESULT_BTN_ID = 14;
	int GO_ID = 15;
	int IMG_THEME_ID = 16;
	int ITEM_TRASHCAN_ID = 17;
	int LOADING_BG_ID = 18;
	int LOADING_DESSERT_ID = 19;
	int LOADING_DESSERTBG_ID = 20;
	int MACHINE_ID = 21;
	int MAP_DIALOG_ID = 22;
	int NUMBER_ID = 23;
	int PAUSE_ID = 24;
	int PEOPLE_ID = 25;
	int PLANE_ID = 26;
	int PROMO_BANNER_ID = 27;
	int READY_ID = 28;
	int THEME_CLOSE_ID = 29;
	int TOASTER_ID = 30;
	int WALL_ID = 31;
	int WALL_NOTE_ID = 32;
}
