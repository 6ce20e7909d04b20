/*
 * Base activity that ties analytics and billing into the activity lifecycle and turns billing
 * broadcasts into callbacks that subclasses can override. Each lifecycle method calls BillingUtils
 * after the framework step. The dialog and activity-result hooks ask BillingUtils first and fall
 * back to the framework when it declines. A private receiver stays registered from create to
 * destroy and sends each purchase result to onPurchased or onCanceled.
 */
package com.selrelin.common.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.PurchaseItem;

/**
 * 有統計與內購的 FragmentActivity: 統計的開始, 內購的生命週期與購買結果的廣播.
 * 子類別在 onStop 自行呼叫 AnalyticsUtils.onStop.
 */
public abstract class SelrelinAnalyticsFragmentActivity extends FragmentActivity {

	static final String TAG = SelrelinAnalyticsFragmentActivity.class.getSimpleName();

	private final Handler mHandler = new Handler();
	private final IntentFilter mFilter = new IntentFilter();
	private final BillingBroadcastReceiver mReceiver = new BillingBroadcastReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.mFilter.addAction("billing.intent.action.ITEM_PURCHASED");
		this.mFilter.addAction("billing.intent.action.CANCELED");
		// Registration comes first and lasts until onDestroy, so results reach this activity even
		// while it is stopped.
		this.registerReceiver(this.mReceiver, this.mFilter);

		super.onCreate(savedInstanceState);

		AnalyticsUtils.init(this);
		BillingUtils.onCreate(this, mHandler);
	}

	@Override
	protected void onStart() {
		super.onStart();
		BillingUtils.onStart(this);
		AnalyticsUtils.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BillingUtils.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BillingUtils.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BillingUtils.onStop(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering throws if the receiver is not registered. The error is only logged, so
		// super.onDestroy still runs.
		try {
			this.unregisterReceiver(this.mReceiver);
		} catch (Exception e) {
			LogUtils.e(TAG, "", e);
		}
		super.onDestroy();
		BillingUtils.onDestroy(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// BillingUtils returns null for ids it does not own, which hands the id on to the
		// framework.
		Dialog dialog = BillingUtils.onCreateDialog(this, id);
		if (dialog == null) {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		BillingUtils.onPrepareDialog(this, id, dialog);
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = BillingUtils.onActivityResult(this, requestCode, resultCode, data);
		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void trackPageView(String pageUrl) {
		AnalyticsUtils.trackPageView(pageUrl);
	}

	/**
	 * Empty hooks for subclasses. The receiver is registered without a handler, so they are called
	 * on the main thread with the item and the order id from the broadcast.
	 */
	protected void onPurchased(PurchaseItem item, String orderId) {
	}

	protected void onCanceled(PurchaseItem item, String orderId) {
	}

	/**
	 * 購買結果: 已知的項目交給 onPurchased / onCanceled
	 */
	private class BillingBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A missing item id reads as -1, which findPurchaseItem maps to null, so such
			// broadcasts are logged and then dropped.
			int itemId = intent.getIntExtra("billing.intent.extra.ITEM_ID", -1);
			String orderId = intent.getStringExtra("billing.intent.extra.ORDER_ID");
			PurchaseItem item = PurchaseItem.findPurchaseItem(itemId);

			LogUtils.d(TAG, "BillingBroadcastReceiver receive Action: %1$s, itemId: %2$s, OrderId: %3$s", action,
					itemId, orderId);

			if (item == null) {
				return;
			}
			if ("billing.intent.action.ITEM_PURCHASED".equals(action)) {
				SelrelinAnalyticsFragmentActivity.this.onPurchased(item, orderId);
			} else if ("billing.intent.action.CANCELED".equals(action)) {
				SelrelinAnalyticsFragmentActivity.this.onCanceled(item, orderId);
			}
		}
	}
}
