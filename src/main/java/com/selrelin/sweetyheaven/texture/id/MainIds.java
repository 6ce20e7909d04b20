/*
 * Integer id constants for main screen graphics, numbered 0 to 16 with no gaps or repeats.
 */
package com.selrelin.sweetyheaven.texture.id;

public interface MainIds {
	int BTN_FB_ID = 0;
	int BTN_MAIN_ID = 1;
	int BTN_MOAICITY_ID = 2;	
	int BTN_MUSIC_ID = 3;
	int BTN_POCKETCHANGE_ID = 4;
	int BTN_SOUND_ID = 5;
	int BTN_UPGRADE_ID = 6;
	int CLOUDY_ID = 7;
	/**
	 * Listed out of order but still unique: GIRL_ID is 8 and GIRL_EYES_ID is 9.
	 */
	int GIRL_EYES_ID = 9;	
	int GIRL_ID = 8;
	int LOGO_BG_ID = 10;
	int LOGO_CH_ID = 11;
	int LOGO_CN_ID = 12;
	int LOGO_EN_ID = 13;
	int MAIN_BAR_ID = 14;
	int NEWS_ID = 15;
	int TWM_ONLY_ID = 16;
}
