/*
 * Spins the first machine up to five times until one wins, checking after each spin that the reels
 * show symbolGrid and that credit moved by exactly the win less the stake.
 */
package com.fensalix.SlotsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fensalix.SlotsGo.engine.SlotGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
	@Test
	public void spinsTakeTheStakeLandOnTheGeneratedGridAndPayTheWin () {
		Play play = Play.toMachine();
		SlotGame game = GameManager.gameLogic.resources.game;
		// Fixed for the whole loop, since no button changes lines or coins here.
		int stake = game.getLineCount() * game.getCoinsPerLine();
		int won = 0;
		// Stops at the first win; if all five spins lose, won stays 0 and the final check fails.
		for (int spin = 0; spin < 5 && won == 0; spin++) {
			int credit = game.getCredit();
			play.tap(700, 420); // the spin button
			Play.idle(10000);

			for (int reel = 0; reel < SlotGame.NUM_REELS; reel++)
				for (int row = 0; row < 4; row++)
					assertSame(game.symbolGrid[reel][row], game.getSymbolAt(reel, row).getCurrent());
			assertEquals(credit - stake + game.hud.getWin(), game.getCredit());
			won += game.hud.getWin();
		}
		assertTrue(won > 0);
	}
}
