/*
 * Describes a falling entity of one of two types that can be started, checked for collision
 * against shapes, handled on collision and freed again. It extends IEntity and also declares
 * sprite-style accessors such as tile index, horizontal flip and centre coordinates.
 */
package com.selrelin.sweetyheaven.intf;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public interface CottonCandyIntf extends IEntity {
	public static final int TYPE_COTTON_CANDY = 0;
	public static final int TYPE_TAKO = 1;
	/**
	 * Ease curves for implementers to choose from; it holds a single cubic-in entry.
	 */
	static IEaseFunction[] EASE_FUNTIONS = new IEaseFunction[] {
			EaseCubicIn.getInstance()
	};
	static float FALL_TIME = 4f;
	/**
	 * Three distinct state codes (free, busy, collided) for implementers to track their lifecycle.
	 */
	int STATE_FREE = 0;
	int STATE_BUSY = 1;
	int STATE_COLLISION = 2;
	
	public void start();
	public boolean isFree();
	public int getType();
	public boolean collidesWith(final IShape pOtherShape);
	public void setCurrentTileIndex(final int pTileIndex);
	public boolean isFlippedHorizontal();
	public void setFlippedHorizontal(boolean pRotated);
	public void free();
	public int getCurrentTileIndex();
	public float getHeight();
	public float getCenterX();
	public float getCenterY();
	public void collisionHandle(float pCenterX, float pCenterY);
	public boolean isVisible();
}
