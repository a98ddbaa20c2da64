package com.cydalin.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the billing service's inventory: the purchases the user owns.
 */
public class Inventory
{
	final List<Purchase> purchases;

	Inventory(List<Purchase> purchases)
	{
		this.purchases = new ArrayList<Purchase>(purchases);
	}

	public List<Purchase> getPurchases() { return purchases; }
}
