/*
 * Checks the menus and timed features around the machines: the two-page pay table, the options
 * switches, the bonus timer kept in Slot_Special.rec, the save made on leaving the foreground, and
 * the cross-promotion panel and popup. Records are written before the activity starts, or read
 * after it acts, as big-endian ints through DataOutputStream and DataInputStream, so a test can
 * set up a state or inspect what was saved.
 */
package com.fensalix.SlotsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.MoreGames.API.MoreGamesPanel;
import com.MoreGames.API.PromoPopup;
import com.dalretec.gbd.Globals;
import com.fensalix.SlotsGo.engine.SlotGame;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	SlotGame game () {
		return GameManager.gameLogic.resources.game;
	}

	/**
	 * Delegates to LevelSelectTest so both classes match frames the same way.
	 */
	static boolean drawn (String frame) {
		return LevelSelectTest.drawn(frame);
	}

	@Test
	public void thePayTableHasTwoPagesAndCloses () {
		Play play = Play.toMachine();
		play.tap(730, 30);
		Play.idle(500);
		assertTrue(drawn("206 at 400,240"));
		assertTrue(drawn("194 at 131,379")); // the wild's 300 for five
		play.tap(465, 446); // to the second page
		Play.idle(1000);
		assertTrue(drawn("208 at 400,240"));
		play.tap(335, 446); // back to the first
		Play.idle(1000);
		assertTrue(drawn("206 at 400,240"));
		play.back();
		Play.idle(1000);
		assertFalse(game().payTableScreen.active);
	}

	@Test
	public void theOptionsSwitchSoundAndEffectsAndKeepThemInTheSettings () {
		Play play = Play.toLevelSelect();
		play.tap(40, 442);
		Play.idle(500);
		assertTrue(game().optionsMenu.active);
		// The first tap turns sound off and the second turns effects off, as the assertions that
		// follow require.
		play.tap(400, 240);
		play.tap(550, 240);
		assertFalse(Globals.sound.isEnabled());
		assertFalse(Globals.sound.isEffectsEnabled());
		play.tap(606, 111); // close
		Play.idle(200);
		assertFalse(game().optionsMenu.active);

		play.restart();
		assertFalse(Globals.sound.isEnabled());
		assertFalse(Globals.sound.isEffectsEnabled());
	}

	/** The bonus timer's record: remaining seconds at a wall-clock second. */
	static void savedTimer (int remaining) throws Exception {
		// Three ints: 1, the remaining seconds, then the current time in whole seconds; dividing
		// before the cast keeps the value in int range.
		try (DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication().openFileOutput("Slot_Special.rec", Context.MODE_PRIVATE))) {
			out.writeInt(1);
			out.writeInt(remaining);
			out.writeInt((int) (System.currentTimeMillis() / 1000));
		}
	}

	@Test
	public void theBonusTimerKeepsItsTimeAcrossARestartAndPaysWhenItRunsOut () throws Exception {
		// 100 seconds left, so the timer runs out within the 100000 ms idle below.
		savedTimer(100);
		Play play = Play.toLevelSelect();
		assertTrue(drawn("118 at 687,411")); // 0 hours left
		play.restart();
		// After the restart the remaining time is read from the record again, so the same figure
		// is drawn.
		assertTrue(drawn("118 at 687,411"));

		Play.idle(100000);
		play.tap(719, 431);
		Play.idle(1000);
		// The 1000 a fresh player starts with, plus the 200 the timer pays.
		assertEquals(1200, game().getCredit());
		assertTrue(drawn("119 at 687,411")); // counting down from two hours again
	}

	@Test
	public void homeSavesAndTheMachineGoesOnAfterwards () throws Exception {
		Play play = Play.toMachine();
		play.tap(310, 430); // 2 coins a line
		// Pausing and stopping the activity, as pressing Home does, must save the player record at
		// once.
		play.controller.pause().stop();
		try (DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().openFileInput("Slot_Mac_Inf.rec"))) {
			// Skips the leading 1, the credits and the lines to reach coins per line, in the
			// layout Play.savedPlayer writes.
			in.readInt();
			in.readInt();
			in.readInt();
			assertEquals(2, in.readInt());
		}
		play.controller.restart().resume();
		Play.idle(200);
		play.tap(700, 420);
		// 1000 less a 60-coin stake of 30 lines at 2 coins, checked right after the tap, before
		// any win could be paid.
		assertEquals(940, game().getCredit());
	}

	@Test
	public void theMoreGamesPanelRefreshesEachFrameAndShowsWhenAsked () {
		Play play = Play.toLevelSelect();
		int refreshes = MoreGamesPanel.refreshes;
		int shows = MoreGamesPanel.shows;
		Play.idle(1000);
		// The panel's refresh counter must grow by 60 or more over one second of clock.
		assertTrue(MoreGamesPanel.refreshes - refreshes >= 60);
		// Within 100 ms the panel must be shown once and the flag cleared, so it is not shown
		// again on the next frame.
		GameManager.moreGamesShown = true;
		Play.idle(100);
		assertEquals(shows + 1, MoreGamesPanel.shows);
		assertFalse(GameManager.moreGamesShown);

		PromoPopup.visible = true;
		// A page drag on the level select must hide the popup.
		play.drag(600, 200, 240);
		assertFalse(PromoPopup.visible);
	}
}
