/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.scene;

/** The maker's base of the game's scenes; a plain Scene. */
public class MoaibotScene extends Scene {
}
