/*
 * A singleton pool whose data is the array of games sent under "Games" in a sync response.
 * afterSync replaces and saves that array. getGameList parses each entry into an ExtGameVO, and
 * both methods lock the single instance.
 */
package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.common.utils.LogUtils;
import com.selrelin.moaicitysdk.vo.ExtGameVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The MoaiCity games the server lists (more games, promotion).
 */
public class GameListPool extends BasePool {
	private static final GameListPool INSTANCE = new GameListPool();

	private GameListPool() {
		super("Games");
	}

	public static GameListPool getInstance() {
		return INSTANCE;
	}

	/** Never null. */
	public static List<ExtGameVO> getGameList() {
		// Uses the same lock as the synchronized afterSync, so the array cannot be replaced while
		// it is being read.
		synchronized (INSTANCE) {
			List<ExtGameVO> gameList = new ArrayList<ExtGameVO>();
			// Before the first sync or restore there is no array, and the result is an empty list.
			JSONArray games = INSTANCE.mData.optJSONArray(INSTANCE.mName);
			for (int i = 0; games != null && i < games.length(); i++) {
				ExtGameVO game = new ExtGameVO();
				try {
					game.fromJSON(games.getJSONObject(i));
					gameList.add(game);
				} catch (Exception e) {
					LogUtils.e(INSTANCE.TAG, "", e);
				}
			}
			return gameList;
		}
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONArray games = response.optJSONArray(mName);
		// A response without "Games" keeps the old list, and the file is written only when the
		// list changes.
		if (games != null) {
			put(mData, mName, games);
			save(context);
		}
	}
}
