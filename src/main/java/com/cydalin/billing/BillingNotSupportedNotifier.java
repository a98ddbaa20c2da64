/*
 * A Runnable that shows the billing-not-supported alert on the UI thread, posted by
 * launchPurchaseFlow while setup is unfinished.
 */
package com.cydalin.billing;

import com.cydalin.slot.R;

class BillingNotSupportedNotifier implements Runnable
{
    final BillingManager helper;

    BillingNotSupportedNotifier(BillingManager helper)
    {
        this.helper = helper;
    }

    @Override
    public void run()
    {
        helper.showAlert(helper.activity.getString(R.string.billing_not_supported_title), helper.activity.getString(R.string.billing_not_supported_message));
    }
}
