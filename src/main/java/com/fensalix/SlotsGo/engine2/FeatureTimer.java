/*
 * Decides once per spin whether to add 3, 4 or 5 feature symbols to the grid, leaving the count in
 * featureReel for SlotMachine.playSpin to read right after tick. Two paths can trigger: a timed
 * path that, after 15 warm-up ticks, rolls against tick, time and point limits, and a low-balance
 * path that fires when HUD credits fall to limit or below while the machine's return ratio is at
 * most 0.6045. threshold follows the highest balance seen and limit is derived from it; counter
 * lowers the low-balance chance each time it fires.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class FeatureTimer {
    public static final int[] LINE_LENGTHS = new int[]{3, 4, 5};
    public static final int[] PROBABILITIES = new int[]{70, 20, 10};
    final SlotMachine machine;
    boolean armed;
    int threshold;
    int limit;
    int counter;
    boolean inFeature;
    float timeAccum;
    int ticks;
    int bonusPoints;
    int featureReel;
    float lastTime;

    FeatureTimer(SlotMachine machine) {
        this.machine = machine;
        this.lastTime = DrawUtil.offsetX;
        this.init();
    }

    private void resetFeature() {
        this.inFeature = false;
        this.timeAccum = 0.0F;
        this.ticks = 0;
        this.bonusPoints = 0;
    }

    private boolean isBelowTargetReturn() {
        // True when the ratio set in SlotMachine.settle is 0.6045 or less.
        return this.machine.getReturnRatio() > 0.6045F?false:true;
    }

    void init() {
        this.featureReel = 0;
        this.threshold = 1000;
        // limit is 10% of threshold plus a random part under 15%; with threshold 1000 it lands
        // between 100 and 249.
        this.limit = (int)((float)this.threshold * 0.1F) + DrawUtil.randomBelow((int)((float)this.threshold * 0.15F));
        this.armed = true;
        this.counter = 0;
        this.inFeature = false;
        this.timeAccum = 0.0F;
        this.ticks = 0;
        this.bonusPoints = 0;
    }

    void addPoints(int points) {
        this.bonusPoints += points;
    }

    void restore(boolean armed, int threshold, int counter, boolean inFeature, int timeAccum, int ticks, int bonusPoints) {
        this.armed = armed;
        this.threshold = threshold;
        // limit is not saved, so it is rebuilt from the restored threshold with fresh randomness.
        this.limit = (int)((float)this.threshold * 0.1F) + DrawUtil.randomBelow((int)((float)this.threshold * 0.15F));
        this.counter = counter;
        if(this.threshold < 0) {
            this.threshold = 0;
        }

        if(this.limit < 0) {
            this.limit = 0;
        }

        if(this.counter < 0) {
            this.counter = 0;
        }

        this.inFeature = inFeature;
        this.timeAccum = (float)timeAccum;
        if(this.timeAccum < 0.0F) {
            this.timeAccum = 0.0F;
        }

        this.ticks = ticks;
        if(this.ticks < 0) {
            this.ticks = 0;
        }

        this.bonusPoints = bonusPoints;
        if(this.bonusPoints < 0) {
            this.bonusPoints = 0;
        }

    }

    void tick() {
        // Zeroed every tick so a result is visible only for the tick that produced it.
        this.featureReel = 0;
        if(this.timeAccum < 1800.0F) {
            float diff = DrawUtil.offsetX - this.lastTime;
            // Time grows by at most 60 per tick and stops accumulating at 1800.
            this.timeAccum += diff > 60.0F?60.0F:diff;
            this.lastTime = DrawUtil.offsetX;
            if(this.timeAccum < 0.0F) {
                this.timeAccum = 0.0F;
            }
        }

        ++this.ticks;
        int trigger;
        if(!this.inFeature) {
            if(this.ticks > 15) {
                this.inFeature = true;
                this.ticks = 0;
                trigger = 0;
            } else {
                trigger = 0;
            }
        } else {
            int tickLimit = 180;
            int timeLimit = 1800;
            int pointLimit = 2000;
            // Above the target return, the tick, time and point limits all double.
            if(!this.isBelowTargetReturn()) {
                tickLimit = (int)((float)tickLimit * 2.0F);
                timeLimit = (int)((float)timeLimit * 2.0F);
                pointLimit = (int)((float)pointLimit * 2.0F);
            }

            if(this.ticks > DrawUtil.randomBelow(tickLimit) && this.timeAccum >= (float)DrawUtil.randomBelow(timeLimit) && this.bonusPoints >= DrawUtil.randomBelow(pointLimit)) {
                trigger = 1;
            } else {
                trigger = 0;
            }
        }

        // A new high balance raises threshold, recomputes limit and re-arms the low-balance path;
        // a non-positive result falls back to 1000.
        if(this.machine.host.hud.getCredits() > this.threshold) {
            this.threshold = this.machine.host.hud.getCredits();
            if(this.threshold <= 0) {
                this.threshold = 1000;
            }

            this.limit = (int)((float)this.threshold * 0.1F) + DrawUtil.randomBelow((int)((float)this.threshold * 0.15F));
            this.armed = true;
        }

        // A low balance gives a shrinking chance of a feature
        int currentLimit = this.limit;
        if(this.armed && this.isBelowTargetReturn() && this.machine.host.hud.getCredits() <= currentLimit) {
            // Chance starts at 15% and drops 5 points per earlier trigger, floored at 3%: counter
            // 0 gives 15%, 1 gives 10%, 3 or more gives 3%.
            float chance = 0.15F - (float)this.counter * 0.05F;
            if(chance < 0.03F) {
                chance = 0.03F;
            }

            if(chance > 0.15F) {
                chance = 0.15F;
            }

            float roll = (float)DrawUtil.randomBelow(100);
            if(roll < chance * 100.0F) {
                ++this.counter;
                // Disarmed, this path stays off until the balance climbs above the stored
                // threshold again.
                this.armed = false;
                trigger = 1;
            }
        }

        // Either path picks a length with the same 70/20/10 split as BonusState, then clears the
        // timed-path counters so its warm-up restarts.
        if(trigger != 0) {
            int value = DrawUtil.randomBelow(100);

            for(int i = 0; i < 3; ++i) {
                if(value < PROBABILITIES[i]) {
                    this.featureReel = LINE_LENGTHS[i];
                    break;
                }

                value -= PROBABILITIES[i];
            }

            this.resetFeature();
        }
    }
}
