package com.selrelin.moaicitysdk.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelin.moaicitysdk.R;

import java.util.List;

/**
 * The entries of a menu page: each one { icon drawable, title string, page } shown in a
 * menu_grid_item or menu_list_item.
 */
class MenuAdapter extends ArrayAdapter<int[]> {
	/** The page of an entry that opens a Facebook session instead of a page. */
	static final int PAGE_FACEBOOK_SESSION = 0;

	private final int mLayoutId;

	MenuAdapter(Context context, int layoutId, List<int[]> items) {
		super(context, layoutId, items);
		mLayoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
		}
		int[] item = getItem(position);
		((ImageView) v.findViewById(R.id.menu_icon)).setImageResource(item[0]);
		((TextView) v.findViewById(R.id.menu_title)).setText(item[1]);
		return v;
	}
}
