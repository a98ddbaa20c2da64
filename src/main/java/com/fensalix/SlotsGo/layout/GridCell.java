package com.fensalix.SlotsGo.layout;

/**
 * A pair of numbers, both -1 until assigned.
 */
public class GridCell {
    /**
     * -1 marks a cell that has not been assigned.
     */
    public int sheetIndex = -1;
    public int frameIndex = -1;

    public GridCell() {
    }

    public void assign(int sheetIndex, int frameIndex) {
        this.sheetIndex = sheetIndex;
        this.frameIndex = frameIndex;
    }
}
