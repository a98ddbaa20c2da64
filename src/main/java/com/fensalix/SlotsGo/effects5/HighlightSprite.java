/*
 * A pressable sprite that pops its scale when pressed or, once selected, starts a PulseAnimator
 * that shows its index above it. update must be called every frame with the pointer so that the
 * press, the pop and the pulse all advance. render then draws the frame, a selection mark and the
 * pulse, all shifted horizontally by the same amount.
 */
package com.fensalix.SlotsGo.effects5;

import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class HighlightSprite extends ButtonWidget {
	float timer;
	boolean selected;
	int index;
	boolean spinning;
	float scale;
	float angle;
	final PulseAnimator pulse = new PulseAnimator(this);
	/**
	 * Digit frames for 0 to 9; the pulse uses them to draw index.
	 */
	static final int[] frameIds = {
			131, 132, 133, 134, 135,
			136, 137, 138, 139, 140 };

	@Override
	public void reset() {
		super.reset();
		spinning = false;
		selected = false;
		index = 0;
		scale = 1.0F;
	}

	public void render(float shift) {
		if(frames[frameIndex] != -1)
			DrawUtil.drawFrameFull(frames[frameIndex], x + offsetX + shift, y + offsetY, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);

		if(selected)
			DrawUtil.drawFrameFull(113, x + offsetX + shift + 60.0F * scale, y + offsetY + 77.0F * scale, layer, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);

		pulse.draw(shift);
	}

	void update(float delta, int pointerX, int pointerY, int pointerAction) {
		super.updateState(pointerX, pointerY, pointerAction);

		// Short sine "pop" of the scale after a press, lasting 0.4 seconds
		if(spinning) {
			// At 2.5π radians per second the angle reaches π after 0.4 s, so the sine rises and
			// falls once and the scale peaks at 1.15 after 0.2 s.
			angle += 7.8539815F * delta;
			timer += delta;

			if(timer >= 0.4F) {
				timer = 0.0F;
				spinning = false;
				angle = 3.1415927F;
			}

			scale = (float)Math.sin(angle) * 0.15F + 1.0F;
		}

		// A selected sprite stays at scale 1 and answers a press with the pulse instead of the
		// pop.
		if(selected) {
			scale = 1.0F;

			if(state == 2) {
				state = 0;
				pulse.start();
			}
		} else if(state == 2) {
			spinning = true;
			angle = 0.0F;
			scale = 1.0F;
			timer = 0.0F;
		}

		pulse.tick(delta);
	}

	HighlightSprite() {
	}

	void setTint(int frame) {
		super.setFrames(frame, frame, frame, 0);
	}

	void setActive(boolean selected, int index) {
		this.selected = selected;
		this.index = index;
		pulse.reset();
	}
}
