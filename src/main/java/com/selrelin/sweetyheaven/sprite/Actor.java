/*
 * Customer face that shows a random character with a blinking eye overlay, and can switch to an
 * angry pose that shakes sideways. show() picks a face tile, places the angry mark and the eyes
 * for that face, and starts the blink. angry() reveals the angry mark and replaces any running
 * modifier with an endless shake loop. The shake modifiers are built once and reset before each
 * reuse.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotAnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.LoopModifier;

public class Actor extends MoaibotTiledSprite {

	/**
	 * Tile in the eyes texture that draws closed eyes.
	 */
	private static final int EYE_INDEX_CLOSE = 4;

	private static final int ACTOR_INDEX_GIRL = 0;
	private static final int ACTOR_INDEX_NICE_GIRL = 1;
	private static final int ACTOR_INDEX_SPECIAL_GIRL = 2;
	private static final int ACTOR_INDEX_BOY = 3;

	private final MoaibotAnimatedSprite actorEye;
	/**
	 * Open eyes stay up for 1400 ms, then closed eyes for 100 ms.
	 */
	private final long[] frameDurations = { 1400, 100 };

	private final MoaibotSprite angry;

	private final SequenceEntityModifier seqModifier;
	private final LoopEntityModifier angryLoopModifier;

	public Actor(float actorX, float actorY) {
		super(actorX, actorY, GameTexturePool.face.clone());

		actorEye = new MoaibotAnimatedSprite(GameTexturePool.eyes.clone());
		attachChild(actorEye);
		{
			float eyeX = DeviceUtils.dip2Px(15.3f);
			float eyeY = DeviceUtils.dip2Px(28f);
			actorEye.setPosition(eyeX, eyeY);
		}

		angry = new MoaibotSprite(GameTexturePool.faceAngry.clone());
		attachChild(angry);
		angry.setVisible(false);

		// create modifier
		MoveByXModifier actorMove1Modifier = new MoveByXModifier(0.1f,
				DeviceUtils.dip2Px(6f));
		MoveByXModifier actorMove2Modifier = new MoveByXModifier(0.05f,
				DeviceUtils.dip2Px(-12f));
		MoveByXModifier actorMove3Modifier = new MoveByXModifier(0.1f,
				DeviceUtils.dip2Px(6f));

		final DelayModifier delayModifier = new DelayModifier(1);

		seqModifier = new SequenceEntityModifier(actorMove1Modifier,
				actorMove2Modifier, actorMove3Modifier, delayModifier);

		// Loop count -1 repeats the shake forever. After each pass the listener puts the sprite
		// back at its initial position, so rounding drift cannot build up.
		angryLoopModifier = new LoopEntityModifier(seqModifier, -1,
				new AngryListener());
	}

	public void show() {

		// Math.random() is below 1, so this gives a tile from 0 to tileCount - 1. With 4 face
		// tiles that is 0-3, one per ACTOR_INDEX_* constant.
		int currentIndex = (int) (GameTexturePool.face.getTileCount() * Math
				.random());

		// This removes a running angry shake and puts the sprite back before the new face is
		// shown.
		clearEntityModifiers();
		setInitialPosition();

		angry.setVisible(false);
		float angryX = DeviceUtils.dip2Px(6.6f);
		float angryY = DeviceUtils.dip2Px(3.6f);
		// Only the special girl moves the angry mark, to 12 dp. Every other face keeps the default
		// 6.6 dp.
		switch (currentIndex) {
		case ACTOR_INDEX_BOY:
			angryX = DeviceUtils.dip2Px(6.6f);
			break;
		case ACTOR_INDEX_NICE_GIRL:
			angryX = DeviceUtils.dip2Px(6.6f);
			break;
		case ACTOR_INDEX_SPECIAL_GIRL:
			angryX = DeviceUtils.dip2Px(12f);
			break;
		case ACTOR_INDEX_GIRL:
			angryX = DeviceUtils.dip2Px(6.6f);
			break;
		default:
			break;
		}
		angry.setPosition(angryX, angryY);

		// set current actor and eye
		setCurrentTileIndex(currentIndex);

		float eyeX = DeviceUtils.dip2Px(15.3f);
		float eyeY = DeviceUtils.dip2Px(28f);
		// The special girl's eyes sit further right, at 20 dp, to match her face.
		if (currentIndex == ACTOR_INDEX_SPECIAL_GIRL) {
			eyeX = DeviceUtils.dip2Px(20f);
		}
		actorEye.setPosition(eyeX, eyeY);
		actorEye.stopAnimation();
		// The open-eye tile has the same index as the face tile, so the eyes texture must line up
		// with the faces. The animation then alternates it with the closed-eye tile forever.
		int[] frames = { currentIndex, EYE_INDEX_CLOSE };
		actorEye.animate(frameDurations, frames, -1);
	}

	public void angry() {
		angry.setVisible(true);
		// Both the inner sequence and the loop are reset so a repeated angry() starts the shake
		// from its first move.
		seqModifier.reset();
		angryLoopModifier.reset();

		clearEntityModifiers();
		registerEntityModifier(angryLoopModifier);
	}

	private class AngryListener implements
			LoopEntityModifier.ILoopEntityModifierListener {
		public void onLoopStarted(
				LoopModifier<IEntity> pLoopModifier,
				final int pLoop, final int pLoopCount) {

		}

		public void onLoopFinished(
				LoopModifier<IEntity> pLoopModifier,
				final int pLoop, final int pLoopCount) {
			setInitialPosition();
		}
	}
}
