/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.engine.camera;

import com.badlogic.gdx.Gdx;

/** A camera over the whole screen: 0,0 to Gdx.graphics' width x height in px. */
public class MoaibotCamera extends Camera {

	public MoaibotCamera() {
		super(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
}
