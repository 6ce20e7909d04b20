/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.opengl.texture;

/** Loading marks a texture loaded to hardware, unloading marks it not. */
public class TextureManager {

	public void loadTexture(final ITexture pTexture) {
		pTexture.setLoadedToHardware(true);
	}

	public void loadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	public void unloadTexture(final ITexture pTexture) {
		pTexture.setLoadedToHardware(false);
	}
}
