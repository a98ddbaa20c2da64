/*
 * Keeps a fixed pool of 100 Drop objects for the celebration shower. While spawning, a burst lands
 * every 0.2 s; once stop clears spawning, the shower stays active only until its last drop is
 * gone.
 */
package com.fensalix.SlotsGo.effects3;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class Shower
{
	final int totalDrops = 100;
	
	boolean active;
	
	boolean spawning;
	float spawnTimer;

	int nextIndex;
	final Drop drops[] = new Drop[totalDrops];
	final Celebration owner;
	
	Shower(final Celebration owner) {
		this.owner = owner;
		for (int i = 0; i < totalDrops; ++i) {
			drops[i] = new Drop();
		}
		reset();
	}
	
	void reset() {
		active = false;
		nextIndex = 0;
	}
	
	void update(float dt) {
		if (active) {
			spawnDrops(dt);

			active = spawning;
			for (int i = 0; i < totalDrops; ++i) {
				drops[i].update(dt);
				if (!active)
					active = drops[i].alive;
			}
		}
	}
			
	void start() {
		active = true;
		spawning = true;
		nextIndex = 0;
		for (int i = 0; i < totalDrops; ++i)
			drops[i].reset();
	}
	
	void spawnDrops(float dt) {
		
		if (spawning) {
			spawnTimer -= dt;
			if (spawnTimer <= 0) {
				spawnTimer = 0.2f;

				// Splits the 800 wide area into spawnCount equal bands with one drop at a random x
				// in each, 150 above the top: 8 drops give bands of 100.
				int spawnCount = 5 + DrawUtil.randomBelow(5);
				int xSpawnPos = 800 / spawnCount;
				int xFrom = 0;

				for (int i = 0; i < spawnCount; ++i) {
					
					drops[nextIndex].spawn(xFrom + DrawUtil.randomBelow(xSpawnPos), -150);
					xFrom += xSpawnPos;
					
					// Wraps round the pool, so a new burst reuses the oldest slots even if those
					// drops are still falling.
					nextIndex ++;
					if (nextIndex >= totalDrops)
						nextIndex = 0;
				}
			}
		}
	}
	
	void stop()	{
		spawning = false;
	}

	void draw() {
		if (active) {
			for (int i = 0; i < totalDrops; ++i) {
				drops[i].draw();
			}
		}
	}
}
