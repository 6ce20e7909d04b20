/*
 * Plays a MainGameScene as a player would, with simulated touches and reflection on its private
 * fields. start() runs before each test to bring up the server and the game; each test then opens
 * a level, enters it and keeps the scene in shop, which every helper reads. serve completes one
 * order and checks the score grew by the sum of the parts' material scores. play repeats serve
 * over every customer tray, pressing Change between passes, until the scene turns into the result.
 * The tests then check the stored evaluation, unlocking and the result, retry and pause buttons.
 */
package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.junit.Before;
import org.junit.Test;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.entity.CustomerTrayDessert;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.MainGameScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.scene.PauseScene;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.ClockSprite;
import com.selrelin.sweetyheaven.sprite.Dessert;
import com.selrelin.sweetyheaven.sprite.tray.CombineTray;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;

/** A shop level played from the map: orders, trays, machines, coins, clock, result, pause. */
public class ShopLevelTest extends GameTestBase {

	/**
	 * Set by each test from enterLevel; onIronTray, score, serve and play all read it, so it must
	 * be set before any of them is called.
	 */
	private MainGameScene shop;

	@Before
	public void start() throws Exception {
		MoaiCityServer.start();
		startGame();
	}

	/**
	 * Presses at the centre of from, moves to the centre of to and releases there, in scene
	 * coordinates, then runs 0.4 s of frames before returning.
	 */
	private void drag(IShape from, IShape to) {
		float[] a = from.convertLocalToSceneCoordinates(from.getWidth() / 2, from.getHeight() / 2);
		float[] b = to.convertLocalToSceneCoordinates(to.getWidth() / 2, to.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
		touch(MotionEvent.ACTION_MOVE, b[0], b[1]);
		touch(MotionEvent.ACTION_UP, b[0], b[1]);
		frames(0.4f);
	}

	/** The iron tray's visible desserts with that id (coffee and drink show as their empty cups). */
	private List<Dessert> onIronTray(int id) {
		List<Dessert> found = new ArrayList<Dessert>();
		// Coffee (4) and drink (7) are looked up by the id one lower, their empty cups:
		// onIronTray(4) collects visible desserts with id 3.
		for (Dessert d : (Dessert[]) field(field(shop, "ironTray"), "desserts"))
			if (d.isVisible() && d.getDessertInfo().getId() == (id == 4 || id == 7 ? id - 1 : id))
				found.add(d);
		return found;
	}

	/**
	 * currentScore is private, so it is read by reflection.
	 */
	private int score() {
		return field(shop, "currentScore");
	}

	/** Serves the order as a player: stack or fill it, bring it over, take the coin. */
	private void serve(CustomerTray tray, CustomerTrayDessert order) {
		int[] parts = order.getDessertParts();
		// If any part is missing from the iron tray, the order is left as it is; play comes back
		// to it after the next Change.
		for (int id : parts)
			if (onIronTray(id).isEmpty())
				return;
		int before = score(), price = 0;
		// A coffee or drink order is one tap on its cup and 2 s of frames, then a drag of
		// coffeeCup or drinkCup. Any other order is made by tapping each part in order onto the
		// combine tray, then dragging the stack by its first part.
		if (parts[0] == 4 || parts[0] == 7) {
			tap(onIronTray(parts[0]).get(0));
			frames(2);
			drag(field(shop, parts[0] == 4 ? "coffeeCup" : "drinkCup"), tray);
		} else {
			for (int id : parts)
				tap(onIronTray(id).get(0));
			drag(((CombineTray) field(shop, "combineTray")).getDessertPart()[0], tray);
		}
		// The order's dessert is hidden once the customer has taken it.
		assertFalse(order.isDessertVisible());
		// Tapping the coin collects the money. The expected gain is the sum of the material scores
		// of the parts: for {0, 8, 9}, the scores of ids 0, 8 and 9 together.
		tap((IShape) field(field(order, "moneyEntity"), "money"));
		for (int id : parts)
			price += GameSetting.findDessertMaterialInfo(id).getScore();
		assertEquals(before + price, score());
	}

	/** Serves every open order while the score is below the limit; changes the iron tray between rounds. */
	private void play(int scoreLimit) {
		// An order is served only while the score is below scoreLimit or the clock has run out,
		// and only if its tray, the order and its dessert are all visible. With Integer.MAX_VALUE
		// every open order is served. With the level's target, serving pauses at the target until
		// time is up, then the remaining orders are finished.
		CustomerTray[] trays = field(shop, "customerTrays");
		ClockSprite clock = field(shop, "clock");
		// The result shows once the time is up and the last orders are done
		while (scene() == shop) {
			for (CustomerTray tray : trays)
				for (CustomerTrayDessert order : tray.getDessert())
					if (scene() == shop && (score() < scoreLimit || clock.isTimeout()) && tray.isVisible() && order.isVisible() && order.isDessertVisible())
						serve(tray, order);
			// Change refills the iron tray; the first test checks that it then holds every part
			// the open orders need.
			tap((IShape) field(shop, "changeTrayBtn"));
			frames(1.5f);
		}
	}

	@Test
	public void ordersAreServedUntilTimeUpThenTheResultOpensTheNextLevel() {
		GameSetting.openLevel(0, 10);
		// Kept to check that finishing the level adds points.
		long points = SelrelinGdx.moaiCitySdk.getUserPoint();
		shop = enterLevel(10, MainGameScene.class);
		frames(6);
		assertFalse(((ClockSprite) field(shop, "clock")).isTimeout());

		// a stack nobody ordered goes into the trash can
		CombineTray combine = field(shop, "combineTray");
		// Taps the first visible dessert that is not an empty cup (id 3 or 6), then stops, as soon
		// as the combine tray holds one part.
		for (Dessert d : (Dessert[]) field(field(shop, "ironTray"), "desserts"))
			if (combine.getDessertPartIds().length == 0 && d.isVisible() && d.getDessertInfo().getId() != 3 && d.getDessertInfo().getId() != 6)
				tap(d);
		assertEquals(1, combine.getDessertPartIds().length);
		// Each visible part dropped on the trash can leaves the combine tray, which must end
		// empty.
		for (IShape part : combine.getDessertPart())
			if (part.isVisible())
				drag(part, field(shop, "trashCan"));
		assertEquals(0, combine.getDessertPartIds().length);

		// Change fills the iron tray with every part the open orders need
		tap((IShape) field(shop, "changeTrayBtn"));
		frames(1.5f);
		for (CustomerTray tray : (CustomerTray[]) field(shop, "customerTrays"))
			for (CustomerTrayDessert order : tray.getDessert())
				if (tray.isVisible() && order.isDessertVisible())
					for (int id : order.getDessertParts())
						assertFalse(onIronTray(id).isEmpty());

		// Serving every order reaches a perfect result: tile 5, "5" stored for level10, level 11
		// unlocked and more points.
		play(Integer.MAX_VALUE);
		GameResultScene result = (GameResultScene) scene();
		frames(8);
		assertEquals(5, ((MoaibotTiledSprite) field(result, "evaluation")).getCurrentTileIndex());
		assertEquals("5", SelrelinGdx.moaiCitySdk.getGamePropValue("level10"));
		assertTrue(GameSetting.findLevelInfo(11).isUnlock());
		assertTrue(SelrelinGdx.moaiCitySdk.getUserPoint() > points);

		tap((IShape) field(result, "nextBtn"));
		// Next reuses the same MainGameScene object, now loaded with level 11.
		assertTrue(waitFor(MainGameScene.class, 6) == shop);
		assertEquals(11, ((BaseLevelInfo) field(shop, "levelInfo")).getId());
	}

	@Test
	public void aLowerResultKeepsTheBestThenRetryAndMap() {
		GameSetting.openLevel(0, 2);
		shop = enterLevel(2, MainGameScene.class);
		frames(6);
		play(Integer.MAX_VALUE);
		frames(8);
		assertEquals("5", SelrelinGdx.moaiCitySdk.getGamePropValue("level02"));

		tap((IShape) field(scene(), "againBtn"));
		assertTrue(waitFor(MainGameScene.class, 6) == shop);
		// Again keeps the scene object and resets the score to 0.
		assertEquals(0, score());
		frames(6);
		int target = GameSetting.findLevelInfo(2).getTargetMoney();
		play(target);
		// With target 100, the bound is 100 / 0.456 ≈ 219.3, so the score lies in 100..219, under
		// the perfect threshold of 220 in RulesTest.
		assertTrue(score() >= target && score() < target / 0.456f);
		GameResultScene result = (GameResultScene) scene();
		frames(8);
		assertTrue(((IShape) field(result, "nextBtn")).isVisible());
		// The stored evaluation stays "5": the lower second result does not replace the best.
		assertEquals("5", SelrelinGdx.moaiCitySdk.getGamePropValue("level02"));

		tap((IShape) field(result, "backBtn"));
		assertTrue(waitFor(MapScene.class, 6) instanceof MapScene);
	}

	@Test
	public void pauseResumesRetriesAndExits() {
		GameSetting.openLevel(0, 2);
		shop = enterLevel(2, MainGameScene.class);
		frames(8);
		ClockSprite clock = field(shop, "clock");

		tap((IShape) field(shop, "pauseBtn"));
		PauseScene pause = (PauseScene) scene();
		// The clock's duration is frozen for the 3 s of frames while paused, and grows again after
		// resume.
		float time = clock.getDuration();
		frames(3);
		assertEquals(time, clock.getDuration(), 0);
		tap((IShape) field(pause, "resumeBtn"));
		assertTrue(scene() == shop);
		frames(1);
		assertTrue(clock.getDuration() > time);

		// The back key opens the pause screen, whose retry button is tapped next.
		key(KeyEvent.KEYCODE_BACK);
		tap((IShape) field(scene(), "retryBtn"));
		assertTrue(waitFor(MainGameScene.class, 6) == shop);
		frames(6);
		// After retry, 6 s of play give less duration than the 8 s read before, so the clock
		// started over.
		assertTrue(clock.getDuration() < time);

		key(KeyEvent.KEYCODE_BACK);
		// Exit from pause goes back to the map.
		tap((IShape) field(scene(), "exitBtn"));
		assertTrue(waitFor(MapScene.class, 6) instanceof MapScene);
	}
}
