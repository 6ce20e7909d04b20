/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: the throttle on BaseWebView.loadUrl. It allows
 * at most MAX_PER_SECOND loads in each second.
 */
package com.alteto;

public class RequestConuter {

	private static final int MAX_PER_SECOND = 10;

	private static long second;
	private static int count;

	public static synchronized boolean canRequest() {
		long now = System.currentTimeMillis() / 1000;
		if (now != second) {
			second = now;
			count = 0;
		}
		count++;
		return count <= MAX_PER_SECOND;
	}
}
