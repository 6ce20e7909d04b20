/*
 * Shows the end-of-level result overlay: a dimmed mask, a nine-patch board with the animated
 * score, the evaluation bar and its three thumb markers, a hidden evaluation badge, and the retry,
 * back and next buttons. Calls must run in order. The constructor builds the layer entities and
 * sprites. init lays everything out against the camera and level. setResult picks which buttons
 * show, pushes this scene as a child of the game scene and starts the bar and score animations.
 * The ProgressEndListener handed to the EvaluationBar then records the result, grants points,
 * opens the next level, reveals the badge and only then makes the buttons touchable.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.MoaiCitySDKIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.SelrelinNinePatchEntity;
import com.selrelin.sweetyheaven.entity.ScoreEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.setting.info.MapInfo;
import com.selrelin.sweetyheaven.sprite.EvaluationBar;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.MathUtils;
import com.selrelin.sweetyheaven.tools.Message;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class GameResultScene extends MoaibotScene {

    /**
     * Tile indices into the evaluation thumb texture; each thumb sprite takes its own copy of the
     * texture and shows one fixed tile.
     */
    private static final int EVALUATION_THUMB_INDEX_PERFECT = 0;
    private static final int EVALUATION_THUMB_INDEX_EXPERT = 1;
    private static final int EVALUATION_THUMB_INDEX_CLEARD = 2;
    /**
     * During static initialisation each layer constant below takes the current LAYOUT_COUNT and
     * then increments it, so the layers get indices 0 to 3 in declaration order and LAYOUT_COUNT
     * ends at 4. The constructor attaches one entity per index in that order, so a higher index
     * draws above a lower one.
     */
    private static int LAYOUT_COUNT = 0;

    private static int LAYOUT_MASK = LAYOUT_COUNT++;
    private static int LAYOUT_BG = LAYOUT_COUNT++;
    private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;
    private static int LAYOUT_EVVALUATION = LAYOUT_COUNT++;

    private final Rectangle maskRect;
    private final SelrelinNinePatchEntity bg;
    private BaseButton backBtn;
    private BaseButton againBtn;
    private BaseButton nextBtn;

    private BaseLevelInfo levelInfo;
    private ScoreEntity score;
    private Scene scene;
    private final MoaibotTiledSprite evaluation;
    private final MoaibotTiledSprite evaluationThumbP;
    private final MoaibotTiledSprite evaluationThumbE;
    private final MoaibotTiledSprite evaluationThumbC;

    /**
     * currentScore is set by setResult and later read by notify for analytics. targetScore comes
     * from the level's target money in init and serves both as the pass threshold and as the bar's
     * scale.
     */
    private int currentScore;
    private int targetScore;

    private Text resultText;
    private SweetyHeavenGame.GameHandler handler;

    /**
     * btnInitCenterY is the shared vertical centre of every button in board-local coordinates.
     * btnAreaWidth is the board width, used to split the row when only two buttons show.
     */
    private float btnInitX;
    private float btnInitCenterY;
    private float btnAreaWidth;
    private final ProgressEndListener progressEndListener;
    private EvaluationBar evaluationBar;

    public GameResultScene() {

        // The layers are direct children, so getChild(LAYOUT_*) returns them. recycle empties them
        // but leaves them attached.
        final Entity[] layouts = new Entity[LAYOUT_COUNT];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = new Entity();
            this.attachChild(layouts[i]);
        }

        this.setBackgroundEnabled(false);

        bg = new SelrelinNinePatchEntity(GameTexturePool.evaluationBg.clone(), 6, 3);

        evaluation = new MoaibotTiledSprite(GameTexturePool.evaluation.clone());

        evaluationThumbP = new MoaibotTiledSprite(GameTexturePool.evaluationThumb.clone());
        evaluationThumbP.setCurrentTileIndex(EVALUATION_THUMB_INDEX_PERFECT);

        evaluationThumbE = new MoaibotTiledSprite(GameTexturePool.evaluationThumb.clone());
        evaluationThumbE.setCurrentTileIndex(EVALUATION_THUMB_INDEX_EXPERT);

        evaluationThumbC = new MoaibotTiledSprite(GameTexturePool.evaluationThumb.clone());
        evaluationThumbC.setCurrentTileIndex(EVALUATION_THUMB_INDEX_CLEARD);

        progressEndListener = new ProgressEndListener();
        maskRect = new Rectangle(0, 0, 0, 0);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Each time the overlay is attached, a banner ad is requested at the bottom centre through
        // AdManager.
        AdManager.show(AdIntf.AdLocation.BOTTOM_CENTER);
    }

    /**
     * Must run after construction and before setResult. handler and levelInfo are stored first
     * because initBtn reads the level's scene type, and the touch listener and notify use both
     * later.
     */
    public void init(Camera camera, SweetyHeavenGame.GameHandler handler, BaseLevelInfo levelInfo) {
        this.handler = handler;
        this.levelInfo = levelInfo;
        targetScore = this.levelInfo.getTargetMoney();

        // mask
        maskRect.setWidth(camera.getWidth());
        // The mask covers the whole camera area in 70% opaque dark grey and sits on the lowest
        // layer, so the board draws above it.
        maskRect.setHeight(camera.getHeight());
        maskRect.setColor(0.2f, 0.2f, 0.2f, 0.7f);
        getChild(LAYOUT_MASK).attachChild(maskRect);

        // text
        initScoreText(targetScore);

        // btn
        initBtn(camera);

        // The score must exist before the bar, whose Y sits just below it. againBtn must exist
        // before the board is centred, because the board is lifted by half a button height so the
        // button row under it stays near the screen centre.
        float bgCenterX = camera.getCenterX();
        float bgCenterY = camera.getCenterY() - againBtn.getHalfHeight();

        bg.setCenterPosition(bgCenterX, bgCenterY);
        getChild(LAYOUT_BG).attachChild(bg);

        // The bar spans the board width and reports through progressEndListener. Its X centres it
        // in the board: a 500 wide board and a 460 wide bar give 20.
        evaluationBar = new EvaluationBar(targetScore, bg.getWidth(), progressEndListener);
        float evaluationBarX = (bg.getWidth() - evaluationBar.getWidth()) / 2f;
        float evaluationBarY = score.getY() + score.getHeight();
        evaluationBar.setPosition(evaluationBarX, evaluationBarY);
        getChild(LAYOUT_GAMEINFO).attachChild(evaluationBar);

        // Each thumb is centred at the x offset the bar gives for that grade, one thumb height
        // below the bar's bottom edge.
        float thumbX = evaluationBar.getX() + evaluationBar.getPerfectPositionX();
        float thumbY = evaluationBar.getY() + evaluationBar.getHeight() + evaluationThumbP.getHeight();
        evaluationThumbP.setCenterPosition(thumbX, thumbY);
        getChild(LAYOUT_GAMEINFO).attachChild(evaluationThumbP);

        thumbX = evaluationBar.getX() + evaluationBar.getExpertPositionX();
        thumbY = evaluationBar.getY() + evaluationBar.getHeight() + evaluationThumbP.getHeight();
        evaluationThumbE.setCenterPosition(thumbX, thumbY);
        getChild(LAYOUT_GAMEINFO).attachChild(evaluationThumbE);

        thumbX = evaluationBar.getX() + evaluationBar.getClearPositionX();
        thumbY = evaluationBar.getY() + evaluationBar.getHeight() + evaluationThumbP.getHeight();
        evaluationThumbC.setCenterPosition(thumbX, thumbY);
        getChild(LAYOUT_GAMEINFO).attachChild(evaluationThumbC);

        // Everything in the game-info layer, including the buttons from initBtn, was placed
        // relative to the board's top-left. Moving the layer to the board's position turns those
        // offsets into screen positions.
        getChild(LAYOUT_GAMEINFO).setPosition(bg);

        // The badge is centred horizontally on the board's top edge and stays hidden until notify
        // shows it.
        evaluation.setCenterPosition(bg.getHalfWidth(), 0);
        evaluation.setVisible(false);
        getChild(LAYOUT_GAMEINFO).attachChild(evaluation);

        // The listener is set here, but no button is a touch area yet. notify registers them, so
        // presses do nothing while the bar animates.
        setOnAreaTouchListener(new TouchListener());
    }

    /**
     * Callback that receives the evaluation index the bar ends on.
     */
    public interface ProgressEndNotify {
        void notify(int evaluationIndex);
    }

    public class ProgressEndListener implements ProgressEndNotify {
        private static final float EVALUATION_SCALE_FROM = 4;
        private static final float EVALUATION_SCALE_TO = 1;
        private static final float EVALUATION_DURATION = 0.7f;

        @Override
        public void notify(int evaluationIndex) {
            // The run's score is tracked first, for every outcome including failure, under the
            // action name from getActionLevelName and a zero-padded score label.
            String actionName = getActionLevelName(levelInfo); // "Level00_Score";
            // 紀錄在該Level的最終分數

            String scoreStr = "" +currentScore;
            int nob = MathUtils.getNumberOfBit(currentScore);
            
            // Pads the score by the getNumberOfBit result. For example, 7 with a result of 1 gives
            // "007" and scoreName "Score_007", and 42 with 2 gives "042". Any other result leaves
            // the number unpadded.
            if(nob==1){
            	scoreStr = "00" +currentScore;
            }else if(nob==2){
            	scoreStr = "0" +currentScore;
            }
            String scoreName = String.format("Score_%1$s", scoreStr);
            
            SelrelinGdx.log.d("log", "analytics:%1$s,actionName:%2$s,scoreName:%3$s,currentScore:%4$s", "00_LevelScore", actionName, scoreName, currentScore);
            SelrelinGdx.analytics.trackEvent("00_LevelScore", actionName, scoreName, currentScore);

            getLabelLevelName(levelInfo);

            // Only indices above FAIL count as a pass and update the record, points and unlocks.
            if (evaluationIndex > SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_FAIL) {
                // The best grade stored under the level's score key is merged in, so a weaker
                // replay never lowers the record. Integer.valueOf throws NumberFormatException if
                // the stored value is not a plain integer.
                String propName = levelInfo.getScoreKey();
                String evaluation = SelrelinGdx.moaiCitySdk.getGamePropValue(propName);
                if (evaluation != null) {
                    int record_evaluation = Integer.valueOf(evaluation);
                    evaluationIndex = Math.max(evaluationIndex, record_evaluation);
                }

                SelrelinGdx.log.d("log", "game result:%1$s", evaluationIndex);
                SelrelinGdx.moaiCitySdk.setGameProp(propName, "" + evaluationIndex);
                
                // Without the billing unlock, only levels whose next id is below 17 open it: level
                // 15 opens 16, and level 16 opens nothing.
                boolean isUnlock = SelrelinGdx.billing.isUnlock();
                if(isUnlock){
                	openNextLevel();
                }else{	// 還沒解鎖, 解到17關
                	int nextLevelId = levelInfo.getId()+1;
                	if(nextLevelId<17){	// 沒超過17就再幫他再開下一關
                		openNextLevel();
                	}
                }
                
	            	// 取得目前的總分
	            	MoaiCitySDKIntf moaiCitySDK = SelrelinGdx.moaiCitySdk;
	                // The point total is read before and after the addPoint calls, so the amount
	                // actually granted is measured rather than assumed.
	                long addPointBefore = moaiCitySDK.getUserPoint();
	                
	                String keyClear = levelInfo.getPointKeyClear();
					String keyExpert =  levelInfo.getPointKeyExpert(); 
					String keyPerfect = levelInfo.getPointKeyPerfect(); 
	                
	                // Point keys are cumulative: CLEARED grants clear, EXPERT adds expert, and PERFECT
	                // adds perfect as well.
	                switch (evaluationIndex) {
	                case SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_CLEARED:
	                	moaiCitySDK.addPoint(keyClear);
						break;
	                case SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_EXPERT:
	                	moaiCitySDK.addPoint(keyClear);
						moaiCitySDK.addPoint(keyExpert);
						break;
	                case SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_PERFECT:
	                	moaiCitySDK.addPoint(keyClear);
						moaiCitySDK.addPoint(keyExpert);
						moaiCitySDK.addPoint(keyPerfect);
						break;
	                }

	             // 取得增加總分
	             long addPointAfter = moaiCitySDK.getUserPoint();
	             
	             // The gain is reported only when the total changed. For example, 120 before and
	             // 170 after give money 50 and the label "Money_50". The difference is cast to
	             // int.
	             if (addPointBefore != addPointAfter) {
	                	int money = (int) (addPointAfter-addPointBefore);
	                	SelrelinGdx.log.d("log", "此次增加了%1$s", money);
	                	
	                	String levelMoneyName = String.format("Level%1$s_Money", levelInfo.getId());
	                	String moneyLabelName = String.format("Money_%1$s", money);
	                	SelrelinGdx.analytics.trackEvent("01_LevelMoney", levelMoneyName, moneyLabelName , money);
	                	SelrelinGdx.log.d("log", "money:%1$s,levelName:%2$s,moneyLabelName:%3$s,money:%4$s", "01_LevelMoney", levelMoneyName, moneyLabelName, money);
	                }
            }

            // evaluationIndex is used directly as a tile index, so the evaluation texture needs a
            // tile for every index the bar can report. Above FAIL, it is the stored best result,
            // not this run's result.
            evaluation.setCurrentTileIndex(evaluationIndex);
            evaluation.setVisible(true);
            // The badge pops in, shrinking from four times its size to normal over 0.7 seconds.
            ScaleModifier scale = new ScaleModifier(EVALUATION_DURATION, EVALUATION_SCALE_FROM, EVALUATION_SCALE_TO);

            evaluation.registerEntityModifier(scale);

            // The buttons become touchable only now, after the result is recorded. next is
            // registered even when hidden, so the touch handler checks its visibility.
            registerTouchArea(againBtn);
            registerTouchArea(backBtn);
            registerTouchArea(nextBtn);
        }

        /**
         * Works out the level after this one from the map and level ids and unlocks it through
         * GameSetting.openLevel.
         */
        private void openNextLevel() {
        	// The challenge (id -1, type 7) has no next level to open.
        	if (levelInfo.getSceneType() == SweetyConsts.SCENE_TYPE_CHALLENGE_GAME) {
        		return;
        	}
        	int mapId = levelInfo.getMapIndex();
    		int levelId = levelInfo.getId();
    		
    		SelrelinGdx.log.d("log", "你通過了map:%1$s,level:%2$s", mapId, levelId);
    		
    		MapInfo mapInfo = GameSetting.mapInfos[mapId];
    		boolean isLastMap = mapInfo.isLastMap();
    		boolean isLastLevel = GameSetting.mapInfos[mapId].isLastLevel(levelId);
    		
    		
    		// On a map that is not the last, finishing its last level moves to the next map's
    		// first id, mapId*10+1: leaving map 1 gives map 2, level 21. Any other level just
    		// increases by one, and on the last map's last level the id stays the same.
    		if (isLastMap) {
    			if ( !isLastLevel){
    				levelId+=1;
    			}
    		} else {
    			if ( isLastLevel){
    				mapId+=1;
    				levelId = mapId*10+1;
    			}else{
    				levelId+=1;
    			}
    		}
    		// An unchanged id means there is no level after this one.
    		if(levelInfo.getId() == levelId){	// 已是最後一關,沒有下一關可開
    			return;
    		}else{
    			SelrelinGdx.log.d("log", "將打開map%1$s,level%2$s", mapId, levelId);
    			GameSetting.openLevel(mapId, levelId);
    		}
        }

    }

    /**
     * Builds the three buttons from the same texture, the game font and a 1.2 text scale, and
     * attaches them to the game-info layer. Their positions are set later by refreshBtnPosition.
     */
    public void initBtn(Camera camera) {
        Font font = GameTexturePool.FONT_GAME;
        float textScaleRate = 1.2f;

        String str = StringsConsts.getText("game_btn_retry");

        // 重試按鈕
        againBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, str, textScaleRate);
        btnInitX = bg.getX();
        // Centres the row just below the board: a board 300 high, a button 80 high and 10dp at
        // 15px give 300 + 40 + 15 = 355.
        btnInitCenterY = bg.getHeight() + againBtn.getHalfHeight() + DeviceUtils.dip2Px(10);

        btnAreaWidth = bg.getWidth();

        getChild(LAYOUT_GAMEINFO).attachChild(againBtn);

        // 回到索引按鈕
        str = StringsConsts.getText("game_btn_backmap");
        
        // In challenge mode the back button returns to the main screen instead of the map,
        // matching the message the touch handler sends.
        if(levelInfo.getSceneType() == SweetyConsts.SCENE_TYPE_CHALLENGE_GAME){
        	str = StringsConsts.getText("game_btn_backmain");
        }
        backBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, str, textScaleRate);
        
        getChild(LAYOUT_GAMEINFO).attachChild(backBtn);

        // 下一關按鈕
        str = StringsConsts.getText("game_btn_next");

        nextBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, str, textScaleRate);
        getChild(LAYOUT_GAMEINFO).attachChild(nextBtn);
    }

    /**
     * Creates the score display seeded with preScore and centres it horizontally in the board,
     * 40dp below the board's top.
     */
    private void initScoreText(int preScore) {
        score = new ScoreEntity(preScore);

        float resultTextX = (bg.getWidth() - score.getWidth()) / 2f;
        float resultTextY = DeviceUtils.dip2Px(40f);
        score.setPosition(resultTextX, resultTextY);
        getChild(LAYOUT_GAMEINFO).attachChild(score);
    }

    private class TouchListener implements IOnAreaTouchListener {
        public TouchListener() {
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY) {
            boolean isHandle = false;
            int action = pSceneTouchEvent.getAction();
            // Only ACTION_DOWN is acted on, so a button fires as soon as it is pressed. Returning
            // true consumes the event.
            switch (action) {
            case TouchEvent.ACTION_DOWN:
                if (pTouchArea == againBtn) {
                    if (againBtn.isVisible()) {
                        handler.sendEmptyMessage(SweetyConsts.MSG_AGAIN);
                        isHandle = true;
                    }
                } else if (pTouchArea == backBtn) {
                    // Back has no visibility check, and no shown code ever hides it.
                    if (levelInfo.getSceneType() == SweetyConsts.SCENE_TYPE_CHALLENGE_GAME) {	// 挑戰模式
                    	handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAIN);
                    }else{
                    	handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
                    }
                    isHandle = true;
                } else if (pTouchArea == nextBtn) {
                    if (nextBtn.isVisible()) {

                        // The next level is found by id plus one. Its map's id is saved as
                        // "map_index" so the map screen reopens on that map.
                        BaseLevelInfo info = GameSetting.findLevelInfo(levelInfo.getId() + 1);
                        
                        int mapIndex = info.getMapIndex();
                        
                        MapInfo mapInfo = GameSetting.mapInfos[mapIndex];
                        
                        PreferenceUtil.saveInteger("map_index", mapInfo.getId());

                        // ((id-1)/5)%2 alternates every five ids: 1–5 gives 0, 6–10 gives 5, 11–15
                        // gives 0.
                        int currentLevelIndex = 0;
                        
                        // 依下一關的編號決定地圖上的關卡索引
                        if(((info.getId()-1)/5)%2 == 0){
                        	currentLevelIndex = 0;
                        }else{
                        	currentLevelIndex = 5;
                        }
                        
                        SelrelinGdx.log.d("log", "game result currentLevelIndex:%1$s,mapId:%2$s", currentLevelIndex, mapInfo.getId());
                        
                        // The chosen row offset is saved as "level_index" beside the map id.
                        PreferenceUtil.saveInteger("level_index", currentLevelIndex);

                        // The level id is stored through Message.putData before the handler
                        // message is sent.
                        Message.putData("levelId", info.getId());
                        handler.sendMessage(3);
                        isHandle = true;
                    }
                }
                break;
            }
            return isHandle;
        }
    }

    /**
     * Detaches the contents of every layer but keeps the layers themselves attached, so init can
     * fill them again.
     */
    public void recycle() {

        for (int i = 0; i < this.getChildCount(); i++) {

            Entity e = getChild(i);
            e.detachChildren();
        }

    }

    public float[] getBtnBottomXY() {

        // Takes the back button's bottom edge in game-info-layer coordinates, with x fixed at 0,
        // and converts it through this scene's transform.
        return convertLocalToSceneCoordinates(0, backBtn.getY() + backBtn.getHeight());
    }

    public float getBoardY() {

        return bg.getY();
    }

    /**
     * Must follow init. The next button shows only when the score reaches the target, so 1000
     * against a target of 1000 shows it.
     */
    public void setResult(Scene scene, int currentScore) {
        SelrelinGdx.log.d("log", "setGameResult");
        this.scene = scene;
        this.currentScore = currentScore;

        if (currentScore >= targetScore) {
            nextBtn.setVisible(true);
        } else {
            nextBtn.setVisible(false);
        }

        // 如果是最後一關，則不顯示『下一關按鈕』
        int mapId = levelInfo.getMapIndex();
        int levelId = levelInfo.getId();
        
        MapInfo mapInfo = GameSetting.mapInfos[mapId];
        boolean isLastMap = mapInfo.isLastMap();
        boolean isLastLevel = GameSetting.mapInfos[mapId].isLastLevel(levelId);

        // The next button is also hidden on the last level of the last map and in challenge mode,
        // whatever the score.
        if ((isLastMap && isLastLevel) || levelInfo.getSceneType() == SweetyConsts.SCENE_TYPE_CHALLENGE_GAME) {
            nextBtn.setVisible(false);
        }

        // The layout depends on the final visibility, so it must run after the checks above.
        refreshBtnPosition();

        // In AndEngine's setChildScene the three flags are modal draw, update and touch. The game
        // scene keeps drawing under the overlay, while its updates and touches stop.
        scene.setChildScene(this, false, true, true);

        // startAnim returns the bar's animation length, which is reused so the score counts up in
        // step with the bar.
        float animTime = evaluationBar.startAnim(currentScore);
        score.startAnim(currentScore, animTime);

    }

    /**
     * With three buttons, back sits flush with the board's left edge, retry at its centre and next
     * flush with its right edge. With two, they sit at one and two thirds of btnAreaWidth: a width
     * of 600 gives centres 200 and 400. A hidden next button keeps its last position.
     */
    private void refreshBtnPosition() {
        float backBtnCenterX;
        float againBtnCenterX;
        float nextBtnCenterX;
        if (nextBtn.isVisible()) {
            backBtnCenterX = backBtn.getHalfWidth();
            backBtn.setCenterPosition(backBtnCenterX, btnInitCenterY);

            againBtnCenterX = bg.getWidth() / 2f;
            againBtn.setCenterPosition(againBtnCenterX, btnInitCenterY);

            nextBtnCenterX = bg.getWidth() - nextBtn.getHalfWidth();
            nextBtn.setCenterPosition(nextBtnCenterX, btnInitCenterY);
            SelrelinGdx.log.d("log", "成功了,切4等份");
        } else {
            float third = btnAreaWidth / 3f;
            backBtnCenterX = third;
            againBtnCenterX = third * 2;

            backBtn.setCenterPosition(backBtnCenterX, btnInitCenterY);
            againBtn.setCenterPosition(againBtnCenterX, btnInitCenterY);
            SelrelinGdx.log.d("log", "失敗,切3等份");
        }

    }

    /**
     * Builds the analytics action name. Ids below 10 get a leading zero, so 5 gives
     * "Level05_Score". Id -1 first becomes "0-1" because it is also below 10, then is replaced by
     * "??", giving "Level??_Score".
     */
    private String getActionLevelName(BaseLevelInfo levelInfo) {
        String levelText = String.valueOf(levelInfo.getId());
        if (levelInfo.getId() < 10) {
            levelText = "0" + levelInfo.getId();
        }
        if (levelInfo.getId() == -1) {
            levelText = "??";
        }
        String levelName = String.format("Level%1$s_Score", levelText); // "Level00_Score";

        return levelName;
    }

    /**
     * Uses the same padding without the -1 case: id 3 gives "Level03".
     */
    private String getLabelLevelName(BaseLevelInfo levelInfo) {
        String levelText = String.valueOf(levelInfo.getId());
        if (levelInfo.getId() < 10) {
            levelText = "0" + levelInfo.getId();
        }
        String levelName = String.format("Level%1$s", levelText); // "Level00";

        return levelName;
    }

}
