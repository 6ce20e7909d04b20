package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Application;

import com.selrelin.common.utils.UpdateUtils;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.MainScene;

/**
 * The program's start: the stand-in server, the launcher's splash, then frames until the main
 * menu shows. The README's start command runs this class.
 */
public class StartTest extends GameTestBase {

	@Test
	public void startReachesTheMainMenu() throws Exception {
		MoaiCityServer.start();
		startGame();
		assertTrue(waitFor(MainScene.class, 10) instanceof MainScene);
	}

	@Test
	public void backOnTheUpdateDialogGoesOnToTheGame() throws Exception {
		// a channel without a market, that knows of a newer version (and no server to say otherwise)
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("SELRELIN_CHANNEL", "GFan");
		UpdateUtils.setupLastestVersion(app, Long.MAX_VALUE, "http://localhost/sweetyheaven.apk");
		MoaiCityActivity splash = splash();
		for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(20);
			frames(0.2f);
		}
		ShadowDialog.getLatestDialog().onBackPressed();
		frames(0.1f);
		assertEquals(SweetyHeavenAndroidActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
