/*
 * Wraps the Play store for this app: builds the store page intent and passes purchase and
 * ownership checks to MarketBillingService by item code. A purchase does not return its result. It
 * broadcasts the result inside the app's own package, and the activity's receiver picks it up
 * there.
 */
package com.selrelin.billing.google;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.vending.billing.MarketBillingService;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.PurchaseItem;

/**
 * Google Play: 市集頁面與內購 (Play 商店的內購服務)
 */
public class BillingGoogle {

	private static final String TAG = BillingGoogle.class.getSimpleName();

	public static Intent getGooglePlayIntent(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static boolean isPurchased(PurchaseItem item) {
		return MarketBillingService.isPurchased(item.getItemCode());
	}

	/**
	 * 購買, 結果以廣播 billing.intent.action.ITEM_PURCHASED 或 billing.intent.action.CANCELED 送出
	 */
	public static void purchase(Context context, PurchaseItem item) {
		String orderId = MarketBillingService.requestPurchase(item.getItemCode());
		LogUtils.d(TAG, "Purchase %1$s, OrderId: %2$s", item.getItemCode(), orderId);

		// A null order id is reported as a cancel. The extras carry the enum id rather than the
		// item code, so the receiver maps it back with PurchaseItem.findPurchaseItem.
		Intent intent = new Intent(orderId == null ? "billing.intent.action.CANCELED"
				: "billing.intent.action.ITEM_PURCHASED");
		intent.setPackage(context.getPackageName());
		intent.putExtra("billing.intent.extra.ITEM_ID", item.getId());
		intent.putExtra("billing.intent.extra.ORDER_ID", orderId);
		context.sendBroadcast(intent);
	}
}
