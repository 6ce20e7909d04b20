/*
 * Builds a vertical main menu as one entity: a head sprite, a story option below it, and five more
 * rows (challenge, shop, award, more game, moai city), each flanked by two thin brown bars. The
 * constructor creates and attaches every child and prepares one move-down modifier per option and
 * per bar. init(scene) stacks the rows under the head, hides all but story and removes the
 * options' touch areas. start(listener) then plays a chained drop: each row's finish listener
 * starts the next row, and the last one registers touch areas and notifies the listener.
 * onAreaTouched turns a release on an option into a handler message, so the expected order is
 * constructor, init, start.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.sprite.button.MenuOption;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Children are placed in this entity's local coordinates, so moving the MenuBar moves the whole
 * menu.
 */
public class MenuBar extends Entity {

	// menu bar animate
	private static final float MOVE_DISTANCE_DP = 3;
	/**
	 * Duration of one row's drop; the five rows drop one after another, so the full cascade takes
	 * about 5 × 0.2 = 1.0 time units of the modifier clock.
	 */
	private static final float MOVE_DURATION = 0.2f;

	/**
	 * Set by init and read by MoaiCityMoveYListener; while it is null the end of the animation
	 * registers no touch areas.
	 */
	private Scene scene;

	private final MoaibotSprite menuBarHead;

	/**
	 * Each row's two bars are 4 dp wide; the moai city pair is 32 dp tall and every other pair is
	 * 15 dp.
	 */
	private final Rectangle moaiCityLeftRect;
	private final Rectangle moaiCityRightRect;
	private final MenuOption optionMoaiCity;

	private final Rectangle moreGameLeftRect;
	private final Rectangle moreGameRightRect;
	private final MenuOption optionMoreGame;

	private final Rectangle awardLeftRect;
	private final Rectangle awardRightRect;
	private final MenuOption optionAward;

	private final Rectangle shopLeftRect;
	private final Rectangle shopRightRect;
	private final MenuOption optionShop;

	private final Rectangle challengeLeftRect;
	private final Rectangle challengeRightRect;
	private final MenuOption optionChallenge;
	private final MenuOption optionStory;

	/**
	 * Each option and each of its bars gets its own modifier with the same duration and distance,
	 * so a row moves as one unit; only the option's modifier carries a listener that drives the
	 * chain.
	 */
	private final MoveByYModifier challengeMoveYModifier;
	private final MoveByYModifier challengeRectLeftMoveYModifier;
	private final MoveByYModifier challengeRectRightMoveYModifier;
	private final MoveByYModifier shopMoveYModifier;
	private final MoveByYModifier shopRectLeftMoveYModifier;
	private final MoveByYModifier shopRectRightMoveYModifier;
	private final MoveByYModifier awardMoveYModifier;
	private final MoveByYModifier awardRectLeftMoveYModifier;
	private final MoveByYModifier awardRectRightMoveYModifier;
	private final MoveByYModifier moreGameMoveYModifier;
	private final MoveByYModifier moreGameRectLeftMoveYModifier;
	private final MoveByYModifier moreGameRectRightMoveYModifier;
	private final MoveByYModifier moaiCityMoveYModifier;
	private final MoveByYModifier moaiCityRectLeftMoveYModifier;
	private final MoveByYModifier moaiCityRectRightMoveYModifier;

	/**
	 * Receives the navigation message chosen in onAreaTouched.
	 */
	private final SweetyHeavenGame.GameHandler handler;
	/**
	 * Supplied by start and told when the last row has finished dropping.
	 */
	private MainScene.MenuBarAnimListener menuBarAnimListener;

	/**
	 * Head height plus one option height, which is the collapsed menu, not the fully expanded
	 * stack.
	 */
	private final float height;

	public MenuBar(SweetyHeavenGame.GameHandler handler) {
		this.handler = handler;

		menuBarHead = new MoaibotSprite(GameTexturePool.mainBar.clone());
		attachChild(menuBarHead);

		// color: rgb(68 , 34 , 3)
		final float rectRed = 68f / 255;
		// Colour channels are scaled to the 0..1 range setColor takes, e.g. 68 / 255 ≈ 0.267.
		final float rectGreen = 34f / 255;
		final float rectBlue = 3f / 255;
		float rectWidth = DeviceUtils.dip2Px(4);
		float rectHeight = DeviceUtils.dip2Px(32);

		// moaicity
		TiledTextureRegion texture = GameTexturePool.mainMoaiCityBtn.clone();

		moaiCityLeftRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(moaiCityLeftRect);
		moaiCityLeftRect.setColor(rectRed, rectGreen, rectBlue);

		moaiCityRightRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(moaiCityRightRect);
		moaiCityRightRect.setColor(rectRed, rectGreen, rectBlue);

		String moaicityStr = StringsConsts
				.getText("menuoption_text_moaicity");
		// Only the moai city option is built with this extra 35 dp value; the other options use
		// the shorter constructors.
		float textY = DeviceUtils.dip2Px(35);
		optionMoaiCity = new MenuOption(texture, moaicityStr, textY);
		attachChild(optionMoaiCity);

		// moregame
		rectHeight = DeviceUtils.dip2Px(15);
		// rectHeight was lowered to 15 dp just before this line, and that height now holds for
		// every bar created from here on.
		moreGameLeftRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(moreGameLeftRect);
		moreGameLeftRect.setColor(rectRed, rectGreen, rectBlue);

		moreGameRightRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(moreGameRightRect);
		moreGameRightRect.setColor(rectRed, rectGreen, rectBlue);

		// From here the same cloned region object is passed to the more game, award, shop,
		// challenge and story options.
		texture = GameTexturePool.mainBtn.clone();
		String moreStr = StringsConsts.getText("menuoption_text_more");
		optionMoreGame = new MenuOption(texture, moreStr);
		attachChild(optionMoreGame);

		// awards
		awardLeftRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(awardLeftRect);
		awardLeftRect.setColor(rectRed, rectGreen, rectBlue);

		awardRightRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(awardRightRect);
		awardRightRect.setColor(rectRed, rectGreen, rectBlue);

		moaiCityLeftRect.setColor(rectRed, rectGreen, rectBlue);
		String awardStr = StringsConsts.getText("menuoption_text_award");
		optionAward = new MenuOption(texture, awardStr);
		attachChild(optionAward);

		// shop
		shopLeftRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(shopLeftRect);
		shopLeftRect.setColor(rectRed, rectGreen, rectBlue);

		shopRightRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(shopRightRect);
		shopRightRect.setColor(rectRed, rectGreen, rectBlue);

		String shopStr = StringsConsts.getText("menuoption_text_shop");
		optionShop = new MenuOption(texture, shopStr);
		attachChild(optionShop);

		// challenge
		challengeLeftRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(challengeLeftRect);
		challengeLeftRect.setColor(rectRed, rectGreen, rectBlue);

		challengeRightRect = new Rectangle(0, 0, rectWidth, rectHeight);
		attachChild(challengeRightRect);
		challengeRightRect.setColor(rectRed, rectGreen, rectBlue);

		String challengeStr = StringsConsts
				.getText("menuoption_text_challenge");
		// The challenge option is built with flicker enabled only when the SDK reports no
		// logged-in user.
		boolean isEnableFlicker = SelrelinGdx.moaiCitySdk.isLogin() ? false
				: true;
		optionChallenge = new MenuOption(texture, challengeStr,
				isEnableFlicker);
		attachChild(optionChallenge);
		// The challenge row stays hidden until start reveals it.
		optionChallenge.setVisible(false);
		challengeLeftRect.setVisible(false);
		challengeRightRect.setVisible(false);

		// story
		String storyStr = StringsConsts.getText("menuoption_text_story");
		optionStory = new MenuOption(texture, storyStr);
		attachChild(optionStory);

		// challenge
		float moveDistance = DeviceUtils.dip2Px(MOVE_DISTANCE_DP)
				+ optionStory.getHeight();
		// Every row except moai city drops by 3 dp plus the story option's height. For example, a
		// 60 px option and a 3 dp gap of 6 px give 66 px per step.
		challengeMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance, new ChallengeMoveYListener());
		challengeRectLeftMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);
		challengeRectRightMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);

		// shop
		shopMoveYModifier = new MoveByYModifier(MOVE_DURATION, moveDistance,
				new ShopMoveYListener());
		shopRectLeftMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);
		shopRectRightMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);

		// award
		awardMoveYModifier = new MoveByYModifier(MOVE_DURATION, moveDistance,
				new AwardMoveYListener());
		awardRectLeftMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);
		awardRectRightMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);

		// more game
		moreGameMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance, new MoreGameMoveYListener());
		moreGameRectLeftMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);
		moreGameRectRightMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);

		// moaicity
		moveDistance = optionStory.getHeight();
		// The moai city row drops by the option height alone, without the 3 dp gap added to the
		// other rows.
		moaiCityMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance, new MoaiCityMoveYListener());
		moaiCityRectLeftMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);
		moaiCityRectRightMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				moveDistance);

		// Computed once from sizes known at construction; later position changes do not update it.
		height = menuBarHead.getHeight() + optionStory.getHeight();

	}

	/**
	 * Must run before start, since the last animation step needs the scene stored here. Touch
	 * areas are removed first, so the options cannot be tapped until the drop animation has
	 * finished.
	 */
	public void init(Scene scene) {
		this.scene = scene;
		unregisterTouchArea(scene);

		float marginY = DeviceUtils.dip2Px(7);

		// story
		float storyCenterX = menuBarHead.getCenterX();
		// Story's centre sits half an option below the head's bottom edge, raised by 7 dp so the
		// option overlaps the head slightly.
		float storyCenterY = menuBarHead.getY() + menuBarHead.getHeight()
				+ optionStory.getHeight() / 2 - marginY;
		optionStory.setCenterPosition(storyCenterX, storyCenterY);

		// challenge
		optionChallenge.setPosition(optionStory);
		// Each later row starts one option height plus 3 dp below the row before it. When option
		// heights match, that is where the previous row comes to rest, so each row appears from
		// behind the one above and ends one step lower.
		float shopX = optionChallenge.getX();
		float shopY = optionChallenge.getY() + optionChallenge.getHeight()
				+ DeviceUtils.dip2Px(3);
		optionShop.setPosition(shopX, shopY);
		optionShop.setVisible(false);

		float awardX = optionShop.getX();
		float awardY = optionShop.getY() + optionShop.getHeight()
				+ DeviceUtils.dip2Px(3);
		optionAward.setPosition(awardX, awardY);
		optionAward.setVisible(false);

		float moreGameX = optionAward.getX();
		float moreGameY = optionAward.getY() + optionAward.getHeight()
				+ DeviceUtils.dip2Px(3);
		optionMoreGame.setPosition(moreGameX, moreGameY);
		optionMoreGame.setVisible(false);

		// Moai city is placed by its centre, 4 dp right of the more game centre, and its top is 3
		// dp below more game's bottom.
		float moaicityCenterX = optionMoreGame.getCenterX()
				+ DeviceUtils.dip2Px(4);
		float moaicityCenterY = optionMoreGame.getY()
				+ optionMoreGame.getHeight() + DeviceUtils.dip2Px(3)
				+ optionMoaiCity.getHalfHeight();
		optionMoaiCity.setCenterPosition(moaicityCenterX,
				moaicityCenterY);
		optionMoaiCity.setVisible(false);

		marginY = DeviceUtils.dip2Px(7);

		// Every row uses these two x offsets (29 dp and 98 dp from the challenge option's left
		// edge), so the bars line up in two columns.
		float leftRectX = optionChallenge.getX() + DeviceUtils.dip2Px(29);
		// Each bar's bottom edge ends 7 dp below its option's top, so the bar reaches up toward
		// the row above.
		float leftRectY = optionChallenge.getY()
				- challengeLeftRect.getHeight() + marginY;
		challengeLeftRect.setPosition(leftRectX, leftRectY);
		challengeLeftRect.setVisible(false);

		float rightRectX = optionChallenge.getX() + DeviceUtils.dip2Px(98);
		float rightRectY = optionChallenge.getY() + marginY
				- challengeRightRect.getHeight();

		challengeRightRect.setPosition(rightRectX, rightRectY);
		challengeRightRect.setVisible(false);

		leftRectY = optionShop.getY() + marginY - shopLeftRect.getHeight();
		shopLeftRect.setPosition(leftRectX, leftRectY);
		shopLeftRect.setVisible(false);

		rightRectY = optionShop.getY() + marginY - shopRightRect.getHeight();
		shopRightRect.setPosition(rightRectX, rightRectY);
		shopRightRect.setVisible(false);

		leftRectY = optionAward.getY() + marginY - awardLeftRect.getHeight();
		awardLeftRect.setPosition(leftRectX, leftRectY);
		awardLeftRect.setVisible(false);

		rightRectY = optionAward.getY() + marginY - awardRightRect.getHeight();
		awardRightRect.setPosition(rightRectX, rightRectY);
		awardRightRect.setVisible(false);

		leftRectY = optionMoreGame.getY() + marginY
				- moreGameLeftRect.getHeight();
		moreGameLeftRect.setPosition(leftRectX, leftRectY);
		moreGameLeftRect.setVisible(false);

		rightRectY = optionMoreGame.getY() + marginY
				- moreGameRightRect.getHeight();
		moreGameRightRect.setPosition(rightRectX, rightRectY);
		moreGameRightRect.setVisible(false);

		// For the taller moai city bars, in dp terms the top lands at the option's top −7 −32 +38
		// = 1 dp below it, and the bottom 32 dp lower.
		leftRectY = optionMoaiCity.getY() - marginY
				- moaiCityLeftRect.getHeight()
				+ DeviceUtils.dip2Px(38);
		moaiCityLeftRect.setPosition(leftRectX, leftRectY);
		moaiCityLeftRect.setVisible(false);

		rightRectY = optionMoaiCity.getY() - marginY
				- moaiCityRightRect.getHeight()
				+ DeviceUtils.dip2Px(38);
		moaiCityRightRect.setPosition(rightRectX, rightRectY);
		moaiCityRightRect.setVisible(false);
	}

	/**
	 * Delegates to each MenuOption; called only from MoaiCityMoveYListener once the whole drop has
	 * finished.
	 */
	private void registerTouchArea(Scene scene) {
		optionStory.registerTouchArea(scene);
		optionChallenge.registerTouchArea(scene);
		optionShop.registerTouchArea(scene);
		optionAward.registerTouchArea(scene);
		optionMoaiCity.registerTouchArea(scene);
		optionMoreGame.registerTouchArea(scene);

	}

	/**
	 * Removes all six options from the scene's touch areas; init calls it so a second init also
	 * starts with no tappable options.
	 */
	private void unregisterTouchArea(Scene scene) {
		scene.unregisterTouchArea(optionStory);
		scene.unregisterTouchArea(optionChallenge);
		scene.unregisterTouchArea(optionShop);
		scene.unregisterTouchArea(optionAward);
		scene.unregisterTouchArea(optionMoaiCity);
		scene.unregisterTouchArea(optionMoreGame);

	}

	private void createMoaiCityOption(TiledTextureRegion texture,
			float rectWidth, float rectHeight, float rectRed,
			float rectGreen, float rectBlue) {
	}

	/**
	 * Width comes from the head sprite alone; the options and bars are not measured.
	 */
	public float getWidth() {
		return menuBarHead.getWidth();
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Starts only the challenge row; every later row is started by the previous row's finish
	 * listener. Clearing and resetting first lets start replay the animation from the modifier's
	 * beginning. Each row keeps moving by a relative distance, so a second start without init
	 * begins from where the rows already are.
	 */
	public void start(MainScene.MenuBarAnimListener menuBarAnimListener) {
		this.menuBarAnimListener = menuBarAnimListener;

		optionChallenge.clearEntityModifiers();
		optionChallenge.setVisible(true);
		challengeMoveYModifier.reset();
		optionChallenge.registerEntityModifier(challengeMoveYModifier);

		challengeLeftRect.clearEntityModifiers();
		challengeLeftRect.setVisible(true);
		challengeRectLeftMoveYModifier.reset();
		challengeLeftRect.registerEntityModifier(challengeRectLeftMoveYModifier);

		challengeRightRect.clearEntityModifiers();
		challengeRightRect.setVisible(true);
		challengeRectRightMoveYModifier.reset();
		challengeRightRect.registerEntityModifier(challengeRectRightMoveYModifier);

	}

	/**
	 * Options are tested in a fixed order and the first one that reports a hit wins. Any event on
	 * a hit option returns true so it is consumed, but a message is sent only on ACTION_UP, so
	 * pressing and dragging away does not navigate. When no option matches it returns false.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea) {
		boolean isAreaTouched = false;
		int action = pSceneTouchEvent.getAction();
		if (optionStory.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
			// story
			if (action == TouchEvent.ACTION_UP) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
			}
			return true;
		} else if (optionChallenge.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
			// challenge
			if (action == TouchEvent.ACTION_UP) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_CHALLENGE);
			}
			return true;
		} else if (optionShop.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
			// shop
			if (action == TouchEvent.ACTION_UP) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_STORE);
			}
			return true;
		} else if (optionAward.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
			// award
			if (action == TouchEvent.ACTION_UP) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_AWARD);
			}
			return true;
		} else if (optionMoaiCity.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
			// moaicity
			if (action == TouchEvent.ACTION_UP) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_MOAICITY);
			}
			return true;
		} else if (optionMoreGame.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
			// more game
			if (action == TouchEvent.ACTION_UP) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_MOREGAME);
			}
			return true;
		}
		return isAreaTouched;
	}

	/**
	 * Fires when the challenge option's drop ends, and reveals and starts the shop row.
	 */
	private class ChallengeMoveYListener implements
			IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Clearing and resetting before registering keeps a replayed animation from stacking a
			// second modifier on the same entity.
			optionShop.clearEntityModifiers();
			optionShop.setVisible(true);
			shopMoveYModifier.reset();
			optionShop.registerEntityModifier(shopMoveYModifier);

			shopLeftRect.clearEntityModifiers();
			shopLeftRect.setVisible(true);
			shopRectLeftMoveYModifier.reset();
			shopLeftRect.registerEntityModifier(shopRectLeftMoveYModifier);

			shopRightRect.clearEntityModifiers();
			shopRightRect.setVisible(true);
			shopRectRightMoveYModifier.reset();
			shopRightRect.registerEntityModifier(shopRectRightMoveYModifier);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}

	/**
	 * Fires when the shop option's drop ends, and reveals and starts the award row.
	 */
	private class ShopMoveYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			optionAward.clearEntityModifiers();
			optionAward.setVisible(true);
			awardMoveYModifier.reset();
			optionAward.registerEntityModifier(awardMoveYModifier);

			awardLeftRect.clearEntityModifiers();
			awardLeftRect.setVisible(true);
			awardRectLeftMoveYModifier.reset();
			awardLeftRect.registerEntityModifier(awardRectLeftMoveYModifier);

			awardRightRect.clearEntityModifiers();
			awardRightRect.setVisible(true);
			awardRectRightMoveYModifier.reset();
			awardRightRect.registerEntityModifier(awardRectRightMoveYModifier);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}

	/**
	 * Fires when the award option's drop ends, and reveals and starts the more game row.
	 */
	private class AwardMoveYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			MenuBar.this.optionMoreGame.clearEntityModifiers();
			MenuBar.this.optionMoreGame.setVisible(true);
			MenuBar.this.moreGameMoveYModifier.reset();
			MenuBar.this.optionMoreGame.registerEntityModifier(MenuBar.this.moreGameMoveYModifier);

			MenuBar.this.moreGameLeftRect.clearEntityModifiers();
			MenuBar.this.moreGameLeftRect.setVisible(true);
			MenuBar.this.moreGameRectLeftMoveYModifier.reset();
			MenuBar.this.moreGameLeftRect.registerEntityModifier(MenuBar.this.moreGameRectLeftMoveYModifier);

			MenuBar.this.moreGameRightRect.clearEntityModifiers();
			MenuBar.this.moreGameRightRect.setVisible(true);
			MenuBar.this.moreGameRectRightMoveYModifier.reset();
			MenuBar.this.moreGameRightRect.registerEntityModifier(MenuBar.this.moreGameRectRightMoveYModifier);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}

	/**
	 * Fires when the more game option's drop ends, and reveals and starts the last row, moai city.
	 */
	private class MoreGameMoveYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			MenuBar.this.optionMoaiCity.clearEntityModifiers();
			MenuBar.this.optionMoaiCity.setVisible(true);
			MenuBar.this.moaiCityMoveYModifier.reset();
			MenuBar.this.optionMoaiCity.registerEntityModifier(MenuBar.this.moaiCityMoveYModifier);

			MenuBar.this.moaiCityLeftRect.clearEntityModifiers();
			MenuBar.this.moaiCityLeftRect.setVisible(true);
			MenuBar.this.moaiCityRectLeftMoveYModifier.reset();
			MenuBar.this.moaiCityLeftRect.registerEntityModifier(MenuBar.this.moaiCityRectLeftMoveYModifier);

			MenuBar.this.moaiCityRightRect.clearEntityModifiers();
			MenuBar.this.moaiCityRightRect.setVisible(true);
			MenuBar.this.moaiCityRectRightMoveYModifier.reset();
			MenuBar.this.moaiCityRightRect.registerEntityModifier(MenuBar.this.moaiCityRectRightMoveYModifier);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}

	/**
	 * Ends the cascade. Touch areas come back only here, so the options cannot be tapped while
	 * rows are still dropping.
	 */
	private class MoaiCityMoveYListener implements
			IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Only reached after start has stored menuBarAnimListener; if init never ran, neither
			// touch registration nor the notification happens.
			if (scene != null) {
				registerTouchArea(MenuBar.this.scene);
				menuBarAnimListener.notifyAnimEnd();
			}
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}

}
