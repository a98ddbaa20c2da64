package com.cydalin.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the billing service's client; no store is reached. It answers like a store where
 * nothing was paid: setup succeeds, the inventory holds only what was bought and not yet
 * consumed, and a purchase flow ends unpaid (the user cancelled) unless a test called
 * approveNextPurchase for that sku first. Only a test's addOwnedPurchase puts a purchase in the
 * inventory otherwise. Answers come later on the main looper, as the service's
 * do. A purchase flow starts the store's activity for a result, and the store's answer comes back
 * through the activity's onActivityResult, which is to hand it to handleActivityResult.
 */
public class IabHelper
{
	public static final String ACTION_PURCHASE = "com.cydalin.billing.PURCHASE";
	static final int RESPONSE_OK = 0;
	static final int RESPONSE_USER_CANCELED = 1;
	static final int RESPONSE_ITEM_NOT_OWNED = 8;
	static final int RESPONSE_BAD_DATA = -1002;

	/** The store's side: skus whose next purchase is paid, and the purchases the user owns. */
	static final Set<String> approved = new HashSet<String>();
	static final List<Purchase> owned = new ArrayList<Purchase>();

	final Handler handler = new Handler(Looper.getMainLooper());
	int requestCode = -1;
	OnPurchaseFinishedListener purchaseListener;

	public IabHelper(Activity activity, String key)
	{
	}

	/**
	 * For tests only: the next purchase of this sku is paid.
	 */
	public static void approveNextPurchase(String sku)
	{
		approved.add(sku);
	}

	/**
	 * For tests only: the user owns an unconsumed purchase of this sku, as when a paid purchase's
	 * result never reached the app.
	 */
	public static void addOwnedPurchase(String sku)
	{
		ownedPurchase("inapp", sku, "");
	}

	/** The store's record of a paid purchase, which the user then owns. */
	static Purchase ownedPurchase(String itemType, String sku, String payload)
	{
		try
		{
			Purchase purchase = new Purchase(itemType, new JSONObject().put("productId", sku).put("developerPayload", payload).toString());
			owned.add(purchase);
			return purchase;
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void enableDebugLogging(boolean enable)
	{
	}

	public void startSetup(final OnSetupFinishedListener listener)
	{
		handler.post(() -> listener.onSetupFinished(new IabResult(RESPONSE_OK, "Setup successful.")));
	}

	public void queryInventoryAsync(final OnQueryInventoryFinishedListener listener)
	{
		final Inventory inventory = new Inventory(owned);
		handler.post(() -> listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refreshed."), inventory));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnPurchaseFinishedListener listener, String payload)
	{
		launchPurchaseFlow(act, sku, "inapp", requestCode, listener, payload);
	}

	public void launchPurchaseFlow(final Activity act, String sku, String itemType, final int requestCode,
			OnPurchaseFinishedListener listener, String payload)
	{
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("ITEM_ID", sku).putExtra("ITEM_TYPE", itemType), requestCode);

		// The store's answer: paid only when a test approved this sku.
		final Intent data = new Intent().putExtra("ITEM_TYPE", itemType).putExtra("RESPONSE_CODE", RESPONSE_USER_CANCELED);
		int resultCode = Activity.RESULT_CANCELED;
		if (approved.remove(sku))
		{
			data.putExtra("RESPONSE_CODE", RESPONSE_OK).putExtra("INAPP_PURCHASE_DATA", ownedPurchase(itemType, sku, payload).json);
			resultCode = Activity.RESULT_OK;
		}
		final int result = resultCode;
		handler.post(() -> deliverResult(act, requestCode, result, data));
	}

	/** Calls the activity's onActivityResult, as the platform does when the store's activity ends. */
	static void deliverResult(Activity act, int requestCode, int resultCode, Intent data)
	{
		try
		{
			Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
			onActivityResult.setAccessible(true);
			onActivityResult.invoke(act, requestCode, resultCode, data);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Ends the purchase flow started with this request code: the listener gets the purchase, or a
	 * failure when the store's answer was not a paid purchase. False for another request code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != this.requestCode || purchaseListener == null)
			return false;
		OnPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		int response = data == null ? RESPONSE_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", RESPONSE_USER_CANCELED);
		if (resultCode != Activity.RESULT_OK || response != RESPONSE_OK)
		{
			listener.onPurchaseFinished(new IabResult(RESPONSE_USER_CANCELED, "User cancelled."), null);
			return true;
		}
		try
		{
			Purchase purchase = new Purchase(data.getStringExtra("ITEM_TYPE"), data.getStringExtra("INAPP_PURCHASE_DATA"));
			listener.onPurchaseFinished(new IabResult(RESPONSE_OK, "Success."), purchase);
		}
		catch (JSONException e)
		{
			listener.onPurchaseFinished(new IabResult(RESPONSE_BAD_DATA, "Bad purchase data."), null);
		}
		return true;
	}

	/** Takes an owned purchase of the same sku out of the inventory. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		boolean wasOwned = false;
		for (int i = 0; i < owned.size() && !wasOwned; i++)
		{
			if (owned.get(i).getSku().equals(purchase.getSku()))
			{
				owned.remove(i);
				wasOwned = true;
			}
		}
		final IabResult result = wasOwned ? new IabResult(RESPONSE_OK, "Consumed.") : new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned.");
		handler.post(() -> listener.onConsumeFinished(purchase, result));
	}
}
