/*
 * One callback that receives the CustomerTray whose end is being reported.
 */
package com.selrelin.sweetyheaven.intf;

import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;

public interface CustomerTrayNotify {
	void notifyEnd(CustomerTray pTray);
}
