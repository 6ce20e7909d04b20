/*
 * Owns the game's scenes and moves the engine between them; each scene is built on its first
 * request and reused afterwards. The move to the main menu swaps textures and scenes in one call.
 * Moves to the map, theme, challenge, main game, tutorial or a small game first show the loading
 * scene, then register a repeating 1.2-second timer. That timer's callback steps through unload,
 * wait, load and wait before it shows the target. The to* methods store the chosen level in
 * levelInfo, which the callbacks read once loading finishes, and onKeyBack maps the back key onto
 * these moves.
 */
package com.selrelin.sweetyheaven.manager;

import com.selrelin.gdx.AnalyticsIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.scene.CandyGameScene;
import com.selrelin.sweetyheaven.scene.ChallengeGameScene;
import com.selrelin.sweetyheaven.scene.DoughGameScene;
import com.selrelin.sweetyheaven.scene.GameTutorialScene;
import com.selrelin.sweetyheaven.scene.LoadingScene;
import com.selrelin.sweetyheaven.scene.MainGameScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.scene.ThemeScene;
import com.selrelin.sweetyheaven.scene.WashGameScene;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;

public class SceneManager {
	public static final int SCENE_STATE_GAME = 0;
	public static final int SCENE_STATE_GAMERESULT = 1;
	
	/**
	 * Each scene field stays null until its getter first runs; toMapScene relies on this to skip
	 * scenes that were never built.
	 */
	private MainScene mainScene;
	private MapScene mapScene;
	private DoughGameScene doughGameScene;
	private WashGameScene washGameScene;
	private CandyGameScene candyGameScene;
	
	private MainGameScene gameScene;
	private GameTutorialScene gameHelpScene;
	private ThemeScene themeScene;
	private ChallengeGameScene challengeGameScene;
	private LoadingScene loadingScene;
	
	/**
	 * Level set by the latest to* call and read by the loading callbacks only in their final step,
	 * so it must be stored before the matching handler is registered.
	 */
	private BaseLevelInfo levelInfo;
	
	/**
	 * Each callback keeps its own step counter, so each gets its own handler instance; these pairs
	 * last as long as the manager and are registered again on every matching move.
	 */
	private final MainGameHelpLoadingCallback loadMainGameHelpCallBack = new MainGameHelpLoadingCallback();
	private final LoadTextureHandler mLoadMainGameHelpHandler = new LoadTextureHandler(loadMainGameHelpCallBack);
	private final MainGameLoadingCallback loadMainGameCallBack = new MainGameLoadingCallback();
	private final LoadTextureHandler mLoadMainGameHandler = new LoadTextureHandler(loadMainGameCallBack);
	
	/**
	 * The dough, wash and candy moves all register this one handler; its callback tells them apart
	 * by levelInfo's scene type.
	 */
	private final SmallGameLoadingCallback loadSmallGameCallBack = new SmallGameLoadingCallback();
	private final LoadTextureHandler mLoadSmallGameHandler = new LoadTextureHandler(loadSmallGameCallBack);
	private final MapLoadingCallback loadMapCallBack = new MapLoadingCallback();
	private final LoadTextureHandler mLoadMapHandler = new LoadTextureHandler(loadMapCallBack);
	private final ThemeLoadingCallback loadThemeCallBack = new ThemeLoadingCallback();
	private final LoadTextureHandler mLoadThemeHandler = new LoadTextureHandler(loadThemeCallBack);
	
	private final ChallengeGameLoadingCallback loadChallengeGameCallBack = new ChallengeGameLoadingCallback();
	private final LoadTextureHandler mLoadChallengeGameHalder = new LoadTextureHandler(loadChallengeGameCallBack);;
	
	private final Engine engine; 
	private final Camera camera;
	private final SweetyHeavenGame.GameHandler handler;
	public SceneManager(Camera cam,SweetyHeavenGame.GameHandler gHandler,Engine e) 
	{
		engine = e;
		camera = cam;
		handler = gHandler;
	}
	
	/**
	 * Every getter follows one pattern: it builds the scene from the stored camera, handler and,
	 * for some, the engine on the first call, then returns that same instance. Any call, even an
	 * identity test, therefore creates the scene if it does not exist yet.
	 */
	public MainScene getMainScene()
	{
		if(mainScene == null)
		{
			mainScene = new MainScene(camera,handler);
		}
		return mainScene;
	}
	public MapScene getMapScene()
	{
		if(mapScene == null)
		{
			mapScene = new MapScene(camera,handler);
		}
		return mapScene;
	}
	public DoughGameScene getDoughGameScene()
	{
		if(doughGameScene == null)
		{
			doughGameScene = new DoughGameScene(camera,handler,engine);
		}
		return doughGameScene;
	}
	
	public WashGameScene getWashGameScene()
	{
		if(washGameScene == null)
		{
			washGameScene = new WashGameScene(camera,handler,engine);
		}
		return washGameScene;
	}
	
	public CandyGameScene getCandyGameScene()
	{
		if(candyGameScene == null)
		{
			candyGameScene = new CandyGameScene(camera,handler,engine);
		}
		return candyGameScene;
	}
	
	public MainGameScene getMainGameScene()
	{
		if(gameScene == null)
		{
			gameScene = new MainGameScene(camera,handler);
		}
		return gameScene;
	}
	public GameTutorialScene getGameHelpScene()
	{
		if(gameHelpScene == null)
		{
			gameHelpScene = new GameTutorialScene(camera,handler);
		}
		return gameHelpScene;
	}
	public ThemeScene getThemeScene()
	{
		if(themeScene == null)
		{
			themeScene = new ThemeScene(engine,camera,handler);
		}
		return themeScene;
	}
	public ChallengeGameScene getChallengeGameScene()
	{
		if(challengeGameScene == null)
		{
			challengeGameScene = new ChallengeGameScene(camera,handler);
		}
		return challengeGameScene;
	}
	public LoadingScene getLoadingScene()
	{
		if(loadingScene == null)
		{
			loadingScene = new LoadingScene(camera,handler);
		}
		return loadingScene;
	}

	
	/**
	 * Forwards a win to the scene matching the level's scene type, and ignores any type outside
	 * the five cases. Because it goes through the getters, a win for a scene never shown builds
	 * that scene first.
	 */
	public void win(BaseLevelInfo lInfo)
	{
		switch(lInfo.getSceneType())
		{
		case SweetyConsts.SCENE_TYPE_MAINGAME:
			this.getMainGameScene().win(lInfo);
			break;
		case SweetyConsts.SCENE_TYPE_MAINGAME_HELP:
			this.getGameHelpScene().win(lInfo);
			break;
		case SweetyConsts.SCENE_TYPE_SMALLGAME_DOUGH:
			this.getDoughGameScene().win(lInfo);
			break;
		case SweetyConsts.SCENE_TYPE_SMALLGAME_WASH:
			this.getWashGameScene().win(lInfo);
			break;
		case SweetyConsts.SCENE_TYPE_SMALLGAME_COTTONCANDY:
			this.getCandyGameScene().win(lInfo);
			break;
		}
	}
	
	public void toMainScene()
	{
		// Runs in one call with no loading scene: it frees the gameplay and map textures and
		// requests the menu textures right away.
		GameTexturePool.unloadIronTrayTexture(engine);
		GameTexturePool.unloadTableTexture(engine);
		GameTexturePool.unloadMainGameTexture(engine);
		GameTexturePool.unloadMapTexture(engine);
		GameTexturePool.loadMainMenuTexture(engine);
		
		getMapScene().pause();
		
		// The main scene is recycled before it becomes current and initialised after, so it starts
		// fresh each time it is entered.
		getMainScene().recycle();
		engine.setScene(getMainScene());
		getMainScene().init();
		getMainScene().play();
		
		SoundManager.getInstance().playMusic(SoundTexturePool.music_mainBg);
	}
	
	public void showJoinDialog()
	{
		this.getMainScene().showJoinPromptScene();
	}
	
	public void toMapScene()
	{
		// Both background tracks stop here; MapLoadingCallback starts the menu music again once
		// the map is shown.
		SoundManager.getInstance().stopGameBg();
		SoundManager.getInstance().stopMusic();
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		// Clearing first leaves the map loader as the only update handler, so no earlier loader
		// keeps ticking beside it.
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadMapHandler);
		
		// Each gameplay scene is recycled only if it was ever built; testing the field instead of
		// calling the getter avoids creating a scene just to recycle it.
		if(gameScene!=null)
		{
			getMainGameScene().recycle();
		}
		
		if(gameHelpScene!=null)
		{
			getGameHelpScene().recycle();
		}
		
		if(themeScene!=null)
		{
			getThemeScene().recycle();
		}
		
		if(doughGameScene!=null)
		{
			getDoughGameScene().recycle();
		}
		
		if(candyGameScene!=null)
		{
			getCandyGameScene().recycle();
		}
		
		if(washGameScene!=null)
		{
			getWashGameScene().recycle();
		}
	}
	
	public void toMainGameScene(BaseLevelInfo lInfo)
	{
		// Stored before the handler is registered because MainGameLoadingCallback passes it to
		// MainGameScene.init no sooner than its third tick.
		levelInfo = lInfo;
		
		SoundManager.getInstance().stopMusic();
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadMainGameHandler);
		
		// The map is paused while the loading scene covers it.
		getMapScene().pause();
	}
	
	public void toChallengeGameScene()
	{
		// The challenge level comes from GameSetting rather than a parameter, and the map is not
		// paused here; ChallengeGameLoadingCallback frees the main menu textures, not the map's.
		levelInfo = GameSetting.challengeLevelInfo;
		
		SoundManager.getInstance().stopMusic();
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadChallengeGameHalder);
	}
	
	/**
	 * Unlike the other gameplay moves, this one leaves the music playing.
	 */
	public void toMainGameHelpScene(BaseLevelInfo lInfo)
	{
		levelInfo = lInfo;
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadMainGameHelpHandler);
		
		getMapScene().pause();
	}
	
	/**
	 * The dough, wash and candy moves differ only in the level passed; the shared small-game
	 * handler picks the scene from levelInfo's scene type.
	 */
	public void toDoughGameScene(BaseLevelInfo lInfo)
	{
		levelInfo = lInfo;
		SoundManager.getInstance().stopMusic();
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadSmallGameHandler);
		
		getMapScene().pause();
	}
	
	
	public void toWashGameScene(BaseLevelInfo lInfo)
	{
		levelInfo = lInfo;
		SoundManager.getInstance().stopMusic();
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadSmallGameHandler);
		
		getMapScene().pause();
	}
	
	public void toCandyGameScene(BaseLevelInfo lInfo)
	{
		levelInfo = lInfo;
		SoundManager.getInstance().stopMusic();
		
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadSmallGameHandler);
		
		getMapScene().pause();
	}
	
	/**
	 * No level is stored, because ThemeLoadingCallback calls ThemeScene.init without one.
	 */
	public void toThemeScene()
	{
		engine.setScene(getLoadingScene());
		getLoadingScene().show();
		
		engine.clearUpdateHandlers();
		engine.registerUpdateHandler(mLoadThemeHandler);
		
		getMapScene().pause();
	}
	
	public void recycle()
	{
		
	}
	
	/**
	 * 点击返回键的操作，当返回改场景时返回true.
	 * @return true if the back key should leave the game
	 */
	public boolean onKeyBack()
	{
		// Chooses the back-key action from the scene the engine currently shows. It returns true
		// only when the main scene has no child scene open, or when the current scene is none of
		// the known ones. Each comparison goes through a getter, so every scene compared before
		// the match is built if it did not exist.
		Scene nowScene = engine.getScene();
		boolean toFinsh = false;
		// Music stops on every back press before a branch is chosen, including when the loading
		// scene ignores the key.
		SoundManager.getInstance().stopMusic();
		AnalyticsIntf analytics = SelrelinGdx.analytics;
		if(nowScene == getMainScene())
		{
			// An open child dialog is closed instead of leaving, and the analytics event is sent
			// each time this happens.
			if(nowScene.hasChildScene())
			{
				analytics.trackEvent("03_Challenge", "JoinDialog", "Join", 0);
				nowScene.clearChildScene();
			}else
			{
				toFinsh = true;
			}
		}else if(nowScene == getChallengeGameScene())
		{
			toMainScene();
		}else if(nowScene == getMapScene())
		{
			if(getMapScene().hasChildScene())
			{
				// If the rate button is visible when the dialog is dismissed, the preference
				// have_rate is saved as true and a rate event is tracked.
				if(getMapScene().isDialogRateBtnVisible())
				{
					PreferenceUtil.saveBoolean("have_rate", true);
					analytics.trackEvent("02_Rate", "RateDialog", "RateOK", 0);
				}
				getMapScene().clearChildScene();
			}else
			{
				getMapScene().pause();
				toMainScene();
			}
		}else if(nowScene == getMainGameScene())
		{
			toMapScene();
		}else if(nowScene == getGameHelpScene())
		{
			toMapScene();
		}else if(nowScene == this.getDoughGameScene())
		{
			toMapScene();
		}else if(nowScene == this.getWashGameScene())
		{
			// Wash is the only small game paused explicitly before the return to the map.
			getWashGameScene().pause();
			toMapScene();
		}else if(nowScene == this.getCandyGameScene())
		{
			toMapScene();
		}else if(nowScene == getThemeScene())
		{
			toMapScene();
		}else if(nowScene == getLoadingScene())
		{
			
		}else
		{
			// Reached only by a scene outside the list above. The loading scene has its own empty
			// branch, so a back press during loading only stops the music.
			toFinsh = true;
		}
		return toFinsh;
	}
	
	/**
	 * Each is*Scene test compares the engine's current scene by identity with the cached instance,
	 * building that instance first if needed.
	 */
	public boolean isMainScene()
	{
		return engine.getScene() == getMainScene();
	}
	public boolean isMapScene()
	{
		return engine.getScene() == getMapScene();
	}
	
	
	public boolean isChallengeGameScene()
	{
		return engine.getScene() == this.getChallengeGameScene();
	}
	public void showChallengePauseScene()
	{
		getChallengeGameScene().showPauseScene();
	}
	
	
	public boolean isDoughGameScene()
	{
		return engine.getScene() == getDoughGameScene();
	}
	public void showDoughPauseScene()
	{
		getDoughGameScene().showPauseScene();
	}
	
	public boolean isTutorialScene()
	{
		return engine.getScene() == getGameHelpScene();
	}
	public void showTutorialPauseScene()
	{
		getGameHelpScene().showPauseScene();
	}
	
	
	
	public boolean isMainGameScene()
	{
		return engine.getScene() == this.getMainGameScene();
	}
	public void showMainGamePauseScene()
	{
		this.getMainGameScene().showPauseScene();
	}
	
	public boolean isWashGameScene()
	{
		return engine.getScene() == this.getWashGameScene();
	}
	public void showWashGamePauseScene()
	{
		this.getWashGameScene().showPauseScene();
	}
	
	
	/**
	 * Delegates to the map scene; MapLoadingCallback also calls the same map method at the end of
	 * its final step.
	 */
	public void loadMap() {
		getMapScene().loadMap();
		
	}
	
	public void refreshMainSceneState()
	{
		getMainScene().refreshState();
	}
	
	/**
	 *加载资源的Handler 
	 *
	 */
	private class LoadTextureHandler extends TimerHandler
	{
		/**
		 * Fires every 1.2 seconds and repeats until a callback unregisters it, so each loading
		 * step below runs on its own tick. A wait step that finds its condition false just retries
		 * on the next tick, and a full three-step load shows its target no sooner than 3 × 1.2 =
		 * 3.6 seconds after registration.
		 */
		public LoadTextureHandler(ITimerCallback pTimerCallback) {
			super(1.2f, true, pTimerCallback);
		}
	}
	
	/**
	 * Tutorial loader. The first tick requests unloading of the small-game and map textures. Later
	 * ticks wait until both report unloaded, then pick the iron tray and table variants and
	 * request them together with the main game textures. When all three report loaded, the loader
	 * rebuilds the tutorial scene for levelInfo and shows it.
	 */
	private class MainGameHelpLoadingCallback implements ITimerCallback{
		private static final int STATE_READY = 0x00;
		private static final int STATE_TEXTURE_UNLOADING = 0x01;
		private static final int STATE_GAME_LOADING = 0x02;
		
		/**
		 * Step counter. It returns to STATE_READY only after the target scene is shown, so the
		 * next registration starts again from unloading.
		 */
		private int mState = STATE_READY;
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(mState == STATE_READY)
			{
				GameTexturePool.unloadSmallGameTexture(engine);
				GameTexturePool.unloadMapTexture(engine);
				mState = STATE_TEXTURE_UNLOADING;
			}else if(mState == STATE_TEXTURE_UNLOADING)
			{
				SelrelinGdx.log.d(this, "smallGameLoaded:%1$s,mapLoaded:%2$s",
						GameTexturePool.isSmallGameLoaded(),GameTexturePool.isMapLoaded());
				if(!GameTexturePool.isSmallGameLoaded()&&!GameTexturePool.isMapLoaded())
				{
					
					// The index comes from a game property string, and null or empty text keeps
					// index 0. For example, the text "2" passes 2 to assignIronTray, while
					// non-numeric text makes Integer.valueOf throw NumberFormatException inside
					// the timer callback.
					String result = SelrelinGdx.moaiCitySdk.getGamePropValue("irontray_index");
					int thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignIronTray(thumbIndex);
					GameTexturePool.loadIronTrayTexture(engine);
					
					result = SelrelinGdx.moaiCitySdk.getGamePropValue("table_index");
					thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignTable(thumbIndex);
					GameTexturePool.loadTableTexture(engine);
					
					// Requested right after the tray and table so all three load together; the
					// next step waits until all three report loaded.
					GameTexturePool.loadMainGameTexture(engine);
					mState = STATE_GAME_LOADING;
				}
			}else if(mState == STATE_GAME_LOADING)
			{
				SelrelinGdx.log.d(this, "mainGameLoaded:%1$s,tableLoaded:%2$s,ironTrayLoaded:%3$s",
						GameTexturePool.isMainGameLoaded(),
						GameTexturePool.isTableLoaded(),
						GameTexturePool.isIronTrayLoaded());
				if(GameTexturePool.isMainGameLoaded()&&GameTexturePool.isTableLoaded()&&GameTexturePool.isIronTrayLoaded())
				{
					// Unregistering first stops later ticks from entering this branch again while
					// the scene is set up.
					engine.unregisterUpdateHandler(pTimerHandler);
					getGameHelpScene().recycle();
					getGameHelpScene().init(levelInfo);
					engine.setScene(getGameHelpScene());
					
					mState = STATE_READY;
				}
			}
		}
	}
	
	/**
	 * Follows the same three steps as the main game loader, except that it frees only the main
	 * menu textures before loading the tray, table and main game textures, and it ends on the
	 * challenge scene.
	 */
	private class ChallengeGameLoadingCallback implements ITimerCallback{
		private static final int STATE_READY = 0x00;
		private static final int STATE_TEXTURE_UNLOADING = 0x01;
		private static final int STATE_GAME_LOADING = 0x02;
		
		private int mState = STATE_READY;
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(mState == STATE_READY)
			{
				GameTexturePool.unloadMainMenuTexture(engine);
				mState = STATE_TEXTURE_UNLOADING;
			}else if(mState == STATE_TEXTURE_UNLOADING)
			{
				if(!GameTexturePool.isMainMenuLoaded())
				{
					
					String result = SelrelinGdx.moaiCitySdk.getGamePropValue("irontray_index");
					int thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignIronTray(thumbIndex);
					GameTexturePool.loadIronTrayTexture(engine);
					
					result = SelrelinGdx.moaiCitySdk.getGamePropValue("table_index");
					thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignTable(thumbIndex);
					GameTexturePool.loadTableTexture(engine);
					
					GameTexturePool.loadMainGameTexture(engine);
					mState = STATE_GAME_LOADING;
				}
			}else if(mState == STATE_GAME_LOADING)
			{
				if(GameTexturePool.isMainGameLoaded()&&GameTexturePool.isTableLoaded()&&GameTexturePool.isIronTrayLoaded())
				{
					SelrelinGdx.log.d("log", "loading timepass to challenge game");
					engine.unregisterUpdateHandler(pTimerHandler);
					getChallengeGameScene().recycle();
					getChallengeGameScene().init(levelInfo);
					engine.setScene(getChallengeGameScene());
					
					mState = STATE_READY;
				}
			}
		}
	}
	
	/**
	 * Same order as the tutorial loader: free the small-game and map textures, then load the tray,
	 * table and main game textures, then rebuild MainGameScene for levelInfo and show it.
	 */
	private class MainGameLoadingCallback implements ITimerCallback
	{
		
		private static final int STATE_READY = 0x00;
		private static final int STATE_TEXTURE_UNLOADING = 0x01;
		private static final int STATE_GAME_LOADING = 0x02;
		
		private int mState = STATE_READY;
		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(mState == STATE_READY)
			{
				GameTexturePool.unloadSmallGameTexture(engine);
				GameTexturePool.unloadMapTexture(engine);
				mState = STATE_TEXTURE_UNLOADING;
			}else if(mState == STATE_TEXTURE_UNLOADING)
			{
				if(!GameTexturePool.isSmallGameLoaded()&&!GameTexturePool.isMapLoaded())
				{
					
					String result = SelrelinGdx.moaiCitySdk.getGamePropValue("irontray_index");
					int thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignIronTray(thumbIndex);
					GameTexturePool.loadIronTrayTexture(engine);
					
					result = SelrelinGdx.moaiCitySdk.getGamePropValue("table_index");
					thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignTable(thumbIndex);
					GameTexturePool.loadTableTexture(engine);
					
					GameTexturePool.loadMainGameTexture(engine);
					mState = STATE_GAME_LOADING;
				}
			}else if(mState == STATE_GAME_LOADING)
			{
				if(GameTexturePool.isMainGameLoaded()&&GameTexturePool.isTableLoaded()&&GameTexturePool.isIronTrayLoaded())
				{
					SelrelinGdx.log.d("log", "loading timepass to maingame");
					engine.unregisterUpdateHandler(pTimerHandler);
					getMainGameScene().recycle();
					getMainGameScene().init(levelInfo);
					engine.setScene(getMainGameScene());
					
					mState = STATE_READY;
				}
			}
		}
		
	}
	/**
	 * Frees the map and main game textures and waits until both are gone, then loads the shared
	 * small-game textures. Once they are loaded it starts the game background music and shows
	 * whichever small game levelInfo's scene type names.
	 */
	private class SmallGameLoadingCallback implements ITimerCallback
	{
		private static final int STATE_READY = 0x00;
		private static final int STATE_TEXTURE_UNLOADING = 0x01;
		private static final int STATE_SMALLGAME_LOADING = 0x02;
		
		private int mState = STATE_READY;
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(mState == STATE_READY)
			{
				GameTexturePool.unloadMapTexture(engine);
				GameTexturePool.unloadMainGameTexture(engine);
				mState = STATE_TEXTURE_UNLOADING;
			}else if(mState == STATE_TEXTURE_UNLOADING)
			{
				if(!GameTexturePool.isMapLoaded()&&!GameTexturePool.isMainGameLoaded())
				{
					GameTexturePool.loadSmallGameTexture(engine);
					mState = STATE_SMALLGAME_LOADING;
				}
			}else if(mState == STATE_SMALLGAME_LOADING)
			{
				if(GameTexturePool.isSmallGameLoaded())
				{
					engine.unregisterUpdateHandler(pTimerHandler);
					
					SoundManager.getInstance().playGameBg();
					
					// The scene type picks the small game. For a type outside these three cases,
					// the handler has already been unregistered and no scene is set, so the
					// loading scene stays shown.
					switch(levelInfo.getSceneType())
					{
					case SweetyConsts.SCENE_TYPE_SMALLGAME_COTTONCANDY:
						getCandyGameScene().recycle();
						getCandyGameScene().init(levelInfo);
						engine.setScene(getCandyGameScene());
						break;
					case SweetyConsts.SCENE_TYPE_SMALLGAME_DOUGH:
						getDoughGameScene().recycle();
						getDoughGameScene().init(levelInfo);
						engine.setScene(getDoughGameScene());
						break;
					case SweetyConsts.SCENE_TYPE_SMALLGAME_WASH:
						getWashGameScene().recycle();
						getWashGameScene().init(levelInfo);
						engine.setScene(getWashGameScene());
						break;
					}
					mState = STATE_READY;
				}
			}
		}
	}
	
	/**
	 * Map loader with the widest unload. It frees the menu, main game, small game, iron tray,
	 * table and theme textures, waits until all six report unloaded, and only then requests the
	 * map textures.
	 */
	private class MapLoadingCallback implements ITimerCallback
	{
		private static final int STATE_READY = 0x00;
		private static final int STATE_TEXTURE_UNLOADING = 0x01;
		private static final int STATE_MAP_LOADING = 0x02;
		
		private int mState = STATE_READY;
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(mState == STATE_READY)
			{
				SelrelinGdx.log.d("log", "map state ready");
				GameTexturePool.unloadMainMenuTexture(engine);
				GameTexturePool.unloadMainGameTexture(engine);
				GameTexturePool.unloadSmallGameTexture(engine);
				GameTexturePool.unloadIronTrayTexture(engine);
				GameTexturePool.unloadTableTexture(engine);
				GameTexturePool.unloadThemeTexture(engine);
				mState = STATE_TEXTURE_UNLOADING;
			}else if(mState == STATE_TEXTURE_UNLOADING)
			{
				SelrelinGdx.log.d("log", "map state unloading");
				if(!GameTexturePool.isMainMenuLoaded()&&!GameTexturePool.isMainGameLoaded()
						&&!GameTexturePool.isSmallGameLoaded()
						&&!GameTexturePool.isTableLoaded()
						&&!GameTexturePool.isIronTrayLoaded()
						&&!GameTexturePool.isThemeLoaded())
				{
					GameTexturePool.loadMapTexture(engine);
					mState = STATE_MAP_LOADING;
				}
			}else if(mState == STATE_MAP_LOADING)
			{
				SelrelinGdx.log.d("log", "map map loading");
				if(GameTexturePool.isMapLoaded())
				{
					engine.unregisterUpdateHandler(pTimerHandler);
					
					// The scene is recycled, its buttons refreshed and the scene made current
					// before init and loadMap, so the map is initialised while it is already on
					// screen.
					getMapScene().recycle();
					getMapScene().refreshBtn();
					engine.setScene(getMapScene());
					getMapScene().init();
					getMapScene().loadMap();
					mState = STATE_READY;
					
					//播放音乐
					SoundManager.getInstance().playMusic(SoundTexturePool.music_mainBg);
				}
			}
		}
	}
	
	/**
	 * Frees only the map textures, then loads the iron tray and table variants chosen from the
	 * game properties together with the theme textures. It shows the theme scene once all three
	 * report loaded.
	 */
	private class ThemeLoadingCallback implements ITimerCallback
	{
		private static final int STATE_READY = 0x00;
		private static final int STATE_TEXTURE_UNLOADING = 0x01;
		private static final int STATE_THEME_LOADING = 0x02;
		
		private int mState = STATE_READY;
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(mState == STATE_READY)
			{
				GameTexturePool.unloadMapTexture(engine);
				mState = STATE_TEXTURE_UNLOADING;
			}else if(mState == STATE_TEXTURE_UNLOADING)
			{
				if(!GameTexturePool.isMapLoaded())
				{
					String result = SelrelinGdx.moaiCitySdk.getGamePropValue("irontray_index");
					int thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignIronTray(thumbIndex);
					GameTexturePool.loadIronTrayTexture(engine);
					
					result = SelrelinGdx.moaiCitySdk.getGamePropValue("table_index");
					thumbIndex = 0;
					if(result != null && result.length()!=0)
					{
						thumbIndex = Integer.valueOf(result);
					}
					GameTexturePool.assignTable(thumbIndex);
					GameTexturePool.loadTableTexture(engine);
					
					GameTexturePool.loadThemeTexture(engine);
					mState = STATE_THEME_LOADING;
				}
			}else if(mState == STATE_THEME_LOADING)
			{
				if(GameTexturePool.isThemeLoaded()&&GameTexturePool.isIronTrayLoaded()&&GameTexturePool.isTableLoaded())
				{
					engine.unregisterUpdateHandler(pTimerHandler);
					
					getThemeScene().recycle();
					getThemeScene().init();
					engine.setScene(getThemeScene());
					mState = STATE_READY;
				}
			}
		}
	}
}
