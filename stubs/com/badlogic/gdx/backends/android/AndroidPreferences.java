/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidPreferences):
 * gdx Preferences on SharedPreferences; changes are written by flush().
 */
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

/**
 * Writes collect in one lazily created editor and reach SharedPreferences only on flush; reads go
 * to the stored values, so an unflushed put is not seen by a get.
 */
public class AndroidPreferences implements Preferences {

	private final SharedPreferences sharedPrefs;
	private SharedPreferences.Editor editor;

	public AndroidPreferences(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = sharedPrefs.edit();
		}
		return editor;
	}

	@Override
	public void putBoolean(String key, boolean val) {
		edit().putBoolean(key, val);
	}

	@Override
	public void putInteger(String key, int val) {
		edit().putInt(key, val);
	}

	@Override
	public void putLong(String key, long val) {
		edit().putLong(key, val);
	}

	@Override
	public void putFloat(String key, float val) {
		edit().putFloat(key, val);
	}

	@Override
	public void putString(String key, String val) {
		edit().putString(key, val);
	}

	@Override
	public void put(Map<String, ?> vals) {
		for (Map.Entry<String, ?> val : vals.entrySet()) {
			Object v = val.getValue();
			if (v instanceof Boolean) {
				putBoolean(val.getKey(), (Boolean) v);
			} else if (v instanceof Integer) {
				putInteger(val.getKey(), (Integer) v);
			} else if (v instanceof Long) {
				putLong(val.getKey(), (Long) v);
			} else if (v instanceof Float) {
				putFloat(val.getKey(), (Float) v);
			} else if (v instanceof String) {
				putString(val.getKey(), (String) v);
			}
		}
	}

	@Override
	public boolean getBoolean(String key) {
		return sharedPrefs.getBoolean(key, false);
	}

	@Override
	public int getInteger(String key) {
		return sharedPrefs.getInt(key, 0);
	}

	@Override
	public long getLong(String key) {
		return sharedPrefs.getLong(key, 0);
	}

	@Override
	public float getFloat(String key) {
		return sharedPrefs.getFloat(key, 0);
	}

	@Override
	public String getString(String key) {
		return sharedPrefs.getString(key, "");
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		return sharedPrefs.getBoolean(key, defValue);
	}

	@Override
	public int getInteger(String key, int defValue) {
		return sharedPrefs.getInt(key, defValue);
	}

	@Override
	public long getLong(String key, long defValue) {
		return sharedPrefs.getLong(key, defValue);
	}

	@Override
	public float getFloat(String key, float defValue) {
		return sharedPrefs.getFloat(key, defValue);
	}

	@Override
	public String getString(String key, String defValue) {
		return sharedPrefs.getString(key, defValue);
	}

	@Override
	public Map<String, ?> get() {
		return sharedPrefs.getAll();
	}

	@Override
	public boolean contains(String key) {
		return sharedPrefs.contains(key);
	}

	@Override
	public void clear() {
		edit().clear();
	}

	@Override
	public void remove(String key) {
		edit().remove(key);
	}

	@Override
	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

}
