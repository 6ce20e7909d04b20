/*
 * Stand-in for the AdWhirl SDK's com.adwhirl.AdWhirlTargeting. No ads are fetched here, so test mode changes nothing.
 */
package com.adwhirl;

public class AdWhirlTargeting {

	public static void setTestMode(boolean testMode) {
	}
}
