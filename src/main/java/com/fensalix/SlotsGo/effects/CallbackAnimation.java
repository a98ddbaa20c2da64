/*
 * Pulses the target's current frame once over half a second. As the pulse ends, it passes that
 * frame and its last drawn position to a FlyingIcon through start. draw stores x and y on every
 * render, so the handoff uses the latest screen position.
 */
package com.fensalix.SlotsGo.effects;

import com.fensalix.SlotsGo.engine.StateHolder;
import com.fensalix.SlotsGo.effects4.FlyingIcon;

public class CallbackAnimation extends Animation {
    float angle;
    boolean finished;
    final FlyingIcon listener;
    float scale;
    float x;
    float y;

    public CallbackAnimation(FlyingIcon listener) {
        this.listener = listener;
    }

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
        this.finished = false;
    }

    void advance(float deltaTime) {
        // At 2π per second, angle passes π after 0.5 s, and the scale peaks at 1.3 at 0.25 s.
        this.angle += 6.2831855f * deltaTime;
        this.scale = (((float) Math.sin((double) this.angle)) * 0.3f) + 1.0f;
        // finished limits the listener call to one per start, and only resetState clears it again.
        if (!this.finished && this.angle > 3.1415927f) {
            this.finished = true;
            this.listener.start(this.target.getCurrent(), this.x, this.y);
        }
        if (this.angle > 3.1415927f) {
            this.angle = 3.1415927f;
            this.scale = 1.0f;
            reset();
        }
    }

    void draw(float x, float y) {
        this.x = x;
        this.y = y;
        this.target.getCurrent().drawScaled(x, y, 2, 1.0f, this.scale, this.scale, 0.0f, false, false);
    }
}
