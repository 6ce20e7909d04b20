/*
 * Fixed list of items for sale. Each has a numeric id used in broadcasts, a store item code and a
 * string resource for its name.
 */
package com.selrelin.common.utils;

import com.selrelin.common.R;

/**
 * 內購項目: 解鎖 Key 與儲值頁販售的點數
 */
public enum PurchaseItem {
	ItemKey(1, "key", R.string.purchase_item_key),
	MoaiCoin(2, "moaicoin", R.string.purchase_item_moaicoin);

	private final int mId;
	private final String mItemCode;
	private final int mPointNameResId;

	PurchaseItem(int id, String itemCode, int pointNameResId) {
		mId = id;
		mItemCode = itemCode;
		mPointNameResId = pointNameResId;
	}

	public int getId() {
		return mId;
	}

	/**
	 * 商店的商品代碼
	 */
	public String getItemCode() {
		return mItemCode;
	}

	public int getPointNameResId() {
		return mPointNameResId;
	}

	/**
	 * @return 沒有這個 id 時為 null
	 */
	public static PurchaseItem findPurchaseItem(int id) {
		// Linear scan over values(). The ids are unique, so the first match is the only one.
		for (PurchaseItem item : values()) {
			if (item.mId == id) {
				return item;
			}
		}
		return null;
	}
}
