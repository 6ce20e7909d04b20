/*
 * Confirms a finished purchase. It looks up the PurchaseItem whose item code equals the itemcode
 * argument and puts that item's point name into the message. The menu button leads to page 1.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelin.common.utils.PurchaseItem;
import com.selrelin.moaicitysdk.R;

/**
 * The purchase of the prepaid page went through (itemcode): its points come with the next sync.
 */
public class PurchasedFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.purchased_fragment, container, false);

		// If the argument is missing or matches no item, pointName stays empty and the message
		// shows a blank name; the loop does not stop, so the last match would win.
		String itemCode = getArguments().getString("moaicity.intent.extra.itemcode");
		String pointName = "";
		for (PurchaseItem item : PurchaseItem.values()) {
			if (item.getItemCode().equals(itemCode)) {
				pointName = getString(item.getPointNameResId());
			}
		}
		((TextView) v.findViewById(R.id.purchased_msg)).setText(getString(R.string.moaicity_purchased_msg, pointName));

		v.findViewById(R.id.purchased_menu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				toFragment(1);
			}
		});
		return v;
	}
}
