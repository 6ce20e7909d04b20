/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
