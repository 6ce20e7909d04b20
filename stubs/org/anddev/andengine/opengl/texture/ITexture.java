/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.opengl.texture;

/** A texture; nothing reaches a GPU, but the TextureManager keeps its loaded state. */
public interface ITexture {

	boolean isLoadedToHardware();

	void setLoadedToHardware(boolean pLoadedToHardware);
}
