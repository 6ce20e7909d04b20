/*
 * Stand-in for the Google Play store's in-app billing service (the store app on the device), which can't be had here.
 * It answers unpaid: no item is owned and every purchase request ends cancelled. Only test code may set it to paid
 * (MarketBillingService.paid = true): then every item is owned and a purchase request gets an order id.
 */
package com.android.vending.billing;

public class MarketBillingService {

	/** Unpaid unless a test sets it. */
	public static boolean paid = false;

	private static int sOrderCount = 0;

	public static boolean isPurchased(String productId) {
		return paid;
	}

	/**
	 * @return the order id of the completed purchase, or null when the purchase was cancelled
	 */
	public static synchronized String requestPurchase(String productId) {
		if (!paid) {
			return null;
		}
		sOrderCount++;
		return productId + "-" + sOrderCount;
	}
}
