/*
 * Lists products grouped by store, or a single product, taken from the product lists in
 * MoaiCitySdkUtils. refreshStores rebuilds the whole list from the fragment arguments; addProducts
 * adds one row per product, with the owned count against the limit and two buy buttons. A buy goes
 * to the SDK with game points or MoaiCity points. Success syncs, refreshes the profile bar and the
 * list, and shows a dialog; failure explains which points are short.
 */
package com.selrelin.moaicitysdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.moaicitysdk.ExtProductVO;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's stores (store_codes) or one product (product_code): each product with what the user
 * holds of it, bought with game points or MoaiCity points. Names and icons are the host's
 * resources product_name_[code] and product_icon_[code], store names store_name_[code].
 */
public class StoreFragment extends BaseFragment {
	private static final String TAG = StoreFragment.class.getSimpleName();

	/**
	 * Container that refreshStores empties and refills on every call.
	 */
	private ViewGroup mStoreList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.store_fragment, container, false);
		mStoreList = (ViewGroup) v.findViewById(R.id.store_list);
		refreshStores();
		return v;
	}

	private void refreshStores() {
		// Emptying first lets the list be rebuilt after a buy without duplicating rows.
		mStoreList.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());

		String productCode = getArguments().getString("moaicity.intent.extra.product_code");
		String[] storeCodes = getArguments().getStringArray("moaicity.intent.extra.store_codes");
		// With store_codes given, those stores are shown; with only product_code, no store is
		// listed and the product is added below; with neither, every store of the game is shown.
		// When both are given, the stores come first and the product is appended after them.
		if (storeCodes == null) {
			// 沒指定時: 單一商品, 或遊戲的全部商店
			storeCodes = productCode != null ? new String[0] : MoaiCitySdkUtils.getHelper().getStoreCodes();
		}

		for (String storeCode : storeCodes) {
			List<ExtProductVO> products = MoaiCitySdkUtils.getProducts(storeCode);
			// An unknown store code is skipped with a debug log; a store with an empty list still
			// gets its header with no rows.
			if (products == null) {
				LogUtils.d(TAG, "Store not found: %1$s", storeCode);
				continue;
			}
			View storeView = inflater.inflate(R.layout.store_item2, mStoreList, false);
			TextView name = (TextView) storeView.findViewById(R.id.store_item_name);
			name.setText(findString(getActivity(), "store_name_" + storeCode, R.string.moaicity_store_name_default));
			addProducts(inflater, (ViewGroup) storeView.findViewById(R.id.store_item_product_list), products);
			mStoreList.addView(storeView);
		}

		// 只看單一商品
		if (productCode != null && MoaiCitySdkUtils.getHelper().getProduct(productCode) != null) {
			List<ExtProductVO> products = new ArrayList<ExtProductVO>();
			products.add(MoaiCitySdkUtils.getHelper().getProduct(productCode));
			addProducts(inflater, mStoreList, products);
		}

		// Shown when no store and no product added a row.
		if (mStoreList.getChildCount() == 0) {
			TextView empty = new TextView(getActivity());
			empty.setText(R.string.moaicity_store_product_empty);
			mStoreList.addView(empty);
		}
	}

	private void addProducts(LayoutInflater inflater, ViewGroup list, List<ExtProductVO> products) {
		for (final ExtProductVO pVo : products) {
			final String code = pVo.getProductCode();
			// The owned count comes from the SDK and is compared with the product's limit below.
			int owned = MoaiCitySDK.getUserItemCount(code);

			View v = inflater.inflate(R.layout.product_item2, list, false);
			setProductIcon((ImageView) v.findViewById(R.id.store_product_icon), code);
			((TextView) v.findViewById(R.id.store_product_title)).setText(getProductName(getActivity(), code));
			((TextView) v.findViewById(R.id.store_product_count)).setText(owned + "/" + pVo.getCount());

			Button buyGamePoint = (Button) v.findViewById(R.id.store_buy_gamepoint);
			Button buyMoaiPoint = (Button) v.findViewById(R.id.store_buy_moaipoint);
			// With owned 1 and limit 1 the row shows the bought label, disabled, and no MoaiCity
			// button; a limit of 0 always lands here.
			if (owned >= pVo.getCount()) {
				// 已買滿
				buyGamePoint.setText(R.string.moaicity_product_bought);
				buyGamePoint.setEnabled(false);
				buyMoaiPoint.setVisibility(View.GONE);
			} else {
				// Each button shows its price in its own currency.
				buyGamePoint.setText(String.valueOf(pVo.getPoint()));
				buyMoaiPoint.setText(String.valueOf(pVo.getMoaiPoint()));
				buyGamePoint.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						buy(pVo, false);
					}
				});
				buyMoaiPoint.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						buy(pVo, true);
					}
				});
			}
			list.addView(v);
		}
	}

	private void buy(ExtProductVO pVo, boolean isMoaiPoint) {
		String code = pVo.getProductCode();
		boolean isSuccess;
		if (isMoaiPoint) {
			isSuccess = MoaiCitySDK.buyWithMoaiPoint(getActivity(), code);
		} else {
			isSuccess = MoaiCitySDK.buy(getActivity(), code);
		}
		LogUtils.d(TAG, "Buy %1$s with %2$s: %3$s", code, isMoaiPoint ? "MoaiPoint" : "GamePoint", isSuccess);

		if (isSuccess) {
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Store_Buy", code, 1);
			// The sync runs before the list is rebuilt, and the rebuild reads the owned counts
			// again, so the row can flip to bought.
			MoaiCitySdkUtils.startSync(getActivity());
			getMoaiCityActivity().refreshProfileBar();
			refreshStores();
			showBought(code);
		} else {
			showPointNotEnough(pVo, isMoaiPoint);
		}
	}

	private void showBought(String code) {
		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_NoFrame);
		dialog.setContentView(R.layout.bought_fragment);
		setProductIcon((ImageView) dialog.findViewById(R.id.bought_item_icon), code);
		TextView name = (TextView) dialog.findViewById(R.id.bought_item_name);
		name.setText(getString(R.string.moaicity_product_got, getProductName(getActivity(), code)));
		dialog.findViewById(R.id.bought_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Game points short: MoaiCity points are offered when they suffice. MoaiCity points short: the
	 * prepaid page is offered when the store sells them.
	 */
	private void showPointNotEnough(ExtProductVO pVo, boolean isMoaiPoint) {
		boolean isSupportIAP = BillingUtils.isSupportInAppPurchase(getActivity());
		// Checked for both kinds of buy, but it only matters when a game-point buy fails.
		boolean isMoaiPointEnough = MoaiCitySDK.getMoaiCityUserPoint().getPoint() >= pVo.getMoaiPoint();
		int msgResId;
		// A game-point buy of a 50 MoaiCity-point product by a user with 80 MoaiCity points picks
		// the first message. With 30 it picks the second. A failed MoaiCity-point buy picks the
		// third or fourth, depending on in-app purchase support.
		if (!isMoaiPoint && isMoaiPointEnough) {
			msgResId = R.string.moaicity_no_gamepoint_msg;
		} else if (!isMoaiPoint) {
			msgResId = R.string.moaicity_no_gamepoint_no_moaipoint_msg;
		} else if (isSupportIAP) {
			msgResId = R.string.moaicity_no_moaipoint_msg;
		} else {
			msgResId = R.string.moaicity_no_moaipoint_no_iap_msg;
		}

		final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_NoFrame);
		dialog.setContentView(R.layout.point_not_enough_fragment);
		setProductIcon((ImageView) dialog.findViewById(R.id.point_not_enough_item_icon), pVo.getProductCode());
		((TextView) dialog.findViewById(R.id.point_not_enough_msg)).setText(msgResId);
		dialog.findViewById(R.id.point_not_enough_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		View prepaid = dialog.findViewById(R.id.point_not_enough_prepaid);
		// The prepaid button appears only when the store can sell points and the message is not
		// the one saying MoaiCity points suffice.
		prepaid.setVisibility(isSupportIAP && msgResId != R.string.moaicity_no_gamepoint_msg ? View.VISIBLE : View.GONE);
		prepaid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the switch to page 60.
				toFragment(60);
			}
		});
		dialog.show();
	}

	private void setProductIcon(ImageView iv, String code) {
		// The lookup is in the host's package; 0 means no such drawable, and the default icon is
		// used.
		int id = getResources().getIdentifier("product_icon_" + code, "drawable", getActivity().getPackageName());
		iv.setImageResource(id > 0 ? id : R.drawable.product_icon_default);
	}

	/**
	 * Package-visible, so PromoCodeExchangeFragment names granted products the same way.
	 */
	static String getProductName(Context context, String code) {
		return findString(context, "product_name_" + code, R.string.moaicity_product_name_default);
	}

	/** The host's string of that name, else the default. */
	static String findString(Context context, String name, int defaultResId) {
		// getIdentifier returns 0 when the host lacks the name; store_name_X then falls back to
		// the default name.
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return context.getString(id > 0 ? id : defaultResId);
	}
}
