package com.cydalin.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing service's purchase record: its item type ("inapp" or "subs") and the
 * store's purchase data, a JSON object with the sku and the developer payload.
 */
public class Purchase
{
	final String itemType;
	final String json;
	final String sku;
	final String payload;

	public Purchase(String itemType, String json) throws JSONException
	{
		this.itemType = itemType;
		this.json = json;
		JSONObject o = new JSONObject(json);
		sku = o.optString("productId");
		payload = o.optString("developerPayload");
	}

	public String getItemType() { return itemType; }
	public String getSku() { return sku; }
	public String getPayload() { return payload; }

	@Override
	public String toString() { return "Purchase(" + itemType + "): " + json; }
}
