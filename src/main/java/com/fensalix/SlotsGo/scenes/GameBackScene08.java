/*
 * Sets one slot-machine scene's parameters. The constructor records a machine index and a line
 * count, and setup then fills inherited BaseScene fields with constants and a texture name,
 * attaches three frame sprites and ten reel sprites, and installs four pay tables. The tables are
 * static, built once when the class loads and shared by all instances, so a write through them
 * affects every scene of this class.
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.sprite.OffsetSprite;
import com.fensalix.SlotsGo.game.BaseScene;

/**
 * Game background scene drawn with scr_08gameback_below.tex.
 */
public class GameBackScene08 extends BaseScene {
    /**
     * Reel sprite i shows symbolIds[i], so this order is the reel order; the loop in setup
     * reads ten entries.
     */
    static final public int symbolIds[] = new int[]{404, 403, 402, 401, 400, 409, 408, 407, 406, 405};
    /**
     * Each one-dimensional table holds five ints, and only indices 2 to 4 are assigned. Indices 0
     * and 1 default to zero, so freeSpinPays[4] is 24 and freeSpinPays[0] is 0.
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
        freeSpinPays[2] = 8;
        freeSpinPays[3] = 16;
        freeSpinPays[4] = 24;
    }
    static {
        linePays = new int[10][];
        linePays[0] = new int[5];
        linePays[0][2] = 10;
        linePays[0][3] = 18;
        linePays[0][4] = 25;
        linePays[1] = new int[5];
        linePays[1][2] = 11;
        linePays[1][3] = 20;
        linePays[1][4] = 30;
        linePays[2] = new int[5];
        linePays[2][2] = 12;
        linePays[2][3] = 25;
        linePays[2][4] = 45;
        linePays[3] = new int[5];
        // Index 1 is set in rows 3 to 9, with values 1, 1, 2, 2, 3, 4 and 5. Rows 0 to 2 keep zero
        // there, and index 0 is zero throughout.
        linePays[3][1] = 1;
        linePays[3][2] = 13;
        linePays[3][3] = 30;
        linePays[3][4] = 60;
        linePays[4] = new int[5];
        linePays[4][1] = 1;
        linePays[4][2] = 14;
        linePays[4][3] = 35;
        linePays[4][4] = 80;
        linePays[5] = new int[5];
        linePays[5][1] = 2;
        linePays[5][2] = 15;
        linePays[5][3] = 41;
        linePays[5][4] = 100;
        linePays[6] = new int[5];
        linePays[6][1] = 2;
        linePays[6][2] = 16;
        linePays[6][3] = 55;
        linePays[6][4] = 150;
        linePays[7] = new int[5];
        linePays[7][1] = 3;
        linePays[7][2] = 17;
        linePays[7][3] = 67;
        linePays[7][4] = 200;
        linePays[8] = new int[5];
        linePays[8][1] = 4;
        linePays[8][2] = 18;
        linePays[8][3] = 80;
        linePays[8][4] = 300;
        linePays[9] = new int[5];
        linePays[9][1] = 5;
        linePays[9][2] = 20;
        linePays[9][3] = 99;
        linePays[9][4] = 900;
    }

    /**
     * setup forwards machineIndex into theme and lines into lineCount without change, and no range
     * check is made here.
     */
    final int machineIndex;
    final int lines;

    /**
     * Both fields are stored before setup runs, because it reads them.
     */
    public GameBackScene08(final int machineIndex, final int lines) {
        this.machineIndex = machineIndex;
        this.lines = lines;
        setup();
    }

    @Override protected void setup() {
        sceneType = 104;
        theme = machineIndex;
        spinSound = 27;
        backgroundTexture = "scr_08gameback_below.tex";
        frameLayer = 1;

        // Every inherited sprite is dereferenced directly, so it must be non-null before setup.
        // Frame ids 410 to 412 follow the range 400 to 409 used by the symbol ids.
        final OffsetSprite f0 = frameSprite0;
        f0.attach(this, 0, 1, 0);
        f0.setReel(410, 410);
        f0.setSize(67f, 56f);
        leftItem = f0;

        final OffsetSprite f1 = frameSprite1;
        f1.attach(this, 1, 2, 0);
        f1.setReel(411, 411);
        f1.setSize(67f, 56f);
        centerItem = f1;

        final OffsetSprite f2 = frameSprite2;
        f2.attach(this, 2, 3, 0);
        f2.setReel(412, 412);
        f2.setSize(67f, 56f);
        rightItem = f2;

        // Reel i shows symbolIds[i] as listed, not sorted, so i = 9 gets 405 and attach index 12,
        // counting on from the frames' 0 to 2. tileSprites and reelSlots must each hold at least
        // ten entries.
        for (int i = 0; i < 10; i++) {
            final OffsetSprite r = tileSprites[i];
            r.attach(this, i + 3, 0, i);
            r.setReel(symbolIds[i], symbolIds[i]);
            r.setSize(67f, 56f);
            reelSlots[i] = r;
        }

        // The fields receive the static arrays themselves, so lineTable[9][4] is the 900 written
        // in linePays.
        jackpotTable = jackpotPays;
        scatterTable = scatterPays;
        freeSpinAwards = freeSpinPays;
        lineTable = linePays;
        lineCount = lines;
    }
}
