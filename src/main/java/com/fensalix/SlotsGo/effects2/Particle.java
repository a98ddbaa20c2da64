/*
 * Holds the state of one sprite particle; the emitters write its fields directly and choose which
 * of its two draw methods to call.
 */
package com.fensalix.SlotsGo.effects2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public final class Particle
{
    /**
     * The table is symmetric, so a frame counter running from 0 to 8 plays the sprites forward and
     * then back.
     */
    public final static int[] spriteIds = new int[]{81, 82, 83, 84, 85, 84, 83, 82, 81};
    boolean alive;
    float x;
    float y;
    float offsetX;
    float offsetY;
    float velocityX;
    float velocityY;
    float radius;
    float angle;
    float frame;
    float rotation;
    float scale;
    float alpha;

    Particle()
    {
        reset();
    }

    void reset()
    {
        alive = false;
    }

    /**
     * Ignores the particle's own x, y and offsets; the caller supplies the final screen position.
     */
    void render(float x, float y)
    {
        DrawUtil.drawFrameFull(spriteIds[(int)frame], x, y, 4, 1.0f, 1.0f, 1.0f, alpha, scale, scale, rotation, false, false);
    }

    void activate()
    {
        alive = true;
    }

    void draw()
    {
        DrawUtil.drawFrameFull(spriteIds[(int)frame], x + offsetX, y + offsetY, 4, 1.0f, 1.0f, 1.0f, alpha, scale, scale, rotation, false, false);
    }
}
