/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveByYModifier extends MoveByModifier {

	public MoveByYModifier(final float pDuration, final float pY) {
		this(pDuration, pY, null);
	}

	public MoveByYModifier(final float pDuration, final float pY, final IEntityModifierListener pModifierListener) {
		super(pDuration, 0, pY, pModifierListener, IEaseFunction.DEFAULT);
	}

	private MoveByYModifier(final MoveByYModifier pOther) {
		super(pOther);
	}

	@Override
	public MoveByYModifier clone() {
		return new MoveByYModifier(this);
	}
}
