/*
 * Runs a timed mini game in which the player taps left and right arrow buttons to score points on
 * a dough. The constructor builds every sprite once and attaches each to one of five stacked
 * layers. init(info) positions them for a level. countDownStart() installs the touch listener and
 * starts the countdown, whose finish calls play() to register the buttons, start the clock and
 * install GameOverHandler. Each tap adds one point, moves the dough and animates the matching
 * hand, and alternating buttons within 700 ms builds a combo. On clock timeout the handler shows
 * the result scene and messages the game handler, and recycle() clears per-run state for reuse.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.ComboEntity;
import com.selrelin.sweetyheaven.entity.CountDown;
import com.selrelin.sweetyheaven.entity.SmallGameWallEntity;
import com.selrelin.sweetyheaven.intf.CountDownIntf;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.ClockSprite;
import com.selrelin.sweetyheaven.sprite.DoughSprite;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Acts as its own scene key listener, so onSceneKeyEvent can route the two handled key codes to
 * the game handler.
 */
public class DoughGameScene extends BaseGameScene implements Scene.IOnSceneKeyListener {
	/**
	 * 层级顺序约定。
	 */
	private static int LAYOUT_COUNT = 0;
	/**
	 * 背景
	 */
	private static int LAYOUT_BG = LAYOUT_COUNT++;
	/**
	 * 面团
	 */
	private static int LAYOUT_DOUGH = LAYOUT_COUNT++;
	/**
	 * 手
	 */
	private static int LAYOUT_HAND = LAYOUT_COUNT++;
	/**
	 * 按钮
	 */
	private static int LAYOUT_BUTTON = LAYOUT_COUNT++;
	/**
	 * 游戏状态，包括分数盘，连击和倒计时，暂停按钮。
	 */
	private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;

	/**
	 * 游戏状态
	 * 0：游戏中
	 * 1: 游戏结束
	 */
	private int sceneState = 0;

	/**
	 * handler
	 */
	private final SweetyHeavenGame.GameHandler handler;
	private final Camera camera;

	/** 小游戏背景 */
	private final SmallGameWallEntity bg;
	/** 按钮 */
	private final BaseButton leftBtn;
	private final BaseButton rightBtn;

	/** 时间 */
	private final ClockSprite clock;
	/** 游戏结束场景 */
	private final GameResultScene gameResultScene;
	/** 暂停场景 */
	private final PauseScene pauseScene;
	/** 帮助场景 */
	private final HelpGameScene helpScene;

	/** 面团 */
	private final DoughSprite dough;
	/** 左手 */
	private final MoaibotSprite leftHand;
	/** 右手 */
	private final MoaibotSprite rightHand;

	/** 移动左手的动作 */
	private final MoveByYModifier moveLeftHandToYModifier;
	/** 左手移动回去 */
	private final MoveByYModifier moveLeftHandBackYModifier;
	/** 移动右手 */
	private final MoveByYModifier moveRightHandToYModifier;
	/** 右手移动回去 */
	private final MoveByYModifier moveRightHandBackYModifier;

	/** 分数版 */
	private final Scoreboard scoreBoard;

	/**
	 * Size of the reusable combo pool; at most this many combo animations can show at once.
	 */
	private static final int COMBO_LEN = 20;
	/** 连击精灵 */
	private final ComboEntity[] combos;

	/** 连击位置 */
	private float initComboX;
	/**
	 * Both coordinates are reassigned for every pooled combo in the constructor, so they end up
	 * holding the values computed from the last one.
	 */
	private float initComboY;

	/** 暂停按钮 */
	private final MoaibotSprite pauseBtn;

	/** 倒计时 */
	private final CountDown countDown;

	/** 右侧面团被点击效果 */
	private final MoaibotSprite doughEffectRight;
	/** 左侧面团被点击效果 */
	private final MoaibotSprite doughEffectLeft;

	/** 倒计时监听器 */
	private final CountDownListener countDownListener;

	/** 当前分数 */
	private int currentScore;
	/** 关卡信息 */
	private BaseLevelInfo levelInfo;

	/** 左侧手是否移动 */
	private boolean isLeftMoving;
	/** 右侧手是否移动 */
	private boolean isRightMoving;

	/** 前一次的压的按钮 */
	private BaseButton previousBtn;
	/**
	 * Time in milliseconds of the last press that started or extended a combo, compared against
	 * PRESS_DURATION.
	 */
	private long pressTime;
	/**
	 * Combo window in milliseconds, compared against the System.currentTimeMillis() difference.
	 */
	private static final float PRESS_DURATION = 700;

	/** 连击数 */
	private int comboCount;

	/**
	 * A white tint of 1, 1, 1 leaves the effect texture untinted, marking the side that was just
	 * pressed.
	 */
	private static final float COLOR_WHITE_RED = 1f;
	private static final float COLOR_WHITE_GREEN = 1f;
	private static final float COLOR_WHITE_BLUE = 1f;

	/**
	 * Tint for the side that was not pressed; both effects start with it.
	 */
	private static final float COLOR_GRAY_RED = 172f / 255;
	private static final float COLOR_GRAY_GREEN = 161f / 255;
	private static final float COLOR_GRAY_BLUE = 139f / 255;

	private final GameOverHandler gameOverHandler;

	public DoughGameScene(final Camera ca, SweetyHeavenGame.GameHandler handler, Engine mEngine) {
		// The static layer fields are initialised in declaration order, so BG through GAMEINFO get
		// indices 0 to 4 and LAYOUT_COUNT ends at 5. That count goes to the base constructor, and
		// getChild(index) picks each layer.
		super(LAYOUT_COUNT);

		this.camera = ca;
		this.handler = handler;
		final float width = ca.getWidth();
		// bg
		final int cols = (int) (width / GameTexturePool.smallGameBg.getTileWidth() + 1);
		// The column count truncates width / tileWidth + 1, so the tiles span the whole width: a
		// 480-wide camera with 100-wide tiles gives 5.8, cast to 5 columns.
		final int rows = 2;
		final float WALL_HEIGHT1 = DeviceUtils.dip2Px(5);
		final float WALL_HEIGHT2 = DeviceUtils.dip2Px(187.0f);
		final float WALL_HEIGHT3 = DeviceUtils.dip2Px(22);
		final Rectangle rect1 = new Rectangle(0, 0, width, WALL_HEIGHT1);
		rect1.setColor(0.50980395f, 0.47843137f, 0.40784314f);
		final Rectangle rect2 = new Rectangle(0, 0, width, WALL_HEIGHT2);
		rect2.setColor(0.6666667f, 0.6313726f, 0.5411765f);
		final Rectangle rect3 = new Rectangle(0, 0, width, WALL_HEIGHT3);
		rect3.setColor(0.50980395f, 0.47843137f, 0.40784314f);
		bg = new SmallGameWallEntity(cols, rows, new Rectangle[] { rect1, rect2, rect3 }, 2);

		getChild(LAYOUT_BG).attachChild(bg);

		// buttons
		leftBtn = new BaseButton(GameTexturePool.btnLeft.clone());
		getChild(LAYOUT_BUTTON).attachChild(leftBtn);
		rightBtn = new BaseButton(GameTexturePool.btnRight.clone());
		getChild(LAYOUT_BUTTON).attachChild(rightBtn);

		// clock
		clock = new ClockSprite();
		getChild(LAYOUT_GAMEINFO).attachChild(clock);

		// gameover
		gameResultScene = new GameResultScene();
		pauseScene = new PauseScene(this.handler);

		// help scene
		helpScene = new HelpGameScene();

		// dough
		dough = new DoughSprite();
		getChild(LAYOUT_DOUGH).attachChild(dough);

		// hands
		leftHand = new MoaibotSprite(GameTexturePool.doughHand.clone());
		// Each hand clones the shared region because initDoughHand flips only the right hand's
		// region; a shared region would flip both.
		rightHand = new MoaibotSprite(GameTexturePool.doughHand.clone());

		getChild(LAYOUT_HAND).attachChild(leftHand);
		getChild(LAYOUT_HAND).attachChild(rightHand);

		// hands action
		final float duration = 0.2f;
		final float moveDistance = DeviceUtils.dip2Px(40); // 左右手移动的距离
		// Each hand rises by moveDistance, and its finish listener registers the matching back
		// modifier. The left return takes 0.1 s, while the right return uses the 0.2 s duration.
		moveLeftHandToYModifier = new MoveByYModifier(duration, -moveDistance, new MoveLeftHandToYListener());
		moveLeftHandBackYModifier = new MoveByYModifier(0.1f, moveDistance, new MoveLeftHandBackYListener());
		moveRightHandToYModifier = new MoveByYModifier(duration, -moveDistance, new MoveRightHandToYListener());
		moveRightHandBackYModifier = new MoveByYModifier(duration, moveDistance, new MoveRightHandBackYListener());

		// score board
		scoreBoard = new Scoreboard(GameTexturePool.FONT_GAME);
		getChild(LAYOUT_GAMEINFO).attachChild(scoreBoard);

		// combo
		final float cameraHeight = ca.getHeight();
		combos = new ComboEntity[COMBO_LEN];

		// All pooled combos sit at the centre; findFreeCombo hands out whichever is free, so
		// several combo animations can overlap.
		for (int i = 0; i < COMBO_LEN; i++) {
			final ComboEntity combo = new ComboEntity();
			combos[i] = combo;
			initComboX = (width - combo.getWidth()) / 2;
			// This centres the combo vertically. For example, camera height 800 and combo height
			// 100 give y = 350.
			initComboY = (cameraHeight - combo.getHeight()) / 2;
			combo.setPosition(initComboX, initComboY);

			getChild(LAYOUT_GAMEINFO).attachChild(combo);
		}

		pauseBtn = new MoaibotSprite(GameTexturePool.btnPause.clone());
		getChild(LAYOUT_GAMEINFO).attachChild(pauseBtn);

		// countdown
		countDown = new CountDown(ca);
		getChild(LAYOUT_GAMEINFO).attachChild(countDown);

		// capony
		CanopyEntity capony = new CanopyEntity(ca);
		getChild(LAYOUT_GAMEINFO).attachChild(capony);

		// dough effect
		doughEffectRight = new MoaibotSprite(GameTexturePool.doughEffect.clone());
		// Each effect has its own cloned region so one can be mirrored for the left side without
		// flipping the other.
		doughEffectRight.getTextureRegion().setFlippedHorizontal(false);
		doughEffectLeft = new MoaibotSprite(GameTexturePool.doughEffect.clone());
		doughEffectLeft.getTextureRegion().setFlippedHorizontal(true);

		getChild(LAYOUT_GAMEINFO).attachChild(doughEffectLeft);
		getChild(LAYOUT_GAMEINFO).attachChild(doughEffectRight);

		// Both effects start gray, and the touch listener then whitens the pressed side and grays
		// the other.
		doughEffectLeft.setColor(COLOR_GRAY_RED, COLOR_GRAY_GREEN, COLOR_GRAY_BLUE);
		doughEffectRight.setColor(COLOR_GRAY_RED, COLOR_GRAY_GREEN, COLOR_GRAY_BLUE);
		
		// listener
		countDownListener = new CountDownListener();

		gameOverHandler = new GameOverHandler();

		// With binding on, the MOVE and UP events of a touch go to the area that received its
		// DOWN, so processPauseBtn still sees the UP that restores the button's scale.
		setTouchAreaBindingEnabled(true);
		setOnSceneKeyListener(this);
	}

	@Override
	public void onAttached() {
		super.onAttached();
		// Ads are hidden whenever this scene is attached; GameOverHandler later asks for a result
		// ad through the handler.
		AdManager.hide();
	}

	@Override
	public void init(BaseLevelInfo info) {

		setBackgroundEnabled(false);

		levelInfo = info;

		// The order of these calls matters. initClock reads the pause button position set by
		// initBtn, initDoughHand reads the button centres, and initDoughEffect reads the dough
		// position set by initDough.
		initBtn();

		initClock(info);
		// dough hand
		initDoughHand();

		// init dough
		initDough();

		// init dough effect
		initDoughEffect();

		initScoreboard(camera, info);

		// init combo
		initCombo();

		pauseScene.init(camera, false);
		gameResultScene.init(camera, handler, info);
		helpScene.init(camera, handler, info);
		helpScene.setParent(this);
	}

	@Override
	public void countDownStart() {
		// The listener is installed now, but the buttons become touch areas only in play(), after
		// the countdown ends, so taps during the countdown reach no button.
		setOnAreaTouchListener(new AreaTouchListener());
		countDown.start(countDownListener);
	}

	/**
	 * 初始化时间
	 * 
	 * @param info
	 */
	private void initClock(BaseLevelInfo info) {
		// Places the clock just left of the pause button with its bottom edge on the wall height.
		float clockX = pauseBtn.getX() - clock.getWidth();
		float clockY = bg.getWallHeight() - clock.getHeight();
		clock.setPosition(clockX, clockY);
		clock.setTimeout(info.getGameTime());
	}

	@Override
	public void recycle() {
		// Returns to the playing state and removes child scenes, touch areas, modifiers and update
		// handlers, so the next init and countDownStart begin clean. Score and combo count are
		// reset by init instead.
		sceneState = 0;
		gameResultScene.recycle();
		helpScene.recycle();
		clearChildScene();
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();
	}

	/**
	 * 初始化左右箭头键按钮。
	 */
	private void initBtn() {
		final float margin_y = DeviceUtils.dip2Px(20);
		float margin_center_x = DeviceUtils.dip2Px(30);

		// Puts the buttons on either side of the centre with a 30 dip gap, both 20 dip above the
		// bottom. With centre 240, gap 30 px and width 100, left x is 110 and right x is 270.
		float x = camera.getCenterX() - margin_center_x - leftBtn.getWidth();
		float y = camera.getHeight() - leftBtn.getHeight() - margin_y;
		leftBtn.setPosition(x, y);

		x = camera.getCenterX() + margin_center_x;
		rightBtn.setPosition(x, y);

		// 暂停按钮
		float pauseBtnx = DeviceUtils.dip2Px(5);
		// Puts the pause button 5 dip from the right edge. The next y expression reduces to
		// wallHeight - pauseHeight, so its bottom lines up with the clock's bottom on the wall
		// height.
		x = camera.getWidth() - pauseBtn.getWidth() - pauseBtnx;
		y = -DeviceUtils.dip2Px(0);
		y = bg.getWallHeight() - clock.getHeight()
				+ ((clock.getHeight() - pauseBtn.getHeight()));

		pauseBtn.setPosition(x, y);
	}

	/**
	 * 初始化双手初始位置：在左右按钮的正中间，高度分别为屏幕的 0.8625 和 0.9116
	 */
	private void initDoughHand() {
		float x = leftBtn.getCenterX();
		// For an 800-high camera, the left hand is centred at y 690 and the right at about 729.3.
		// Both are centred horizontally on their buttons.
		float y = camera.getHeight() * 0.8625f;
		leftHand.setCenterPosition(x, y);

		x = rightBtn.getCenterX();
		y = camera.getHeight() * 0.9116f;
		rightHand.setCenterPosition(x, y);

		// Mirrors the right hand so the two hands face each other; this relies on the clone made
		// in the constructor.
		rightHand.getTextureRegion().setFlippedHorizontal(true);
	}

	/**
	 * 初始化面团
	 */
	private void initDough() {
		float centerX = (camera.getWidth() - dough.getWidthScaled()) / 2;
		float centerY = bg.getWallHeight();

		// 面团中心位置
		centerX = camera.getCenterX();
		// Centres the dough on the screen, shifted 30 dip down.
		centerY = camera.getCenterY() + DeviceUtils.dip2Px(30);
		dough.setCenterPosition(centerX, centerY);
		SelrelinGdx.log.d("log", "dough width:%1$s,scaleWidth:%2$s,x:%3$s",
				dough.getWidth(), dough.getWidthScaled(), dough.getScaleX());
	}

	/**
	 * 初始化面团的效果
	 */
	private void initDoughEffect() {
		// Right effect x is dough x divided by scale, plus the scaled width. For x 100, scale 2
		// and scaled width 200, that gives 50 + 200 = 250. Its top sits on the camera's vertical
		// centre.
		float centerX = dough.getX() / dough.getScaleX() + dough.getWidthScaled();
		float centerY = camera.getCenterY();
		SelrelinGdx.log.d("log", "right effectX:%1$s,doughX:%2$s", centerX,
				dough.getX());

		doughEffectRight.setPosition(centerX, centerY);

		// Left effect ends where the unscaled x begins: with the same numbers and an 80-wide
		// effect, 50 - 80 = -30.
		centerX = dough.getX() / dough.getScaleX() - doughEffectLeft.getWidth();
		centerY = camera.getCenterY();
		SelrelinGdx.log.d("log", "left effectX:%1$s", centerX);

		doughEffectLeft.setPosition(centerX, centerY);

	}

	private void initScoreboard(Camera camera, BaseLevelInfo info) {
		// Each init starts the score at zero and shows it at once, so a reused scene never
		// displays the previous run's total.
		currentScore = 0;
		scoreBoard.init(info, info.getTargetMoney());
		SelrelinGdx.log.d("log", "scoreboard width:%1$s", scoreBoard.getWidth());
		float x = DeviceUtils.dip2Px(12);
		float y = DeviceUtils.dip2Px(20);
		scoreBoard.setPosition(x, y);
		scoreBoard.show(currentScore);
	}

	private void initCombo() {
		comboCount = 0;
	}

	@Override
	public void play() {
		// Registers the three touchable sprites and the per-frame game-over check; this runs only
		// after the countdown finishes.
		registerTouchArea(leftBtn);
		registerTouchArea(rightBtn);
		registerTouchArea(pauseBtn);
		clock.start();
		registerUpdateHandler(gameOverHandler);
	}

	public void showPauseScene() {
		pauseScene.setParent(this);
	}

	public int getSceneState() {
		return sceneState;
	}

	/**
	 * Linear scan of the pool for the first free entity. It returns null when all 20 are busy, and
	 * callers then skip showing that combo.
	 */
	private ComboEntity findFreeCombo() {
		for (int i = 0; i < COMBO_LEN; i++) {
			if (combos[i].isFree()) {
				return combos[i];
			}
		}

		SelrelinGdx.log.d("log", "not found free combo");
		return null;
	}

	/**
	 * 胜利了
	 * 
	 * @param info
	 */
	public void win(BaseLevelInfo info) {
		// Sets the score to the level's target amount before passing it to the result scene.
		currentScore = info.getTargetMoney();
		gameResultScene.setResult(this, currentScore);
	}

	private class CountDownListener implements CountDownIntf {
		@Override
		public void onCountDownFinish() {
			// The countdown's end is the only path shown that starts play.
			play();
		}
	}

	private class AreaTouchListener implements IOnAreaTouchListener {
		@Override
		public boolean onAreaTouched(final TouchEvent pTouchEvent,
				final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			// Returns true for the pause and arrow buttons and false for any other registered
			// area.
			boolean result = true;
			final int action = pTouchEvent.getAction();
			if (pauseBtn == pTouchArea) {
				// 游戏暂停
				processPauseBtn(action);
			} else {
				// The pressed side's effect becomes white and the other gray, so only the last
				// pressed side stands out.
				if (pTouchArea == leftBtn) {
					doughEffectLeft
							.setColor(COLOR_WHITE_RED, COLOR_WHITE_GREEN, COLOR_WHITE_BLUE);
					doughEffectRight.setColor(COLOR_GRAY_RED, COLOR_GRAY_GREEN,
							COLOR_GRAY_BLUE);
					processLeftBtn(action, pTouchAreaLocalX, pTouchAreaLocalY);
				} else if (pTouchArea == rightBtn) {
					doughEffectRight
							.setColor(COLOR_WHITE_RED, COLOR_WHITE_GREEN, COLOR_WHITE_BLUE);
					doughEffectLeft.setColor(COLOR_GRAY_RED, COLOR_GRAY_GREEN,
							COLOR_GRAY_BLUE);
					processRightBtn(action, pTouchAreaLocalX, pTouchAreaLocalY);
				} else {
					result = false;
				}
			}

			return result;
		}

		/**
		 * 处理暂停按钮
		 * 
		 * @param action
		 */
		private void processPauseBtn(int action) {
			switch (action) {

				case TouchEvent.ACTION_DOWN:
					pauseBtn.setScale(1.2f);
					break;
				case TouchEvent.ACTION_UP:
					pauseBtn.setScale(1);
					// 游戏暂停
					showPauseScene();
					SoundManager.getInstance().stopMusic();
					break;
			}
		}

		/**
		 * 处理左箭头键
		 */
		private void processLeftBtn(final int action, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			// Only ACTION_DOWN scores; moves and releases on the arrow are ignored.
			if (action == TouchEvent.ACTION_DOWN) {

				// 加分
				currentScore += 1;

				scoreBoard.show(currentScore);

				dough.move();

				// hand move
				if (!isLeftMoving) {
					isLeftMoving = true;
					moveLeftHandToYModifier.reset();
					leftHand.registerEntityModifier(moveLeftHandToYModifier);
				}

				// On the first press of a run, previousBtn is empty, so this press only records
				// the time and side and does not count a combo.
				if (previousBtn == null) {
					pressTime = System.currentTimeMillis();
					previousBtn = leftBtn;
				}
				// A combo counts only when the buttons alternate. With right at 0 ms and left at
				// 500 ms, 500 < 700 makes comboCount 1, and pressTime becomes 500. Pressing the
				// same side twice changes nothing.
				if (previousBtn == rightBtn) {
					if (System.currentTimeMillis() - pressTime < PRESS_DURATION) {
						// in time
						pressTime = System.currentTimeMillis();
						previousBtn = leftBtn;

						comboCount++;
						ComboEntity combo = findFreeCombo();
						if (combo != null) {
							combo.setPosition(initComboX, initComboY);
							combo.showCombo(comboCount);
						}
					} else {
						// A late alternate press resets the count and restarts the timer but keeps
						// previousBtn. After a late right press at 1300 ms, a right press at 1500
						// ms still compares against left: 200 < 700 gives combo 1.
						pressTime = System.currentTimeMillis();
						comboCount = 0;
					}
				}
			}

		}

		/**
		 * 处理右箭头键
		 */
		private void processRightBtn(final int action, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			// Mirror of processLeftBtn with the roles of the two buttons and hands swapped.
			if (action == TouchEvent.ACTION_DOWN) {

				// 加分
				currentScore += 1;

				scoreBoard.show(currentScore);

				dough.move();

				// hand move
				if (!isRightMoving) {
					isRightMoving = true;
					moveRightHandToYModifier.reset();
					rightHand.registerEntityModifier(moveRightHandToYModifier);
				}
				if (previousBtn == null) {
					pressTime = System.currentTimeMillis();
					previousBtn = rightBtn;
				}
				// Same alternation rule as on the left: the previous press must have been the left
				// button within PRESS_DURATION.
				if (previousBtn == leftBtn) {
					if (System.currentTimeMillis() - pressTime < PRESS_DURATION) {
						// in time
						previousBtn = rightBtn;

						pressTime = System.currentTimeMillis();

						comboCount++;
						ComboEntity combo = findFreeCombo();
						if (combo != null) {
							combo.setPosition(initComboX, initComboY);
							combo.showCombo(comboCount);
						}
					} else {
						pressTime = System.currentTimeMillis();
						comboCount = 0;
					}
				}
			}

		}
	}

	/**
	 * 移动左手
	 * 
	 */

	private class MoveLeftHandToYListener implements IEntityModifier.IEntityModifierListener {

		/**
		 * Chains the return move after the rise by resetting the shared back modifier and
		 * registering it on the same hand.
		 */
		public void onModifierFinished(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			moveLeftHandBackYModifier.reset();
			pItem.registerEntityModifier(moveLeftHandBackYModifier);
		}

		public void onModifierStarted(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
		}
	}

	/**
	 * 移动右手
	 * 
	 */
	private class MoveRightHandToYListener implements IEntityModifier.IEntityModifierListener {

		/**
		 * Same chaining for the right hand, using its own back modifier.
		 */
		public void onModifierFinished(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			moveRightHandBackYModifier.reset();
			pItem.registerEntityModifier(moveRightHandBackYModifier);
		}

		public void onModifierStarted(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
		}
	}

	/**
	 * 左手移动回去
	 * 
	 */
	private class MoveLeftHandBackYListener implements IEntityModifier.IEntityModifierListener {

		public void onModifierFinished(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			// Re-enables the left hand's animation for the next left press.
			isLeftMoving = false;
		}

		public void onModifierStarted(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
		}
	}

	/**
	 * 右手移动回去
	 * 
	 */
	private class MoveRightHandBackYListener implements IEntityModifier.IEntityModifierListener {

		public void onModifierFinished(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			// Re-enables the right hand's animation for the next right press.
			isRightMoving = false;
		}

		public void onModifierStarted(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
		}
	}

	private class GameOverHandler implements IUpdateHandler {

		public void onUpdate(float pSecondsElapsed) {
			// Polled every frame once play() registers it; nothing happens until the clock reports
			// timeout.
			if (clock.isTimeout()) {
				clock.clear();
				clock.stop();
				// Unregistering inside the timeout branch makes the result, state change and ad
				// message happen once per run.
				unregisterUpdateHandler(this);

				gameResultScene.setResult(DoughGameScene.this, currentScore);
				sceneState = 1;
				float[] xy = gameResultScene.getBtnBottomXY();
				// Stores the result button's bottom y as the board y plus the button's y offset,
				// so the handler can read it after the message.
				Message.putData("gameresultBtnY", gameResultScene.getBoardY() + xy[1]);
				handler.sendMessage(SweetyConsts.MSG_GAMERESULT_AD_SHOW);
			}
		}

		public void reset() {
		}
	}

	public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {
		boolean handled = true;

		int keyCode = keyEvent.getKeyCode();
		// Key events that are not downs fall through and are reported as handled; only key-downs
		// of other codes return false.
		if (keyEvent.isActionDown()) {
			switch (keyCode) {
				case 4:
				case 244:
					handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
					break;
				default:
					handled = false;
					break;
			}
		}

		return handled;
	}
}
