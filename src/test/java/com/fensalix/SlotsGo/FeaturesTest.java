/*
 * Plays the first machine through Play, forces a spin's outcome with spinOnto and lets the clock
 * run, then checks free spins, the pick game, win effects, the level-up and the rate prompt
 * through recorded sounds, shown layers, credits and saved records. Each test starts from a fresh
 * activity. The sound log is drained with takePlayed just before the span it is meant to measure,
 * so sounds from earlier steps are not counted.
 */
package com.fensalix.SlotsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.MoreGames.API.n;
import com.dalretec.gbd.Globals;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.engine.flow.SpinFlowController;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scenes.GameBackScene03;
import com.fensalix.SlotsGo.symbol.Anchor;


import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The features a spin's outcome starts, on outcomes placed over the generator's. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {
	/**
	 * Looked up on each call rather than kept in a field, so it follows whatever game GameManager
	 * holds at that moment.
	 */
	SlotGame game () {
		return GameManager.gameLogic.resources.game;
	}

	@Test
	public void freeSpinSymbolsAwardTheMachinesFreeSpinsPlayedAtNoStake () {
		Play play = Play.toMachine();
		Anchor free = game().session.getSymbol(2);
		// Three free-spin symbols on the last three reels of the middle row; the first two reels
		// keep spinOnto's non-paying filler.
		play.spinOnto(null, null, free, free, free);
		int credit = game().getCredit();
		// Drains the sounds of the triggering spin so the count below holds only the free spins
		// that follow.
		Globals.sound.takePlayed();
		Play.idle(60000);
		long spins = Globals.sound.takePlayed().stream().filter("2:3"::equals).count(); // the spin sound
		// One counted sound per free spin, so the count must equal freeSpinAwards[2], indexed like
		// getSymbol(2).
		assertEquals(game().session.freeSpinAwards[2], spins);
		// At or above rather than equal, because free spins take no stake but may still win.
		assertTrue(game().getCredit() >= credit);
	}

	@Test
	public void lineBonusSymbolsOpenThePickGameWhosePicksArePaid () {
		Play play = Play.toMachine();
		Anchor bonus = game().session.getSymbol(1);
		play.spinOnto(bonus, bonus, bonus, null, null);
		int waited = 0;
		// The init drains earlier sounds, then each check drains again and the loop idles 100 ms
		// until the line's show sound turns up, adding each step to waited.
		for (Globals.sound.takePlayed(); !Globals.sound.takePlayed().contains("0:11"); waited += 100) // the line's show
			Play.idle(100);
		Play.idle(2750); // the star burst, after the orbiting sparks
		assertTrue(Stream.of("81", "82", "83", "84", "85").anyMatch(LevelSelectTest::drawn)); // its own sparks
		// The poll, the 2750 ms and this wait always add up to 14000 ms from the first poll,
		// whatever waited came to; e.g. waited 1500 gives 9750 here.
		Play.idle(11250 - waited);
		assertEquals(1, Globals.renderer.getShownLayers().size()); // the pick game's background alone
		int credit = game().getCredit();
		// Three picks; credit was read just before them, so the final check covers exactly what
		// the picks paid.
		play.tap(132, 141);
		play.tap(266, 141);
		play.tap(401, 141);
		Play.idle(8000);
		assertTrue(game().hud.getWin() > 0);
		// The pick win must reach the credit, not only the hud's win display.
		assertEquals(credit + game().hud.getWin(), game().getCredit());
		assertEquals(2, Globals.renderer.getShownLayers().size()); // back on the machine
	}

	@Test
	public void bigAndSmallWinsRunTheirEffectsThenTheLineCycle () {
		Play play = Play.toMachine();
		Anchor nine = game().session.getSymbol(0, 9);
		// The five-of-a-kind spin runs first and must play the celebration, then a three-of-a-kind
		// spin must play the sparks; both must end idle in STATE_FX2.
		for (String effect : new String[] {"0:13", "0:14"}) { // the celebration, then sparks
			Globals.sound.takePlayed();
			if (effect.equals("0:13"))
				play.spinOnto(nine, nine, nine, nine, nine);
			else
				play.spinOnto(nine, nine, null, null, null);
			Play.idle(12000);
			assertTrue(Globals.sound.takePlayed().contains(effect));
			assertEquals(SpinFlowController.STATE_FX2, game().flowController.state);
			assertFalse(game().flowController.isBusy());
		}
	}

	@Test
	public void aLevelUpPaysItsPrizeOnceAndUnlocksTheNextMachine () throws Exception {
		// A saved record with 490 experience, just short of the level boundary that this spin's
		// experience crosses.
		Play.savedPlayer(1000, 0, 490);
		Play play = Play.toMachine();
		play.spinOnto(null, null, null, null, null); // 30 more experience ends level 1
		Play.idle(8000);
		assertTrue(game().levelUpScreen.running);
		assertEquals(1, game().hud.getLevel());
		assertTrue(n.opened.contains("/w/BasCount/cust1?pd=com.cydalin.slot")); // machine 2's promo
		int credit = game().getCredit();
		// Closing the level-up screen pays its prize; credit is read just before so the 150 is
		// checked as paid once.
		play.tap(400, 410);
		Play.idle(1000);
		assertFalse(game().levelUpScreen.running);
		assertEquals(credit + 150, game().getCredit());

		// Back to the level select, then onto the first page's second icon, the machine this
		// level-up unlocked.
		play.tap(610, 30);
		Play.idle(1000);
		play.tap(400, 246);
		Play.idle(1000);
		assertTrue(game().session instanceof GameBackScene03);
	}

	@Test
	public void theRatePromptFollowsABigWinAtLevelSixAfterTenMinutesAndRatingOpensTheStore () throws Exception {
		Play.savedPlayer(1000, 5, 0);
		Play play = Play.toMachine();
		// Set after toMachine, since the Play constructor resets offsetX to 0.
		DrawUtil.offsetX = 600; // ten minutes of play
		Anchor nine = game().session.getSymbol(0, 9);
		play.spinOnto(nine, nine, nine, nine, nine);
		Play.idle(12000);
		assertTrue(game().ratePrompt.active);
		play.tap(400, 361);
		// Robolectric records the started activity instead of launching it, so its data can be
		// compared.
		assertEquals("market://details?id=com.cydalin.slot", shadowOf(play.activity).getNextStartedActivity().getDataString());
		Play.idle(1000);
		assertFalse(game().ratePrompt.active);
		// Slot 2 of the settings record is read from disk to prove the answer was saved, not only
		// held in memory.
		assertEquals(1, Play.savedSetting(2)); // asked no more
	}
}
