package com.selrelin.moaicitysdk;

/**
 * The game's own values kept per user (level results, chosen theme...).
 */
public class UserGamePropPool extends PropPool {
	private static final UserGamePropPool INSTANCE = new UserGamePropPool();

	private UserGamePropPool() {
		super("UserGameProps");
	}

	public static UserGamePropPool getInstance() {
		return INSTANCE;
	}

	public static void print() {
		INSTANCE.log();
	}
}
