package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;

import android.view.MotionEvent;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.entity.CustomerTrayDessert;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.GameTutorialScene;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.sprite.Dessert;
import com.selrelin.sweetyheaven.sprite.tray.CombineTray;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;

/** Level 1: the hand tips lead through one order, then the result opens level 2. */
public class TutorialTest extends GameTestBase {

	@Test
	public void handTipsLeadThroughTheFirstOrder() throws Exception {
		MoaiCityServer.start();
		startGame();
		GameTutorialScene tutorial = enterLevel(1, GameTutorialScene.class);
		frames(5);
		IShape ironTip = field(tutorial, "ironTrayTip");
		assertTrue(ironTip.isVisible());

		// the hand points at the desserts in their order; a tap out of order is ignored
		Dessert[] desserts = field(field(tutorial, "ironTray"), "desserts");
		CombineTray combine = field(tutorial, "combineTray");
		tap(desserts[1]);
		assertEquals(0, combine.getDessertPartIds().length);
		for (int i = 0; i < 3; i++)
			tap(desserts[i]);
		assertFalse(ironTip.isVisible());
		assertTrue(((IShape) field(tutorial, "combineTip")).isVisible());

		// the combine tray to the customer, then the coin
		CustomerTray customer = ((CustomerTray[]) field(tutorial, "customerTrays"))[0];
		float[] from = combine.getDessertPart()[0].convertLocalToSceneCoordinates(10, 10);
		float[] to = customer.convertLocalToSceneCoordinates(customer.getWidth() / 2, customer.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
		frames(0.1f);
		assertTrue(((IShape) field(tutorial, "customerTip")).isVisible());
		CustomerTrayDessert order = customer.getDessert()[0];
		tap((IShape) field(field(order, "moneyEntity"), "money"));
		assertFalse(((IShape) field(tutorial, "customerTip")).isVisible());

		// the target is reached: the result, cleared, opens level 2
		assertTrue(waitFor(GameResultScene.class, 1) instanceof GameResultScene);
		frames(8);
		assertEquals("3", SelrelinGdx.moaiCitySdk.getGamePropValue("level01"));
		assertTrue(GameSetting.findLevelInfo(2).isUnlock());
	}
}
