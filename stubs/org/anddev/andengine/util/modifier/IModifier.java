/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.util.modifier;

/** Changes an item over time; an entity drops it once finished. */
public interface IModifier<T> {

	float getDuration();

	/** Returns the seconds it used of pSecondsElapsed (less on the step that finishes it). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Arms it to run again from the start. */
	void reset();

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
