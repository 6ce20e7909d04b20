/*
 * Two callbacks: one fired on a pocket change, one asking to start an activity.
 */
package com.selrelin.sweetyheaven.intf;

public interface PocketChangeIntf {
	void onPocketChange();
	void startActivity();
}
