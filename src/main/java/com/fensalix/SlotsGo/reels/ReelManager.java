/*
 * Owns thirty ReelColumns and three ReelLayouts. applyResult chooses which columns are laid out
 * and at what shift. startSpinning sets each column's elapsed value and turns drawing on, and
 * update then draws the first activeCount columns on each call. applyResult calls stop, so drawing
 * ends once a result is applied.
 */
package com.fensalix.SlotsGo.reels;

import com.fensalix.SlotsGo.engine.SlotGame;

public class ReelManager {
    int activeCount;
    boolean spinning;
    final ReelLayout[] reelStates = new ReelLayout[3];
    final ReelColumn[] reels = new ReelColumn[30];
    final SlotGame game;

    public ReelManager(SlotGame game) {
        this.game = game;
        for (int i = 0; i < 3; i++) {
            this.reelStates[i] = new ReelLayout(i);
        }
        for (int i = 0; i < 30; i++) {
            this.reels[i] = new ReelColumn(this.game, i);
        }
    }

    public void stop() {
        this.spinning = false;
    }

    /**
     * Places the columns whose zero-based index is below paylineIndex. With 3, indices 0, 1 and 2
     * come from the values 1, 2 and 3, which sit at position 2 of the middle, left and right top
     * paths.
     */
    public void applyResult(int paylineIndex) {
        stop();
        for (int i = 0; i < 30; i++) {
            this.reels[i].reset();
        }
        for (int reelIndex = 0; reelIndex < 3; reelIndex++) {
            this.reelStates[reelIndex].reset();
            for (int row = 0; row < 2; row++) {
                for (int col = 0; col < 5; col++) {
                    int symbolIndex = ReelLayout.paylinePaths[reelIndex][row][col] - 1;
                    if (symbolIndex < paylineIndex) {
                        this.reelStates[reelIndex].stopIndex[row][col] = symbolIndex;
                        int[] iArr = this.reelStates[reelIndex].counts;
                        iArr[row] = iArr[row] + 1;
                    }
                }
            }
        }
        for (int reelIndex2 = 0; reelIndex2 < 3; reelIndex2++) {
            for (int row2 = 0; row2 < 2; row2++) {
                for (int col2 = 0; col2 < 5; col2++) {
                    if (this.reelStates[reelIndex2].counts[row2] > 0) {
                        int symbolIndex2 = this.reelStates[reelIndex2].stopIndex[row2][col2];
                        if (symbolIndex2 >= 0) {
                            // Position 2 is centred: positions 0 to 4 shift the path by -30, -15,
                            // 0, 15 and 30 pixels.
                            this.reels[symbolIndex2].layout((col2 - 2) * 15);
                        }
                    }
                }
            }
        }
    }

    public void update() {
        if (this.spinning) {
            for (int i = 0; i < this.activeCount; i++) {
                this.reels[i].drawSymbols();
            }
        }
    }

    public void startSpinning(int count) {
        this.activeCount = count;
        if (count <= 0) {
            this.spinning = false;
            return;
        }
        this.spinning = true;
        for (int i = 0; i < count; i++) {
            if (i < count) {
                // Later columns get a higher value: count 3 gives 0.4, 0.6 and 0.8. With count 5
                // or more, every column up to count - 5 clamps to 0, and drawSymbols skips it.
                // count may be at most 30, the size of reels.
                float elapsed = 1.0f - (0.2f * ((float) (count - i)));
                if (elapsed < 0.0f) {
                    elapsed = 0.0f;
                }
                this.reels[i].elapsed = elapsed;
            }
        }
    }

    public void showSymbol(int index) {
        this.reels[index].elapsed = 1.0f;
        this.reels[index].drawSymbols();
    }

    public void showSymbolDrop(int index) {
        this.reels[index].elapsed = 1.0f;
        this.reels[index].drawShifted();
    }
}
