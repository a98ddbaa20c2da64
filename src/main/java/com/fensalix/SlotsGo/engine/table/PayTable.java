package com.fensalix.SlotsGo.engine.table;

/**
 * The machines in level-select order, and the coins per line each player level allows.
 */
public class PayTable {
    public static final class Config {
        /** The machine's icon frame. */
        public final int iconId;
        /** The level (counted from 1) that unlocks the machine. */
        public final int requiredLevel;

        Config(int iconId, int requiredLevel) {
            this.iconId = iconId;
            this.requiredLevel = requiredLevel;
        }
    }

    public static final class Entry {
        public final Config config;

        Entry(Config config) {
            this.config = config;
        }
    }

    public static final int ENTRY_COUNT = 15;
    public static final Entry[] ENTRIES = new Entry[ENTRY_COUNT];

    static {
        // Machine i shows icon 97 + i and opens at level i + 1.
        for (int i = 0; i < ENTRY_COUNT; i++) {
            ENTRIES[i] = new Entry(new Config(97 + i, i + 1));
        }
    }

    /** Rows of {level counted from 1, most coins per line from that level on}, rising. */
    public static final int[][] LEVEL_TABLE = {
        {1, 5}, {2, 10}, {4, 20}, {6, 30}, {8, 50}, {10, 100}
    };
    public static final int LEVEL_COUNT = LEVEL_TABLE.length;
}
