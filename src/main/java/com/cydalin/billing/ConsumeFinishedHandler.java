/*
 * Handles the result of consuming a purchase. Success only logs and shows a debug dialog. Failure
 * clears the pending flag and reports the SKU to the listener as a failed purchase.
 */
package com.cydalin.billing;

class ConsumeFinishedHandler implements OnConsumeFinishedListener
{
    final BillingManager helper;

    ConsumeFinishedHandler(BillingManager helper)
    {
        this.helper = helper;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result)
    {
        helper.logger.log("Consumption finished. Purchase: " + purchase + ", result: " + result);

        if (result.isSuccess())
        {
            helper.logger.log("Consumption successful. Provisioning.");
            
            helper.showDebugDialog("You have successfully purchased " + purchase.getSku());
        }
        else
        {
            helper.logError("Error while consuming: " + result);
            // The listener may already have received onPurchaseSucceeded for this SKU, since both
            // purchase handlers report success before they start consuming.
            helper.purchasePending = false;
            
            if(helper.listener != null)
            {
            	helper.listener.onPurchaseFailed(purchase.getSku());
            }
        }

        helper.logger.log("End consumption flow.");
    }
}
