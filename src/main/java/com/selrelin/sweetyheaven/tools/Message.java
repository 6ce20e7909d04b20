package com.selrelin.sweetyheaven.tools;

import java.util.HashMap;

/**
 * Static mailbox read by SweetyHeavenGame.GameHandler: the action code and its data. Data stay
 * until cleanData or until a key is put again.
 */
public class Message {
	public static int action;

	private static final HashMap<String, Object> data = new HashMap<String, Object>();

	public static void cleanData() {
		data.clear();
	}

	public static void putData(String key, int value) {
		data.put(key, value);
	}

	public static void putData(String key, float value) {
		data.put(key, value);
	}

	public static void putData(String key, String value) {
		data.put(key, value);
	}

	/**
	 * 0 when the key was not put.
	 */
	public static int getIntData(String key) {
		Object value = data.get(key);
		return value == null ? 0 : (Integer) value;
	}

	public static float getFloatData(String key) {
		Object value = data.get(key);
		return value == null ? 0 : (Float) value;
	}

	public static String getStringData(String key) {
		return (String) data.get(key);
	}
}
