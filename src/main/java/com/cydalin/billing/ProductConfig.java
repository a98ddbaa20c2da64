package com.cydalin.billing;

/**
 * A product the store sells: type 0 consumable, 1 non-consumable, 2 subscription; the store's
 * sku; and the developer payload a purchase of it must carry back.
 */
public class ProductConfig
{
	public final int type;
	public final String sku;
	public final String payload;

	public ProductConfig(int type, String sku, String payload)
	{
		this.type = type;
		this.sku = sku;
		this.payload = payload;
	}
}
