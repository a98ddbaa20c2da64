/*
 * Animates a ring of the first 20 shared particles spiralling inward around (400, 200), and 0.8 s
 * in it starts the owner's star burst. start lays the ring out. update shrinks each radius,
 * advances each angle and re-randomises offset and scale on every animation loop. draw mirrors
 * each particle four times. After 1.2 s the emitter clears active, which lets ParticleSystem
 * finish once the burst ends too.
 */
package com.fensalix.SlotsGo.effects2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class OrbitEmitter
{
    final ParticleSystem owner;
    boolean active;
    float time;

    OrbitEmitter(ParticleSystem system)
    {
        owner = system;
        reset();
    }

    void reset()
    {
        active = false;
    }

    void initParticle(Particle p, float radius, float angle)
    {
        p.activate();

        p.radius = radius;
        p.angle = angle;
        // Jitter of up to 30 units, with each axis sign flipped by a coin toss below, so the
        // sprite lands anywhere in a square around its ring position.
        p.offsetX = DrawUtil.randomBelow(30);
        p.offsetY = DrawUtil.randomBelow(30);
        p.velocityX = 0.0f;
        p.velocityY = 0.0f;

        if (DrawUtil.randomBelow(2) == 0)
            p.offsetX = -p.offsetX;

        if (DrawUtil.randomBelow(2) == 0)
            p.offsetY = -p.offsetY;

        p.frame = DrawUtil.randomBelow(9);
        p.rotation = DrawUtil.randomBelow(360);
        p.scale = 0.3f + DrawUtil.randomBelow(8) * 0.1f;
        p.alpha = 1.0f;

        // Position is relative to the ring centre; draw adds the (400, 200) origin.
        p.x = (float)Math.cos(angle) * radius;
        p.y = (float)Math.sin(angle) * radius;
    }

    void update(float dt)
    {
        if (active)
        {
            time += dt;
            if (time >= 1.2f)
            {
                time = 0.0f;
                active = false;
            }

            // burst.active keeps this from restarting a burst that is already running, although
            // the check repeats every tick after 0.8 s.
            if (time >= 0.8f && !owner.burst.active)
                owner.burst.start();

            // Radius falls 550 per second and angle turns 25π/8 rad per second. A particle
            // starting at radius 450 reaches 0 after about 0.82 s and then goes negative, which
            // places it on the opposite side of the centre.
            float radiusDelta = -550.0f * dt;
            float angleDelta = 9.817477f * dt;
            float frameDelta = 30.0f * dt;

            for (int i = 0; i < 20; i++)
            {
                Particle p = owner.particles[i];
                p.frame += frameDelta;

                // Wrapping at 9 keeps frame inside the 9-entry spriteIds table, and each wrap
                // gives the particle a fresh offset and scale.
                if (p.frame >= 9.0f)
                {
                    p.frame = 0.0f;
                    p.offsetX = DrawUtil.randomBelow(30);
                    p.offsetY = DrawUtil.randomBelow(30);

                    if (DrawUtil.randomBelow(2) == 0)
                        p.offsetX = -p.offsetX;

                    if (DrawUtil.randomBelow(2) == 0)
                        p.offsetY = -p.offsetY;

                    p.scale = 0.3f + DrawUtil.randomBelow(8) * 0.1f;
                }

                p.radius += radiusDelta;
                p.angle += angleDelta;
                p.x = (float)Math.cos(p.angle) * p.radius;
                p.y = (float)Math.sin(p.angle) * p.radius;
            }
        }
    }

    void start()
    {
        active = true;
        time = 0.0f;
        layoutRing();
    }

    void draw()
    {
        if (active)
        {
            for (int i = 0; i < 20; i++)
            {
                Particle p = owner.particles[i];
                float dx = p.x + p.offsetX;
                float dy = p.y + p.offsetY;
                // The four calls rotate (dx, dy) by 0, 90, 180 and 270 degrees about the centre,
                // so 20 particles yield 80 sprites.
                p.render(400.0f + dx, 200.0f + dy);
                p.render(400.0f - dy, 200.0f + dx);
                p.render(400.0f - dx, 200.0f - dy);
                p.render(400.0f + dy, 200.0f - dx);
            }
        }
    }

    void layoutRing()
    {
        float angle = 0.0f;
        float radius = 0.0f;

        for (int i = 0; i < 20; i++)
        {
            // Example: particle 0 starts at radius 450 and angle 0; particle 19 starts at radius
            // 450 - 19*11 = 241 and angle 19π/16, since 0.19634955 is π/16.
            initParticle(owner.particles[i], 450.0f + radius, 0.0f + angle);
            radius += -11.0f;
            angle += 0.19634955f;
        }
    }
}
