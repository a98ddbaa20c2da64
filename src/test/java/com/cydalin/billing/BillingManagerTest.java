package com.cydalin.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
	/** Hands activity results to the billing manager, as main does through GameManager. */
	public static class Host extends Activity {
		BillingManager billing;

		@Override
		protected void onActivityResult (int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			billing.handleActivityResult(requestCode, resultCode, data);
		}
	}

	final List<String> heard = new ArrayList<String>();
	final BillingListener listener = new BillingListener() {
		public void onPurchaseFailed (String sku) { heard.add("failed " + sku); }
		public void onPurchaseSucceeded (String sku) { heard.add("succeeded " + sku); }
		public void onItemAlreadyOwned (String sku) { heard.add("owned " + sku); }
		public void onSubscriptionOwned (String sku) { heard.add("subscribed " + sku); }
	};
	Host host;

	@Before
	public void start () {
		host = Robolectric.buildActivity(Host.class).setup().get();
	}

	BillingManager billing () {
		host.billing = new BillingManager(host, "key", listener, new ProductConfig[] {new ProductConfig(0, "coins_1", "")});
		return host.billing;
	}

	static void idle () {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void approvedPurchaseSucceedsThroughTheActivityResultAndIsConsumed () {
		BillingManager billing = billing();
		idle();
		IabHelper.approveNextPurchase("coins_1");
		billing.launchPurchaseFlow("coins_1");
		assertEquals(IabHelper.ACTION_PURCHASE, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
		idle();
		assertEquals(List.of("succeeded coins_1"), heard);
		assertFalse(billing.isPurchasePending());

		// Consumed: a new start's inventory restores nothing.
		billing();
		idle();
		assertEquals(1, heard.size());
	}

	@Test
	public void unpaidPurchaseFails () {
		BillingManager billing = billing();
		idle();
		billing.launchPurchaseFlow("coins_1");
		idle();
		assertEquals(List.of("failed coins_1"), heard);
		assertFalse(billing.isPurchasePending());
	}

	@Test
	public void purchaseBeforeSetupShowsNotSupported () {
		billing().launchPurchaseFlow("coins_1");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(host.getString(com.cydalin.slot.R.string.billing_not_supported_title), shadowOf(dialog).getTitle());
		assertEquals("In-app purchases are not available on this device.", shadowOf(dialog).getMessage());
		assertEquals(List.of(), heard);
	}
}
