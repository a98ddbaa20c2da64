/*
 * Base for short effects on a StateHolder: start binds and activates a target, update advances it,
 * render draws it, and reset ends it.
 */
package com.fensalix.SlotsGo.effects;

import com.fensalix.SlotsGo.engine.StateHolder;

public abstract class Animation {
    boolean active;
    StateHolder target;

    Animation() {
        reset();
    }

    /**
     * Also runs from the constructor, where target is still null, so there only active is cleared;
     * later calls also clear the target's overlay.
     */
    public void reset() {
        this.active = false;
        if (this.target != null) {
            this.target.clearOverlay();
            this.target = null;
        }
    }

    public abstract void update(float deltaTime);

    public abstract void render(float x, float y);

    public abstract void start(StateHolder target);
}
