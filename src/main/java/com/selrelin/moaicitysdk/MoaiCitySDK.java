package com.selrelin.moaicitysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelin.moaicitysdk.fragment.PromotionDialogFragment;
import com.selrelin.moaicitysdk.vo.ExtUserVO;
import com.selrelin.moaicitysdk.vo.PointEventVO;
import com.selrelin.moaicitysdk.vo.UserPointVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * MoaiCity SDK for the game: the user, points, items, achievements and props kept on the device
 * and synced with the MoaiCity server, and the MoaiCity pages.
 * 
 * <ul>
 * <li>Point events give their points once (repeat points any number of times).</li>
 * <li>Products are bought with game points or MoaiCity points, up to the count the product
 * allows; selling gives the product's sell point back.</li>
 * <li>An achievement is reached when the user's count gets to its goal.</li>
 * </ul>
 */
public class MoaiCitySDK {
	public static final String TAG = MoaiCitySDK.class.getSimpleName();

	private static boolean mIsInit = false;

	private MoaiCitySDK() {
	}

	// ---------------------------------------------------------------
	// # Initial
	// ---------------------------------------------------------------
	/**
	 * Loads the game's helper and the saved data once, then starts a sync.
	 * 
	 * @return false when the game has no MoaiCitySdkHelper
	 */
	public static synchronized boolean init(Context context) {
		Context appContext = context.getApplicationContext();
		if (!mIsInit) {
			MoaiCitySdkUtils.initHelperClass(appContext);
			MoaiCitySdkUtils.restore(appContext);
			mIsInit = true;
		}
		MoaiCitySdkUtils.startSync(appContext);
		return MoaiCitySdkUtils.getHelper() != null;
	}

	/** Hands what changed to the server as the game ends. */
	public static void destory(Context context) {
		MoaiCitySdkUtils.startSync(context.getApplicationContext());
	}

	// ---------------------------------------------------------------
	// # User and points
	// ---------------------------------------------------------------
	public static ExtUserVO getUser() {
		return MoaiCitySdkUtils.getUser();
	}

	/** The game points. */
	public static UserPointVO getUserPoint() {
		return new UserPointVO(UserPointPool.getInstance().getPoint());
	}

	/** The MoaiCity points. */
	public static UserPointVO getMoaiCityUserPoint() {
		return new UserPointVO(UserMoaiPointPool.getInstance().getPoint());
	}

	/** Gives the fixed point of the event, once. */
	public static boolean addPoint(Context context, String pointEventCode) {
		return addPoint(context, pointEventCode, (String) null);
	}

	public static boolean addPoint(Context context, String pointEventCode, String memo) {
		PointEventVO peVo = MoaiCitySdkUtils.getHelper().getPointEvent(pointEventCode);
		return peVo != null && addPoint(context, pointEventCode, peVo.getPoint(), memo);
	}

	/** Gives the amount for the event, once. */
	public static boolean addPoint(Context context, String pointEventCode, long amount) {
		return addPoint(context, pointEventCode, amount, null);
	}

	public static boolean addPoint(Context context, String pointEventCode, long amount, String memo) {
		if (MoaiCitySdkUtils.getHelper().getPointEvent(pointEventCode) == null || isPointEventOccur(pointEventCode)) {
			return false;
		}
		UserPointPool.getInstance().add(context, pointEventCode, amount, memo);
		return true;
	}

	public static boolean addRepeatPoint(Context context, String pointEventCode, long amount, boolean isForceSync) {
		return addRepeatPoint(context, pointEventCode, amount, isForceSync, null);
	}

	/**
	 * Gives the amount however often the event occurred.
	 * 
	 * @param isForceSync true to sync at once
	 */
	public static boolean addRepeatPoint(Context context, String pointEventCode, long amount, boolean isForceSync,
			String memo) {
		if (MoaiCitySdkUtils.getHelper().getPointEvent(pointEventCode) == null) {
			return false;
		}
		UserPointPool.getInstance().add(context, pointEventCode, amount, memo);
		if (isForceSync) {
			MoaiCitySdkUtils.startSync(context);
		}
		return true;
	}

	public static boolean isPointEventOccur(String pointEventCode) {
		return UserPointPool.getInstance().isOccur(pointEventCode);
	}

	public static List<String> getOccurPointEventCodes() {
		return UserPointPool.getInstance().getOccurCodes();
	}

	// ---------------------------------------------------------------
	// # Achievements
	// ---------------------------------------------------------------
	/** @return the user's count, -1 when the game has no such achievement */
	public static long getAchievementReachCount(String achievementCode) {
		if (MoaiCitySdkUtils.getHelper().getAchievementGoal(achievementCode) < 0) {
			return -1;
		}
		return UserAchievementPool.getInstance().getCount(achievementCode);
	}

	public static boolean setUserAchievement(Context context, String achievementCode, long count) {
		if (MoaiCitySdkUtils.getHelper().getAchievementGoal(achievementCode) < 0) {
			return false;
		}
		UserAchievementPool.getInstance().setCount(context, achievementCode, count);
		return true;
	}

	/** Brings the user's count up to the goal. */
	public static boolean reachAchievement(Context context, String achievementCode) {
		long goal = MoaiCitySdkUtils.getHelper().getAchievementGoal(achievementCode);
		if (goal < 0) {
			return false;
		}
		if (getAchievementReachCount(achievementCode) < goal) {
			UserAchievementPool.getInstance().setCount(context, achievementCode, goal);
		}
		return true;
	}

	public static boolean isReach(String achievementCode) {
		long goal = MoaiCitySdkUtils.getHelper().getAchievementGoal(achievementCode);
		return goal >= 0 && UserAchievementPool.getInstance().getCount(achievementCode) >= goal;
	}

	public static Collection<String> getReachAchievementCodes() {
		List<String> codes = new ArrayList<String>();
		for (String code : UserAchievementPool.getInstance().getCodes()) {
			if (isReach(code)) {
				codes.add(code);
			}
		}
		return codes;
	}

	// ---------------------------------------------------------------
	// # Items
	// ---------------------------------------------------------------
	public static int getUserItemCount(String productCode) {
		return UserItemPool.getUserItemCount(productCode);
	}

	/** Buys one with game points. */
	public static boolean buy(Context context, String productCode) {
		return buy(context, productCode, UserPointPool.getInstance(), false);
	}

	/** Buys one with MoaiCity points. */
	public static boolean buyWithMoaiPoint(Context context, String productCode) {
		return buy(context, productCode, UserMoaiPointPool.getInstance(), true);
	}

	/**
	 * @return false for a product no store sells, one the user holds as many of as it allows, or
	 *         too few points
	 */
	private static synchronized boolean buy(Context context, String productCode, PointPool pointPool,
			boolean isMoaiPoint) {
		ExtProductVO pVo = MoaiCitySdkUtils.getHelper().getProduct(productCode);
		if (pVo == null || getUserItemCount(productCode) >= pVo.getCount()) {
			return false;
		}
		long price = isMoaiPoint ? pVo.getMoaiPoint() : pVo.getPoint();
		if (pointPool.getPoint() < price) {
			return false;
		}
		pointPool.add(context, null, -price, "Buy " + productCode);
		UserItemPool.getInstance().add(context, productCode, 1);
		return true;
	}

	/** Sells one back for its sell point in game points. */
	public static synchronized boolean sell(Context context, String productCode) {
		ExtProductVO pVo = MoaiCitySdkUtils.getHelper().getProduct(productCode);
		if (pVo == null || getUserItemCount(productCode) <= 0) {
			return false;
		}
		UserItemPool.getInstance().add(context, productCode, -1);
		UserPointPool.getInstance().add(context, null, pVo.getSellPoint(), "Sell " + productCode);
		return true;
	}

	// ---------------------------------------------------------------
	// # Props
	// ---------------------------------------------------------------
	/** @return null when the user has no such prop */
	public static String getGamePropValue(String propName) {
		return UserGamePropPool.getInstance().get(propName);
	}

	public static boolean setGameProp(Context context, String propName, String propValue) {
		UserGamePropPool.getInstance().set(context, propName, propValue);
		return true;
	}

	/** @return null when the server set no such prop */
	public static String getCustomProp(String propName) {
		return CustomPropPool.getCustomProp(propName);
	}

	// ---------------------------------------------------------------
	// # Pages
	// ---------------------------------------------------------------
	private static Intent newPageIntent(Activity activity, int page) {
		Intent i = new Intent(activity, MoaiCityActivity.class);
		i.putExtra("moaicity.intent.extra.page", page);
		return i;
	}

	public static void startAuthenticate(Activity activity, int requestCode) {
		activity.startActivityForResult(newPageIntent(activity, 30), requestCode);
	}

	public static void startMoaiCity(Activity activity, int requestCode) {
		activity.startActivityForResult(newPageIntent(activity, 1), requestCode);
	}

	public static void startPrepaid(Activity activity) {
		startPrepaid(activity, -1);
	}

	public static void startPrepaid(Activity activity, int requestCode) {
		activity.startActivityForResult(newPageIntent(activity, 60), requestCode);
	}

	public static void showStore(Activity activity, String... storeCodes) {
		showStore(activity, -1, storeCodes);
	}

	public static void showStore(Activity activity, int requestCode, String... storeCodes) {
		Intent i = newPageIntent(activity, 13);
		i.putExtra("moaicity.intent.extra.store_codes", storeCodes);
		activity.startActivityForResult(i, requestCode);
	}

	public static void showProduct(Activity activity, String productCode) {
		showProduct(activity, -1, productCode);
	}

	public static void showProduct(Activity activity, int requestCode, String productCode) {
		Intent i = newPageIntent(activity, 13);
		i.putExtra("moaicity.intent.extra.product_code", productCode);
		activity.startActivityForResult(i, requestCode);
	}

	public static void showAchievement(Activity activity) {
		showAchievement(activity, -1);
	}

	public static void showAchievement(Activity activity, int requestCode) {
		showAchievement(activity, requestCode, null);
	}

	public static void showAchievement(Activity activity, int requestCode, String[] filter) {
		Intent i = newPageIntent(activity, 14);
		i.putExtra("moaicity.intent.extra.achievement_filter", filter);
		activity.startActivityForResult(i, requestCode);
	}

	public static void showMoreGames(Activity activity) {
		activity.startActivity(newPageIntent(activity, 15));
	}

	/** Opens the maker's Facebook page. */
	public static void openFacebook(Context context) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(MoaiCitySdkConsts.FACEBOOK_PAGE_URL));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/** @return true when a promoted game is shown (the exit then waits for the dialog) */
	public static boolean showPromotionGame(FragmentActivity activity) {
		return new PromotionDialogFragment().showIfPromo(activity, PromotionDialogFragment.class.getSimpleName());
	}

	/** Welcomes a signed-in user back; a guest gets no toast. */
	public static void showWelcomeToast(Activity activity, int duration) {
		ExtUserVO user = getUser();
		if (user.isLogin()) {
			showWelcomeToast(activity, duration, activity.getString(R.string.moaicity_toast_welcome_back, user.getNickname()));
		}
	}

	public static void showWelcomeToast(Activity activity, int duration, int msgResId) {
		showWelcomeToast(activity, duration, activity.getString(msgResId));
	}

	/**
	 * @param duration milliseconds; above 2 s the toast stays long
	 */
	public static void showWelcomeToast(final Activity activity, final int duration, final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				View v = activity.getLayoutInflater().inflate(R.layout.toast, null);
				((TextView) v.findViewById(R.id.toast_msg)).setText(msg);
				Toast toast = new Toast(activity.getApplicationContext());
				toast.setView(v);
				toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}
}
