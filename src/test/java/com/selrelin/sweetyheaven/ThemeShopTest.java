package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selrelin.gdx.MoaiCitySDKIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.entity.MenuBar;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.scene.ThemeDialogScene;
import com.selrelin.sweetyheaven.scene.ThemeScene;
import com.selrelin.sweetyheaven.setting.LevelPointKeys;
import com.selrelin.sweetyheaven.sprite.button.ThemeButton;

import org.anddev.andengine.entity.shape.IShape;

/** The theme shop, from the map's THEME button: preview, buy with points, save. */
public class ThemeShopTest extends GameTestBase {

	private ThemeScene toTheme() {
		MenuBar bar = field(waitFor(MainScene.class, 10), "menuBar");
		frames(5);
		tap((IShape) field(bar, "optionStory"));
		return toThemeFromMap();
	}

	/** A product's button: group 0 iron trays, 1 tables, 2 walls; index 0..3 is 01..04. */
	private ThemeButton product(ThemeScene theme, int group, int index) {
		Object[] groups = field(field(theme, "themeItemEntity"), "themeItemGroups");
		return ((ThemeButton[]) field(groups[group], "themeButtons"))[index];
	}

	@Test
	public void buyPreviewAndSaveATheme() throws Exception {
		MoaiCityServer.start();
		startGame();
		MoaiCitySDKIntf sdk = SelrelinGdx.moaiCitySdk;
		// the points five levels won with perfect results give
		for (int i = 0; i < 5; i++) {
			sdk.addPoint(LevelPointKeys.KEYS_CLEAR[i]);
			sdk.addPoint(LevelPointKeys.KEYS_EXPERT[i]);
			sdk.addPoint(LevelPointKeys.KEYS_PERFECT[i]);
		}
		long points = sdk.getUserPoint();
		ThemeScene theme = toTheme();

		// irontray02 is not owned: its button opens the shop's dialog, whose Buy pays with points
		assertFalse(product(theme, 0, 1).isEnable());
		tap(product(theme, 0, 1));
		ThemeDialogScene dialog = (ThemeDialogScene) scene();
		tap((IShape) field(field(dialog, "dialog"), "buyBtn"));
		assertEquals(1, sdk.getUserItemCount("irontray02"));
		assertEquals(points - 300, sdk.getUserPoint());
		assertTrue(scene() instanceof ThemeScene);

		// preview it, then save: the map shows, the choice is kept
		tap(product(theme, 0, 1));
		assertEquals(1, ((com.selrelin.sweetyheaven.sprite.tray.IronTray) field(theme, "dynamicIronTray")).getThumbIndex());
		tap((IShape) field(field(theme, "themeItemEntity"), "saveBtn"));
		assertEquals("1", sdk.getGamePropValue("irontray_index"));
		assertEquals("0", sdk.getGamePropValue("table_index"));

		// back in the shop, Save without picking keeps the saved tray
		theme = toThemeFromMap();
		tap((IShape) field(field(theme, "themeItemEntity"), "saveBtn"));
		assertEquals("1", sdk.getGamePropValue("irontray_index"));
	}

	private ThemeScene toThemeFromMap() {
		tap((IShape) field(waitFor(MapScene.class, 6), "themeBtn"));
		frames(0.5f);
		return waitFor(ThemeScene.class, 6);
	}
}
