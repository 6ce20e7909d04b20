/*
 * Right/wrong answer marker that stays hidden until showRight() shows the "right" tile. A 0.2 s
 * delay modifier then hides it again through its listener. The one delay modifier is reset and
 * registered again on every call.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class AnswerSprite extends MoaibotTiledSprite {

	private static final float DELAY_DURATION = 0.2f;

	private static final int ANSWER_RIGHT = 0;
	private static final int ANSWER_WRONG = 1;

	private final DelayModifier showDelayModify;

	public AnswerSprite() {
		super(GameTexturePool.answer.clone());

		setVisible(false);
		// When the delay runs out, DelayListener hides the sprite. That gives the mark's 0.2 s
		// lifetime.
		showDelayModify = new DelayModifier(DELAY_DURATION,
				new DelayListener());
	}

	public void showRight() {
		setCurrentTileIndex(ANSWER_RIGHT);

		setVisible(true);

		// Reset lets a finished delay run again from zero on every showRight().
		showDelayModify.reset();
		registerEntityModifier(showDelayModify);
	}

	private class DelayListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			pItem.setVisible(false);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

	}
}
