package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.shape.IShape;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.util.Pair;
import android.widget.AdapterView;
import android.widget.EditText;

import com.selrelin.common.utils.ApiUtils;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.moaicitysdk.vo.ExtUserVO;
import com.selrelin.sweetyheaven.scene.ChallengeGameScene;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.MainDialogScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.setting.GameSetting;

/**
 * Challenge mode from the main menu: a guest gets the join prompt; once signed up on the MoaiCity
 * pages the challenge runs until a customer's hearts run out, then its result.
 */
public class ChallengeTest extends GameTestBase {

	private MainScene main;

	@Before
	public void setUp() throws Exception {
		// The pages' calls run as they are sent; their results when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MoaiCityServer.start();
		startGame();
		main = waitFor(MainScene.class, 10);
		frames(3);
	}

	@Test
	public void guestJoinsThenPlaysTheChallengeToItsResult() throws Exception {
		tapChallenge();
		MainDialogScene prompt = (MainDialogScene) scene();
		tap((IShape) field(prompt, "joinBtn"));
		signUp();
		assertTrue(SelrelinGdx.moaiCitySdk.isLogin());
		// What the guest had (the open first level, the default iron tray) is the new user's
		assertTrue(GameSetting.findLevelInfo(1).isUnlock());
		assertEquals(1, SelrelinGdx.moaiCitySdk.getUserItemCount("irontray01"));

		ChallengeGameScene challenge = startChallenge();
		// No one is served: the first customer's hearts run out
		GameResultScene result = waitFor(GameResultScene.class, 120);
		assertEquals(0, (int) field(challenge, "currentScore"));
		frames(1);
		tap((IShape) field(result, "backBtn"));
		assertTrue(waitFor(MainScene.class, 5) instanceof MainScene);
	}

	@Test
	public void aTargetScoreIsKeptWithoutANextLevel() throws Exception {
		signUpOnServer();
		ChallengeGameScene challenge = startChallenge();
		// A player who has earned the target, 9999, when the hearts run out
		Field score = ChallengeGameScene.class.getDeclaredField("currentScore");
		score.setAccessible(true);
		score.setInt(challenge, 9999);
		GameResultScene result = waitFor(GameResultScene.class, 120);
		frames(3);
		assertFalse(((IShape) field(result, "nextBtn")).isVisible());
		assertEquals("3", SelrelinGdx.moaiCitySdk.getGamePropValue(GameSetting.challengeLevelInfo.getScoreKey()));
		assertEquals(9999, SelrelinGdx.moaiCitySdk.getAchievementReachCount("challenge_top"));
	}

	private void tapChallenge() {
		tap((IShape) field(field(main, "menuBar"), "optionChallenge"));
	}

	/** The challenge button, its loading, the help's Start and the countdown. */
	private ChallengeGameScene startChallenge() {
		tapChallenge();
		for (int t = 0; t < 100 && !(game().getEngine().getScene() instanceof ChallengeGameScene); t++)
			frames(0.1f);
		ChallengeGameScene challenge = (ChallengeGameScene) game().getEngine().getScene();
		tap((IShape) field(scene(), "startBtn"));
		frames(4);
		return challenge;
	}

	/** Signs up and logs in as the sign-up page does: the server's call, then the SDK's pools. */
	private void signUpOnServer() throws Exception {
		String nickname = "sweety" + System.nanoTime() % 1000000;
		List<Pair<String, String>> params = Arrays.asList(Pair.create("nickname", nickname),
				Pair.create("email", nickname + "@mail.example"), Pair.create("password", "secret1"));
		ExtUserVO user = new ExtUserVO();
		user.fromJSON(new JSONObject(ApiUtils.callApi(ApiUtils.getSecureApiURL(activity) + "signup", params)));
		MoaiCitySdkUtils.userSignUp(activity, user);
		MoaiCitySdkUtils.syncData(activity);
	}

	/** On the MoaiCity page the game opened: join, sign up, back to the game. */
	private void signUp() {
		MoaiCityActivity page = Robolectric
				.buildActivity(MoaiCityActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		frames(0.1f);
		page.findViewById(R.id.home_join_button).performClick();
		frames(0.1f);
		AdapterView<?> auth = page.findViewById(R.id.auth_grid);
		auth.performItemClick(null, 0, 0);
		frames(0.1f);
		String nickname = "sweety" + System.nanoTime() % 1000000;
		((EditText) page.findViewById(R.id.signup_nickname)).setText(nickname);
		((EditText) page.findViewById(R.id.signup_email)).setText(nickname + "@mail.example");
		((EditText) page.findViewById(R.id.signup_password)).setText("secret1");
		page.findViewById(R.id.signup_btn).performClick();
		frames(0.1f);
		page.finish();
	}
}
