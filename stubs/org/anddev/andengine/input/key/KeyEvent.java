/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.input.key;

/** A key press or release; codes are Android's (BACK 4, MENU 82). */
public class KeyEvent {

	private final int mKeyCode;
	private final boolean mActionDown;

	public KeyEvent(final int pKeyCode, final boolean pActionDown) {
		this.mKeyCode = pKeyCode;
		this.mActionDown = pActionDown;
	}

	public int getKeyCode() {
		return this.mKeyCode;
	}

	public boolean isActionDown() {
		return this.mActionDown;
	}
}
