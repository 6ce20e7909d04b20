package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import org.json.JSONObject;

/**
 * The rate at which MoaiCity points become game points, as the server sets it ("Exchange":
 * {"GamePoint": points for one MoaiCity point}).
 */
public class ExchangePool extends BasePool {
	private static final ExchangePool INSTANCE = new ExchangePool();

	private ExchangePool() {
		super("Exchange");
	}

	public static ExchangePool getInstance() {
		return INSTANCE;
	}

	/** @return the game points one MoaiCity point buys, 0 before the first sync */
	public synchronized long getGamePointRate() {
		return getObject(mData, mName).optLong("GamePoint", 0L);
	}

	/**
	 * Turns MoaiCity points into game points; both changes reach the server with the next sync.
	 * 
	 * @return false without a rate or with too few MoaiCity points
	 */
	public synchronized boolean exchange(Context context, long moaiPoint) {
		long rate = getGamePointRate();
		if (rate <= 0 || moaiPoint <= 0 || UserMoaiPointPool.getInstance().getPoint() < moaiPoint) {
			return false;
		}
		String memo = "Exchange " + moaiPoint;
		UserMoaiPointPool.getInstance().add(context, null, -moaiPoint, memo);
		UserPointPool.getInstance().add(context, null, moaiPoint * rate, memo);
		return true;
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONObject exchange = response.optJSONObject(mName);
		if (exchange != null) {
			put(mData, mName, exchange);
			save(context);
		}
	}
}
