/*
 * Plays a delayed flip-and-swell on the target's current frame. Phase 0 shows the frame unchanged
 * for 0.4 seconds. Phase 1 then sweeps angle from 0 to π over one second, raising the scale by up
 * to 0.3 and setting a horizontal squash of cos(2·angle), which mirrors the image while it is
 * negative. When angle passes π, it snaps to the rest values and calls reset, so update stops
 * advancing.
 */
package com.fensalix.SlotsGo.effects;

import com.fensalix.SlotsGo.engine.StateHolder;

public class BounceAnimation extends Animation {
    float angle;
    float elapsed;
    int phase;
    float scale;
    float squash;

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
        this.active = true;
        this.target = target;
        resetState();
    }

    void resetState() {
        this.squash = 1.0f;
        this.scale = 1.0f;
        this.angle = 0.0f;
        this.elapsed = 0.0f;
        this.phase = 0;
    }

    void advance(float deltaTime) {
        switch (this.phase) {
            case 0:
                this.elapsed += deltaTime;
                if (this.elapsed >= 0.4f) {
                    this.elapsed = 0.0f;
                    this.phase = 1;
                    return;
                }
                return;
            case 1:
                // At π per second, phase 1 lasts one second; at angle π/2 the scale is 1.3 and the
                // squash is cos(π) = -1, a full-width mirror.
                this.angle += 3.1415927f * deltaTime;
                this.scale = (((float) Math.sin((double) this.angle)) * 0.3f) + 1.0f;
                if (this.angle > 3.1415927f) {
                    this.angle = 3.1415927f;
                    this.scale = 1.0f;
                    reset();
                }
                this.squash = (float) Math.cos((double) (this.angle * 2.0f));
                return;
            default:
                return;
        }
    }

    void draw(float x, float y) {
        switch (this.phase) {
            case 0:
                this.target.getCurrent().draw(x, y);
                return;
            case 1:
                // A negative squash becomes a positive width plus a horizontal flip; e.g. squash
                // -0.5 with scale 1.2 draws at width 0.6 and height 1.2, mirrored.
                float drawX = this.squash;
                boolean flipX = false;
                if (drawX < 0.0f) {
                    drawX = -drawX;
                    flipX = true;
                }
                this.target.getCurrent().drawScaled(x, y, 2, 1.0f, drawX * this.scale, this.scale, 0.0f, flipX, false);
                return;
            default:
                return;
        }
    }
}
