package com.fensalix.SlotsGo.bonus2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class SparkleEmitter
{
	SparkleEmitter()
	{
		for (int i=0; i<10; ++i) sparkles[i] = new Sparkle();
	}

	// Stop all sparkles
	void reset()
	{
		active = false;
		for (int i=0; i<10; ++i) sparkles[i].kill();
	}

	// Update all sparkles
	void update(float dt)
	{
		if (active)
		{
			spawn(dt);

			for (int i=0; i<10; ++i) sparkles[i].update(dt);
		}
	}

	// Permit spawning sparkles
	void start()
	{
		active = true;
		// Zero makes the first update() spawn a batch at once.
		spawnTimer = 0;
	}

	// Start animating sparkles
	void spawn(float dt)
	{
		spawnTimer -= dt;
		if (spawnTimer > 0) return;

		// The next batch comes after 0.2, 0.3 or 0.4 s.
		spawnTimer = 0.2f + DrawUtil.randomBelow(3)*0.1f;
		int batch = DrawUtil.randomBelow(8) + 3;

		int n = 0;
		// batch counts slots examined from slot 0, so live slots use up part of it.
		while (n<10 && batch>0)
		{
			if (!sparkles[n].alive) sparkles[n].spawn(DrawUtil.randomBelow(800), DrawUtil.randomBelow(480));

			--batch;
			++n;
		}
	}

	// Draw all sparkles
	void draw()
	{
		if (active)
		{
			for (int i=0; i<10; ++i) sparkles[i].draw();
		}
	}

	// Sparkles array
	final Sparkle[] sparkles = new Sparkle[10];

	// State flags
	boolean active;

	// State variables
	float spawnTimer;
}
