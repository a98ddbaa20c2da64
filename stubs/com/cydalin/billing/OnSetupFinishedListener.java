package com.cydalin.billing;

/**
 * Stand-in for the billing service's callback interface of the same name.
 */
public interface OnSetupFinishedListener
{
	public void onSetupFinished(IabResult result);
}
