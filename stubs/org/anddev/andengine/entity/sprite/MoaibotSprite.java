/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

/** A sprite the size of its region (or the given size), moving on by its x velocity each update. */
public class MoaibotSprite extends Shape {

	private final MoaibotTextureRegion mTextureRegion;
	private float mVelocityX;

	public MoaibotSprite(final MoaibotTextureRegion pTextureRegion) {
		this(0, 0, pTextureRegion);
	}

	public MoaibotSprite(final float pX, final float pY, final MoaibotTextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public MoaibotSprite(final float pX, final float pY, final float pWidth, final float pHeight, final MoaibotTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegion = pTextureRegion;
	}

	public MoaibotTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public void cropRight(final float pCropWidth) {
		// Cuts the drawn image from the right: drawing only.
	}

	/** In px per second. */
	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mVelocityX != 0) {
			this.setPosition(this.mX + this.mVelocityX * pSecondsElapsed, this.mY);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
