/*
 * Shows an optional hint above a grid of four entries, each entry being { icon, title, page }. A
 * tap reads the page back from the tapped entry. The Facebook entry opens a session in the
 * activity. Any other entry switches to its page with a copy of this page's arguments, so the
 * auth_exit_page value reaches the next page too.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selrelin.moaicitysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 30: sign up, log in, Facebook or a forgotten password. The auth_hint argument tells why;
 * auth_exit_page goes on to the page that follows the log-in.
 */
public class AuthFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.auth_fragment, container, false);

		String hint = getArguments().getString("moaicity.intent.extra.auth_hint");
		// A null or empty hint hides the whole hint layout, not just the text.
		if (TextUtils.isEmpty(hint)) {
			v.findViewById(R.id.auth_hint_layout).setVisibility(View.GONE);
		} else {
			((TextView) v.findViewById(R.id.auth_tip)).setText(hint);
		}

		// The third value of each entry is the page that onItemClick switches to;
		// PAGE_FACEBOOK_SESSION marks the entry that opens no page.
		List<int[]> items = new ArrayList<int[]>();
		items.add(new int[] { R.drawable.moaicity_icon_signup, R.string.moaicity_auth_sign_up, 31 });
		items.add(new int[] { R.drawable.moaicity_icon_login, R.string.moaicity_auth_login, 32 });
		items.add(new int[] { R.drawable.moaicity_icon_facebook, R.string.moaicity_auth_join_with_facebook,
				MenuAdapter.PAGE_FACEBOOK_SESSION });
		items.add(new int[] { R.drawable.moaicity_icon_lock, R.string.moaicity_auth_forgot, 34 });

		GridView grid = (GridView) v.findViewById(R.id.auth_grid);
		grid.setAdapter(new MenuAdapter(getActivity(), R.layout.menu_grid_item, items));
		grid.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The page is taken from the entry rather than from the position, so reordering the list
		// needs no change here.
		int page = ((int[]) parent.getItemAtPosition(position))[2];
		if (page == MenuAdapter.PAGE_FACEBOOK_SESSION) {
			getMoaiCityActivity().openFacebookSession();
		} else {
			// The next page takes the exit page along
			toFragment(page, new Bundle(getArguments()));
		}
	}
}
