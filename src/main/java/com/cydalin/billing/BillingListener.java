/*
 * Callbacks through which the billing handlers report a product SKU's purchase outcome or existing
 * ownership.
 */
package com.cydalin.billing;

public interface BillingListener
{
	public void onPurchaseFailed(String productSKU);
	public void onPurchaseSucceeded(String productSKU);
	public void onItemAlreadyOwned(String productSKU);
	public void onSubscriptionOwned(String productSKU);
}
