/*
 * Hosts the game engine and its banner ad. The engine lifecycle callbacks build the camera, load
 * the texture, font and sound pools, and ask a SceneManager for the first scene. Scene code then
 * sends numbered Messages to the inner GameHandler to switch scenes, move or hide the ad, report
 * achievements or open other screens. The ad view lives in the Android layout beside the render
 * surface, so it is moved by swapping between two LayoutParams prepared in onCreate. The levelInfo
 * field is the shared current level: the handler writes it, and replay and the debug win item read
 * it.
 */
package com.selrelin.sweetyheaven.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.sweetyheaven.R;
import com.selrelin.sweetyheaven.listener.MyAdsListener;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SceneManager;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.MoaibotCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.MoaibotFillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.MoaibotFPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.ui.activity.MoaibotLayoutGameAnalyticsActivity;

public class GameActivity extends MoaibotLayoutGameAnalyticsActivity {

	private SceneManager sceneManager;
	private MoaibotCamera mCamera;
	private GameHandler handler;
	private Scene scene;
	private MoaibotFPSLogger fpsLogger;

	/**
	 * Menu item id. The static block assigns it 0 from the ITEM_ORDER counter, which is then left
	 * at 1 for any further ids.
	 */
	private final static int ITEM_WIN;
	private static int ITEM_ORDER = 0;

	static {
		ITEM_WIN = ITEM_ORDER++;
	}

	/**
	 * Level currently being played. It stays null until message 3, 4 or 9 sets it.
	 */
	private BaseLevelInfo levelInfo;
	private MyAdsListener myAdListener;
	private AdView ad;
	/**
	 * Ad placement for the map: pinned to the parent's bottom, with a bottom margin computed in
	 * onCreate.
	 */
	private RelativeLayout.LayoutParams initMarginParams;
	/**
	 * Ad placement for the game result screen. Its bottom margin is recomputed on each message 18.
	 */
	private RelativeLayout.LayoutParams gameresultMarginParams;
	/**
	 * Ad height in pixels used in the result-screen margin formula: 50 dip, or 40 dip on
	 * extra-large screens.
	 */
	private int adHeight;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		LogUtils.d("log", "on create");
		super.onCreate(pSavedInstanceState);
		Context context = getApplicationContext();

		// 初始化SDK
		MoaiCitySDK.init(context);

		// 初始化AdListener
		myAdListener = new MyAdsListener(context);

		// 初始化Ad
		ad = (AdView) findViewById(R.id.ad);
		// The listener label is set before the first load, so the initial ad is reported under the
		// map label.
		myAdListener.setLabel("Map");
		ad.setAdListener(myAdListener);
		ad.loadAd(new AdRequest());
		adHeight = (int) DeviceUtils.dip2Px(context, 50);
		LogUtils.d("log", "adHeight:%1$s", adHeight);

		// 初始化地圖廣告位置
		initMarginParams = new RelativeLayout.LayoutParams(ad.getLayoutParams());
		initMarginParams = new RelativeLayout.LayoutParams(ad.getLayoutParams());
		initMarginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Bottom margin in dip for the map ad: 68 normally and 50 on extra-large screens,
		// converted to pixels below.
		float adMarginBottom = 68;
		LogUtils.d("log", "DeviceUtils.isXLarge(context):%1$s", DeviceUtils.isXLarge(context));
		if (DeviceUtils.isXLarge(context)) {
			adMarginBottom = 50;
			adHeight = (int) DeviceUtils.dip2Px(context, 40);
		}
		initMarginParams.bottomMargin = (int) DeviceUtils.dip2Px(context, adMarginBottom);

		LogUtils.d("log", "initMarginParams.bottomMargin:%1$s", initMarginParams.bottomMargin);

		// 初始化遊戲結果廣告位置
		gameresultMarginParams = new RelativeLayout.LayoutParams(ad.getLayoutParams());
		// Only the bottom alignment is set here, because the margin depends on where the result
		// button is drawn.
		gameresultMarginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// 初始化遊戲
		gameSettingInit(context);

	}

	@Override
	public Engine onLoadEngine() {
		LogUtils.d("log", "on load engine");
		final Context context = getApplicationContext();
		// The same camera goes to the SceneManager, and its height is used in message 18 to place
		// the result-screen ad.
		this.mCamera = new MoaibotCamera(0, 0, context);
		// Full screen and landscape, with music and sound enabled so that SoundTexturePool can
		// load both.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new MoaibotFillResolutionPolicy(context), this.mCamera);
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		final Context context = getApplicationContext();
		// All textures and the font are built first; of these, only the common, main menu and font
		// textures are loaded into the engine here.
		GameTexturePool.buildFont(context);
		GameTexturePool.buildMainGameTexture(context);
		GameTexturePool.buildSmallGameTexture(context);
		GameTexturePool.buildCommonTexture(context);
		GameTexturePool.buildMainMenuTexture(context);
		GameTexturePool.buildMapTexture(context);
		GameTexturePool.buildThemeTexture(context);
		GameTexturePool.buildDynamicTable(context);
		GameTexturePool.buildDynamicIronTray(context);

		SoundTexturePool.load(context, mEngine);
		GameTexturePool.loadCommonTexture(mEngine);
		GameTexturePool.loadMainMenuTexture(mEngine);
		GameTexturePool.loadFont(mEngine);
	}

	@Override
	public Scene onLoadScene() {
		// The handler binds to the looper of the thread running onLoadScene. The SceneManager
		// receives it so scenes can post messages back to this activity.
		handler = new GameHandler();
		Context context = getApplicationContext();
		sceneManager = new SceneManager(context, mCamera, handler, mEngine);
		scene = sceneManager.getMainScene();
		fpsLogger = new MoaibotFPSLogger(getApplicationContext(), this.mEngine);
		// The fps logger is registered here and re-registered after each scene change in
		// changeToGameScene.
		mEngine.registerUpdateHandler(fpsLogger);
		return scene;
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		LogUtils.d("log", "onResumeGame!");

		// Only the map scene is reloaded on resume; other scenes continue as they were.
		if (sceneManager.isMapScene()) {
			LogUtils.d("log", "load map");
			sceneManager.loadMap();
		}

	}

	/**
	 * Runs once loading is done: goes to the main scene, records the main page view, hides the ad
	 * and shows the welcome toast.
	 */
	@Override
	public void onLoadComplete() {
		// 回首頁
		sceneManager.toMainScene();
		// 統計在首頁
		AnalyticsUtils.trackPageView("00_MainPage");
		// 隱藏廣告
		AdManager.hide(ad);
		// 顯示歡迎Toast
		MoaiCitySDK.showWelcomeToast(this, 3000);
	}

	@Override
	public void onUnloadResources() {
		super.onUnloadResources();
		// Releases the engine textures and the music loaded in onLoadResources.
		GameTexturePool.clean(mEngine);
		SoundTexturePool.unloadMusic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.d("log", "on destroy");
		MoaiCitySDK.destory(getApplicationContext());
	}

	/**
	 * The listener label changes together with the placement, so ad events carry the name of the
	 * screen showing the ad.
	 */
	private void moveAdToMap() {
		myAdListener.setLabel("Map");
		ad.setLayoutParams(initMarginParams);

	}

	private void moveAdToGameResult() {
		myAdListener.setLabel("GameResult");
		ad.setLayoutParams(gameresultMarginParams);
	}

	@Override
	protected void onUnlock() {
		super.onUnlock();
		boolean isUnlock = BillingUtils.isUnlock(getApplicationContext());
		isUnlock = true;
		// 如果mapScene就要重load再來消失
		if (isUnlock && sceneManager != null) {
			if (sceneManager.isMapScene()) {
				sceneManager.loadMap();
			}
		}
	}

	/**
	 * 改變GameScene
	 * 
	 * @param levelInfo
	 */
	private void changeToGameScene(final BaseLevelInfo levelInfo) {
		// Posts the switch to the engine update thread. The scene type selects the SceneManager
		// call: 2 main game, 3 its help, 4 dough, 5 wash, 6 candy and 7 challenge. Any other value
		// leaves the scene as it is.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				int sceneType = levelInfo.getSceneType();
				LogUtils.d("log", "changeToGameScene:%1$s", sceneType);
				
				switch (sceneType) {
				case 4:
					try {
						// Multi touch is enabled only for type 4. Any exception during the check
						// is logged and swallowed, so the dough scene still opens.
						if (MultiTouch.isSupported(GameActivity.this)) {
							mEngine.setTouchController(new MultiTouchController());
							LogUtils.d("log", "is support multi touch");
						}
					} catch (Exception e) {
						LogUtils.d("log", "multi touch exception:%1$s", e.getMessage());
						// 多點觸碰例外狀態
					}
					sceneManager.toDoughGameScene(levelInfo);
					break;
				case 5:
					sceneManager.toWashGameScene(levelInfo);
					break;
				case 6:
					sceneManager.toCandyGameScene(levelInfo);
					break;
				case 2:
					sceneManager.toMainGameScene(levelInfo);
					break;
				case 3:
					sceneManager.toMainGameHelpScene(levelInfo);
					break;
				case 7:
					sceneManager.toChallengeGameScene();
					break;
				}
				// Removing and then adding the fps logger leaves it registered once after the
				// switch.
				mEngine.unregisterUpdateHandler(fpsLogger);
				mEngine.registerUpdateHandler(fpsLogger);
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed whenever a SceneManager exists. The ad is hidden on the main, map and
		// challenge scenes, and moved to the map position and shown anywhere else. Before
		// onLoadScene creates the manager, false is returned without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sceneManager != null) {
				LogUtils.d("log", "is challengeBack:%1$s", sceneManager.isChallengeGameScene());
				if (sceneManager.isMainScene()) {
					AdManager.hide(ad);
				} else if (sceneManager.isMapScene()) {
					AdManager.hide(ad);
				} else if (sceneManager.isChallengeGameScene()) {
					AdManager.hide(ad);
				} else {
					moveAdToMap();
					AdManager.show(getApplicationContext(), ad);
				}

				this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// The scene manager handles back on the update thread; a true result means
						// there is nowhere left to go back to, so the activity finishes.
						if (sceneManager.onKeyBack()) {
							GameActivity.this.finish();
						}
					}
				});
				result = true;
			}

		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	/**
	 * 初始遊戲設定
	 * 
	 * @param context
	 */
	public void gameSettingInit(Context context) {
		// 開鐵盤
		GameSetting.openLevel(context, 0, 1);
		// The starter iron tray, table and wall are bought through the SDK, so they are owned from
		// the first launch.
		MoaiCitySDK.buy(context, "irontray01");
		// 開桌子
		MoaiCitySDK.buy(context, "table01");

		// 開壁紙
		MoaiCitySDK.buy(context, "wall01");

		boolean isUnlock = BillingUtils.isUnlock(getApplicationContext());
		if (isUnlock) {
			// If the unlock was bought and level 11 is unlocked, openLevel is also called with 1
			// and that level's id plus one.
			BaseLevelInfo levelInfo = GameSetting.findLevelInfo(11);
			if (levelInfo.isUnlock()) {
				GameSetting.openLevel(context, 1, levelInfo.getId() + 1);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		boolean isCreateOK = false;
		// The Win item is added only in debuggable builds; other builds get the default menu.
		if (!SysUtils.isDebuggable(getApplicationContext())) {
			isCreateOK = super.onCreateOptionsMenu(pMenu);
		} else {
			final MenuItem winItem = pMenu.add(0, ITEM_WIN, 0, "Win");
			winItem.setIcon(android.R.drawable.ic_menu_revert);
			isCreateOK = super.onCreateOptionsMenu(pMenu);
		}

		return isCreateOK;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem pItem) {
		boolean isCreateOK = false;
		if (!SysUtils.isDebuggable(getApplicationContext())) {
			isCreateOK = super.onOptionsItemSelected(pItem);
		} else {
			final int itemID = pItem.getItemId();
			if (itemID == ITEM_WIN) {
				// Without a current level, Win changes nothing but still consumes the click.
				if (levelInfo != null) {
					sceneManager.win(levelInfo);
				}
				LogUtils.d("log", "click win");

				isCreateOK = true;
			} else {
				isCreateOK = super.onOptionsItemSelected(pItem);
			}

		}
		return isCreateOK;
	}

	/**
	 * 傳進來的版面配置
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.home;
	}

	/**
	 * 產生在Layout的where
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	/**
	 * 接收所有遊戲中的Message
	 */
	private class GameHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Dispatches on msg.what, with arguments read from the message bundle. Ids without a
			// case are ignored.
			super.handleMessage(msg);
			final Activity act = GameActivity.this;
			int msgId = msg.what;
			Bundle data = msg.getData();
			final Context context = getApplicationContext();

			switch (msgId) {
			case 0:
				LogUtils.d("log", "time out gameover");

				break;
			case 2:
				// 重來
				LogUtils.d("log", "again");
				AdManager.hide(ad);
				// Replays the stored levelInfo, so it relies on an earlier message 3, 4 or 9
				// having set it.
				changeToGameScene(levelInfo);
				break;
			case 3:
				// 下一關
			{
				AdManager.hide(ad);
				Bundle nextBundle = msg.getData();
				int nextLevelId = nextBundle.getInt("levelId");

				LogUtils.d("log", "game act next level:%1$s", nextLevelId);

				boolean isUnlock = BillingUtils.isUnlock(context);
				// Levels below 12 are free. For example, nextLevelId 11 plays directly, while 12
				// without the unlock sets the showBuy preference and returns to the map.
				if (isUnlock || nextLevelId < 12) {
					// 已unlock或下一關未超過免費關卡
					levelInfo = GameSetting.findLevelInfo(nextLevelId);
					changeToGameScene(levelInfo);
				} else if (nextLevelId >= 12) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							PreferenceUtil.saveBooleanValue(getApplicationContext(), "showBuy", true);
							sceneManager.toMapScene();
						}
					});
				}

			}

				break;
			case 4:
				// 改變Level
			{
				AdManager.hide(ad);
				Bundle nextBundle = msg.getData();
				int levelId = nextBundle.getInt("levelId");

				// Unlike message 3, this path does no unlock check before starting the level.
				levelInfo = GameSetting.findLevelInfo(levelId);
				changeToGameScene(levelInfo);

			}
				break;
			case 5:
				// 下一個畫面
			{
				AdManager.hide(ad);
				sceneManager.toThemeScene();
			}
				break;
			case 6:
			{
				LogUtils.d("log", "go map");

				// 移動廣告位置至地圖版起始位置
				moveAdToMap();
				// 顯示廣告
				AdManager.show(context, ad);

				// The ad is moved and shown on this thread at once, while the scene change waits
				// for the update thread.
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						sceneManager.toMapScene();
					}
				});
			}
				break;
			case 7:
				MoaiCitySDK.showStore(GameActivity.this);
				break;
			case 8:
				MoaiCitySDK.showAchievement(GameActivity.this);
				break;
			case 9:
				// 顯示挑戰
				AnalyticsUtils.trackPageView("04_CHALLENGE_GAME");

				// The challenge needs a logged-in SDK user. Otherwise only the join dialog is
				// shown and levelInfo keeps its old value.
				boolean isLogin = MoaiCitySDK.getUser().isLogin();
				// 隱藏廣告
				AdManager.hide(ad);
				if (isLogin) {
					// 已登入以登進新排行

					levelInfo = GameSetting.challengeLevelInfo;
					sceneManager.toChallengeGameScene();
				} else {
					// 未登入顯示加入新排行提示
					sceneManager.showJoinDialog();
				}
				break;
			case 10:
				MoaiCitySDK.startAuthenticate(GameActivity.this, 0);
				break;
			case 11:
				MoaiCitySDK.showMoreGames(GameActivity.this);
				break;
			case 12:
				// 跳到FB
				String fbUri = "http://social.example/gamestudio";
				Intent fbIntent = new Intent();
				Uri fbUriInfo = Uri.parse(fbUri);
				fbIntent.setData(fbUriInfo);
				fbIntent.setAction("android.intent.action.VIEW");
				startActivity(fbIntent);
				break;
			case 13:
			{
				// Reports the achievement code sent in the bundle straight to the SDK.
				String awardCode = msg.getData().getString("awardCode");
				LogUtils.d("log", "達成成就:%1$s", awardCode);

				MoaiCitySDK.reachAchievement(GameActivity.this, awardCode);
			}
				break;
			case 14:
			{
				int drinkCount = 0;
				// 棉花糖成就，有值時不再計算其他成就
				drinkCount = data.getInt("candyCottonCount", 0);
				if (drinkCount != 0) {
					String achievementId = "top_cottoncandy";

					long drinkAchievementScore = drinkCount + MoaiCitySDK.getAchievementReachCount(achievementId);
					MoaiCitySDK.setUserAchievement(act, achievementId, (int) drinkAchievementScore);

					break;
				}

				// 飲料成就
				drinkCount = data.getInt("drinkCount", 0);
				if (drinkCount != 0) {

					String achievementId = "top_beverages";

					long drinkAchievementScore = drinkCount + MoaiCitySDK.getAchievementReachCount(achievementId);
					MoaiCitySDK.setUserAchievement(act, achievementId, (int) drinkAchievementScore);

				}

				// 咖啡成就
				drinkCount = data.getInt("coffeeCount", 0);
				if (drinkCount != 0) {
					String achievementId = "top_coffee";

					long drinkAchievementScore = drinkCount + MoaiCitySDK.getAchievementReachCount(achievementId);
					MoaiCitySDK.setUserAchievement(act, achievementId, (int) drinkAchievementScore);

				}

				// 蛋糕成就
				drinkCount = data.getInt("cakeCount", 0);
				if (drinkCount != 0) {
					String achievementId = "top_cake";

					long drinkAchievementScore = drinkCount + MoaiCitySDK.getAchievementReachCount(achievementId);
					MoaiCitySDK.setUserAchievement(act, achievementId, (int) drinkAchievementScore);

				}

				// 甜點成就
				drinkCount = data.getInt("dessertCount", 0);
				if (drinkCount != 0) {
					String achievementId = "top_dessert";

					// The dessert count also raises the overall game achievement. For example,
					// dessertCount 3 with stored counts 10 and 40 sets them to 13 and 43.
					long drinkAchievementScore = MoaiCitySDK.getAchievementReachCount(achievementId) + drinkCount;
					MoaiCitySDK.setUserAchievement(act, achievementId, drinkAchievementScore);

					achievementId = "top_sweetyheaven";
					drinkAchievementScore = MoaiCitySDK.getAchievementReachCount(achievementId) + drinkCount;
					MoaiCitySDK.setUserAchievement(act, achievementId, drinkAchievementScore);

				}

			}
				break;
			case 15:
			{

				int currentScore = data.getInt("score", 0);
				String awardCode = "challenge_top";
				// The score is added once to the challenge_top total, and that same total is set
				// on all five challenge achievements. For example, a stored 200 plus a score of 50
				// sets each to 250.
				long achievementScore = MoaiCitySDK.getAchievementReachCount(awardCode);
				achievementScore += (long) currentScore;
				MoaiCitySDK.setUserAchievement(act, awardCode, achievementScore);

				awardCode = "challenge_magic";
				MoaiCitySDK.setUserAchievement(act, awardCode, achievementScore);

				awardCode = "challenge_perfect";
				MoaiCitySDK.setUserAchievement(act, awardCode, achievementScore);

				awardCode = "challenge_expert";
				MoaiCitySDK.setUserAchievement(act, awardCode, achievementScore);

				awardCode = "challenge_beginner";
				MoaiCitySDK.setUserAchievement(act, awardCode, achievementScore);

			}
				break;
			case 16:
				// 購買解鎖金鑰
				BillingUtils.purchaseKey(GameActivity.this);
				break;
			case 17:
				// 載入地圖位置廣告
				moveAdToMap();
				AdManager.show(GameActivity.this, ad);
				break;

			case 18:
			{
				// 於遊戲結果畫面載入廣告
				float gameResultBtnY = data.getFloat("gameresultBtnY");
				float adMargin = DeviceUtils.dip2Px(context, 5);
				// Camera height minus the button y minus the ad height, plus 5 dip. For example,
				// height 480, button y 350, ad 75 and margin 7.5 give 62.5, truncated to 62.
				gameresultMarginParams.bottomMargin = (int) (mCamera.getHeight() - gameResultBtnY - adHeight + adMargin);
				// adHeight is a dip-based estimate; the logged real height shows how far the
				// actual view differs.
				LogUtils.d("log", "gameResultAdY:%1$s,adHeight:%2$s,realAdHeight:%3$s", gameresultMarginParams.bottomMargin, adHeight, ad.getHeight());
				moveAdToGameResult();
				AdManager.show(GameActivity.this, ad);
			}

				break;
			case 19:
				AdManager.hide(ad);
				break;
			case 20:
				// 從挑戰的失敗視窗回到首頁測試
				AdManager.hide(ad);
				sceneManager.toMainScene();
				break;
			case 21:
				// 跳到Market
				Intent marketIntent = new Intent();
				// The store URI uses this app's package name, so it opens this app's own listing.
				String marketUrl = String.format("market://details?id=%1$s", getPackageName());
				LogUtils.d("log", "url:%1$s", marketUrl);
				Uri marketUri = Uri.parse(marketUrl);
				marketIntent.setData(marketUri);
				marketIntent.setAction("android.intent.action.VIEW");
				startActivity(marketIntent);
				break;
			}

		}

	}

}
