/*
 * Lays out and draws one path of six segments. Every segment shows the symbol picked from
 * symbolIds by this column's index, and symbolIds has thirty entries, one per column. layout
 * follows the rows in BaseScene.PAYLINES for the column, and both draw methods pass the stored
 * segment values and elapsed to DrawUtil.
 */
package com.fensalix.SlotsGo.reels;

import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class ReelColumn {
    public static final int[] symbolIds = {35, 36, 37, 38, 39, 40, 41, 35, 36, 37, 38, 39, 40, 41, 35, 35, 36, 37, 38, 39, 40, 41, 35, 36, 37, 38, 39, 40, 41, 35};
    float elapsed;
    final ReelCell[] cells = new ReelCell[6];
    final SlotGame game;
    final int reelIndex;
    int offset;

    ReelColumn(SlotGame game, int columnIndex) {
        this.game = game;
        this.reelIndex = columnIndex;
        for (int i = 0; i < 6; i++) {
            this.cells[i] = new ReelCell();
        }
        this.offset = 0;
    }

    void reset() {
        this.offset = 0;
        this.elapsed = 0.0f;
    }

    void layout(int offset) {
        this.offset = offset;
        int[] rows = BaseScene.PAYLINES[this.reelIndex];
        // Each row step is 112 pixels, so rows[0] = 1 with offset 0 puts the first point at y 115.
        // Five row entries are read, so PAYLINES[reelIndex] needs at least five.
        int y = this.offset + 3;
        int x = 126;
        // Segment 0 is a flat lead-in from x 59 to 126. Segments 1 to 4 each span 135 pixels
        // between consecutive rows, and segment 5 is a flat tail from 666 to 733.
        this.cells[0].aimAt(59, (rows[0] * 112) + y, 126, (rows[0] * 112) + y);
        for (int i = 0; i < 4; i++) {
            this.cells[i + 1].aimAt(x, (rows[i] * 112) + y, x + 135, (rows[i + 1] * 112) + y);
            x += 135;
        }
        this.cells[5].aimAt(x, (rows[4] * 112) + y, x + 67, (rows[4] * 112) + y);
    }

    void drawSymbols() {
        // An elapsed of zero, as reset or startSpinning's clamp leave it, hides the column.
        if (this.elapsed <= 0.0f) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            DrawUtil.drawFrameFull(symbolIds[this.reelIndex], this.cells[i].x, this.cells[i].y, 2, 1.0f, 1.0f, 1.0f, this.elapsed, this.cells[i].scale, this.cells[i].alpha, this.cells[i].rotation, false, false);
        }
    }

    /**
     * Unlike drawSymbols, this draws even when elapsed is zero and subtracts the offset that
     * layout added to each y.
     */
    void drawShifted() {
        for (int i = 0; i < 6; i++) {
            DrawUtil.drawFrameFull(symbolIds[this.reelIndex], this.cells[i].x, this.cells[i].y - this.offset, 2, 1.0f, 1.0f, 1.0f, this.elapsed, this.cells[i].scale, this.cells[i].alpha, this.cells[i].rotation, false, false);
        }
    }
}
