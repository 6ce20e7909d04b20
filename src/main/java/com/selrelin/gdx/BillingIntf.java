package com.selrelin.gdx;

/**
 * In-app purchase of the unlock key.
 */
public interface BillingIntf {

	/** Whether the unlock key has been bought. */
	public boolean isUnlock();

	/** Starts the purchase of the unlock key. */
	public void purchaseKey();

}
