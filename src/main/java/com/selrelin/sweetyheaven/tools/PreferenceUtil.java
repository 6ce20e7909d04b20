package com.selrelin.sweetyheaven.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.selrelin.sweetyheaven.consts.SweetyConsts;

/**
 * Local settings of the game, kept in the application's preferences and written at once.
 */
public class PreferenceUtil {

	private static Preferences getPreferences() {
		return Gdx.app.getPreferences(SweetyConsts.PREFERENCES_FILENAME);
	}

	public static boolean getBoolean(String key) {
		return getPreferences().getBoolean(key, false);
	}

	public static void saveBoolean(String key, boolean value) {
		Preferences preferences = getPreferences();
		preferences.putBoolean(key, value);
		preferences.flush();
	}

	public static int getIntegerByDefault(String key, int defValue) {
		return getPreferences().getInteger(key, defValue);
	}

	public static void saveInteger(String key, int value) {
		Preferences preferences = getPreferences();
		preferences.putInteger(key, value);
		preferences.flush();
	}

	// Music and sound are on until the player turns them off.
	public static boolean isMusicEnable() {
		return getPreferences().getBoolean(SweetyConsts.PREF_KEY_MUSIC, true);
	}

	public static boolean isSoundEnable() {
		return getPreferences().getBoolean(SweetyConsts.PREF_KEY_SOUND, true);
	}
}
