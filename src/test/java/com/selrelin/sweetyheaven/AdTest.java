/*
 * Plays from the main menu into the story map, the first level and its result, and checks where
 * the AdMob banner view sits at each step. The game runs with the local MoaiCityServer, and frames
 * advances it by the given seconds. The banner must be a child of the content's first layout at
 * the bottom centre on the map and on the result, and have no parent while the tutorial plays.
 */
package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backends.android.ad.AndroidAdIntf;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.manager.SceneManager;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.GameTutorialScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;

/**
 * The AdMob banner through AdManager: at the bottom centre of the layout on the map, gone while
 * the first level (the tutorial) plays, back on its result.
 */
public class AdTest extends GameTestBase {

	@Test
	public void adOnMapAndResultOnly() throws Exception {
		MoaiCityServer.start();
		startGame();
		MainScene main = waitFor(MainScene.class, 10);
		frames(3);
		tap((IShape) field(field(main, "menuBar"), "optionStory"));
		MapScene map = waitFor(MapScene.class, 10);
		frames(0.5f);
		View ad = ((AndroidAdIntf) SelrelinGdx.ad).getAdView();
		assertAtBottomCentre(ad);

		// Level 0 of the map is the first level, which opens as the tutorial.
		tap(((IShape[]) field(field(field(map, "mapStageEntity"), "levelEntity"), "levels"))[0]);
		frames(0.3f);
		tap((IShape) field(map, "playBtn"));
		waitFor(GameTutorialScene.class, 10);
		assertNull(ad.getParent());

		// the game's own win, to the result
		frames(5);
		((SceneManager) field(game(), "sceneManager")).win((BaseLevelInfo) field(game(), "levelInfo"));
		waitFor(GameResultScene.class, 5);
		assertAtBottomCentre(ad);
	}

	private void assertAtBottomCentre(View ad) {
		// One tenth of a second of frames lets the layout place the banner before it is measured.
		frames(0.1f);
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(layout, ad.getParent());
		assertTrue(ad.getWidth() > 0 && ad.getHeight() > 0);
		assertEquals(layout.getHeight(), ad.getBottom());
		// Equal margins on both sides: a 480 wide layout with a 320 wide banner at left 80 gives
		// right 400, and 80 + 400 = 480.
		assertEquals(layout.getWidth(), ad.getLeft() + ad.getRight());
	}
}
