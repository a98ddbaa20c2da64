/*
 * Records, for one of three groups, which columns stop at each of two rows of five positions and
 * how many do; paylinePaths gives the fixed column order for every group.
 */
package com.fensalix.SlotsGo.reels;

import java.lang.reflect.Array;

public class ReelLayout {
    private static final int[] leftTopPath = {4, 28, 2, 24, 20};
    private static final int[] leftBottomPath = {14, 26, 18, 12, 9};
    private static final int[] midTopPath = {16, 10, 1, 11, 17};
    private static final int[] midBottomPath = {22, 6, 30, 7, 23};
    private static final int[] rightTopPath = {13, 21, 3, 29, 5};
    private static final int[] rightBottomPath = {8, 19, 25, 27, 15};
    /**
     * Indexed as [group][row][position]; the thirty 1-based values cover 1 to 30 once each, so
     * subtracting one yields every ReelColumn index exactly once.
     */
    public static final int[][][] paylinePaths = {new int[][]{leftTopPath, leftBottomPath}, new int[][]{midTopPath, midBottomPath}, new int[][]{rightTopPath, rightBottomPath}};
    int[] counts;
    public final float[][] offsets;
    final int reelIndex;
    final int[][] stopIndex;

    ReelLayout(int reelIndex) {
        this.stopIndex = (int[][]) Array.newInstance(int.class, 2, 5);
        this.counts = new int[2];
        this.offsets = (float[][]) Array.newInstance(float.class, 2, 5);
        this.reelIndex = reelIndex;
        reset();
    }

    void reset() {
        for (int row = 0; row < 2; row++) {
            this.counts[row] = 0;
            for (int col = 0; col < 5; col++) {
                // -1 marks an empty position, and ReelManager skips such positions when laying out
                // columns.
                this.stopIndex[row][col] = -1;
                this.offsets[row][col] = 0.0f;
            }
        }
    }
}
