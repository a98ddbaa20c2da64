package com.fensalix.SlotsGo.g.bonusfx;

import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

/**
 * Second panel. Shows ten items in two rows of five, each with its non-zero
 * values for the counts 2 to 5.
 * One button switches back to the counter panel, the other closes the panel.
 */
public class MultiplierPanel {

	/** Reference to the parent bonus controller */
	final BonusController owner;

	/** Fade-in rate of the panel (units per second) */
	static final float OPEN_SPEED = 10.0f;

	/** Button that switches to the counter panel */
	final ButtonWidget rollButton = new ButtonWidget();

	/** Button that closes the panel */
	final ButtonWidget stopButton = new ButtonWidget();

	/** Flag indicating whether the panel is currently running */
	boolean running;

	/**
	 * Animation state machine values:
	 * 0 = opening, 1 = closing, 2 = waiting for input
	 */
	int state;

	/** Opacity of the panel (0.0 to 1.0) */
	float progress;

	/**
	 * Creates a new MultiplierPanel owned by the given BonusController.
	 * @param owner the parent BonusController
	 */
	MultiplierPanel(BonusController owner) {
		this.owner = owner;
	}

	/**
	 * Resets the multiplier panel to its initial idle state.
	 */
	void reset() {
		// progress is left as is; start sets it to 1 before the panel is shown again.
		running = false;
	}

	/**
	 * Updates the multiplier panel animation and handles user input.
	 * @param delta time in seconds since last update
	 */
	void update(final float delta) {
		if (!running) {
			return;
		}

		switch (state) {
			case 0: // opening animation - apply fade-in
				progress += OPEN_SPEED * delta;
				if (progress >= 1.0f) {
					progress = 1.0f;
					state = 2; // ready for interaction
				}
				break;
			case 1: // closing - clear panel
				progress = 0.0f;
				reset();
				break;
			case 2: // waiting for user input
				rollButton.updateFromInput();
				if (rollButton.state == 2) {
					rollButton.state = 0;
					onFinished();
				}
				stopButton.updateFromInput();
				if (stopButton.state == 2) {
					stopButton.state = 0;
					fadeOut();
				}
				break;
		}

		// A pending cancel request also closes the panel
		if (GameEngine.keys.isBackPressed()) {
			// Updated after the counter panel, so when both are running a cancel is consumed by
			// the counter first.
			GameEngine.keys.clearBackPressed();
			fadeOut();
		}
	}

	/**
	 * Configures button widget frames and positions for the multiplier panel.
	 */
	void setupButtons() {
		rollButton.reset();
		rollButton.setFrames(177, 179, 177, 0);
		rollButton.setPosition(335, 446, 65, 45);
		rollButton.layer = 5;

		stopButton.reset();
		stopButton.setFrames(215, 216, 215, 0);
		stopButton.setPosition(749, 42, 35, 35);
		stopButton.layer = 5;
	}

	/**
	 * Shows the multiplier panel at full opacity, ready for input.
	 */
	void start() {
		running = true;
		setupButtons();
		state = 2;
		progress = 1.0f;
	}

	/**
	 * Closes this panel and opens the counter panel.
	 */
	void onFinished() {
		// Same order as in CounterPanel: both panels run for one update until this one closes.
		fadeOut();
		owner.counterPanel.start();
	}

	/**
	 * Closes the multiplier panel on the next update.
	 */
	void fadeOut() {
		Globals.sound.play(0, 0);
		state = 1;
		progress = 1.0f;
	}

	/**
	 * Draws the multiplier panel with its images, the ten items with their values and the buttons.
	 */
	void draw() {
		if (!running) {
			return;
		}

		final BaseScene session = owner.game.session;

		// Draw main game overlay UI elements
		DrawUtil.drawFrameFull(208, 400, 240, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(209, 400, 240, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(176, 400, 62, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);

		// Layout of the ten items, offsets relative to the screen center
		int x = 278;
		float scale = 0.8f;
		// Offset added to the item's y to place the line for count 2.
		int scale2 = 110;
		int y = 70;
		Anchor row;

		// Draw the items right to left, five per row
		for (int i = 0; i < 10; ++i) {
			// Items 5 to 9 form the second row, starting again at the right.
			if (i == 5) {
				y = -108;
				x = 278;
			}

			row = session.getSymbol(0, i);
			row.drawScaled(x + 400, 240 + y, 5, progress, scale, scale, 0.0f, false, false);

			// yy falls by 20 per count: in the first row, counts 2 to 5 sit at y 420, 400, 380 and
			// 360. getPay(j) is shown beside count j + 1.
			int yy = (240 + y) + scale2;
			for (int j = 1; j < 5; ++j, yy -= 20) {
				// A zero value leaves its line blank; later counts keep their positions.
				if (row.getPay(j) != 0) {
					// Display the count
					DrawUtil.drawNumberRightSpaced(BonusController.counterFrames, j + 1, x + 400 - 20,
							yy, 11, 1, 5, 0, progress);

					// Display the image between count and value
					DrawUtil.drawFrameFull(190, x + 400 - 10, yy,
											5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);

					// Display the value
					DrawUtil.drawNumberLeftSpaced(BonusController.multiplierFrames, row.getPay(j), x + 400,
							yy, 10, 8, 5, 1, progress);
				}
			}

			// Move left for the next item
			x -= 139;
		}

		// Draw interactive buttons
		rollButton.drawAtAlpha(0.0f, 0.0f, progress);
		stopButton.drawAtAlpha(0.0f, 0.0f, progress);
	}
}
