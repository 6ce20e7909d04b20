/*
 * Lap timer on elapsedRealtime. After stopAndPrint the laps are cleared and timing restarts, so
 * one instance can be reused.
 */
package com.selrelin.common.utils;

import android.os.SystemClock;

/**
 * 分段計時, start 開始新的一段 (並結束前一段), stopAndPrint 結束並印出各段的毫秒數
 */
public class StopWatchUtils {

	private final String mName;
	private final StringBuilder mLaps = new StringBuilder();
	private long mStart;
	private String mLap;
	private long mLapStart;

	private StopWatchUtils(String name) {
		mName = name;
		mStart = SystemClock.elapsedRealtime();
	}

	public static StopWatchUtils init(String name) {
		return new StopWatchUtils(name);
	}

	public void start(String lap) {
		long now = SystemClock.elapsedRealtime();
		endLap(now);
		mLap = lap;
		mLapStart = now;
	}

	public void stopAndPrint(String tag) {
		long now = SystemClock.elapsedRealtime();
		endLap(now);
		// Example: init at 0, start a at 10, start b at 30 and print at 45 logs "name: 45 ms, a:
		// 20 ms, b: 15 ms". The first 10 ms count only in the total.
		LogUtils.d(tag, "%1$s: %2$s ms%3$s", mName, now - mStart, mLaps);
		mLaps.setLength(0);
		mStart = now;
	}

	private void endLap(long now) {
		if (mLap != null) {
			mLaps.append(", ").append(mLap).append(": ").append(now - mLapStart).append(" ms");
			mLap = null;
		}
	}
}
