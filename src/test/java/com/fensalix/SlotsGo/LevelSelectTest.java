/*
 * Checks the level select through Play: the splash giving way to it, page turning by drag, locked
 * and unlocked machines, and how the back key is handled there and inside a machine. Frame checks
 * read what the renderer drew last as "id at x,y" strings, and drawn is shared with the other test
 * classes.
 */
package com.fensalix.SlotsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Globals;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scenes.Stage04;

import host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	/**
	 * The trailing space keeps a short id from matching a longer one, e.g. "81" from matching
	 * "810".
	 */
	static boolean drawn (String frame) {
		return Globals.renderer.getLastFrame().stream().anyMatch(drawn -> drawn.startsWith(frame + " "));
	}

	@Test
	public void splashFadesToTheLevelSelect () {
		new Play();
		Play.idle(1000);
		// The layers are kept as text during the splash so the later comparison can show they
		// changed.
		String splash = Globals.renderer.getShownLayers().toString();
		assertFalse(drawn("97 at 140,246"));
		Play.idle(2500);
		assertTrue(drawn("97 at 140,246")); // the first machine's icon
		assertFalse(splash.equals(Globals.renderer.getShownLayers().toString()));
	}

	@Test
	public void dragTurnsThePageAndALockedMachineStaysShut () {
		Play play = Play.toLevelSelect();
		// A leftward drag from x 600 to 200 turns to the second page.
		play.drag(600, 200, 240);
		assertTrue(drawn("100 at 140,246")); // machine 3 leads page 2
		assertTrue(drawn("142 at 360,422")); // the second page dot is lit
		// Machine 3 is still locked for a fresh player, so tapping it must leave the session null.
		play.tap(140, 246);
		Play.idle(1000);
		assertNull(GameManager.gameLogic.resources.game.session);
	}

	@Test
	public void anUnlockedMachineOpensAndLeavingReturnsToItsPage () throws Exception {
		// A saved record at level 5, so machine 4 can be opened.
		Play.savedPlayer(1000, 5, 0);
		Play play = Play.toLevelSelect();
		play.drag(600, 200, 240);
		play.tap(400, 246); // machine 4
		Play.idle(1000);
		assertTrue(GameManager.gameLogic.resources.game.session instanceof Stage04);
		assertEquals(4, DrawUtil.selectedStage);

		play.tap(610, 30); // the machine's menu button
		Play.idle(1000);
		// Leaving returns to page 2, where machine 4's icon sits at 400,246.
		assertTrue(drawn("101 at 400,246"));
	}

	@Test
	public void backAtTheLevelSelectSavesTheSettingsAndLeaves () throws Exception {
		Play play = Play.toLevelSelect();
		play.tap(766, 25); // sound off
		// The back key here makes the game call System.exit; releaseExit sits in finally so the
		// security manager is removed even if back() throws.
		Launcher.trapExit();
		try {
			play.back();
		} finally {
			Launcher.releaseExit();
		}
		assertEquals(Integer.valueOf(0), Launcher.exitStatus);
		// Slot 0 reads 0 only because the sound-off tap was saved before the game exited.
		assertEquals(0, Play.savedSetting(0));
	}

	@Test
	public void aBackPressInAMachineIsGoneBackOnTheLevelSelect () {
		Play play = Play.toMachine();
		Launcher.trapExit();
		try {
			play.back();
			Play.idle(1000);
			play.tap(610, 30);
			Play.idle(2000);
		} finally {
			Launcher.releaseExit();
		}
		// Null means System.exit was never called: the back press inside the machine must not
		// carry over into an exit from the level select.
		assertNull(Launcher.exitStatus);
		assertTrue(drawn("97 at 140,246"));
	}
}
