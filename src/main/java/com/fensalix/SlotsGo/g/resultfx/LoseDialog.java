package com.fensalix.SlotsGo.g.resultfx;

import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

/**
 * Dialog with a fade-in/fade-out animation and two buttons.
 * The first button shows the game's jackpot screen, the second only closes the dialog.
 */
public class LoseDialog {

	/** Button that shows the jackpot screen */
	final ButtonWidget yesButton = new ButtonWidget();

	/** Button that closes the dialog */
	final ButtonWidget noButton = new ButtonWidget();

	/** Reference to the game instance */
	final SlotGame game;

	/** Flag indicating whether dialog is currently shown */
	public boolean active;

	/** Animation phase: 0 == fade in, 1 == fading out, 2 == waiting for input */
	int phase;

	/** Opacity value for fade animation (0.0 to 1.0) */
	float alpha;

	/**
	 * Creates a new LoseDialog.
	 * @param game the game instance
	 */
	public LoseDialog(SlotGame game) {
		this.game = game;
		reset();
	}

	/**
	 * Resets the dialog to its initial state.
	 */
	public void reset() {
		// Only the flag is cleared; phase and alpha are set again by begin when the dialog is
		// shown.
		active = false;
	}

	/**
	 * Updates the dialog animation and handles user input.
	 * @param delta time in seconds since last update
	 */
	public void update(final float delta) {
		if (!active) {
			return;
		}

		switch (phase) {
			case 0: // fade in animation
				// At 4 per second the fade takes 0.25 s, as in WinDialog.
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
					stop();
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
	 * Stops the dialog and resets its state.
	 */
	void stop() {
		active = false;
	}

	/**
	 * Configures button widget frames and positions.
	 */
	public void setupButtons() {
		yesButton.reset();
		yesButton.setFrames(299, 301, 299, 0);
		yesButton.setPosition(400, 364, 84, 36);
		yesButton.layer = 5;

		noButton.reset();
		noButton.setFrames(215, 216, 215, 0);
		noButton.setPosition(606, 111, 30, 30);
		noButton.layer = 5;
	}

	/**
	 * Checks if the player has no credits left.
	 * @return true if no credits remain
	 */
	public boolean isOutOfRounds() {
		// Zero and negative credit both count as out.
		return game.getCredit() <= 0;
	}

	/**
	 * Shows the lose dialog.
	 */
	public void show() {
		// Unlike WinDialog there is no once-only gate: calling show while shown restarts the
		// fade-in from alpha 0.
		active = true;
		begin();
	}

	/**
	 * Initializes and starts the dialog animation.
	 */
	public void begin() {
		if (!active) {
			return;
		}

		active = true;
		setupButtons();
		phase = 0; // start with fade-in animation
		alpha = 0.0f;
	}

	/**
	 * Sets the dialog to fading phase.
	 */
	public void setPhaseFading() {
		phase = 1;
		alpha = 1.0f;
	}

	/**
	 * Draws the lose dialog with background overlay and buttons.
	 */
	public void draw() {
		if (!active) {
			return;
		}

		// Draw semi-transparent background
		int x = 0;
		for (int i = 0; i < 25; ++i, x += 32) {
			// The backdrop reaches 0.6 opacity when the dialog is fully shown.
			DrawUtil.drawFrameFull(210, x, 0, 5, 1, 1, 1, alpha * 0.6f, 1, 1, 0.0f, false, false);
		}

		// Draw the dialog image
		DrawUtil.drawFrameFull(303, 400, 240, 5, 1, 1, 1, alpha, 1, 1, 0.0f, false, false);

		// Draw interactive buttons
		yesButton.drawAtAlpha(0.0f, 0.0f, alpha);
		noButton.drawAtAlpha(0.0f, 0.0f, alpha);
	}

	/**
	 * Called when the player clicks the NO button.
	 * Fades the dialog out.
	 */
	void onExit() {
		Globals.sound.play(0, 0);
		// NO only fades the dialog out; nothing in the game is called.
		setPhaseFading();
	}

	/**
	 * Called when the player clicks the YES button.
	 * Fades the dialog out and shows the jackpot screen.
	 */
	void onComplete() {
		Globals.sound.play(0, 0);
		setPhaseFading();

		// Shown right away while this dialog still fades out over the next 0.25 s.
		game.jackpotScreen.show();
	}
}
