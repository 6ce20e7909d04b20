/*
 * Declares a test for whether a shape collides, plus shared speed and delay constants.
 */
package com.selrelin.sweetyheaven.intf;

import org.anddev.andengine.entity.shape.IShape;

public interface CollisionIntf {
	float SPEED_DRINK_01 = 0.2f;
	float SPEED_COFFEE_01 = 0.2f;
	float DELAY_TIME = 1.5f;
	public boolean isCollisionShape(IShape pShape);
}
