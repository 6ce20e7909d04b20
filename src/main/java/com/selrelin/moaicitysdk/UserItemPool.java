/*
 * Keeps the user's count of each product as a decimal string in a PropPool named UserItems, so the
 * counts sync like other values.
 */
package com.selrelin.moaicitysdk;

import android.content.Context;

/**
 * How many of each product the user holds.
 */
public class UserItemPool extends PropPool {
	private static final UserItemPool INSTANCE = new UserItemPool();

	private UserItemPool() {
		super("UserItems");
	}

	public static UserItemPool getInstance() {
		return INSTANCE;
	}

	public static int getUserItemCount(String productCode) {
		String count = INSTANCE.get(productCode);
		return count == null ? 0 : Integer.parseInt(count);
	}

	/**
	 * Adding 1 to a held count of 2 stores "3"; a product never held starts from 0.
	 */
	synchronized void add(Context context, String productCode, int count) {
		set(context, productCode, String.valueOf(getUserItemCount(productCode) + count));
	}

	public static void print() {
		INSTANCE.log();
	}
}
