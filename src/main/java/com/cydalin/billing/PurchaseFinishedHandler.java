/*
 * Receives the outcome of the purchase flow started by BillingManager.launchPurchaseFlow. A failed
 * result or a payload mismatch clears the pending flag and reports the pending SKU as failed. A
 * verified purchase clears the flag and reports success. Consumables (type 0) are then consumed
 * asynchronously.
 */
package com.cydalin.billing;

// Callback for when a purchase is finished
class PurchaseFinishedHandler implements OnPurchaseFinishedListener
{
    final BillingManager helper;

    PurchaseFinishedHandler(BillingManager helper)
    {
        this.helper = helper;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase)
    {
        helper.logger.log("Purchase finished: " + result + ", purchase: " + purchase);

        if (result.isFailure())
        {
        	helper.logger.log(result.getMessage());
            helper.logError("Error purchasing: " + result);
            helper.purchasePending = false;
            
            if(helper.listener != null)
            {
            	// The SKU recorded when the flow was launched is reported, rather than one read
            	// from the purchase.
            	helper.listener.onPurchaseFailed(helper.pendingSku);
            }
            
            return;
        }

        try
        {
	        ProductConfig product = helper.findProductFor(purchase);
	        
	        // If the SKU matches no configured product, no callback fires and purchasePending
	        // stays true.
	        if(product != null)
	        {
		        // The payload must equal the product's payload, which was passed to
		        // launchPurchaseFlow.
		        if (!helper.isPayloadValid(purchase, product.payload))
		        {
		            helper.logError("Error purchasing. Authenticity verification failed.");
		            helper.purchasePending = false;
		            
		            if(helper.listener != null)
		            {
		            	helper.listener.onPurchaseFailed(helper.pendingSku);
		            }
		            
		            return;
		        }
		
		        helper.logger.log("Purchase successful.");
	        
		        // type 0 is a consumable
		        if (product.type == 0)
		        {
		            helper.purchasePending = false;
		        	
		            if(helper.listener != null)
		            {
		            	helper.listener.onPurchaseSucceeded(purchase.getSku());
		            }
		            
		            // Consumable, so consume it.
		            helper.iabHelper.consumeAsync(purchase, helper.consumeListener);
		        }
		        else
		        {
		            // Other types, non-consumables (1) and subscriptions (2), are only reported
		            // and are never consumed.
		            helper.purchasePending = false;
		            
		            if(helper.listener != null)
		            {
		            	helper.listener.onPurchaseSucceeded(purchase.getSku());
		            }
		            
		        }
	        }
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        }
    }
}
