package com.cydalin.billing;

/**
 * Stand-in for the billing service's callback interface of the same name.
 */
public interface OnConsumeFinishedListener
{
	public void onConsumeFinished(Purchase purchase, IabResult result);
}
