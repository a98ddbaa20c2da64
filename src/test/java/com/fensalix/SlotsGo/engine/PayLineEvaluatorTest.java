/*
 * Runs the game's payline evaluator on machine 01's payline 0 without an activity, writing symbols
 * straight into symbolGrid. setUp fills each reel with a different regular symbol so nothing
 * matches, and each test overwrites row 2 and then reads lineWin and scatterWin.
 */
package com.fensalix.SlotsGo.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.scenes.GameBackScene01;
import com.fensalix.SlotsGo.symbol.Anchor;

import org.junit.Before;
import org.junit.Test;

/** Payline 0 (the middle row) of machine 01, evaluated by the game's own evaluator. */
public class PayLineEvaluatorTest {
	/**
	 * Built with null and given its session in setUp, so no activity runs.
	 */
	final SlotGame game = new SlotGame(null);
	final BaseScene scene = new GameBackScene01(0, 30);
	PayLineEvaluator line;

	@Before
	public void setUp () {
		game.session = scene;
		line = game.paylines[0];
		// The evaluator gets payline 0's positions before any evaluate.
		line.setSymbols(BaseScene.PAYLINES[0]);
		// Regular symbols 0 to 4 down the reels, so no row matches by itself.
		for (int reel = 0; reel < 5; reel++)
			for (int row = 0; row < 4; row++)
				game.symbolGrid[reel][row] = scene.getSymbol(0, reel);
	}

	void middleRow (Anchor... symbols) {
		// Writes row 2 of the first symbols.length reels; with fewer than five symbols, the other
		// reels keep their setUp values.
		for (int reel = 0; reel < symbols.length; reel++)
			game.symbolGrid[reel][2] = symbols[reel];
	}

	@Test
	public void threeOfASymbolPayItsLineTableAndABreakEndsTheLine () {
		Anchor nine = scene.getSymbol(0, 9);
		// Nines on reels 0 to 2, broken by symbol 1 on reel 3, so the nine on reel 4 is not
		// counted: a count of 3 pays entry 2 of the table, 20.
		middleRow(nine, nine, nine, scene.getSymbol(0, 1), nine);
		line.evaluate();
		assertTrue(line.lineWin.hit);
		assertEquals(3, line.lineWin.lineIndex);
		assertEquals(20, line.lineWin.amount); // linePays[9] = {0, 8, 20, 120, 500}

		// A break on reel 1 leaves a count of 1, whose entry is 0, so nothing is hit.
		middleRow(nine, scene.getSymbol(0, 1), nine, nine, nine);
		line.evaluate();
		assertFalse(line.lineWin.hit);
	}

	@Test
	public void wildsStandInForTheSymbolAndFiveWildsPayTheirOwnTable () {
		Anchor wild = scene.getSymbol(0);
		Anchor nine = scene.getSymbol(0, 9);
		// The wilds on reels 0 and 2 count as nines, giving four; entry 3 of the nine's table is
		// 120.
		middleRow(wild, nine, wild, nine, scene.getSymbol(0, 1));
		line.evaluate();
		assertEquals(4, line.lineWin.lineIndex);
		assertEquals(120, line.lineWin.amount);
		assertTrue(line.lineWin.line == nine);

		middleRow(wild, wild, wild, wild, wild);
		line.evaluate();
		// Five wilds use the wild's own table: entry 4 is 300.
		assertEquals(300, line.lineWin.amount); // the wild's pays: {0, 0, 100, 200, 300}
	}

	@Test
	public void lineBonusSymbolsCountAnywhereOnTheLineAndCloseIt () {
		Anchor bonus = scene.getSymbol(1);
		Anchor nine = scene.getSymbol(0, 9);
		// Bonus symbols on reels 1, 3 and 4 count though they are not adjacent, and entry 2 of the
		// scatter table gives 3; the nine on reel 0 stands alone, so there is no line win.
		middleRow(nine, bonus, nine, bonus, bonus);
		line.evaluate();
		assertFalse(line.lineWin.hit);
		assertTrue(line.scatterWin.hit);
		assertEquals(3, line.scatterWin.lineIndex);
		assertEquals(3, line.scatterWin.amount); // scatterTable {0, 0, 3, 4, 5}
	}
}
