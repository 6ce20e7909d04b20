/*
 * Builds and drives the level-selection map screen. The constructor creates one layer entity per
 * layout index plus the sprites, init positions everything from the camera size, and loadMap
 * restores the saved map and page from preferences. Area touches go through TouchListener, which
 * routes them in a fixed priority order to the arrows, the stage's levels, the map buttons, then
 * theme, shop and play. Button presses animate through shared ScaleModifier instances whose finish
 * listeners post handler messages, while mapInfo and currentLevelIndex hold the selected map and
 * page for the arrow, map-button and play handlers. A background thread watches microphone
 * loudness for the "lion_roar" award until pause interrupts it.
 */
package com.selrelin.sweetyheaven.scene;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.MapBtnCollision;
import com.selrelin.sweetyheaven.entity.MapStageEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.setting.info.MapInfo;
import com.selrelin.sweetyheaven.sprite.LevelSprite;
import com.selrelin.sweetyheaven.sprite.MapArrow;
import com.selrelin.sweetyheaven.sprite.button.MapShopButton;
import com.selrelin.sweetyheaven.sprite.button.MapThemeButton;
import com.selrelin.sweetyheaven.sprite.button.PlayBtnSprite;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The scene is its own key listener, registered at the end of the constructor.
 */
public class MapScene extends MoaibotScene implements Scene.IOnSceneKeyListener {
    private final Camera camera;
    private final SweetyHeavenGame.GameHandler handler;

    private final MoaibotSprite mapStageFooter1;
    private final MoaibotSprite mapStageFooter2;
    private final MoaibotSprite mapTitle;
    private final MapStageEntity mapStageEntity;
    private final MapArrow leftArrow;
    private final MapArrow rightArrow;
    private final PlayBtnSprite playBtn;
    private final MoaibotSprite themeBtn;
    private final MoaibotSprite shopBtn;
    private final MapBtnCollision mapBtnEntity;

    /**
     * The start and back scale modifiers are each shared by the theme and shop buttons.
     * processTheme and processShop re-register them after reset(), so only one button animates at
     * a time.
     */
    private final ScaleModifier scaleStartModifier;
    private final ScaleModifier scaleBackModifier;
    /**
     * Exactly one of these listeners is attached to scaleBackModifier after each UP. It decides
     * whether the finished shrink opens the theme or the store screen.
     */
    private final ThemeScaleBackListener themeScaleBackListener;
    private final ShopScaleBackListener shopScaleBackListener;

    /**
     * levelScaleStartModifier carries MapStageScaleListener. Enabling Play or showing the lock
     * dialog happens only when a pressed level finishes growing, 0.1 s after the DOWN.
     */
    private final ScaleModifier levelScaleStartModifier;
    private final ScaleModifier levelScaleBackModifier;

    private final MapDialogScene mapDialogScene;
    private final LitePromptDialogScene litePromptDialogScene;

    /**
     * Holds null until loadMap, a map button or an arrow assigns it. processPlayBtn and the arrow
     * handlers dereference it.
     */
    private MapInfo mapInfo;
    /**
     * The arrow handlers set this to LEFT_ARROW_INDEX or RIGHT_ARROW_INDEX, the map buttons set it
     * to 0, and loadMap copies whatever "level_index" holds.
     */
    private int currentLevelIndex;

    private static final float SCALE_FROM = 1f;
    private static final float SCALE_TO = 1.2f;
    private static final float SCALE_DURATION = 0.2f;

    private static final float LEVEL_SCALE_FROM = 1f;
    private static final float LEVEL_SCALE_TO = 1.2f;
    private static final float LEVEL_SCALE_DURATION = 0.1f;

    /**
     * The page start indices 0 and 5, as used in isArrowClick and loadMap.
     */
    public static final int LEFT_ARROW_INDEX = 0;
    public static final int RIGHT_ARROW_INDEX = 5;

    /**
     * The post-increments give BG, STAGE, ARROW and BUTTON the indices 0, 1, 2 and 3, and leave
     * LAYOUT_COUNT at 4. The constructor attaches one Entity per index, so getChild(LAYOUT_x)
     * returns that layer.
     */
    private static int LAYOUT_COUNT = 0;
    private static int LAYOUT_BG = LAYOUT_COUNT++;
    private static int LAYOUT_STAGE = LAYOUT_COUNT++;
    private static int LAYOUT_ARROW = LAYOUT_COUNT++;
    private static int LAYOUT_BUTTON = LAYOUT_COUNT++;

    public MapScene(final Camera camera, final SweetyHeavenGame.GameHandler handler) {

        // The layers must exist before any getChild(LAYOUT_...) call. initBackground, on the next
        // lines, already depends on them.
        for (int i = 0; i < LAYOUT_COUNT; i++) {
            this.attachChild(new Entity());
        }

        this.camera = camera;
        this.handler = handler;

        this.initBackground();

        mapStageFooter1 = new MoaibotSprite(GameTexturePool.mapFooter.clone());
        this.getChild(LAYOUT_STAGE).attachChild(mapStageFooter1);

        mapStageFooter2 = new MoaibotSprite(GameTexturePool.mapFooter.clone());
        this.getChild(LAYOUT_STAGE).attachChild(mapStageFooter2);

        mapTitle = new MoaibotSprite(GameTexturePool.mapTitle.clone());
        this.getChild(LAYOUT_STAGE).attachChild(mapTitle);

        // The stage entity is built from the camera width. Later placement reads its width and
        // height, not the camera's.
        float sceneWidth = camera.getWidth();
        mapStageEntity = new MapStageEntity(sceneWidth);
        this.getChild(LAYOUT_STAGE).attachChild(mapStageEntity);

        leftArrow = new MapArrow(GameTexturePool.mapArrow.clone());
        this.getChild(LAYOUT_ARROW).attachChild(leftArrow);

        rightArrow = new MapArrow(GameTexturePool.mapArrow.clone());
        this.getChild(LAYOUT_ARROW).attachChild(rightArrow);

        String playStr = StringsConsts.getText("game_start");
        playBtn = new PlayBtnSprite(GameTexturePool.btnEvaluation.clone(),
                GameTexturePool.FONT_GAME, playStr);
        this.getChild(LAYOUT_BUTTON).attachChild(playBtn);

        String themeStr = StringsConsts.getText("game_btn_theme");
        Font font = GameTexturePool.FONT_GAME;
        themeBtn = new MapThemeButton(GameTexturePool.mapTheme.clone(),
                font, themeStr);
        this.getChild(LAYOUT_BUTTON).attachChild(themeBtn);

        String shopStr = StringsConsts.getText("menuoption_text_shop");
        shopBtn = new MapShopButton(GameTexturePool.mapShop.clone(), font,
                shopStr);
        this.getChild(LAYOUT_BUTTON).attachChild(shopBtn);

        // The map-button entity stays invisible, yet TouchListener still asks it for a hit on
        // every area touch that is not an arrow or a level.
        mapBtnEntity = new MapBtnCollision();
        this.getChild(LAYOUT_BUTTON).attachChild(mapBtnEntity);
        mapBtnEntity.setVisible(false);

        scaleStartModifier = new ScaleModifier(SCALE_DURATION, SCALE_FROM,
                SCALE_TO);
        scaleBackModifier = new ScaleModifier(SCALE_DURATION, SCALE_TO,
                SCALE_FROM);
        themeScaleBackListener = new ThemeScaleBackListener();
        shopScaleBackListener = new ShopScaleBackListener();

        levelScaleStartModifier = new ScaleModifier(LEVEL_SCALE_DURATION,
                LEVEL_SCALE_FROM, LEVEL_SCALE_TO, new MapStageScaleListener());
        levelScaleBackModifier = new ScaleModifier(LEVEL_SCALE_DURATION,
                LEVEL_SCALE_FROM, LEVEL_SCALE_TO);

        // The stage entity receives the scene here rather than the scene registering the stage.
        // Which areas it adds is decided inside MapStageEntity.
        mapStageEntity.registerTouchArea(this);
        this.registerTouchArea(leftArrow);
        this.registerTouchArea(rightArrow);
        this.registerTouchArea(playBtn);
        this.registerTouchArea(themeBtn);
        this.registerTouchArea(shopBtn);
        this.setOnAreaTouchListener(new TouchListener());
        // With binding on, AndEngine sends the MOVE and UP events of a gesture to the area that
        // received its DOWN. An UP therefore reaches the button that was pressed even if the
        // finger slid off it.
        this.setTouchAreaBindingEnabled(true);

        // Without the scene background, only the rectangles in the LAYOUT_BG layer paint the
        // backdrop.
        this.setBackgroundEnabled(false);
        this.setOnSceneKeyListener(this);

        // Both dialog scenes are created once and reused. loadMap and MapStageScaleListener show
        // them with this scene as parent.
        this.mapDialogScene = new MapDialogScene(camera, handler);
        this.litePromptDialogScene = new LitePromptDialogScene(camera, handler);
    }

    @Override
    public void onAttached() {
        // The bottom-centre ad is requested each time the scene is attached, after the base class
        // has done its own attach work.
        super.onAttached();
        SelrelinGdx.log.d(this, "show ad in map,is fullVersion:%1$s",
                SelrelinGdx.system.isFullVersion());
        AdManager.show(AdIntf.AdLocation.BOTTOM_CENTER);
    }

    /**
     * Starts the microphone watcher unless the award is reached, refreshes money, then lays out.
     * Order matters: initLayoutStage must run before initBtn, because initBtn reads the stage
     * layer's X and Y for the Play button and the arrows.
     */
    public void init() {
        if (!SelrelinGdx.moaiCitySdk.isReach("lion_roar")) {
            // The thread is only created and started while "lion_roar" is not reached, and pause
            // interrupts it only if it exists.
            this.recordThread = new RecordPlayThread();
            this.recordThread.start();
        } else {
            SelrelinGdx.log.d("log", "已達成獅吼功了!");
        }

        this.mapStageEntity.refreshMoney();

        float gameWidth = camera.getWidth();
        float gameHeight = camera.getHeight();

        this.initLayoutStage(gameWidth, gameHeight);
        this.initMapFooter();
        this.initMapTitle();
        this.initBtn(gameWidth, gameHeight);
    }

    /**
     * Routes each area touch through a fixed else-if chain: arrows first, then the stage's level
     * hit test, then the map buttons, then theme, shop and play. It returns false only when none
     * of them claims the touch, so the event can continue elsewhere.
     */
    private class TouchListener implements Scene.IOnAreaTouchListener {
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
                final float pTouchAreaLocalY) {
            boolean isTouch = true;
            final int action = pSceneTouchEvent.getAction();

            // isArrowClick does the paging itself and returns true for any action on either arrow,
            // so an arrow's DOWN is consumed as well. Clearing the stage modifiers stops any level
            // animation that is running.
            if (isArrowClick(action, pTouchArea)) {
                mapStageEntity.clearModifier();

            } else if (mapStageEntity.onAreaTouched(pSceneTouchEvent,
                    pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                this.processMapStage(action, pTouchAreaLocalX, pTouchAreaLocalY);

            } else if (mapBtnEntity.onAreaTouched(action, pTouchArea)) {
                mapStageEntity.clearModifier();
                this.processMapBtn(action);

            } else if (pTouchArea == themeBtn) {
                this.processTheme(action);

            } else if (pTouchArea == shopBtn) {
                this.processShop(action);
            } else if (pTouchArea == playBtn) {
                this.processPlayBtn(action);
            } else {
                isTouch = false;
            }

            return isTouch;
        }

        private void processMapStage(final int action,
                final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            LevelSprite level = mapStageEntity.getCurrentLevel();

            if (action == TouchEvent.ACTION_UP) {
                levelScaleBackModifier.reset();
            } else if (action == TouchEvent.ACTION_DOWN) {
                mapStageEntity.clearModifier();
                levelScaleStartModifier.reset();
                level.clearEntityModifiers();
                level.setScaleCenterY(level.getHeight() * 0.9f);
                mapStageEntity.refreshLevelZindex(level);
                level.registerEntityModifier(levelScaleStartModifier);
            }

            // This only logs. For an unlocked level, MapStageScaleListener later reads
            // getLevelInfo().getId().
            if ((action == TouchEvent.ACTION_DOWN)
                    && (level.getLevelInfo() == null)) {
                SelrelinGdx.log.e("log",
                        "levelInfo is null,touchAreaXY:%1$s,%2$s",
                        pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }

        /**
         * A map button's UP jumps to page 0 of the chosen map. Unlike the arrows, nothing is
         * written to preferences here; the choice is stored when Play is pressed.
         */
        private void processMapBtn(final int action) {
            if (action == TouchEvent.ACTION_UP) {
                // playSound
                SoundManager.getInstance().playMapClick();

                final int mapIndex = mapBtnEntity.getMapIndex();
                mapInfo = GameSetting.mapInfos[mapIndex];
                mapStageEntity.settingLevelInfo(mapInfo, 0);
                currentLevelIndex = 0;
                mapBtnEntity.startMapBtnAnim(mapIndex);

                // check换邊箭頭
                if (mapInfo.isFirstMap()) {
                    leftArrow.disable();
                    rightArrow.enable();
                    SelrelinGdx.log.d("log", "firstMap");
                } else {
                    leftArrow.enable();
                    rightArrow.enable();
                }
            }
        }

        /**
         * DOWN grows the theme button from 1 to 1.2 over 0.2 s. UP shrinks it back, and the
         * attached listener sends MSG_GO_THEME when the shrink ends. Both listeners are removed
         * before adding the theme one, so a shop listener left from an earlier press cannot fire,
         * and repeated presses never stack duplicates.
         */
        private void processTheme(final int action) {
            if (action == TouchEvent.ACTION_UP) {
                themeBtn.clearEntityModifiers();
                scaleBackModifier.reset();
                scaleBackModifier
                        .removeModifierListener(shopScaleBackListener);
                scaleBackModifier
                        .removeModifierListener(themeScaleBackListener);
                scaleBackModifier.addModifierListener(themeScaleBackListener);
                themeBtn.registerEntityModifier(scaleBackModifier);

            } else if (action == TouchEvent.ACTION_DOWN) {
                themeBtn.clearEntityModifiers();
                scaleStartModifier.reset();
                themeBtn.registerEntityModifier(scaleStartModifier);
            }
        }

        /**
         * This mirrors processTheme. After the removals, only shopScaleBackListener is attached,
         * so the finished shrink sends MSG_GO_STORE.
         */
        private void processShop(final int action) {
            if (action == TouchEvent.ACTION_UP) {
                shopBtn.clearEntityModifiers();
                scaleBackModifier.reset();
                scaleBackModifier
                        .removeModifierListener(themeScaleBackListener);
                scaleBackModifier.removeModifierListener(shopScaleBackListener);
                scaleBackModifier.addModifierListener(shopScaleBackListener);
                shopBtn.registerEntityModifier(scaleBackModifier);

            } else if (action == TouchEvent.ACTION_DOWN) {
                shopBtn.clearEntityModifiers();
                scaleStartModifier.reset();
                shopBtn.registerEntityModifier(scaleStartModifier);
            }
        }

        /**
         * Acts only on UP while Play is enabled, which MapStageScaleListener sets for an unlocked
         * level. It stores mapInfo.getId() under "map_index" and the page start under
         * "level_index", which loadMap reads back. The level id is then passed through Message
         * before MSG_PLAY is sent.
         */
        private void processPlayBtn(final int action) {
            if ((action == TouchEvent.ACTION_UP) && playBtn.isEnable()) {
                // save index
                PreferenceUtil.saveInteger("map_index",
                        mapInfo.getId());
                PreferenceUtil.saveInteger("level_index",
                        currentLevelIndex);
                SelrelinGdx.log.d("log", "record currentLevelIndex:%1$s",
                        currentLevelIndex);

                Message.putData("levelId", playBtn.getLevelId());
                handler.sendMessage(SweetyConsts.MSG_PLAY);
            }

        }
    }

    /**
     * Each map is shown as two pages that start at level index 0 and 5. Left from page 0 goes to
     * page 5 of the previous map; left from page 5 goes to page 0 of the same map. Right from 0
     * goes to 5 of the same map; right from 5 goes to page 0 of the next map. For example, map
     * index 2 page 0 with Left gives index 1 page 5, and saves map 1's id.
     */
    private boolean isArrowClick(final int action, final Scene.ITouchArea pTouchArea) {
        boolean result = true;

        if (pTouchArea == leftArrow) {
            if (action == TouchEvent.ACTION_UP) {
                // The map index comes from mapBtnEntity rather than from mapInfo. startMapBtnAnim
                // below is given the new index.
                int mapIndex = mapBtnEntity.getMapIndex();

                if (leftArrow.isEnable()) {
                    // playSound
                    SoundManager.getInstance().playArrowLeft();

                    SelrelinGdx.log.d("log", "left arrow enable");

                    if (currentLevelIndex == LEFT_ARROW_INDEX) {
                        currentLevelIndex = RIGHT_ARROW_INDEX;
                        mapIndex--;
                        mapInfo = GameSetting.mapInfos[mapIndex];
                        mapBtnEntity.startMapBtnAnim(mapIndex);

                        PreferenceUtil.saveInteger(
                                "map_index", mapInfo.getId());
                    } else {
                        currentLevelIndex = LEFT_ARROW_INDEX;
                        rightArrow.enable();

                        // After returning to page 0, only the first map has no earlier page to
                        // reach.
                        if (mapInfo.isFirstMap()) {
                            leftArrow.disable();
                        }

                        PreferenceUtil.saveInteger("level_index",
                                currentLevelIndex);
                    }
                    // Both branches end by reloading the stage for the resulting map and page.
                    mapStageEntity.settingLevelInfo(mapInfo, currentLevelIndex);
                }

            }
        } else if (pTouchArea == rightArrow) {
            if (action == TouchEvent.ACTION_UP) {
                int mapIndex = mapBtnEntity.getMapIndex();

                if (rightArrow.isEnable()) {
                    // playSound
                    SoundManager.getInstance().playArrowRight();

                    SelrelinGdx.log.d("log", "right arrow enable");

                    if (currentLevelIndex == LEFT_ARROW_INDEX) {
                        currentLevelIndex = RIGHT_ARROW_INDEX;

                        // Page 5 of the last map has nothing to its right, so the right arrow is
                        // turned off there.
                        if (mapInfo.isLastMap()) {
                            rightArrow.disable();
                        }

                        leftArrow.enable();

                        PreferenceUtil.saveInteger("level_index",
                                currentLevelIndex);
                    } else {
                        currentLevelIndex = LEFT_ARROW_INDEX;
                        mapIndex++;
                        mapInfo = GameSetting.mapInfos[mapIndex];
                        mapBtnEntity.startMapBtnAnim(mapIndex);

                        PreferenceUtil.saveInteger(
                                "map_index", mapInfo.getId());
                    }
                    mapStageEntity.settingLevelInfo(mapInfo, currentLevelIndex);
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Stacks five full-width bands, each starting at the previous band's bottom. The first is 52%
     * of the camera height, the next three are 25, 40 and 46 dip, and the last fills what remains.
     * For example, with height 800 and dip2Px scaling by 1.5, the bands span 0–416, 416–453.5,
     * 453.5–513.5, 513.5–582.5 and 582.5–800.
     */
    private void initBackground() {

        final float bgWidth = camera.getWidth();

        Rectangle bg1 = new Rectangle(0, 0, bgWidth, camera.getHeight() * 0.52f);
        bg1.setColor(0.17254902f, 0.8039216f, 1.0f);
        this.getChild(LAYOUT_BG).attachChild(bg1);

        Rectangle bg2 = new Rectangle(0, bg1.getY() + bg1.getHeight(), bgWidth,
                DeviceUtils.dip2Px(25));
        bg2.setColor(0.49019608f, 0.7372549f, 0.16470589f);
        this.getChild(LAYOUT_BG).attachChild(bg2);

        Rectangle bg3 = new Rectangle(0, bg2.getY() + bg2.getHeight(), bgWidth,
                DeviceUtils.dip2Px(40));
        bg3.setColor(0.6313726f, 0.827451f, 0.16078432f);
        this.getChild(LAYOUT_BG).attachChild(bg3);

        Rectangle bg4 = new Rectangle(0, bg3.getY() + bg3.getHeight(), bgWidth,
                DeviceUtils.dip2Px(46));
        bg4.setColor(0.49019608f, 0.7372549f, 0.16470589f);
        this.getChild(LAYOUT_BG).attachChild(bg4);

        Rectangle bg5 = new Rectangle(0, bg4.getY() + bg4.getHeight(), bgWidth,
                camera.getHeight() - (bg4.getY() + bg4.getHeight()));
        bg5.setColor(0.6313726f, 0.827451f, 0.16078432f);
        this.getChild(LAYOUT_BG).attachChild(bg5);
    }

    /**
     * Coordinates are local to the stage layer. The title is centred on the stage width, and its
     * centre sits half its height above y = 0 plus 1 dip, so it rests on the stage's top edge with
     * a 1-dip overlap. For example, height 60 at scale 1.5 gives centre y −28.5.
     */
    private void initMapTitle() {
        final float mapTitleX = mapStageEntity.getWidth() / 2f;
        final float mapTitleY = -mapTitle.getHeight() / 2f
                + DeviceUtils.dip2Px(1);
        mapTitle.setCenterPosition(mapTitleX, mapTitleY);
        SelrelinGdx.log.d("log",
                "mapTitleY:%1$s,height:%2$s,stageY:%3$s",
                mapTitle.getY(), mapTitle.getHeight(), this.getChild(
                        LAYOUT_STAGE).getY());
    }

    /**
     * Centres the stage layer in the game area, then moves it down by 5 dip. For example, a
     * 480×800 screen with a 400×500 stage at scale 1.5 gives x = 40 and y = 150 + 7.5 = 157.5.
     */
    private void initLayoutStage(final float gameWidth, final float gameHeight) {
        final float layoutYAdd = DeviceUtils.dip2Px(5);
        final float x = (gameWidth - mapStageEntity.getWidth()) / 2f;
        final float y = ((gameHeight - mapStageEntity.getHeight()) / 2f)
                + layoutYAdd;

        SelrelinGdx.log.d("log",
                "mapXY:%1$s,%2$s,w/h:%3$s,%4$s,screenW/h:%5$s,%6$s", x, y,
                mapStageEntity.getWidth(), mapStageEntity.getHeight(),
                gameWidth, gameHeight);

        this.getChild(LAYOUT_STAGE).setPosition(x, y);
    }

    /**
     * The footers share one y, 1 dip above the stage bottom in stage-local coordinates. They sit
     * at 20% and 70% of the stage width.
     */
    private void initMapFooter() {
        final float x_1 = mapStageEntity.getWidth() * 0.2f;
        final float y_1 = mapStageEntity.getHeight()
                - DeviceUtils.dip2Px(1);
        mapStageFooter1.setPosition(x_1, y_1);

        final float x_2 = mapStageEntity.getWidth() * 0.7f;
        mapStageFooter2.setPosition(x_2, y_1);
    }

    /**
     * Screen coordinates are used here. Play is centred 13 dip below the stage bottom, or 35 dip
     * above it on extra-large screens. Theme and shop sit 5 dip from the top, at the left and
     * right edges.
     */
    private void initBtn(float gameWidth, float gameHeight) {
        // 開始按鈕
        final float playBtnYAdd = DeviceUtils.dip2Px(13);
        float btnStartY = this.getChild(LAYOUT_STAGE).getY()
                + mapStageEntity.getHeight() + playBtnYAdd;

        if (DeviceUtils.isXLarge()) {
            btnStartY = this.getChild(LAYOUT_STAGE).getY()
                    + mapStageEntity.getHeight() - DeviceUtils.dip2Px(35);
        }
        playBtn.setCenterPosition(camera.getCenterX(), btnStartY);

        // 裝扮按鈕
        final float themeBtnYAdd = DeviceUtils.dip2Px(5);
        final float themeBtnX = 0f;
        final float themeBtnY = 0f + themeBtnYAdd;
        themeBtn.setPosition(themeBtnX, themeBtnY);

        // 商店按鈕
        final float shopBtnX = gameWidth - shopBtn.getWidth();
        final float shopBtnY = 0f + themeBtnYAdd;
        shopBtn.setPosition(shopBtnX, shopBtnY);

        // 地圖按鈕
        mapBtnEntity.init(this);
        final float layoutYAdd = DeviceUtils.dip2Px(6);
        final float mapBtnEntityX = (gameWidth - mapBtnEntity.getWidth()) / 2f;
        final float mapBtnEntityY = (gameHeight - mapBtnEntity.getHeight())
                - SelrelinGdx.ad.getHeight() + layoutYAdd;
        mapBtnEntity.setPosition(mapBtnEntityX, mapBtnEntityY);

        // 左邊箭頭
        final float leftArrowX = this.getChild(LAYOUT_STAGE).getX()
                - (leftArrow.getWidth() / 2f);
        final float leftArrowY = this.getChild(LAYOUT_STAGE).getY()
                + mapStageEntity.getHeight() / 2f;
        // Only the left arrow's texture is flipped, so the two arrows mirror each other.
        leftArrow.getTextureRegion().setFlippedHorizontal(true);
        leftArrow.setCenterPosition(leftArrowX, leftArrowY);
        // This is the starting arrow state before any map is loaded; loadMap and the paging
        // handlers set the real state afterwards.
        leftArrow.disable();

        // 右邊箭頭
        final float rightArrowX = this.getChild(LAYOUT_STAGE).getX()
                + mapStageEntity.getWidth() + (rightArrow.getWidth() / 2f);
        final float rightArrowY = leftArrowY;
        rightArrow.getTextureRegion().setFlippedHorizontal(false);
        rightArrow.setCenterPosition(rightArrowX, rightArrowY);
        rightArrow.enable();
        SelrelinGdx.log.d("log", "stage X:%1$s", this.getChild(LAYOUT_STAGE)
                .getX());
        SelrelinGdx.log.d("log", "left arrow position:%1$s,width:%2$s", leftArrow.getX(),
                leftArrow.getWidth());

    }

    /**
     * Restores the saved map and page, defaulting to 0 for both, and uses the stored "map_index"
     * value directly as an index into GameSetting.mapInfos. Arrow states follow the page rules:
     * the first map on page 0 disables left, and the last map on page 5 disables right. Any other
     * case enables both; for example, the first map saved on page 5 gets both arrows.
     */
    public void loadMap() {
        int mapIndex = PreferenceUtil.getIntegerByDefault(
                "map_index", 0);
        int levelIndex = PreferenceUtil.getIntegerByDefault(
                "level_index", 0);
        SelrelinGdx.log.d("log", "此次mapIndex:%1$s,levelIndex:%2$s",
                mapIndex, levelIndex);

        mapInfo = GameSetting.mapInfos[mapIndex];

        mapStageEntity.settingLevelInfo(mapInfo, levelIndex);
        currentLevelIndex = levelIndex;
        mapBtnEntity.startMapBtnAnim(mapIndex);

        // check換邊箭頭
        if (mapInfo.isFirstMap()) {
            if (levelIndex == LEFT_ARROW_INDEX) {
                leftArrow.disable();
                rightArrow.enable();
            } else {
                leftArrow.enable();
                rightArrow.enable();
            }
        } else if (mapInfo.isLastMap()) {
            if (levelIndex == RIGHT_ARROW_INDEX) {
                leftArrow.enable();
                rightArrow.disable();
            } else {
                leftArrow.enable();
                rightArrow.enable();
            }

        } else {
            leftArrow.enable();
            rightArrow.enable();
        }

        // Play stays disabled until a level is pressed and MapStageScaleListener enables it.
        playBtn.disable();
        mapStageEntity.clearModifier();

        // check現實評分dialog
        final SystemIntf.CHANNEL currentChannel = SelrelinGdx.system.getChannel();
        if (SystemIntf.CHANNEL.Google.equals(currentChannel)) {
            BaseLevelInfo rateLevel = GameSetting.findLevelInfo(5);
            if (rateLevel.isUnlock()) {
                boolean isRate = PreferenceUtil
                        .getBoolean("have_rate");
                if (!isRate) {
                    handler.sendEmptyMessage(SweetyConsts.MSG_AD_HIDE);
                    mapDialogScene.showRatePrompt(this);
                }
            }
        }

        // check現實購買dialog
        boolean showBuy = PreferenceUtil.getBoolean("showBuy");
        if ((currentChannel == SystemIntf.CHANNEL.Gapit)
                || (currentChannel == SystemIntf.CHANNEL.Ubinuri))
            showBuy = false;

        if (showBuy) {
            PreferenceUtil.saveBoolean("showBuy", false);

            handler.sendEmptyMessage(19);
            mapDialogScene.show(this, true);
        }
        // Message 17 is sent only when neither dialog left a child scene on this scene.
        if (this.getChildScene() == null) {
            this.handler.sendEmptyMessage(17);
        }

    }

    /**
     * Called before the map is shown again: theme and shop back to their size, and Play disabled
     * until a level is chosen.
     */
    public void refreshBtn() {
        themeBtn.clearEntityModifiers();
        themeBtn.setScale(SCALE_FROM);
        shopBtn.clearEntityModifiers();
        shopBtn.setScale(SCALE_FROM);
        playBtn.disable();
    }

    public boolean isDialogRateBtnVisible() {
        return mapDialogScene.isRateBtnVisible();
    }

    /**
     * Only the finish callback acts, so the theme screen opens after the 0.2 s shrink back to
     * scale 1.
     */
    private class ThemeScaleBackListener implements IEntityModifier.IEntityModifierListener {

        @Override
        public void onModifierStarted(
                final IModifier<IEntity> pEntityModifier,
                final IEntity pEntity) {
        }

        @Override
        public void onModifierFinished(
                final IModifier<IEntity> pEntityModifier,
                final IEntity pEntity) {
            handler.sendEmptyMessage(SweetyConsts.MSG_GO_THEME);

        }
    }

    /**
     * Same pattern as ThemeScaleBackListener, but it leads to the store.
     */
    private class ShopScaleBackListener implements IEntityModifier.IEntityModifierListener {

        @Override
        public void onModifierStarted(
                final IModifier<IEntity> pEntityModifier,
                final IEntity pEntity) {
        }

        @Override
        public void onModifierFinished(
                final IModifier<IEntity> pEntityModifier,
                final IEntity pEntity) {
            handler.sendEmptyMessage(SweetyConsts.MSG_GO_STORE);
        }
    }

    /**
     * Runs when a pressed level finishes growing. A locked level disables Play, sends message 19
     * and shows the lite prompt on Gapit or Ubinuri, or the map dialog elsewhere with the level's
     * lock-thumb flag. An unlocked level enables Play with its id, so Play always refers to the
     * last level pressed.
     */
    private class MapStageScaleListener implements IEntityModifier.IEntityModifierListener {
        public MapStageScaleListener() {
        }

        @Override
        public void onModifierStarted(
                final IModifier<IEntity> pEntityModifier,
                final IEntity pEntity) {
        }

        @Override
        public void onModifierFinished(
                final IModifier<IEntity> pEntityModifier,
                final IEntity pEntity) {
            final LevelSprite level = mapStageEntity.getCurrentLevel();
            if (level.isLevelLock()) {
                playBtn.disable();

                handler.sendEmptyMessage(19);
                final SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
                if ((channel == SystemIntf.CHANNEL.Gapit) || (channel == SystemIntf.CHANNEL.Ubinuri)) {
                    litePromptDialogScene.show(MapScene.this);
                } else {
                    mapDialogScene.show(MapScene.this, level.isLockThumb());
                }
            } else {
                final int levelId = level.getLevelInfo().getId();
                SelrelinGdx.log.d("log", "touch level enable:%1$s", levelId);
                playBtn.enable(levelId);
            }
        }
    }

    /**
     * Resets the current level and both arrows to scale 1 and returns false, so the scene touch is
     * not consumed.
     */
    private class SceneTouchListener implements Scene.IOnSceneTouchListener {
        @Override
        public boolean onSceneTouchEvent(final Scene pScene,
                final TouchEvent pSceneTouchEvent) {
            if (mapStageEntity.getCurrentLevel() != null) {
                mapStageEntity.getCurrentLevel().setScale(1f);
            }
            rightArrow.setScale(1f);
            leftArrow.setScale(1f);
            return false;
        }
    }

    /**
     * Holds null until init starts a watcher; pause checks for that before interrupting.
     */
    private RecordPlayThread recordThread;

    /**
     * Records 8000 Hz mono 16-bit PCM. The buffer size is in bytes, so it is halved to count
     * shorts. A baseline is averaged from 20 reads, then reading continues until one read's mean
     * amplitude beats 1.7 times that baseline. It then posts the award once and ends. For example,
     * a baseline of 200 needs a read above 340.
     */
    private class RecordPlayThread extends Thread {
        private static final int MIC_SAMPLE_COUNT = 20;
        private static final float BLOW_MIN_RATE = 1.7f;

        @Override
        public void run() {
            AudioRecord record = null;
            try {
                final int bufferSize = AudioRecord.getMinBufferSize(8000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                final short[] buffer = new short[bufferSize / 2];
                record.startRecording();

                // 先取樣沒吹氣時的音量, 超過其 BLOW_MIN_RATE 倍就達成獅吼功
                float quiet = 0;
                // Each read is divided by the sample count as it is added, so the sum ends as the
                // mean of 20 reads. This loop does not check for interruption and always completes
                // its 20 reads.
                for (int i = 0; i < MIC_SAMPLE_COUNT; i++) {
                    quiet += readVolume(record, buffer) / MIC_SAMPLE_COUNT;
                }
                // Interruption is checked only between reads. With a zero baseline, any read with
                // a nonzero mean triggers the award.
                while (!isInterrupted()) {
                    if (readVolume(record, buffer) > quiet * BLOW_MIN_RATE) {
                        Message.putData("awardCode", "lion_roar");
                        handler.sendMessage(SweetyConsts.MSG_GET_AWARD);
                        break;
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
            // read can return fewer samples than requested, or a negative error code. Only the
            // returned length is summed, and a non-positive length yields 0.
            final int length = record.read(buffer, 0, buffer.length);
            long sum = 0;
            for (int i = 0; i < length; i++) {
                sum += Math.abs(buffer[i]);
            }
            return length > 0 ? (float) sum / length : 0;
        }
    }

    /**
     * Interrupting only requests a stop: the watcher exits at its next loop check and then
     * releases the recorder. The thread reference is kept.
     */
    public void pause() {
        if (recordThread != null) {
            this.recordThread.interrupt();
        }
    }

    public void recycle() {
        mapStageEntity.recycle();
    }

    @Override
    public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {
        // isTouch starts true, so any event that is not a matched key-down reports as handled.
        boolean isTouch = true;

        final int keyCode = keyEvent.getKeyCode();
        // Only key-down is handled. Key-downs of back and code 244 are consumed, other key-downs
        // pass on, and all key-ups are consumed as well.
        if (keyEvent.isActionDown()) {
            switch (keyCode) {
                // back key and the device-specific key code 244
                case 4:
                case 244:
                    this.handler
                            .sendEmptyMessage(SweetyConsts.MSG_GO_MAIN);
                    break;
                default:
                    isTouch = false;
                    break;
            }
        }
        return isTouch;
    }
}
