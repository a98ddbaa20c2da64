package com.fensalix.SlotsGo.bonus2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class Sparkle
{
	/**
	 * Set lengths differ (12, 12 and 10 frames), so the end check must read each set's own length.
	 */
	public static final int[][] frames =
	{
		{
			264, 265, 266, 267,
			268, 269, 270, 271,
			272, 273, 274, 275
		},
		{
			276, 277, 278, 279,
			280, 281, 282, 283,
			284, 285, 286, 287
		},
		{
			288, 289, 290, 291,
			292, 293, 294, 295,
			296, 297
		},
	};

	Sparkle()
	{
	}

	// Sparkle is inactive
	void kill()
	{
		alive = false;
	}

	// Update sparkle animation
	void update(float dt)
	{
		// The animation runs at 30 frames per second: a 12-frame set lasts 0.4 s and the 10-frame
		// set about 0.33 s. Killing the sparkle at the set length keeps (int) frameIndex in range
		// for draw().
		if (alive)
		{
			// Effect phases
			switch (state)
			{
				case 0: // Waiting
					frameTime += dt;
					if (frameTime >= 0.4f) frameTime = 0;
					break;
			}

			// All phases affected by this
			frameIndex += 30 * dt;
			// Finish sparkle cycle
			if (frameIndex >= frames[frameSet].length) { frameIndex = 0; alive = false; }
		}
	}

	// Start drawing a new sparkle at x, y
	void spawn(float _x, float _y)
	{
		alive = true;

		state = 0; frameTime = 0;

		x = _x; y = _y;
		// The set is chosen per spawn, so frameIndex must restart at 0.
		frameSet = DrawUtil.randomBelow(frames.length);
		frameIndex = 0;

		scale = 1;
		scaleTarget = 1;

		angle = DrawUtil.randomBelow(360);
		// The spin size starts at 720 and gets a random sign below.
		spin = (720 + DrawUtil.randomBelow(360*3));
		if (DrawUtil.randomBelow(2) == 0) spin = -spin;
	}

	// Draw sparkle
	void draw()
	{
		if (alive)
		{
			switch (state) // Draw with current effects
			{
				case 0: // Waiting
					DrawUtil.drawFrameFull(frames[frameSet][(int)frameIndex], x, y, 5, 1, 1, 1, scaleTarget, scale, scale, angle, false, false);
					break;
			}
		}
	}

	// Active state
	boolean alive = false;

	int state; // the effect
	float frameTime; // value for the effect

	// Position
	float x, y;

	// Animation
	int frameSet;
	float frameIndex;

	// Transform
	float scale, scaleTarget;
	float angle, spin;
}
