/*
 * Pulses the target's current frame once. angle runs from 0 to π at 2π per second, so over half a
 * second the uniform scale rises to 1.3 and returns to 1, after which reset ends the effect.
 */
package com.fensalix.SlotsGo.effects;

import com.fensalix.SlotsGo.engine.StateHolder;

public class WobbleAnimation extends Animation {
    float angle;
    float scale;

    @Override // com.fensalix.SlotsGo.effects.Animation
    public void update(float deltaTime) {
        if (this.active) {
            advance(deltaTime);
        }
    }

    @Override // com.fensalix.SlotsGo.effects.Animation
    public void render(float x, float y) {
        draw(x, y);
    }

    @Override // com.fensalix.SlotsGo.effects.Animation
    public void start(StateHolder target) {
        if (target != null) {
            this.active = true;
            this.target = target;
            resetState();
        }
    }

    void resetState() {
        this.scale = 1.0f;
        this.angle = 0.0f;
    }

    void advance(float deltaTime) {
        this.angle += 6.2831855f * deltaTime;
        // E.g. after 0.125 s angle is π/4, and the scale is 1 + 0.3·0.707 ≈ 1.21.
        this.scale = (((float) Math.sin((double) this.angle)) * 0.3f) + 1.0f;
        if (this.angle > 3.1415927f) {
            this.angle = 3.1415927f;
            this.scale = 1.0f;
            reset();
        }
    }

    void draw(float x, float y) {
        this.target.getCurrent().drawScaled(x, y, 2, 1.0f, this.scale, this.scale, 0.0f, false, false);
    }
}
