package com.fensalix.SlotsGo.g.bonusfx;

import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.bonus.ReelSymbol;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

/**
 * First panel. Shows the level size and three items with some of their values.
 * One button switches to the multiplier panel, the other closes the panel.
 */
public class CounterPanel {

	/** Reference to the parent bonus controller */
	final BonusController owner;

	/** Fade-in rate of the panel (units per second) */
	static final float OPEN_SPEED = 10.0f;

	/** Button that switches to the multiplier panel */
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
	 * Creates a new CounterPanel owned by the given BonusController.
	 * @param owner the parent BonusController
	 */
	CounterPanel(BonusController owner) {
		this.owner = owner;
	}

	/**
	 * Resets the counter panel to its initial idle state.
	 */
	void reset() {
		running = false;
		progress = 0.0f;
	}

	/**
	 * Updates the counter panel animation and handles user input.
	 * @param delta time in seconds since last update
	 */
	void update(final float delta) {
		if (!running) {
			return;
		}

		switch (state) {
			case 0: // opening animation
				// At 10 per second the panel goes from 0 to 1 in 0.1 s, about six frames at 60
				// fps.
				progress += OPEN_SPEED * delta;
				if (progress >= 1.0f) {
					progress = 1.0f;
					state = 2; // ready for interaction
				}
				break;
			case 1: // closing
				// Closing is immediate: the panel stops in the first update after fadeOut, so the
				// full opacity set there shows for at most one draw.
				progress = 0.0f;
				reset();
				break;
			case 2: // waiting for user input
				rollButton.updateFromInput();
				// State 2 is handled as a press; setting it back to 0 keeps the same press from
				// firing again.
				if (rollButton.state == 2) {
					rollButton.state = 0;
					onFinished();
				}
				// Still read after the roll button fired in this frame; if both fire, fadeOut
				// simply runs twice.
				stopButton.updateFromInput();
				if (stopButton.state == 2) {
					stopButton.state = 0;
					fadeOut();
				}
				break;
		}

		// A pending cancel request also closes the panel
		if (GameEngine.keys.isBackPressed()) {
			GameEngine.keys.clearBackPressed();
			fadeOut();
		}
	}

	/**
	 * Configures button widget frames and positions for the counter panel.
	 */
	void setupButtons() {
		rollButton.reset();
		rollButton.setFrames(178, 179, 178, 0);
		rollButton.setPosition(465, 446, 65, 45);
		rollButton.layer = 5;

		stopButton.reset();
		stopButton.setFrames(215, 216, 215, 0);
		stopButton.setPosition(749, 42, 35, 35);
		stopButton.layer = 5;
	}

	/**
	 * Shows the counter panel at full opacity, ready for input.
	 */
	void start() {
		// Opens at full opacity in the input state, skipping the opening animation.
		running = true;
		setupButtons();
		state = 2;
		progress = 1.0f;
	}

	/**
	 * Closes this panel and opens the multiplier panel.
	 */
	void onFinished() {
		// Closing first, then starting the other panel, leaves both running until this one's next
		// update. Both draw for that frame, and the controller stays active throughout.
		fadeOut();
		owner.multiplierPanel.start();
	}

	/**
	 * Closes the counter panel on the next update.
	 */
	void fadeOut() {
		Globals.sound.play(0, 0);
		state = 1;
		progress = 1.0f;
	}

	/**
	 * Draws the counter panel with its images, three items, their values and the buttons.
	 */
	void draw() {
		if (!running) {
			return;
		}

		final BaseScene session = owner.game.session;

		// Draw main game overlay UI elements
		DrawUtil.drawFrameFull(206, 400, 240, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(207, 400, 240, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(176, 400, 62, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(201, 400, 127, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(202, 356, 160, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);

		// Draw left-aligned number display
		DrawUtil.drawNumberLeftSpaced(ReelSymbol.digitFrames, owner.game.getMaxLines(), 400, 160, 16, 2, 5, 1, progress);

		// Draw the left item with its values for 4, 3 and 2
		Anchor col = session.leftItem;
		col.drawScaled(164, 246, 5, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(203, 70, 297, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);
		// Values for counts 4, 3 and 2 are stacked at y 379, 398 and 415.
		DrawUtil.drawNumberLeftAlignedSpaced(BonusController.multiplierFrames, col.getPay(4), 141, 379, 10, 3, 5, 1, progress);
		DrawUtil.drawNumberLeftAlignedSpaced(BonusController.multiplierFrames, col.getPay(3), 141, 398, 10, 3, 5, 1, progress);
		DrawUtil.drawNumberLeftAlignedSpaced(BonusController.multiplierFrames, col.getPay(2), 141, 415, 10, 3, 5, 1, progress);

		// Draw the center item
		col = session.centerItem;
		col.drawScaled(400, 246, 5, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(204, 294, 297, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);

		// Draw the right item
		col = session.rightItem;
		col.drawScaled(625, 246, 5, progress, 1, 1, 0.0f, false, false);
		DrawUtil.drawFrameFull(205, 525, 297, 5, 1, 1, 1, progress, 1, 1, 0.0f, false, false);

		// Draw interactive buttons
		rollButton.drawAtAlpha(0.0f, 0.0f, progress);
		stopButton.drawAtAlpha(0.0f, 0.0f, progress);
	}
}
