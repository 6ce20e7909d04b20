package com.selrelin.moaicitysdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelin.common.utils.ApiUtils;
import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.moaicitysdk.vo.ExtUserVO;

import java.util.ArrayList;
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

/**
 * The store, achievement and promo-code pages, opened the way the game opens them, with data from
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesPart2Test {
	private Application app;
	private Activity game;

	@Before
	public void setUp() throws Exception {
		MoaiCityServer.start();
		app = RuntimeEnvironment.getApplication();
		game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MoaiCitySDK.init(app);
		MoaiCitySdkUtils.restore(app);
	}

	@After
	public void tearDown() {
		MoaiCityServer.stop();
	}

	@Test
	public void storeBuysWithEnoughPointsAndShowsNotEnough() {
		for (int level = 1; level <= 5; level++) {
			MoaiCitySDK.addPoint(app, "level0" + level + "_clear");
			MoaiCitySDK.addPoint(app, "level0" + level + "_expert");
			MoaiCitySDK.addPoint(app, "level0" + level + "_perfect");
		}
		assertEquals(300, MoaiCitySDK.getUserPoint().getPoint());

		// Home, Store: the page's intent names no store, so the game's stores are listed.
		MoaiCitySDK.startMoaiCity(game, 1);
		MoaiCityActivity page = openPage();
		((AdapterView<?>) page.findViewById(R.id.home_fragment_container)).performItemClick(null, 2, 2);
		idle();
		View store = page.findViewById(R.id.store_list);
		assertNotNull(findText(store, "Item Store"));
		assertNotNull(findText(store, "Theme Store"));
		assertNotNull(findText(productRow(store, "Iron Tray 2"), "300"));

		productRow(store, "Iron Tray 2").findViewById(R.id.store_buy_gamepoint).performClick();
		idle();
		assertEquals(1, MoaiCitySDK.getUserItemCount("irontray02"));
		assertEquals(0, MoaiCitySDK.getUserPoint().getPoint());
		assertEquals("0", ((TextView) page.findViewById(R.id.game_money)).getText().toString());

		productRow(store, "Iron Tray 3").findViewById(R.id.store_buy_gamepoint).performClick();
		idle();
		assertEquals(0, MoaiCitySDK.getUserItemCount("irontray03"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.point_not_enough_msg));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void achievementsShowProgressFromServer() throws Exception {
		signup();
		MoaiCitySDK.setUserAchievement(app, "top_beverages", 7);
		assertTrue(MoaiCitySdkUtils.syncData(app));
		// Another device: the progress comes back with the sync.
		for (String file : app.fileList()) {
			if (!file.equals("User")) {
				app.deleteFile(file);
			}
		}
		MoaiCitySdkUtils.restore(app);
		assertTrue(MoaiCitySdkUtils.syncData(app));

		MoaiCitySDK.showAchievement(game);
		MoaiCityActivity page = openPage();
		ListView list = (ListView) page.findViewById(android.R.id.list);
		assertEquals(12, list.getAdapter().getCount());
		View row = findText(list, "Beverage Master");
		assertNotNull(findText((View) row.getParent(), "7/500"));
	}

	@Test
	public void promoCodeGivesItemAndUnknownShowsError() throws Exception {
		signup();
		MoaiCityServer.addPromoCode("SWEETY2024", "game_tip", 0, 10);
		MoaiCityActivity page = Robolectric.buildActivity(MoaiCityActivity.class,
				new Intent(app, MoaiCityActivity.class).putExtra("moaicity.intent.extra.page", 17)).setup().get();
		idle();

		TextView code = (TextView) page.findViewById(R.id.promo_code_exchange_code);
		code.setText("NOSUCHCODE");
		page.findViewById(R.id.promo_code_exchange_btn).performClick();
		View warn = page.findViewById(R.id.promo_code_exchange_warn);
		waitFor(warn);
		assertEquals(page.getString(R.string.moaicity_ec_promocode_not_found), ((TextView) warn).getText().toString());

		code.setText("SWEETY2024");
		page.findViewById(R.id.promo_code_exchange_btn).performClick();
		waitFor(page.findViewById(R.id.promo_code_exchange_item_layout));
		assertEquals(1, MoaiCitySDK.getUserItemCount("game_tip"));
		TextView desp = (TextView) page.findViewById(R.id.promo_code_exchange_item_desp);
		assertEquals("You got Game Tip!", desp.getText().toString());
	}

	/** The MoaiCity activity the game's call started. */
	private MoaiCityActivity openPage() {
		Intent intent = shadowOf(game).getNextStartedActivity();
		MoaiCityActivity page = Robolectric.buildActivity(MoaiCityActivity.class, intent).setup().get();
		idle();
		return page;
	}

	private void signup() throws Exception {
		String nickname = "sweety" + System.nanoTime() % 100000;
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(Pair.create("nickname", nickname));
		params.add(Pair.create("email", nickname + "@mail.example"));
		params.add(Pair.create("password", "secret1"));
		ExtUserVO user = new ExtUserVO();
		user.fromJSON(new JSONObject(ApiUtils.callApi(ApiUtils.getSecureApiURL(app) + "signup", params)));
		MoaiCitySdkUtils.userSignUp(app, user);
	}

	/** Lets the page's server call end and its result show. */
	private void waitFor(View v) throws InterruptedException {
		for (int i = 0; i < 200 && v.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(View.VISIBLE, v.getVisibility());
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View productRow(View store, String title) {
		return (View) findText(store, title).getParent().getParent();
	}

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
