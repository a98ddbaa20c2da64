/*
 * Processes the inventory queried after setup, so that purchases the user already owns are
 * restored. Each purchase with a configured SKU and a matching payload goes to the listener.
 * Non-consumable in-app items are reported as already owned. Other in-app items are reported as
 * succeeded and then consumed asynchronously through the manager's shared consume handler. Every
 * other item type is reported as an owned subscription. A failed query is only logged.
 */
package com.cydalin.billing;

import java.util.List;

class InventoryFinishedHandler implements OnQueryInventoryFinishedListener
{
    final BillingManager helper;

    InventoryFinishedHandler(BillingManager helper)
    {
        this.helper = helper;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory)
    {
    	try
    	{
	        helper.logger.log("Query inventory finished.");
	
	        // Is it a failure?
	        if (result.isFailure())
	        {
	            helper.logError("Failed to query inventory: " + result);
	            return;
	        }
	
	        helper.logger.log("Query inventory was successful.");
	
	        /**
	         * Restore existing purchases and initiate non-consumables
	         */
			ProductConfig info;
			Purchase purchase;
			    
			List<Purchase> purchases = inventory.getPurchases();
			
			if(purchases != null)
			{
				int purchaseSize = purchases.size(); 
				
				for (int i = 0; i < purchaseSize; i++)
				{
					purchase = purchases.get(i);
					
					if(purchase != null)
					{
						// An unknown SKU yields null and is skipped. A purchase is also skipped if
						// its payload differs or if no listener is set.
						info = helper.findProductFor(purchase);
						
						// Is it a known product with a valid payload?
						if (info != null && helper.isPayloadValid(purchase, info.payload) && helper.listener != null)
						{
							if(purchase.getItemType().equals("inapp"))
							{
								// Is it a non-consumable?
								if(info.type == 1)
								{
									helper.listener.onItemAlreadyOwned(info.sku);
								}
								else
								{
									// A leftover consumable is granted like a fresh purchase, so
									// the pending flag is cleared first.
									helper.purchasePending = false;
									
									if(helper.listener != null)
									{
										helper.listener.onPurchaseSucceeded(purchase.getSku());
									}
									
									// Immediately consume it.
									helper.iabHelper.consumeAsync(purchase, helper.consumeListener);
								}
							}
							else // is a subscription
							{
								helper.listener.onSubscriptionOwned(info.sku);
							}
						}
					}
				}
			}
        }
    	catch(Exception ex)
    	{
    		// Any exception ends the loop, so later purchases in this inventory go unreported.
    		ex.printStackTrace();
    	}
    }
}
