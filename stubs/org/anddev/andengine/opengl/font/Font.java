/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.ITexture;

/**
 * Measures text by its size in px: a line is one size high, a character advances 0.6 of the size
 * (a CJK one the whole size); lines break at '\n'.
 */
public class Font {

	private final float mSize;

	public Font(final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mSize = pSize;
	}

	/** The widest line. */
	public float getStringWidth(final String pText) {
		float widest = 0;
		for (final String line : pText.split("\n", -1)) {
			float width = 0;
			for (int i = 0; i < line.length(); i++) {
				width += line.charAt(i) >= '\u2e80' ? this.mSize : this.mSize * 0.6f;
			}
			widest = Math.max(widest, width);
		}
		return widest;
	}

	public float getStringHeight(final String pText) {
		return pText.split("\n", -1).length * this.mSize;
	}
}
