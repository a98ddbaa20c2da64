/*
 * Runs a modal settings overlay with four buttons. open() lays the buttons out and starts a
 * fade-in, update() drives a small phase machine, and draw() renders a dimmed backdrop, a panel
 * and the buttons at the current fade level. The restart button only flips its own frame, while
 * the sound and music buttons flip both their frame and the matching Globals.sound flag. finish()
 * is reached from the exit button or the back key, and it makes the next update hide the overlay
 * at once. open() must run first, because update and draw do nothing while active is false.
 */
package com.fensalix.SlotsGo.bonus4;

import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.dalretec.gbd.Globals;

public class BonusController {
	public boolean active;
	/**
	 * Phase 0 is fading in, 2 is accepting input and 1 is closing; only open, update and finish
	 * set it.
	 */
	int phase;
	/**
	 * Fade level from 0 to 1, which scales every alpha used in draw.
	 */
	float progress;
	final ButtonWidget restartButton = new ButtonWidget();
	final ButtonWidget soundButton = new ButtonWidget();
	final ButtonWidget musicButton = new ButtonWidget();
	final ButtonWidget exitButton = new ButtonWidget();

	public void deactivate() {
		active = false;
	}

	/**
	 * Lays out the buttons, the switches showing their state (frame 0 on, 2 off), and fades the
	 * overlay in.
	 */
	public void open() {
		layoutButton(restartButton, 212, 213, 214, 250, 240, 50);
		layoutButton(soundButton, 212, 213, 214, 400, 240, 50);
		// Read from Globals.sound on each opening, so the switch reflects any change made
		// elsewhere since the last opening.
		soundButton.frameIndex = Globals.sound.isEnabled() ? 0 : 2;
		layoutButton(musicButton, 212, 213, 214, 550, 240, 50);
		musicButton.frameIndex = Globals.sound.isEffectsEnabled() ? 0 : 2;
		layoutButton(exitButton, 215, 216, 215, 606, 111, 30);
		phase = 0;
		progress = 0.0F;
		active = true;
	}

	void layoutButton(ButtonWidget button, int normalFrame, int highlightFrame, int pressedFrame, int centerX, int centerY, int half) {
		button.reset();
		button.setFrames(normalFrame, highlightFrame, pressedFrame, 0);
		button.setPosition(centerX, centerY, half, half);
		button.layer = 5;
	}

	public void update(float delta) {
		if(active) {
			switch(phase) {
				case 0:
					// At 3 per second the fade takes about a third of a second, for example 20
					// updates at a delta of 1/60 s.
					progress += 3.0F * delta;

					if(progress >= 1.0F) {
						progress = 1.0F;
						phase = 2;
					}
					break;
				// Entered only through finish; it clears the fade and hides the overlay in a
				// single update, with no fade-out.
				case 1:
					progress = 0.0F;
					deactivate();
					break;
				case 2:
					restartButton.updateFromInput();

					// State 2 is treated as a completed press, and resetting it to 0 makes each
					// press fire only once.
					if(restartButton.state == 2) {
						restartButton.state = 0;
						toggleRestart();
						Globals.sound.play(0, 0);
					}

					soundButton.updateFromInput();

					if(soundButton.state == 2) {
						soundButton.state = 0;
						toggleSound();
						Globals.sound.play(0, 0);
					}

					musicButton.updateFromInput();

					if(musicButton.state == 2) {
						musicButton.state = 0;
						toggleMusic();
						Globals.sound.play(0, 0);
					}

					exitButton.updateFromInput();

					if(exitButton.state == 2) {
						exitButton.state = 0;
						finish();
					}
					break;
			}

			// Checked in every phase, so back also closes the overlay during the fade-in; clearing
			// the flag stops the same press from being handled again.
			if(GameEngine.keys.isBackPressed()) {
				GameEngine.keys.clearBackPressed();
				finish();
			}
		}
	}

	public void finish() {
		Globals.sound.play(0, 0);
		phase = 1;
		progress = 1.0F;
	}

	public void draw() {
		if(!active)
			return;

		int stripX = 0;

		// 25 strips placed 32 pixels apart cover x from 0 to 800, dimmed to at most 60% opacity at
		// full progress.
		for(int strip = 0; strip < 25; ++strip) {
			DrawUtil.drawFrameFull(210, stripX, 0.0F, 5, 1.0F, 1.0F, 1.0F, progress * 0.6F, 1.0F, 1.0F, 0.0F, false, false);
			stripX += 32;
		}

		DrawUtil.drawFrameFull(211, 400.0F, 240.0F, 5, 1.0F, 1.0F, 1.0F, progress, 1.0F, 1.0F, 0.0F, false, false);
		restartButton.drawAtAlpha(0.0F, 0.0F, progress);
		soundButton.drawAtAlpha(0.0F, 0.0F, progress);
		musicButton.drawAtAlpha(0.0F, 0.0F, progress);
		exitButton.drawAtAlpha(0.0F, 0.0F, progress);
	}

	void toggleRestart() {
		if(restartButton.frameIndex == 0)
			restartButton.frameIndex = 2;
		else
			restartButton.frameIndex = 0;
	}

	void toggleSound() {
		if(Globals.sound.isEnabled()) {
			soundButton.frameIndex = 2;
			Globals.sound.setEnabled(false);
		} else {
			soundButton.frameIndex = 0;
			Globals.sound.setEnabled(true);
		}
	}

	void toggleMusic() {
		if(Globals.sound.isEffectsEnabled()) {
			musicButton.frameIndex = 2;
			Globals.sound.setEffectsEnabled(false);
		} else {
			musicButton.frameIndex = 0;
			Globals.sound.setEffectsEnabled(true);
		}
	}
}
