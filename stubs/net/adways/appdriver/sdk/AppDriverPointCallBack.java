/*
 * Stand-in for the AppDriver reward-ad SDK (net.adways.appdriver.sdk.AppDriverPointCallBack): told
 * the points of an offer the user completed.
 */
package net.adways.appdriver.sdk;

public interface AppDriverPointCallBack {
	void pointCallBack(int point);
}
