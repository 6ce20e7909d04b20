/*
 * Starts MoaiCityServer and the game, waits up to 10 for the MainScene, then drives the settings
 * dialog with Robolectric view clicks. Each click flips one setting, and the assertions read the
 * new state from SelrelinGdx.audioPool, from the AndroidInput behind Gdx.input, and from the
 * dialog's icons.
 */
package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.widget.ImageView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backend.R;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.MainScene;

/**
 * The settings dialog opened through SelrelinGdx.system in the running game: its toggles change
 * the audio pool and the input's vibration, and the icons show the new state.
 */
public class SettingsTest extends GameTestBase {

	@Test
	public void musicOffAndVibrationOn() throws Exception {
		MoaiCityServer.start();
		startGame();
		waitFor(MainScene.class, 10);
		// Music starts on and vibration off, so one click on each toggle must give the opposite of
		// both.
		assertTrue(SelrelinGdx.audioPool.isNeedMusic());
		assertFalse(((AndroidInput) Gdx.input).isVibration());

		SelrelinGdx.system.showSettingDialog();
		frames(0.1f);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.moaicity_setting_music).performClick();
		dialog.findViewById(R.id.moaicity_setting_vibration).performClick();

		assertFalse(SelrelinGdx.audioPool.isNeedMusic());
		// Only the music toggle was clicked, so sound stays on.
		assertTrue(SelrelinGdx.audioPool.isNeedSound());
		assertTrue(((AndroidInput) Gdx.input).isVibration());
		// The disabled music icon and the normal vibrate icon are the new states' images. They are
		// compared by the resource the drawable was built from.
		assertEquals(R.drawable.moaicity_icon_music_disable, icon(dialog, R.id.moaicity_setting_music_icon));
		assertEquals(R.drawable.moaicity_icon_vibrate_normal, icon(dialog, R.id.moaicity_setting_vibration_icon));

		// OK closes the dialog.
		dialog.findViewById(R.id.moaicity_setting_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Reads, through Robolectric's drawable shadow, the resource id the ImageView's current
	 * drawable was created from, so an icon can be compared with an R.drawable constant.
	 */
	private static int icon(Dialog dialog, int id) {
		return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
