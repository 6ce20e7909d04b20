/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Scale (absolute) from one value to another, x and y apart or together. */
public class ScaleModifier extends DurationEntityModifier {

	private final float mFromScaleX;
	private final float mToScaleX;
	private final float mFromScaleY;
	private final float mToScaleY;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pModifierListener) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pModifierListener);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		this(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null);
	}

	private ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY,
			final IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener, IEaseFunction.DEFAULT);
		this.mFromScaleX = pFromScaleX;
		this.mToScaleX = pToScaleX;
		this.mFromScaleY = pFromScaleY;
		this.mToScaleY = pToScaleY;
	}

	private ScaleModifier(final ScaleModifier pOther) {
		super(pOther);
		this.mFromScaleX = pOther.mFromScaleX;
		this.mToScaleX = pOther.mToScaleX;
		this.mFromScaleY = pOther.mFromScaleY;
		this.mToScaleY = pOther.mToScaleY;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		pItem.setScale(this.mFromScaleX + (this.mToScaleX - this.mFromScaleX) * pPercentageDone,
				this.mFromScaleY + (this.mToScaleY - this.mFromScaleY) * pPercentageDone);
	}

	@Override
	public ScaleModifier clone() {
		return new ScaleModifier(this);
	}
}
