/*
 * Integer id constants for the small game graphics. As interface fields they are implicitly public
 * static final, and the values run from 0 to 20 with no gaps across both groups.
 */
package com.selrelin.sweetyheaven.texture.id;

public interface SgameIds {

	int BUTTON_LEFT_ID = 0;
	int BUTTON_RIGHT_ID = 1;
	int COMBO_ID = 2;
	int COTTONCANDY_ID = 3;
	int DOUGH_ID = 4;
	int DOUGH_HAND_ID = 5;
	int DOUGH_QUICK_ID = 6;
	int DRINK_MACHINE_ID = 7;
	int DUST_ID = 8;
	int OOXX_ID = 9;
	int SMALLGAME_WALL_ID = 10;
	int STICKHAND_ID = 11;
	int TAKO_ID = 12;
	int TAKO_EFFECT_ID = 13;

	int TUTORIAL_IMG00_ID = 14;
	int TUTORIAL_IMG01_ID = 15;
	int TUTORIAL_IMG02_ID = 16;
	int VOLUME_ID = 17;
	int VOLUME_LEAF_ID = 18;
	int VOLUME_POINTER_ID = 19;
	int VOLUME_UNIT_ID = 20;

}
