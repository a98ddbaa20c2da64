package com.fensalix.SlotsGo.layout;

/**
 * A button's place in a layout: its three frames (normal, highlight, pressed) and its bounds.
 */
public class SpriteFrame {
    public final int[] frameIds = new int[3];
    public int x;
    public int y;
    public int width;
    public int height;
    public int pivotX;
    public int pivotY;

    public void setBounds(int x, int y, int width, int height, int pivotX, int pivotY) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
