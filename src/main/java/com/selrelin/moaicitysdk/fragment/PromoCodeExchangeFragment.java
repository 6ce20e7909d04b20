/*
 * Lets the user type a promo code, or scan one when a QR scanner app is installed, and exchanges
 * it through PromoCodeTask. The task shows page 97 before the call. Its response handler keeps the
 * returned product code or point amount and runs a data sync. On success the task swaps the input
 * form for a panel showing what was granted; on failure it shows a warning. The next button brings
 * the empty form back for another code. The view fields are set in onCreateView and used later by
 * the click handlers and the task.
 */
package com.selrelin.moaicitysdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelin.common.exception.ApiException;
import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.moaicitysdk.ApiAsyncTask;
import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySdkConsts;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A promo code, typed or scanned as a QR code, exchanged at the server for a product or MoaiCity
 * points; a sync then brings what it gave.
 */
public class PromoCodeExchangeFragment extends BaseFragment implements View.OnClickListener {
	/** The QR code scanner (ZXing's Barcode Scanner) and its result. */
	private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	/**
	 * Intent extra under which the scanner returns the decoded text.
	 */
	private static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

	/**
	 * Views kept from onCreateView for the click handlers and PromoCodeTask; mExchangeLayout is
	 * the input form and mItemLayout the result panel.
	 */
	private EditText mCode;
	private TextView mWarn;
	private View mExchangeLayout;
	private View mItemLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.promo_code_exchange_fragment, container, false);

		mCode = (EditText) v.findViewById(R.id.promo_code_exchange_code);
		mWarn = (TextView) v.findViewById(R.id.promo_code_exchange_warn);
		mExchangeLayout = v.findViewById(R.id.promo_code_exchange_layout);
		mItemLayout = v.findViewById(R.id.promo_code_exchange_item_layout);
		v.findViewById(R.id.promo_code_exchange_btn).setOnClickListener(this);
		v.findViewById(R.id.promo_code_exchange_next).setOnClickListener(this);

		// 有掃描程式時才能掃 QR Code
		View scan = v.findViewById(R.id.promo_code_exchange_scan_layout);
		// When no installed app handles the SCAN action, the scan area is hidden, so
		// startActivityForResult is never reached without a handler to receive it.
		boolean isScanner = getActivity().getPackageManager().resolveActivity(new Intent(ACTION_SCAN), 0) != null;
		scan.setVisibility(isScanner ? View.VISIBLE : View.GONE);
		scan.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.promo_code_exchange_btn) {
			// The code is trimmed but not checked here; an empty code is still sent, and the error
			// code that comes back is mapped by getErrorResId.
			new PromoCodeTask(mCode.getText().toString().trim()).execute();
		} else if (viewId == R.id.promo_code_exchange_next) {
			// Clears the old code and swaps the result panel back to the input form.
			mCode.setText("");
			mItemLayout.setVisibility(View.GONE);
			mExchangeLayout.setVisibility(View.VISIBLE);
		} else if (viewId == R.id.promo_code_exchange_scan_layout) {
			// The SCAN_MODE extra asks the scanner for QR codes only; the result comes back to
			// onActivityResult under RC_SCAN.
			startActivityForResult(new Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE"),
					MoaiCityActivity.RC_SCAN);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled scan or one with no data leaves the field as it was and starts nothing.
		if (requestCode == MoaiCityActivity.RC_SCAN && resultCode == Activity.RESULT_OK && data != null) {
			// The scanned text fills the field and the exchange starts at once, without a press of
			// the exchange button.
			mCode.setText(data.getStringExtra(EXTRA_SCAN_RESULT));
			new PromoCodeTask(mCode.getText().toString().trim()).execute();
		}
	}

	/**
	 * Four promo-code error codes map to messages. Any other code returns 0, which onFailure takes
	 * as a cue to show the generic error text with the code and its text.
	 */
	private static int getErrorResId(int errorCode) {
		switch (errorCode) {
			case MoaiCitySdkConsts.EC_PROMOCODE_EMPTY:
				return R.string.moaicity_ec_promocode_empty;
			case MoaiCitySdkConsts.EC_PROMOCODE_NOT_FOUND:
				return R.string.moaicity_ec_promocode_not_found;
			case MoaiCitySdkConsts.EC_PROMOCODE_EXCEED_COUNT:
				return R.string.moaicity_ec_promocode_exceed_count;
			case MoaiCitySdkConsts.EC_PROMOCODE_EXCHANGE_ALREADY_SELF:
				return R.string.moaicity_ec_promocode_exchange_already_self;
			default:
				return 0;
		}
	}

	/**
	 * Exchanges one code. The result fields are filled by onResponse and read by onSuccess.
	 */
	private class PromoCodeTask extends ApiAsyncTask {
		private final Context mContext;
		private final String mPromoCode;
		private String mProductCode;
		private long mMoaiPoint;

		PromoCodeTask(String promoCode) {
			super(getActivity().getApplicationContext());
			// Both the base class and the URL lookup get the application context, which does not
			// depend on the fragment staying attached.
			mContext = getActivity().getApplicationContext();
			mPromoCode = promoCode;
		}

		@Override
		protected void onPreExecute() {
			mWarn.setVisibility(View.GONE);
			// Hides any warning from an earlier attempt and switches to page 97 while the call
			// runs.
			toFragment(97);
		}

		@Override
		protected List<Pair<String, String>> getParameters() {
			List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(1);
			params.add(Pair.create("promocode", mPromoCode));
			return params;
		}

		@Override
		protected String getApiURL() {
			// The secure API base is joined directly with "promocode"; no separator is added here.
			return MoaiCitySdkUtils.getSecureApiURL(mContext) + "promocode";
		}

		@Override
		protected void onResponse(String responseString) throws Exception {
			JSONObject json = new JSONObject(responseString);
			// A missing ProductCode gives null, which onSuccess treats as a points grant; a
			// missing MoaiPoint gives 0.
			mProductCode = json.optString("ProductCode", null);
			mMoaiPoint = json.optLong("MoaiPoint");
			// 取回兌換到的商品與點數
			MoaiCitySdkUtils.syncData(mContext);
		}

		@Override
		protected void onSuccess() {
			// The success event is tracked even when the fragment has left its activity; only the
			// UI steps after the check are skipped.
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_PromoCode", "MoaiCity_PromoCode_Success", 1);
			// Without an attached activity, getResources and getString below would fail, so the UI
			// is left alone.
			if (getActivity() == null) {
				return;
			}
			toFragment(96);
			getMoaiCityActivity().refreshProfileBar();

			ImageView img = (ImageView) mItemLayout.findViewById(R.id.promo_code_exchange_item_img);
			TextView desp = (TextView) mItemLayout.findViewById(R.id.promo_code_exchange_item_desp);
			if (mProductCode != null) {
				// getIdentifier returns 0 when the host has no such drawable, and the default icon
				// is used; product code sword looks up product_icon_sword.
				int id = getResources().getIdentifier("product_icon_" + mProductCode, "drawable",
						getActivity().getPackageName());
				img.setImageResource(id > 0 ? id : R.drawable.product_icon_default);
				desp.setText(getString(R.string.moaicity_promo_code_exchange_product_item,
						StoreFragment.getProductName(getActivity(), mProductCode)));
			} else {
				img.setImageResource(R.drawable.moai_money);
				// A points grant shows the amount from the response, for example 100 MoaiCity
				// points.
				desp.setText(getString(R.string.moaicity_promo_code_exchange_product_moaipoint, mMoaiPoint));
			}
			mExchangeLayout.setVisibility(View.GONE);
			mItemLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onFailure(ApiException e) {
			// The error code is appended to the event label, so code 3 is logged as
			// MoaiCity_PromoCode_Failure_3.
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_PromoCode", "MoaiCity_PromoCode_Failure_"
					+ e.getErrorCode(), 0);
			if (getActivity() == null) {
				return;
			}
			toFragment(96);
			int resId = getErrorResId(e.getErrorCode());
			// 0 means the code is not one of the four promo-code errors, so the generic message
			// shows the raw code and text.
			if (resId == 0) {
				mWarn.setText(getString(R.string.moaicity_network_error, e.getErrorCode(), e.getErrorText()));
			} else {
				mWarn.setText(resId);
			}
			// The warning stays until the next attempt's onPreExecute hides it.
			mWarn.setVisibility(View.VISIBLE);
		}
	}
}
