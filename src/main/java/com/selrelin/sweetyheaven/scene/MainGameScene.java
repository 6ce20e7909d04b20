/*
 * Runs one level of a dessert-serving game, from laying out the table through the final score. The
 * constructor builds the four layers and the permanent sprites. init(levelInfo) places and resets
 * everything for a level and ends by restocking the iron tray. When the restock finishes, a
 * 0.5-second delay and a countdown follow, and then play() registers touch areas, starts the
 * clock, the music and the customer timers. Touches go through TouchListener to the is...Touched
 * checks: desserts are put together in the combine tray or the two cups, dragged onto a customer
 * tray, matched by DataManager and then paid for by tapping the money. Once the clock times out,
 * TimeUpHandler shows the banner, and CustomerTrayEndListener ends the game when every customer
 * tray is empty.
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
import com.selrelin.sweetyheaven.sprite.HandTip;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.TimeUpSprite;
import com.selrelin.sweetyheaven.sprite.TrashCanSprite;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.sprite.tray.CombineTray;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;
import com.selrelin.sweetyheaven.sprite.tray.IronTray;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.MoaibotCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class MainGameScene extends MoaibotScene implements Scene.IOnSceneKeyListener{
	/**
	 * Each initializer below takes the counter's current value and then increments it, so the
	 * layers get 0 to 3 and LAYOUT_COUNT ends at 4. The constructor attaches that many empty
	 * entities in order, so these values are also child indices. A layer declared later is
	 * attached later and draws over the ones before it.
	 */
	private static int LAYOUT_COUNT = 0;
	private static int LAYOUT_BG = LAYOUT_COUNT++; //背景層
	private static int LAYOUT_TRAY = LAYOUT_COUNT++; //上方tray層
	private static int LAYOUT_DESSERT = LAYOUT_COUNT++; //甜點層
	private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++; // 場景其他資訊圖層
	
	/**
	 * The pause button grows from 1x to 1.2x over 0.2 seconds when pressed and shrinks back by the
	 * same amount when released.
	 */
	private static final float PAUSE_SCALE_FROM = 1f;
	private static final float PAUSE_SCALE_TO = 1.2f;
	private static final float PAUSE_SCALE_DURATION = 0.2f;
	
	private final Camera camera;
	private final WallEntity wall;
	private final MoaibotSprite toaster;
	/**
	 * A reused buffer of the dessert parts that customers still need. It is cleared at the start
	 * of every changeIronTray call.
	 */
	private final ArrayList<Integer> dessertPartTmp;
	/**
	 * Always four slots. Even indices face left and odd indices face right, matching the position
	 * arrays in initCustomerTray.
	 */
	private final CustomerTray[] customerTrays;
	private final TrashCanSprite trashCan;
	private final DataManager dataMgr;
	private final BaseButton changeTrayBtn;
	private final MoaibotSprite pauseBtn;
	/**
	 * Both scale modifiers are shared, so processPauseBtn resets one before each registration to
	 * run it again from the start.
	 */
	private final ScaleModifier pauseScaleModifier;
	private final ScaleModifier pauseScaleBackModifier;
	private final ClockSprite clock;
	private final Scoreboard scoreBoard;
	private final TimeUpHandler timeUpHandler;
	
	private final PauseScene pauseScene;
	private final SweetyHeavenGame.GameHandler handler;
	private final GameResultScene gameResultScene;
	private final CombineTray combineTray;
	private final MoaibotTiledSprite combineTrayBg;
	private final MoaibotTiledSprite machineCoffeeBg,machineDrinkBg;
	
	//飲料機
	private final CoffeeCup coffeeCup;
	private final DrinkCup drinkCup;
	private final CountDown countDown;
	private final Rectangle timeupRect;
	private final TimeUpSprite timeUp;
	private final DelayModifier countDownDelayModifier;
	private final HandTip trashcanTip;
	
	/**
	 * Assigned in init. Every per-level layout step reads its data from here.
	 */
	private BaseLevelInfo levelInfo;
	
	/**
	 * The iron tray and the table are created anew on each init and detached in recycle, unlike
	 * the final sprites, which live for the whole scene.
	 */
	private IronTray ironTray;
	private MoaibotSprite table;
	
	/**
	 * Home position of the combine tray, recorded in initCombineTray. Every path that ends a drag
	 * sends the tray back here.
	 */
	private float combineTrayInitX;
	private float combineTrayInitY;
	
	/**
	 * 0 after construction and recycle; 1 once a game result has been set, either on game over or
	 * in win.
	 */
	private int sceneState;
	
	public MainGameScene(final Camera camera,final SweetyHeavenGame.GameHandler handler) {
		super();
		//初始化場景的圖層
		for(int i=0;i<LAYOUT_COUNT;i++){
			this.attachChild(new Entity());
		}
		
		this.sceneState = 0;
		
		this.handler = handler;
		this.camera = camera;
		this.wall = new WallEntity(camera, GameTexturePool.wall.clone(),GameTexturePool.floor.clone());
		this.getChild(LAYOUT_BG).attachChild(wall);
		
		// On mdpi screens no toaster is created and the field stays null. initBackground and
		// initClock test isMdpi before touching it.
		if(!DeviceUtils.isMdpi()){
			this.toaster = new MoaibotSprite(GameTexturePool.toaster.clone());
			this.getChild(LAYOUT_BG).attachChild(toaster);	
		}else{
			this.toaster = null;
		}
		
		
		this.dessertPartTmp = new ArrayList<Integer>();
		this.customerTrays = new CustomerTray[4];
		
		for(int i=0;i<customerTrays.length;i++){
			// Slot i gets direction 0 when i is even and 1 when i is odd, so slots 0 and 2 are
			// left customers and 1 and 3 are right ones.
			int direction = 0; //左邊人
			if(i%2 == 1){ //右邊人
				direction = 1;
			}
			customerTrays[i] = new CustomerTray(new CustomerTrayEndListener(),direction);
			this.getChild(LAYOUT_TRAY).attachChild(customerTrays[i]);			
			// Hidden until initCustomerTray shows the slots the level uses.
			customerTrays[i].setVisible(false);			
		}
		
		this.trashCan = new TrashCanSprite();
		this.getChild(LAYOUT_TRAY).attachChild(trashCan);
		
		this.dataMgr = new DataManager();
		this.changeTrayBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(),GameTexturePool.FONT_GAME,StringsConsts.getText("game_btn_changetray"),0.9f);
		this.getChild(LAYOUT_TRAY).attachChild(changeTrayBtn);
		
		pauseBtn = new MoaibotSprite(GameTexturePool.btnPause.clone());
		this.getChild(LAYOUT_TRAY).attachChild(pauseBtn);
		
		pauseScaleModifier = new ScaleModifier(PAUSE_SCALE_DURATION, PAUSE_SCALE_FROM, PAUSE_SCALE_TO);
		pauseScaleBackModifier = new ScaleModifier(PAUSE_SCALE_DURATION,PAUSE_SCALE_TO,PAUSE_SCALE_FROM);
		
		this.clock = new ClockSprite();
		this.getChild(LAYOUT_GAMEINFO).attachChild(clock);
		
		this.scoreBoard = new Scoreboard(GameTexturePool.FONT_GAME);
		this.getChild(LAYOUT_GAMEINFO).attachChild(scoreBoard);	
		
		this.timeUpHandler = new TimeUpHandler();	
		
		this.pauseScene = new PauseScene(handler);
		this.gameResultScene = new GameResultScene();
		this.combineTray = new CombineTray();
		this.combineTrayBg = new MoaibotTiledSprite(GameTexturePool.combineTray.clone());
		this.getChild(LAYOUT_TRAY).attachChild(combineTrayBg);
		
		//天花板
		CanopyEntity capony = new CanopyEntity(camera);
		this.getChild(LAYOUT_GAMEINFO).attachChild(capony);
		
		
		//飲料機
		this.machineCoffeeBg = new MoaibotTiledSprite(GameTexturePool.machine.clone());
		// Both machines share one tiled texture. Tile 1 is used as the coffee machine and tile 0
		// as the drink machine.
		this.machineCoffeeBg.setCurrentTileIndex(1);
		this.getChild(LAYOUT_GAMEINFO).attachChild(machineCoffeeBg);
		
		this.machineDrinkBg = new MoaibotTiledSprite(GameTexturePool.machine.clone());
		this.machineDrinkBg.setCurrentTileIndex(0);
		this.getChild(LAYOUT_GAMEINFO).attachChild(machineDrinkBg);
		
		
		
		// The coffee cup is sized from the machine background, so that background must be built
		// first.
		this.coffeeCup = new CoffeeCup(machineCoffeeBg.getWidth(),machineCoffeeBg.getHeight());
		this.getChild(LAYOUT_GAMEINFO).attachChild(coffeeCup);
		
		this.drinkCup = new DrinkCup();
		this.getChild(LAYOUT_GAMEINFO).attachChild(drinkCup);
		
		this.getChild(LAYOUT_GAMEINFO).attachChild(combineTray);
		
		this.countDown = new CountDown(camera);
		this.getChild(LAYOUT_GAMEINFO).attachChild(countDown);
		
		// Created with zero size because its height depends on the time-up sprite, which is built
		// next. It is sized and placed below.
		this.timeupRect = new Rectangle(0, 0, 0, 0);
		timeupRect.setColor(0.2f, 0.2f, 0.2f, 0.6f);
		this.getChild(LAYOUT_GAMEINFO).attachChild(timeupRect);
		
		//時間結束圖
		this.timeUp = new TimeUpSprite(camera,2);
		this.getChild(LAYOUT_GAMEINFO).attachChild(timeUp);
		
		// Spans the full camera width and is 10 dip taller than the banner, centered vertically.
		// For example, a camera height of 480 and a rectangle height of 120 give y = (480 - 120) /
		// 2 = 180.
		float timeUpRectWidth = camera.getWidth();
		float timeUpRectHeight =  DeviceUtils.dip2Px(10) + timeUp.getHeight();
		timeupRect.setWidth(timeUpRectWidth);
		timeupRect.setHeight(timeUpRectHeight);
		timeupRect.setVisible(false);
		float timeupRectX = 0;
		float timeupRectY = (camera.getHeight() - timeupRect.getHeight()) / 2;
		timeupRect.setPosition(timeupRectX, timeupRectY);
		
		// Text colour components for the hand tip, scaled from 0-255 down to the 0-1 range the
		// engine takes.
		float colorRed = (31/255f);
		float colorGreen = (16/255f);
		float colorBlue = (0/255f);
		String tipStr = StringsConsts.getText("handtip_trashcan");
		this.trashcanTip = new HandTip(GameTexturePool.handTip.clone(),tipStr,true,colorRed,colorGreen,colorBlue,0);
		trashcanTip.getTextureRegion().setFlippedVertical(true);
		getChild(LAYOUT_GAMEINFO).attachChild(trashcanTip);
		

		// With binding on, AndEngine keeps sending MOVE and UP events to the area that got the
		// DOWN, even after the finger leaves it. This is what lets the combine tray and the cups
		// be dragged.
		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneKeyListener(this);
		
		// Waits 0.5 seconds and then starts the countdown through CountDownDelayListener. It is
		// registered each time the iron tray finishes its first restock.
		countDownDelayModifier = new DelayModifier(0.5f, new CountDownDelayListener());
	}
	
	@Override
	public void onAttached() {
		super.onAttached();
	
		//進入遊戲要把廣告條收起來
		AdManager.hide();
	}



	/**
	 * Sets up one level. The order matters: table and ironTray must exist before initBackground
	 * and initIronTray use them, the clock is placed before initBtn aligns the pause button to it,
	 * and the trash can is placed before initTip. The final changeIronTray call carries the
	 * listener that leads to the countdown and play(), so no touch area is registered until that
	 * chain ends.
	 */
	public void init(BaseLevelInfo levelInfo){
		//放桌布
		this.table = new MoaibotSprite(GameTexturePool.table.clone());
		this.getChild(LAYOUT_BG).attachChild(table);
		//放ironTray
		this.ironTray = new IronTray(GameTexturePool.ironTray.clone());
		this.getChild(LAYOUT_TRAY).attachChild(ironTray);
		
		this.levelInfo = levelInfo;
		
		int targetScore = levelInfo.getTargetMoney();
		
		// These thresholds are only logged. A score below the target fails. For a target of 456,
		// the advanced mark is 456 × 0.733 / 0.456 = 733 and the professional mark is 456 / 0.456
		// = 1000.
		float faildRation = targetScore;
		
		
		float advance = targetScore * 0.733f / 0.456f; 
		
		float profession = targetScore / 0.456f; 
			
		SelrelinGdx.log.d("log", "評價表示 小於:%1$s 為失敗, %2$s 進階,%3$s 專家",faildRation,advance,profession);
		
		//初始化每種甜點 多少數量
		resetAwardCount();
		
		
		//放託盤上
		initIronTray(camera, levelInfo);
		//放客人託盤
		ArrayList<int[]> combineList = dataMgr.genCombineList(levelInfo.getDessertInfo());
		
		SelrelinGdx.log.d("log", "此關卡共有%1$s種組合, %2$s種原料",combineList.size(),levelInfo.getDessertInfo().length);
		// Debug only: prints each combination as a comma-joined string, clearing the string after
		// each one.
		if(SelrelinGdx.system.isDebuggable()){
			String combineTmp = "";
			for (int j = 0; j < combineList.size(); j++) {
				int[] dessert = combineList.get(j);
				for (int i = 0; i < dessert.length; i++) {
					combineTmp += dessert[i] + ",";
				}
				SelrelinGdx.log.d("log", "組合%1$s[%2$s]",j,combineTmp);
				combineTmp = "";
			}
		}
		
		//先初始化背景
		initBackground(levelInfo);
		initMachine(camera, levelInfo);
		//放入客人託盤
		initCustomerTray(levelInfo, combineList);
		
		
		initCombineTray(camera);
		
		initClock(levelInfo);
		initBtn(camera);
		initTrashCan(camera);
		initScoreboard(camera, levelInfo);
		initTip();
		
		
		//沒有買game tip的話,第九關之後不顯示提示
		int userItemCount = SelrelinGdx.moaiCitySdk.getUserItemCount("game_tip");
		boolean isBuyGameTip = (userItemCount != 0);
		if(levelInfo.getId() >= 9 && !isBuyGameTip){
			this.haveGameTip = false;
		}else{
			this.haveGameTip = true;
		}
		
		//暫停畫面
		pauseScene.init(camera,false);
		
		
		//結算畫面
		gameResultScene.init(camera,handler,levelInfo);
		
		//註冊觸碰事件
		this.setOnAreaTouchListener(new TouchListener());
		//註冊ironTray事件
		this.changeIronTray(new IronTrayChangeListener());
	}
	
	private boolean haveGameTip;
	
	/**
	 * Right-aligns the hand tip with the trash can and places it just above the can. It stays
	 * hidden until an iron-tray pick leaves the combine tray matching no order.
	 */
	private void initTip() {
		trashcanTip.init();
		float trashcanTipX = trashCan.getX() + (trashCan.getWidth() - trashcanTip.getWidth());
		float trashcanTipY = trashCan.getY() - trashcanTip.getHeight();
		trashcanTip.setPosition(trashcanTipX, trashcanTipY);
		trashcanTip.setVisible(false);
	}
	


	/**
	 * Delivery counters, raised on each successful drop. They are reset per level and sent out at
	 * game over only when nonzero.
	 */
	private int countDrink; //飲料
	private int countCoffee;
	private int countCake;
	private int countDessert;
	
	private void resetAwardCount(){
		countDrink=0;
		countCoffee=0;
		countCake=0;
		countDessert=0;
	}
	
	private void initBackground(BaseLevelInfo levelInfo){
		float wallX = 0;
		float wallY = 0;
		wall.setPosition(wallX, wallY);
		
		//牆壁tile
		String wallIndexProp = SelrelinGdx.moaiCitySdk.getGamePropValue("imageindex_wall");
		int wallIndex = 0;
		if(wallIndexProp == null || wallIndexProp.length() ==0){
			wallIndex = 0;
		}else{
			wallIndex = Integer.valueOf(wallIndexProp);
		}
		wall.setWall(wallIndex);
		
		if(!DeviceUtils.isMdpi()){
			//Toaster
			float toasterX = camera.getWidth() - toaster.getWidth();
			float toasterY = DeviceUtils.dip2Px(43f);
			toaster.setPosition(toasterX, toasterY);
			
			if(levelInfo.haveToaster()){
				toaster.setVisible(true);				
			}else{
				toaster.setVisible(false);
			}			
		}

		
		float tableCenterX = camera.getCenterX();
		//桌子置底
		float tableCenterY = camera.getHeight() - table.getHalfHeight();
		table.setCenterPosition(tableCenterX, tableCenterY);
	}
	
	private void loadCustomerTray(MoaibotCamera camera){
	}
	
	private void initIronTray(Camera camera,BaseLevelInfo levelInfo){
		ironTray.init(levelInfo);
		// Centers the iron tray horizontally with its bottom 10 dip above the bottom of the
		// screen.
		float marginBottomY = DeviceUtils.dip2Px(10);
		float ironTrayCenterX = camera.getCenterX();
		float ironTrayCenterY = camera.getHeight() - ironTray.getHalfHeight() - marginBottomY;
		ironTray.setCenterPosition(ironTrayCenterX, ironTrayCenterY);
	}
	
	private void initClock(BaseLevelInfo levelInfo) {
		// On mdpi the clock has a fixed position. Otherwise it sits 18 dip right of and 25 dip
		// above the toaster's top-left corner, which is why the toaster must already be placed.
		float clockX = DeviceUtils.dip2Px(18);
		float clockY = -DeviceUtils.dip2Px(25);
		if(DeviceUtils.isMdpi()){
			clockX = DeviceUtils.dip2Px(362);
			clockY = DeviceUtils.dip2Px(22);
		}else{
			clockX += toaster.getX();
			clockY += toaster.getY();
		}
		clock.setPosition(clockX, clockY);
		clock.setTimeout(levelInfo.getGameTime());
	}
	
	@SuppressWarnings("unused")
	private void initStageText(BaseLevelInfo levelInfo){
	}

	/**
	 * Score for the current level. Reset in initScoreboard, increased by money taps and
	 * overwritten by win.
	 */
	private int currentScore;
	private void initScoreboard(Camera camera,BaseLevelInfo levelInfo){
		this.currentScore = 0;
		scoreBoard.init(levelInfo,levelInfo.getTargetMoney());
		float scoreBoardX = DeviceUtils.dip2Px(12);
		float scoreBoardY = DeviceUtils.dip2Px(3);
		scoreBoard.setPosition(scoreBoardX, scoreBoardY);
		scoreBoard.show(currentScore);
	}
	
	/**
	 * Places both machines beside the combine-tray background and hides both cups until the iron
	 * tray hands one out. Each machine is shown only if the level's dessert info includes the
	 * matching id: 3 for the coffee cup and 6 for the drink cup, the same ids isIronTrayTouched
	 * checks.
	 */
	private void initMachine(Camera camera,BaseLevelInfo levelInfo) {
		coffeeCup.init();
		drinkCup.init();
		
		
		float machineMarginX = DeviceUtils.dip2Px(1);
		float machineY = DeviceUtils.dip2Px(7);
		float centerX = camera.getCenterX();
		// The coffee machine ends 1 dip left of the combine-tray background. Its x is pulled back
		// by the cup's width from that edge.
		float machineCoffeeX = centerX - combineTrayBg.getHalfWidth() - (machineMarginX) - (coffeeCup.getWidth());
		
		machineCoffeeBg.setPosition(machineCoffeeX, machineY);
		
		// Centers the cup on its machine and rests its bottom 2 dip above the machine's bottom.
		// For example, a machine at x=100 that is 80 wide and a 40-wide cup give a cup x of 100 +
		// (40 - 20) = 120.
		coffeeCupInitX = machineCoffeeBg.getX() + (machineCoffeeBg.getHalfWidth() - coffeeCup.getHalfWidth());
		coffeeCupInitY = machineCoffeeBg.getY() + machineCoffeeBg.getHeight()  - DeviceUtils.dip2Px(2) - coffeeCup.getHeight();
		coffeeCup.setPosition(coffeeCupInitX,coffeeCupInitY);
		coffeeCup.setVisible(false);
		boolean haveCoffeeCup = dataMgr.isInDessertInfo(3, levelInfo.getDessertInfo());
		if(haveCoffeeCup){
			machineCoffeeBg.setVisible(true);
		}else{
			machineCoffeeBg.setVisible(false);
		}
		
		boolean haveCup = dataMgr.isInDessertInfo(6, levelInfo.getDessertInfo());
		
		// The drink machine starts 1 dip right of the combine-tray background.
		float machineDrinkX = centerX + combineTrayBg.getHalfWidth() + (machineMarginX);
		machineDrinkBg.setPosition(machineDrinkX, machineY);
		
		drinkCupInitX = machineDrinkBg.getX() + (machineDrinkBg.getHalfWidth() - drinkCup.getHalfWidth());
		drinkCupInitY = machineDrinkBg.getY() + machineDrinkBg.getHeight()  - DeviceUtils.dip2Px(2) - drinkCup.getHeight();
		drinkCup.setPosition(drinkCupInitX,drinkCupInitY);
		drinkCup.setVisible(false);
		if(haveCup){
			machineDrinkBg.setVisible(true);
		}else{
			machineDrinkBg.setVisible(false);
		}
		
	}

	
	/**
	 * Home positions for the cups. A cup snaps back here after every drop, whether or not it was
	 * delivered.
	 */
	private float coffeeCupInitX;
	private float coffeeCupInitY;
	private float drinkCupInitX;
	private float drinkCupInitY;
	
	private void initCombineTray(Camera camera){
		// The combine tray is centered horizontally 60 dip from the top, and that spot becomes its
		// home. Its background is centered separately, with its top 10 dip from the top.
		combineTray.init();
		float combineX = camera.getCenterX() - combineTray.getWidth()/2; 
		float combineY = DeviceUtils.dip2Px(60);
		combineTrayInitX = combineX;
		combineTrayInitY = combineY;
		combineTray.setPosition(combineX, combineY);
		float combineCenterX = camera.getCenterX();
		float combineMargin = DeviceUtils.dip2Px(10);
		float combineCenterY = combineMargin + combineTrayBg.getHalfHeight();
		combineTrayBg.setCenterPosition(combineCenterX, combineCenterY);
	}
	
	/**
	 * Hides all four slots, then shows and initialises the first getTrayCount() of them. That
	 * count must not exceed four, the length of the slot and position arrays. Slots past the count
	 * stay hidden.
	 */
	private void initCustomerTray(BaseLevelInfo levelInfo,ArrayList<int[]> combineList) {
		for(int i=0;i<customerTrays.length;i++){
			customerTrays[i].setVisible(false);			
		}
		
		// The left trays end 136 dip left of center and the right trays start 136 dip right of it.
		// The rows sit at 90 and 190 dip.
		float marginX = DeviceUtils.dip2Px(136);
		float trayUpY = DeviceUtils.dip2Px(90);
		float trayDownY = DeviceUtils.dip2Px(190);
		
		float centerX = camera.getCenterX();
		float leftTrayX = centerX - marginX - customerTrays[0].getWidth(); 
		float rightTrayX = centerX + marginX;
		
		//此順序要跟 customerTrays相同順序
		float[] tray_positionX = new float[]{leftTrayX,rightTrayX,leftTrayX,rightTrayX};
		float[] tray_positionY = new float[]{trayUpY,trayUpY,trayDownY,trayDownY};
		int traySize = levelInfo.getTrayCount();
		for(int i=0;i<traySize;i++){
			
			float trayX = tray_positionX[i];
			float trayY = tray_positionY[i];
			customerTrays[i].setPosition(trayX, trayY);
			customerTrays[i].setVisible(true);
			customerTrays[i].init(levelInfo,combineList);
		}
	}
	
	private void initBtn(Camera camera){
		float marginBottom = DeviceUtils.dip2Px(5);
		// The change-tray button sits flush right, 5 dip above the bottom.
		float btnCenterX = camera.getWidth() - changeTrayBtn.getHalfWidth();
		float btnCenterY = camera.getHeight() - changeTrayBtn.getHalfHeight() - marginBottom;
		changeTrayBtn.setCenterPosition(btnCenterX, btnCenterY);
				
		float pauseBtnMarginX = DeviceUtils.dip2Px(5);
		float pauseBtnX = camera.getWidth() - pauseBtn.getWidth() - pauseBtnMarginX;
		float f = -DeviceUtils.dip2Px(0);
		// The pause button sits 5 dip from the right edge, with its bottom aligned to the clock's
		// bottom.
		float pauseBtnY = clock.getY() + (clock.getHeight() - pauseBtn.getHeight());
		pauseBtn.setPosition(pauseBtnX, pauseBtnY);
	}
	
	private void initTrashCan(Camera camera){
		float trashCanX = DeviceUtils.dip2Px(20);
		// The trash can is 20 dip from the left. Its top 80% shows above the bottom edge and the
		// rest falls off screen.
		float trashCanY = camera.getHeight() - trashCan.getHeight()*0.8f;
		trashCan.setPosition(trashCanX, trashCanY);
	}

	
	
	/**
	 * Checks run in a fixed order and the first one that claims the touch wins. Returning true
	 * consumes the event. A check that fails, such as an iron-tray touch that takes no dessert,
	 * lets the next check try.
	 */
	private class TouchListener implements IOnAreaTouchListener{
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			boolean isEffectTouch = false;
			int action = pSceneTouchEvent.getAction();

			
			//更換點心託盤

			
			if(isChangeTrayBtnTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				changeIronTray(null);
				isEffectTouch = true;
			}else if(isIronTrayTouched(pSceneTouchEvent, pTouchArea)){
				isEffectTouch = true;
				SoundManager.getInstance().playIrontrayCLick();
				//告訴玩家垃圾桶在哪裡的開關
				if(haveGameTip){
					// Runs after the picked dessert is already in the combine tray. When the new
					// contents match no customer order, the player is shown where the trash can
					// is.
					boolean isDessertMapping = isDessertMapping();
					if(!isDessertMapping){
						trashcanTip.setVisible(true);
					}					
				}
			}else if(isCombineTrayTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				isEffectTouch = true;
			}else if(pauseBtn == pTouchArea){
				isEffectTouch = true;
				processPauseBtn(action);
			}else if(isCoffeeCupTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				isEffectTouch = true;
			}else if(isDrinkCupTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				isEffectTouch = true;
			}else if(isMoneyTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				isEffectTouch = true;	
				SoundManager.getInstance().playMoney();
			}
			
			return isEffectTouch;	
		}
		
		/**
		 * On DOWN, the button grows. On UP, it shrinks back, the pause scene opens and the music
		 * stops. Modifiers are cleared first so the grow and shrink animations never run together.
		 */
		private void processPauseBtn(int action) {
			switch(action){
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
			default:
				break;
			}
		}
		
		/**
		 * Checks all four slots, hidden ones included, and stops at the first tray that
		 * DataManager reports as matching the combine tray's current part ids.
		 */
		private boolean isDessertMapping() {
			boolean isDessertMapping = false;
			int[] dessertIds = combineTray.getDessertPartIds();
			int customerTrayLen = customerTrays.length;
			
			for (int i = 0; i < customerTrayLen; i++) {
				CustomerTray tray = customerTrays[i];
				//尋找相符案子給地
				boolean isMapping = dataMgr.isDessertMatch(tray, dessertIds);
				if(isMapping){
					isDessertMapping = true;
					break;
				}
			}
			return isDessertMapping;
		}
		
	}
	
	/**
	 * CustomerTray監聽
	 */
	public class CustomerTrayEndListener implements CustomerTrayNotify{
		@Override
		public void notifyEnd(CustomerTray customerTray) {
			// All four slots are checked, so one unfinished order keeps the game running.
			if(clock.isTimeout()){
				boolean isGameOver = true;
				int customerTraySize = customerTrays.length;
				for (int i = 0; i < customerTraySize; i++) {
					CustomerTray tray = customerTrays[i];
					if(!tray.isEmpty()){
						isGameOver = false;
					}
				}
				
				if(isGameOver){
					//隱藏所有託盤
					for (int i = 0; i < customerTraySize; i++) {
						customerTrays[i].setVisible(false);	
					}	
					
					clock.clear();
					clock.stop();
					SoundManager.getInstance().stopMusic();
					timeUp.clearEntityModifiers();	
					timeUp.recycle();
					timeupRect.setVisible(false);
					
					// The result is recorded before sceneState becomes 1, so anything reading the
					// state sees a result already set.
					gameResultScene.setResult(MainGameScene.this,currentScore);
					
					//遊戲結束
					sceneState = 1;
					
					//顯示結算畫面
					float[] resultBottomXY = gameResultScene.getBtnBottomXY();
					SelrelinGdx.log.d("log", "resultBtnY:%1$s",resultBottomXY[1]);
					float resultBottomY = gameResultScene.getBoardY() + resultBottomXY[1];
					SelrelinGdx.log.d("log", "resultBtnY2:%1$s,boardY:%2$s",resultBottomY,gameResultScene.getBoardY());
					new Message();
					Message.putData("gameresultBtnY", resultBottomY);
					handler.sendMessage(SweetyConsts.MSG_GAMERESULT_AD_SHOW);
					
					
					//傳播購買統計
					if(countDrink!=0){
						Message.putData("drinkCount", countDrink);
					}
					
					if(countCoffee!=0){
						Message.putData("coffeeCount", countCoffee);
					}
					
					if(countCake!=0){
						Message.putData("cakeCount", countCake);
					}
					
					if(countDessert!=0){
						Message.putData("dessertCount", countDessert);
					}
					
					SelrelinGdx.log.d("log", "共買出drink:%1$s,coffee:%2$s,cake:%3$s,dessert:%4$s", countDrink,countCoffee,countCake,countDessert);
					handler.sendMessage(SweetyConsts.MSG_SET_AWARD_COUNT);			
				}else{
					SelrelinGdx.log.d("log", "還未gameover,不管他");
					// Before every slot is empty, an emptied tray hides its favourites and its
					// customer, since no new order is issued after timeout.
					if(customerTray.isEmpty()){
						customerTray.hideAllFarorite();	
						customerTray.hideActor();
					}
				}
			}else if(customerTray.isFavoriteExhaust()){
				SelrelinGdx.log.d("log", "好感度用完了,重送");
				customerTray.changeTray();
			}else if(customerTray.isDessertMoneyAnimEnd()){
				if(customerTray.isEmpty()){
					SelrelinGdx.log.d("log", "tray空了,重送");
					customerTray.changeTray();
				}else{
					SelrelinGdx.log.d("log", "tray未空,不管他");
				}
			}
		}
	}
	
	/**
	 * Registers each tray's inner areas through its own method, and the customer trays themselves
	 * as areas too, because isMoneyTouched tells them apart by identity. Called from play().
	 * recycle clears every area again.
	 */
	public void registerTouchArea() {
		this.ironTray.registerTouchArea(this);
		this.combineTray.registerTouchArea(this);
		int customerTraySize = customerTrays.length;
		for(int i=0;i<customerTraySize;i++){
			customerTrays[i].registerTouchArea(this);
			this.registerTouchArea(customerTrays[i]);
		}
		this.registerTouchArea(coffeeCup);
		this.registerTouchArea(drinkCup);
		this.registerTouchArea(pauseBtn);
		this.registerTouchArea(changeTrayBtn);
	}
	
	public boolean isChangeTrayBtnTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY){
		// Only the DOWN event on the change-tray button itself counts.
		return ( (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) && (changeTrayBtn == pTouchArea));
	}
	
	public boolean isCustomerTrayBtnTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY){
		boolean isTouch = false;
		int action = pSceneTouchEvent.getAction();
		if(action != TouchEvent.ACTION_DOWN){
		}
		return isTouch;
	}	
	
	/**
	 * Acts on ACTION_DOWN only. For the customer tray that is the touched area, each dessert slot
	 * is asked in turn whether its money was tapped. The first hit adds that slot's cost to the
	 * score and redraws the scoreboard. The break leaves only the inner loop, but no other tray
	 * can match, since each slot holds a distinct tray object.
	 */
	public boolean isMoneyTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY){
		boolean isMoneyTouched = false;
		
		CustomerTray tray;
		CustomerTrayDessert single;
		int customerTraySize = customerTrays.length;
		int action = pSceneTouchEvent.getAction();
		if(action == TouchEvent.ACTION_DOWN){
			for(int i=0;i<customerTraySize;i++){
				tray = customerTrays[i];
				CustomerTrayDessert[] desserts = tray.getDessert();
				int dessertSize = desserts.length;
				for(int j=0;j<dessertSize;j++){
					single = desserts[j];
					boolean isTouchTray = pTouchArea == tray;
					if(isTouchTray){
						boolean isMoneyTouch = single.onAreaTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
						if(isMoneyTouch){
							//收到金錢!
							int dessertCost = single.getDessertCost();
							SelrelinGdx.log.d("log", "你收到了 %1$s 塊錢",dessertCost);
							currentScore += dessertCost;
							scoreBoard.show(currentScore);
							
							isMoneyTouched = true;
							break;
						}
					}
				}
			}
		}
		return isMoneyTouched;
	}	
	
	/**
	 * Acts on ACTION_DOWN only, and only on a visible dessert the iron tray resolves. Id 3 brings
	 * out the coffee cup and id 6 the drink cup, each only while that cup is hidden. Any other id
	 * goes into the combine tray. The iron-tray dessert is hidden, and true is returned, only when
	 * it was actually taken.
	 */
	public boolean isIronTrayTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea){
		boolean isTouch = false;
		int action = pSceneTouchEvent.getAction();
		if(action == TouchEvent.ACTION_DOWN){
			Dessert dessert = ironTray.onDessertTouched(pSceneTouchEvent, pTouchArea);
			if(dessert != null && dessert.isVisible()){
				int dessertId = dessert.getDessertInfo().getId();
				SelrelinGdx.log.d("log", "you press dessert:%1$s",dessertId);
				//咖啡杯
				if(dessertId == 3){
					SelrelinGdx.log.d("log", "touch coffee cup");
					if(!coffeeCup.isVisible()){
						coffeeCup.showCoffeeCup();
						dessert.setVisible(false);
						isTouch = true;
					}
				//飲料杯
				}else if(dessertId == 6){
	
					SelrelinGdx.log.d("log", "touch cup");
					if(drinkCup.isVisible()){
						SelrelinGdx.log.d("log", "drink is visible");
					}else{
						
							drinkCup.showCup();
							dessert.setVisible(false);
							isTouch = true;
						
					}
				}else{
					//把點心放入託盤
					ArrayList<Integer> combineMaterial = combineTray.getCombineMaterial();
					// DataManager gives the combine-tray slot for this ingredient, or -1 when it
					// cannot be added to what is already there. On -1 the dessert stays on the
					// iron tray.
					int dessertIndex = dataMgr.dessertCombine(combineMaterial, dessertId);
					if(dessertIndex != -1){
						combineTray.combine(dessertIndex,dessert.getDessertInfo());
						dessert.setVisible(false);
						isTouch = true;
					}
				}
			}
		}
		return isTouch;
	}
	
	
	
	/**
	 * 判斷是否在組合託盤裡
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 */
	public boolean isCombineTrayTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY){
		boolean isTouch = combineTray.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		int action = pSceneTouchEvent.getAction();
		if(isTouch){
			if(action == TouchEvent.ACTION_MOVE){
				float combineX = pSceneTouchEvent.getX() - (combineTray.getWidth()/2);
				float combineY = pSceneTouchEvent.getY() ;
				combineTray.setPosition(combineX, combineY);
				
				//垃圾桶開關
				boolean collisionShape = combineTray.isCollisionShape(trashCan);
				if(collisionShape){
					trashCan.open();
				}else{
					trashCan.close();
				}
				
			}else if(action == TouchEvent.ACTION_UP){
				boolean processTraySuccess = processDessertCombine(combineTray,combineTray.getDessertPartIds());
				
				//檢查是否丟進垃圾桶
				if(combineTray.isCollisionShape(trashCan)){
					SelrelinGdx.log.d("log", "collision trash can,reset");
					combineTray.goBack();
					combineTray.setPosition(combineTrayInitX, combineTrayInitY);
					trashCan.close();
					trashcanTip.setVisible(false);
				}

				if(processTraySuccess){
					SelrelinGdx.log.d("log", "處理成功,組合盤歸位");
					combineTray.goBack();
					combineTray.setPosition(combineTrayInitX, combineTrayInitY);
					
					//加計購買
					if(combineTray.isCake()){
						countCake++;
					}
					
					countDessert++;
					
				}else{
					moveBackCombineTray(pSceneTouchEvent);
				}
			}
		}
		
		return isTouch;
	}
	
	/**
	 * Animates the tray over 0.3 seconds from the drop point, using the same half-width offset as
	 * dragging, back to its home position.
	 */
	private  void moveBackCombineTray(TouchEvent pSceneTouchEvent){	
		float fromX = pSceneTouchEvent.getX() - combineTray.getWidth()/2;;
		float fromY = pSceneTouchEvent.getY();	
		
		float toX = combineTrayInitX;
		float toY = combineTrayInitY;
		MoveModifier moveByModifier = new MoveModifier(0.3f, fromX, toX, fromY, toY);
		combineTray.registerEntityModifier(moveByModifier);
	}
	
	/**
	 * The cup follows the finger while dragged and is shown as it moves. After a delivery it is
	 * hidden, moved home and counted. After a failed drop it only snaps home and stays visible, so
	 * it can be dragged again.
	 */
	public boolean isCoffeeCupTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY){
		boolean isTouch = coffeeCup.isTouch(pTouchArea);
		int action = pSceneTouchEvent.getAction();
		if(isTouch){
		if(action == TouchEvent.ACTION_MOVE){
			float moveX = pSceneTouchEvent.getX() - coffeeCup.getCoffeeCupWidth()/2;
			float moveY = pSceneTouchEvent.getY() ;
			coffeeCup.setVisible(true);
			coffeeCup.setPosition(moveX, moveY);	
		}else if(action == TouchEvent.ACTION_UP){
			boolean processTraySuccess = processDessertCombine(coffeeCup,coffeeCup.getCoffeeCupId());
	
			if(processTraySuccess){
				SelrelinGdx.log.d("log", "處理成功,咖啡杯歸位");
				countCoffee++;
				
				coffeeCup.setVisible(false);
				coffeeCup.setPosition(coffeeCupInitX, coffeeCupInitY);
			}else{
				coffeeCup.setPosition(coffeeCupInitX, coffeeCupInitY);
			}
		}
		}
		

		return isTouch;
	}
	
	/**
	 * Same flow as the coffee cup. Centering here uses the sprite's own width, while the coffee
	 * cup uses getCoffeeCupWidth.
	 */
	public boolean isDrinkCupTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY){
		boolean isTouch = drinkCup.isTouch(pTouchArea);
		int action = pSceneTouchEvent.getAction();
		if(isTouch){
		if(action == TouchEvent.ACTION_MOVE){
			float moveX = pSceneTouchEvent.getX() - drinkCup.getWidth()/2;
			float moveY = pSceneTouchEvent.getY() ;
			drinkCup.setVisible(true);
			drinkCup.setPosition(moveX, moveY);	
		}else if(action == TouchEvent.ACTION_UP){
			boolean processTraySuccess = processDessertCombine(drinkCup,drinkCup.getCupId());
	
			if(processTraySuccess){
				SelrelinGdx.log.d("log", "處理成功,drink cup歸位");
				
				countDrink++;
				
				drinkCup.setVisible(false);
				drinkCup.setPosition(drinkCupInitX,drinkCupInitY);
			}else{			
				drinkCup.setPosition(drinkCupInitX, drinkCupInitY);
			}
		}
		}
		
		return isTouch;
	}
	
	/**
	 * Only the first customer tray, in array order, that overlaps the dragged object is tested,
	 * because of the break. On a match, DataManager returns the order slot. That slot hides its
	 * dessert and shows money for the player to tap, and isMoneyTouched scores it.
	 */
	private boolean processDessertCombine(CollisionIntf collisionIntf,int[] dessertIds){
		SelrelinGdx.log.d("log", "isDessertMatchCustomerTray input:%1$s",Arrays.toString(dessertIds));
		
		boolean isDessertMatchCustomerTray = false;
		int customerTrayLen = customerTrays.length;
		for (int i = 0; i < customerTrayLen; i++) {
			CustomerTray tray = customerTrays[i];
			boolean collisionShape = collisionIntf.isCollisionShape(tray);
			if (collisionShape) {
				SelrelinGdx.log.d("log", "collision tray, process");
				
				CustomerTrayDessert customerDessert = dataMgr.processDessertMatch(tray, dessertIds);
				if (customerDessert != null) {
					isDessertMatchCustomerTray = true;
					customerDessert.hideDessert();
					SelrelinGdx.log.d("log", "吻合! 算錢===>%1$s塊錢", customerDessert.getDessertCost());
					customerDessert.showMoney();
				}
				break;
			}
		}
		
		return isDessertMatchCustomerTray;
	}

	
	//每次更新時檢查是否時間到
	private class TimeUpHandler implements IUpdateHandler{
		@Override
		public void onUpdate(float pSecondsElapsed){
			//時間結束的動畫
			if(clock.isTimeout()){
				timeupRect.setVisible(true);
				timeUp.show(timeupRect);
				
				unregisterUpdateHandler(this);
			}

		}

		@Override
		public void reset() {
			//DO NOTHING
		}
	}
	

	/**
	 * 開始遊戲并且註冊手指觸碰
	 */
	private void play() {
		//觸碰註冊
		registerTouchArea();
		clock.start();
		registerUpdateHandler(timeUpHandler);
		
		//遊戲音樂
		SoundManager.getInstance().playGameBg();
		int traySize = customerTrays.length;
		for(int i=0;i<traySize;i++){
			if(customerTrays[i].isVisible()){
				customerTrays[i].startFavorite();				
			}
		}
	}
	
	
	/**回收場景*/
	public void recycle() {
		sceneState = 0;
		clock.clear();
		clock.stop();
		
		if(ironTray != null){
			this.getChild(LAYOUT_TRAY).detachChild(ironTray);
			ironTray.recycle();			
		}
		
		if(table != null){
			this.getChild(LAYOUT_BG).detachChild(table);
		}
		
		int customerTrayLength = customerTrays.length;
		for(int i=0;i<customerTrayLength;i++){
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
	 * 點心託盤更換結束後開始倒數
	 */
	public class IronTrayChangeListener implements IronTrayChangeIntf{
		@Override
		public void changeIronEnd() {
			// The shared delay modifier is reset so it waits the full 0.5 seconds on every level.
			countDownDelayModifier.reset();
			registerEntityModifier(countDownDelayModifier);
		}	
	}
	
	/**
	 * 開始遊戲倒數前的延遲事件監聽器
	 * 
	 */
	private class CountDownDelayListener implements IEntityModifier.IEntityModifierListener{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			//DO NOTHING
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// The countdown starts only after the delay finishes, and it calls play() when done.
			countDown.start(new CountDownListener());
		}
	}
	
	/**
	 * 開始遊戲倒數事件監聽器
	 * 
	 */
	private class CountDownListener implements CountDownIntf{
		@Override
		public void onCountDownFinish() {
			MainGameScene.this.play();
		}
	}
	
	/**
	 * 變換更換託盤的內容與特效
	 * @param ironTrayChangeListener
	 */
	public void changeIronTray(IronTrayChangeListener ironTrayChangeListener) {
		dessertPartTmp.clear();
		int customerTraySize = customerTrays.length;
		/*
		 * customerTrays 只有尚有客人時，才要組合新盤子
		 */
		for (int i = 0; i < customerTraySize; i++) {
			CustomerTray customerTray = customerTrays[i];
			if(customerTray.isVisible()){
				CustomerTrayDessert[] desserts = customerTray.getDessert();
				for(int j=0;j<desserts.length;j++){
					if(desserts[j].isVisible()){
						int[] dessertParts = desserts[j].getDessertParts();
						for(int k=0;k<dessertParts.length;k++){
							dessertPartTmp.add(dessertParts[k]);
						}					
					}
				}		
			}				
		}	
		
		// 依客人需要的點心更換託盤
		ironTray.changeTray(dessertPartTmp,ironTrayChangeListener);

		// Debug only: copies the boxed list into an int array so it can be logged.
		if (SelrelinGdx.system.isDebuggable()) {
			Integer[] integerAry = dessertPartTmp.toArray(new Integer[0]);
			int[] dessertPartAry = new int[integerAry.length];
			SelrelinGdx.log.d("log", "dessertPart size is:%1$s", dessertPartAry.length);
			for (int i = 0; i < dessertPartAry.length; i++) {
				dessertPartAry[i] = integerAry[i];
			}
			SelrelinGdx.log.d("log", "dessertPart content:%1$s", Arrays.toString(dessertPartAry));
		}
	}
	
	public int getSceneState() {
		return sceneState;
	}
	
	/**
	 * 玩家過關！ 
	 */

	public void win(BaseLevelInfo levelInfo) {
		// Sets the score to exactly the target and records it as the result, marking the game
		// finished without playing it out.
		currentScore = levelInfo.getTargetMoney();
		
		gameResultScene.setResult(this,currentScore);
		
		sceneState = 1;
	}
	
	/**
	 * 顯示pause畫面
	 */
	public void showPauseScene() {
		pauseScene.setParent(this);
	}
	
	
	@Override
	public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {
		boolean isBackKeyProcess = true;
		int keyCode = keyEvent.getKeyCode();
		if (keyEvent.isActionDown()) {
			//返回鍵等按鍵顯示暫停畫面,其他按鍵不處理
			switch (keyCode) {
			case 4:
			case 244:
				showPauseScene();
				break;
			default:
				isBackKeyProcess = false;
				break;
			}
		}
		return isBackKeyProcess;
	}

	
	
}
