/*
 * Drives the MoaiCity pages of MoaiCityActivity in Robolectric against a local MoaiCityServer, the
 * way a player would. Each test opens a page by number or takes the activity the game's SDK call
 * recorded, types into fields, clicks, and idles the main looper so that server results reach the
 * views. It then checks warnings, toasts and the SDK's user and point state. The server is started
 * before every test and stopped after it. Nicknames are built from the clock, so each sign-up
 * makes a new server user.
 */
package com.selrelin.moaicitysdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;
import com.selrelin.common.utils.ApiUtils;
import com.selrelin.common.utils.PurchaseItem;
import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCityService;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.moaicitysdk.vo.ExtUserVO;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The MoaiCity pages against the stand-in server: home, sign-in and account, then the store,
 * achievement and promo-code pages, opened the way the game opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * The Robolectric application, shared by the SDK, the services it starts and the API URL
	 * helpers.
	 */
	private Application app;
	/**
	 * A plain activity standing for the game; SDK calls made with it only record the intent they
	 * start, which openStarted then builds.
	 */
	private Activity game;

	@Before
	public void setUp() throws Exception {
		// Started before the SDK is initialised, so the SDK's first calls already find a server.
		MoaiCityServer.start();
		app = RuntimeEnvironment.getApplication();
		// The calls run as they are sent; their results when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The game activity must exist before the tests pass it to startMoaiCity,
		// startAuthenticate or showAchievement.
		game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MoaiCitySDK.init(app);
		// A fresh device: a guest and nothing else.
		MoaiCitySdkUtils.restore(app);
	}

	@After
	public void tearDown() {
		// Stopped after every test so the next setUp can start it again.
		MoaiCityServer.stop();
	}

	@Test
	public void guestJoinsFromHome() {
		// Records the intent for page 1 (home); openStarted then builds that activity.
		MoaiCitySDK.startMoaiCity(game, 1);
		MoaiCityActivity a = openStarted();
		assertEquals(View.VISIBLE, a.findViewById(R.id.home_join_layout).getVisibility());

		click(a, R.id.home_join_button);
		// Joining from home shows the auth grid without its hint block.
		assertEquals(View.GONE, a.findViewById(R.id.auth_hint_layout).getVisibility());
		// Grid position 0 is sign-up, which fillSignup fills in.
		clickItem(a, R.id.auth_grid, 0);
		String nickname = fillSignup(a);

		assertTrue(MoaiCitySDK.getUser().isLogin());
		assertEquals(a.getString(R.string.moaicity_auth_toast_signup_success, nickname), ShadowToast.getTextOfLatestToast());
		assertEquals(nickname, ((TextView) a.findViewById(R.id.nickname)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.home_join_layout).getVisibility());
	}

	@Test
	public void switchProfileLogsInAgain() {
		// Page 31 is the sign-up page.
		MoaiCityActivity a = open(31);
		String nickname = fillSignup(a);

		// Home, profile, switch profile
		clickItem(a, R.id.home_fragment_container, 0);
		// Position 1 of the profile list is switch profile, which shows the login form.
		clickItem(a, android.R.id.list, 1);
		type(a, R.id.login_nickname, nickname);
		type(a, R.id.login_password, "wrong1");
		click(a, R.id.login_btn);
		// A wrong password is reported inline, not as a toast, and leaves the form open.
		assertEquals(a.getString(R.string.moaicity_ec_login_password_not_match), warn(a, R.id.login_moaicity_warn));

		type(a, R.id.login_password, "secret1");
		click(a, R.id.login_btn);
		assertEquals(a.getString(R.string.moaicity_auth_toast_switch_success, nickname), ShadowToast.getTextOfLatestToast());
		assertTrue(MoaiCitySDK.getUser().isLogin());
		assertNotNull(a.findViewById(R.id.home_fragment_container));
	}

	@Test
	public void gameLogInReturnsToGame() throws Exception {
		String nickname = serverSignup();
		// Request code 5; a successful login must finish the page with RESULT_OK for the game.
		MoaiCitySDK.startAuthenticate(game, 5);
		MoaiCityActivity a = openStarted();

		// Grid position 1 is log in.
		clickItem(a, R.id.auth_grid, 1);
		type(a, R.id.login_nickname, nickname);
		type(a, R.id.login_password, "secret1");
		click(a, R.id.login_btn);

		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(MoaiCitySDK.getUser().isLogin());
		assertEquals(nickname, MoaiCitySDK.getUser().getNickname());
	}

	@Test
	public void signupFormChecks() {
		MoaiCityActivity a = open(31);
		// Each click reports only the first failing field, checked in order: nickname, email, then
		// password. Each step below fixes one field and moves the warning on to the next.
		click(a, R.id.signup_btn);
		assertEquals(a.getString(R.string.moaicity_signup_nickname_empty), warn(a, R.id.signup_moaicity_warn));
		type(a, R.id.signup_nickname, "ab");
		click(a, R.id.signup_btn);
		assertEquals(a.getString(R.string.moaicity_signup_nickname_invalid), warn(a, R.id.signup_moaicity_warn));
		type(a, R.id.signup_nickname, "sweety01");
		click(a, R.id.signup_btn);
		assertEquals(a.getString(R.string.moaicity_signup_email_empty), warn(a, R.id.signup_moaicity_warn));
		type(a, R.id.signup_email, "sweety.mail");
		click(a, R.id.signup_btn);
		assertEquals(a.getString(R.string.moaicity_signup_email_invalid), warn(a, R.id.signup_moaicity_warn));
		type(a, R.id.signup_email, "sweety01@mail.example");
		click(a, R.id.signup_btn);
		assertEquals(a.getString(R.string.moaicity_signup_password_empty), warn(a, R.id.signup_moaicity_warn));
		type(a, R.id.signup_password, "abc");
		click(a, R.id.signup_btn);
		assertEquals(a.getString(R.string.moaicity_password_invalid), warn(a, R.id.signup_moaicity_warn));
		// No form passed its checks, so the device still has only the guest.
		assertFalse(MoaiCitySDK.getUser().isLogin());
	}

	@Test
	public void loginFormChecks() {
		// Page 32 is the login form; only its nickname and password emptiness are checked before
		// any call.
		MoaiCityActivity a = open(32);
		click(a, R.id.login_btn);
		assertEquals(a.getString(R.string.moaicity_login_nickname_empty), warn(a, R.id.login_moaicity_warn));
		type(a, R.id.login_nickname, "sweety01");
		click(a, R.id.login_btn);
		assertEquals(a.getString(R.string.moaicity_login_password_empty), warn(a, R.id.login_moaicity_warn));
	}

	@Test
	public void facebookAccountSignsUp() throws Exception {
		// What FacebookConnectTask learnt from Facebook before the server asked for a sign-up
		String fbId = "fb" + System.nanoTime();
		// A unique id and email make this a new Facebook account on the server, so page 33 asks
		// only for a nickname.
		MoaiCitySDK.getUser().fromFacebookJSON(new JSONObject().put("id", fbId).put("email", fbId + "@mail.example"));
		MoaiCityActivity a = open(33);
		click(a, R.id.facebook_signup_btn);
		assertEquals(a.getString(R.string.moaicity_signup_nickname_empty), warn(a, R.id.facebook_signup_nickname_warn));

		String nickname = newNickname();
		type(a, R.id.facebook_signup_nickname, nickname);
		click(a, R.id.facebook_signup_btn);
		assertTrue(MoaiCitySDK.getUser().isLogin());
		assertEquals(nickname, MoaiCitySDK.getUser().getNickname());
	}

	@Test
	public void forgottenPasswordIsSent() throws Exception {
		String nickname = serverSignup();
		// Page 34 is the forgotten-password form; the email must belong to a known user, here the
		// one serverSignup made.
		MoaiCityActivity a = open(34);
		click(a, R.id.get_password_btn);
		assertEquals(a.getString(R.string.moaicity_get_password_email_empty), warn(a, R.id.get_password_warn));
		type(a, R.id.get_password_email, "nobody@mail.example");
		click(a, R.id.get_password_btn);
		assertEquals(a.getString(R.string.moaicity_ec_get_password_user_not_found), warn(a, R.id.get_password_warn));

		type(a, R.id.get_password_email, nickname + "@mail.example");
		click(a, R.id.get_password_btn);
		assertEquals(a.getString(R.string.moaicity_get_password_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChanges() throws Exception {
		// Signs up a user with password secret1 first, since page 24 changes the password of the
		// signed-in user.
		String nickname = fillSignup(open(31));
		// Page 24 changes the password; the old password is right, so only the two differing new
		// entries cause the warning.
		MoaiCityActivity a = open(24);
		type(a, R.id.change_password_old, "secret1");
		type(a, R.id.change_password_new_1, "secret2");
		type(a, R.id.change_password_new_2, "secret3");
		click(a, R.id.change_password_btn);
		assertEquals(a.getString(R.string.moaicity_change_password_not_match), warn(a, R.id.change_password_warn));

		type(a, R.id.change_password_new_2, "secret2");
		click(a, R.id.change_password_btn);
		assertEquals(a.getString(R.string.moaicity_change_password_ok), ShadowToast.getTextOfLatestToast());
		// The server takes the new password
		ApiUtils.callApi(ApiUtils.getSecureApiURL(app) + "login", params("nickname", nickname, "password", "secret2"));
	}

	@Test
	public void offlineCallShowsNetworkErrorPage() throws Exception {
		MoaiCityActivity a = open(32);
		// With no active network the failing call is shown as the network error page, not as a
		// form warning.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// No server at this address
		System.setProperty(MoaiCityServer.PROPERTY_API_URL, "http://127.0.0.1:1/api/");
		try {
			type(a, R.id.login_nickname, "sweety01");
			type(a, R.id.login_password, "secret1");
			click(a, R.id.login_btn);
		} finally {
			// Runs even if the click throws, so later steps and tearDown still find a server.
			MoaiCityServer.start();
		}
		click(a, R.id.network_setting);
		// The error page's settings button opens the wireless settings screen.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void newsShowServerMessages() throws Exception {
		MoaiCityServer.addNews("Candy fair", "Lollipops at half price");
		MoaiCityActivity a = open(1);
		// The news arrive through MoaiCityService, which Robolectric only records, so the services
		// are run by hand before the list is opened.
		runServices();
		// Home position 1 is the news list.
		clickItem(a, R.id.home_fragment_container, 1);

		ListView list = (ListView) a.findViewById(android.R.id.list);
		// The stand-in sends its news oldest first
		View row = list.getAdapter().getView(list.getCount() - 1, null, list);
		assertEquals("Candy fair", text(row.findViewById(R.id.news_item_title)));
		assertEquals("Lollipops at half price", text(row.findViewById(R.id.news_item_content)));
		// The server stamps the news when it is added, so the row shows today's date in the
		// device's date format.
		assertEquals(DateFormat.getDateFormat(a).format(new Date()), text(row.findViewById(R.id.news_item_date)));
	}

	@Test
	public void exchangeTurnsMoaiPointsIntoGamePoints() throws Exception {
		String code = "MOAI" + System.nanoTime();
		// The code is worth 30 MoaiCity points to the user who enters it on page 17.
		MoaiCityServer.addPromoCode(code, null, 30, 1);
		fillSignup(open(31));
		MoaiCityActivity a = open(17);
		type(a, R.id.promo_code_exchange_code, code);
		click(a, R.id.promo_code_exchange_btn);

		// Home, exchange
		a = open(1);
		// Home position 3 is the exchange page.
		clickItem(a, R.id.home_fragment_container, 3);
		type(a, R.id.exchange_moai_money, "4");
		// One MoaiCity point buys ten game points: 4 typed shows 40.
		assertEquals("40", text(a.findViewById(R.id.exchange_game_money)));
		click(a, R.id.exchange_exchange);
		assertEquals(40, MoaiCitySDK.getUserPoint().getPoint());
		// 30 from the code less the 4 spent leaves 26.
		assertEquals("26", text(a.findViewById(R.id.moai_money_text)));

		type(a, R.id.exchange_moai_money, "27");
		click(a, R.id.exchange_exchange);
		// 27 is more than the 26 left, so nothing is exchanged and both balances stay as they
		// were.
		assertEquals(a.getString(R.string.moaicity_exchange_not_enough), ShadowToast.getTextOfLatestToast());
		assertEquals(26, MoaiCitySDK.getMoaiCityUserPoint().getPoint());
		assertEquals(40, MoaiCitySDK.getUserPoint().getPoint());
	}

	@Test
	public void paidPrepaidShowsPurchasedAndPointsAfterSync() {
		fillSignup(open(31));
		MoaiCityActivity a = open(1);
		click(a, R.id.prepaid);
		// Makes the billing service report the purchase as paid; it is reset in finally so the
		// default holds for the following tests.
		MarketBillingService.paid = true;
		try {
			((ViewGroup) a.findViewById(R.id.prepaid_grid)).getChildAt(0).performClick();
			idle();
		} finally {
			MarketBillingService.paid = false;
		}
		String pointName = a.getString(PurchaseItem.MoaiCoin.getPointNameResId());
		assertEquals(a.getString(R.string.moaicity_purchased_msg, pointName), text(a.findViewById(R.id.purchased_msg)));

		runServices();
		// The MoaiCoin purchase is credited only after the services sync with the server: 0
		// becomes 100.
		assertEquals(100, MoaiCitySDK.getMoaiCityUserPoint().getPoint());
		assertEquals("100", text(a.findViewById(R.id.moai_money_text)));
	}

	@Test
	public void pickedAvatarIsUploadedAndShown() throws Exception {
		// A mounted external storage lets the profile page ask the picker to write its crop to a
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		fillSignup(open(31));
		MoaiCityActivity a = open(1);
		// Home, profile, change avatar
		clickItem(a, R.id.home_fragment_container, 0);
		// Position 0 of the profile list changes the avatar and starts the picker for a result.
		clickItem(a, android.R.id.list, 0);

		// The picker writes its crop where it is asked to
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// A 300 by 300 magenta square, so any pixel such as (100, 100) must come back magenta from
		// both the server and the view.
		Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.MAGENTA);
		try (OutputStream out = new FileOutputStream(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// An empty result intent: the page has to read the file it named in EXTRA_OUTPUT, not data
		// from the intent.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
		idle();

		// Fetches what the server stored at the user's avatar URL to prove the upload happened.
		byte[] uploaded = new URL(MoaiCitySDK.getUser().getAvatarURL()).openStream().readAllBytes();
		assertEquals(Color.MAGENTA, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getPixel(100, 100));
		ImageView avatar = (ImageView) a.findViewById(R.id.avatar);
		assertEquals(Color.MAGENTA, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(100, 100));
	}

	@Test
	public void withoutExternalStorageAPickerStillOpensAndAnUnknownPictureIsRefused() throws Exception {
		// Unmounted storage: the page still starts a picker.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		fillSignup(open(31));
		MoaiCityActivity a = open(1);
		clickItem(a, R.id.home_fragment_container, 0);
		clickItem(a, android.R.id.list, 0);

		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// A content URI that points to no picture the test made, so the page finds nothing to use
		// and shows the no-photo toast.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		idle();
		assertEquals(a.getString(R.string.moaicity_profile_no_photo_picked), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeBuysWithEnoughPointsAndShowsNotEnough() {
		// Five levels with three achievements each is 15 point awards, which together make 300
		// game points.
		for (int level = 1; level <= 5; level++) {
			MoaiCitySDK.addPoint(app, "level0" + level + "_clear");
			MoaiCitySDK.addPoint(app, "level0" + level + "_expert");
			MoaiCitySDK.addPoint(app, "level0" + level + "_perfect");
		}
		assertEquals(300, MoaiCitySDK.getUserPoint().getPoint());

		// Home, Store: the page's intent names no store, so the game's stores are listed.
		MoaiCitySDK.startMoaiCity(game, 1);
		MoaiCityActivity page = openStarted();
		// Home position 2 is the store.
		clickItem(page, R.id.home_fragment_container, 2);
		View store = page.findViewById(R.id.store_list);
		assertNotNull(findText(store, "Item Store"));
		assertNotNull(findText(store, "Theme Store"));
		// Iron Tray 2 costs 300, exactly the points earned.
		assertNotNull(findText(productRow(store, "Iron Tray 2"), "300"));

		productRow(store, "Iron Tray 2").findViewById(R.id.store_buy_gamepoint).performClick();
		idle();
		assertEquals(1, MoaiCitySDK.getUserItemCount("irontray02"));
		// Buying it spends all 300 points, leaving 0 on both the SDK and the page header.
		assertEquals(0, MoaiCitySDK.getUserPoint().getPoint());
		assertEquals("0", text(page.findViewById(R.id.game_money)));

		productRow(store, "Iron Tray 3").findViewById(R.id.store_buy_gamepoint).performClick();
		idle();
		// With 0 points Iron Tray 3 is not bought, and the not-enough dialog opens in its place.
		assertEquals(0, MoaiCitySDK.getUserItemCount("irontray03"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.point_not_enough_msg));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void achievementsShowProgressFromServer() throws Exception {
		signup();
		MoaiCitySDK.setUserAchievement(app, "top_beverages", 7);
		// syncData returns true when the sync succeeds; this sends the progress of 7 to the
		// server.
		assertTrue(MoaiCitySdkUtils.syncData(app));
		// Another device: the progress comes back with the sync.
		for (String file : app.fileList()) {
			// Keeps only the User file, so the device still has the signed-in user but loses its
			// local progress, as a second device would.
			if (!file.equals("User")) {
				app.deleteFile(file);
			}
		}
		MoaiCitySdkUtils.restore(app);
		// The second sync must bring the 7 back from the server.
		assertTrue(MoaiCitySdkUtils.syncData(app));

		MoaiCitySDK.showAchievement(game);
		MoaiCityActivity page = openStarted();
		ListView list = (ListView) page.findViewById(android.R.id.list);
		// The achievement page lists 12 achievements.
		assertEquals(12, list.getAdapter().getCount());
		View row = findText(list, "Beverage Master");
		// The progress sits beside the title in the same parent, as reached over target: 7 of 500.
		assertNotNull(findText((View) row.getParent(), "7/500"));
	}

	@Test
	public void promoCodeGivesItemAndUnknownShowsError() throws Exception {
		signup();
		// A code worth no points but one game_tip item.
		MoaiCityServer.addPromoCode("SWEETY2024", "game_tip", 0, 10);
		MoaiCityActivity page = open(17);

		TextView code = (TextView) page.findViewById(R.id.promo_code_exchange_code);
		code.setText("NOSUCHCODE");
		// No click helper here: waitFor polls until the warning shows instead of idling only once.
		page.findViewById(R.id.promo_code_exchange_btn).performClick();
		View warn = page.findViewById(R.id.promo_code_exchange_warn);
		waitFor(warn);
		assertEquals(page.getString(R.string.moaicity_ec_promocode_not_found), text(warn));

		code.setText("SWEETY2024");
		page.findViewById(R.id.promo_code_exchange_btn).performClick();
		waitFor(page.findViewById(R.id.promo_code_exchange_item_layout));
		assertEquals(1, MoaiCitySDK.getUserItemCount("game_tip"));
		// The page names the item it gave.
		assertEquals("You got Game Tip!", text(page.findViewById(R.id.promo_code_exchange_item_desp)));
	}

	private MoaiCityActivity open(int page) {
		// The page number travels in the moaicity.intent.extra.page extra.
		return open(new Intent(app, MoaiCityActivity.class).putExtra("moaicity.intent.extra.page", page));
	}

	private MoaiCityActivity openStarted() {
		// Fails with a null intent if the game started no activity.
		return open(shadowOf(game).getNextStartedActivity());
	}

	private MoaiCityActivity open(Intent intent) {
		// setup runs the whole create, start and resume sequence; the idle then delivers what the
		// page's first calls posted.
		MoaiCityActivity a = Robolectric.buildActivity(MoaiCityActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/** Signs up on the sign-up page shown. */
	private String fillSignup(MoaiCityActivity a) {
		String nickname = newNickname();
		type(a, R.id.signup_nickname, nickname);
		type(a, R.id.signup_email, nickname + "@mail.example");
		type(a, R.id.signup_password, "secret1");
		click(a, R.id.signup_btn);
		return nickname;
	}

	/** A user the server knows, not signed in on this device. */
	private String serverSignup() throws Exception {
		String nickname = newNickname();
		ApiUtils.callApi(ApiUtils.getSecureApiURL(app) + "signup",
				params("nickname", nickname, "email", nickname + "@mail.example", "password", "secret1"));
		return nickname;
	}

	private static String newNickname() {
		// The clock's last six digits make a nickname such as sweety789012 for a nanoTime of
		// 123456789012.
		return "sweety" + System.nanoTime() % 1000000;
	}

	/**
	 * Pairs the arguments as name, value, name, value; an odd count has no value for the last name
	 * and throws.
	 */
	private static List<Pair<String, String>> params(String... nameValues) {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		for (int i = 0; i < nameValues.length; i += 2) {
			params.add(Pair.create(nameValues[i], nameValues[i + 1]));
		}
		return params;
	}

	private static void idle() {
		// Runs every task posted to the main looper so far, which is where the pages' call results
		// arrive.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles so the click's result is on screen before the caller checks it.
		idle();
	}

	private static void clickItem(Activity a, int id, int position) {
		((AdapterView<?>) a.findViewById(id)).performItemClick(null, position, position);
		idle();
	}

	/** Runs the MoaiCity services the app started: Robolectric only records them. */
	private void runServices() {
		// Takes every recorded service start until none is left; starts of other services are
		// dropped.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			if (MoaiCityService.class.getName().equals(i.getComponent().getClassName())) {
				// handleIntent runs the service's work on the test thread.
				Robolectric.buildIntentService(MoaiCityService.class, i).create().handleIntent();
			}
		}
		// Lets results the services posted reach the open page.
		idle();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static String warn(Activity a, int id) {
		TextView warn = (TextView) a.findViewById(id);
		// A warning that is not visible fails the test, even if it still holds text.
		assertEquals(View.VISIBLE, warn.getVisibility());
		return warn.getText().toString();
	}

	/** A user the server knows, signed in on this device. */
	private void signup() throws Exception {
		String nickname = newNickname();
		ExtUserVO user = new ExtUserVO();
		user.fromJSON(new JSONObject(ApiUtils.callApi(ApiUtils.getSecureApiURL(app) + "signup",
				params("nickname", nickname, "email", nickname + "@mail.example", "password", "secret1"))));
		// Stores the server's answer as this device's user, the same step a successful sign-up
		// takes.
		MoaiCitySdkUtils.userSignUp(app, user);
	}

	/** Lets the page's server call end and its result show. */
	private void waitFor(View v) throws InterruptedException {
		// At most 200 rounds of 20 ms, about 4 seconds, idling each time; the assertion after it
		// fails if the view never shows.
		for (int i = 0; i < 200 && v.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(View.VISIBLE, v.getVisibility());
	}

	private static View productRow(View store, String title) {
		// The product row is two levels above its title text.
		return (View) findText(store, title).getParent().getParent();
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the given string,
	 * or null if none does.
	 */
	private static View findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
