package com.cydalin.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

public class BillingManager
{
	boolean setupDone = false;
	
	// Is a purchase currently in progress?
	boolean purchasePending = false;
	
	IabHelper iabHelper;
	
	BillingListener listener = null;
	
	ProductConfig[] products;
	
	Activity activity;
	
	// Debug tag, for logging
	static final String TAG = "Inapp-Purchase Observer";

	// (arbitrary) request code for the purchase flow
	private static final int RC_REQUEST = 10001;
	
	// Sku of the purchase currently in progress
	String pendingSku;
	
	Logger logger;
	
	/**
	 * Static, so setDebugLogging on any instance turns error dialogs on or off for every manager,
	 * while logger.enabled stays per instance.
	 */
	private static boolean debugLogging = false;
	
	/**
	 * Setup runs asynchronously, and until it succeeds launchPurchaseFlow only shows the
	 * not-supported alert. Exceptions here are printed and swallowed, which can leave iabHelper
	 * null.
	 */
	public BillingManager(Activity activity, String key, BillingListener listener, ProductConfig[] products)
    {
		this.activity = activity;
		
		logger = new Logger(TAG);
    	
    	if(listener != null)
    	{
    		this.listener = listener;
    	}
    	
    	try
    	{
	    	logger.log("Creating IAB helper.");
	        iabHelper = new IabHelper(activity, key);
	
	        iabHelper.enableDebugLogging(true);
	        
	        // Assigned before startSetup so the setup callback, which skips the inventory query
	        // when products is null, can see it.
	        this.products = products;
	        
	        // Start setup. This is asynchronous and the specified listener
	        // will be called once setup completes.
	        logger.log("Starting setup.");
	        iabHelper.startSetup(new SetupFinishedHandler(this));
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }
	
	/**
	 * Fetch the product definition matching the sku of a purchase
	 */
	ProductConfig findProductFor(Purchase purchase)
	{
		ProductConfig result = null;
		
		// Returns null for null input or an unknown sku; if skus repeat, the first match wins.
		if (products == null || purchase == null) return result;
		
		int productsLength = products.length;
		for(int i = 0; i < productsLength; i++)
		{
			if (products[i].sku.equals(purchase.getSku()))
			{
				return products[i];
			}
		}
		
		return result;
	}
	
	/**
	 * Show modal notification of some status
	 */
	void showAlert(String title, String text)
	{
		try
		{
			AlertDialog.Builder bld = new AlertDialog.Builder(this.activity);
			bld.setTitle(title);
			bld.setMessage(text);
			bld.setNeutralButton("OK", null);
			logger.log("Showing alert dialog: " + text);
			bld.create().show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Verify that the purchase payload hasn't been tampered with
	 * @param p the purchase to check
	 * @param payload the payload defined when initiating the transaction
	 */
	boolean isPayloadValid(Purchase p, String payload)
	{
        // A null expected payload never matches.
        return p.getPayload().equals(payload);
    }
	
	/**
	 * Fetch the product definition for a given sku ID
	 */
	ProductConfig findProductBySku(String sku)
	{
		ProductConfig result = null;
		
		if (products == null || sku == null) return result;
		
		int productsLength = products.length;
		for(int i = 0; i < productsLength; i++)
		{
			if (products[i].sku.equals(sku))
			{
				return products[i];
			}
		}
		
		return result;
	}
	
	/**
	 * Both the log line and the dialog are skipped unless debug logging is on, so errors are
	 * otherwise unreported here.
	 */
	final void logError(String msg)
	{
	    if (debugLogging)
	    {
	    	Log.e(TAG, "**** TrivialDrive Error: " + msg);
	    	showDebugDialog("Error: " + msg);
	    }
	}
	
	final void showDebugDialog(String text)
	{
	    if (debugLogging)
	    {
	    	try
	    	{
		    	AlertDialog.Builder bld = new AlertDialog.Builder(this.activity);
		        bld.setMessage(text);
		        bld.setNeutralButton("OK", null);
		        logger.log("Showing alert dialog: " + text);
		        bld.create().show();
	    	}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
	    }
	}
	
	// Callback for when a purchase is finished
	private OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);
	
	/**
	 * Forward the hosting activity's onActivityResult calls here. Does nothing if creating the
	 * helper failed in the constructor.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(iabHelper == null) return;
		
		logger.log("onActivityResult(" + requestCode + "," + resultCode + "," + data);
	
		if(iabHelper.handleActivityResult(requestCode, resultCode, data))
		{
			logger.log("onActivityResult handled by IABUtil.");
		}
	}

	// Callback for when a consumption is finished
	OnConsumeFinishedListener consumeListener = new ConsumeFinishedHandler(this);
	
	// Callback for when the inventory can be queried
	OnQueryInventoryFinishedListener inventoryListener = new InventoryFinishedHandler(this);
	
	/**
	 * Launch an in-app purchase
	 * 
	 */
	public void launchPurchaseFlow(String sku)
	{
		try
		{
			// Cleared first so a launch before setup or for an unknown sku leaves no purchase
			// marked pending.
			purchasePending = false;
			
			if(!setupDone)
			{
				// Posted to the UI thread because the dialog must be built and shown there.
				this.activity.runOnUiThread(new BillingNotSupportedNotifier(this));
	        }
	        else if(products != null)
	        {
				ProductConfig product = findProductBySku(sku);
				
				// An unknown sku is ignored and no listener is called.
				if(product != null) 
	            {
		            // Kept because failure callbacks report this sku when the result carries no
		            // usable purchase.
		            pendingSku = product.sku;
		            purchasePending = true;
		            
		            // type 2 is a subscription
		            if(product.type != 2)
		            {
		            	iabHelper.launchPurchaseFlow(activity, sku, RC_REQUEST, purchaseListener, product.payload);
		            }
		            else
		            {
		            	iabHelper.launchPurchaseFlow(activity, sku, "subs", RC_REQUEST, purchaseListener, product.payload);
		            }
	            }
	        }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    }
	
	public void setDebugLogging(boolean enabled)
	{
		debugLogging = enabled;
		logger.setEnabled(enabled);
	}
	
	/**
	 * True from a launch on a known sku until a finish, failure or consume-failure callback clears
	 * it.
	 */
	public boolean isPurchasePending()
	{
		return purchasePending;
	}
}
