/*
 * One init method for scene objects to set themselves up.
 */
package com.selrelin.sweetyheaven.intf;

public interface SceneIntf {
	void init();
}
