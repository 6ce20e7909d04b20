/*
 * Shows the user's messages as a list, one row each with title, content and date. The JSON array
 * from UserMsgPool is copied into a list once, when the view is created, so messages that arrive
 * later appear only after the view is rebuilt.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.UserMsgPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's messages of the last sync, newest first.
 */
public class NewsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_fragment, container, false);

		JSONArray msgs = UserMsgPool.getMsgList();
		List<JSONObject> msgList = new ArrayList<JSONObject>();
		for (int i = 0; i < msgs.length(); i++) {
			msgList.add(msgs.optJSONObject(i));
		}

		ListView list = (ListView) v.findViewById(android.R.id.list);
		// Resource id 0 is passed because getView inflates news_item itself and never uses the
		// adapter's own inflation.
		list.setAdapter(new ArrayAdapter<JSONObject>(getActivity(), 0, msgList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item = convertView;
				// A recycled row is reused as it is, and all three texts are overwritten below, so
				// nothing from its earlier message is left on it.
				if (item == null) {
					item = LayoutInflater.from(getContext()).inflate(R.layout.news_item, parent, false);
				}
				JSONObject msg = getItem(position);
				((TextView) item.findViewById(R.id.news_item_title)).setText(msg.optString("Title"));
				((TextView) item.findViewById(R.id.news_item_content)).setText(msg.optString("Content"));
				((TextView) item.findViewById(R.id.news_item_date)).setText(DateFormat.getDateFormat(getContext())
						.format(msg.optLong("Date")));
				return item;
			}
		});
		return v;
	}
}
