/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves by a distance, each update by the part not yet applied, through setPosition; so other
 * moves on the same entity add up and onPositionChanged() runs.
 */
public abstract class MoveByModifier extends DurationEntityModifier {

	private final float mDeltaX;
	private final float mDeltaY;
	private float mAppliedPercentage;

	protected MoveByModifier(final float pDuration, final float pDeltaX, final float pDeltaY,
			final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener, pEaseFunction);
		this.mDeltaX = pDeltaX;
		this.mDeltaY = pDeltaY;
	}

	protected MoveByModifier(final MoveByModifier pOther) {
		super(pOther);
		this.mDeltaX = pOther.mDeltaX;
		this.mDeltaY = pOther.mDeltaY;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		this.mAppliedPercentage = 0;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		final float step = pPercentageDone - this.mAppliedPercentage;
		this.mAppliedPercentage = pPercentageDone;
		pItem.setPosition(pItem.getX() + this.mDeltaX * step, pItem.getY() + this.mDeltaY * step);
	}
}
