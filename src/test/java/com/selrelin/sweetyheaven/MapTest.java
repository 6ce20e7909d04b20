/*
 * Drives the level map through the real launcher and game activity: each test starts the MoaiCity
 * server and the game, and toMap goes from the main menu's STORY option to the MapScene. The tests
 * then tap the map's arrows, map icons, level badges, dialogs and buttons, reaching each one
 * through its private field. The map field is set only by toMap, and level() and tapShape on the
 * map read it, so toMap must run first. Results are read back from the saved preferences, the
 * level infos and the SDK's achievement counts.
 */
package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.entity.MenuBar;
import com.selrelin.sweetyheaven.scene.GameTutorialScene;
import com.selrelin.sweetyheaven.scene.LoadingScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapDialogScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.scene.ThemeScene;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.sprite.LevelSprite;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.entity.shape.IShape;

/** The map of levels, from the main menu's STORY. */
public class MapTest extends GameTestBase {

	/**
	 * Null until toMap runs; each later toMap call replaces it.
	 */
	private MapScene map;

	@Before
	public void start() throws Exception {
		// Started before startGame so it is running from the launcher onward; GameTestBase stops
		// it after each test.
		MoaiCityServer.start();
		startGame();
	}

	/**
	 * Gives the main menu up to 10 s to appear, and 5 s more so the menu bar's options are in
	 * place before the tap.
	 */
	private MapScene toMap() {
		MainScene main = waitFor(MainScene.class, 10);
		frames(5);
		MenuBar bar = field(main, "menuBar");
		tap((IShape) field(bar, "optionStory"));
		// Reads the engine's own scene, not scene(), because the map may arrive with a child such
		// as the rate dialog; 60 frames of 0.1 s allow about 6 s for the loading scene in between.
		for (int i = 0; i < 60 && !(game().getEngine().getScene() instanceof MapScene); i++)
			frames(0.1f);
		// The cast throws ClassCastException if the map never became the engine's scene.
		return map = (MapScene) game().getEngine().getScene();
	}

	/**
	 * The five badges are reused on every page, so an index of 0 to 4 is a slot on the page now
	 * shown: level(0) is level 1 on the first page and level 6 on the second.
	 */
	private LevelSprite level(int index) {
		Object levelEntity = field(field(map, "mapStageEntity"), "levelEntity");
		return ((LevelSprite[]) field(levelEntity, "levels"))[index];
	}

	private void tapShape(Object owner, String name) {
		tap((IShape) field(owner, name));
		// The extra half second lets page turns and dialogs finish before the next check.
		frames(0.5f);
	}

	@Test
	public void pagesShowTheLevelBadges() {
		toMap();
		assertEquals(1, level(0).getLevelInfo().getId());
		assertFalse(level(0).isLevelLock());
		assertTrue(level(1).isLevelLock());
		// Level 2 is locked by progress only, so it is drawn without the lock thumb that
		// key-locked levels show.
		assertFalse(level(1).isLockThumb());

		tapShape(map, "rightArrow");
		assertEquals(6, level(0).getLevelInfo().getId());
		tapShape(map, "rightArrow");
		assertEquals(11, level(0).getLevelInfo().getId());
		// Pages hold five levels and maps ten, so level 11 is on map (11 - 1) / 10 = 1, and the
		// saved map index follows the page.
		assertEquals(1, PreferenceUtil.getIntegerByDefault("map_index", -1));
		tapShape(map, "leftArrow");
		assertEquals(6, level(0).getLevelInfo().getId());

		// the fifth map's icon: its levels are behind the unlock key, shown with the lock
		Object[] icons = field(field(map, "mapBtnEntity"), "mapBtns");
		// The fifth icon is index 4, whose first level is 4 * 10 + 1 = 41.
		tapShape(icons[4], "mapBtn");
		assertEquals(41, level(0).getLevelInfo().getId());
		assertTrue(level(0).isLockThumb());
	}

	@Test
	public void lockedLevelShowsTheDialogAndAnOpenLevelPlays() {
		toMap();
		tap(level(1));
		frames(0.5f);
		// The tap on a locked badge opens the dialog as the map's child, which scene() returns.
		MapDialogScene dialog = (MapDialogScene) scene();
		assertTrue(((IShape) field(dialog, "lockText")).isVisible());
		// The upgrade button stays hidden because this lock comes from progress, not from the key.
		assertFalse(((IShape) field(dialog, "upgradeBtn")).isVisible());
		tapShape(dialog, "closeBtn");
		assertTrue(scene() instanceof MapScene);

		tap(level(0));
		frames(0.5f);
		// Play starts the level when the finger lifts, not when it presses
		IShape play = field(map, "playBtn");
		float[] c = play.convertLocalToSceneCoordinates(play.getWidth() / 2, play.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		frames(0.5f);
		assertTrue(scene() instanceof MapScene);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		frames(0.5f);
		assertTrue(scene() instanceof LoadingScene);
		assertTrue(waitFor(GameTutorialScene.class, 6) instanceof GameTutorialScene);
	}

	@Test
	public void themeAndShopButtons() {
		toMap();
		tapShape(map, "shopBtn");
		// Robolectric records the started activity without running it, so the test checks only the
		// intent's target class.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(com.selrelin.moaicitysdk.MoaiCityActivity.class.getName(), store.getComponent().getClassName());

		tapShape(map, "themeBtn");
		assertTrue(waitFor(ThemeScene.class, 6) instanceof ThemeScene);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(waitFor(MapScene.class, 6) instanceof MapScene);
	}

	@Test
	public void ratePromptOnceLevelFiveIsOpen() {
		// Opening level 5 before the map is shown makes the map come up with the rate dialog
		// already its child.
		GameSetting.openLevel(0, 5);
		toMap();
		MapDialogScene dialog = (MapDialogScene) scene();
		assertTrue(dialog.isRateBtnVisible());
		tapShape(dialog, "rateBtn");
		assertTrue(PreferenceUtil.getBoolean("have_rate"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(scene() instanceof MapScene);

		// asked once: the map shown again has no prompt
		key(KeyEvent.KEYCODE_BACK);
		// BACK leads from the map to the main menu, and toMap goes through STORY once more.
		toMap();
		assertFalse(map.hasChildScene());
	}

	@Test
	public void blowingAtTheMapReachesLionRoarOnce() throws Exception {
		toMap();
		// the record thread samples the quiet level (100) first; 160 is under 1.7 times it
		Thread.sleep(500);
		// The microphone threads run in real time, so Thread.sleep rather than frames gives them
		// time to read.
		micLevel = 160;
		Thread.sleep(500);
		assertEquals(0, SelrelinGdx.moaiCitySdk.getAchievementReachCount("lion_roar"));
		// 1000 is well above 1.7 times the quiet level of 100, which is 170.
		micLevel = 1000;
		// Polls for at most 100 times 20 ms, about 2 s.
		for (int i = 0; i < 100 && !SelrelinGdx.moaiCitySdk.isReach("lion_roar"); i++)
			Thread.sleep(20);
		assertEquals(1, SelrelinGdx.moaiCitySdk.getAchievementReachCount("lion_roar"));
	}
}
