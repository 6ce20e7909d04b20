/*
 * Builds the prepaid page. When the device supports in-app purchase it shows a grid with one
 * button per purchase item; otherwise it shows a notice in place of the grid. Each item button
 * logs a page view for that item's code and then starts the billing purchase. The AppDriver entry
 * is shown only where MoaiCitySdkUtils reports support, and opens the offer wall.
 */
package com.selrelin.moaicitysdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.PurchaseItem;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

/**
 * MoaiCity points bought in the store of the channel; the activity hears the purchase's end.
 * Where AppDriver is supported, its offer wall earns points too.
 */
public class PrepaidFragment extends BaseFragment implements View.OnClickListener {

	/** The purchase items the page sells. */
	public static PurchaseItem[] findPurchaseItems(Context context) {
		// The context is not consulted; the list is fixed to the single MoaiCoin item.
		return new PurchaseItem[] { PurchaseItem.MoaiCoin };
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.prepaid_fragment, container, false);

		boolean isSupportIAP = BillingUtils.isSupportInAppPurchase(getActivity());
		// The notice and the grid are switched on the same flag, so exactly one of them is
		// visible.
		v.findViewById(R.id.prepaid_not_support_layout).setVisibility(isSupportIAP ? View.GONE : View.VISIBLE);

		ViewGroup grid = (ViewGroup) v.findViewById(R.id.prepaid_grid);
		grid.setVisibility(isSupportIAP ? View.VISIBLE : View.GONE);
		for (final PurchaseItem item : findPurchaseItems(getActivity())) {
			Button bt = new Button(getActivity());
			bt.setText(item.getPointNameResId());
			bt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The tracked path embeds the item code; an item coded ABC is logged as
					// /MoaiCity_Prepaid_ABC.
					AnalyticsUtils.trackPageView(String.format("/MoaiCity_Prepaid_%1$s", item.getItemCode()));
					BillingUtils.purchase(getActivity(), item);
				}
			});
			grid.addView(bt);
		}

		View appDriver = v.findViewById(R.id.prepaid_app_driver);
		appDriver.setVisibility(MoaiCitySdkUtils.isSupportAppDriver(getActivity()) ? View.VISIBLE : View.GONE);
		// The listener is set even when the entry is hidden; onClick acts only for this view's id.
		appDriver.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.prepaid_app_driver) {
			MoaiCitySdkUtils.showAppDriverOfferWall(getActivity());
		}
	}
}
