package com.selrelin.moaicitysdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A store of the game and the products it sells.
 */
public class ExtStoreVO {
	private final String storeCode;
	private final List<ExtProductVO> extProductList = new ArrayList<ExtProductVO>();

	public ExtStoreVO(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public List<ExtProductVO> getExtProductList() {
		return extProductList;
	}
}
