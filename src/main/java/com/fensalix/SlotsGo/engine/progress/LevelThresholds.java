package com.fensalix.SlotsGo.engine.progress;

/**
 * CUMULATIVE[level] is the experience needed, from the start, to complete that level (counted from
 * 0); level n takes 500 * (n + 1) more than the one before it.
 */
public class LevelThresholds {
    public static final int LEVEL_COUNT = 100;
    public static final int[] CUMULATIVE = new int[LEVEL_COUNT];

    static {
        int total = 0;
        for (int level = 0; level < LEVEL_COUNT; level++) {
            total += 500 * (level + 1);
            CUMULATIVE[level] = total;
        }
    }

    /** The experience that completes a level: the width of its band. */
    public static int band(int level) {
        return level == 0 ? CUMULATIVE[0] : CUMULATIVE[level] - CUMULATIVE[level - 1];
    }
}
