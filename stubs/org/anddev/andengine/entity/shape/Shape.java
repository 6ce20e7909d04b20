/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A rectangle of width x height at its position, rotated and scaled about its middle by default.
 * Hit tests and collisions work in scene coordinates, through every parent's transformation.
 */
public abstract class Shape extends Entity implements IShape {

	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
		this.setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.getWidth() * this.getScaleX();
	}

	public float getHalfWidth() {
		return this.getWidth() * 0.5f;
	}

	public float getHalfHeight() {
		return this.getHeight() * 0.5f;
	}

	public float getCenterX() {
		return this.mX + this.getHalfWidth();
	}

	public float getCenterY() {
		return this.mY + this.getHalfHeight();
	}

	public void setCenterPosition(final float pCenterX, final float pCenterY) {
		this.setPosition(pCenterX - this.getHalfWidth(), pCenterY - this.getHalfHeight());
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		// Drawing only.
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < this.getWidth() && local[1] >= 0 && local[1] < this.getHeight();
	}

	/** Whether the scene-space bounding boxes of both shapes overlap. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] bounds = this.getSceneBounds();
		final float[] other = ((Shape) pOtherShape).getSceneBounds();
		return bounds[0] < other[2] && other[0] < bounds[2] && bounds[1] < other[3] && other[1] < bounds[3];
	}

	/** minX, minY, maxX, maxY of the four corners in scene coordinates. */
	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			final float[] point = this.convertLocalToSceneCoordinates(
					(corner & 1) == 0 ? 0 : this.getWidth(), (corner & 2) == 0 ? 0 : this.getHeight());
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}

	/** Leaves the touch to the scene's area listener. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
