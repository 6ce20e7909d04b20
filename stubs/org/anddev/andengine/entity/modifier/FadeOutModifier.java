/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Alpha from 1 to 0. */
public class FadeOutModifier extends DurationEntityModifier {

	public FadeOutModifier(final float pDuration) {
		super(pDuration, null, IEaseFunction.DEFAULT);
	}

	private FadeOutModifier(final FadeOutModifier pOther) {
		super(pOther);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(1 - pPercentageDone);
	}

	@Override
	public FadeOutModifier clone() {
		return new FadeOutModifier(this);
	}
}
