/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: its log, on android.util.Log.
 */
package com.alteto.unit;

import android.util.Log;

public class ReLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
