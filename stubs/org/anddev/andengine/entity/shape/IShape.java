/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

/** A sized entity that can be a touch area; every one is a Shape. */
public interface IShape extends IEntity, Scene.ITouchArea {

	float getWidth();

	float getHeight();

	boolean collidesWith(IShape pOtherShape);
}
