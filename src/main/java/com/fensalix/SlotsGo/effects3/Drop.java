/*
 * One falling particle of the celebration shower, reused from a pool: spawn gives it a random
 * frame, frame speed, falling speed and rotation, and updateFall drops it under gravity while
 * cycling through the seven WinEffect.frameIds frames.
 */
package com.fensalix.SlotsGo.effects3;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class Drop
{
	boolean alive;
	int mode;
	
	float x, y;
	float age;
	float velY;

	float angle;
	float frame;
	float frameSpeed;
	float scale;
	float spare;
	
	Drop() {
		reset();
	}
			
	void reset() {
		alive = false;
	}
	
	void update(float dt) {
		if (alive) {
			switch (mode) {
			case 1: 
				updateFall(dt);
			}
		}
	}
	
	void spawn(float startX, float startY) {
		
		alive = true;
		mode = 1;
		spare = 0;
		
		frame = DrawUtil.randomBelow(7);
		frameSpeed = 10 + DrawUtil.randomBelow(10);
		
		scale = 1;
		x = startX;
		y = startY;
		age = 0;
		velY = DrawUtil.randomBelow(300);
		angle = DrawUtil.randomBelow(360);
	}
	
	void draw()	{
		if (alive) {
			
			switch (mode) {
			default:	
				DrawUtil.drawFrameFull(WinEffect.frameIds[(int) frame], 
					x, y, 
					4, 
					1, 1, 1, 
					scale, 1, 1, 
					angle, 
					false, false);
				break;
			}
		}
	}

	void updateFall(float dt) {
		
		y += velY * dt;
		velY += 1000 * dt; // gravity

		// Dies once y reaches 530; drops never bounce.
		if (y >= 533 - 3) {
			alive = false;
		}

		frame += frameSpeed * dt;
		// Wraps the fractional frame so (int) frame stays a valid index: 6.9 plus 0.5 gives 7.4,
		// which wraps to 0.4, frame 0.
		if (frame >= 7)
			frame -= 7;
	}
}
