package com.cydalin.billing;

/**
 * Stand-in for the billing service's callback interface of the same name.
 */
public interface OnQueryInventoryFinishedListener
{
	public void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
