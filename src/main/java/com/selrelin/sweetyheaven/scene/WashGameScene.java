/*
 * Runs a timed microphone mini-game: the player blows into the mic, each loud enough sample calls
 * blow() on the machine at screen centre, and every machine that reports isClear() scores a point
 * and slides away while the next one slides in. The order of calls is init(levelInfo), then
 * countDownStart(), which starts the recording thread and the countdown, then play() from the
 * countdown listener, which starts the clock and the per-frame handlers. A background thread
 * calibrates a quiet level and then keeps feeding blows, while update handlers on the engine
 * thread rotate the next, current and previous machines. When the clock times out, the microphone
 * stops and the result scene is shown. The recording thread and the engine thread share
 * currentMachine, so the thread takes a local copy before using it.
 */
package com.selrelin.sweetyheaven.scene;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.CountDown;
import com.selrelin.sweetyheaven.entity.SmallGameWallEntity;
import com.selrelin.sweetyheaven.entity.VolumeEntity;
import com.selrelin.sweetyheaven.intf.CountDownIntf;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.AnswerSprite;
import com.selrelin.sweetyheaven.sprite.ClockSprite;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.WashMachine;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class WashGameScene extends BaseGameScene {
	private static final int MACHINE_COUNT = 10;
	private static final float MACHINE_SCALE_RATE = 1.5f;
	private static final float MOVEX_DURATION = 0.5f;
	/**
	 * Number of microphone reads averaged to measure the room's quiet level before play.
	 */
	private static final int MIC_SAMPLE_COUNT = 20;
	/**
	 * Blow thresholds are multiples of the calibrated quiet level; a quiet mean of 500 gives
	 * blowMin 600 and blowMax 2100.
	 */
	private static final float BLOW_MIN_RATE = 1.2f;
	private static final float BLOW_MAX_RATE = 4.2f;
	/**
	 * Layer indices come from the order of these initialisers, giving BG 0, MACHINE 1 and GAMEINFO
	 * 2, and LAYOUT_COUNT ends at 3 for super(); reordering these lines changes which layer draws
	 * on top.
	 */
	private static int LAYOUT_COUNT = 0;
	private static int LAYOUT_BG = LAYOUT_COUNT++;
	private static int LAYOUT_MACHINE = LAYOUT_COUNT++;
	private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;
	private final Camera camera;
	private final SweetyHeavenGame.GameHandler handler;
	private final SmallGameWallEntity bg;
	private final CountDown countDown;
	private final AnswerSprite answer;
	private final MoaibotSprite pauseBtn;
	private final ClockSprite clock;
	private final Rectangle clockRect1;
	private final Rectangle clockRect2;
	private final Scoreboard scoreBoard;
	private final GameResultScene gameResultScene;
	private final HelpGameScene helpScene;
	private final PauseScene pauseScene;
	private final CountDownListener countDownListener;
	private final WashMachine[] machine;
	private final VolumeEntity volumeEntity;
	private final float machineMoveOutX;
	private final MoveByXModifier machineMoveOutModify;
	private final float machineMoveInX;
	private final MoveByXModifier machineMoveInModify;
	private final MachineHandler machineHandler;
	private final GameOverHandler gameOverHandler;
	private BaseLevelInfo levelInfo;
	private RecordPlayThread recordThread;
	/**
	 * Rotation slots: next waits at the right edge, current sits at centre and takes blows, and
	 * previous is sliding or has slid out to the left.
	 */
	private WashMachine nextMachine, currentMachine, previousMachine;
	private int currentScore;
	/**
	 * Written once per recording thread, after calibration, and read by that same thread's loop.
	 */
	private float blowMax;
	private float blowMin;

	public WashGameScene(final Camera camera, final SweetyHeavenGame.GameHandler handler,
			final Engine engine) {
		super(LAYOUT_COUNT);
		this.camera = camera;
		this.handler = handler;

		final float width = camera.getWidth();
		// Tile columns needed to cover the width, plus one for the remainder; width 800 with
		// 256-pixel tiles gives (int) 4.125 = 4.
		final int col = (int) (width / GameTexturePool.smallGameBg
				.getTileWidth() + 1);
		final int row = 3;
		final float clockRectHeight = DeviceUtils.dip2Px(100);
		final float clockRectThumb1Height = DeviceUtils.dip2Px(10);
		final float clockRectThumb2Height = DeviceUtils.dip2Px(38);
		final Rectangle clockRect = new Rectangle(0, 0, width, clockRectHeight);
		clockRect.setColor(0.77254903f, 0.8235294f, 0.81960785f);
		final Rectangle clockRectThumb1 = new Rectangle(0, 0, width,
				clockRectThumb1Height);
		clockRectThumb1.setColor(0.92941177f, 0.95686275f, 0.9529412f);
		final Rectangle clockRectThumb2 = new Rectangle(0, 0, width,
				clockRectThumb2Height);
		clockRectThumb2.setColor(0.60784316f, 0.6666667f, 0.654902f);
		Rectangle[] clockRectArray = new Rectangle[] { clockRect,
				clockRectThumb1, clockRectThumb2 };

		bg = new SmallGameWallEntity(col, row, clockRectArray, 0);
		this.getChild(LAYOUT_BG).attachChild(bg);

		countDown = new CountDown(camera);
		this.getChild(LAYOUT_GAMEINFO).attachChild(countDown);

		answer = new AnswerSprite();
		this.getChild(LAYOUT_GAMEINFO).attachChild(answer);
		answer.setCenterPosition(camera.getCenterX(), camera.getCenterY());

		pauseBtn = new MoaibotSprite(GameTexturePool.btnPause.clone());
		this.getChild(LAYOUT_GAMEINFO).attachChild(pauseBtn);

		clock = new ClockSprite();
		this.getChild(LAYOUT_GAMEINFO).attachChild(clock);

		final float clockRect1Width = DeviceUtils.dip2Px(230);
		final float clockRect1Height = DeviceUtils.dip2Px(10);
		clockRect1 = new Rectangle(0, 0, clockRect1Width, clockRect1Height);
		clockRect1.setColor(0.6784314f, 0.6509804f, 0.6f);
		this.getChild(LAYOUT_BG).attachChild(clockRect1);

		final float clockRect2Width = DeviceUtils.dip2Px(230);
		final float clockRect2Height = DeviceUtils.dip2Px(5);
		clockRect2 = new Rectangle(0, 0, clockRect2Width, clockRect2Height);
		clockRect2.setColor(0.4f, 0.3764706f, 0.34117648f);
		this.getChild(LAYOUT_BG).attachChild(clockRect2);

		scoreBoard = new Scoreboard(GameTexturePool.FONT_GAME);
		this.getChild(LAYOUT_BG).attachChild(scoreBoard);

		gameResultScene = new GameResultScene();

		helpScene = new HelpGameScene();

		pauseScene = new PauseScene(handler);

		countDownListener = new CountDownListener();

		// Fixed pool of ten machines, all hidden; findFreeMachine treats any invisible one as
		// free.
		machine = new WashMachine[MACHINE_COUNT];
		for (int i = 0; i < machine.length; i++) {
			machine[i] = new WashMachine();
			this.getChild(LAYOUT_MACHINE).attachChild(machine[i]);
			setInitCenterPosition(machine[i]);
			machine[i].setVisible(false);
		}

		volumeEntity = new VolumeEntity(camera, clockRectThumb2);
		volumeEntity.setPosition(clockRectThumb2);
		this.getChild(LAYOUT_GAMEINFO).attachChild(volumeEntity);

		CanopyEntity capony = new CanopyEntity(camera);
		this.getChild(LAYOUT_GAMEINFO).attachChild(capony);

		// Machines start with their right edge on the camera's right edge, so this shift lands
		// them at centre. With width 800 and halfWidth 100, a machine at x 700 moves by -300 to
		// 400, and the centred one moves to 100, touching the left edge.
		machineMoveOutX = -(camera.getCenterX() - machine[0].getHalfWidth());
		// Both modifiers are single shared instances, reset and re-registered for every round.
		machineMoveOutModify = new MoveByXModifier(MOVEX_DURATION,
				machineMoveOutX, new MoveXOutListener());
		machineMoveInX = -(camera.getCenterX() - machine[0].getHalfWidth());
		machineMoveInModify = new MoveByXModifier(MOVEX_DURATION,
				machineMoveInX, new MoveXInListener());

		machineHandler = new MachineHandler();
		gameOverHandler = new GameOverHandler();

		this.setOnAreaTouchListener(new AreaTouchListener());
	}

	@Override
	public void onAttached() {
		super.onAttached();
		// Keeps ads hidden while the game scene is attached.
		AdManager.hide();
	}

	@Override
	public void countDownStart() {
		// init must run first because recordThread is created there; a Thread can be started only
		// once, so each round needs a fresh init.
		this.registerTouchArea(pauseBtn);

		recordThread.start();

		countDown.start(countDownListener);
	}

	public void init(BaseLevelInfo levelInfo) {
		this.levelInfo = levelInfo;

		// A new thread per round, since a finished or interrupted Thread cannot be restarted.
		recordThread = new RecordPlayThread();

		initMachine();
		initClock(levelInfo);
		initBtn();
		initScoreboard(levelInfo);
		gameResultScene.init(camera, handler, levelInfo);
		helpScene.init(camera, handler, levelInfo);
		pauseScene.init(camera, false);

		helpScene.setParent(this);
	}

	private void initScoreboard(BaseLevelInfo levelInfo) {
		currentScore = 0;
		// The board is given the level's target money alongside the level itself, and starts by
		// showing a zero score.
		scoreBoard.init(levelInfo, levelInfo.getTargetMoney());

		float scoreBoardX = DeviceUtils.dip2Px(93);
		float scoreBoardY = DeviceUtils.dip2Px(27);
		scoreBoard.setPosition(scoreBoardX, scoreBoardY);
		scoreBoard.show(currentScore);
	}

	private void initClock(BaseLevelInfo levelInfo) {
		// Right-aligns the first strip 86dip from the top and stacks the second strip directly
		// beneath it.
		float clockRect1X = camera.getWidth() - (clockRect1.getWidth());
		float clockRect1Y = DeviceUtils.dip2Px(86);
		clockRect1.setPosition(clockRect1X, clockRect1Y);

		float clockRect2X = clockRect1X;
		float clockRect2Y = clockRect1Y + (clockRect1.getHeight());
		clockRect2.setPosition(clockRect2X, clockRect2Y);

		float clockMarginX = DeviceUtils.dip2Px(15);
		float clockX = clockRect1.getX();
		// The clock sits on top of the first strip, inset 15dip from its left end.
		float clockY = clockRect1.getY() - clock.getHeight();
		clockX += clockMarginX;
		clock.setPosition(clockX, clockY);
		clock.setTimeout(levelInfo.getGameTime());
	}

	private void initBtn() {
		float pauseBtnMarginX = DeviceUtils.dip2Px(5);
		float pauseBtnMarginY = DeviceUtils.dip2Px(5);
		// Places the pause button 5dip to the right of the clock, with its bottom aligned to the
		// clock's bottom.
		float pauseBtnX = clock.getX() + clock.getWidth() + pauseBtnMarginX;
		float pauseBtnY = clock.getY() + pauseBtnMarginY;
		pauseBtnY = clock.getY() + (clock.getHeight() - pauseBtn.getHeight());
		pauseBtn.setPosition(pauseBtnX, pauseBtnY);
	}

	public void play() {
		clock.start();

		// Machine rotation and timeout checks run only from here on, so nothing is scored during
		// the countdown.
		this.registerUpdateHandler(machineHandler);
		this.registerUpdateHandler(gameOverHandler);
	}

	public void pause() {
		if (recordThread != null) {
			// The recording loop checks isInterrupted after each read returns, then exits and
			// releases the recorder in its finally block.
			recordThread.interrupt();
		}
	}

	private void initMachine() {
		// The next machine is claimed first and left at its right-edge start position; the current
		// one is then moved to centre.
		nextMachine = findFreeMachine();
		nextMachine.start();

		currentMachine = findFreeMachine();
		currentMachine.setCenterPosition(camera.getCenterX(),
				camera.getCenterY());
		currentMachine.start();

		previousMachine = null;
	}

	private void setInitCenterPosition(MoaibotTiledSprite sprite) {
		// Start position for every machine: flush with the camera's right edge and centred
		// vertically.
		float machineCenterX = camera.getWidth() - sprite.getHalfWidth();
		float machineCenterY = camera.getCenterY();
		sprite.setCenterPosition(machineCenterX, machineCenterY);
	}

	public void recycle() {
		// Leaving by the pause scene (exit or retry) must stop the microphone too.
		pause();
		gameResultScene.recycle();
		helpScene.recycle();

		// Returns every machine to the pool and to its start position so the next init finds all
		// ten free.
		for (int i = 0; i < machine.length; i++) {
			machine[i].free();
			setInitCenterPosition(machine[i]);
		}

		clearChildScene();
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();
	}

	private WashMachine findFreeMachine() {
		for (int i = 0; i < machine.length; i++) {
			if (!machine[i].isVisible()) {
				return machine[i];
			}
		}
		// With all ten visible this logs and returns null, which callers then call start() on.
		SelrelinGdx.log.d("log", "warning! not found free machine!");
		return null;
	}

	public void showPauseScene() {
		pauseScene.setParent(this);
	}

	private class AreaTouchListener implements Scene.IOnAreaTouchListener {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			final int action = pSceneTouchEvent.getAction();
			if (pauseBtn == pTouchArea) {
				processPauseBtn(action);
				return true;
			}

			// Touches on anything but the pause button return false so they are not consumed here.
			return false;
		}

		private void processPauseBtn(int action) {
			switch (action) {
			// Down or move enlarges the button as press feedback; release restores it and opens
			// the pause scene.
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				pauseBtn.setScale(1.2f);
				break;
			case TouchEvent.ACTION_UP:
				pauseBtn.setScale(1f);
				showPauseScene();

				SoundManager.getInstance().stopMusic();
				break;
			}
		}
	}

	private class MachineHandler implements IUpdateHandler {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The check runs once per frame. Setting currentMachine to null stops the same clear
			// machine from scoring again and stops blows until the slide-in finishes.
			if (currentMachine != null && currentMachine.isClear()) {
				if (previousMachine != null) {
					// The machine from two rounds back is recycled here, which keeps at most three
					// machines in use.
					previousMachine.free();
					setInitCenterPosition(previousMachine);
				}

				previousMachine = currentMachine;
				currentMachine = null;

				// The shared modifiers finished last round, so they must be reset before they are
				// registered again.
				machineMoveInModify.reset();
				nextMachine.registerEntityModifier(machineMoveInModify);

				machineMoveOutModify.reset();
				previousMachine.registerEntityModifier(machineMoveOutModify);

				answer.showRight();

				currentScore++;
				scoreBoard.show(currentScore);
			}
		}

		@Override
		public void reset() {
		}

	}

	private class GameOverHandler implements IUpdateHandler {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Stopping the microphone, the clock and this handler itself makes the result scene
			// open only once.
			if (clock.isTimeout()) {
				pause();

				clock.clear();
				clock.stop();

				unregisterUpdateHandler(this);

				gameResultScene.setResult(WashGameScene.this, currentScore);

				// Publishes the absolute y of the result board's button bottom through Message
				// before asking the game handler to show an ad.
				float[] xy = gameResultScene.getBtnBottomXY();
				Message.putData("gameresultBtnY", gameResultScene.getBoardY()
						+ xy[1]);

				handler.sendMessage(SweetyConsts.MSG_GAMERESULT_AD_SHOW);
			}
		}

		@Override
		public void reset() {
		}

	}

	private class MoveXOutListener implements IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}

	private class MoveXInListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			SelrelinGdx.log.d("log", "next machine");
			// Once the slide-in ends, the arrived machine starts taking blows and a fresh machine
			// is claimed at the right edge.
			currentMachine = nextMachine;

			nextMachine = findFreeMachine();
			nextMachine.start();
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}

	private class RecordPlayThread extends Thread {

		@Override
		public void run() {
			AudioRecord record = null;
			try {
				SelrelinGdx.log.d("log", "go record");
				// Records 8000 Hz mono 16-bit PCM. getMinBufferSize returns bytes, so a 1024-byte
				// minimum gives a 512-sample short buffer.
				final int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
				record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, bufferSize);
				final short[] buffer = new short[bufferSize / 2];
				record.startRecording();

				// 先取樣沒吹氣時的音量, 吹氣範圍為其 BLOW_MIN_RATE ~ BLOW_MAX_RATE 倍
				float quiet = 0;
				// Each read is divided by the count before it is added, giving the mean of the 20
				// reads.
				for (int i = 0; i < MIC_SAMPLE_COUNT; i++) {
					quiet += readVolume(record, buffer) / MIC_SAMPLE_COUNT;
				}
				blowMin = quiet * BLOW_MIN_RATE;
				blowMax = quiet * BLOW_MAX_RATE;
				volumeEntity.setting(blowMin, blowMax);

				while (!isInterrupted()) {
					final float volume = readVolume(record, buffer);
					// The engine thread can change currentMachine between the check and the call,
					// so a single read into a local is used.
					final WashMachine current = currentMachine;
					if (volume > blowMin) {
						// The meter shows only the amount above the threshold; at or below it, the
						// fixed no-blow value is shown.
						volumeEntity.show(volume - blowMin);
						if (current != null) {
							current.blow();
						}
					} else {
						volumeEntity.show(VolumeEntity.VOLUME_NOT_BLOW);
					}
				}
			} catch (Exception ex) {
				SelrelinGdx.log.d("log", "record exception:%1$s", ex.getMessage());
			} finally {
				if (record != null) {
					record.release();
				}
			}
		}

		/**
		 * Mean amplitude of one buffer read from the microphone.
		 */
		private float readVolume(AudioRecord record, short[] buffer) {
			// read returns the sample count or a negative error code; a count of zero or less
			// yields a volume of 0.
			final int length = record.read(buffer, 0, buffer.length);
			// A long sum keeps many absolute 16-bit values from overflowing; samples 100 and -300
			// give 400 / 2 = 200.
			long sum = 0;
			for (int i = 0; i < length; i++) {
				sum += Math.abs(buffer[i]);
			}
			return length > 0 ? (float) sum / length : 0;
		}
	}

	private class CountDownListener implements CountDownIntf {
		@Override
		public void onCountDownFinish() {
			// The countdown's end is what starts the clock and the game handlers.
			play();
		}
	}

	public void win(BaseLevelInfo levelInfo) {
		// Sets the score straight to the level's target and shows the result, without waiting for
		// the clock.
		currentScore = levelInfo.getTargetMoney();

		gameResultScene.setResult(this, currentScore);
	}
}
