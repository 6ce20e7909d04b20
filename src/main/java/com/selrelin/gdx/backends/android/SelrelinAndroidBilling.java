package com.selrelin.gdx.backends.android;

import com.selrelin.common.utils.BillingUtils;
import com.selrelin.gdx.BillingIntf;

/**
 * Billing of the unlock key through BillingUtils. The purchase runs on the UI thread.
 */
public class SelrelinAndroidBilling implements BillingIntf {

	private final SelrelinAndroidApplication mActivity;

	public SelrelinAndroidBilling(SelrelinAndroidApplication activity) {
		mActivity = activity;
	}

	@Override
	public boolean isUnlock() {
		return BillingUtils.isUnlock(mActivity.getApplicationContext());
	}

	@Override
	public void purchaseKey() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.purchaseKey();
			}
		});
	}

}
