/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

/** Keeps the listeners and the finished flag. */
public abstract class BaseModifier<T> implements IModifier<T> {

	protected boolean mFinished;
	protected final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		return this.mModifierListeners.remove(pModifierListener);
	}

	@SuppressWarnings("unchecked")
	protected void onModifierStarted(final T pItem) {
		for (final Object listener : this.mModifierListeners.toArray()) {
			((IModifierListener<T>) listener).onModifierStarted(this, pItem);
		}
	}

	@SuppressWarnings("unchecked")
	protected void onModifierFinished(final T pItem) {
		for (final Object listener : this.mModifierListeners.toArray()) {
			((IModifierListener<T>) listener).onModifierFinished(this, pItem);
		}
	}
}
