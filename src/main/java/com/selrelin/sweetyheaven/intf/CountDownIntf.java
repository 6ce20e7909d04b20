/*
 * One callback for code that must react when a countdown finishes.
 */
package com.selrelin.sweetyheaven.intf;

public interface CountDownIntf {
	void onCountDownFinish();
}
