/*
 * Plays the spark sounds: tick plays one pitched bounce sound and then blocks further ticks for
 * 0.05 s, and playOnce plays the landing sound only once per reset.
 */
package com.fensalix.SlotsGo.effects3;

import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class Ticker
{
	boolean ready;
	int index;
	float timer;
	boolean played;
	
	final SparkSystem owner;
	
	Ticker(final SparkSystem owner) {
		this.owner = owner;
	}

	void reset() {
		ready = true;
		index = 0;
		played = false;
	}
	
	void update(float dt) {
		if (!ready) {
			timer += DrawUtil.frameTime;
			if (timer > 0.05f) {
				timer = 0;
				ready = true;
			}
		}
	}
	
	void tick(int increment) {
		if (ready) {
			// each further bounce is played quieter, until it is skipped
			final float pitch = (1 - 0.3f * increment);
			if (!(pitch < 0.2f)) {
				ready = false;
				Globals.sound.playPitched(1 + index, 6, false, 1, pitch);
				
				index += 1;
				if (index >= 1) {
					index = 0;
				}
			}
		}
	}			
	
	void playOnce() {
		if (!played) {
			played = true;
			Globals.sound.play(1, 7);
		}
	}		
}
