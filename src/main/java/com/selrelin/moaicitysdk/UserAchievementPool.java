package com.selrelin.moaicitysdk;

import android.content.Context;

/**
 * The user's count for each achievement.
 */
public class UserAchievementPool extends PropPool {
	private static final UserAchievementPool INSTANCE = new UserAchievementPool();

	private UserAchievementPool() {
		super("UserAchievements");
	}

	public static UserAchievementPool getInstance() {
		return INSTANCE;
	}

	/** @return 0 when the user has no count yet */
	long getCount(String achievementCode) {
		String count = get(achievementCode);
		return count == null ? 0L : Long.parseLong(count);
	}

	void setCount(Context context, String achievementCode, long count) {
		set(context, achievementCode, String.valueOf(count));
	}

	public static void print() {
		INSTANCE.log();
	}
}
