/*
 * Exercises one machine's controls through Play: the line and coin buttons, the dialogs shown when
 * credits fall short of the stake, the sound switches, and the records read back after a restart.
 * Credits are set on the hud directly, so the low and empty cases are reached without playing them
 * down.
 */
package com.fensalix.SlotsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Globals;
import com.fensalix.SlotsGo.engine.SlotGame;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MachineTest {
	@Test
	public void hudButtonsChangeLinesAndCoinsWithinTheMachinesLimits () {
		Play play = Play.toMachine();
		SlotGame game = GameManager.gameLogic.resources.game;
		play.tap(160, 430); // lines: 30 wraps to 1
		assertEquals(1, game.getLineCount());
		// The closing 1 shows the presets wrapping once they pass level 1's cap.
		for (int coins : new int[] {2, 3, 5, 1}) { // presets, capped at level 1's 5 coins
			play.tap(310, 430);
			assertEquals(coins, game.getCoinsPerLine());
		}
		// Max bet sets both limits in one tap: 30 lines and level 1's 5 coins.
		play.tap(487, 430); // max bet
		assertEquals(30, game.getLineCount());
		assertEquals(5, game.getCoinsPerLine());
	}

	@Test
	public void tooFewCoinsOpenADialogInsteadOfASpin () {
		Play play = Play.toMachine();
		SlotGame game = GameManager.gameLogic.resources.game;
		// 10 credits is below the default stake of 30 lines at 1 coin, so the spin button must
		// open the low-credit dialog and take nothing.
		game.hud.setCredits(10);
		play.tap(700, 420);
		assertTrue(game.lowCreditDialog.opened); // the bet is too high
		assertEquals(10, game.getCredit());
		Play.idle(500);
		play.tap(499, 364); // its other button spins what the coins cover
		// The back press during the fade must neither start a second spin nor open the no-credit
		// dialog; the 10 coins are spent once, leaving 0.
		play.back(); // while it fades out
		Play.idle(500);
		assertEquals(0, game.getCredit());
		assertFalse(game.noCreditDialog.active); // no second spin
		// Lets the covered spin finish before credits are set again.
		Play.idle(10000);

		game.hud.setCredits(0);
		game.lowCreditDialog.reset();
		play.tap(700, 420);
		assertTrue(game.noCreditDialog.active); // out of coins
		Play.idle(500);
		play.tap(400, 364); // its button to the shop
		Play.idle(500);
		assertTrue(game.jackpotScreen.visible);
	}

	@Test
	public void soundSwitchesAreKeptInTheSettings () {
		Play play = Play.toLevelSelect();
		play.tap(766, 25);
		assertFalse(Globals.sound.isEnabled());
		// restart builds a new activity on the same app files, so the switch can only survive
		// through the saved settings.
		play.restart();
		assertFalse(Globals.sound.isEnabled());

		// Opens the first machine and switches sound back on from inside it, then checks that this
		// also survives a restart.
		play.tap(140, 246);
		Play.idle(1000);
		play.tap(660, 30); // the machine's sound button
		assertTrue(Globals.sound.isEnabled());
		play.restart();
		assertTrue(Globals.sound.isEnabled());
	}

	@Test
	public void creditsStakeLevelAndGeneratorAreReadBackAfterARestart () {
		Play play = Play.toMachine();
		SlotGame game = GameManager.gameLogic.resources.game;
		play.tap(310, 430); // 2 coins a line
		play.tap(700, 420);
		Play.idle(10000);
		int credit = game.getCredit();
		int experience = game.hud.getLevelProgress();
		// 60 experience for a 60-coin stake of 30 lines at 2 coins.
		assertEquals(60, experience);
		// Leaves the machine before restarting; the new activity must then read credit, experience
		// and stake back.
		play.tap(610, 30); // back to the level select

		play.restart();
		game = GameManager.gameLogic.resources.game;
		assertEquals(credit, game.getCredit());
		assertEquals(experience, game.hud.getLevelProgress());
		assertEquals(30, game.getLineCount());
		assertEquals(2, game.getCoinsPerLine());
		// File.length gives 0 for a missing file, so this catches both an absent and an empty
		// generator record.
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Slot_Mac_Code.rec").length() > 0);
	}
}
