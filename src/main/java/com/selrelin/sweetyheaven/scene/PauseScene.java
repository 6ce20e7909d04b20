/*
 * Builds the in-game pause overlay: a dimmed mask, a nine-patch panel, a large play button with a
 * title, and retry, exit and resume buttons. The constructor only creates two empty layer
 * entities. init must then build and lay out everything, and setParent attaches the overlay
 * modally to the game scene and stops the current track. On touch, the overlay resumes by
 * detaching itself and restarting the track that matches the game type, or asks the handler to
 * leave or restart. A separate scene listener resets the play button's pressed frame.
 * isChallengeGame, set in init, chooses both the track and the exit destination.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.SelrelinNinePatchEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/**
 * Pause Scene
 */
public class PauseScene extends MoaibotScene {

    /**
     * Game scene set by setParent. The play and resume handlers detach the overlay through it, so
     * setParent must run before touches arrive.
     */
    private Scene scene;

    /** Background */
    private SelrelinNinePatchEntity bg;

    /** Button */
    private MoaibotTiledSprite playBtn;

    private BaseButton retryBtn;
    private BaseButton resumeBtn;
    private BaseButton exitBtn;

    private final SweetyHeavenGame.GameHandler handler;

    private boolean isChallengeGame;

    /** Color */
    private static final float COLOR_TEXT_RED = 0 / 255f;
    private static final float COLOR_TEXT_GREEN = 0 / 255f;
    private static final float COLOR_TEXT_BLUE = 0 / 255f;

    /** Button status */
    private static final int BTN_UNCLICK = 0;
    private static final int BTN_CLICK = 1;

    /**
     * Static initializers run in text order, so LAYOUT_MASK gets 0, LAYOUT_PLAYBTN gets 1 and
     * LAYOUT_COUNT ends at 2, the number of layer entities the constructor attaches.
     */
    private static int LAYOUT_COUNT = 0;
    private static int LAYOUT_MASK = LAYOUT_COUNT++;
    private static int LAYOUT_PLAYBTN = LAYOUT_COUNT++;

    public PauseScene(SweetyHeavenGame.GameHandler handler) {
        this.handler = handler;
        // Attaches one empty entity per layout index so that getChild(LAYOUT_MASK) and
        // getChild(LAYOUT_PLAYBTN) resolve in init. Attach order keeps the mask layer drawn under
        // the play-button layer.
        for (int i = 0; i < LAYOUT_COUNT; i++) {
            this.attachChild(new Entity());
        }
        this.setBackgroundEnabled(false);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        AdManager.hide();
    }

    /**
     * Must run once, before setParent. It creates every widget and registers the touch areas, and
     * both listeners read the fields it fills.
     */
    public void init(Camera camera, boolean isChallengeGame) {
        
        this.isChallengeGame = isChallengeGame;
        
        Rectangle maskRect = new Rectangle(0, 0, 0, 0);
        maskRect.setWidth(camera.getWidth());
        maskRect.setHeight(camera.getHeight());
        maskRect.setColor(0.2f, 0.2f, 0.2f, 0.6f);
        this.getChild(LAYOUT_MASK).attachChild(maskRect);

        bg = new SelrelinNinePatchEntity(GameTexturePool.evaluationBg.clone(), 6, 4);
        this.getChild(LAYOUT_MASK).attachChild(bg);
        bg.setCenterPosition(camera.getCenterX(), camera.getCenterY());

        // Button init
        playBtn = new MoaibotTiledSprite(GameTexturePool.btnGo.clone());
        playBtn.setCurrentTileIndex(BTN_UNCLICK);
        float centerX = camera.getCenterX();
        // The play button is centered 20dip above the screen center.
        float centerY = camera.getCenterY() - DeviceUtils.dip2Px(20);
        playBtn.setCenterPosition(centerX, centerY);
        this.getChild(LAYOUT_PLAYBTN).attachChild(playBtn);

        // Text init
        Text titleText = new Text(0, 0, GameTexturePool.FONT_GAME, StringsConsts.getText("game_pause"));
        titleText.setColor(1.0f, 1.0f, 1.0f);
        titleText.setScale(1.3f);
        float paintX = (camera.getWidth() - titleText.getWidth()) / 2;
        // The title is centered across the camera and its bottom edge rests on the play button's
        // top edge, so it must be placed after the play button.
        float paintY = playBtn.getY() - titleText.getHeight();
        titleText.setPosition(paintX, paintY);
        this.getChild(LAYOUT_PLAYBTN).attachChild(titleText);

        // initBtn needs bg from above for its layout. The buttons it attaches go directly on the
        // scene after both layers, so they draw above them.
        initBtn();

        this.registerTouchArea(playBtn);
        this.registerTouchArea(retryBtn);
        this.registerTouchArea(exitBtn);
        this.registerTouchArea(resumeBtn);
        this.setOnAreaTouchListener(new TouchListener());
        this.setOnSceneTouchListener(new SceneTouchListener());
    }

    /**
     * Lays the three buttons out in one row near the bottom of the panel: retry centered, exit
     * 20dip in from the left edge and resume 20dip in from the right edge. For example, with bg at
     * x 40, width 400, button width 120 and 20dip of 20px, exit's center is 40+20+60=120 and
     * resume's is 40+400-20-60=360.
     */
    public void initBtn() {
        Font font = GameTexturePool.FONT_GAME;
        float scaleRate = 1.2F;

        String retryStr = StringsConsts.getText("game_btn_retry");
        retryBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, retryStr, scaleRate);
        this.attachChild(retryBtn);
        float retryBtnX = bg.getCenterX();
        // The center sits half a button plus 25dip above the panel bottom, leaving 25dip between
        // the button's lower edge and the panel edge. The other two buttons reuse this y.
        float retryBtnY = bg.getY() + bg.getHeight() - retryBtn.getHalfHeight() - DeviceUtils.dip2Px(25);
        retryBtn.setCenterPosition(retryBtnX, retryBtnY);

        String exitStr = StringsConsts.getText("game_btn_exit");
        exitBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, exitStr, scaleRate);
        this.attachChild(exitBtn);
        float margin = DeviceUtils.dip2Px(20);
        float exitBtnX = bg.getX() + margin + exitBtn.getHalfWidth();
        float exitBtnY = retryBtnY;
        exitBtn.setCenterPosition(exitBtnX, exitBtnY);

        String resumeStr = StringsConsts.getText("game_btn_resume");
        resumeBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, resumeStr, scaleRate);
        this.attachChild(resumeBtn);
        float resumeBtnX = bg.getX() + bg.getWidth() - margin - resumeBtn.getHalfWidth();
        float resumeBtnY = retryBtnY;
        resumeBtn.setCenterPosition(resumeBtnX, resumeBtnY);
    }

    public void setParent(Scene scene) {
        this.scene = scene;
        // Attaches modally, so the parent keeps drawing but stops updating and taking touches. It
        // then stops the challenge music or the regular game background track.
        scene.setChildScene(this, false, true, true);
        
        if(this.isChallengeGame) {
            SoundManager.getInstance().stopMusic();
        } else {
            SoundManager.getInstance().stopGameBg();
        }
    }

    private class TouchListener implements IOnAreaTouchListener {

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY) {

            // Returns true for every action on a known button, so those presses never reach the
            // scene listener, and false for anything else.
            boolean eat = true;
            if (pTouchArea == playBtn) {
                int action = pSceneTouchEvent.getAction();
                switch (action) {
                // Press and drag keep the pressed frame. Release restores the normal frame, closes
                // the overlay and restarts the same track that setParent stopped.
                case TouchEvent.ACTION_DOWN:
                case TouchEvent.ACTION_MOVE:
                    playBtn.setCurrentTileIndex(BTN_CLICK);
                    break;
                case TouchEvent.ACTION_UP:
                    playBtn.setCurrentTileIndex(BTN_UNCLICK);
                    scene.clearChildScene();

                    if(isChallengeGame) {
                        SoundManager.getInstance().playMusic(SoundTexturePool.music_challengeBg);
                    } else {
                        SoundManager.getInstance().playGameBg();
                    }
                    break;
                }
            } else if (pTouchArea == resumeBtn) {
                if (pSceneTouchEvent.isActionUp()) {
                    scene.clearChildScene();
                    
                    if(isChallengeGame) {
                        SoundManager.getInstance().playMusic(SoundTexturePool.music_challengeBg);
                    } else {
                        SoundManager.getInstance().playGameBg();
                    }
                }
            } else if (pTouchArea == exitBtn) {
                if (pSceneTouchEvent.isActionUp()) {
                    // Exit and retry only message the handler and leave the overlay attached.
                    // Challenge games go to the main screen, others to the map.
                    if(isChallengeGame) {
                        handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAIN);
                    } else {
                        handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
                    }
                }
            } else if (pTouchArea == retryBtn) {
                if (pSceneTouchEvent.isActionUp()) {
                    handler.sendEmptyMessage(SweetyConsts.MSG_AGAIN);
                }
            } else {
                eat = false;
            }

            return eat;
        }

    }

    private class SceneTouchListener implements IOnSceneTouchListener {

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

            // Reached by touches that no registered area consumed, such as a finger dragged off
            // the play button, so the pressed frame is cleared here. Returning false leaves the
            // event unhandled.
            playBtn.setCurrentTileIndex(BTN_UNCLICK);
            return false;
        }
    }
}
