package com.cydalin.billing;

/**
 * Stand-in for the billing service's callback interface of the same name.
 */
public interface OnPurchaseFinishedListener
{
	public void onPurchaseFinished(IabResult result, Purchase purchase);
}
