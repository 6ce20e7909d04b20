package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.SyncRequestVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point balance per user. Each change is logged for the server, which adds the logs up; its
 * answer gives the balance and the point events that occurred, and changes made meanwhile are
 * added on top.
 */
class PointPool extends BasePool {

	PointPool(String name) {
		super(name);
	}

	synchronized long getPoint() {
		return getUserRecord().optLong("Point", 0L);
	}

	synchronized boolean isOccur(String pointEventCode) {
		return getObject(getUserRecord(), "Occur").has(pointEventCode);
	}

	synchronized List<String> getOccurCodes() {
		List<String> codes = new ArrayList<String>();
		Iterator<String> keys = getObject(getUserRecord(), "Occur").keys();
		while (keys.hasNext()) {
			codes.add(keys.next());
		}
		return codes;
	}

	/**
	 * Adds to the balance (a negative point takes away) and logs it. A point event code marks that
	 * event as occurred; purchases log none.
	 */
	synchronized void add(Context context, String pointEventCode, long point, String memo) {
		JSONObject record = getUserRecord();
		put(record, "Point", record.optLong("Point", 0L) + point);

		JSONObject log = new JSONObject();
		put(log, "Point", point);
		put(log, "Memo", memo);
		if (pointEventCode != null) {
			put(log, "PointEventCode", pointEventCode);
			put(getObject(record, "Occur"), pointEventCode, true);
		}
		addLog(log);
		save(context);
	}

	@Override
	public void beforeSync(Context context, SyncRequestVO request) throws JSONException {
		putLogs(request);
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONObject record = getUserRecord();
		JSONArray newLogs = removeSentLogs(record);
		JSONObject server = response.optJSONObject(mName);
		if (server != null) {
			long point = server.optLong("Point", 0L);
			JSONObject occur = server.optJSONObject("Occur") == null ? new JSONObject() : server.optJSONObject("Occur");
			for (int i = 0; i < newLogs.length(); i++) {
				JSONObject log = newLogs.getJSONObject(i);
				point += log.optLong("Point", 0L);
				if (log.has("PointEventCode")) {
					occur.put(log.getString("PointEventCode"), true);
				}
			}
			put(record, "Point", point);
			put(record, "Occur", occur);
		}
		save(context);
	}
}
