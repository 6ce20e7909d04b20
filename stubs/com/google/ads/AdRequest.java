/*
 * Stand-in for the legacy AdMob SDK's com.google.ads.AdRequest: it only keeps the test devices it is given.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	private final Set<String> mTestDevices = new HashSet<String>();

	public AdRequest addTestDevice(String testDevice) {
		mTestDevices.add(testDevice);
		return this;
	}
}
