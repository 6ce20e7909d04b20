package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;

import android.view.MotionEvent;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.GameTutorialScene;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.sprite.Dessert;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.tray.CombineTray;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;
import com.selrelin.sweetyheaven.sprite.tray.IronTray;

/**
 * Level 1: the hand tips lead through an order, past the wrong tray to the Change button, through
 * the second order, then the result opens level 2.
 */
public class TutorialTest extends GameTestBase {

	private GameTutorialScene tutorial;

	@Test
	public void handTipsLeadThroughTwoOrdersAndTheChangeButton() throws Exception {
		MoaiCityServer.start();
		startGame();
		tutorial = enterLevel(1, GameTutorialScene.class);
		frames(5);
		IShape ironTip = field(tutorial, "ironTrayTip");
		assertTrue(ironTip.isVisible());
		serveTheOrder();

		// the wrong tray: its desserts take no tap; the Change button and its tip follow
		frames(1);
		IronTray ironTray = field(tutorial, "ironTray");
		assertTrue(ironTray.isWrongDessert());
		tap(((Dessert[]) field(ironTray, "desserts"))[0]);
		assertEquals(0, ((CombineTray) field(tutorial, "combineTray")).getDessertPartIds().length);
		assertFalse(ironTip.isVisible());
		frames(3);
		assertSame(tutorial, scene());
		IShape changeTip = field(tutorial, "changeBtnTip");
		assertTrue(changeTip.isVisible());
		tap((IShape) field(tutorial, "changeTrayBtn"));
		assertFalse(changeTip.isVisible());
		assertTrue(ironTip.isVisible());
		frames(1);
		assertFalse(ironTray.isWrongDessert());
		serveTheOrder();

		// the target is reached: the result, cleared, opens level 2
		assertTrue(waitFor(GameResultScene.class, 1) instanceof GameResultScene);
		assertEquals(((Scoreboard) field(tutorial, "scoreBoard")).getCurrentScore(), (int) field(scene(), "currentScore"));
		frames(8);
		assertEquals("3", SelrelinGdx.moaiCitySdk.getGamePropValue("level01"));
		assertTrue(GameSetting.findLevelInfo(2).isUnlock());
	}

	/** The desserts the hand points at, in its order (a tap out of order is ignored), to the customer, then the coin. */
	private void serveTheOrder() {
		Dessert[] desserts = field(field(tutorial, "ironTray"), "desserts");
		CombineTray combine = field(tutorial, "combineTray");
		tap(desserts[1]);
		assertEquals(0, combine.getDessertPartIds().length);
		for (int i = 0; i < 3; i++)
			tap(desserts[i]);
		assertTrue(((IShape) field(tutorial, "combineTip")).isVisible());

		CustomerTray customer = ((CustomerTray[]) field(tutorial, "customerTrays"))[0];
		float[] from = combine.getDessertPart()[0].convertLocalToSceneCoordinates(10, 10);
		float[] to = customer.convertLocalToSceneCoordinates(customer.getWidth() / 2, customer.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
		frames(0.1f);
		IShape customerTip = field(tutorial, "customerTip");
		assertTrue(customerTip.isVisible());
		tap((IShape) field(field(customer.getDessert()[0], "moneyEntity"), "money"));
		assertFalse(customerTip.isVisible());
	}
}
