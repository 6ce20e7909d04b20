/*
 * Runs one challenge-mode round in which the player builds orders on a central combine tray and
 * serves them to up to four customer trays, earning money. The constructor creates every sprite
 * and layer once, and init(levelInfo) lays them out for a level, builds the level's combination
 * list, fills the first customer tray and refills the iron tray, which then starts the countdown.
 * When the countdown finishes, play() registers the touch areas, so input only starts after that.
 * TouchListener passes each touch through the isXTouched handlers in a fixed priority order.
 * CustomerTrayEndListener ends the round when a tray's favour runs out, and recycle() undoes init
 * so the scene can be reused.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.CountDown;
import com.selrelin.sweetyheaven.entity.CustomerTrayDessert;
import com.selrelin.sweetyheaven.entity.WallEntity;
import com.selrelin.sweetyheaven.intf.CollisionIntf;
import com.selrelin.sweetyheaven.intf.CountDownIntf;
import com.selrelin.sweetyheaven.intf.CustomerTrayNotify;
import com.selrelin.sweetyheaven.intf.IronTrayChangeIntf;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.DataManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.ClockSprite;
import com.selrelin.sweetyheaven.sprite.CoffeeCup;
import com.selrelin.sweetyheaven.sprite.Dessert;
import com.selrelin.sweetyheaven.sprite.DrinkCup;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.TimeUpSprite;
import com.selrelin.sweetyheaven.sprite.TrashCanSprite;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.sprite.tray.CombineTray;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;
import com.selrelin.sweetyheaven.sprite.tray.IronTray;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.MoaibotCamera;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/**
 *  挑戰模式game scene
 * 
 */
public class ChallengeGameScene extends BaseGameScene implements Scene.IOnSceneKeyListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private final static float PAUSE_SCALE_DURATION = 0.2f;
	/**
	 * Pause button grows from 1.0 to 1.2 times its size on press and shrinks back on release, over
	 * PAUSE_SCALE_DURATION seconds each way.
	 */
	private final static float PAUSE_SCALE_FROM = 1.0f;
	private final static float PAUSE_SCALE_TO = 1.2f;
	/**
	 * Layer indices come from post-incrementing LAYOUT_COUNT, so they are BG=0, TRAY=1, DESSERT=2
	 * and GAMEINFO=3, and LAYOUT_COUNT ends at 4, which is passed to super. LAYOUT_COUNT must stay
	 * declared first because static initializers run in textual order. Children attached to a
	 * later layer draw above earlier ones.
	 */
	private static int LAYOUT_COUNT = 0;
	private static int LAYOUT_BG = LAYOUT_COUNT++;
	private static int LAYOUT_TRAY = LAYOUT_COUNT++;
	private static int LAYOUT_DESSERT = LAYOUT_COUNT++;
	private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;

	// ===========================================================
	// Fields
	// ===========================================================
	private int sceneState = 0;// 遊戲狀態

	/**
	 * Receives the result, ad and award messages sent by this scene.
	 */
	private final SweetyHeavenGame.GameHandler handler;
	private final Camera camera;

	private final WallEntity wall;
	/**
	 * Null on mdpi devices. Every use sits behind the same DeviceUtils.isMdpi() check.
	 */
	private final MoaibotSprite toaster;
	/**
	 * Reusable buffer that changeIronTray clears and refills with the ingredient ids the customers
	 * currently want.
	 */
	private final ArrayList<Integer> dessertPartTmp;

	/**
	 * Four slots: 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right. Only slot 0 is shown
	 * at level start, and the others unlock as the score rises.
	 */
	private final CustomerTray customerTrays[];

	private final TrashCanSprite trashCan;
	private final DataManager dataMgr;

	// ui
	private final BaseButton changeTrayBtn;
	private final MoaibotSprite pauseBtn;
	private final ClockSprite clock;
	private final Scoreboard scoreBoard;
	private final TimeUpSprite timeUp;
	/**
	 * These two modifier instances are reused on every press, so processPauseBtn resets them
	 * before registering them again.
	 */
	private final ScaleModifier pauseScaleModifier;
	private final ScaleModifier pauseScaleBackModifier;

	// maskscene
	private final PauseScene pauseScene; // 暫停
	private final GameResultScene gameResultScene; // 遊戲結束
	private final MapDialogScene mapDialogScene; // 獲得地圖碎片
	private final HelpGameScene helpGameScene; // 遊戲說明

	// 遊戲資訊
	private int currentScore;

	// 遊戲場景
	private final CombineTray combineTray;
	/**
	 * Position the combine tray returns to after a delivery, a trash drop or a failed drop. It is
	 * set in initCombineTray.
	 */
	private float combineTrayInitX;
	private float combineTrayInitY;
	private final MoaibotTiledSprite combineTrayBg;
	private final MoaibotTiledSprite machineCoffeeBg;
	private final CoffeeCup coffeeCup;
	private final MoaibotTiledSprite machineDrinkBg;
	private final DrinkCup drinkCup;
	/**
	 * Every ingredient combination the level allows, built from the level's dessert info in init.
	 * Customer trays draw their orders from it.
	 */
	private ArrayList<int[]> combineList;
	/**
	 * Created in each init and detached in recycle, so init and recycle must alternate or extra
	 * tables pile up on the background layer.
	 */
	private MoaibotSprite table;

	/**
	 * Resting spots of the coffee and drink cups inside their machines. They are computed in
	 * initMachine, and cups snap back to them after a drop.
	 */
	private float coffeeCupInitX;
	private float coffeeCupInitY;
	private float drinkCupInitX;

	private float drinkCupInitY;

	/**
	 * Like table, it is rebuilt in each init and detached in recycle.
	 */
	private IronTray ironTray;

	private final CountDown countDown;
	private BaseLevelInfo levelInfo;

	/**
	 * These counters track successful deliveries per kind (drinks, coffees, cakes and all
	 * combine-tray desserts). They are zeroed by resetAwardCount at every init.
	 */
	private int countDrink;

	private int countCoffee;

	private int countCake;

	private int countDessert;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ChallengeGameScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
		// Builds everything that lives for the scene's whole life. Level-specific placement and
		// content are left to init.
		super(LAYOUT_COUNT);

		this.handler = handler;
		this.camera = camera;

		wall = new WallEntity(camera, GameTexturePool.wall.clone(), GameTexturePool.floor.clone());
		getChild(LAYOUT_BG).attachChild(wall);

		if (!DeviceUtils.isMdpi()) {
			toaster = new MoaibotSprite(GameTexturePool.toaster.clone());
			getChild(LAYOUT_BG).attachChild(toaster);
		} else {
			toaster = null;
		}

		dessertPartTmp = new ArrayList<Integer>();

		customerTrays = new CustomerTray[4];
		// Odd slots (1 and 3) get direction 1 and even slots get 0, which matches the right and
		// left columns set in initCustomerTray.
		for (int i = 0; i < customerTrays.length; i++) {
			int direction = 0;
			if (i % 2 == 1) {
				direction = 1;
			}
			customerTrays[i] = new CustomerTray(new CustomerTrayEndListener(), direction);
			getChild(LAYOUT_TRAY).attachChild(customerTrays[i]);
			// Trays stay hidden until initCustomerTray or a score unlock gives them an order.
			customerTrays[i].setVisible(false);
		}

		trashCan = new TrashCanSprite();
		getChild(LAYOUT_TRAY).attachChild(trashCan);
		dataMgr = new DataManager();

		final Font font = GameTexturePool.FONT_GAME;
		final String changeBtnStr = StringsConsts.getText("game_btn_changetray");
		changeTrayBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, changeBtnStr, 0.9f);
		getChild(LAYOUT_TRAY).attachChild(changeTrayBtn);

		pauseBtn = new MoaibotSprite(GameTexturePool.btnPause.clone());
		getChild(LAYOUT_TRAY).attachChild(pauseBtn);
		// ScaleModifier takes a duration, then the start scale, then the end scale.
		pauseScaleModifier = new ScaleModifier(PAUSE_SCALE_DURATION, PAUSE_SCALE_FROM, PAUSE_SCALE_TO);
		pauseScaleBackModifier = new ScaleModifier(PAUSE_SCALE_DURATION, PAUSE_SCALE_TO, PAUSE_SCALE_FROM);

		clock = new ClockSprite();
		getChild(LAYOUT_GAMEINFO).attachChild(clock);
		scoreBoard = new Scoreboard(GameTexturePool.FONT_GAME);
		getChild(LAYOUT_GAMEINFO).attachChild(scoreBoard);

		pauseScene = new PauseScene(handler);
		gameResultScene = new GameResultScene();
		mapDialogScene = new MapDialogScene(camera, handler);
		helpGameScene = new HelpGameScene();

		combineTray = new CombineTray();
		combineTrayBg = new MoaibotTiledSprite(GameTexturePool.combineTray.clone());
		getChild(LAYOUT_TRAY).attachChild(combineTrayBg);

		// The canopy goes on the game-info layer, so it draws over the trays and background.
		CanopyEntity capony = new CanopyEntity(camera);
		getChild(LAYOUT_GAMEINFO).attachChild(capony);

		machineCoffeeBg = new MoaibotTiledSprite(GameTexturePool.machine.clone());
		// Both machines share one tiled texture. Tile 1 is used for the coffee machine and tile 0
		// for the drink machine.
		machineCoffeeBg.setCurrentTileIndex(1);
		getChild(LAYOUT_GAMEINFO).attachChild(machineCoffeeBg);
		// The cup receives the machine's size so it can fit itself to that machine.
		coffeeCup = new CoffeeCup(machineCoffeeBg.getWidth(), machineCoffeeBg.getHeight());
		getChild(LAYOUT_GAMEINFO).attachChild(coffeeCup);

		machineDrinkBg = new MoaibotTiledSprite(GameTexturePool.machine.clone());
		machineDrinkBg.setCurrentTileIndex(0);
		getChild(LAYOUT_GAMEINFO).attachChild(machineDrinkBg);
		drinkCup = new DrinkCup();
		getChild(LAYOUT_GAMEINFO).attachChild(drinkCup);

		getChild(LAYOUT_GAMEINFO).attachChild(combineTray);

		countDown = new CountDown(camera);
		getChild(LAYOUT_GAMEINFO).attachChild(countDown);

		final float showTime = 2.0f;
		timeUp = new TimeUpSprite(camera, showTime);
		getChild(LAYOUT_GAMEINFO).attachChild(timeUp);

		// With binding on, a sprite that took ACTION_DOWN keeps getting the MOVE and UP events
		// even after the finger leaves it, which the drag handlers rely on.
		setTouchAreaBindingEnabled(true);
		setOnSceneKeyListener(this);
	}

	@Override
	public void onAttached() {
		super.onAttached();
		// Hides ads while the game board is on screen. The result path later asks the handler to
		// show them again.
		AdManager.hide();
	}

	/** 初始化 */
	@Override
	public void init(final BaseLevelInfo levelInfo) {
		// Table and iron tray are created fresh per level. recycle() detaches the previous ones.
		table = new MoaibotSprite(GameTexturePool.table.clone());
		getChild(LAYOUT_BG).attachChild(table);
		ironTray = new IronTray(GameTexturePool.ironTray.clone());
		getChild(LAYOUT_TRAY).attachChild(ironTray);

		this.levelInfo = levelInfo;
		// Counters are reset before anything can count a delivery for this level.
		resetAwardCount();

		// 初始鐵盤
		initIronTray(camera, levelInfo);

		// The combination list must exist before initCustomerTray, which hands it to the trays to
		// pick orders from.
		combineList = dataMgr.genCombineList(levelInfo.getDessertInfo());
		SelrelinGdx.log.d("log", "此關卡共有%1$s種組合, %2$s種原料", combineList.size(), levelInfo.getDessertInfo().length);
		// Debug builds log one line per combination. For example, {1,2,5} logs as "1,2,5," and the
		// buffer is cleared before the next one.
		if (SelrelinGdx.system.isDebuggable()) {
			String combineTmp = "";
			for (int j = 0; j < combineList.size(); j++) {
				int[] dessert = combineList.get(j);
				for (int i = 0; i < dessert.length; i++) {
					combineTmp += dessert[i] + ",";
				}
				SelrelinGdx.log.d("log", "組合%1$s[%2$s]", j, combineTmp);
				combineTmp = "";
			}
		}

		// The order of these calls matters. initBackground positions the toaster that initClock
		// offsets from, and initClock must run before initBtn, which aligns the pause button to
		// the clock. initMachine only needs combineTrayBg's width, not its position.
		initBackground(levelInfo);
		initMachine(camera, levelInfo);
		initCustomerTray(levelInfo, combineList);
		initCombineTray(camera);
		initClock(levelInfo);
		initBtn(camera);
		initTrashCan(camera);
		initScoreboard(camera, levelInfo);

		pauseScene.init(camera, true);
		gameResultScene.init(camera, handler, levelInfo);
		// The help scene is recycled and then rebuilt so it shows this level's information.
		helpGameScene.recycle();
		helpGameScene.init(camera, handler, levelInfo);
		setOnAreaTouchListener(new TouchListener());

		// On the first challenge game the flag is false. It is then stored as true, help is shown
		// as a child scene, and the iron tray is refilled with no listener, so the tray change
		// does not start the countdown here. On later games, IronTrayChangeListener starts the
		// countdown when the refill ends.
		final boolean isAlreadyDisplayDesc = PreferenceUtil.getBoolean("challengemode_desc");
		if (isAlreadyDisplayDesc) {
			changeIronTray(new IronTrayChangeListener());
		} else {
			PreferenceUtil.saveBoolean("challengemode_desc", true);
			PreferenceUtil.getBoolean("challengemode_desc");
			helpGameScene.setParent(this);
			changeIronTray(null);
		}
	}

	/** 重置計算 */
	private void resetAwardCount() {
		countDrink = 0;
		countCoffee = 0;
		countCake = 0;
		countDessert = 0;
	}

	/**
	 * 初始背景,桌子,烤箱,地板等
	 * 
	 * @param levelInfo
	 */
	private void initBackground(final BaseLevelInfo levelInfo) {
		// 牆壁磚
		float wallX = 0f;
		// Wall tile index comes from the game property "imageindex_wall". A null or empty value
		// falls back to 0, and a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		float wallY = 0f;
		wall.setPosition(wallX, wallY);
		final String wallIndexProp = SelrelinGdx.moaiCitySdk.getGamePropValue("imageindex_wall");
		final int wallIndex;
		if (wallIndexProp == null || wallIndexProp.length() == 0) {
			wallIndex = 0;
		} else {
			wallIndex = Integer.valueOf(wallIndexProp);
		}
		wall.setWall(wallIndex);

		if (!DeviceUtils.isMdpi()) {
			// 烤麵包機
			float toasterX = camera.getWidth() - toaster.getWidth();
			// The toaster sits flush against the right edge, 43dp from the top, and is shown only
			// if the level has one.
			float toasterY = DeviceUtils.dip2Px(43);
			toaster.setPosition(toasterX, toasterY);
			if (levelInfo.haveToaster()) {
				toaster.setVisible(true);
			} else {
				toaster.setVisible(false);
			}
		}

		// 桌子
		float tableCenterX = camera.getCenterX();
		// The table's bottom edge lines up with the camera's bottom edge, because its centre is
		// half its height above it.
		float tableCenterY = camera.getHeight() - table.getHalfHeight();
		table.setCenterPosition(tableCenterX, tableCenterY);
	}

	private void loadCustomerTray(MoaibotCamera camera) {

	}

	/**
	 * 初始鐵盤上甜點，包括數量與位置資訊
	 * 
	 * @param camera
	 * @param levelInfo
	 */
	private void initIronTray(final Camera camera, final BaseLevelInfo levelInfo) {
		ironTray.init(levelInfo);
		// The tray is centred horizontally, and its bottom edge sits 10dp above the bottom of the
		// screen.
		final float marginBottomY = DeviceUtils.dip2Px(10);
		float ironTrayCenterX = camera.getCenterX();
		float ironTrayCenterY = camera.getHeight() - ironTray.getHalfHeight() - marginBottomY;
		ironTray.setCenterPosition(ironTrayCenterX, ironTrayCenterY);
	}

	/**
	 * 初始顧客普通的托盤與甜點，包括數量與位置資訊
	 * 
	 * @param level
	 * @param combineList
	 */
	private void initCustomerTray(final BaseLevelInfo level, final ArrayList<int[]> combineList) {
		// All trays are hidden first so that slots unlocked in a previous level start hidden
		// again.
		for (int i = 0; i < customerTrays.length; i++) {
			customerTrays[i].setVisible(false);
		}

		final float marginX = DeviceUtils.dip2Px(136);// 不包括盤子本身
		final float trayUpY = DeviceUtils.dip2Px(90);
		final float trayDownY = DeviceUtils.dip2Px(190);
		final float centerX = camera.getCenterX();
		// Example: with a camera 800 wide, 136dp rendered as 136 and trays 100 wide, the centre is
		// 400. The left column is at x=400-136-100=164 and the right column at x=536, leaving a
		// 272 gap around the centre for the combine tray.
		final float leftTrayX = centerX - marginX - customerTrays[0].getWidth();
		final float rightTrayX = centerX + marginX;

		// 盤子位置的陣列
		// [盤1][盤2]
		// [盤3][盤4]
		final float[] tray_positionX = { leftTrayX, rightTrayX, leftTrayX, rightTrayX };
		final float[] tray_positionY = { trayUpY, trayUpY, trayDownY, trayDownY };

		// 設定目前甜點盤上場數
		int initTraySize = 1;
		for (int i = 0; i < 4; i++) {
			float trayX = tray_positionX[i];
			float trayY = tray_positionY[i];
			customerTrays[i].setPosition(trayX, trayY);

			if (i < initTraySize) {
				customerTrays[i].setVisible(true);
				customerTrays[i].init(level, combineList);
			} else {
				customerTrays[i].setVisible(false);
			}
		}

	}

	/**
	 * 初始混合盤
	 * 
	 * @param camera
	 */
	private void initCombineTray(final Camera camera) {
		combineTray.init();
		// The tray is centred horizontally with its top 60dp down. That spot is saved as the
		// return position for drag-and-drop.
		final float combineX = camera.getCenterX() - combineTray.getWidth() / 2;
		final float combineY = DeviceUtils.dip2Px(60);
		combineTrayInitX = combineX;
		combineTrayInitY = combineY;
		combineTray.setPosition(combineX, combineY);

		final float combineCenterX = camera.getCenterX();
		final float combineMargin = DeviceUtils.dip2Px(10);
		// The background's top edge is 10dp below the top of the screen.
		final float combineCenterY = combineMargin + combineTrayBg.getHalfHeight();
		combineTrayBg.setCenterPosition(combineCenterX, combineCenterY);
	}

	/**
	 * 初始化按鈕
	 * 
	 * @param camera
	 */
	private void initBtn(final Camera camera) {
		final float marginBottom = DeviceUtils.dip2Px(5);
		// The change-tray button is flush with the right edge and 5dp above the bottom.
		final float btnCenterX = camera.getWidth() - changeTrayBtn.getHalfWidth();
		final float btnCenterY = camera.getHeight() - changeTrayBtn.getHalfHeight() - marginBottom;
		changeTrayBtn.setCenterPosition(btnCenterX, btnCenterY);

		final float pauseBtnMarginX = DeviceUtils.dip2Px(5);
		final float pauseBtnX = camera.getWidth() - pauseBtn.getWidth() - pauseBtnMarginX;
		final float pauseBtnMarginY = -DeviceUtils.dip2Px(0);

		// The pause button's bottom edge lines up with the clock's bottom edge: y = clock.y +
		// clock.height - pauseBtn.height.
		final float pauseBtnY = clock.getY() + (clock.getHeight() - pauseBtn.getHeight());
		pauseBtn.setPosition(pauseBtnX, pauseBtnY);
	}

	/**
	 * 垃圾桶
	 * 
	 * @param camera
	 */
	private void initTrashCan(final Camera camera) {
		// The trash can sits 20dp from the left with its bottom on the screen edge. The combine
		// tray must overlap it to be emptied.
		final float trashCanX = DeviceUtils.dip2Px(20);
		final float trashCanY = camera.getHeight() - trashCan.getHeight();
		trashCan.setPosition(trashCanX, trashCanY);
	}

	/**
	 * 初始時間元件
	 * 
	 * @param levelInfo
	 */
	private void initClock(final BaseLevelInfo levelInfo) {
		// On non-mdpi devices the clock is offset from the toaster by (18dp, -25dp). With the
		// toaster at 43dp, its top lands at 18dp, so initBackground must have run first. On mdpi,
		// where there is no toaster, it uses the fixed spot (362dp, 22dp).
		float clockX = DeviceUtils.dip2Px(18);
		float clockY = -DeviceUtils.dip2Px(25);

		if (DeviceUtils.isMdpi()) {
			clockX = DeviceUtils.dip2Px(362);
			clockY = DeviceUtils.dip2Px(22);
		} else {
			clockX += toaster.getX();
			clockY += toaster.getY();
		}
		clock.setPosition(clockX, clockY);
	}

	private void initStageText(final BaseLevelInfo levelInfo) {
	}

	/**
	 * 初始計分評量表
	 * 
	 * @param levelInfo
	 */
	private void initScoreboard(final Camera camera, final BaseLevelInfo levelInfo) {
		// The score starts at 0, and the board receives the level's target money along with it.
		currentScore = 0;
		scoreBoard.init(levelInfo, levelInfo.getTargetMoney());

		float scoreBoardX = DeviceUtils.dip2Px(12);
		float scoreBoardY = DeviceUtils.dip2Px(3);
		scoreBoard.setPosition(scoreBoardX, scoreBoardY);
		scoreBoard.show(currentScore);
	}

	/**
	 * 決定初始咖啡機與飲料機
	 * 
	 * @param camera
	 * @param levelInfo
	 */
	private void initMachine(final Camera camera, final BaseLevelInfo levelInfo) {
		// The coffee machine's x is centreX minus half the combine background's width, minus 1dp,
		// minus the cup's width, so it hugs the left side of the combine tray. The drink machine
		// mirrors it on the right.
		coffeeCup.init();
		drinkCup.init();
		final float machineMarginX = DeviceUtils.dip2Px(1);
		final float machineY = DeviceUtils.dip2Px(7);

		// 咖啡
		final float centerX = camera.getCenterX();
		final float combineTrayBgHalfWidth = combineTrayBg.getHalfWidth();
		final float machineCoffeeX = centerX - combineTrayBgHalfWidth - machineMarginX - coffeeCup.getWidth();
		machineCoffeeBg.setPosition(machineCoffeeX, machineY);

		// Each cup is centred horizontally in its machine with its bottom 2dp above the machine's
		// bottom. It stays hidden until the player taps the matching cup ingredient on the iron
		// tray.
		coffeeCupInitX = machineCoffeeBg.getX() + (machineCoffeeBg.getHalfWidth() - coffeeCup.getHalfWidth());
		coffeeCupInitY = machineCoffeeBg.getY() + machineCoffeeBg.getHeight() - DeviceUtils.dip2Px(2) - coffeeCup.getHeight();
		coffeeCup.setPosition(coffeeCupInitX, coffeeCupInitY);
		coffeeCup.setVisible(false);

		// A machine appears only if the level's dessert info contains its cup ingredient: id 3 for
		// the coffee cup and id 6 for the drink cup, as noted in isIronTrayTouched.
		boolean haveCoffeeCup = dataMgr.isInDessertInfo(3, levelInfo.getDessertInfo());
		if (haveCoffeeCup) {
			machineCoffeeBg.setVisible(true);
		} else {
			machineCoffeeBg.setVisible(false);
		}

		// 飲料
		boolean haveCup = dataMgr.isInDessertInfo(6, levelInfo.getDessertInfo());
		final float machineDrinkX = centerX + combineTrayBgHalfWidth + machineMarginX;
		machineDrinkBg.setPosition(machineDrinkX, machineY);
		drinkCupInitX = machineDrinkBg.getX() + (machineDrinkBg.getHalfWidth() - drinkCup.getHalfWidth());
		drinkCupInitY = machineDrinkBg.getY() + machineDrinkBg.getHeight() - DeviceUtils.dip2Px(2) - drinkCup.getHeight();
		drinkCup.setPosition(drinkCupInitX, drinkCupInitY);
		drinkCup.setVisible(false);

		if (haveCup) {
			machineDrinkBg.setVisible(true);
		} else {
			machineDrinkBg.setVisible(false);
		}

	}

	/**
	 * 觸碰監聽器註冊在此方法
	 */
	public void registerTouchArea() {
		// Called from play(), so nothing responds to touch until the countdown ends. Each customer
		// tray registers its own parts and is also registered itself, because isMoneyTouched
		// matches touches by comparing the area to the tray object.
		ironTray.registerTouchArea(this);

		combineTray.registerTouchArea(this);

		int customerTraySize = customerTrays.length;
		for (int i = 0; i < customerTraySize; i++) {
			customerTrays[i].registerTouchArea(this);
			registerTouchArea(customerTrays[i]);
		}
		registerTouchArea(coffeeCup);
		registerTouchArea(drinkCup);
		registerTouchArea(pauseBtn);
		registerTouchArea(changeTrayBtn);
	}

	/**
	 * 回收
	 */
	@Override
	public void recycle() {
		// Returns the scene to its pre-init state. ironTray and table are null-checked because
		// they only exist after the first init. clearChildScene closes any pause, help or result
		// overlay, and clearTouchAreas undoes registerTouchArea so the next play() starts fresh.
		sceneState = 0;
		clock.clear();
		clock.stop();
		if (ironTray != null) {
			ironTray.recycle();
			getChild(LAYOUT_TRAY).detachChild(ironTray);
		}

		if (table != null) {
			getChild(LAYOUT_BG).detachChild(table);
		}
		int customerTrayLength = customerTrays.length;
		for (int i = 0; i < customerTrayLength; i++) {
			customerTrays[i].recycle();
		}
		gameResultScene.recycle();
		combineTray.goBack();
		
		clearChildScene();
		clearTouchAreas();
		clearEntityModifiers();
		clearUpdateHandlers();
	}

	/**
	 * 更換鐵盤
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 */
	public boolean isChangeTrayBtnTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reacts only on ACTION_DOWN, so the tray refills once per tap, not again on MOVE or UP.
		return pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && changeTrayBtn == pTouchArea;
	}

	/**
	 * 換顧客盤
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 */
	public boolean isCustomerTrayBtnTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			return false;
		}
		return false;
	}

	/**
	 * 接收收錢的事件
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 */
	public boolean isMoneyTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Acts only on ACTION_DOWN. Only the tray that is the touched area is examined, and each
		// of its desserts is asked whether its money was tapped. The first hit adds that dessert's
		// cost. For example, a score of 950 plus an 80 payout gives 1030, which then unlocks slot
		// 2 in TouchListener.
		boolean isMoneyTouched = false;
		final int customerTraySize = customerTrays.length;
		final int action = pSceneTouchEvent.getAction();
		if (action != TouchEvent.ACTION_DOWN) {
			return isMoneyTouched;
		}

		for (int i = 0; i < customerTraySize; i++) {
			CustomerTray tray = customerTrays[i];
			CustomerTrayDessert[] desserts = tray.getDessert();
			int dessertSize = desserts.length;
			for (int j = 0; j < dessertSize; j++) {
				CustomerTrayDessert dessert = desserts[j];
				boolean isTouchTray = pTouchArea == tray;
				SelrelinGdx.log.d("log", "isTouch:%1$s", isTouchTray);
				if (isTouchTray) {
					// 判斷甜點是否被touch
					boolean isMoneyTouch = dessert.onAreaTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
					if (isMoneyTouch) {
						SelrelinGdx.log.d("log", "你收到了 %1$s 塊錢", dessert.getDessertCost());
						currentScore += dessert.getDessertCost();
						scoreBoard.show(currentScore);
						isMoneyTouched = true;
						break;
					}
				}

			}
		}
		return isMoneyTouched;
	}

	/**
	 * 是否碰到鐵盤上的甜點
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @return
	 */
	public boolean isIronTrayTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		// Only ACTION_DOWN on a visible ingredient counts. A false return lets TouchListener try
		// the next handler.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			return false;
		}

		boolean handled = false;
		Dessert dessert = ironTray.onDessertTouched(pSceneTouchEvent, pTouchArea);
		if (dessert != null && dessert.isVisible()) {
			int dessertId = dessert.getDessertInfo().getId();
			SelrelinGdx.log.d("log", "you press dessert:%1$s", dessertId);
			// Cup ingredients do not go onto the combine tray. They bring out the matching machine
			// cup instead. If that cup is already out, the tap is not handled and the ingredient
			// stays.
			if (dessertId == 3) { // 3 = 咖啡杯
				SelrelinGdx.log.d("log", "touch coffee cup");
				if (!coffeeCup.isVisible()) {
					coffeeCup.showCoffeeCup();
					dessert.setVisible(false);
					handled = true;
				}
				return handled;
			} else if (dessertId == 6) { // 6 = 飲料杯
				SelrelinGdx.log.d("log", "touch cup");
				if (!drinkCup.isVisible()) {
					drinkCup.showCup();
					dessert.setVisible(false);
					handled = true;
				} else {
					SelrelinGdx.log.d("log", "drink is visible");
				}
				return handled;
			}

			// 原材料判定
			ArrayList<Integer> combineMaterial = combineTray.getCombineMaterial();
			// dessertCombine returns the slot the ingredient goes into on the combine tray, or -1
			// when it cannot join the current mix. On success the ingredient is hidden from the
			// iron tray.
			int dessertIndex = dataMgr.dessertCombine(combineMaterial, dessertId);
			if (dessertIndex != -1) {
				combineTray.combine(dessertIndex, dessert.getDessertInfo());
				dessert.setVisible(false);
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * 是否碰到混合盤
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 */
	public boolean isCombineTrayTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// The combine tray itself decides whether the touch is its own. While dragging, the tray's
		// top edge follows the finger with the tray centred on it horizontally, and the trash can
		// opens only while they overlap.
		final boolean isTouch = combineTray.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		final int action = pSceneTouchEvent.getAction();
		if (isTouch) {
			if (action == TouchEvent.ACTION_MOVE) {
				float combineX = pSceneTouchEvent.getX() - combineTray.getWidth() / 2;
				float combineY = pSceneTouchEvent.getY();
				combineTray.setPosition(combineX, combineY);
				if (combineTray.isCollisionShape(trashCan)) {
					trashCan.open();
				} else {
					trashCan.close();
				}
			} else if (action == TouchEvent.ACTION_UP) {
				// 處理是否符合後來客人盤式
				boolean processTraySuccess = processDessertCombine(combineTray, combineTray.getDessertPartIds());

				// 處理結束, 歸零(放入在顧客盤子前, 確認是否符合)
				if (combineTray.isCollisionShape(trashCan)) {
					// 丟進垃圾桶
					SelrelinGdx.log.d("log", "collision trash can,reset");
					combineTray.goBack();
					combineTray.setPosition(combineTrayInitX, combineTrayInitY);
					trashCan.close();
				}

				// 符合, 復歸原來位置
				if (processTraySuccess) {
					SelrelinGdx.log.d("log", "處理成功,組合盤歸位");
					combineTray.goBack();
					combineTray.setPosition(combineTrayInitX, combineTrayInitY);
					if (combineTray.isCake()) {
						countCake += 1;
					}
					countDessert += 1;
				} else {
					moveBackCombineTray(pSceneTouchEvent);
				}

			}
		}
		return isTouch;
	}

	/**
	 * 是否碰到咖啡杯
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 */
	public boolean isCoffeeCupTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Same drag-and-drop pattern as the combine tray, but the cup carries a single id. A
		// failed drop snaps straight back with no animation and the cup stays visible, while a
		// success also hides it.
		final boolean isTouch = coffeeCup.isTouch(pTouchArea);
		final int action = pSceneTouchEvent.getAction();
		if (isTouch) {
			if (action == TouchEvent.ACTION_MOVE) {
				float moveX = pSceneTouchEvent.getX() - coffeeCup.getCoffeeCupWidth() / 2;
				float moveY = pSceneTouchEvent.getY();
				coffeeCup.setVisible(true);
				coffeeCup.setPosition(moveX, moveY);
			} else if (action == TouchEvent.ACTION_UP) {
				// 處理是否符合後來客人盤式
				boolean processTraySuccess = processDessertCombine(coffeeCup, coffeeCup.getCoffeeCupId());

				// 符合, 復歸原來位置
				if (processTraySuccess) {
					SelrelinGdx.log.d("log", "處理成功,咖啡杯歸位");
					countCoffee += 1;
					coffeeCup.setVisible(false);
					coffeeCup.setPosition(coffeeCupInitX, coffeeCupInitY);
				} else {
					coffeeCup.setPosition(coffeeCupInitX, coffeeCupInitY);
				}
			}
		}
		return isTouch;
	}

	// 飲料機
	public boolean isDrinkCupTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Mirrors isCoffeeCupTouched for the drink cup. On a match it increments countDrink
		// instead of countCoffee.
		final boolean isTouch = drinkCup.isTouch(pTouchArea);
		final int action = pSceneTouchEvent.getAction();
		if (isTouch) {
			if (action == TouchEvent.ACTION_MOVE) {
				float moveX = pSceneTouchEvent.getX() - drinkCup.getWidth() / 2;
				float moveY = pSceneTouchEvent.getY();
				drinkCup.setVisible(true);
				drinkCup.setPosition(moveX, moveY);
			} else if (action == TouchEvent.ACTION_UP) {
				// 處理是否符合後來客人盤式
				boolean processTraySuccess = processDessertCombine(drinkCup, drinkCup.getCupId());

				// 符合, 復歸原來位置
				if (processTraySuccess) {
					SelrelinGdx.log.d("log", "處理成功,drink cup歸位");
					countDrink += 1;
					drinkCup.setVisible(false);
					drinkCup.setPosition(drinkCupInitX, drinkCupInitY);
				} else {
					drinkCup.setPosition(drinkCupInitX, drinkCupInitY);
				}
			}
		}
		return isTouch;
	}

	/**
	 * 處理甜點組合/比對是否符合客人顧客盤式, 並發獎
	 * 
	 * @param dessertIds
	 *            注意, 一定要考慮部分重疊的問題,小於3個甜點種類不足的時候
	 * @return
	 */
	private boolean processDessertCombine(CollisionIntf collisionIntf, final int[] dessertIds) {
		// Trays are checked in index order, and the loop stops at the first tray the dragged item
		// overlaps, whether or not the order matches. An item over two trays is therefore only
		// tried against the lower index. On a match the dessert is replaced by its money, which
		// the player then collects in isMoneyTouched.
		SelrelinGdx.log.d("log", "isDessertMatchCustomerTray input:%1$s", Arrays.toString(dessertIds));
		boolean isDessertMatchCustomerTray = false;
		final int customerTrayLen = customerTrays.length;
		for (int i = 0; i < customerTrayLen; i++) {
			CustomerTray tray = customerTrays[i];
			if (!collisionIntf.isCollisionShape(tray)) {
				continue;
			}
			SelrelinGdx.log.d("log", "collision tray, process");
			// 比對甜點是否符合tray甜點
			CustomerTrayDessert customerDessert = dataMgr.processDessertMatch(tray, dessertIds);
			if (customerDessert != null) {
				isDessertMatchCustomerTray = true;
				customerDessert.hideDessert();
				SelrelinGdx.log.d("log", "吻合! 算錢===>%1$s塊錢", customerDessert.getDessertCost());
				customerDessert.showMoney();
			}
			break;
		}
		return isDessertMatchCustomerTray;
	}

	/**
	 * 將組合盤移動回去??註冊在原來放開滑鼠後的處理
	 * 
	 * @param pSceneTouchEvent
	 */
	private void moveBackCombineTray(final TouchEvent pSceneTouchEvent) {
		// The start point uses the same offset as the drag in isCombineTrayTouched, so the tray
		// glides back over 0.3 seconds from exactly where it was released.
		final float fromX = pSceneTouchEvent.getX() - combineTray.getWidth() / 2;
		final float fromY = pSceneTouchEvent.getY();
		final float toX = combineTrayInitX;
		final float toY = combineTrayInitY;
		final MoveModifier moveByModifier = new MoveModifier(0.3f, fromX, toX, fromY, toY);
		combineTray.registerEntityModifier(moveByModifier);
	}

	/**
	 * 依顧客盤上顯示中的甜點原料更換鐵盤
	 */
	public void changeIronTray(IronTrayChangeIntf ironTrayChangeListener) {
		// Gathers the ingredients of every visible order on every visible tray, keeping
		// duplicates. For example, visible orders {1,4} and {2} produce [1,4,2]. The iron tray is
		// refilled from that list, and the listener, when not null, is told when the change ends.
		dessertPartTmp.clear();
		int customerTraySize = customerTrays.length;
		for (int i = 0; i < customerTraySize; i++) {
			CustomerTray customerTray = customerTrays[i];
			SelrelinGdx.log.d("log", "customerTray index:%1$s", i);
			if (customerTray.isVisible()) {
				CustomerTrayDessert[] desserts = customerTray.getDessert();
				for (int j = 0; j < desserts.length; j++) {
					if (desserts[j].isVisible()) {
						int[] dessertParts = desserts[j].getDessertParts();
						for (int k = 0; k < dessertParts.length; k++) {
							dessertPartTmp.add(dessertParts[k]);
						}
					}
				}
			}
		}

		ironTray.changeTray(dessertPartTmp, ironTrayChangeListener);
		// The int[] copy is only used for the log lines below.
		Integer[] integerAry = dessertPartTmp.toArray(new Integer[0]);
		int[] dessertPartAry = new int[integerAry.length];
		SelrelinGdx.log.d("log", "dessertPart size is:%1$s", dessertPartAry.length);
		for (int i = 0; i < dessertPartAry.length; i++) {
			dessertPartAry[i] = integerAry[i];
		}
		SelrelinGdx.log.d("log", "dessertPart content:%1$s", Arrays.toString(dessertPartAry));

	}

	/**
	 * 0 while a round is running or after recycle, and 1 once win has been called.
	 */
	public int getSceneState() {
		return sceneState;
	}

	/** 勝利 */
	public void win(final BaseLevelInfo levelInfo) {
		// A win records the target money as the final score rather than the amount actually
		// collected.
		currentScore = levelInfo.getTargetMoney();
		gameResultScene.setResult(this, currentScore);
		sceneState = 1;
	}

	/**
	 * 顯示pause dialog
	 * */
	public void showPauseScene() {
		// The pause overlay is attached as a child scene, and recycle's clearChildScene removes
		// it.
		pauseScene.setParent(this);
	}

	@Override
	public void countDownStart() {
		countDown.start(new CountDownListener());
	}

	/**
	 * play
	 */
	@Override
	public void play() {
		// Reached through CountDownListener when the countdown finishes. Only trays already in
		// play start losing favour. Trays unlocked later start their own timers in TouchListener.
		registerTouchArea();
		SoundManager.getInstance().playMusic(SoundTexturePool.music_challengeBg);
		final int traySize = customerTrays.length;
		for (int i = 0; i < traySize; i++) {
			if (customerTrays[i].isVisible()) {
				customerTrays[i].startFavorite();
			}
		}
	}

	/**
	 * 按下手機back的動作
	 */
	@Override
	public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {
		// Key codes 4 and 244 open the pause overlay on key-down. Any other key-down is passed on,
		// and every non-down event is reported as consumed.
		boolean consumed = true;
		final int keyCode = keyEvent.getKeyCode();

		if (keyEvent.isActionDown()) {
			if (keyCode == 4 || keyCode == 244) {
				showPauseScene();
			} else {
				consumed = false;
			}
		}

		return consumed;
	}

	/**
	 * Passed to changeIronTray from init, so the countdown begins only after the iron tray has
	 * finished refilling.
	 */
	public class IronTrayChangeListener implements IronTrayChangeIntf {

		@Override
		public void changeIronEnd() {
			countDown.start(new CountDownListener());
		}

	}

	private class TouchListener implements IOnAreaTouchListener {

		/**
		 * The order of the branches sets priority: change button, iron tray, combine tray, pause,
		 * coffee cup, drink cup, then money. Each handler returns false for touches that are not
		 * its own, which lets later ones see them.
		 */
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			boolean consumed = true;
			int action = pSceneTouchEvent.getAction();
			if (isChangeTrayBtnTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				changeIronTray(null);
			} else if (isIronTrayTouched(pSceneTouchEvent, pTouchArea)) {
				SoundManager.getInstance().playIrontrayCLick();
			} else if (isCombineTrayTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			} else if (pauseBtn == pTouchArea) {
				processPauseBtn(action);
			} else if (isCoffeeCupTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			} else if (isDrinkCupTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			} else if (isMoneyTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				SoundManager.getInstance().playMoney();
				// Only the highest threshold passed is checked, so each collection unlocks at most
				// one new tray. A newly unlocked tray gets an order from combineList and starts
				// its favour timer straight away.
				if (currentScore > 3000) {
					if (!customerTrays[3].isVisible()) {
						customerTrays[3].init(levelInfo, combineList);
						customerTrays[3].changeTray();
						customerTrays[3].startFavorite();
					}
				} else if (currentScore > 1000) {
					if (!customerTrays[2].isVisible()) {
						customerTrays[2].init(levelInfo, combineList);
						customerTrays[2].changeTray();
						customerTrays[2].startFavorite();
					}
				} else if (currentScore > 100) {
					if (!customerTrays[1].isVisible()) {
						customerTrays[1].init(levelInfo, combineList);
						customerTrays[1].changeTray();
						customerTrays[1].startFavorite();
					}
				}
			} else {
				consumed = false;
			}

			return consumed;
		}

		/**
		 * @param action
		 */
		private void processPauseBtn(final int action) {
			// clearEntityModifiers stops a half-finished scale before the other one starts. The
			// pause overlay opens and the music stops only on release.
			switch (action) {
			case TouchEvent.ACTION_DOWN:
				pauseBtn.clearEntityModifiers();
				pauseScaleModifier.reset();
				pauseBtn.registerEntityModifier(pauseScaleModifier);
				break;
			case TouchEvent.ACTION_UP:
				pauseBtn.clearEntityModifiers();
				pauseScaleBackModifier.reset();
				pauseBtn.registerEntityModifier(pauseScaleBackModifier);
				showPauseScene();
				SoundManager.getInstance().stopMusic();
				break;
			}
		}

	}

	/**
	 * Each customer tray calls back here when its favour runs out or its money animation ends.
	 */
	public class CustomerTrayEndListener implements CustomerTrayNotify {

		@Override
		public void notifyEnd(CustomerTray customerTray) {
			// Game over: the result board's button position is computed as the board's y plus the
			// button's bottom offset. Message.putData must come before each sendMessage so the
			// handler can read the value it needs.
			if (customerTray.isFavoriteExhaust()) {
				SelrelinGdx.log.d("log", "好感度用完了,game over");
				SoundManager.getInstance().stopMusic();
				helpGameScene.recycle();

				gameResultScene.setResult(ChallengeGameScene.this, currentScore);
				float[] resultBottomXY = gameResultScene.getBtnBottomXY();
				float resultBottomY = gameResultScene.getBoardY() + resultBottomXY[1];
				SelrelinGdx.log.d("log", "resultBtnY2:%1$s,boardY:%2$s", resultBottomY, gameResultScene.getBoardY());
				Message.putData("gameresultBtnY", resultBottomY);
				handler.sendMessage(SweetyConsts.MSG_GAMERESULT_AD_SHOW);
				Message.putData("score", currentScore);
				handler.sendMessage(SweetyConsts.MSG_SET_CHALLENGE_AWARD_COUNT);
			} else {
				// Once the money animation has ended and the tray has no orders left, it gets a
				// new set. A tray with orders remaining keeps them.
				if (customerTray.isDessertMoneyAnimEnd()) {
					if (customerTray.isEmpty()) {
						SelrelinGdx.log.d("log", "tray空了,重送");
						customerTray.changeTray();
					} else {
						SelrelinGdx.log.d("log", "tray未空,不管他");
					}

				}
			}
		}

	}

	private class CountDownListener implements CountDownIntf {

		@Override
		public void onCountDownFinish() {
			// Starts the round: play() enables touch, starts the music and starts the visible
			// trays' favour timers.
			play();
		}

	}

}
