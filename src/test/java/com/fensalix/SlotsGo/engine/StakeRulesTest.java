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
		hud.betPerLine = lines;
		hud.lines = coins;
	}

	@Test
	public void aStakeAboveTheCreditsIsShortAndShrinksToWhatTheyCover () {
		stake(95, 30, 5);
		assertTrue(hud.isShort());
		hud.adjustLines();
		assertEquals(30, hud.betPerLine);
		assertEquals(3, hud.lines);
		assertFalse(hud.isShort());
	}

	@Test
	public void belowOneCoinALineTheWholeBalanceGoesOnOneLine () {
		stake(20, 30, 1);
		hud.adjustLines();
		assertEquals(20, hud.betPerLine);
		assertEquals(1, hud.lines);
	}

	@Test
	public void aCoveredStakeIsLeftAlone () {
		stake(1000, 30, 5);
		hud.adjustLines();
		assertEquals(30, hud.betPerLine);
		assertEquals(5, hud.lines);
	}
}
