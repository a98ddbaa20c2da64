/*
 * Plays a three-phase flare at (400, 200) while its spark emitter sprays particles. Phase 0 fades
 * the flare in and swings its scale. Phase 1 draws two counter-rotating five-spoke fans around the
 * flare. Phase 2 stops spark spawning, plays a sound and shrinks the flare while a second layer
 * swells. update and draw both dispatch on phase. Each phase hands off to the next by calling
 * beginSpin or beginFade, and fade finally clears active, which ParticleSystem watches.
 */
package com.fensalix.SlotsGo.effects2;

import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class StarBurst
{
    final ParticleSystem owner;
    public final SparkEmitter sparks;
    boolean active;
    /**
     * Passed to drawFrameFull in the slot where Particle passes alpha, so it acts as the flare's
     * opacity; radiusB does the same for the second fade layer.
     */
    float radius;
    float scale;
    float angle;

    int phase;
    float spread;
    float angleA;
    float angleB;
    float radiusB;
    float scaleB;
    /**
     * Counts elapsed time in phase 1; fade zeroes it on every tick, which is what lets drawFade
     * show its second layer.
     */
    float timer;

    StarBurst(ParticleSystem system)
    {
        owner = system;
        sparks = new SparkEmitter(system);
        reset();
    }

    void reset()
    {
        active = false;
        sparks.active = false;
    }

    void update(float dt)
    {
        if (active)
        {
            sparks.update(dt);
            switch (phase)
            {
                case 0:
                    expand(dt);
                    break;
                case 1:
                    spin(dt);
                    break;
                case 2:
                    fade(dt);
            }
        }
    }

    void start()
    {
        active = true;
        sparks.start();
        setup();
    }

    void expand(float dt)
    {
        // Opacity reaches 1 after 7/30 s, about 0.23 s. The angle reaches 3π/2 after about 0.7 s,
        // so scale starts at 0.6, peaks at 1.4 when the angle is π, and ends at 1.0.
        radius += 4.285714f * dt;
        if (radius >= 1.0f)
            radius = 1.0f;

        angle += 6.7319846f * dt;
        scale = 1.0f - (float)Math.cos(angle) * 0.4f;

        if (angle >= 4.712389f)
        {
            angle = 4.712389f;
            beginSpin();
        }
    }

    void draw()
    {
        if (active)
        {
            sparks.draw();
            switch (phase)
            {
                case 0:
                    drawFlare();
                    break;
                case 1:
                    drawSpin();
                    break;
                case 2:
                    drawFade();
            }
        }
    }

    void spin(float dt)
    {
        // Spokes grow to full size in 0.2 s, while the two fans turn 72 degrees per second in
        // opposite directions.
        spread += 1.0f / 0.2f * dt;
        if (spread >= 1.0f)
            spread = 1.0f;

        angleA += 360.0f / 5.0f * dt;
        angleB -= 360.0f / 5.0f * dt;
        timer += dt;

        // The ±5% scale pulse starts only after 0.5 s, at half a cycle per second; the phase ends
        // once timer passes 2.5 s.
        if (timer >= 0.5f)
            angle += 3.1415927f * dt;

        scale = 1.0f + (float)Math.sin(angle) * (1.0f / 20.0f);

        if (angle >= 6.2831855f)
            angle -= 6.2831855f;

        if (timer > 1.0f + 1.5f)
        {
            angle = 0.0f;
            beginFade();
        }
    }

    void setup()
    {
        phase = 0;
        angle = 0.0f;
        scale = 1.0f - (float)Math.cos(angle) * 0.4f;
        radius = 0.0f;
        radiusB = 0.0f;
    }

    void fade(float dt)
    {
        timer = 0.0f;
        // The flare's opacity falls from 1 to 0 in 0.4 s, and the second layer's falls from 0.5 to
        // 0 in 0.25 s. The angle reaches π/2 after 0.4 s, taking scale from 1 to 0.2 and scaleB
        // from 1 to 7.5, and then the burst deactivates.
        radius -= 2.5f * dt;
        if (radius <= 0.0f)
            radius = 0.0f;

        radiusB -= 2.0f * dt;
        if (radiusB <= 0.0f)
            radiusB = 0.0f;

        angle += 3.926991f * dt;
        float sineVal = (float)Math.sin(angle);
        scale = 1.0f - sineVal * 1.0f * 0.8f;
        scaleB = sineVal * 6.5f + 1.0f;

        if (angle > 1.5707964f)
        {
            angle = 1.5707964f;
            scale = 0.0f;
            radius = 0.0f;
            radiusB = 0.0f;
            active = false;
        }
    }

    void drawFlare()
    {
        DrawUtil.drawFrameFull(
            69, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, radius, scale, scale, 0.0f, false, false);
    }

    void beginSpin()
    {
        phase = 1;
        spread = 0.0f;
        // Random start angle in degrees; the second fan starts half a turn away.
        angleA = DrawUtil.randomBelow(360);
        angleB = angleA + 180.0f;
        angle = 0.0f;
        scale = 1.0f;
        timer = 0.0f;
    }

    void drawSpin()
    {
        float radA = angleA;
        // Offsets of 72 degrees space the five spokes evenly; the second fan repeats the pattern
        // at lower opacity.
        DrawUtil.drawFrameFull(68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.5f, spread, spread, radA, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.5f, spread, spread, radA + 72.0f, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.5f, spread, spread, radA + 144.0f, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.5f, spread, spread, radA + 216.0f, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.5f, spread, spread, radA + 288.0f, false, false);

        float radB = angleB;
        DrawUtil.drawFrameFull(68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.35f, spread, spread, radB, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.35f, spread, spread, radB + 72.0f, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.35f, spread, spread, radB + 144.0f, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.35f, spread, spread, radB + 216.0f, false, false);
        DrawUtil.drawFrameFull(
            68, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, 0.35f, spread, spread, radB + 288.0f, false, false);
        drawFlare();
    }

    void beginFade()
    {
        sparks.stop();
        phase = 2;
        scale = 1.0f;
        scaleB = 1.0f;
        angle = 0.0f;
        radius = 1.0f;
        radiusB = 0.5f;
        // Nonzero, so drawFade skips the second layer until the first fade tick zeroes timer.
        timer = 1.0f;
        Globals.sound.play(1, 18);
    }

    void drawFade()
    {
        DrawUtil.drawFrameFull(
            69, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, radius, scale, scale, 0.0f, false, false);
        if (timer <= 0.0f)
            DrawUtil.drawFrameFull(
                69, 400.0f, 200.0f, 4, 1.0f, 1.0f, 1.0f, radiusB, scaleB, scaleB, 0.0f, false, false);
    }
}
