/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.extension.input.touch.controller;

/** Set on the Engine, it lets touches of every pointer through, not only the first one's. */
public class MultiTouchController {
}
