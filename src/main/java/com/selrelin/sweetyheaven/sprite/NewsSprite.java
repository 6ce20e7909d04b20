/*
 * A news panel sprite holding one line of message text. setContent places the text, and show
 * restarts a shared 0.5 second delay whose listener makes the sprite visible when it ends.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;

public class NewsSprite extends MoaibotSprite {

	/**
	 * The last constructor argument is the text's character capacity.
	 */
	private final ChangeableText messageText = new ChangeableText(0, 0,
			GameTexturePool.FONT_GAME_MENU, "", 100);

	private final DelayModifier showDelayModifier;

	public NewsSprite() {
		super(GameTexturePool.mainNews.clone());
		messageText.setColor(0.4f, 0.18039216f, 0.07058824f);
		attachChild(messageText);
		showDelayModifier = new DelayModifier(0.5f, new DelayListener());
	}

	public void setContent(String msg) {
		messageText.setText(msg);
		// Offsets the text by half the gap between the two half-sizes. For example, a 200-wide
		// sprite with 80-wide text gives x = (100 - 40) / 2 = 30.
		float x = (getHalfWidth() - messageText.getHalfWidth()) / 2.0f;
		float y = (getHalfHeight() - messageText.getHalfHeight()) / 2.0f;
		messageText.setPosition(x, y);
	}

	public void show() {
		// Clearing first keeps repeated show calls from stacking the same modifier. reset rewinds
		// it so it can run again after it has finished.
		clearEntityModifiers();
		showDelayModifier.reset();
		registerEntityModifier(showDelayModifier);

	}

	private class DelayListener implements
			IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Visibility changes only when the delay ends, never at its start.
			NewsSprite.this.setVisible(true);
		}
	}

}
