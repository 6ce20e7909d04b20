/*
 * Thin wrapper over android.util.Log that formats with String.format only when arguments are
 * given. init sets the debug flag from the app's debuggable flag, and it is only read through
 * isDebug. The log methods write whether or not it is set.
 */
package com.selrelin.common.utils;

import android.content.Context;
import android.util.Log;

/**
 * android.util.Log 加上 String.format 的參數
 */
public class LogUtils {

	private static boolean mIsDebug = false;

	public static void init(Context context) {
		mIsDebug = SysUtils.isDebuggable(context);
	}

	public static boolean isDebug() {
		return mIsDebug;
	}

	public static void d(String tag, String format, Object... args) {
		Log.d(tag, format(format, args));
	}

	public static void i(String tag, String format, Object... args) {
		Log.i(tag, format(format, args));
	}

	public static void e(String tag, String format, Object... args) {
		Log.e(tag, format(format, args));
	}

	public static void e(String tag, String format, Throwable tr, Object... args) {
		Log.e(tag, format(format, args), tr);
	}

	public static String getStackTrace(Throwable tr) {
		return Log.getStackTraceString(tr);
	}

	/**
	 * 沒有參數時原樣傳回, 訊息中的 % 不會被解讀
	 */
	private static String format(String format, Object... args) {
		// Example: d(tag, "%1$s ms", 5) logs "5 ms".
		if (args == null || args.length == 0) {
			return format;
		}
		return String.format(format, args);
	}
}
