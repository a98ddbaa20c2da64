/*
 * Holds one stretched segment sprite. aimAt places it at the start point, rotates it toward the
 * end point in degrees and scales it by the distance over 116.2, so (0,0) to (135,112) gives about
 * 39.7° and a scale of about 1.51.
 */
package com.fensalix.SlotsGo.reels;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class ReelCell {
    float alpha;
    float rotation;
    float scale;
    float x;
    float y;

    ReelCell() {
        reset();
    }

    void reset() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.rotation = 0.0f;
    }

    void aimAt(int startX, int startY, int endX, int endY) {
        this.x = (float) startX;
        this.y = (float) startY;
        this.rotation = DrawUtil.radiansToDegrees((float) Math.atan2(endY - startY, endX - startX));
        this.scale = ((float) Math.pow((float) (((endY - startY) * (endY - startY)) + ((endX - startX) * (endX - startX))), 0.5d)) / 116.2f;
        this.alpha = 1.0f;
    }
}
