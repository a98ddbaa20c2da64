package com.fensalix.SlotsGo.g.resultfx;

import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

/**
 * Dialog with a fade-in/fade-out animation and two buttons.
 * The first button shows the game's jackpot screen, the second calls game.spin(false).
 * It can be opened only once until reset() is called.
 */
public class WinDialog {

	/** Button that shows the jackpot screen */
	final ButtonWidget yesButton = new ButtonWidget();

	/** Button that calls game.spin(false) */
	final ButtonWidget noButton = new ButtonWidget();

	/** Reference to the game instance */
	final SlotGame game;

	/** Flag indicating whether dialog is currently shown */
	public boolean opened;

	/** Animation phase: 0 == fade in, 1 == fading out, 2 == waiting for input */
	int phase;

	/** Opacity value for fade animation (0.0 to 1.0) */
	float alpha;

	/** Cleared once the dialog has been opened; reset() sets it again */
	boolean ready;

	/**
	 * Creates a new WinDialog.
	 * @param game the game instance
	 */
	public WinDialog(SlotGame game) {
		this.game = game;
		reset();
	}

	/**
	 * Resets the dialog to its initial state.
	 */
	public void reset() {
		opened = false;
		ready = true;
	}

	/**
	 * Updates the dialog animation and handles user input.
	 * @param delta time in seconds since last update
	 */
	public void update(final float delta) {
		if (!opened) {
			return;
		}

		switch (phase) {
			case 0: // fade in animation
				// At 4 per second a fade takes 0.25 s, about 15 frames at 60 fps.
				alpha += 4 * delta;
				if (alpha >= 1.0f) {
					alpha = 1.0f;
					phase = 2; // ready for input
				}
				break;
			case 1: // fade out animation
				alpha -= 4 * delta;
				if (alpha <= 0.0f) {
					alpha = 0.0f;
					close();
				}
				break;
			case 2: // waiting for user input
				yesButton.updateFromInput();
				if (yesButton.state == 2) {
					yesButton.state = 0;
					onComplete();
				}
				noButton.updateFromInput();
				if (noButton.state == 2) {
					noButton.state = 0;
					onExit();
				}
				break;
		}

		// A pending cancel request acts like the NO button, unless the dialog is already fading out
		if (GameEngine.keys.isBackPressed()) {
			GameEngine.keys.clearBackPressed();
			if (phase != 1) {
				onExit();
			}
		}
	}

	/**
	 * Closes the win dialog.
	 */
	void close() {
		opened = false;
	}

	/**
	 * Configures button widget frames and positions.
	 */
	public void setupButtons() {
		yesButton.reset();
		yesButton.setFrames(299, 301, 299, 0);
		yesButton.setPosition(301, 364, 84, 36);
		yesButton.layer = 5;
		noButton.reset();
		noButton.setFrames(300, 302, 300, 0);
		noButton.setPosition(499, 364, 84, 36);
		noButton.layer = 5;
	}

	/**
	 * Checks whether the dialog can still be opened.
	 * @return true if the dialog has not been opened since the last reset
	 */
	public boolean isFinished() {
		// True from reset until the next open; it stays false after the dialog closes.
		return ready;
	}

	/**
	 * Opens the win dialog.
	 */
	public void open() {
		// Only the first open after reset has effect; later calls are ignored until reset sets
		// ready again.
		if (ready) {
			opened = true;
			ready = false;
			begin();
		}
	}

	/**
	 * Initializes and starts the win dialog animation.
	 */
	public void begin() {
		// Does nothing unless open has already set opened.
		if (!opened) {
			return;
		}

		opened = true;
		setupButtons();
		phase = 0; // start with fade-in animation
		alpha = 0.0f;
	}

	/**
	 * Starts fading the dialog out from full opacity.
	 */
	public void setAlphaFull() {
		// The fade-out always starts at 1, so a cancel during the fade-in jumps to full opacity
		// first.
		phase = 1;
		alpha = 1.0f;
	}

	/**
	 * Draws the win dialog with background overlay and buttons.
	 */
	public void draw() {
		if (!opened) {
			return;
		}

		// Draw semi-transparent background
		int x = 0;
		for (int i = 0; i < 25; ++i, x += 32) {
			// The backdrop follows the dialog fade, reaching 0.6 opacity at full alpha.
			DrawUtil.drawFrameFull(210, x, 0, 5, 1, 1, 1, alpha * 0.6f, 1, 1, 0.0f, false, false);
		}

		// Draw the dialog image
		DrawUtil.drawFrameFull(298, 400, 240, 5, 1, 1, 1, alpha, 1, 1, 0.0f, false, false);

		// Draw interactive buttons
		yesButton.drawAtAlpha(0.0f, 0.0f, alpha);
		noButton.drawAtAlpha(0.0f, 0.0f, alpha);
	}

	/**
	 * Called when the player presses the NO button.
	 * Fades the dialog out and calls game.spin(false).
	 */
	void onExit() {
		Globals.sound.play(0, 0);
		setAlphaFull();

		// Runs at once; the dialog keeps fading out over the next updates and closes when alpha
		// reaches 0.
		game.spin(false);
	}

	/**
	 * Called when the player presses the YES button.
	 * Fades the dialog out and shows the jackpot screen.
	 */
	void onComplete() {
		Globals.sound.play(0, 0);
		setAlphaFull();

		game.jackpotScreen.show();
	}
}
