/*
 * Runs the game's lifecycle and its central message dispatch. create swaps input for desktop runs,
 * and onLoadResources applies level and purchase settings, then builds and loads resources.
 * onLoadScene creates the GameHandler and a SceneManager that holds it, so scenes can send action
 * codes back. GameHandler stores each code in the static Message.action, reads its parameters from
 * Message data, and then switches scenes or calls the SDK, billing or analytics. The field
 * levelInfo carries the last chosen level between messages. onLoadScene must have run before any
 * message is handled, because handleMessage relies on the sceneManager it creates.
 */
package com.selrelin.sweetyheaven;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.RemoteInput;
import com.selrelin.gdx.MoaiCitySDKIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.intf.PocketChangeIntf;
import com.selrelin.sweetyheaven.manager.SceneManager;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.Message;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.MoaibotGame;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.MoaibotCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;

public class SweetyHeavenGame extends MoaibotGame {

	/**
	 * This may be null; the map case checks it before calling startActivity.
	 */
	private final PocketChangeIntf pocketChangeIntf;
	private MoaibotCamera mCamera;

	private GameHandler handler;
	private SceneManager sceneManager;
	private Scene scene;

	/**
	 * This is set by play, next-level and challenge messages. The again message replays whatever
	 * it holds, so it must be set first, or changeToGameScene fails on getSceneType.
	 */
	private BaseLevelInfo levelInfo;

	public SweetyHeavenGame(PocketChangeIntf pocketChangeIntf) {
		super(SweetyHeavenGame.class.getPackage().getName());
		this.pocketChangeIntf = pocketChangeIntf;
	}

	@Override
	public void create() {
		super.create();
		// On desktop, libgdx RemoteInput reads touches sent from a remote device instead of the
		// local window.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop)
			Gdx.input = new RemoteInput();
	}

	@Override
	protected void onLoadResources() {

		// Settings run before any texture work, so level and purchase state are in place before
		// scenes are created.
		gameSettingInit();

		// loading
		GameTexturePool.buildFont();
		GameTexturePool.buildMainGameTexture();
		GameTexturePool.buildSmallGameTexture();
		GameTexturePool.buildCommonTexture();
		GameTexturePool.buildMainMenuTexture();
		GameTexturePool.buildMapTexture();
		GameTexturePool.buildThemeTexture();
		GameTexturePool.buildIrontrays();
		GameTexturePool.buildTables();

		// start load texture
		Engine engine = getEngine();
		// Only sounds, common, main menu and font textures are loaded here. The other groups built
		// above are built but not loaded in this method.
		SoundTexturePool.load(engine);
		GameTexturePool.loadCommonTexture(engine);
		GameTexturePool.loadMainMenuTexture(engine);
		GameTexturePool.loadFont(engine);
	}

	@Override
	protected Scene onLoadScene() {
		handler = new GameHandler();
		// The handler passed here is how scenes send action codes back into GameHandler.
		sceneManager = new SceneManager(getCamera(), handler, getEngine());
		scene = sceneManager.getMainScene();
		return scene;
	}

	@Override
	protected void onLoadComplete() {
		sceneManager.toMainScene();
		SelrelinGdx.moaiCitySdk.showWelcomeToast(3000);
	}

	private void gameSettingInit() {
		GameSetting.openLevel(0, 1);

		MoaiCitySDKIntf sdk = SelrelinGdx.moaiCitySdk;
		// These three fixed item codes are passed to buy on every resource load.
		sdk.buy("irontray01");
		sdk.buy("table01");
		sdk.buy("wall01");

		boolean unlock = SelrelinGdx.billing.isUnlock();
		// This only applies when billing reports an unlock and level 11's info is itself unlocked.
		// For example, if that info's id is 11, the call becomes openLevel(1, 12).
		if (unlock) {
			BaseLevelInfo lvl11Info = GameSetting.findLevelInfo(11);
			if (lvl11Info.isUnlock())
				GameSetting.openLevel(1, lvl11Info.getId() + 1);
		}
	}

	/**
	 * Picks the scene from the level's scene type. A type that matches no case falls out of the
	 * switch and leaves the current scene unchanged.
	 */
	private void changeToGameScene(BaseLevelInfo levelInfo) {

		final int sceneType = levelInfo.getSceneType();

		SelrelinGdx.log.d("log", "changeToGameScene:%1$s", sceneType);

		switch (sceneType) {
			case SweetyConsts.SCENE_TYPE_MAINGAME:
				sceneManager.toMainGameScene(levelInfo);
				break;

			case SweetyConsts.SCENE_TYPE_MAINGAME_HELP:
				sceneManager.toMainGameHelpScene(levelInfo);
				break;

			case SweetyConsts.SCENE_TYPE_SMALLGAME_DOUGH:
				// The dough game gets a multi-touch controller. If creating or setting it throws,
				// the exception is only logged and the dough scene still opens.
				try {
					SweetyHeavenGame.this.getEngine().setTouchController(new MultiTouchController());
				} catch (Exception e) {
					SelrelinGdx.log.d("log", "multi touch exception:%1$s", e.getMessage());
				}
				sceneManager.toDoughGameScene(levelInfo);
				break;

			case SweetyConsts.SCENE_TYPE_SMALLGAME_WASH:
				sceneManager.toWashGameScene(levelInfo);
				break;

			case SweetyConsts.SCENE_TYPE_SMALLGAME_COTTONCANDY:
				sceneManager.toCandyGameScene(levelInfo);
				break;
			case SweetyConsts.SCENE_TYPE_CHALLENGE_GAME:
				// The challenge scene takes no level argument, so the fields of levelInfo are not
				// used here.
				sceneManager.toChallengeGameScene();
				break;
		}
	}

	/**
	 * Both send methods write the static Message.action and then dispatch at once on the caller's
	 * thread. sendEmptyMessage also clears Message data, so stale parameters are not read.
	 * sendMessage keeps whatever data the caller stored in Message beforehand.
	 */
	public class GameHandler {
		public void sendEmptyMessage(int action) {
			Message.action = action;
			Message.cleanData();

			handleMessage();
		}

		public void sendMessage(int action) {
			Message.action = action;

			handleMessage();
		}

		/**
		 * Reads the action from Message rather than from a parameter. Codes with no matching case
		 * reach the default and do nothing.
		 */
		private void handleMessage() {
			int action = Message.action;

			MoaiCitySDKIntf moaiCitySdk = SelrelinGdx.moaiCitySdk;

			switch (action) {

				// map scene
				case SweetyConsts.MSG_GO_MAP: {
					SelrelinGdx.log.d("log", "go map");
					sceneManager.toMapScene();

					// startActivity is called only on the Google channel, and only when a listener
					// was supplied.
					if (SelrelinGdx.system.getChannel() == SystemIntf.CHANNEL.Google) {
						if (pocketChangeIntf != null)
							pocketChangeIntf.startActivity();
					}

					break;
				}

				// start level
				case SweetyConsts.MSG_PLAY: {
					// The level id must already be in Message data, so this path needs
					// sendMessage; sendEmptyMessage would have cleared it.
					int levelId = Message.getIntData("levelId");
					levelInfo = GameSetting.findLevelInfo(levelId);
					changeToGameScene(levelInfo);
					break;
				}

				// next level
				case 3: {
					// Next level. Without an unlock, ids of 17 and above are blocked. For example,
					// nextId 17 saves showBuy as true and returns to the map, and that break skips
					// changeToGameScene. nextId 16, or any id when unlocked, starts normally.
					int nextId = Message.getIntData("levelId");
					SelrelinGdx.log.d("log", "game act next level:%1$s", nextId);
					boolean unlock = SelrelinGdx.billing.isUnlock();
					if (unlock)
						levelInfo = GameSetting.findLevelInfo(nextId);
					else if (nextId >= 17) {
						PreferenceUtil.saveBoolean("showBuy", true);
						sceneManager.toMapScene();
						break;
					} else
						levelInfo = GameSetting.findLevelInfo(nextId);

					changeToGameScene(levelInfo);
					break;
				}

				// again
				case SweetyConsts.MSG_AGAIN:
					SelrelinGdx.log.d("log", "again");
					changeToGameScene(levelInfo);
					break;

				// theme scene
				case SweetyConsts.MSG_GO_THEME: {
					sceneManager.toThemeScene();
					break;
				}

				// buy key
				case 16: {
					// Starts the key purchase through billing; no scene changes here.
					SelrelinGdx.billing.purchaseKey();
					break;
				}

				// show achievement
				case SweetyConsts.MSG_GO_AWARD:
					moaiCitySdk.showAchievement();
					break;

				// set user achievement
				case SweetyConsts.MSG_SET_AWARD_COUNT: {
					// A nonzero cotton-candy count takes priority, and when it is present the
					// other counts are not read. Otherwise each nonzero count is added to that
					// code's stored reach count. For example, drinkCount 3 with a stored 10 sets
					// top_beverages to 13.
					int candyCottonCount = Message.getIntData("candyCottonCount");
					if (candyCottonCount != 0) {
						String awardCode = "top_cottoncandy";
						moaiCitySdk.setUserAchievement(awardCode, (int) (candyCottonCount + moaiCitySdk.getAchievementReachCount(awardCode)));
					} else {
						int drinkCount = Message.getIntData("drinkCount");
						if (drinkCount != 0) {
							String awardCode = "top_beverages";
							moaiCitySdk.setUserAchievement(awardCode, (int) (drinkCount + moaiCitySdk.getAchievementReachCount(awardCode)));
						}

						int coffeeCount = Message.getIntData("coffeeCount");
						if (coffeeCount != 0) {
							String awardCode = "top_coffee";
							moaiCitySdk.setUserAchievement(awardCode, (int) (coffeeCount + moaiCitySdk.getAchievementReachCount(awardCode)));
						}

						int cakeCount = Message.getIntData("cakeCount");
						if (cakeCount != 0) {
							String awardCode = "top_cake";
							moaiCitySdk.setUserAchievement(awardCode, (int) (cakeCount + moaiCitySdk.getAchievementReachCount(awardCode)));
						}

						int dessertCount = Message.getIntData("dessertCount");
						if (dessertCount != 0) {
							String awardCode = "top_dessert";
							// Dessert updates two codes, each from its own stored count.
							moaiCitySdk.setUserAchievement(awardCode, dessertCount + moaiCitySdk.getAchievementReachCount(awardCode));

							awardCode = "top_sweetyheaven";
							moaiCitySdk.setUserAchievement(awardCode, dessertCount + moaiCitySdk.getAchievementReachCount(awardCode));
						}
					}

					break;
				}

				// reach achievement
				case SweetyConsts.MSG_GET_AWARD: {
					// The award code comes from Message string data that the sender supplied.
					String awardCode = Message.getStringData("awardCode");
					SelrelinGdx.log.d("log", "達成成就:%1$s", awardCode);
					moaiCitySdk.reachAchievement(awardCode);
					break;
				}

				// open store
				case SweetyConsts.MSG_GO_STORE: {
					moaiCitySdk.showStore(MoaiCitySdkHelper.ALL_STORE_CODES);
					break;
				}

				// more games
				case SweetyConsts.MSG_GO_MOREGAME: {
					moaiCitySdk.showMoreGames();
					break;
				}

				// facebook
				case SweetyConsts.MSG_GO_FACEBOOK: {
					moaiCitySdk.showFacebook();
					break;
				}

				// login
				case SweetyConsts.MSG_GO_MOAICITY: {
					moaiCitySdk.startMoaiCity(0);
					break;
				}

				// game result: back
				case SweetyConsts.MSG_GO_MAIN: {
					sceneManager.toMainScene();
					break;
				}

				// show game result button
				case SweetyConsts.MSG_GAMERESULT_AD_SHOW: {
					float adY = Message.getFloatData("gameresultBtnY");
					float percentValue = DeviceUtils.dip2Px(5);
					break;
				}

				// rate
				case SweetyConsts.MSG_GO_RATE: {
					moaiCitySdk.startRate();
					break;
				}

				// time over
				case SweetyConsts.MSG_MAINGAMEOVER: {
					SelrelinGdx.log.d("log", "time out gameover");
					break;
				}

				// challenge scene
				case SweetyConsts.MSG_GO_CHALLENGE: {
					// The page view is tracked before the login check, so it is counted even when
					// the join dialog is shown instead.
					SelrelinGdx.analytics.trackPageView("04_CHALLENGE_GAME");
					boolean login = moaiCitySdk.isLogin();
					if (login) {
						// Storing the challenge info lets a later again message go through
						// changeToGameScene with the challenge info's scene type.
						levelInfo = GameSetting.challengeLevelInfo;
						sceneManager.toChallengeGameScene();
					} else
						sceneManager.showJoinDialog();
					break;
				}

				// challenge finish
				case SweetyConsts.MSG_SET_CHALLENGE_AWARD_COUNT: {
					int score = Message.getIntData("score");

					String awardCode = "challenge_top";
					// One running total is built from the stored challenge_top count plus score,
					// and it is written to all five codes. For example, a stored 120 with a score
					// of 30 sets each of the five to 150. The other four codes' own stored counts
					// are never read.
					long award = moaiCitySdk.getAchievementReachCount(awardCode);
					award += score;
					moaiCitySdk.setUserAchievement(awardCode, award);

					awardCode = "challenge_magic";
					moaiCitySdk.setUserAchievement(awardCode, award);

					awardCode = "challenge_perfect";
					moaiCitySdk.setUserAchievement(awardCode, award);

					awardCode = "challenge_expert";
					moaiCitySdk.setUserAchievement(awardCode, award);

					awardCode = "challenge_beginner";
					moaiCitySdk.setUserAchievement(awardCode, award);
					break;
				}
				default:
					break;
			}
		}
	}
}
