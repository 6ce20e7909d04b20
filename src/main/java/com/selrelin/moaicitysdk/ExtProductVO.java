package com.selrelin.moaicitysdk;

/**
 * A product of a store: its price in game points and in MoaiCity points, the game points a sale
 * gives back, and how many of it a user may hold (count). Buyable and sellable counts are set
 * for the store page by MoaiCitySdkUtils.getProducts.
 */
public class ExtProductVO {
	private final String productCode;
	private final long point;
	private final long sellPoint;
	private final long moaiPoint;
	private final long count;
	private int buyableCount;
	private int sellableCount;

	public ExtProductVO(String productCode, long point, long sellPoint, long moaiPoint, long count) {
		this.productCode = productCode;
		this.point = point;
		this.sellPoint = sellPoint;
		this.moaiPoint = moaiPoint;
		this.count = count;
	}

	public String getProductCode() {
		return productCode;
	}

	public long getPoint() {
		return point;
	}

	public long getSellPoint() {
		return sellPoint;
	}

	public long getMoaiPoint() {
		return moaiPoint;
	}

	public long getCount() {
		return count;
	}

	public int getBuyableCount() {
		return buyableCount;
	}

	public void setBuyableCount(int buyableCount) {
		this.buyableCount = buyableCount;
	}

	public int getSellableCount() {
		return sellableCount;
	}

	public void setSellableCount(int sellableCount) {
		this.sellableCount = sellableCount;
	}
}
