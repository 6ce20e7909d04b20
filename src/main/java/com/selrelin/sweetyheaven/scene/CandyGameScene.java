/*
 * Runs a catch game in which the player tilts the device to move a stick under falling cotton
 * candy and octopus sprites. The constructor builds the background, clock bars, stick, a shared
 * pool of ten falling sprites and the score display. init prepares a level; countDownStart runs
 * the countdown, whose listener calls play to start the clock and register four per-frame handlers
 * for spawning, collision, game over and tilt input. A catch raises the score and hits bounce
 * octopi away. When the clock times out, the score goes to the result scene and the game handler
 * is messaged.
 */
package com.selrelin.sweetyheaven.scene;

import com.badlogic.gdx.Gdx;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.CountDown;
import com.selrelin.sweetyheaven.entity.SmallGameWallEntity;
import com.selrelin.sweetyheaven.intf.CottonCandyIntf;
import com.selrelin.sweetyheaven.intf.CountDownIntf;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.ClockSprite;
import com.selrelin.sweetyheaven.sprite.CottonCandySprite;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.StickControlSprite;
import com.selrelin.sweetyheaven.sprite.TakoSprite;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.key.KeyEvent;

public class CandyGameScene extends BaseGameScene implements Scene.IOnSceneKeyListener {

	/**
	 * Pool slots 0 to 4 hold cotton candy and slots 5 to 9 hold octopi, in the order the
	 * constructor fills them.
	 */
	private static final int COUNT_COTTON_CANDY = 5;
	private static final int COUNT_TAKO = 5;
	private static final int COUNT_TOTAL = COUNT_COTTON_CANDY + COUNT_TAKO;

	private static final int COTTON_CANDY_INITX = -100;
	private static final int COTTON_CANDY_INITY = 0;

	/**
	 * Static initializers run in declaration order, so each layer index takes the current count
	 * before it grows: BG 0, HAND 1, GAMEITEM 2, GAMEINFO 3, leaving the count at 4 for the super
	 * constructor.
	 */
	private static int LAYOUT_COUNT = 0;
	private static int LAYOUT_BG = LAYOUT_COUNT++;
	private static int LAYOUT_HAND = LAYOUT_COUNT++;
	private static int LAYOUT_GAMEITEM = LAYOUT_COUNT++;
	private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;

	private final CottonCandyIntf[] cottonCandies = new CottonCandyIntf[COUNT_TOTAL];

	/**
	 * Indexed by (int)(Math.random() * 2), which is 0 or 1, so each spawn gets an even chance of
	 * being mirrored.
	 */
	private static final boolean[] FLIPS = { true, false };

	private final Camera camera;
	/**
	 * Rises with currentScore on each counted catch, but win sets currentScore alone; this count
	 * is what the game-over handler reports as the award.
	 */
	private int candyCottonCount;
	private int currentScore;

	private final SweetyHeavenGame.GameHandler handler;

	private final SmallGameWallEntity bg;

	private final Rectangle clockRect1;
	private final Rectangle clockRect2;
	private final StickControlSprite stickControl;
	private final ClockSprite clock;
	private final Scoreboard scoreBoard;
	private final CountDown countDown;

	private final CountDownListener countDownListener;
	private final CandyFallHandler candyFallHandler;
	private final CollisionHandler collisionHandler;
	private final GameOverHandler gameOverHandler;
	private final AccelerometerHandler accelerometerHandler;

	private final GameResultScene gameResultScene;
	private final HelpGameScene helpScene;

	public CandyGameScene(Camera camera, SweetyHeavenGame.GameHandler handler, Engine engine) {
		super(LAYOUT_COUNT);
		this.camera = camera;
		this.handler = handler;

		final float width = camera.getWidth();
		// One extra tile covers the remainder: a width of 480 with a tile width of 100 gives 4.8 +
		// 1 = 5.8, truncated to 5 columns.
		final int colCount = (int) (width / GameTexturePool.smallGameBg.getTileWidth() + 1);
		SelrelinGdx.log.d("log", "candy colCount:%1$s,width:%2$s,tildWidth:%3$s", colCount, width,
				GameTexturePool.smallGameBg.getTileWidth());
		final int rowCount = 3;

		final float rect1X = 0;
		final float rect1Y = 0;
		final float rect1Height = DeviceUtils.dip2Px(100);

		final float rect2X = 0;
		final float rect2Y = 0;
		final float rect2Height = DeviceUtils.dip2Px(10);

		final float rect3X = 0;
		final float rect3Y = 0;
		final float rect3Height = DeviceUtils.dip2Px(38);

		Rectangle rect1 = new Rectangle(rect1X, rect1Y, width, rect1Height);
		rect1.setColor(0.55686275f, 0.38039216f, 0.29019610f);

		Rectangle rect2 = new Rectangle(rect2X, rect2Y, width, rect2Height);
		rect2.setColor(0.77647060f, 0.58039220f, 0.49019610f);

		Rectangle rect3 = new Rectangle(rect3X, rect3Y, width, rect3Height);
		rect3.setColor(0.30980393f, 0.18823530f, 0.13333334f);

		final Rectangle[] rects = new Rectangle[] { rect1, rect2, rect3 };

		bg = new SmallGameWallEntity(colCount, rowCount, rects, 1);
		getChild(LAYOUT_BG).attachChild(bg);

		// Both clock bars start at the origin; initClock moves them once the camera width is known
		// for the level.
		final float clockRect1Width = DeviceUtils.dip2Px(230);
		final float clockRect1Height = DeviceUtils.dip2Px(10);
		clockRect1 = new Rectangle(0, 0, clockRect1Width, clockRect1Height);
		clockRect1.setColor(0.55686275f, 0.38039216f, 0.29019610f);
		getChild(LAYOUT_BG).attachChild(clockRect1);

		final float clockRect2Width = DeviceUtils.dip2Px(230);
		final float clockRect2Height = DeviceUtils.dip2Px(5);
		clockRect2 = new Rectangle(0, 0, clockRect2Width, clockRect2Height);
		clockRect2.setColor(0.30980393f, 0.18823530f, 0.13333334f);
		getChild(LAYOUT_BG).attachChild(clockRect2);

		stickControl = new StickControlSprite(camera);
		// The stick and the falling sprites are attached straight to the scene after the four
		// layer entities, so they come later in the child order.
		this.attachChild(stickControl);

		int i;
		// The same counter fills both halves of the array, the octopus loop offsetting by
		// COUNT_COTTON_CANDY so the two kinds never overlap.
		for (i = 0; i < COUNT_COTTON_CANDY; i++) {
			CottonCandySprite cottonCandy = new CottonCandySprite(camera, COTTON_CANDY_INITX, COTTON_CANDY_INITY);
			cottonCandies[i] = cottonCandy;
			this.attachChild(cottonCandy);
		}
		for (i = 0; i < COUNT_TAKO; i++) {
			TakoSprite takoCandy = new TakoSprite(camera, 0, 0);
			cottonCandies[i + COUNT_COTTON_CANDY] = takoCandy;
			this.attachChild(takoCandy);
		}

		clock = new ClockSprite();
		getChild(LAYOUT_GAMEINFO).attachChild(clock);
		scoreBoard = new Scoreboard(GameTexturePool.FONT_GAME);
		getChild(LAYOUT_GAMEINFO).attachChild(scoreBoard);

		countDown = new CountDown(camera);
		getChild(LAYOUT_GAMEINFO).attachChild(countDown);

		final CanopyEntity capony = new CanopyEntity(camera);
		getChild(LAYOUT_GAMEINFO).attachChild(capony);

		countDownListener = new CountDownListener();
		candyFallHandler = new CandyFallHandler();
		collisionHandler = new CollisionHandler();
		gameOverHandler = new GameOverHandler();
		accelerometerHandler = new AccelerometerHandler();

		gameResultScene = new GameResultScene();
		helpScene = new HelpGameScene();

		this.setOnSceneKeyListener(this);
	}

	@Override
	public void onAttached() {
		super.onAttached();
		AdManager.hide();
	}

	@Override
	public void countDownStart() {
		countDown.start(countDownListener);
	}

	@Override
	public void init(BaseLevelInfo requestData) {
		// Resets per-level state so the scene can be reused; this must run before countDownStart,
		// because play relies on the clock timeout and stick position set here.
		candyCottonCount = 0;
		initScoreboard(camera, requestData);
		initClock(requestData);
		initStickControl();

		gameResultScene.init(camera, handler, requestData);
		helpScene.init(camera, handler, requestData);

		helpScene.setParent(this);
	}

	private void initScoreboard(Camera camera, BaseLevelInfo levelInfo) {
		currentScore = 0;
		scoreBoard.init(levelInfo, levelInfo.getTargetMoney());

		final float posX = DeviceUtils.dip2Px(12);
		final float posY = DeviceUtils.dip2Px(27);
		scoreBoard.setPosition(posX, posY);
		SelrelinGdx.log.d("log", "candyGame init scoreboard");
		scoreBoard.show(currentScore);
	}

	/**
	 * 设置闹钟位置
	 */
	private void initClock(BaseLevelInfo levelInfo) {

		// Right-aligns the bar, puts the second bar directly below it, and stands the clock on top
		// of the first bar, inset 15 dip. At density 1 with a 480 width: bar one at (250, 86), bar
		// two at y 96, clock x 265.
		float clockRect1X = (camera.getWidth() - clockRect1.getWidth());
		float clockRect1Y = DeviceUtils.dip2Px(86);
		clockRect1.setPosition(clockRect1X, clockRect1Y);

		float clockRect2X = clockRect1X;
		float clockRect2Y = clockRect1Y + clockRect1.getHeight();
		clockRect2.setPosition(clockRect2X, clockRect2Y);

		float clockMarginX = DeviceUtils.dip2Px(15);
		float clockX = clockRect1.getX();
		float clockY = clockRect1.getY() - clock.getHeight();

		clockX += clockMarginX;
		clock.setPosition(clockX, clockY);
		clock.setTimeout(levelInfo.getGameTime());
	}

	/**
	 * 開始遊戲
	 */
	@Override
	public void play() {
		// Starts the clock and the four handlers together; once registered they run every frame
		// until game over or recycle.
		clock.start();
		this.registerUpdateHandler(candyFallHandler);
		this.registerUpdateHandler(collisionHandler);
		this.registerUpdateHandler(gameOverHandler);
		this.registerUpdateHandler(accelerometerHandler);
	}

	public void initStickControl() {
		// Centers the stick and lets 30% of its height hang below the bottom edge: camera height
		// 800 and stick height 200 give y = 660, so the stick ends at 860.
		float x = camera.getCenterX() - stickControl.getWidth() / 2;
		float y = camera.getHeight() - stickControl.getHeight() * 0.70f;
		stickControl.setPosition(x, y);
	}

	@Override
	public void recycle() {
		// Releases the sub-scenes and stick, frees the sprites in slots 0 to 4, then drops child
		// scenes, touch areas, modifiers and every registered update handler, which stops the game
		// loop handlers.
		helpScene.recycle();
		gameResultScene.recycle();
		stickControl.recycle();
		for (int i = 0; i < COUNT_COTTON_CANDY; i++) {
			cottonCandies[i].free();
		}

		clearChildScene();
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();
	}

	public void onAccelerometerChanged() {
		// The device's Y acceleration axis drives horizontal stick movement; this is polled each
		// frame by AccelerometerHandler.
		final float x = Gdx.input.getAccelerometerY();
		stickControl.moveX(x);
	}

	private class CandyFallHandler implements IUpdateHandler {

		/**
		 * Timing uses the system clock rather than pSecondsElapsed. Because lastFallTime starts at
		 * 0, the first update spawns at once, and later ones at most once per second.
		 */
		private static final int NEXT_FALL_TIME = 1 * 1000;

		private long lastFallTime;

		@Override
		public void onUpdate(float pSecondsElapsed) {
			final long current = System.currentTimeMillis();
			if (current - lastFallTime > NEXT_FALL_TIME) {
				lastFallTime = System.currentTimeMillis();
				CottonCandyIntf cottonCandy = findFreeCottonCandy();
				if (cottonCandy != null) {
					// The tile index is drawn from the cotton candy texture's tile count whichever
					// kind was picked, a value from 0 to count minus 1.
					int index = (int) (Math.random() * GameTexturePool.cottonCandy.getTileCount());
					cottonCandy.setCurrentTileIndex(index);

					boolean isFlip = FLIPS[(int) (Math.random() * 2)];
					cottonCandy.setFlippedHorizontal(isFlip);
					cottonCandy.start();
				}
			}
		}

		@Override
		public void reset() {

		}

	}

	private class CollisionHandler implements IUpdateHandler {
		private final float[] objPosition = new float[2];

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Skips sprites not in flight, then tests each one's center point against the stick;
			// the shared array avoids an allocation per sprite per frame.
			for (int i = 0; i < COUNT_TOTAL; i++) {
				CottonCandyIntf cottonCandy = cottonCandies[i];
				if (cottonCandy.isFree()) {
					continue;
				}
				objPosition[0] = cottonCandy.getCenterX();
				objPosition[1] = cottonCandy.getCenterY();
				if (stickControl.isCollision(objPosition)) {
					final int type = cottonCandy.getType();
					// 1: 章魚被彈開, 0: 棉花糖被接住
					if (type == CottonCandyIntf.TYPE_TAKO) {
						// Octopi bounce up and away from the stick's side: a center x of 100
						// against a stick center of 240 gives an impulse of (-200, -200).
						float gx = 200;
						float gy = -200;
						if (cottonCandy.getCenterX() < stickControl.getCenterX()) {
							gx = -gx;
						}
						cottonCandy.collisionHandle(gx, gy);
					} else if (type == CottonCandyIntf.TYPE_COTTON_CANDY) {
						float collisionX = cottonCandy.getX();
						float collisionY = cottonCandy.getY();

						stickControl.collisionHandle(collisionX, collisionY, cottonCandy);

						// Freeing the sprite returns it to the pool, so the next spawn can reuse
						// it, and the same catch cannot be counted again on the next frame.
						cottonCandy.free();

						// The score and award count rise only when the stick reports no free
						// cotton candy after handling this catch.
						if (stickControl.getFreeCottonCandy() == null) {
							candyCottonCount++;
							currentScore++;

							scoreBoard.show(currentScore);
						}
					}
				}
			}
		}

		@Override
		public void reset() {

		}

	}

	private CottonCandyIntf findFreeCottonCandy() {
		// Starts from a random slot, so both sprite kinds are drawn from the same pool of ten. With
		// all ten in flight there is none, and no sprite drops this time.
		final int index = (int) (Math.random() * COUNT_TOTAL);
		for (int i = 0; i < COUNT_TOTAL; i++) {
			CottonCandyIntf cottonCandy = cottonCandies[(index + i) % COUNT_TOTAL];
			if (cottonCandy.isFree()) {
				return cottonCandy;
			}
		}

		return null;
	}

	private class CountDownListener implements CountDownIntf {

		@Override
		public void onCountDownFinish() {
			// Countdown end is the only path in this class that starts play.
			play();
		}

	}

	private class GameOverHandler implements IUpdateHandler {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Clearing and stopping the clock and unregistering this handler make the result
			// sequence run once, even though the other handlers stay registered.
			if (clock.isTimeout()) {
				clock.clear();
				clock.stop();
				unregisterUpdateHandler(this);

				// countResult
				gameResultScene.setResult(CandyGameScene.this, currentScore);
				float[] resultBtnXy = gameResultScene.getBtnBottomXY();
				// The button's screen Y (board Y plus the button's bottom offset) is stored before
				// the ad message so the receiver can read it.
				Message.putData("gameresultBtnY", gameResultScene.getBoardY() + resultBtnXy[1]);
				handler.sendMessage(SweetyConsts.MSG_GAMERESULT_AD_SHOW);

				// The award message is skipped when nothing was sold, so a zero count is never
				// posted.
				if (candyCottonCount != 0) {
					Message.putData("candyCottonCount", candyCottonCount);
					handler.sendMessage(SweetyConsts.MSG_SET_AWARD_COUNT);
					SelrelinGdx.log.d("log", "共賣出 %1$s 隻棉花糖", candyCottonCount);
				}
			}
		}

		@Override
		public void reset() {

		}

	}

	private class AccelerometerHandler implements IUpdateHandler {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			onAccelerometerChanged();
		}

		@Override
		public void reset() {

		}

	}

	public void win(BaseLevelInfo requestData) {
		// Sets the score straight to the level target and shows the result, without ending the
		// clock or the candy count.
		currentScore = requestData.getTargetMoney();
		gameResultScene.setResult(CandyGameScene.this, currentScore);
	}

	@Override
	public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {
		final int keyCode = keyEvent.getKeyCode();
		// 按下返回鍵時
		if (keyEvent.isActionDown()) {
			// Key-down events with these codes go to the map and are consumed; other key-down
			// codes return false so they pass on, and every non-down event is consumed.
			if (keyCode == 4 || keyCode == 244) {
				handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
			} else {
				return false;
			}
		}
		return true;
	}
}
