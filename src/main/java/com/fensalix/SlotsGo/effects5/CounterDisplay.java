/*
 * Shows the credit total. After startCounting it rolls the shown value toward the current credit
 * over 0.5 s, then snaps to the exact credit.
 */
package com.fensalix.SlotsGo.effects5;

import com.fensalix.SlotsGo.engine.GameModel;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class CounterDisplay {
    final GameScreen screen;
    boolean counting;
    float elapsed;
    float shown;
    float speed;

    CounterDisplay(GameScreen screen2) {
        this.screen = screen2;
        this.counting = false;
    }

    void reset() {
        this.counting = false;
        this.shown = this.screen.engine.resources.game.getCredit();
    }

    void update(float dt) {
        if (this.counting) {
            this.shown += this.speed * dt;
            this.elapsed += dt;
            if (this.elapsed >= 0.5f) {
                this.shown = this.screen.engine.resources.game.getCredit();
                this.counting = false;
            }
        }
    }

    void startCounting() {
        this.counting = true;
        // Speed is the gap divided by 0.5 s; shown 100 and credit 300 give 400 per second.
        this.speed = this.screen.engine.resources.game.getCredit() - this.shown;
        this.speed /= 0.5f;
        this.elapsed = 0.0f;
    }

    void draw() {
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, (int) this.shown, 401.0f, 25.0f, 16, 8, 0, 1);
    }
}
