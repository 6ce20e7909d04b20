/*
 * Runs a guided tutorial round of the dessert game. After a countdown, the player taps iron-tray
 * ingredients in a set order, drags the filled combine tray onto a customer tray or the trash can,
 * then taps the money that appears. The constructor builds every sprite into six fixed layers.
 * init(levelInfo) places them for the level, registers touch areas and starts the countdown, whose
 * finish calls play(). One TouchListener sends each touch through a fixed chain of checks, and
 * hand tips are shown or hidden at each step. GameOverHandler watches the scoreboard each frame
 * and moves sceneState to the result state once the target is reached.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.CountDown;
import com.selrelin.sweetyheaven.entity.CustomerTrayDessert;
import com.selrelin.sweetyheaven.entity.WallEntity;
import com.selrelin.sweetyheaven.intf.CollisionIntf;
import com.selrelin.sweetyheaven.intf.CountDownIntf;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.DataManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.ClockSprite;
import com.selrelin.sweetyheaven.sprite.Dessert;
import com.selrelin.sweetyheaven.sprite.HandTip;
import com.selrelin.sweetyheaven.sprite.Scoreboard;
import com.selrelin.sweetyheaven.sprite.TrashCanSprite;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.sprite.tray.CombineTray;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;
import com.selrelin.sweetyheaven.sprite.tray.IronTray;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 遊戲教學畫面.
 * 
 */
public class GameTutorialScene extends MoaibotScene {

  /**
   * Seconds the change-tray button and its hand tip stay hidden after money is collected; fed into
   * changeBtnTipdelayModify.
   */
  private static final float CHANGEBTN_DELAY_TIME = 2.5f;

  /**
   * Holds one tray here; its length bounds every loop over customer trays for touches, refreshes
   * and ingredient collection.
   */
  private final CustomerTray[] customerTrays;
  /**
   * Not final because init creates a new iron tray each time; recycle detaches it again.
   */
  private IronTray ironTray;
  private final CombineTray combineTray;
  private final WallEntity wall;
  private final MoaibotSprite floor;
  private final MoaibotSprite pauseBtn;
  private final BaseButton changeTrayBtn;
  private final TrashCanSprite trashCan;
  private final ClockSprite clock;
  private final Scoreboard scoreBoard;
  private final MoaibotTiledSprite combineTrayBg;
  private final HandTip ironTrayTip;
  private final HandTip combineTip;
  private final HandTip changeBtnTip;
  private final HandTip customerTip;
  private final HandTip trashcanTip;
  private final CountDown countDown;

  /**
   * Created per level in init and detached in recycle, like ironTray.
   */
  private MoaibotSprite table;

  /**
   * 選單物件.
   */
  private final PauseScene pauseScene;
  /**
   * Starts as a 0x0 rectangle; initMask later sizes it to the camera.
   */
  private final Rectangle maskRect;

  /**
   * 畫面物件群.
   */
  private static int LAYOUT_COUNT;
  /**
   * LAYOUT_COUNT starts at 0 and each initializer post-increments it, giving BG=0, DESSERT=1,
   * GAMEINFO=2, MASK=3, TRAY=4, HELPITEM=5 and LAYOUT_COUNT=6. Static initializers run in text
   * order, so moving a line changes the indices. The constructor attaches one Entity per index in
   * that order, so lower layers draw beneath higher ones.
   */
  private static int LAYOUT_BG = LAYOUT_COUNT++;
  private static int LAYOUT_DESSERT = LAYOUT_COUNT++;
  private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;
  private static int LAYOUT_MASK = LAYOUT_COUNT++;
  private static int LAYOUT_TRAY = LAYOUT_COUNT++;
  private static int LAYOUT_HELPITEM = LAYOUT_COUNT++;

  /**
   * 分數介面.
   */
  private int currentScore;

  /**
   * 遊戲完結管理員.
   */
  private final GameOverHandler gameOverHandler;
  /**
   * Receives the final score through setResult when the round ends.
   */
  private final GameResultScene gameResultScene;

  /**
   * 狀態.
   */
  private int sceneState;
  /**
   * The state moves from GAMEANIME to GAMERESULT in GameOverHandler or win, and back in recycle;
   * getSceneState exposes it.
   */
  private static final int SCENE_STATE_GAMEANIME = 0;
  private static final int SCENE_STATE_GAMERESULT = 1;

  /**
   * Reusable buffer of ingredient ids, cleared at the start of every changeIronTray call.
   */
  private final ArrayList<Integer> dessertPartTmp;
  private final DataManager dataMgr;
  private final SweetyHeavenGame.GameHandler handler;
  private final Camera camera;
  /**
   * Index of the iron-tray dessert the player must tap next; only a tap whose dessert index equals
   * it is accepted. It resets to 0 after the last tip stop and in recycle.
   */
  private int pressIndex;

  /**
   * Three tip stops, filled by initTip from the iron tray tip's start position.
   */
  private final float[][] ironTrayTipXY;
  /**
   * Home position of the combine tray, recorded in initCombineTray; used to snap the tray back or
   * animate it back after a drop.
   */
  private float combineTrayInitX;
  private float combineTrayInitY;

  /**
   * A single DelayModifier that is reset and re-registered on the change-tray button after each
   * money collection.
   */
  private final DelayModifier changeBtnTipdelayModify;

  /**
   * Creates the layer entities first because every getChild(LAYOUT_...) call below depends on
   * them. Level-specific pieces (table, iron tray) are only built in init.
   */
  public GameTutorialScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
    for (int i = 0; i < LAYOUT_COUNT; i++) {
      attachChild(new Entity());
    }
    sceneState = SCENE_STATE_GAMEANIME;

    this.handler = handler;
    this.camera = camera;

    wall =
        new WallEntity(camera, GameTexturePool.wall.clone(), GameTexturePool.floor.clone());
    getChild(LAYOUT_BG).attachChild(wall);

    floor =
        new MoaibotSprite(0, 0, camera.getWidth(), GameTexturePool.floor.getHeight(),
            GameTexturePool.floor.clone());
    getChild(LAYOUT_BG).attachChild(floor);

    dessertPartTmp = new ArrayList<Integer>();

    // Trays at odd indexes get direction 1 and the rest 0; with one tray that is direction 0.
    // Trays stay hidden until initCustomerTray shows them.
    customerTrays = new CustomerTray[1];
    {
      int direction;
      for (int i = 0; i < customerTrays.length; i++) {
        direction = 0;
        if (i % 2 == 1) {
          direction = 1;
        }
        customerTrays[i] = new CustomerTray(null, direction);
        getChild(LAYOUT_HELPITEM).attachChild(customerTrays[i]);
        customerTrays[i].setVisible(false);
      }
    }
    trashCan = new TrashCanSprite();
    getChild(LAYOUT_HELPITEM).attachChild(trashCan);
    trashCan.setVisible(false);

    // Used later to build the level's combination list and to match ingredients against trays.
    dataMgr = new DataManager();
    // game scene text
    Font font = GameTexturePool.FONT_GAME;
    String str = StringsConsts.getText("game_btn_changetray");
    changeTrayBtn =
        new BaseButton(GameTexturePool.btnEvaluation.clone(), font, str, 0.9f);
    pauseBtn = new MoaibotSprite(GameTexturePool.btnPause.clone());
    getChild(LAYOUT_HELPITEM).attachChild(changeTrayBtn);
    getChild(LAYOUT_TRAY).attachChild(pauseBtn);

    clock = new ClockSprite();
    getChild(LAYOUT_GAMEINFO).attachChild(clock);
    scoreBoard = new Scoreboard(GameTexturePool.FONT_GAME);
    getChild(LAYOUT_HELPITEM).attachChild(scoreBoard);

    gameOverHandler = new GameOverHandler();
    pauseScene = new PauseScene(handler);

    gameResultScene = new GameResultScene();

    combineTray = new CombineTray();
    combineTrayBg =
        new MoaibotTiledSprite(
            GameTexturePool.combineTray.clone());
    getChild(LAYOUT_HELPITEM).attachChild(combineTrayBg);
    getChild(LAYOUT_HELPITEM).attachChild(combineTray);

    // scrim
    maskRect = new Rectangle(0, 0, 0, 0);
    getChild(LAYOUT_MASK).attachChild(maskRect);

    // canopy
    CanopyEntity capony = new CanopyEntity(camera);
    getChild(LAYOUT_GAMEINFO).attachChild(capony);

    // count down
    countDown = new CountDown(camera);
    getChild(LAYOUT_HELPITEM).attachChild(countDown);

    // hand tip
    String tipStr = StringsConsts.getText("handtip_irontray");
    // Each channel is 255/255 = 1.0, so every hand tip gets a full white tint.
    float red = 255f / 255f;
    float green = 255f / 255f;
    float blue = 255f / 255f;
    ironTrayTip =
        new HandTip(GameTexturePool.handTip.clone(), tipStr, true, red, green, blue);
    ironTrayTip.getTextureRegion().setFlippedVertical(true);
    getChild(LAYOUT_HELPITEM).attachChild(ironTrayTip);

    // tipStr still holds the "handtip_irontray" text here, so the change-button tip shows the same
    // text as the iron-tray tip.
    changeBtnTip =
        new HandTip(GameTexturePool.handTip.clone(), tipStr, true, red, green, blue,
            0);
    changeBtnTip.getTextureRegion().setFlippedVertical(true);
    getChild(LAYOUT_HELPITEM).attachChild(changeBtnTip);

    tipStr = StringsConsts.getText("handtip_trashcan");
    trashcanTip =
        new HandTip(GameTexturePool.handTip.clone(), tipStr, true, red, green, blue,
            0);
    trashcanTip.getTextureRegion().setFlippedVertical(true);
    getChild(LAYOUT_HELPITEM).attachChild(trashcanTip);

    tipStr = StringsConsts.getText("handtip_customer");
    customerTip =
        new HandTip(GameTexturePool.handTip.clone(), tipStr, true, red, green, blue,
            1);
    customerTip.getTextureRegion().setFlippedVertical(false);
    getChild(LAYOUT_HELPITEM).attachChild(customerTip);

    // Sets the same 1.0 values again before building the combine tip.
    red = 255f / 255f;
    green = 255f / 255f;
    blue = 255f / 255f;
    tipStr = StringsConsts.getText("handtip_combine");
    combineTip =
        new HandTip(GameTexturePool.handLeftTip.clone(), tipStr, false, red, green,
            blue, 0);
    // The combine tip uses the left-hand texture and passes false where the other tips pass true,
    // and it is not flipped.
    getChild(LAYOUT_HELPITEM).attachChild(combineTip);

    // init touch event
    setTouchAreaBindingEnabled(true);

    // ironTray tip
    {
      // Three tip stops, each holding x in [0] and y in [1].
      ironTrayTipXY = new float[3][2];
    }

    // delay modify
    changeBtnTipdelayModify =
        new DelayModifier(CHANGEBTN_DELAY_TIME, new ChangeBtnDelayListener());
  }

  @Override
  public void onAttached() {
    // Ads are hidden whenever this scene is attached.
    super.onAttached();

    AdManager.hide();
  }

  /**
   * 初始化畫面.
   * 
   * @param levelInfo
   */
  public void init(BaseLevelInfo levelInfo) {
    table = new MoaibotSprite(GameTexturePool.table.clone());
    getChild(LAYOUT_BG).attachChild(table);

    ironTray = new IronTray(GameTexturePool.ironTray.clone());
    getChild(LAYOUT_TRAY).attachChild(ironTray);

    initIronTray(camera, levelInfo);
    // 所有甜點的組合列表
    ArrayList<int[]> combineList = dataMgr.genCombineList(levelInfo.getDessertInfo());
    SelrelinGdx.log.d("log", "此關卡共有%1$s種組合, %2$s種原料",
        new Object[] {combineList.size(), levelInfo.getDessertInfo().length});

    // debug log dessert combinations
    if (SelrelinGdx.system.isDebuggable()) {
      // Builds one comma-joined line per combination and clears it after each log call, so lines
      // never run together.
      String combineTmp = "";
      int[] dessert;
      for (int j = 0; j < combineList.size(); j++) {
        dessert = combineList.get(j);
        for (int i = 0; i < dessert.length; i++) {
          combineTmp += dessert[i] + ",";
        }
        SelrelinGdx.log.d("log", "組合%1$s[%2$s]", new Object[] {j, combineTmp});
        combineTmp = "";
      }
    }

    initBackground();
    initCustomerTray(levelInfo, combineList);

    initCombineTray(camera);
    initClock(levelInfo);
    initBtn(camera);
    initTrashCan(camera);
    initScoreboard(camera, levelInfo);
    initMask(camera);
    initTip();

    pauseScene.init(camera, false);
    gameResultScene.init(camera, handler, levelInfo);

    registerTouchArea();

    setOnAreaTouchListener(new TouchListener());

    countDown.start(new CountDownListener());
  }

  private void initBackground() {
    float x = 0;
    // Puts the floor's bottom edge on the camera's bottom edge.
    float y = camera.getHeight() - floor.getHeight();
    floor.setPosition(x, y);

    x = 0;
    y = 0;
    wall.setPosition(x, y);

    String index =
        SelrelinGdx.moaiCitySdk.getGamePropValue("imageindex_wall");
    // Falls back to wall 0 when the property is null or empty; a non-numeric value makes
    // Integer.valueOf throw NumberFormatException.
    int indexWall = 0;
    if (index != null && index.length() != 0) {
      indexWall = Integer.valueOf(index);
    }
    wall.setWall(indexWall);

    x = camera.getCenterX();
    // Centers the table horizontally with its bottom edge on the camera bottom.
    y = camera.getHeight() - table.getHalfHeight();
    table.setCenterPosition(x, y);
  }

  private void initIronTray(Camera camera, BaseLevelInfo levelInfo) {
    ironTray.init(levelInfo);

    float marginBottomY = DeviceUtils.dip2Px(10f);
    float x = camera.getCenterX();
    // Centers the iron tray horizontally with its bottom a margin above the camera bottom. For
    // example, camera height 800, half height 100 and a 10 px margin give a center y of 690.
    float y = camera.getHeight() - ironTray.getHalfHeight() - marginBottomY;
    ironTray.setCenterPosition(x, y);
  }

  private void initCustomerTray(BaseLevelInfo levelInfo,
      ArrayList<int[]> combineList) {
    // Slots 0 and 1 form the upper row and slots 2 and 3 the lower row. tray1X puts a tray's right
    // edge marginX left of center, and tray2X puts a left edge marginX right of center.
    float marginX = DeviceUtils.dip2Px(136f);
    float lineUpY = DeviceUtils.dip2Px(90f);
    float lineDownY = DeviceUtils.dip2Px(190f);
    float centerX = camera.getCenterX();
    float tray1X = centerX - marginX - customerTrays[0].getWidth();
    float tray2X = centerX + marginX;

    float[] tray_positionX = new float[] {tray1X, tray2X, tray1X, tray2X};
    float[] tray_positionY = new float[] {lineUpY, lineUpY, lineDownY, lineDownY};

    float x;
    float y;
    // Each of the level's trays takes the slot at the same index in both position arrays and
    // customerTrays, then is initialised with the combination list and shown.
    int traySize = levelInfo.getTrayCount();
    for (int i = 0; i < traySize; i++) {
      x = tray_positionX[i];
      y = tray_positionY[i];

      customerTrays[i].setPosition(x, y);
      customerTrays[i].init(levelInfo, combineList);
      customerTrays[i].setVisible(true);
    }
    customerTip.setVisible(false);
  }

  private void initCombineTray(Camera camera) {
    combineTray.init();

    // Centers the combine tray horizontally with its top 60 dip down, and stores that spot as its
    // home position.
    float trayX = camera.getCenterX() - (combineTray.getWidth() / 2);
    float trayY = DeviceUtils.dip2Px(60f);
    combineTrayInitX = trayX;
    combineTrayInitY = trayY;
    combineTray.setPosition(trayX, trayY);

    float bgX = camera.getCenterX();
    // Centers the background horizontally with its top edge 10 dip from the screen top.
    float bgY =
        DeviceUtils.dip2Px(10f)
            + combineTrayBg.getHalfHeight();
    combineTrayBg.setCenterPosition(bgX, bgY);

    combineTip.setVisible(false);
  }

  /**
   * Initial button position.
   * 
   * @param camera
   */
  private void initBtn(Camera camera) {
    float x;
    float y;

    float marginBottom = DeviceUtils.dip2Px(5f);
    // The center x is half the iron tray width plus half the button width right of center, so the
    // button's left edge touches the right edge of the centered iron tray.
    x =
        camera.getCenterX() + ironTray.getHalfWidth()
            + changeTrayBtn.getHalfWidth();
    y =
        camera.getHeight() - changeTrayBtn.getHalfHeight() - marginBottom;
    changeTrayBtn.setCenterPosition(x, y);
    // The button and its tip stay hidden until the trash-can step shows them.
    changeTrayBtn.setVisible(false);
    changeBtnTip.setVisible(false);

    float pauseMargin = DeviceUtils.dip2Px(5f);
    float pauseMarginTop = -DeviceUtils.dip2Px(0f);
    // The pause button sits pauseMargin from the right edge, with its bottom aligned to the
    // clock's bottom: y = clock.y + clock.height - pause.height.
    x = camera.getWidth() - pauseBtn.getWidth() - pauseMargin;
    y = clock.getY() + (clock.getHeight() - pauseBtn.getHeight());
    pauseBtn.setPosition(x, y);
  }

  private void initTrashCan(Camera camera) {
    float x;
    float y;

    float marginX = DeviceUtils.dip2Px(20f);
    x = marginX;
    // Puts the trash can at the bottom-left corner, 20 dip in from the left edge.
    y = camera.getHeight() - trashCan.getHeight();
    trashCan.setPosition(x, y);
  }

  /**
   * Initial clock position.
   * 
   * @param levelInfo
   */
  private void initClock(BaseLevelInfo levelInfo) {
    float x;
    float y;

    float marginX = DeviceUtils.dip2Px(18f);
    float maxGameTime = levelInfo.getGameTime();
    x = marginX;
    // A negative y places the clock partly above the top edge.
    y = -DeviceUtils.dip2Px(25f);
    clock.setPosition(x, y);
    clock.setTimeout(maxGameTime);
  }

  /**
   * Initial score board.
   * 
   * @param camera
   * @param levelInfo
   */
  private void initScoreboard(Camera camera, BaseLevelInfo levelInfo) {
    // The score starts at 0 and the board's target comes from the level's target money.
    currentScore = 0;
    scoreBoard.init(levelInfo, levelInfo.getTargetMoney());

    float x;
    float y;

    x = DeviceUtils.dip2Px(12f);
    y = 0;
    scoreBoard.setPosition(x, y);
    scoreBoard.show(currentScore);
  }

  private void initMask(Camera camera) {
    maskRect.setWidth(camera.getWidth());
    maskRect.setHeight(camera.getHeight());
    // Dark grey at 70 percent alpha, covering the whole screen.
    maskRect.setColor(0.2f, 0.2f, 0.2f, 0.7f);
  }

  private void initTip() {
    ironTrayTip.init();
    combineTip.init();
    customerTip.init();
    changeBtnTip.init();
    trashcanTip.init();

    float x, y;
    float tipMergin;
    // iron tray
    tipMergin = DeviceUtils.dip2Px(30);
    float tipTopMargin = DeviceUtils.dip2Px(10);
    x = ironTray.getX() + tipMergin;
    // The tip's bottom sits 10 dip below the iron tray's top edge, so it overlaps the tray
    // slightly.
    y = ironTray.getY() + tipTopMargin - ironTrayTip.getHeight();
    ironTrayTip.setPosition(x, y);
    ironTrayTip.setVisible(false);

    tipMergin = DeviceUtils.dip2Px(56);
    // The stops share one y and step right 56 dip each. With a tray x of 100 and a 30 px margin,
    // stop 0 is 130; with a 56 px step, stop 1 is 186 and stop 2 is 242.
    ironTrayTipXY[0][0] = ironTrayTip.getX();
    ironTrayTipXY[0][1] = ironTrayTip.getY();
    ironTrayTipXY[1][0] = ironTrayTip.getX() + tipMergin;
    ironTrayTipXY[1][1] = ironTrayTip.getY();
    ironTrayTipXY[2][0] = ironTrayTip.getX() + 2 * tipMergin;
    ironTrayTipXY[2][1] = ironTrayTip.getY();

    // combine tip
    tipMergin = DeviceUtils.dip2Px(25);
    // Puts the combine tip's right edge 25 dip left of the combine tray, vertically centered on
    // it.
    x =
        combineTray.getX() - combineTip.getWidth() - tipMergin;
    y =
        combineTray.getY() + combineTray.getHeight() / 2 - combineTip.getHalfHeight();
    combineTip.setPosition(x, y);
    combineTip.setVisible(false);

    CustomerTray customerTray = customerTrays[0];
    tipMergin = DeviceUtils.dip2Px(20);
    // Centers the customer tip horizontally on the first customer tray, with its top 20 dip above
    // that tray's bottom.
    x = customerTray.getX() + customerTray.getHalfWidth()
        - customerTip.getHalfWidth();
    y = customerTray.getY() + customerTray.getHeight()
        - tipMergin;
    customerTip.setPosition(x, y);
    customerTip.setVisible(false);
    float changeBtnMargin = DeviceUtils.dip2Px(20);
    // Puts the change-button tip 20 dip right of the button's left edge, resting on its top.
    x = changeTrayBtn.getX() + changeBtnMargin;
    y = changeTrayBtn.getY() - changeBtnTip.getHeight();
    changeBtnTip.setPosition(x, y);
    changeBtnTip.setVisible(false);

    // Aligns the trash tip's right edge with the trash can's right edge and rests it on the can's
    // top.
    x = trashCan.getX() + (trashCan.getWidth() - trashcanTip.getWidth());
    y = trashCan.getY() - trashcanTip.getHeight();
    trashcanTip.setPosition(x, y);
    trashcanTip.setVisible(false);
  }

  /**
   * Finds the stop whose x exactly equals the tip's current x and moves the tip to the next stop,
   * wrapping from the last stop to 0. Exact float equality works because the tip is only ever
   * placed at stored values. If no stop matches, the tip stays where it is. From stop 1 it goes to
   * 2; from stop 2 it goes to 0.
   */
  private void moveIronTrayTipToNext() {
    float ironTrayTipX = ironTrayTip.getX();

    int ironTrayTipIndex;
    for (int i = 0, mCnt = ironTrayTipXY.length; i < mCnt; i++) {
      ironTrayTipIndex = i + 1;
      if (ironTrayTipX == ironTrayTipXY[i][0]) {
        if (i == mCnt - 1) {
          ironTrayTipIndex = 0;
        }
        ironTrayTipX = ironTrayTipXY[ironTrayTipIndex][0];
        float ironTrayTipY = ironTrayTipXY[ironTrayTipIndex][1];
        ironTrayTip.setPosition(ironTrayTipX, ironTrayTipY);
        break;
      }
    }
  }

  /**
   * True when the tip sits at the x of the last stop, which is stop 2.
   */
  private boolean isLastTrayTipIndex() {
    float ironTrayX = ironTrayTip.getX();
    float lastIronTrayX = ironTrayTipXY[ironTrayTipXY.length - 1][0];
    return ironTrayX == lastIronTrayX;
  }

  /**
   * The iron and combine trays register their own inner areas on this scene. Each customer tray
   * also registers itself, because isMoneyTouched compares the touched area with the tray object.
   */
  public void registerTouchArea() {
    // Registered iron tray.
    ironTray.registerTouchArea(this);

    // Registered trays.
    combineTray.registerTouchArea(this);

    int customerTraySize = customerTrays.length;
    for (int i = 0; i < customerTraySize; i++) {
      customerTrays[i].registerTouchArea(this);
      registerTouchArea(customerTrays[i]);
    }
    registerTouchArea(pauseBtn);
    registerTouchArea(changeTrayBtn);
  }

  /**
   * Runs when the countdown ends. It fills the iron tray from the visible customer orders, starts
   * the per-frame win check and shows the first tip.
   */
  public void play() {
    changeIronTray();

    registerUpdateHandler(gameOverHandler);

    ironTrayTip.setVisible(true);
  }

  /**
   * Resets tutorial progress and detaches the table and iron tray that init created, so a later
   * init attaches fresh ones. It then drops the child scene, touch areas, modifiers and update
   * handlers, including gameOverHandler.
   */
  public void recycle() {
    sceneState = SCENE_STATE_GAMEANIME;
    pressIndex = 0;
    /** Recycle tray. */
    int customerTrayLength = customerTrays.length;
    for (int i = 0; i < customerTrayLength; i++) {
      customerTrays[i].recycle();
    }

    /** Recycle iron tray. */
    if (ironTray != null) {
      ironTray.recycle();
      getChild(LAYOUT_TRAY).detachChild(ironTray);
    }

    /** Detach table */
    if (table != null) {
      getChild(LAYOUT_BG).detachChild(table);
    }

    /** Reset result scene. */
    gameResultScene.recycle();

    /** Reset combine tray position. */
    combineTray.goBack();

    // clear modifyer
    changeTrayBtn.clearEntityModifiers();

    clearChildScene();
    clearTouchAreas();
    clearEntityModifiers();
    clearUpdateHandlers();
  }

  /**
   * Check whether the change tray button is pressed.
   * 
   * @param pSceneTouchEvent
   * @return
   */
  public boolean isChangeTrayBtnTouched(TouchEvent pSceneTouchEvent,
      ITouchArea pTouchArea, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {

    // The button stays registered while hidden, so visibility is checked first; only a DOWN on the
    // button itself counts.
    if (!changeTrayBtn.isVisible()) {
      return false;
    }
    if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
      return false;
    }
    if (changeTrayBtn == pTouchArea) {
      return true;
    }
    return false;
  }

  /**
   * Always returns false.
   * 
   * @param pSceneTouchEvent
   * @return
   */
  public boolean isCustomerTrayBtnTouched(TouchEvent pSceneTouchEvent,
      ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

    if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {

    }
    return false;
  }

  /**
   * Check is touch money.
   * 
   * @param pSceneTouchEvent
   * @param pTouchArea
   * @param pTouchAreaLocalX
   * @param pTouchAreaLocalY
   * @return
   */
  public boolean isMoneyTouched(TouchEvent pSceneTouchEvent,
      ITouchArea pTouchArea, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {

    // Acts only on DOWN, and only when the touched area is a customer tray. Each dessert's
    // onAreaTouch decides whether its money was hit. The first hit adds that dessert's cost to
    // currentScore and ends that tray's loop. For example, a score of 50 plus a cost of 30 shows
    // 80.
    boolean isMoneyTouched = false;
    int customerTraySize = customerTrays.length;

    switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN:
        CustomerTray tray;
        CustomerTrayDessert customerDessert;
        CustomerTrayDessert[] desserts;
        int dessertSize;
        for (int i = 0; i < customerTraySize; i++) {
          tray = customerTrays[i];
          desserts = tray.getDessert();
          dessertSize = desserts.length;

          for (int j = 0; j < dessertSize; j++) {
            customerDessert = desserts[j];
            boolean isTouchTray = (pTouchArea == tray);
            SelrelinGdx.log.d("log", "isTouch:%1$s", new Object[] {isTouchTray});
            if (isTouchTray) {
              boolean isMoneyTouch = customerDessert.onAreaTouch(pSceneTouchEvent, pTouchArea,
                  pTouchAreaLocalX, pTouchAreaLocalY);
              if (isMoneyTouch) {
                SelrelinGdx.log.d("log", "你收到了 %1$s 塊錢",
                    new Object[] {customerDessert.getDessertCost()});
                currentScore += customerDessert.getDessertCost();
                scoreBoard.show(currentScore);
                isMoneyTouched = true;
                break;
              }
            }
          }
        }
        break;

      case TouchEvent.ACTION_MOVE:
        break;

      case TouchEvent.ACTION_UP:
        break;
    }
    return isMoneyTouched;
  }

  /**
   * Get touch iron tray dessert.
   * 
   * @param pSceneTouchEvent
   * @return
   */
  public boolean isTrayDessertTouched(TouchEvent pSceneTouchEvent,
      ITouchArea pTouchArea) {

    // A tap is accepted only when the iron tray is not in its wrong-dessert state, the dessert is
    // visible, its index equals pressIndex and dessertCombine returns a slot other than -1. The
    // ingredient then goes into that combine slot and is hidden.
    boolean dessertCanMove = false;

    switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN:
        if (!ironTray.isWrongDessert()) {
          Dessert dessert = ironTray.onDessertTouched(pSceneTouchEvent, pTouchArea);
          if (dessert != null && dessert.isVisible()) {
            if (pressIndex == dessert.getDessertIndex()) {
              if (dessert.getDessertInfo() != null) {
                int dessertId = dessert.getDessertInfo().getId();
                ArrayList<Integer> combineMaterial =
                    combineTray.getCombineMaterial();
                int combineIndex = dataMgr.dessertCombine(combineMaterial, dessertId);
                if (combineIndex != -1) {
                  pressIndex++;
                  // At the last stop, pressIndex goes back to 0 and the iron tip is hidden. The
                  // next hint is the trash tip if the iron tray reports a wrong dessert, otherwise
                  // the combine tip. For example, tapping index 2 at stop 2 makes pressIndex 3,
                  // resets it to 0, and moveIronTrayTipToNext then wraps the hidden tip to stop 0.
                  if (isLastTrayTipIndex()) {
                    pressIndex = 0;
                    ironTrayTip.setVisible(false);
                    if (ironTray.isWrongDessert()) {
                      combineTip.setVisible(false);
                      trashcanTip.setVisible(true);
                    } else {
                      combineTip.setVisible(true);
                      trashcanTip.setVisible(false);
                    }

                  } else {
                    ironTrayTip.setVisible(true);
                  }
                  moveIronTrayTipToNext();
                  combineTray.combine(combineIndex, dessert.getDessertInfo());
                  dessert.setVisible(false);
                  dessertCanMove = true;
                }
              }
            }
          }
        }
        break;
    }
    return dessertCanMove;
  }

  /**
   * Get touch combine tray.
   * 
   * @param pSceneTouchEvent
   * @return
   */
  public boolean isCombineTrayTouched(TouchEvent pSceneTouchEvent,
      ITouchArea pTouchArea, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {

    // The combine tray decides whether the touch is its own; nothing else happens if not.
    boolean isTouch =
        combineTray.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
            pTouchAreaLocalY);

    int action = pSceneTouchEvent.getAction();
    if (isTouch) {
      if (action == TouchEvent.ACTION_MOVE) {
        // While dragging, the tray's top-center follows the finger, and the trash can opens only
        // while the tray overlaps it.
        float x = pSceneTouchEvent.getX() - combineTray.getWidth() / 2;
        float y = pSceneTouchEvent.getY();

        combineTray.setPosition(x, y);

        // 判斷碰撞垃圾桶
        if (combineTray.isCollisionShape(trashCan)) {
          trashCan.open();
        } else {
          trashCan.close();
        }
      } else if (action == TouchEvent.ACTION_UP) {
        // Delivery is tried before the trash check, and processDessertCombine only succeeds when
        // the tray overlaps a customer tray.
        boolean processTraySuccess = processDessertCombine(combineTray,
            combineTray.getDessertPartIds());

        // 判斷碰撞垃圾桶
        if (combineTray.isCollisionShape(trashCan)) {
          // Dropping on the trash while the iron tray reports a wrong dessert ends this step. It
          // resets the tray, swaps the tips for the change button and its tip, shows the customer
          // tray, hides the trash can, and refreshes any visible customer tray that is empty.
          if (ironTray.isWrongDessert()) {
            SelrelinGdx.log.d("log", "collision trash can,reset", new Object[0]);
            combineTray.goBack();
            combineTray.setPosition(combineTrayInitX, combineTrayInitY);
            combineTip.setVisible(false);
            trashcanTip.setVisible(false);
            changeTrayBtn.setVisible(true);

            customerTrays[0].setVisible(true);
            trashCan.setVisible(false);
            changeBtnTip.setVisible(true);

            // refresh customer trays
            int customerTraySize = customerTrays.length;
            for (int i = 0; i < customerTraySize; i++) {
              CustomerTray tray = customerTrays[i];
              if (!tray.isVisible()) {
                continue;
              }

              if (tray.isEmpty()) {
                SelrelinGdx.log.d("log", "scene tray %1$s is empty", new Object[] {i});
                tray.changeTray();
              } else {
                SelrelinGdx.log.d("log", "scene tray%1$s is not empty", new Object[] {i});
              }
            }
          }
          trashCan.close();
        }

        // After a delivery, the customer tip points at the money and the tray snaps home;
        // otherwise it glides back from the drop point.
        if (processTraySuccess) {
          SelrelinGdx.log.d("log", "處理成功,組合盤歸位", new Object[0]);
          customerTip.setVisible(true);
          combineTip.setVisible(false);
          combineTray.goBack();
          combineTray.setPosition(combineTrayInitX, combineTrayInitY);
        } else {
          // 未達成條件移回初始位置
          moveBackCombineTray(pSceneTouchEvent);
        }
      }
    }
    return isTouch;
  }

  /**
   * Checks customer trays in order and stops at the first one the shape overlaps, whether or not
   * it matches. On a match, the dessert is hidden and its money is shown, to be collected later
   * through isMoneyTouched.
   */
  private boolean processDessertCombine(CollisionIntf collisionIntf, int[] dessertIds) {
    SelrelinGdx.log.d("log", "isDessertMatchCustomerTray input:%1$s",
        new Object[] {Arrays.toString(dessertIds)});
    boolean isDessertMatchCustomerTray = false;
    int customerTrayCount = customerTrays.length;
    loop: for (int i = 0; i < customerTrayCount; i++) {
      CustomerTray tray = customerTrays[i];
      if (collisionIntf.isCollisionShape(tray)) {
        // Tray find combine
        SelrelinGdx.log.d("log", "collision tray, process", new Object[0]);
        CustomerTrayDessert customerDessert =
            dataMgr.processDessertMatch(tray, dessertIds);
        if (customerDessert != null) {
          isDessertMatchCustomerTray = true;
          customerDessert.hideDessert();
          SelrelinGdx.log.d("log", "吻合! 算錢===>%1$s塊錢",
              new Object[] {customerDessert.getDessertCost()});
          customerDessert.showMoney();
        }
        break loop;
      }
    }
    return isDessertMatchCustomerTray;
  }

  /**
   * Move back to origin position.
   * 
   * @param pSceneTouchEvent
   */
  private void moveBackCombineTray(TouchEvent pSceneTouchEvent) {
    // Starts from the same top-center offset used while dragging, so the 0.3 s slide begins
    // exactly where the tray was dropped.
    float fromX = pSceneTouchEvent.getX() - combineTray.getWidth() / 2;
    float fromY = pSceneTouchEvent.getY();
    float toX = combineTrayInitX;
    float toY = combineTrayInitY;

    MoveModifier moveByModifier = new MoveModifier(0.3f, fromX, toX, fromY, toY);
    combineTray.registerEntityModifier(moveByModifier);
  }

  /**
   * Only visible trays get new orders.
   */
  public void changeCustomerTray() {
    int customerCount = customerTrays.length;
    for (int i = 0; i < customerCount; i++) {
      if (customerTrays[i].isVisible()) {
        customerTrays[i].changeTray();
      }
    }
  }

  /**
   * Collects ingredient ids from every visible dessert on every visible customer tray, in tray and
   * dessert order, and passes them to ironTray.changeTray. For example, visible desserts with
   * parts {1,3} and {2} give [1,3,2].
   */
  public void changeIronTray() {
    dessertPartTmp.clear();
    {
      int customerTraySize = customerTrays.length;
      for (int i = 0; i < customerTraySize; i++) {
        CustomerTray customerTray = customerTrays[i];
        CustomerTrayDessert[] desserts = customerTray.getDessert();

        if (!customerTray.isVisible()) {
          continue;
        }
        for (int j = 0; j < desserts.length; j++) {
          if (!desserts[j].isVisible()) {
            continue;
          }

          int[] dessertParts = desserts[j].getDessertParts();
          for (int k = 0; k < dessertParts.length; k++) {
            dessertPartTmp.add(dessertParts[k]);
          }
        }
      }
    }
    ironTray.changeTray(dessertPartTmp, null);

    // debug output of the collected dessert parts
    Integer[] integerAry = dessertPartTmp.toArray(new Integer[] {});
    int[] dessertPartAry = new int[integerAry.length];
    SelrelinGdx.log.d("log", "dessertPart size is:%1$s",
        new Object[] {dessertPartAry.length});
    for (int i = 0; i < dessertPartAry.length; i++) {
      dessertPartAry[i] = integerAry[i];
    }
    SelrelinGdx.log.d("log", "dessertPart content:%1$s",
        new Object[] {Arrays.toString(dessertPartAry)});
  }

  public int getSceneState() {
    return sceneState;
  }

  /**
   * 遊戲完結Handler.
   * 
   */
  private class GameOverHandler implements IUpdateHandler {

    @Override
    public void reset() {}

    @Override
    public void onUpdate(float pSecondsElapsed) {
      if (scoreBoard.getCurrentScore() >= scoreBoard.getTargetScore()) {
        ironTrayTip.setVisible(false);
        gameResultScene.setResult(GameTutorialScene.this, scoreBoard.getCurrentScore());
        sceneState = SCENE_STATE_GAMERESULT;
        unregisterUpdateHandler(this);
      }
    }
  }

  /**
   * Ends the round at once by setting the score to the level target, without waiting for
   * GameOverHandler.
   */
  public void win(BaseLevelInfo levelInfo) {
    currentScore = levelInfo.getTargetMoney();
    // game end, show result scene
    gameResultScene.setResult(this, currentScore);
    sceneState = SCENE_STATE_GAMERESULT;
  }

  public void showPauseScene() {
    pauseScene.setParent(this);
  }

  /**
   * Checks each touch in a fixed priority order: change button, iron-tray dessert, combine tray,
   * pause button, money. The first check that claims the touch stops the chain, and false is
   * returned only when none do.
   */
  private class TouchListener implements IOnAreaTouchListener {

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
        ITouchArea pTouchArea, float pTouchAreaLocalX,
        float pTouchAreaLocalY) {

      int action = pSceneTouchEvent.getAction();
      if (isChangeTrayBtnTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
          pTouchAreaLocalY)) {
        // Refills the iron tray and swaps the button and its tip back for the iron tip, which
        // moveIronTrayTipToNext left at stop 0.
        changeIronTray();
        changeBtnTip.setVisible(false);
        changeTrayBtn.setVisible(false);
        ironTrayTip.setVisible(true);
      } else if (isTrayDessertTouched(pSceneTouchEvent, pTouchArea)) {
        // iron tray
      } else if (isCombineTrayTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
          pTouchAreaLocalY)) {
        // combine tray
      } else if (pauseBtn == pTouchArea) {
        showPauseScene();
        SoundManager.getInstance().stopGameBg();
      } else if (isMoneyTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
          pTouchAreaLocalY)) {
        // After money is collected, both tray sets get new content and the delay restarts.
        // Unregistering before registering keeps the modifier from being attached twice, and reset
        // rewinds its elapsed time so the full 2.5 s runs again.
        customerTip.setVisible(false);
        changeIronTray();
        changeCustomerTray();
        changeBtnTipdelayModify.reset();
        changeTrayBtn.unregisterEntityModifier(changeBtnTipdelayModify);
        changeTrayBtn.registerEntityModifier(changeBtnTipdelayModify);
      } else {
        return false;
      }
      return true;
    }
  }

  /**
   * Links the countdown's finish to play().
   */
  private class CountDownListener implements CountDownIntf {

    @Override
    public void onCountDownFinish() {
      play();
    }
  }

  /**
   * When the delay on changeTrayBtn finishes, shows the change-button tip and the item the
   * modifier ran on, which is the button itself.
   */
  private class ChangeBtnDelayListener implements IEntityModifier.IEntityModifierListener {

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
      changeBtnTip.setVisible(true);
      pItem.setVisible(true);
    }
  }
}
