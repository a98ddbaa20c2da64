package com.fensalix.SlotsGo.layout;

/**
 * A screen position, both coordinates -1 until assigned.
 */
public class GridCell {
    /**
     * -1 marks a cell that has not been assigned.
     */
    public int x = -1;
    public int y = -1;

    public GridCell() {
    }

    public void assign(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
