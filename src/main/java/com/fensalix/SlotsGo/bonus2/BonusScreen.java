/*
 * Shows a bonus overlay that requestStart arms and start opens; start derives a prize from the HUD
 * level and refreshes ProgressPanel. update fades the screen in (phase 0), idles while two rings
 * spin and the close button is polled (phase 2), then fades out (phase 1) and ends in reset. draw
 * scales each layer's alpha by phaseTime. finish is reached from the close button or the back key;
 * it starts the fade-out and passes the prize to game.deductBet.
 */
package com.fensalix.SlotsGo.bonus2;

import com.fensalix.SlotsGo.bonus.ReelSymbol;
import com.fensalix.SlotsGo.effects5.TimerPanel;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.dalretec.gbd.Globals;

public class BonusScreen
{
	public BonusScreen(SlotGame _game)
	{
		game = _game;

		progressPanel = new ProgressPanel(game);
		
		reset();
	}

	public void reset()
	{
		running = false;
		startPending = false;
		sparkles.reset();
	}

	public void update(float deltaTime)
	{
		if (running)
		{
			// The timer counts DrawUtil.frameTime, not deltaTime; once past 1 it plays the second
			// sound and is parked at -1e8, so the >= 0 check stops it until start sets it back to
			// 0.
			if (timer >= 0) timer += DrawUtil.frameTime;
			if (timer > 1) { Globals.sound.play(1, 9); timer = -1e8f; }
			
			// Transition phases.
			switch (phase)
			{
				case 0: // Appearing
					// At 4 per unit of deltaTime the fade-in takes 0.25 units, then clamps and
					// moves to idle.
					phaseTime += deltaTime * 4;
					if (phaseTime >= 1) { phaseTime = 1; phase = 2; }
					break;

				case 1: // Disappearing
					phaseTime -= deltaTime * 4;
					// reset clears running, so update and draw stop once the fade-out reaches 0.
					if (phaseTime <= 0) { phaseTime = 0; reset(); }
					break;

				case 2: // Waiting for user to dismiss screen
					// The two rings turn in opposite directions at 72 degrees per unit of
					// deltaTime.
					ringAngle += 72*deltaTime;
					ringAngleOffset -= 72*deltaTime;

					effectLayer.updateFromInput();
					if (effectLayer.state == 2) // Close screen when close pressed
					{
						effectLayer.state = 0;
						finish();
					}
					progressPanel.animate(deltaTime);
					break;
			}

			// Check for transition finishing.
			if (GameEngine.keys.isBackPressed())
			{
				// The back key is checked in every phase, and clearing it first keeps one press
				// from calling finish again on later frames.
				GameEngine.keys.clearBackPressed();
				finish();
			}

			// Update sparkles
			sparkles.update(deltaTime);
		}
	}

	public void initLayers()
	{
		effectLayer.reset();
		effectLayer.setFrames(256, 257, 256, 0);
		effectLayer.setPosition(400, 410, 64, 32);
		effectLayer.layer = 5;
	}

	public void requestStart()
	{
		startPending = true;
	}
	
	/**
	 * Does nothing unless requestStart came first, and clears the flag so a repeated call does not
	 * restart the screen.
	 */
	public void start()
	{
		if (startPending)
		{
			startPending = false;
			running = true;
			
			// Stage and close button are set before the prize, which follows the HUD level: level
			// 3 gives 3*50+100 = 250.
			game.updateStage();
			initLayers();

			// Set up the special win
			prize = game.hud.getLevel() * 50 + 100;
			
			// Initialise animation phases
			phase = 0;
			phaseTime = 0;

			// Initialise ring animation
			ringAngle = DrawUtil.randomBelow(360);
			// The second ring starts half a turn away from the first.
			ringAngleOffset = ringAngle + 180;

			progressPanel.refresh();
			
			Globals.sound.play(0, 19);
			timer = 0;
			
			// Start sparkles
			sparkles.start();
		}
	}

	public void finish()
	{
		Globals.sound.stop(1);
		Globals.sound.play(0, 0);

		// Start fading out
		phase = 1;
		phaseTime = 1;

		// Stop sparkles
		sparkles.reset();

		// Each call passes the current prize to game.deductBet; update reaches this method from
		// both the close button and the back key.
		game.deductBet(prize);
	}

	public void draw()
	{
		// Every layer's alpha is multiplied by phaseTime; the filter is 25 strips 32 pixels apart,
		// x from 0 to 768, at up to 0.6 alpha.
		if (running)
		{
			// Draw filter layer
			for (int i=0, x=0; i<25; ++i, x+=32) DrawUtil.drawFrameFull(210,      x, 0, 5, 1, 1, 1, 0.6f*phaseTime, 1, 1, 0, false, false);

			// Draw panel
			DrawUtil.drawFrameFull(261,    400f, 240f, 5, 1, 1, 1, phaseTime, 1, 1, 0, false, false);

			// Draw rays
			drawRing(); // 325, 86

			// Draw next bet level
			DrawUtil.drawFrameFull(250,  325f, 86f, 5,  1, 1, 1, phaseTime, 1, 1, 0, false, false);
			// The shown value is the level + 1, the same value ProgressPanel compares against the
			// promo bets.
			DrawUtil.drawNumberLeftAlignedSpaced(ReelSymbol.digitFrames, game.hud.getLevel() + 1, 420f, 102, 19, 8, 5, 1, phaseTime);

			// Draw bet info
			DrawUtil.drawFrameFull(258, 397f, 175f, 5,  1, 1, 1, phaseTime, 1, 1, 0, false, false);
			DrawUtil.drawFrameFull(259, 242, 240, 5, 1, 1, 1, phaseTime, 1, 1, 0, false, false);

			// Draw prize label
			DrawUtil.drawFrameFull(252, 212, 308f, 5,  1, 1, 1, phaseTime, 1, 1, 0, false, false);
			DrawUtil.drawNumberLeftSpaced(ReelSymbol.digitFrames, prize, 250, 308f, 16, 8, 5, 1, phaseTime);

			// Draw progress panel
			progressPanel.draw(phaseTime);

			// Draw stage marker
			DrawUtil.drawFrameFull(260, 552f, 240f, 5,  1, 1, 1, phaseTime, 1, 1, 0, false, false);
			DrawUtil.drawNumberLeftAlignedSpaced(ReelSymbol.digitFrames, game.getStage(), 552f, 272f, 19, 8, 5, 1, phaseTime);

			// Draw Timer marker
			DrawUtil.drawFrameFull(263, 552f, 324f, 5,  1, 1, 1, phaseTime, 1, 1, 0, false, false);
			DrawUtil.drawNumberLeftAlignedSpaced(ReelSymbol.digitFrames, TimerPanel.calcDelay(progressPanel.levelsPassed), 552f, 350f + 6, 19, 8, 5, 1, phaseTime);

			// Draw close button
			effectLayer.drawAtAlpha(0, 0, phaseTime);
			
			// Draw sparkles
			sparkles.draw();
		}
	}
	
	/**
	 * Each ring is five copies of frame 249 spaced 72 degrees apart around 325, 86, with the
	 * fainter second ring drawn at 0.35 alpha.
	 */
	void drawRing()
	{
		float alpha1 = 0.5f  * phaseTime;
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha1, 1, 1, ringAngle, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha1, 1, 1, ringAngle+72, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha1, 1, 1, ringAngle+144, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha1, 1, 1, ringAngle+216, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha1, 1, 1, ringAngle+288, false, false);

		float alpha2 = 0.35f * phaseTime;
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha2, 1, 1, ringAngleOffset, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha2, 1, 1, ringAngleOffset+72, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha2, 1, 1, ringAngleOffset+144, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha2, 1, 1, ringAngleOffset+216, false, false);
		DrawUtil.drawFrameFull(249, 325f, 86f, 5, 1, 1, 1, alpha2, 1, 1, ringAngleOffset+288, false, false);
	}
	
	final SlotGame game;

	// Transition phase 0=appearing, 1=disappearing, 2=idle
	int phase;
	float phaseTime;

	/**
	 * Close button; update treats its state 2 as a press and sets it back to 0.
	 */
	final ButtonWidget effectLayer = new ButtonWidget();
	final SparkleEmitter sparkles = new SparkleEmitter();
	final ProgressPanel progressPanel;

	// State flags
	public boolean
		running;
	boolean
		startPending;

	// Working variables
	int prize;
	float
		ringAngle,
		ringAngleOffset,
		timer;
}
