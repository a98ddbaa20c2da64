/*
 * Owns 50 particles shared by two users: the orbit emitter uses the first 20, and the star burst's
 * spark emitter cycles through all 50. start launches only the orbit, and the orbit starts the
 * burst. The system deactivates once neither of them is running.
 */
package com.fensalix.SlotsGo.effects2;

public class ParticleSystem
{
    final Particle[] particles;
    final OrbitEmitter orbit;
    public final StarBurst burst;
    boolean active;

    ParticleSystem()
    {
        orbit = new OrbitEmitter(this);
        burst = new StarBurst(this);
        particles = new Particle[50];

        for (int i = 0; i < 50; i++)
        {
            particles[i] = new Particle();
        }
    }

    void reset()
    {
        active = false;
        burst.reset();
        orbit.reset();
    }

    void update(float dt)
    {
        if (active)
        {
            orbit.update(dt);
            burst.update(dt);

            if (!orbit.active && !burst.active)
                active = false;
        }
    }

    void start()
    {
        active = true;
        orbit.start();
    }

    void draw()
    {
        if (active)
        {
            // The burst is drawn first, so the orbit sprites appear on top of it.
            burst.draw();
            orbit.draw();
        }
    }
}
