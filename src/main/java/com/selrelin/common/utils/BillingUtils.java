/*
 * Front for in-app purchases and store links that picks the store by release channel. Only the
 * Google channel is wired, to BillingGoogle. The lifecycle and dialog methods exist so activities
 * can forward every callback here, and here they do nothing.
 */
package com.selrelin.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.selrelin.billing.google.BillingGoogle;

/**
 * 內購與市集, 依通路使用商店 (Google: Google Play)
 */
public class BillingUtils {

	private static final String TAG = BillingUtils.class.getSimpleName();

	public static boolean isSupportInAppPurchase(Context context) {
		return SysUtils.getChannel(context) == SysUtils.CHANNEL.Google;
	}

	/**
	 * 是否已買解鎖 Key (每次都問商店)
	 */
	public static boolean isUnlock(Context context) {
		// Unlike getMarketIntent, this and the purchase methods go to BillingGoogle without
		// checking the channel. Callers can gate them with isSupportInAppPurchase.
		return BillingGoogle.isPurchased(PurchaseItem.ItemKey);
	}

	public static void purchaseKey(Activity activity) {
		purchase(activity, PurchaseItem.ItemKey);
	}

	/**
	 * 結果以廣播 billing.intent.action.ITEM_PURCHASED 或 billing.intent.action.CANCELED 送出
	 */
	public static void purchase(Activity activity, PurchaseItem item) {
		BillingGoogle.purchase(activity, item);
	}

	/**
	 * 向商店重新確認解鎖 Key
	 */
	public static void recheckLicense(Context context) {
		// Asks the store again but only logs the answer; nothing is stored or returned.
		LogUtils.d(TAG, "Recheck License, Unlock: %1$s", BillingGoogle.isPurchased(PurchaseItem.ItemKey));
	}

	/**
	 * @return 此通路沒有市集時為 null
	 */
	public static Intent getMarketIntent(Context context, String packageName) {
		if (SysUtils.getChannel(context) == SysUtils.CHANNEL.Google) {
			return BillingGoogle.getGooglePlayIntent(context, packageName);
		}
		return null;
	}

	// Google Play 的購買不需連線, 對話框與畫面結果: Activity 的生命週期沒有要做的事

	public static void onCreate(Activity activity, Handler handler) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/**
	 * @return 不是內購的對話框時為 null
	 */
	public static Dialog onCreateDialog(Activity activity, int id) {
		// Always null, so the activity's onCreateDialog falls back to its super.
		return null;
	}

	public static void onPrepareDialog(Activity activity, int id, Dialog dialog) {
	}

	/**
	 * @return 是否為內購的結果
	 */
	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Always false, so every result passes on to the activity's super.
		return false;
	}
}
