/*
 * Configures one machine scene in setup. The constructor stores machineIndex and lines first,
 * because setup reads both. setup sets the scene type, theme, spin sound, background texture and
 * frame layer. It then attaches three frame sprites with indices 0 to 2 as the left, centre and
 * right items, attaches ten tile sprites with indices 3 to 12, and hands the pay tables and line
 * count to BaseScene.
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.game.BaseScene;

public class Background02Scene extends BaseScene {
    public static final int[] symbolIds = {326, 325, 324, 323, 322, 331, 330, 329, 328, 327};
    /**
     * Entries 0 and 1 are zero in the jackpot, free-spin and scatter tables, so only entries 2 to
     * 4 award anything.
     */
    static final int[] jackpotPays = {0, 0, 100, 200, 300};
    static final int[] freeSpinPays = {0, 0, 5, 10, 15};
    /**
     * Ten rows of five; each row lines up with the five entries of the jackpot, scatter and
     * free-spin arrays, and values never fall along a row.
     */
    static final int[][] linePays = {new int[]{0, 0, 10, 15, 20}, new int[]{0, 0, 12, 18, 30}, new int[]{0, 0, 14, 22, 40}, new int[]{0, 0, 16, 28, 50}, new int[]{0, 0, 18, 35, 60}, new int[]{0, 0, 20, 43, 80}, new int[]{0, 3, 24, 52, 100}, new int[]{0, 4, 28, 63, 150}, new int[]{0, 5, 35, 80, 250}, new int[]{0, 6, 45, 100, 400}};
    static final int[] scatterPays = {0, 0, 3, 4, 5};
    final int lines;
    final int machineIndex;

    public Background02Scene(int machineIndex, int lines) {
        this.machineIndex = machineIndex;
        this.lines = lines;
        setup();
    }

    @Override // com.fensalix.SlotsGo.game.BaseScene
    protected void setup() {
        this.sceneType = 100;
        super.theme = this.machineIndex;
        super.spinSound = 20;
        super.backgroundTexture = "scr_02gameback_below.tex";
        super.frameLayer = 2;

        this.frameSprite0.attach(this, 0, 1, 0);
        this.frameSprite0.setReel(332, 332);
        this.frameSprite0.setSize(67.0f, 56.0f);
        this.leftItem = this.frameSprite0;

        this.frameSprite1.attach(this, 1, 2, 0);
        this.frameSprite1.setReel(333, 333);
        this.frameSprite1.setSize(67.0f, 56.0f);
        this.centerItem = this.frameSprite1;

        this.frameSprite2.attach(this, 2, 3, 0);
        this.frameSprite2.setReel(334, 334);
        this.frameSprite2.setSize(67.0f, 56.0f);
        this.rightItem = this.frameSprite2;

        // Tile i uses symbolIds[i] for both reel ids and also fills reelSlots[i], so those ten
        // entries stay in step.
        for (int i = 0; i < 10; i++) {
            this.tileSprites[i].attach(this, i + 3, 0, i);
            this.tileSprites[i].setReel(symbolIds[i], symbolIds[i]);
            this.tileSprites[i].setSize(67.0f, 56.0f);
            super.reelSlots[i] = this.tileSprites[i];
        }

        // The static arrays are handed over by reference, so a change made through BaseScene
        // alters them for every instance of this scene.
        super.jackpotTable = jackpotPays;
        super.scatterTable = scatterPays;
        super.freeSpinAwards = freeSpinPays;
        super.lineTable = linePays;
        super.lineCount = this.lines;
    }
}
