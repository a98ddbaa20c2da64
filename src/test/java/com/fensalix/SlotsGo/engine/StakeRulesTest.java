/*
 * Drives GameModel's stake rules directly on the hud of a SlotGame built with null, setting
 * credits, lines and coins per line as fields and then checking isShort and adjustCoinsPerLine.
 */
package com.fensalix.SlotsGo.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** How the stake (lines times coins per line) is fitted to the credits before a spin. */
public class StakeRulesTest {
	final GameModel hud = new SlotGame(null).hud;

	void stake (int credits, int lines, int coins) {
		hud.credits = credits;
		hud.lineCount = lines;
		hud.coinsPerLine = coins;
	}

	@Test
	public void aStakeAboveTheCreditsIsShortAndShrinksToWhatTheyCover () {
		// 30 lines at 5 coins is 150 against 95 credits; the coins drop to 95 / 30 = 3, a stake of
		// 90.
		stake(95, 30, 5);
		assertTrue(hud.isShort());
		hud.adjustCoinsPerLine();
		assertEquals(30, hud.lineCount);
		assertEquals(3, hud.coinsPerLine);
		assertFalse(hud.isShort());
	}

	@Test
	public void belowOneCoinALineTheBalanceBecomesTheLineCount () {
		// Even 1 coin on 30 lines is more than 20 credits, so the line count drops to 20 at 1
		// coin.
		stake(20, 30, 1);
		hud.adjustCoinsPerLine();
		assertEquals(20, hud.lineCount);
		assertEquals(1, hud.coinsPerLine);
	}

	@Test
	public void aCoveredStakeIsLeftAlone () {
		stake(1000, 30, 5);
		hud.adjustCoinsPerLine();
		assertEquals(30, hud.lineCount);
		assertEquals(5, hud.coinsPerLine);
	}
}
