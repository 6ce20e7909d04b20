/*
 * Builds the title logo from two coloured bars, a background image, an actress sprite and two
 * title images, then slides every part down by the same distance in staggered steps. startAnim
 * stores the listener that the actress's final move notifies, so it must be called before that
 * move ends. recycle resets every part so the sequence can run again.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.sprite.Actress;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class LogoEntity extends Entity {
	private static final float MOVE_LOGO_DURATION = 0.8f;
	private static final float ACTRESS_DELAY_DURATION = 0.8f;
	private static final float LOGOTITLE_DELAY_DURATION = 0.4f;
	private static final float MOVE_LOGO_DISTANCE_DP = 57;
	private final Actress actress;
	private final MoaibotSprite logoEn;
	private final MoaibotSprite logoCh;

	private final MoaibotSprite logoBg;
	private final MoveByYModifier logoBgMoveYModifier;
	private final MoveByYModifier logoMoveYEndModifier;
	private final DelayModifier logoEnDelayModifier;
	private final DelayModifier logoChDelayModifier;
	private final DelayModifier actressDelayModifier;
	private MainScene.LogoMoveEndModifier moveEndListener;
	private final float height;
	private final Rectangle upRect;
	private final Rectangle downRect;

	/**
	 * Bar colour components as fractions of 255; recycle applies them again after calling reset on
	 * the bars.
	 */
	private final float colorRed = 68 / 255.0f;
	private final float colorGreen = 62 / 255.0f;
	private final float colorBlue = 0.0f;

	public LogoEntity() {
		float width = DeviceUtils.dip2Px(60);
		float hight = DeviceUtils.dip2Px(8);

		float y = DeviceUtils.dip2Px(56);
		upRect = new Rectangle(0, y, width, hight);
		upRect.setColor(colorRed, colorGreen, colorBlue);
		attachChild(upRect);
		y = DeviceUtils.dip2Px(100);
		downRect = new Rectangle(0, y, width, hight);
		downRect.setColor(colorRed, colorGreen, colorBlue);
		attachChild(downRect);

		float x = DeviceUtils.dip2Px(25);
		y = 0;
		logoBg = new MoaibotSprite(x, y, GameTexturePool.logoBg.clone());
		attachChild(logoBg);

		x = DeviceUtils.dip2Px(90);
		y = -DeviceUtils.dip2Px(33);
		actress = new Actress(x, y);
		attachChild(actress);

		x = DeviceUtils.dip2Px(16);
		y = DeviceUtils.dip2Px(96);
		logoEn = new MoaibotSprite(x, y,
				GameTexturePool.logoEnglish.clone());
		attachChild(logoEn);

		x = DeviceUtils.dip2Px(116);
		y = DeviceUtils.dip2Px(164);
		MoaibotTextureRegion logoTextureReg = GameTexturePool.logoChinese.clone();
		if (StringsConsts.isCn()) {
			logoTextureReg = GameTexturePool.logoCn.clone();
		}
		logoCh = new MoaibotSprite(
				x, y, logoTextureReg);
		attachChild(logoCh);

		// Span from the actress's top, 33 dp above the origin, to the background's bottom. For
		// example, a 120-pixel background and a 33-pixel actress offset give 153.
		height = (logoBg.getY() + logoBg.getHeight() - actress.getY());

		// Slide distance is the logo span plus 57 dp, so 153 plus 57 pixels gives 210. All parts
		// move by this same amount, so their layout relative to each other is kept.
		float moveY = DeviceUtils.dip2Px(MOVE_LOGO_DISTANCE_DP) + height;
		// Template shared by the background, bars and titles; it is reset and then cloned for each
		// use, so each entity advances its own copy.
		logoBgMoveYModifier = new MoveByYModifier(MOVE_LOGO_DURATION, moveY);

		// Only the actress uses this modifier, and its listener fires the end notification.
		logoMoveYEndModifier = new MoveByYModifier(MOVE_LOGO_DURATION, moveY,
				new AnimEndListener());
		logoEnDelayModifier = new DelayModifier(LOGOTITLE_DELAY_DURATION,
				new LogoTitleDelayListener());
		logoChDelayModifier = new DelayModifier(LOGOTITLE_DELAY_DURATION,
				new LogoTitleDelayListener());
		actressDelayModifier = new DelayModifier(ACTRESS_DELAY_DURATION,
				new ActressDelayListener());

	}

	/**
	 * Timeline: the background and bars move at once for 0.8 s. Each title waits 0.4 s, then
	 * moves, ending at 1.2 s. The actress waits 0.8 s, then moves, ending at 1.6 s and calling the
	 * listener. Existing modifiers are cleared first so a repeated call does not stack moves.
	 */
	public void startAnim(MainScene.LogoMoveEndModifier endModifier) {
		moveEndListener = endModifier;
		
		logoBg.clearEntityModifiers();
		logoBgMoveYModifier.reset();
		logoBg.registerEntityModifier(logoBgMoveYModifier.clone());

		upRect.clearEntityModifiers();
		logoBgMoveYModifier.reset();
		upRect.registerEntityModifier(logoBgMoveYModifier.clone());

		downRect.clearEntityModifiers();
		logoBgMoveYModifier.reset();
		downRect.registerEntityModifier(logoBgMoveYModifier.clone());
		
		logoCh.clearEntityModifiers();
		logoChDelayModifier.reset();
		logoCh.registerEntityModifier(logoChDelayModifier);

		
		logoEn.clearEntityModifiers();
		logoEnDelayModifier.reset();
		logoEn.registerEntityModifier(logoEnDelayModifier);

		actress.clearEntityModifiers();
		actressDelayModifier.reset();
		actress.registerEntityModifier(actressDelayModifier);

	}
	
	/**
	 * Resets every part and restores the bar colour so that startAnim can run again.
	 */
	public void recycle(){
		upRect.reset();
		upRect.setColor(colorRed, colorGreen, colorBlue);
		downRect.reset();
		downRect.setColor(colorRed, colorGreen, colorBlue);
		logoBg.reset();
		logoEn.reset();
		logoCh.reset();
		actress.reset();
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Fires when the actress's move finishes, the last step of the sequence; moveEndListener must
	 * already have been set by startAnim.
	 */
	private class AnimEndListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			moveEndListener.notifyEnd();
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}

	/**
	 * Shared by both titles: when a title's delay ends, that title gets a fresh clone of the move
	 * template. Each title therefore starts the same slide 0.4 s after the background.
	 */
	private class LogoTitleDelayListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			logoBgMoveYModifier.reset();
			pItem.registerEntityModifier(logoBgMoveYModifier.clone());
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}

	/**
	 * After the 0.8 s delay the actress gets the move that notifies the end; it is registered
	 * without cloning because only this one entity uses it.
	 */
	private class ActressDelayListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {

			logoMoveYEndModifier.reset();
			pItem.registerEntityModifier(logoMoveYEndModifier);

		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}
}
