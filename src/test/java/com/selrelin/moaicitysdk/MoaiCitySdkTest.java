/*
 * Drives the game's data through SelrelinAndroidMoaiCitySDK and syncs it with MoaiCityServer,
 * under Robolectric. setUp starts the server, builds an activity, inits the SDK and restores the
 * pools from saved files, so each test starts from empty pools. The tests cover achievement
 * counts, a guest sync, and props and points kept across devices via the server. They also cover
 * push messages becoming notifications whose taps run MoaiCityService, and a GCM registration id
 * reaching the server.
 */
package com.selrelin.moaicitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.google.android.gcm.GCMRegistrar;
import com.selrelin.common.utils.ApiUtils;
import com.selrelin.gdx.MoaiCitySDKIntf;
import com.selrelin.gdx.backends.android.SelrelinAndroidMoaiCitySDK;
import com.selrelin.moaicitysdk.gcm.SelrelinGCMHelper;
import com.selrelin.moaicitysdk.gcm.SelrelinGCMIntentService;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.moaicitysdk.vo.ExtUserVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's data through the MoaiCity SDK, synced with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoaiCitySdkTest {
	private Application app;
	/**
	 * Used through the interface the game sees, so the tests go through the same calls as the
	 * game.
	 */
	private MoaiCitySDKIntf sdk;

	@Before
	public void setUp() throws Exception {
		MoaiCityServer.start();
		app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new SelrelinAndroidMoaiCitySDK(activity);
		// init must succeed before any other SDK call in the tests.
		assertTrue(sdk.init());
		// A fresh device: nothing saved, so every pool starts empty.
		MoaiCitySdkUtils.restore(app);
	}

	@Test
	public void achievementCountAddsUp() {
		assertEquals(0, sdk.getAchievementReachCount("top_beverages"));
		// setUserAchievement takes the new total, not an increment, so the current count is added
		// first: 0 + 3 = 3, then 3 + 4 = 7.
		sdk.setUserAchievement("top_beverages", 3 + sdk.getAchievementReachCount("top_beverages"));
		sdk.setUserAchievement("top_beverages", 4 + sdk.getAchievementReachCount("top_beverages"));
		assertEquals(7, sdk.getAchievementReachCount("top_beverages"));
		// A count of 7 is far below the goal of 500 that MoaiCitySdkHelper gives top_beverages, so
		// it is not reached.
		assertFalse(sdk.isReach("top_beverages"));

		// lion_roar has a goal of 1 in MoaiCitySdkHelper, so reaching it once marks it reached.
		assertTrue(sdk.reachAchievement("lion_roar"));
		assertTrue(sdk.isReach("lion_roar"));
		assertTrue(sdk.getReachAchievementCodes().contains("lion_roar"));

		// An unknown code reads as -1, and setting it is refused with false.
		assertEquals(-1, sdk.getAchievementReachCount("no_such_achievement"));
		assertFalse(sdk.setUserAchievement("no_such_achievement", 1));
	}

	@Test
	public void guestSyncReadsWhatTheServerSets() throws Exception {
		// Server-side data is set before the sync, so the sync has to bring it down to the device.
		MoaiCityServer.setCustomProp("event", "summer");
		MoaiCityServer.addNews("Hello", "A new level map");
		// No signup has happened, so the sync below runs as a guest.
		assertFalse(sdk.isLogin());
		runService(new Intent(app, MoaiCityService.class).setAction("moaicity.intent.action.SYNC"));
		assertEquals("summer", sdk.getCustomProp("event"));
		// The news item added on the server arrives as a user message.
		assertTrue(UserMsgPool.getMsgList().length() > 0);
	}

	@Test
	public void propSurvivesSync() throws Exception {
		// The nanoTime suffix keeps the nickname unlikely to clash with an earlier run's signup.
		signup("sweety" + System.nanoTime() % 100000);
		assertTrue(sdk.isLogin());

		sdk.setGameProp("irontray_index", "2");
		sdk.addPoint("level01_clear");
		// Uploads the prop and the level01_clear point to the server.
		assertTrue(MoaiCitySdkUtils.syncData(app));

		// Another device: nothing kept on it until a sync brings the user's data.
		for (String file : app.fileList()) {
			// "User" is kept, so the login survives while every pool file is gone.
			if (!file.equals("User")) {
				app.deleteFile(file);
			}
		}
		// Reloads the pools from the now missing files, so the prop must read null before the
		// second sync.
		MoaiCitySdkUtils.restore(app);
		assertNull(sdk.getGamePropValue("irontray_index"));
		assertTrue(MoaiCitySdkUtils.syncData(app));
		assertEquals("2", sdk.getGamePropValue("irontray_index"));
		// 30 is POINT_CLEAR, the fixed point MoaiCitySdkHelper gives each level's clear event,
		// restored from the server.
		assertEquals(30, sdk.getUserPoint());
		assertTrue(sdk.isPointEventOccur("level01_clear"));
	}

	@Test
	public void pushMessageBecomesNotification() {
		// Mimics a GCM delivery with the extras the intent service reads: a "page" command, its
		// title and the page to open.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
		message.putExtra("cmd", "page");
		message.putExtra("cmdcode", "7");
		message.putExtra("title_", "New levels");
		message.putExtra("page_uri", "http://127.0.0.1/news");
		Robolectric.buildIntentService(SelrelinGCMIntentService.class, message).create().handleIntent();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under id 1.
		Notification notification = shadowOf(nm).getNotification(1);
		assertNotNull(notification);
		assertEquals("New levels", shadowOf(notification).getContentTitle().toString());

		// The tap goes to MoaiCityService, which opens the page.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("moaicity.intent.action.GCM_PAGE", tap.getAction());
		runService(tap);
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://127.0.0.1/news", page.getDataString());

		// On a channel without a market the game updates itself: the tap starts the download.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("SELRELIN_CHANNEL", "GFan");
		// The same intent is reused with the command changed to "update", so the other extras stay
		// as they were.
		message.putExtra("cmd", "update");
		message.putExtra("update_uri", "http://127.0.0.1/sweetyheaven.apk");
		Robolectric.buildIntentService(SelrelinGCMIntentService.class, message).create().handleIntent();
		// The update notification is read under id 1 again, replacing the page one, and its tap is
		// run through MoaiCityService.
		runService(shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent());
		assertEquals(app.getString(R.string.updateutils_downloading), ShadowToast.getTextOfLatestToast());
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one download request means the tap started the update download once.
		assertEquals(1, shadowOf(dm).getRequestCount());
	}

	@Test
	public void registrationIdReachesServer() throws Exception {
		SelrelinGCMHelper.init(app);
		// Runs the work posted to the main looper, so the registration intent is started before
		// the search below.
		shadowOf(Looper.getMainLooper()).idle();
		// The receiver hands the registration to the GCM service (after the sync the SDK started).
		Intent registration = shadowOf(app).getNextStartedService();
		// Skips started services until the GCM intent service turns up. The loop assumes it is
		// among them, and a missing one ends in a null failure.
		while (!SelrelinGCMIntentService.class.getName().equals(registration.getComponent().getClassName())) {
			registration = shadowOf(app).getNextStartedService();
		}
		Robolectric.buildIntentService(SelrelinGCMIntentService.class, registration).create().handleIntent();

		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		// Waits up to 100 × 50 ms = 5 s for the id to show on the server, so a delivery that
		// finishes after handleIntent returns still passes.
		for (int i = 0; i < 100 && !MoaiCityServer.getRegistrationIds().containsKey(regId); i++) {
			Thread.sleep(50);
		}
		assertTrue(MoaiCityServer.getRegistrationIds().containsKey(regId));
	}

	private void signup(String nickname) throws Exception {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(Pair.create("nickname", nickname));
		params.add(Pair.create("email", nickname + "@mail.example"));
		params.add(Pair.create("password", "secret1"));
		ExtUserVO user = new ExtUserVO();
		// The signup answer is parsed into an ExtUserVO and handed to userSignUp, which marks the
		// SDK as logged in.
		user.fromJSON(new JSONObject(ApiUtils.callApi(ApiUtils.getSecureApiURL(app) + "signup", params)));
		MoaiCitySdkUtils.userSignUp(app, user);
	}

	private void runService(Intent intent) {
		// Creates the service and runs handleIntent on the test thread, so whatever it does in
		// that call is done before the next assertion.
		Robolectric.buildIntentService(MoaiCityService.class, intent).create().handleIntent();
	}
}
