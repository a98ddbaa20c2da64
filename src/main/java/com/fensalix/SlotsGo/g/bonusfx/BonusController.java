package com.fensalix.SlotsGo.g.bonusfx;

import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.DrawUtil;

/**
 * Controller for two overlay panels, a CounterPanel and a MultiplierPanel.
 * Each panel has a button that switches to the other one and a button that closes it.
 * The controller stays active while either panel is running.
 */
public class BonusController {

	/** Frame indices of the digit images 0-9 used for count labels */
	public static final int[] counterFrames = {
		180, 181, 182, 183, 184, 185, 186, 187, 188, 189
	};

	/** Frame indices of the digit images 0-9 used for values */
	public static final int[] multiplierFrames = {
		191, 192, 193, 194, 195, 196, 197, 198, 199, 200
	};

	/** The game instance that owns the panels */
	final SlotGame game;

	/** First panel */
	final CounterPanel counterPanel;

	/** Second panel */
	final MultiplierPanel multiplierPanel;

	/** Flag indicating whether a panel is currently shown */
	public boolean active;

	/**
	 * Creates a new BonusController for the given game instance.
	 * @param game the SlotGame instance that owns this controller
	 */
	public BonusController(SlotGame game) {
		// The panel constructors only store this owner; game is first read in their draw methods,
		// so it may be assigned after them.
		this.counterPanel = new CounterPanel(this);
		this.multiplierPanel = new MultiplierPanel(this);
		this.game = game;
		reset();
	}

	/**
	 * Resets the bonus controller and both panels to their initial state.
	 */
	public void reset() {
		active = false;
		counterPanel.reset();
		multiplierPanel.reset();
	}

	/**
	 * Updates the bonus controller and active panels.
	 * @param delta time in seconds since last update
	 */
	public void update(float delta) {
		if (active) {
			// The counter panel is updated first. When it clears a pending cancel request, the
			// multiplier panel does not see it in the same frame.
			counterPanel.update(delta);
			multiplierPanel.update(delta);
			// Active remains true as long as either panel is running
			active = counterPanel.running || multiplierPanel.running;
		}
	}

	/**
	 * Starts the sequence by opening the first panel.
	 */
	public void start() {
		// Only the counter panel opens here; the multiplier panel is reached through its roll
		// button.
		active = true;
		counterPanel.start();
	}

	/**
	 * Draws the background overlay and the running panel.
	 */
	public void draw() {
		if (!active) {
			return;
		}

		// Draw semi-transparent background covering the entire screen
		int offsetX = 0;
		// 25 strips 32 pixels apart cover x from 0 to 800.
		for (int column = 0; column < 25; ++column, offsetX += 32) {
			DrawUtil.drawFrameFull(210, offsetX, 0, 5, 1f, 1f, 1f, 0.6f, 1f, 1f, 0.0f, false, false);
		}

		// Draw active panels
		counterPanel.draw();
		multiplierPanel.draw();
	}
}
