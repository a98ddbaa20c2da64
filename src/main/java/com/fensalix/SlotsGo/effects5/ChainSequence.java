/*
 * Releases seven ChainItems from the default spawn point, one every 0.03 s, and updates and draws
 * them. The run ends once all seven have been released and none is alive. When the first item
 * lands, it tells the owning panel's screen counter to start counting, once per run.
 */
package com.fensalix.SlotsGo.effects5;

public class ChainSequence {
    boolean active;
    boolean soundPlayed;
    final TimerPanel owner;
    int index;
    float elapsed;
    final ChainItem[] items = new ChainItem[7];

    ChainSequence(TimerPanel panel) {
        this.owner = panel;
        for (int i = 0; i < 7; i++) {
            this.items[i] = new ChainItem();
        }
        this.active = false;
        this.soundPlayed = false;
    }

    void reset() {
        this.active = false;
        this.soundPlayed = false;
        this.elapsed = 0.0f;
        this.index = 0;
        for (int i = 0; i < 7; i++) {
            this.items[i].reset();
        }
    }

    void update(float dt) {
        if (this.active) {
            advance(dt);
            boolean stillAlive = false;
            for (int i = 0; i < 7; i++) {
                this.items[i].update(dt);
                // Once any item is found alive, the flag stays true for the rest of the loop.
                if (!stillAlive) {
                    stillAlive = this.items[i].alive;
                }
            }
            // Item 0 spawns first and so dies first; this fires when it reaches its target, and
            // soundPlayed keeps it to once per run.
            if (this.index > 0 && !this.items[0].alive && !this.soundPlayed) {
                this.soundPlayed = true;
                this.owner.screen.counter.startCounting();
            }
            if (this.index >= 7 && !stillAlive) {
                this.active = false;
            }
        }
    }

    void start() {
        reset();
        this.active = true;
        this.soundPlayed = false;
    }

    void advance(float dt) {
        if (this.index < 7) {
            this.elapsed += dt;
            // elapsed restarts at 0 rather than carrying the remainder, so at most one item spawns
            // per call.
            if (this.elapsed >= 0.03f) {
                this.elapsed = 0.0f;
                this.items[this.index].spawnDefault();
                this.index++;
            }
        }
    }

    void draw() {
        if (this.active) {
            for (int i = 0; i < 7; i++) {
                this.items[i].draw();
            }
        }
    }
}
