/*
 * Checks the MoaiCity pages the main menu opens. startToMenu makes AsyncTasks run inline, starts
 * the server with the given game records and runs the game up to the menu. tapOption taps a menu
 * bar option, builds the MoaiCityActivity from the intent the game recorded, and returns the
 * fragment tagged with the page class's simple name. game() builds one game's JSON record, and
 * findText searches a view tree for a label.
 */
package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.anddev.andengine.entity.shape.IShape;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.fragment.AchievementFragment;
import com.selrelin.moaicitysdk.fragment.HomeFragment;
import com.selrelin.moaicitysdk.fragment.MoreGameFragment;
import com.selrelin.moaicitysdk.fragment.PromotionDialogFragment;
import com.selrelin.moaicitysdk.fragment.StoreFragment;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.MainScene;

/**
 * The main menu's MoaiCity pages from the game's start: the MoaiCity button, the menu bar's shop,
 * award and more games, and BACK with a promoted game.
 */
public class MoaiCityMenuTest extends GameTestBase {

	/**
	 * Set by startToMenu; tapOption reads its menu bar.
	 */
	private MainScene main;

	/** The server stand-in with the given games, then the game's start (and its sync) to the menu. */
	private void startToMenu(JSONObject... games) throws Exception {
		// AsyncTask work then runs at once on the calling thread, so the results of the start's
		// sync are in place when the frames return.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MoaiCityServer.start();
		// Games are added after the server starts and before startGame, so they are there from the
		// game's start.
		for (JSONObject game : games)
			MoaiCityServer.addGame(game);
		startGame();
		main = waitFor(MainScene.class, 10);
		frames(5);
	}

	@Test
	public void moaiCityButtonOpensHome() throws Exception {
		startToMenu();
		assertNotNull(tapOption("optionMoaiCity", HomeFragment.class));
	}

	@Test
	public void menuBarOpensShopAwardAndMoreGamesWithServerData() throws Exception {
		// One listed game that is not promoted, so it appears among the more games.
		startToMenu(game("com.selrelin.moregame", "More Game", false));

		View store = tapOption("optionShop", StoreFragment.class).getView();
		assertNotNull(findText(store, "Item Store"));
		assertNotNull(findText(store, "Game Tip"));
		assertNotNull(findText(store, "Iron Tray 2"));

		ListView awards = (ListView) tapOption("optionAward", AchievementFragment.class).getView()
				.findViewById(android.R.id.list);
		// The award list is expected to have exactly 12 rows.
		assertEquals(12, awards.getAdapter().getCount());

		ListView games = (ListView) tapOption("optionMoreGame", MoreGameFragment.class).getView()
				.findViewById(R.id.more_game_layout);
		boolean isListed = false;
		// getChildCount counts only the rows the ListView has laid out, so the game must be among
		// those; its name is read from the preview's content description.
		for (int i = 0; i < games.getChildCount(); i++)
			isListed |= "More Game".equals(games.getChildAt(i).findViewById(R.id.more_game_item_preview).getContentDescription());
		assertTrue(isListed);
	}

	@Test
	public void backWithPromotedGameShowsPromotionAndExitCloses() throws Exception {
		startToMenu(game("com.selrelin.promogame", "Promo Game", true));
		// With a promoted game, BACK opens the promotion dialog instead of finishing the activity.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(activity.isFinishing());
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PromotionDialogFragment.class.getSimpleName()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.moaicity_promotion_tip)).getText().toString().contains("Promo Game"));

		// The dialog's exit button is what finishes the game.
		dialog.findViewById(R.id.moaicity_promotion_exit).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Taps a menu bar option and opens the MoaiCity page the game started; returns its fragment. */
	private <T extends android.support.v4.app.Fragment> T tapOption(String option, Class<T> page) {
		tap((IShape) field(field(main, "menuBar"), option));
		// The game's tap only records the intent, so the MoaiCity activity is built and set up
		// here from that intent.
		MoaiCityActivity a = Robolectric.buildActivity(MoaiCityActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		// One short frame lets work posted to the main looper run before the fragment is looked
		// up.
		frames(0.1f);
		// Returns null when no fragment has the page's simple name as its tag; the callers'
		// asserts catch that.
		return page.cast(a.getSupportFragmentManager().findFragmentByTag(page.getSimpleName()));
	}

	private static JSONObject game(String packageName, String name, boolean isPromotion) throws Exception {
		// The name's hash code gives each game its own image path on the local host, and the
		// client URI carries the package name.
		return new JSONObject().put("PackageName", packageName).put("GameName", name).put("Promotion", isPromotion)
				.put("PromotionURL", "http://127.0.0.1/" + name.hashCode() + ".png")
				.put("ClientIntentUri", "market://details?id=" + packageName + "&referrer=MoreGame");
	}

	private static View findText(View v, String text) {
		// Only a TextView whose whole text equals the given text matches.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		// Searches children depth first and returns the first match, or null when none is found.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
