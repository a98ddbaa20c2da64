package com.cydalin.billing;

/**
 * On setup completion, query the in app billing api for the owned items
 */
class SetupFinishedHandler implements OnSetupFinishedListener
{
    final BillingManager helper;

    SetupFinishedHandler(BillingManager helper)
    {
        this.helper = helper;
    }

    @Override
    public void onSetupFinished(IabResult result)
    {
        helper.logger.log("Setup finished.");

        if (!result.isSuccess())
        {
            // Oh noes, there was a problem.
            helper.logError("Problem setting up in-app billing: " + result);
            // setupDone stays false, so every later launchPurchaseFlow shows the not-supported
            // alert.
            return;
        }
        
        helper.setupDone = true;

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        if(helper.products != null)
        {
        	helper.logger.log("Setup successful. Querying inventory.");
            // Skipped when there are no products, so no owned purchases are restored.
            helper.iabHelper.queryInventoryAsync(helper.inventoryListener);
        }
    }
}
