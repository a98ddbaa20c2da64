/*
 * Drives a pool of 20 sparks plus the Ticker that plays their bounce sounds. Only the first
 * activeCount sparks are updated and drawn, and running stays true while at least one of them is
 * alive.
 */
package com.fensalix.SlotsGo.effects3;

public class SparkSystem
{
	final int maxSparks = 20;
	
	boolean running;

	int activeCount;
	final Spark sparks[] = new Spark[maxSparks];
	final Ticker ticker = new Ticker(this);
	
	SparkSystem() {
		for (int i = 0; i < maxSparks; ++i) {
			sparks[i] = new Spark(this);
		}
		reset();
	}
	
	void reset() {
		running = false;
		activeCount = 0;
		ticker.reset();
	}

	void update(float dt) {
		
		int i;
		
		if (running) { 
		
			running = false;
			
			for (i = 0; i < activeCount; ++i) {
				sparks[i].update(dt);
				if (!running)
				    running = sparks[i].alive;
			}

			ticker.update(dt);
		}
	}
	
	void start(int number)	{
		
		running = true;
		
		activeCount = number;
		// Clamps the request to 1..20: start(0) still launches one spark, and start(35) launches
		// 20.
		if (activeCount < 1)
			activeCount = 1;
		if (activeCount > maxSparks)
			activeCount = maxSparks;
		
		if (activeCount < 0)
			activeCount = 0;
		
		for (int i = 0; i < activeCount; ++i) {
			sparks[i].relaunch();
		}
		
		ticker.reset();
	}
	
	void draw() {
		
		if (running)
			for (int i = 0; i < activeCount; ++i) {
				sparks[i].draw();
			}
	}
}
