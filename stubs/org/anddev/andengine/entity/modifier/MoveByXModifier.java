/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveByXModifier extends MoveByModifier {

	public MoveByXModifier(final float pDuration, final float pX) {
		super(pDuration, pX, 0, null, IEaseFunction.DEFAULT);
	}

	public MoveByXModifier(final float pDuration, final float pX, final IEaseFunction pEaseFunction) {
		super(pDuration, pX, 0, null, pEaseFunction);
	}

	public MoveByXModifier(final float pDuration, final float pX, final IEntityModifierListener pModifierListener) {
		super(pDuration, pX, 0, pModifierListener, IEaseFunction.DEFAULT);
	}
}
