/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** The regions of a pack by id: each a rectangle {x, y, width, height} of the texture. */
public class MoaibotTextureRegionLibrary {

	private final ITexture mTexture;
	private final int[][] mRegions;

	public MoaibotTextureRegionLibrary(final ITexture pTexture, final int[][] pRegions) {
		this.mTexture = pTexture;
		this.mRegions = pRegions;
	}

	public MoaibotTextureRegion get(final int pID) {
		final int[] r = this.mRegions[pID];
		return new MoaibotTextureRegion(this.mTexture, r[0], r[1], r[2], r[3]);
	}

	public TiledTextureRegion getTiled(final int pID, final int pTileColumns, final int pTileRows) {
		final int[] r = this.mRegions[pID];
		return new TiledTextureRegion(this.mTexture, r[0], r[1], r[2], r[3], pTileColumns, pTileRows);
	}
}
