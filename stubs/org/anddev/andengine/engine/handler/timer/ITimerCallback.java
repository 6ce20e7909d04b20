/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
