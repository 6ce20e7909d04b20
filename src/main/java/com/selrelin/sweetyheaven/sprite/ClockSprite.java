/*
 * Countdown clock drawn from two half discs, a rotating red half, a fixed face and a pointer.
 * Children are ordered by z-index. Call setTimeout() then start(). On each frame onManagedUpdate
 * adds the elapsed time and turns it into an angle, 360 * elapsed / timeout. That angle rotates
 * the pointer and the red half and picks which halves show. From 288 degrees the whole clock
 * pulses. At 360 the state becomes timeout, which isTimeout() reports. stop() and clear() return
 * the state and the visuals to their starting point.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotAnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ClockSprite extends MoaibotSprite {

	private static final int STATE_READY = 0;
	private static final int STATE_RUN = 1;
	private static final int STATE_ALERT = 2;
	private static final int STATE_TIMEOUT = 3;

	private static final int ZINDEX_RUN = 1;
	private static final int ZINDEX_LEFT_BG = 2;
	private static final int ZINDEX_RIGHT_BG_LESS_180 = 0;
	private static final int ZINDEX_RIGHT_BG_OVER_180 = 4;
	private static final int ZINDEX_RIGHT_RED = 5;
	private static final int ZINDEX_FACE = 6;
	private static final int ZINDEX_POINTER = 7;

	private static final int BG_TILE_IDX_RED = 0;
	private static final int BG_TILE_IDX_WHILE = 1;

	private static final float UPDATE_DEGREE_PERIOD = 1;
	private static final float ALERT_PERIOD = 2;
	/**
	 * Integer arithmetic: 360 * 4 / 5 = 288, so the alert starts at 80% of the timeout.
	 */
	private static final float ALERT_DEGREE = 360 * 4 / 5;

	private static final float SCALE_DURATION = 0.3f;

	private static final float CLOCK_ROLLBACK = 3f;
	private static final float CLOCK_POINTER_TOP_PADDING = 25;

	private final MoaibotAnimatedSprite mRun; // 轉的指針
	private final MoaibotAnimatedSprite mLeftBg;
	private final MoaibotAnimatedSprite mRightBg;
	private final MoaibotAnimatedSprite mRightRed;
	private final MoaibotSprite mFace; // 底下固定的面板
	private final MoaibotSprite mPointer; // 停在上方的指針
	private final IEntityModifier mAlertModifier;

	/**
	 * READY until start(), RUN while counting, ALERT after 288 degrees, TIMEOUT at 360. Only RUN
	 * and ALERT advance the clock.
	 */
	private int mState = STATE_READY;
	private float mDuration = 0f;
	private float mTimeout = 0f;
	/**
	 * Angle last pushed to the sprites. It throttles updates to steps of at least
	 * UPDATE_DEGREE_PERIOD.
	 */
	private float mLastUpdateDegree = 0F;

	private final float mClockPointerTopPadding = DeviceUtils
			.dip2Px(CLOCK_POINTER_TOP_PADDING);

	public ClockSprite() {
		super(GameTexturePool.clock.clone());

		float x = DeviceUtils.dip2Px(14);
		float y = DeviceUtils.dip2Px(17.3f);
		mRun = new MoaibotAnimatedSprite(x, y,
				GameTexturePool.clockBg.clone());
		mRun.setCurrentTileIndex(BG_TILE_IDX_RED);
		// The pivot is the right-edge middle of this half disc, the clock's center. The red half
		// starts on the left and sweeps around that point.
		mRun.setRotationCenter(mRun.getWidth(), mRun.getHalfHeight());
		mRun.setZIndex(ZINDEX_RUN);
		attachChild(mRun);

		x = DeviceUtils.dip2Px(14);
		y = DeviceUtils.dip2Px(17.3f);
		TiledTextureRegion region = GameTexturePool.clockBg.clone();
		region.setFlippedHorizontal(true);
		// The white left half has a higher z than the red half (2 over 1), so it covers the red
		// half while that half is still on the left side.
		mLeftBg = new MoaibotAnimatedSprite(x, y, region);
		mLeftBg.setCurrentTileIndex(BG_TILE_IDX_WHILE);
		mLeftBg.setZIndex(ZINDEX_LEFT_BG);
		attachChild(mLeftBg);

		x = DeviceUtils.dip2Px(14);
		y = DeviceUtils.dip2Px(17.3f);
		x += mLeftBg.getWidth();
		mRightBg = new MoaibotAnimatedSprite(x, y,
				GameTexturePool.clockBg.clone());
		mRightBg.setCurrentTileIndex(BG_TILE_IDX_WHILE);
		// The right white half starts below the red half (z 0), so the red half shows over it as
		// it turns onto the right side.
		mRightBg.setZIndex(ZINDEX_RIGHT_BG_LESS_180);
		attachChild(mRightBg);

		x = DeviceUtils.dip2Px(14);
		y = DeviceUtils.dip2Px(17.3f);
		x += mLeftBg.getWidth();
		region = GameTexturePool.clockBg.clone();
		region.setFlippedHorizontal(true);
		// A red copy of the right half, placed above everything but the face and pointer (z 5). It
		// stays hidden until the sweep passes 180 degrees.
		mRightRed = new MoaibotAnimatedSprite(x, y, region);
		mRightRed.setCurrentTileIndex(BG_TILE_IDX_RED);
		mRightRed.setZIndex(ZINDEX_RIGHT_RED);
		mRightRed.setVisible(false);
		attachChild(mRightRed);

		x = DeviceUtils.dip2Px(13);
		y = DeviceUtils.dip2Px(16);
		mFace = new MoaibotSprite(GameTexturePool.clockNum.clone());
		mFace.setPosition(x, y);
		mFace.setZIndex(ZINDEX_FACE);
		attachChild(mFace);

		mPointer = new MoaibotSprite(GameTexturePool.clockLine.clone());

		// 將旋轉軸設定在計量面板的中心
		float rotateCenterX = mPointer.getCenterX();
		float rotateCenterPadding = DeviceUtils.dip2Px(3);
		float rotateCenterY = mPointer.getHeight() - rotateCenterPadding;
		mPointer.setRotationCenter(rotateCenterX, rotateCenterY);

		// 讓指針位於計量面板的中心
		float pointerPaddingY = DeviceUtils.dip2Px(2);
		// mRightRed's x is the left edge of the right half, the clock's center. Moving back half
		// the pointer's width centers the pointer horizontally there.
		x = mRightRed.getX() - mPointer.getHalfWidth();
		y = mRightRed.getY() + pointerPaddingY;
		mPointer.setPosition(x, y);
		mPointer.setZIndex(ZINDEX_POINTER);
		attachChild(mPointer);
		// Children must be re-sorted after z-index changes for the new order to take effect.
		sortChildren();

		ScaleModifier sOut = new ScaleModifier(SCALE_DURATION, 1F, 1.2F);
		ScaleModifier sIn = new ScaleModifier(SCALE_DURATION, 1.2F, 1F);
		DelayModifier delay = new DelayModifier(ALERT_PERIOD);
		SequenceEntityModifier sequence = new SequenceEntityModifier(sOut, sIn,
				delay);

		// Endless pulse: scale up to 1.2 in 0.3 s, back to 1 in 0.3 s, then wait 2 s.
		mAlertModifier = new LoopEntityModifier(sequence, -1);

		// The pulse grows and shrinks around the middle of the clock, not a corner.
		setScaleCenter(getHalfWidth(), getHalfHeight());
	}

	/**
	 * Must be set before start(). With 0 the first update sees elapsed >= timeout and times out at
	 * once.
	 */
	public void setTimeout(float timeout) {
		mTimeout = timeout;
	}

	public void start() {
		// This removes an alert pulse left from a previous run.
		clearEntityModifiers();
		mDuration = 0f;
		mLastUpdateDegree = 0f;
		mState = STATE_RUN;
	}

	/**
	 * Restores the under-180-degree look: both white halves shown and the red right half hidden.
	 * stop() does not do this itself.
	 */
	public void clear() {
		mRightBg.setVisible(true);
		mRightRed.setVisible(false);
		mLeftBg.setVisible(true);
	}

	public void stop() {
		mState = STATE_READY;
		mDuration = 0f;
		mLastUpdateDegree = 0f;
		unregisterEntityModifier(mAlertModifier);
	}

	public float getDuration() {
		return mDuration;
	}

	private void rollback(float duration) {
		if (mState == STATE_RUN || mState == STATE_ALERT) {
			mDuration -= duration;
			if (mDuration < 0) {
				mDuration = 0;
			}
			// Recomputes the angle for the reduced time so the next update measures its 1-degree
			// step from there.
			mLastUpdateDegree = 360 * mDuration / mTimeout;
		}
	}

	public boolean isTimeout() {
		return mState == STATE_TIMEOUT;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		float degree = 0;

		if (mState == STATE_RUN || mState == STATE_ALERT) {
			mDuration += pSecondsElapsed;
			// The elapsed time is clamped to the timeout and the angle forced to exactly 360, so
			// the final frame always passes the check below even when the step is under one
			// degree.
			if (mDuration >= mTimeout) {
				mState = STATE_TIMEOUT;
				mDuration = mTimeout;
				degree = 360;
			} else {
				degree = 360 * mDuration / mTimeout;
			}

			// Example: a 60 s timeout moves 6 degrees a second. At 60 fps the angle grows 0.1
			// degree per frame, so the sprites are updated about every 10 frames.
			if (degree == 360 || degree - mLastUpdateDegree >= UPDATE_DEGREE_PERIOD) {
				mLastUpdateDegree = degree;
				mPointer.setRotation(degree);
				mRun.setRotation(degree);

				// Under 180 degrees the left white half hides the red half's left part and the red
				// half shows over the right white half. At 180 or more the left white half is
				// hidden so the red half shows on the left. The right white half moves above it (z
				// 4) and mRightRed fills the right side.
				if (degree < 180) {
					mRightBg.setVisible(true);
					mRightRed.setVisible(false);
					mLeftBg.setVisible(true);
					if (mRightBg.getZIndex() != ZINDEX_RIGHT_BG_LESS_180) {
						mRightBg.setZIndex(ZINDEX_RIGHT_BG_LESS_180);
						sortChildren();
					}
				} else {
					mRightBg.setVisible(true);
					mRightRed.setVisible(true);
					mLeftBg.setVisible(false);
					if (mRightBg.getZIndex() != ZINDEX_RIGHT_BG_OVER_180) {
						mRightBg.setZIndex(ZINDEX_RIGHT_BG_OVER_180);
						sortChildren();
					}
				}

				// Reached only once, when the state turns TIMEOUT, so the pulse stops with the
				// clock.
				if (degree == 360) {
					unregisterEntityModifier(mAlertModifier);
				}

				else if (degree >= ALERT_DEGREE && mState != STATE_ALERT) {
					// The ALERT state check registers the pulse only once, not on every later
					// update.
					registerEntityModifier(mAlertModifier);
					mState = STATE_ALERT;
				}
			}
		}
	}

}
