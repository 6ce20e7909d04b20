/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/** A node of the scene tree; every one is an Entity. */
public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setInitialPosition();

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setRotation(float pRotation);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
