/*
 * Builds the menu grid from { icon, title, page } entries. Store, exchange and award entries
 * appear only when their helper checks allow them, so positions shift and the page is read from
 * the entry, not from the position. The join layout is shown only to a user who is not logged in,
 * and its button opens page 30. While this page is started, the header's home button is hidden; it
 * is shown again on stop.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1: the MoaiCity menu; a guest is asked to join.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.home_fragment, container, false);

		View join = v.findViewById(R.id.home_join_layout);
		// Visibility is decided only when the view is created.
		join.setVisibility(MoaiCitySDK.getUser().isLogin() ? View.GONE : View.VISIBLE);
		v.findViewById(R.id.home_join_button).setOnClickListener(this);

		// Store, achievements and exchange can be turned off by the activity's meta-data
		List<int[]> items = new ArrayList<int[]>();
		items.add(new int[] { R.drawable.moaicity_icon_profile, R.string.moaicity_menu_profile, 11 });
		items.add(new int[] { R.drawable.moaicity_icon_news, R.string.moaicity_menu_news, 12 });
		// Each optional entry is checked against the activity separately, so any mix of the three
		// entries can appear.
		if (MoaiCitySdkUtils.isStoreEnable(getActivity())) {
			items.add(new int[] { R.drawable.moaicity_icon_store, R.string.moaicity_menu_store, 13 });
		}
		if (MoaiCitySdkUtils.isExchangeEnable(getActivity())) {
			items.add(new int[] { R.drawable.moaicity_icon_exchange, R.string.moaicity_menu_exchange, 35 });
		}
		if (MoaiCitySdkUtils.isAwardEnable(getActivity())) {
			items.add(new int[] { R.drawable.moaicity_icon_award, R.string.moaicity_menu_award, 14 });
		}
		items.add(new int[] { R.drawable.moaicity_icon_more_games, R.string.moaicity_menu_more_games, 15 });
		items.add(new int[] { R.drawable.moaicity_icon_facebook, R.string.moaicity_menu_facebook, 16 });
		items.add(new int[] { R.drawable.moaicity_icon_promo_code, R.string.moaicity_menu_promocode, 17 });

		GridView grid = (GridView) v.findViewById(R.id.home_fragment_container);
		grid.setAdapter(new MenuAdapter(getActivity(), R.layout.menu_grid_item, items));
		grid.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with onStop, so the home button is hidden exactly while this page is started.
		getMoaiCityActivity().setHeaderHomeVisible(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		getMoaiCityActivity().setHeaderHomeVisible(true);
	}

	@Override
	public void onClick(View v) {
		// Join
		toFragment(30);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the page stored as the third value of the tapped entry.
		toFragment(((int[]) parent.getItemAtPosition(position))[2]);
	}
}
