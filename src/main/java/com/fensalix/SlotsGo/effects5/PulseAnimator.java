/*
 * Fades a badge showing its owner's index in above the owner, holds it, then fades it out.
 * Position, layer and index are read from the owner at draw time. tick advances the phases, and
 * neither tick nor draw does anything until start activates the pulse.
 */
package com.fensalix.SlotsGo.effects5;

import com.fensalix.SlotsGo.gfx.DrawUtil;

class PulseAnimator {
	float timer;
	float alpha;
	int phase;
	final HighlightSprite owner;
	boolean active;

	void reset() {
		active = false;
		timer = 0.0F;
		alpha = 0.0F;
		phase = 0;
	}

	// Fade in, hold for 1.5 seconds, fade out
	void tick(float delta) {
		if(active) {
			switch(phase) {
				case 0:
					// At 4 per second each fade takes 0.25 s, so a full pulse lasts about 2 s.
					alpha += 4.0F * delta;
					if(alpha >= 1.0F) {
						alpha = 1.0F;
						phase = 1;
					}
					break;
				case 1:
					timer += delta;

					if(timer >= 1.5F) {
						timer = 0.0F;
						phase = 2;
					}
					break;
				case 2:
					alpha -= 4.0F * delta;

					if(alpha < 0.0F) {
						alpha = 0.0F;
						reset();
					}
					break;
			}
		}
	}

	void start() {
		// A start during a running pulse keeps its phase and alpha instead of restarting it.
		if(!active)
			reset();

		active = true;
	}

	void draw(float shift) {
		if(!active)
			return;

		DrawUtil.drawFrameFull(130, owner.x + owner.offsetX + shift, owner.y + owner.offsetY - 50, owner.layer, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);
		DrawUtil.drawNumberLeftAlignedSpaced(HighlightSprite.frameIds, owner.index, owner.x + owner.offsetX + shift - 23.0F, owner.y + owner.offsetY - 50, 14, 3, owner.layer, 1, alpha);
	}

	PulseAnimator(HighlightSprite owner) {
		this.owner = owner;
		reset();
	}
}
