/*
 * Shows a combo label followed by up to four digit sprites, then floats the whole group upward
 * while the label and digits fade out. showCombo sets the busy state, fills the digit tiles and
 * restarts all modifiers. When the rise ends, the move modifier's listener hides the entity and
 * marks it free, and isFree reports that state.
 */
package com.selrelin.sweetyheaven.entity;

import javax.microedition.khronos.opengles.GL10;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.MathUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Combo 的訊息物件.
 */
public class ComboEntity extends Entity {

	private static final char ZERO = '0';

	private static final int STATE_FREE = 0;
	private static final int STATE_BUSY = 1;

	private static final int COMBO_LENGTH = 4;

	private static final float DELAY_DURATION = 0.6F;

	private final MoaibotSprite combo = new MoaibotSprite(
			GameTexturePool.combo.clone());
	private final MoaibotTiledSprite[] comboNum;

	private final float height;
	private float width;

	private final MoveByYModifier moveByYUpModify;
	private final FadeOutModifier fadeOutModify;
	private final FadeOutModifier[] comboNumfadeOutModifys;

	/**
	 * Holds STATE_BUSY from showCombo until the upward move finishes, and STATE_FREE otherwise; it
	 * starts at 0, so a new instance is free.
	 */
	private int state;

	public ComboEntity() {
		attachChild(combo);
		width = combo.getWidth();

		float nextX = combo.getX() + combo.getWidth();
		float nextY;
		comboNum = new MoaibotTiledSprite[COMBO_LENGTH];
		for (int i = 0; i < COMBO_LENGTH; i++) {
			comboNum[i] = new MoaibotTiledSprite(
					GameTexturePool.combo_number.clone());
			nextY = (combo.getHeight() - comboNum[i].getHeight()) / 2f;
			comboNum[i].setPosition(nextX, nextY);
			nextX = comboNum[i].getX() + comboNum[i].getWidth();
			attachChild(comboNum[i]);
			comboNum[i].setVisible(false);

			// Width counts all four digit slots, even when some stay hidden, so it is the widest
			// size the entity can take.
			width += comboNum[i].getWidth();
		}

		height = combo.getHeight();
		final float move = DeviceUtils.dip2Px(80F);
		moveByYUpModify = new MoveByYModifier(DELAY_DURATION, -move,
				new MoveYListener());
		fadeOutModify = new FadeOutModifier(DELAY_DURATION);
		comboNumfadeOutModifys = new FadeOutModifier[COMBO_LENGTH];
		for (int i = 0; i < COMBO_LENGTH; i++) {
			// Each digit gets its own copy of the modifier, so every sprite tracks its own fade
			// progress.
			comboNumfadeOutModifys[i] = fadeOutModify.clone();
		}

		this.setVisible(false);
	}

	public void showCombo(final int number) {
		state = STATE_BUSY;

		// 顯示文字
		final char[] digitalChars = String.valueOf(number).toCharArray();
		MathUtils.reverse(digitalChars);
		for (int i = 0; i < COMBO_LENGTH; i++) {
			final MoaibotTiledSprite sprite = comboNum[i];
			if (i < digitalChars.length) {
				// Slot i reads index length - i - 1 of the array as left by MathUtils.reverse;
				// with three digits, slot 0 reads index 2, slot 2 reads index 0, and slot 3 is
				// hidden.
				final char digitalChar = digitalChars[digitalChars.length - i
						- 1];

				// Subtracting '0' turns the character into its digit value, so '7' gives tile 7;
				// number is therefore expected to be non-negative.
				final int index = digitalChar - ZERO;
				sprite.setCurrentTileIndex(index);
				sprite.setVisible(true);
			} else {
				sprite.setVisible(false);
			}
		}

		// 顯示動畫
		clearEntityModifiers();

		for (int i = 0; i < COMBO_LENGTH; i++) {
			comboNumfadeOutModifys[i].reset();
			comboNum[i].setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			comboNum[i].registerEntityModifier(comboNumfadeOutModifys[i]);
		}

		fadeOutModify.reset();
		combo.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		combo.registerEntityModifier(fadeOutModify);

		moveByYUpModify.reset();
		registerEntityModifier(moveByYUpModify);

		this.setVisible(true);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean isFree() {
		return state == STATE_FREE;
	}

	private class MoveYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			pItem.setVisible(false);

			state = STATE_FREE;
		}
	}
}
