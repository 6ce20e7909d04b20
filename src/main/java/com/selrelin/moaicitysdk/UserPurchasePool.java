package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.SyncRequestVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-app purchase orders (prepaid MoaiCity points) waiting to be reported to the server, which
 * credits the purchased ones.
 */
public class UserPurchasePool extends BasePool {
	private static final UserPurchasePool INSTANCE = new UserPurchasePool();

	private UserPurchasePool() {
		super("UserPurchase");
	}

	public static UserPurchasePool getInstance() {
		return INSTANCE;
	}

	/**
	 * @param isPurchased true for a finished purchase, false for a cancelled one
	 */
	synchronized void addOrder(Context context, String orderId, int itemId, boolean isPurchased) {
		JSONObject log = new JSONObject();
		put(log, "OrderId", orderId);
		put(log, "ItemId", itemId);
		put(log, "State", isPurchased ? "purchased" : "canceled");
		addLog(log);
		save(context);
	}

	@Override
	public void beforeSync(Context context, SyncRequestVO request) throws JSONException {
		putLogs(request);
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		removeSentLogs(getUserRecord());
		save(context);
	}
}
