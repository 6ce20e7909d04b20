package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backends.android.ad.AndroidAdIntf;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.GameTutorialScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.sprite.Dessert;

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

		tap(((IShape[]) field(field(field(map, "mapStageEntity"), "levelEntity"), "levels"))[0]);
		frames(0.3f);
		tap((IShape) field(map, "playBtn"));
		GameTutorialScene level = waitFor(GameTutorialScene.class, 10);
		assertNull(ad.getParent());

		// After the countdown: the dish's three parts in order onto the combine tray, the tray onto
		// the customer's, then the customer's money.
		frames(5);
		for (int part = 0; part < 3; part++) {
			for (Object dessert : (Object[]) field(field(level, "ironTray"), "desserts")) {
				if (((Dessert) dessert).isVisible() && ((Dessert) dessert).getDessertIndex() == part) {
					tap((IShape) dessert);
				}
			}
		}
		IShape customer = ((IShape[]) field(level, "customerTrays"))[0];
		float[] from = centre(((IShape[]) field(field(level, "combineTray"), "dessertParts"))[0]);
		float[] to = centre(customer);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
		frames(1);
		tap(customer);
		waitFor(GameResultScene.class, 5);
		assertAtBottomCentre(ad);
	}

	private void assertAtBottomCentre(View ad) {
		frames(0.1f);
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(layout, ad.getParent());
		assertTrue(ad.getWidth() > 0 && ad.getHeight() > 0);
		assertEquals(layout.getHeight(), ad.getBottom());
		assertEquals(layout.getWidth(), ad.getLeft() + ad.getRight());
	}

	private static float[] centre(IShape shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}
}
