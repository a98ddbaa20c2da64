/*
 * Animates the celebration medal through three phases held in phase: 0 fades it in while flipping
 * its width, 1 shows it inside two counter-rotating rings of stars while it pulses, and 2 squashes
 * it away while a faded copy grows over it. start calls setup to enter phase 0, rise hands over to
 * startSpin, and spinUpdate calls finish, which also stops the owner's shower from spawning. The
 * animation ends by clearing active, which lets Celebration end once its drops are gone.
 */
package com.fensalix.SlotsGo.effects3;

import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class Medal
{
	public static final int medalFrames[] = {71, 72, 73, 74, 75, 76, 77, 78, 79, 80};
	
	boolean active;

	int phase;
	int medalId;
	
	float scaleX;
	float scaleY;
	float angle;
	float alpha;
	float decay;
	float spinStart;
	float spinEnd;
	float pulse;
	float waitTimer;
	
	final Celebration owner;
	
	Medal(final Celebration owner)
	{
		this.owner = owner;
		reset();
	}

	void reset()
	{
		active = false;
	}

	void update(float dt) {
		if (active) {
			switch(phase) {
			case 0: 
				rise(dt);
				break;
			case 1:
				spinUpdate(dt);
				break;
			case 2:
				fade(dt);
				break;
			}
		}
	}
	
	void start(int medalId) {
		active = true;
		this.medalId = medalId;
		setup();
	}
	
	void draw() {
		if (active) {
			switch(phase) {
			case 0:
				drawMedal();
				break;
			case 2:
				drawFinal();
				break;
			case 1:
				drawRing();
				break;
			}
		}
	}
	
	/**
	 * Alpha reaches 1 after about 0.23 s, and the angle reaches 1.5 pi after about 0.7 s, so
	 * scaleX goes from 0.6 up to 1.4 at pi and back to 1 when the spin phase takes over.
	 */
	void rise(float dt)	{
		// pump the alpha
		alpha += 3 * 10 / 7.0f * dt;
		if (alpha >= 1)
			alpha = 1;
		// pump the angles;
		angle += 6.7319846f * dt;
		scaleX = 1 - (float) Math.cos(angle) * 0.4f;
		
		if (angle >= 1.5f * (float) Math.PI) {
			// final medal position
			angle = 1.5f * (float) Math.PI;
			startSpin();
		}
	}
	
	void setup()
	{
		phase = 0;
		angle = 0;
		scaleX = (1 - (float) Math.cos(angle) * 0.4f);
		alpha = 0;
		decay = 0;
	}
	
	/**
	 * The ring reaches full size after 0.2 s. The pulse angle only advances after 0.5 s and wraps
	 * every pi seconds at 2 rad/s, so the first wrap, at about 3.64 s, already passes the 3 s
	 * check and calls finish.
	 */
	void spinUpdate(float dt) {
		
		// 1) Grow the ring
		pulse += 5 * dt;
		if (pulse >= 1)
			pulse = 1;
		
		// 2) Spin the star
		spinStart += 72 * dt;
		spinEnd -= 72 * dt;
		
		// 3) Pulse the medal
		waitTimer += dt;
		
		if (waitTimer >= 0.5f) {
			angle += 2 * dt;
		}
		scaleX = 1 + 0.1f * (float) Math.sin(angle);

		if (angle >= 2 * (float) Math.PI) {
			angle -= 2 * (float) Math.PI;
			if (waitTimer > 3.0f) {
				angle = 0;
				finish();
			}
		}
	}

	void drawMedal() {
		DrawUtil.drawFrameFull(65, 400, 200, 
				4,  
				1, 1, 1, 
				alpha, scaleX, scaleX, 
				0, false, false);
		DrawUtil.drawNumberCentered(Medal.medalFrames, medalId, 400, 200-8, 40, 6, 4, 1, alpha, scaleX);
	}
	
	/**
	 * Runs for 0.4 s until the angle passes pi/2: scaleX shrinks towards 0.2 and is then zeroed,
	 * the copy's scale grows to 7.5, alpha drops from 1 to 0, and decay drops from 0.5 to 0 after
	 * 0.25 s. Zeroing waitTimer lets drawFinal show the copy.
	 */
	void fade(float dt)	{
		waitTimer = 0;
		alpha -= 5 * 0.5f * dt;
		if (alpha <= 0)
			alpha = 0;
		decay -= 4 * 0.5f * dt;
		if (decay <= 0)
			decay = 0;
		
		angle += 3.926991f * dt;
		float sinus = (float) Math.sin(angle);
		scaleX = 1 - sinus * 1 * 0.8f;
		scaleY = 1 + 6.5f * sinus;

		if (angle > 0.5f * (float) Math.PI) {
			angle = 0.5f * (float) Math.PI;
			scaleX = 0;
			alpha = 0;
			decay = 0;
			active = false;
		}
	}
	
	/**
	 * spinStart is random, so each celebration's ring starts at a different rotation.
	 */
	void startSpin() {
		phase = 1;
		pulse = 0; 
		// random in range
		spinStart = (float) DrawUtil.randomBelow(360);
		spinEnd = spinStart + 180;

		angle = 0;
		scaleX = 1;
		
		waitTimer = 0;
	}
	
	/**
	 * Five stars 72 degrees apart are drawn at alpha 0.5, then five fainter ones start 180 degrees
	 * away and turn the other way, and the medal is drawn last on top.
	 */
	void drawRing() {
		
		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4, 
			1, 1, 1, 0.5f, 
			pulse, pulse, 
			spinStart, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4, 
			1, 1, 1, 0.5f, 
			pulse, pulse, 
			spinStart + 72, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4, 
			1, 1, 1, 0.5f, 
			pulse, pulse, 
			spinStart + 144, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4, 
			1, 1, 1, 0.5f, 
			pulse, pulse, 
			spinStart + 216, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4, 
			1, 1, 1, 0.5f, 
			pulse, pulse, 
			spinStart + 288, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4, 
			1, 1, 1, 0.35f, 
			pulse, pulse, 
			spinEnd, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4,
			1, 1, 1, 0.35f, 
			pulse, pulse, 
			spinEnd + 72, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4,
			1, 1, 1, 0.35f, 
			pulse, pulse, 
			spinEnd + 144, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4,
			1, 1, 1, 0.35f, 
			pulse, pulse, 
			spinEnd + 216, false, false);

		DrawUtil.drawFrameFull(66, 
			400, 200, 
			4,
			1, 1, 1, 0.35f, 
			pulse, pulse, 
			spinEnd + 288, false, false);
		
		drawMedal();
	}
	
	/**
	 * Setting waitTimer to 1 means the frame drawn right after finishing shows no copy until fade
	 * first zeroes it.
	 */
	void finish() {
		owner.shower.stop();
		phase = 2;
		
		scaleX = 1;
		scaleY = 1;
		angle = 0;
		alpha = 1;
		decay = 0.5f; // 50%
		
		waitTimer = 1;

		Globals.sound.play(1, 18);
	}
		
	void drawFinal() {
		
		DrawUtil.drawFrameFull(65, 
			400, 200, 
			4, 
			1, 1, 1, 
			alpha, scaleX, scaleX, 
			0, false, false);
		DrawUtil.drawNumberCentered(medalFrames, medalId, 400, 200 - 8, 40, 6, 4, 1, alpha, scaleX);
		
		if (waitTimer <= 0) {
			DrawUtil.drawFrameFull(65, 
				400, 200, 
				4, 
				1, 1, 1, 
				decay, scaleY, scaleY, 
				0, false, false);
			DrawUtil.drawNumberCentered(medalFrames, medalId, 400, 200-8, 40, 6, 4, 1, decay, scaleY);
		}
	}	
}
