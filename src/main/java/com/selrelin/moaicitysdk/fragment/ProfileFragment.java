/*
 * Builds the signed-in user's menu as int triples of icon drawable, label string and target page,
 * and hands them to MenuAdapter. A tap reads the page from the tapped triple. The Facebook marker
 * opens the activity's Facebook session; any other page goes to toFragment. The Facebook link row
 * is left out once the user holds a Facebook access token.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 11: the signed-in user's menu: avatar, switch profile, Facebook link, password, another
 * account.
 */
public class ProfileFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_fragment, container, false);

		// Each entry is {drawable id, string id, page}, and onItemClick reads index 2, so the page
		// must stay third.
		List<int[]> items = new ArrayList<int[]>();
		items.add(new int[] { R.drawable.moaicity_icon_change_avatar, R.string.moaicity_profile_menu_change_avatar, 20 });
		items.add(new int[] { R.drawable.moaicity_icon_switch_profile, R.string.moaicity_profile_menu_switch_profile, 23 });
		// isFacebookLogin is true as soon as a non-empty Facebook access token is kept.
		if (!MoaiCitySDK.getUser().isFacebookLogin()) {
			items.add(new int[] { R.drawable.moaicity_icon_link_facebook, R.string.moaicity_profile_menu_link_facebook,
					MenuAdapter.PAGE_FACEBOOK_SESSION });
		}
		items.add(new int[] { R.drawable.moaicity_icon_change_password,
				R.string.moaicity_profile_menu_change_password, 24 });
		items.add(new int[] { R.drawable.moaicity_icon_signup_another,
				R.string.moaicity_profile_menu_signup_another_account, 25 });

		ListView list = (ListView) v.findViewById(android.R.id.list);
		list.setAdapter(new MenuAdapter(getActivity(), R.layout.menu_list_item, items));
		list.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the adapter returning, for each position, the int[] row it was given.
		int page = ((int[]) parent.getItemAtPosition(position))[2];
		// The Facebook marker is routed to the activity rather than to toFragment.
		if (page == MenuAdapter.PAGE_FACEBOOK_SESSION) {
			getMoaiCityActivity().openFacebookSession();
		} else {
			toFragment(page);
		}
	}
}
