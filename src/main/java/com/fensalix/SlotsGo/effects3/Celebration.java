/*
 * Runs the big-win celebration: start launches a Medal and a Shower and plays a sound, update
 * advances both until neither is active, and draw paints the shower first so the medal sits on
 * top.
 */
package com.fensalix.SlotsGo.effects3;

import com.dalretec.gbd.Globals;

public class Celebration
{
	boolean active;
	final Medal medal = new Medal(this);
	final Shower shower = new Shower(this);
	
	Celebration() {
		reset();
	}

	void reset() {
		active = false;
	}
	
	void update(float dt) {
		if (active) {
			medal.update(dt);
			shower.update(dt);
			if (!medal.active && !shower.active)
				active = false;
		}
	}
	
	void start(int times) {
		active = true;
		
		medal.start(times);
		shower.start();
		
		Globals.sound.play(1, 12);
	}
	
	void draw() {
		if (active) {
			shower.draw();
			medal.draw();
		}
	}
}
