/*
 * Declares two tray operations, recycle and changeTray, for implementations to provide.
 */
package com.selrelin.sweetyheaven.intf;

public interface BaseTrayIntf {
	public void recycle();
	public void changeTray();
}
