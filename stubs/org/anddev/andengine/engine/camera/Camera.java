/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.engine.camera;

/** The visible rectangle of the scene; the game reads its size and centre only. */
public class Camera {

	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mX + this.mWidth * 0.5f;
	}

	public float getCenterY() {
		return this.mY + this.mHeight * 0.5f;
	}
}
