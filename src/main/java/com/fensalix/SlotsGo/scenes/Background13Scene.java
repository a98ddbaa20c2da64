/*
 * Builds a machine scene in setup, called from the constructor once machineIndex and lines are
 * stored, because setup reads them. It sets the scene type, theme, spin sound, background texture
 * and frame layer. It attaches three frame sprites with indices 0 to 2 as the left, centre and
 * right items and ten tile sprites with indices 3 to 12, and passes the pay tables and line count
 * to BaseScene.
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.game.BaseScene;

public class Background13Scene extends BaseScene {
    public static final int[] symbolIds = {472, 473, 474, 471, 470, 469, 468, 467, 466, 465};
    /**
     * The first two entries of the jackpot, free-spin and scatter tables are zero, so only entries
     * 2 to 4 pay.
     */
    static final int[] jackpotPays = {0, 0, 100, 200, 300};
    static final int[] freeSpinPays = {0, 0, 10, 15, 25};
    /**
     * Ten rows of five; each row lines up with the five entries of the jackpot, scatter and
     * free-spin arrays, and values never fall along a row.
     */
    static final int[][] linePays = {new int[]{0, 0, 8, 18, 30}, new int[]{0, 0, 10, 23, 35}, new int[]{0, 0, 12, 28, 45}, new int[]{0, 0, 15, 35, 60}, new int[]{0, 2, 16, 45, 75}, new int[]{0, 3, 17, 60, 90}, new int[]{0, 3, 18, 75, 120}, new int[]{0, 4, 20, 100, 150}, new int[]{0, 5, 23, 150, 250}, new int[]{0, 6, 25, 200, 600}};
    static final int[] scatterPays = {0, 0, 3, 4, 5};
    final int lines;
    final int machineIndex;

    public Background13Scene(int machineIndex, int lines) {
        this.machineIndex = machineIndex;
        this.lines = lines;
        setup();
    }

    @Override // com.fensalix.SlotsGo.game.BaseScene
    protected void setup() {
        this.sceneType = 109;
        super.theme = this.machineIndex;
        super.spinSound = 31;
        super.backgroundTexture = "scr_13gameback_below.tex";
        super.frameLayer = 1;

        this.frameSprite0.attach(this, 0, 1, 0);
        this.frameSprite0.setReel(475, 475);
        this.frameSprite0.setSize(67.0f, 56.0f);
        this.leftItem = this.frameSprite0;

        // Here the centre frame takes 477 and the right frame 476, so the frame ids do not follow
        // index order.
        this.frameSprite1.attach(this, 1, 2, 0);
        this.frameSprite1.setReel(477, 477);
        this.frameSprite1.setSize(67.0f, 56.0f);
        this.centerItem = this.frameSprite1;

        this.frameSprite2.attach(this, 2, 3, 0);
        this.frameSprite2.setReel(476, 476);
        this.frameSprite2.setSize(67.0f, 56.0f);
        this.rightItem = this.frameSprite2;

        // Tile i takes symbolIds[i], which is not in numeric order here, for both reel ids and is
        // also stored in reelSlots[i].
        for (int i = 0; i < 10; i++) {
            this.tileSprites[i].attach(this, i + 3, 0, i);
            this.tileSprites[i].setReel(symbolIds[i], symbolIds[i]);
            this.tileSprites[i].setSize(67.0f, 56.0f);
            super.reelSlots[i] = this.tileSprites[i];
        }

        // Assigning these static arrays shares them by reference, so a change through BaseScene
        // affects every instance of this scene.
        super.jackpotTable = jackpotPays;
        super.scatterTable = scatterPays;
        super.freeSpinAwards = freeSpinPays;
        super.lineTable = linePays;
        super.lineCount = this.lines;
    }
}
