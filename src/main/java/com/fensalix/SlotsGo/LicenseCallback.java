/*
 * Handles billing results, but only a successful purchase has an effect: its product ID is matched
 * against GameManager.productEntries and that position is passed to the jackpot screen's
 * selectPack; an unmatched ID selects nothing.
 */
package com.fensalix.SlotsGo;

import com.cydalin.billing.BillingListener;
import com.cydalin.billing.ProductConfig;

class LicenseCallback implements BillingListener{

	@Override
	public void onItemAlreadyOwned(String productId) {
		
	}

	@Override
	public void onPurchaseSucceeded(String productId) {
		int index = 0;
		for(ProductConfig prod : GameManager.productEntries){
			if(productId.contentEquals(prod.sku)){
				GameManager.gameLogic.resources.game.jackpotScreen.selectPack(index);
				break;
			}
			index++;
		}
	}

	@Override
	public void onPurchaseFailed(String productId) {}

	@Override
	public void onSubscriptionOwned(String productId) {}

}
