/*
 * Tests the unlock key and the level rules through the real UI. The static
 * MarketBillingService.paid flag chooses between the two purchase paths the tests expect: when
 * false, a purchase ends in a cancel broadcast, which cancelledPurchases counts; when true, levels
 * from 17 on are open. toMap reaches the map and sets the map field, and playAndWin then pages to
 * a level, starts it, and calls SceneManager.win directly to go to the result scene. unpaid clears
 * the flag after each test so it cannot carry into the next.
 */
package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.android.vending.billing.MarketBillingService;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.entity.MenuBar;
import com.selrelin.sweetyheaven.manager.SceneManager;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.MainGameScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapDialogScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.LevelSprite;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;

/**
 * The unlock key and the level rules: levels 17 and up need the key, a won level opens
 * the next one, the last level of a map the next map's first.
 */
public class PaywallTest extends GameTestBase {

	/**
	 * Set by toMap; playAndWin and level() need it set.
	 */
	private MapScene map;

	@Before
	public void start() throws Exception {
		MoaiCityServer.start();
		startGame();
	}

	@After
	public void unpaid() {
		MarketBillingService.paid = false;
	}

	/**
	 * Returns the engine's top scene, not its innermost child, after the given seconds of frames.
	 */
	private Scene engineScene(float seconds) {
		frames(seconds);
		return game().getEngine().getScene();
	}

	private void toMap() {
		MenuBar bar = field(waitFor(MainScene.class, 10), "menuBar");
		frames(5);
		tap((IShape) field(bar, "optionStory"));
		// Four seconds cover the loading scene; the cast throws if the map has not come up by
		// then.
		map = (MapScene) engineScene(4);
	}

	/** From the map: page to the level, play it and win it (the game's own "Win"), up to its result. */
	private GameResultScene playAndWin(int levelId) {
		// Map icon (id - 1) / 10, second page when (id - 1) % 10 >= 5, badge (id - 1) % 5: level
		// 16 gives icon 1, right arrow, badge 0.
		Object[] icons = field(field(map, "mapBtnEntity"), "mapBtns");
		tap((IShape) field(icons[(levelId - 1) / 10], "mapBtn"));
		if ((levelId - 1) % 10 >= 5)
			tap((IShape) field(map, "rightArrow"));
		tap(level((levelId - 1) % 5));
		frames(0.5f);
		tap((IShape) field(map, "playBtn"));
		engineScene(4);
		BaseLevelInfo info = field(game(), "levelInfo");
		// Confirms the badge and Play led to the intended level before it is won.
		assertEquals(levelId, info.getId());
		((SceneManager) field(game(), "sceneManager")).win(info);
		frames(5); // the result's score and evaluation bar run up
		return (GameResultScene) scene();
	}

	private LevelSprite level(int index) {
		Object levelEntity = field(field(map, "mapStageEntity"), "levelEntity");
		return ((LevelSprite[]) field(levelEntity, "levels"))[index];
	}

	private int cancelledPurchases() {
		int n = 0;
		// The recorded broadcasts add up over the whole test, so the count grows from 1 to 2
		// across two purchase attempts.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent i : sent)
			if ("billing.intent.action.CANCELED".equals(i.getAction()))
				n++;
		return n;
	}

	@Test
	public void withoutTheKeyThePurchaseIsCancelledAndLevel17StaysLocked() {
		MainScene main = waitFor(MainScene.class, 10);
		tap((IShape) field(main, "upgradeBtn"));
		assertEquals(1, cancelledPurchases());
		assertFalse(SelrelinGdx.billing.isUnlock());
		assertTrue(((IShape) field(main, "upgradeBtn")).isVisible());

		// level 16 won: Next goes to the map, which shows the buy prompt; 17 stays locked
		GameSetting.openLevel(1, 16);
		toMap();
		tap((IShape) field(playAndWin(16), "nextBtn"));
		assertTrue(engineScene(4) instanceof MapScene);
		MapDialogScene prompt = (MapDialogScene) scene();
		// The flag reads false once the buy prompt is up.
		assertFalse(PreferenceUtil.getBoolean("showBuy"));
		assertFalse(GameSetting.findLevelInfo(17).isUnlock());
		// The page with level 16 shows levels 16 to 20, so index 1 is level 17, drawn with the
		// lock thumb.
		assertTrue(level(1).isLockThumb());
		tap((IShape) field(prompt, "upgradeBtn"));
		assertEquals(2, cancelledPurchases());
		assertFalse(SelrelinGdx.billing.isUnlock());
	}

	@Test
	public void withTheKeyNextFromLevel16PlaysLevel17() {
		// Set before the game starts, so every purchase path in this test sees it.
		MarketBillingService.paid = true;
		GameSetting.openLevel(1, 16);
		toMap();
		tap((IShape) field(playAndWin(16), "nextBtn"));
		assertTrue(GameSetting.findLevelInfo(17).isUnlock());
		assertTrue(engineScene(4) instanceof MainGameScene);
		assertEquals(17, ((BaseLevelInfo) field(game(), "levelInfo")).getId());
	}

	@Test
	public void winningTheLastLevelOfAMapOpensTheNextMapsFirst() {
		GameSetting.openLevel(0, 10);
		toMap();
		GameResultScene result = playAndWin(10);
		assertTrue(GameSetting.findLevelInfo(11).isUnlock());
		// Only the following level opens, not the one after it.
		assertFalse(GameSetting.findLevelInfo(12).isUnlock());
		// The SDK stores the level's score under its score key as the string "3".
		assertEquals("3", SelrelinGdx.moaiCitySdk.getGamePropValue(GameSetting.findLevelInfo(10).getScoreKey()));
		tap((IShape) field(result, "nextBtn"));
		engineScene(4);
		assertEquals(11, ((BaseLevelInfo) field(game(), "levelInfo")).getId());
		// The map shows the next level's map and page when the player comes back.
		assertEquals(1, PreferenceUtil.getIntegerByDefault("map_index", 0));
		// The default of 5 differs from the expected 0, so a missing key fails the check.
		assertEquals(0, PreferenceUtil.getIntegerByDefault("level_index", 5));
	}
}
