/*
 * Holds the symbol shown in one reel cell and an optional overlay animation. While the overlay is
 * set, it updates alongside the symbol and is drawn in its place; setting a new symbol drops it.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.effects.Animation;
import com.fensalix.SlotsGo.symbol.Anchor;

public final class StateHolder {

    Anchor current;
    Animation overlay;

    public StateHolder() {
        this.clear();
    }

    public void clear() {
        this.current = null;
        this.overlay = null;
    }

    public void update(float delta) {
        // current must have been set by setCurrent first, since it is used with no null check.
        this.current.applyFormat(delta, this);
        if (this.overlay != null) {
            this.overlay.update(delta);
        }

    }

    public void moveTo(float x, float y) {
        if (this.overlay == null) {
            this.current.draw(x, y);
        } else {
            this.overlay.render(x, y);
        }

    }

    public final void setOverlay(Animation overlay) {
        this.overlay = overlay;
        this.overlay.start(this);
    }

    public void setCurrent(Anchor current) {
        this.current = current;
        this.overlay = null;
    }

    public final Anchor getCurrent() {
        return this.current;
    }

    public final void clearOverlay() {
        this.overlay = null;
    }
}
