/*
 * Time-driven modifier that moves one value from a start to an end over a duration, through an
 * ease curve. onUpdate keeps its own elapsed time and clamps each step so the total never passes
 * the duration. On the first tick it applies the start value and signals the start, then hands the
 * eased value to subclasses through onSetValue. setParameter and reset let one instance be reused.
 */
package com.selrelin.sweetyheaven.modifier;

import org.anddev.andengine.util.modifier.BaseModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseRotationAtModifier<T> extends BaseModifier<T> {
	// ===========================================================
	// Fields
	// ===========================================================
	protected float mSecondsElapsed;

	/**
	 * Public and changeable during a run through setParameter; the span is stored as end minus
	 * start.
	 */
	public float mDuration;
	public float mFromValue;
	public float mValueSpan;
	
	protected IEaseFunction mEaseFunction;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BaseRotationAtModifier(final float pDuration, final float pFromValue, final float pToValue, final IModifier.IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;

		// AndEngine's default ease is linear, so the value grows in proportion to elapsed time
		// unless a subclass changes the ease.
		this.mEaseFunction = IEaseFunction.DEFAULT;
	}
	
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setParameter(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}


	protected void onManagedInitialize(final T pShape) {
		this.onSetInitialValue(pShape, this.mFromValue);
	}

	/**
	 * Eases on the total elapsed time, which onUpdate has already advanced, not on this step's
	 * seconds. With a duration of 2 running from 0 to 90 at 1.5 seconds elapsed, a linear ease
	 * gives 0.75, so the value is 67.5.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed, final T pShape) {
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);

		this.onSetValue(pShape, percentageDone, this.mFromValue + this.mValueSpan * percentageDone);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	protected abstract void onSetInitialValue(T pShape, float pValue);
	protected abstract void onSetValue(T pShape, float pPercentageDone, float pValue);
	
	/* (non-Javadoc)
	 * @see org.anddev.andengine.util.modifier.BaseModifier#onUpdate(float, java.lang.Object)
	 */
	@Override
	public final float onUpdate(float pSecondsElapsed, T pModifier) {
		if(this.mFinished) {
			return 0;
		} else {
			float secondsElapsedUsed = 0;

			// Zero elapsed time marks the first tick, so the start value is applied before any
			// eased value.
			if(this.mSecondsElapsed == 0) {
				this.onManagedInitialize(pModifier);
				this.onModifierStarted(pModifier);
			}

			// The step is clamped to the time left. At 1.5 of 2 seconds, a 0.8 second tick uses
			// only 0.5, and returning 0.5 tells the caller 0.3 seconds were unused.
			if(this.mSecondsElapsed + pSecondsElapsed < this.mDuration) {
				secondsElapsedUsed = pSecondsElapsed;
			} else {
				secondsElapsedUsed = this.mDuration - this.mSecondsElapsed;
			}
			this.mSecondsElapsed += secondsElapsedUsed;

			this.onManagedUpdate(secondsElapsedUsed, pModifier);

			// a duration of -1 never finishes
			if(this.mDuration != -1.0f) {
				if(this.mSecondsElapsed >= this.mDuration) {
					this.mSecondsElapsed = this.mDuration;

					this.mFinished = true;
					this.onModifierFinished(pModifier);
				}
			}

			return secondsElapsedUsed;
		}
	}
	
	@Override
	public void reset() {
		this.mFinished = false;
		this.mSecondsElapsed = 0;
		this.mDuration = 0;
		this.mFromValue = 0;
		this.mValueSpan = 0;
	}
}
