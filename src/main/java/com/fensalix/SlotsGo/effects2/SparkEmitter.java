/*
 * Sprays short-lived sparks outward from (400, 200), using the owner's shared particle pool. While
 * spawning is on, each timer expiry fires a fan of evenly spaced sparks. Particles are taken in
 * round-robin order, so the oldest slots are reused first. update then moves, animates and fades
 * every alive particle. stop ends spawning but leaves existing sparks running. update never clears
 * active itself, so only reset turns the emitter off.
 */
package com.fensalix.SlotsGo.effects2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class SparkEmitter
{
    final ParticleSystem owner;
    boolean active;
    boolean spawning;
    float timer;
    int nextIndex;

    SparkEmitter(ParticleSystem system)
    {
        owner = system;
        reset();
    }

    void reset()
    {
        active = false;
        spawning = false;
        nextIndex = 0;
    }

    public void update(float dt)
    {
        if (active)
        {
            spawnBurst(dt);
            // Alpha falls by 1/0.6 per second and a spark dies at 0.5, so each spark lives about
            // 0.3 s.
            float alphaDelta = -1.6666666f * dt;
            float frameDelta = 30.0f * dt;

            for (int i = 0; i < 50; i++)
            {
                Particle p = owner.particles[i];
                if (p.alive)
                {
                    p.frame += frameDelta;
                    if (p.frame >= 9.0f)
                        p.frame = 0.0f;

                    // Velocity is added once per update call, not scaled by dt, so the distance a
                    // spark travels depends on how often update runs.
                    p.x += p.velocityX;
                    p.y += p.velocityY;
                    p.alpha += alphaDelta;

                    if (p.alpha <= 0.5f)
                        p.alive = false;
                }
            }
        }
    }

    public void start()
    {
        active = true;
        spawning = true;
        nextIndex = 0;
        timer = 0.0f;
    }

    void spawnBurst(float dt)
    {
        if (spawning)
        {
            timer -= dt;
            if (timer <= 0.0f)
            {
                // The next fan fires after 0.03 s plus 0.01 s per random step.
                timer = 0.03f + DrawUtil.randomBelow(5) * 0.01f;
                int count = DrawUtil.randomBelow(5) + 3;
                float angle = DrawUtil.randomBelow(360);
                // Example: count 4 gives a step of 90, so the sparks head at angle, angle+90,
                // angle+180 and angle+270 degrees.
                float step = 360.0f / count;

                for (int i = 0; i < count; i++)
                {
                    Particle p = owner.particles[nextIndex];
                    nextIndex++;
                    // Wrapping lets new sparks overwrite the oldest slots, including slots whose
                    // sparks are still alive.
                    if (nextIndex >= 50)
                        nextIndex = 0;

                    p.activate();
                    p.frame = DrawUtil.randomBelow(9);
                    p.rotation = DrawUtil.randomBelow(360);
                    p.scale = 0.3f + DrawUtil.randomBelow(8) * 0.1f;
                    p.alpha = 1.0f;
                    p.x = 400.0f;
                    p.y = 200.0f;
                    p.offsetX = 0.0f;
                    p.offsetY = 0.0f;
                    float speed = DrawUtil.randomBelow(20) + 15;
                    p.velocityX = (float)Math.cos(Math.toRadians(angle)) * speed;
                    p.velocityY = speed * (float)Math.sin(Math.toRadians(angle));
                    angle += step;
                }
            }
        }
    }

    public void stop()
    {
        spawning = false;
    }

    public void draw()
    {
        if (active)
        {
            for (int i = 0; i < 50; i++)
            {
                Particle p = owner.particles[i];
                if (p.alive)
                    p.draw();
            }
        }
    }
}
