/*
 * Checks that coins are credited only for a purchase that IabHelper reports as paid, whether it is
 * made in the shop or restored when the shop opens. IabHelper's hooks set the store's answer
 * before each tap; with none set, the purchase comes back unpaid.
 */
package com.fensalix.SlotsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydalin.billing.IabHelper;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.shop.CoinShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Test
	public void aPackIsPaidOnlyWhenTheStoreTakesThePayment () {
		Play play = Play.toLevelSelect();
		SlotGame game = GameManager.gameLogic.resources.game;
		play.tap(531, 25); // the level select's shop button
		assertTrue(game.jackpotScreen.visible);
		play.tap(224, 205); // the first pack: the store answers unpaid
		Play.idle(500);
		assertTrue(game.jackpotScreen.visible);
		// Still the 1000 a fresh player starts with.
		assertEquals(1000, game.getCredit());

		// Approves only the next purchase of the first product, so the tap after it pays 1500 and
		// closes the shop.
		IabHelper.approveNextPurchase(CoinShop.productIds[0]);
		play.tap(224, 205);
		Play.idle(500);
		assertEquals(2500, game.getCredit());
		assertFalse(game.jackpotScreen.visible);

		play.tap(531, 25);
		// Reopens the shop and closes it with back instead of a purchase.
		play.back();
		Play.idle(500);
		assertFalse(game.jackpotScreen.visible);
	}

	@Test
	public void aRestoredPurchaseIsPaidWhenTheShopOpens () {
		IabHelper.addOwnedPurchase(CoinShop.productIds[1]);
		Play play = Play.toLevelSelect();
		play.tap(531, 25);
		Play.idle(500);
		// 1000 plus the second pack's 4500, credited on opening without any tap.
		assertEquals(5500, GameManager.gameLogic.resources.game.getCredit());
	}
}
