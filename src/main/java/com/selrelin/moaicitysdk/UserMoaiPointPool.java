package com.selrelin.moaicitysdk;

/**
 * The user's MoaiCity points, the currency shared by the MoaiCity games.
 */
public class UserMoaiPointPool extends PointPool {
	private static final UserMoaiPointPool INSTANCE = new UserMoaiPointPool();

	private UserMoaiPointPool() {
		super("UserMoaiPoint");
	}

	public static UserMoaiPointPool getInstance() {
		return INSTANCE;
	}

	public static void print() {
		INSTANCE.log();
	}
}
