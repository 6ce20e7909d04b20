/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** A Text whose string can change; its size follows at once. */
public class ChangeableText extends Text {

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText);
	}

	/** pCharactersMaximum sizes the fork's vertex buffer: drawing only. */
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(final String pText) {
		this.mWidth = this.mFont.getStringWidth(pText);
		this.mHeight = this.mFont.getStringHeight(pText);
	}
}
