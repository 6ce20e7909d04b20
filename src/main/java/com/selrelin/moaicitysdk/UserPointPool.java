/*
 * Holds the single game-point balance, a PointPool named UserPoint.
 */
package com.selrelin.moaicitysdk;

import android.content.Context;

/**
 * The user's game points.
 */
public class UserPointPool extends PointPool {
	private static final UserPointPool INSTANCE = new UserPointPool();

	private UserPointPool() {
		super("UserPoint");
	}

	public static UserPointPool getInstance() {
		return INSTANCE;
	}

	/** Points earned through the AppDriver offer wall. */
	public static void addAppDriverPoint(Context context, long amount, String memo) {
		// The null event code marks no event as occurred, so these points can be added any number
		// of times. A sync starts right after.
		INSTANCE.add(context, null, amount, memo);
		MoaiCitySdkUtils.startSync(context);
	}

	public static void print() {
		INSTANCE.log();
	}
}
