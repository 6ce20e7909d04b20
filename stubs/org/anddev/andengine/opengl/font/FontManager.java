/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFonts(final Font... pFonts) {
		// A Font measures from its size alone: there are no glyphs to upload.
	}
}
