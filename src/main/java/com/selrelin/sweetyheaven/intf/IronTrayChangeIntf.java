/*
 * One callback, with no arguments, signalling that an iron tray change has ended.
 */
package com.selrelin.sweetyheaven.intf;

public interface IronTrayChangeIntf {
	void changeIronEnd();
}
