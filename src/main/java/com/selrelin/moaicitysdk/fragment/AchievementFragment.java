/*
 * Lists achievement codes in a ListView. The codes come from the achievement_filter argument when
 * it is given, otherwise from every code the helper reports. The adapter inflates achievement_item
 * rows and fills each one through bind. bind looks up the host app's string and drawable by code
 * name at run time, clamps the user's reach count into 0..goal, and shows it as a progress bar and
 * as "count/goal" text.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

/**
 * The game's achievements (or those of achievement_filter), each with the user's count towards
 * its goal. Names and icons are the host's resources achievement_name_[code] and
 * achievement_icon_[code].
 */
public class AchievementFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_fragment, container, false);

		// A null filter falls back to all codes; an empty filter array gives an empty list.
		String[] codes = getArguments().getStringArray("moaicity.intent.extra.achievement_filter");
		if (codes == null) {
			codes = MoaiCitySdkUtils.getHelper().getAchievementCodes();
		}

		ListView list = (ListView) v.findViewById(android.R.id.list);
		// Resource id 0 is passed because getView inflates its own rows.
		list.setAdapter(new ArrayAdapter<String>(getActivity(), 0, codes) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item = convertView;
				// Rows are reused when the list recycles them; bind sets every field again, so no
				// value from another code stays behind.
				if (item == null) {
					item = LayoutInflater.from(getContext()).inflate(R.layout.achievement_item, parent, false);
				}
				bind(item, getItem(position));
				return item;
			}
		});
		return v;
	}

	private void bind(View item, String code) {
		String pkg = getActivity().getPackageName();
		// getIdentifier returns 0 when the host has no such resource, and then the SDK's default
		// name is shown.
		int nameId = getResources().getIdentifier("achievement_name_" + code, "string", pkg);
		TextView name = (TextView) item.findViewById(R.id.achievement_item_name);
		name.setText(nameId > 0 ? nameId : R.string.moaicity_achievement_name_default);

		int iconId = getResources().getIdentifier("achievement_icon_" + code, "drawable", pkg);
		((ImageView) item.findViewById(R.id.achievement_item_icon)).setImageResource(iconId);

		long goal = MoaiCitySdkUtils.getHelper().getAchievementGoal(code);
		// The count is clamped so the bar never runs past its max. With goal 10, a reach count of
		// 13 shows 10/10 and a count of -2 shows 0/10.
		long count = Math.min(Math.max(0, MoaiCitySDK.getAchievementReachCount(code)), goal);
		ProgressBar progress = (ProgressBar) item.findViewById(R.id.achievement_item_progress);
		progress.setMax((int) goal);
		progress.setProgress((int) count);
		TextView progressText = (TextView) item.findViewById(R.id.achievement_item_progress_text);
		progressText.setText(count + "/" + goal);
	}
}
