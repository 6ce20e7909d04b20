/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.ITexture;

/** One packed texture and the library of its regions. */
public class MoaibotTexturePack {

	private final ITexture mTexture;
	private final MoaibotTextureRegionLibrary mTextureRegionLibrary;

	public MoaibotTexturePack(final ITexture pTexture, final MoaibotTextureRegionLibrary pTextureRegionLibrary) {
		this.mTexture = pTexture;
		this.mTextureRegionLibrary = pTextureRegionLibrary;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public MoaibotTextureRegionLibrary getTextureRegionLibrary() {
		return this.mTextureRegionLibrary;
	}
}
