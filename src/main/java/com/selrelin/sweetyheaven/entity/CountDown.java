/*
 * Plays a centred two-step count-in. The ready sprite shrinks from three times its size to normal
 * over 0.7 s and holds for 0.7 s, then the go sprite shows for 0.7 s. After that, the callback
 * passed to start is told the count-down has finished. The sequence listener hands control from
 * ready to go and the go delay listener ends it, so one run takes about 2.1 s.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.sweetyheaven.intf.CountDownIntf;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class CountDown extends Entity {

	private static final float SCALE_FROM = 3f;
	private static final float SCALE_TO = 1f;

	private static final float READY_DELAYDURATION = 0.7F;
	private static final float READY_SCALEDURATION = 0.7F;

	private static final float GO_DELAYDURATION = 0.7F;

	private final MoaibotSprite ready = new MoaibotSprite(
			GameTexturePool.ready.clone());
	private final MoaibotSprite go;

	private final DelayModifier delayGo;

	private final SequenceEntityModifier seqModify;

	private CountDownIntf countDownIntf;

	public CountDown(final Camera camera) {
		attachChild(ready);
		ready.setVisible(false);

		go = new MoaibotSprite(GameTexturePool.go.clone());
		attachChild(go);
		go.setVisible(false);

		// Both sprites are centred on the camera only once, here; they are not recentred if the
		// camera moves later.
		final float cx = camera.getCenterX();
		final float cy = camera.getCenterY();
		ready.setCenterPosition(cx, cy);
		go.setCenterPosition(cx, cy);

		final ScaleModifier scaleReady = new ScaleModifier(
				READY_SCALEDURATION, SCALE_FROM, SCALE_TO);
		final DelayModifier delayReady = new DelayModifier(READY_DELAYDURATION);
		delayGo = new DelayModifier(GO_DELAYDURATION, new DelayGoListener());
		seqModify = new SequenceEntityModifier(new SeqListener(), scaleReady,
				delayReady);

	}

	/**
	 * The callback is stored for this run and invoked when the go delay ends, so it must be
	 * non-null; calling start again before then replaces it.
	 */
	public void start(final CountDownIntf countDownIntf) {
		this.countDownIntf = countDownIntf;

		ready.clearEntityModifiers();
		// Clearing and resetting lets the same sequence be reused for each run, starting again
		// from the scale step.
		seqModify.reset();
		ready.setVisible(true);
		ready.registerEntityModifier(seqModify);
	}

	private class ScaleReadyListener implements IEntityModifier.IEntityModifierListener {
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

	private class DelayGoListener implements IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			pItem.setVisible(false);
			countDownIntf.onCountDownFinish();
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}

	private class SeqListener implements IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Resetting before registering makes the go delay run its full 0.7 s on every run.
			delayGo.reset();

			ready.setVisible(false);

			go.clearEntityModifiers();
			go.setVisible(true);
			go.registerEntityModifier(delayGo);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}
}
