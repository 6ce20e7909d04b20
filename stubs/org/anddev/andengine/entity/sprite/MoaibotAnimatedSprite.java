/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MoaibotAnimatedSprite extends AnimatedSprite {

	public MoaibotAnimatedSprite(final TiledTextureRegion pTextureRegion) {
		this(0, 0, pTextureRegion);
	}

	public MoaibotAnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
