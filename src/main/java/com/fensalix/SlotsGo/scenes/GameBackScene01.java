/*
 * Configures one slot-machine scene. The constructor stores a machine index and a line count, then
 * setup writes fixed values into fields inherited from BaseScene, attaches three frame sprites and
 * ten reel sprites, and hands over four pay tables. Those tables are static arrays built once when
 * the class loads, so every instance shares them, and a write through any inherited table field
 * shows up in all instances.
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.sprite.OffsetSprite;
import com.fensalix.SlotsGo.game.BaseScene;

/**
 * Game background scene drawn with scr_01gameback_below.tex.
 */
public class GameBackScene01 extends BaseScene {
    /**
     * Reel sprite i shows symbolIds[i], so this order is the reel order; the loop in setup
     * reads ten entries.
     */
    static final public int symbolIds[] = new int[]{309, 310, 311, 312, 313, 314, 315, 316, 317, 318};
    /**
     * Each one-dimensional table holds five ints, and only indices 2 to 4 are filled. Indices 0
     * and 1 keep Java's default of zero, so freeSpinPays[1] is 0 while freeSpinPays[3] is 10.
     */
    static final int[] jackpotPays;
    static final int[] scatterPays;
    static final int[] freeSpinPays;
    static final int[][] linePays;
    static {
        jackpotPays = new int[5];
        jackpotPays[2] = 100;
        jackpotPays[3] = 200;
        jackpotPays[4] = 300;
    }
    static {
        scatterPays = new int[5];
        scatterPays[2] = 3;
        scatterPays[3] = 4;
        scatterPays[4] = 5;
    }
    static {
        freeSpinPays = new int[5];
        freeSpinPays[2] = 5;
        freeSpinPays[3] = 10;
        freeSpinPays[4] = 15;
    }
    static {
        linePays = new int[10][];
        linePays[0] = new int[5];
        linePays[0][2] = 10;
        linePays[0][3] = 15;
        linePays[0][4] = 20;
        linePays[1] = new int[5];
        linePays[1][2] = 11;
        linePays[1][3] = 16;
        linePays[1][4] = 24;
        linePays[2] = new int[5];
        linePays[2][2] = 12;
        linePays[2][3] = 20;
        linePays[2][4] = 30;
        linePays[3] = new int[5];
        linePays[3][2] = 13;
        linePays[3][3] = 27;
        linePays[3][4] = 40;
        linePays[4] = new int[5];
        linePays[4][2] = 14;
        linePays[4][3] = 35;
        linePays[4][4] = 55;
        linePays[5] = new int[5];
        linePays[5][2] = 15;
        linePays[5][3] = 45;
        linePays[5][4] = 70;
        linePays[6] = new int[5];
        // Only rows 6 to 9 set index 1, and rows 0 to 5 leave it at zero. Index 0 is zero in every
        // row.
        linePays[6][1] = 3;
        linePays[6][2] = 16;
        linePays[6][3] = 60;
        linePays[6][4] = 90;
        linePays[7] = new int[5];
        linePays[7][1] = 4;
        linePays[7][2] = 17;
        linePays[7][3] = 75;
        linePays[7][4] = 130;
        linePays[8] = new int[5];
        linePays[8][1] = 6;
        linePays[8][2] = 18;
        linePays[8][3] = 95;
        linePays[8][4] = 180;
        linePays[9] = new int[5];
        linePays[9][1] = 8;
        linePays[9][2] = 20;
        linePays[9][3] = 120;
        linePays[9][4] = 500;
    }

    /**
     * setup copies both values unchanged, machineIndex into theme and lines into lineCount, and no
     * range check is made here.
     */
    final int machineIndex;
    final int lines;

    /**
     * Both fields are stored before setup runs, because it reads them.
     */
    public GameBackScene01(final int machineIndex, final int lines) {
        this.machineIndex = machineIndex;
        this.lines = lines;
        setup();
    }

    @Override protected void setup() {
        sceneType = 97;
        theme = machineIndex;
        spinSound = 3;
        backgroundTexture = "scr_01gameback_below.tex";
        frameLayer = 1;

        // The inherited frame and tile sprites must already be non-null, because each is used
        // without a check. Frame ids 319 to 321 follow directly after the symbol ids 309 to 318.
        final OffsetSprite f0 = frameSprite0;
        f0.attach(this, 0, 1, 0);
        f0.setReel(319, 319);
        f0.setSize(67f, 56f);
        leftItem = f0;

        final OffsetSprite f1 = frameSprite1;
        f1.attach(this, 1, 2, 0);
        f1.setReel(320, 320);
        f1.setSize(67f, 56f);
        centerItem = f1;

        final OffsetSprite f2 = frameSprite2;
        f2.attach(this, 2, 3, 0);
        f2.setReel(321, 321);
        f2.setSize(67f, 56f);
        rightItem = f2;

        // The fixed bound of ten requires tileSprites and reelSlots to hold at least ten entries.
        // The first attach argument continues on from the frames' 0 to 2, so i = 9 gives 12,
        // paired with symbol 318.
        for (int i = 0; i < 10; i++) {
            final OffsetSprite r = tileSprites[i];
            r.attach(this, i + 3, 0, i);
            r.setReel(symbolIds[i], symbolIds[i]);
            r.setSize(67f, 56f);
            reelSlots[i] = r;
        }

        // References are assigned, not copies, so lineTable[9][4] reads 500 straight from
        // linePays.
        jackpotTable = jackpotPays;
        scatterTable = scatterPays;
        freeSpinAwards = freeSpinPays;
        lineTable = linePays;
        lineCount = lines;
    }
}
