package com.fensalix.SlotsGo.effects3;

import com.fensalix.SlotsGo.gfx.DrawUtil;

/**
 Defines and draws a single spark object.
 */
public class Spark
{
	boolean alive;
	int mode;
	
	float x, y; // position
	float velX, velY; // velocity

	float angle; // current rotation
	float spin; // angular velocity
	
	boolean wobble; // whether a random frame is picked
	float scale; // frame index into WinEffect.frameIds
	
	float alpha; // transparency
	float timer; // time spent resting on the ledge or fading out
	
	int bounces;
	
	final SparkSystem owner;
	
	Spark(final SparkSystem owner) {
		this.owner = owner;
		reset();
	}
		
	void reset() {
		alive = false;
	}
	
	void update(float dt) {
		if (alive)	{
			switch (mode) {
			case 1:
				updateFlight(dt);
				break;
			
			case 2:
				updateFade(dt);
				break;
			}
		}
	}

	/**
	 * Positive velY moves down, since gravity adds 1000 per second.
	 */
	void spawn(boolean withWobble, float startX, float startY) {
		
		alive = true;
		mode = 1; // flight
		
		timer = 0;
		bounces = 0;

		wobble = withWobble;
		if (wobble)
			scale = DrawUtil.randomBelow(7);
		else
			scale = 0;
			
		alpha = 1;
		
		x = startX;
		y = startY;
		
		velX = 0;
		velY = DrawUtil.randomBelow(300);
		
		angle = 0;
		spin = 0;
	}
	
	/**
	 * Starts above the top edge; without wobble it always draws frameIds[0].
	 */
	void relaunch()	{
		spawn(false, 
		     DrawUtil.randomBelow(700) + 50, 
		     -50 - DrawUtil.randomBelow(100));
	}
	
	void updateFlight(float dt) {
		x += velX * dt;
		y += velY * dt;

		velY += 1000 * dt; // apply gravity...

		// rotate
		angle += spin * dt;
		
		// Ledge at y 373. Hitting it at speed 500 bounces back at 200; at 300 it drops to 120,
		// below 150, and rests.
		if (y >= 533 - 160) {
			// land onto the "ledge"
			y = 533 - 160;
			velY *= 0.4f; // lose energy on bounce
			
			if (velY < 150) {
				velY = 0; // too slow, there's no bounce.
			} else {
				bounces += 1;
				owner.ticker.tick(bounces);
				velY = -velY; // reversing the velocity, e.g. bounce!
			}

			// On the first landing, start moving sideways, away from the screen edges
			if (velX == 0) {
				// Runs only on the first landing, as velX is never zero afterwards; flipped if 1.5
				// s of travel would pass x 0 or 800.
				velX = 100 + DrawUtil.randomBelow(200);
				
				if (DrawUtil.randomBelow(2) == 0) {
					velX = -velX;
				}
				
				if (velX < 0) {
					if ((x + velX * 1.5f) < 0) {
						velX = -velX;
					}
				} else {
					if (x + velX * 1.5f > 800) {
						velX = -velX;
					}
				}
				
				// Rolling rate of a radius-25 disc, converted to degrees: velX 200 gives about 458
				// per second.
				spin = velX * 57.29f / 25;
			}
			
		}
		
		// A resting spark is set back to velY 0 every frame by the below-150 rule, so this timer
		// keeps counting.
		if (velY == 0) {
			// keep track of the resting time: after 0.5 seconds, fly off...
			timer += dt;
			if (timer > 0.5f) {
				land();
			}
			
		}
	}
	
	void draw()	{
		if (alive)	{
			
			switch (mode) {
						
			default:
				DrawUtil.drawFrameFull(WinEffect.frameIds[(int) scale], 
					x, y, 
					4, 
					1, 1, 1, alpha, 1, 1, angle, false, false);
				break;
			}			
		}
	}

	void updateFade(float dt) {
		
		timer += dt;
		if (timer >= 0.3f) {
			timer = 0;
			alive = false;
		}

		x += velX * dt;
		y += velY * dt;
		
		// Over the 0.3 s fade alpha only falls from 1 to about 0.7.
		alpha += -1 * dt;

		final float minAlpha = 0.5f;
		if (alpha < minAlpha)
			alpha = minAlpha;
	}

	void land() {
		// Velocities are sized to reach the target exactly when updateFade's 0.3 s ends; from
		// (400, 373) that is (-400, -1143).
		mode = 2;
		timer = 0;
		// fly towards (280, 30) within 0.3 seconds
		velX = (280 - x) / 0.3f;
		velY = (30 - y) / 0.3f;
		owner.ticker.playOnce();
	}	
}
