package com.fensalix.SlotsGo.effects4;

import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.DrawUtil;

/**
 * A spinning ring of sparkles.
 * <p>
 * Draws five sprites rotating one way and five fainter sprites rotating the other way.
 * <p>
 * The effect is centered at (400, 218) on the screen.
 */
public class SparkRing {
    final SlotGame game;
    boolean active;
    float angle;
    float oppositeAngle;
    float size;
    float age;

    /**
     * Nothing is shown until start() is called.
     */
    SparkRing(SlotGame game) {
        this.game = game;
        reset();
    }

    /**
     * Turns off the spark ring.
     */
    void reset() {
        // Unlike stop(), this leaves the game screen's sparkle effect running.
        active = false;
    }

    /**
     * Updates the spark ring each frame.
     * <p>
     * When active:
     * <ul>
     *   <li>Scales up from 0 to 1</li>
     *   <li>Rotates the first set of sprites one way</li>
     *   <li>Rotates the second set of sprites the other way</li>
     * </ul>
     *
     * @param delta Time since last frame (in seconds)
     */
    void update(float delta) {
        if (active) {
            // The game screen's sparkle effect is advanced only while the ring is active.
            game.flowController.bonusStage.particles.burst.sparks.update(delta);

            // Size grows from 0 to 1 in 0.2 s and then stays at 1.
            size += 5f * delta;
            if (size >= 1)
                size = 1;

            // At 72 degrees per second, each sprite moves to its neighbour's place in one second,
            // and the ring makes a full turn in 5 s. The angles are never wrapped.
            angle += 72 * delta;
            oppositeAngle -= 72 * delta;
        }
    }

    /**
     * Activates the spark ring.
     * <p>
     * Resets size to 0, picks a random starting angle, and starts the sparkle effect.
     */
    void start() {
        active = true;
        size = 0;
        angle = DrawUtil.randomBelow(360);
        // The fainter set starts half a turn away from the brighter one.
        oppositeAngle = angle + 180;
        age = 0;

        game.flowController.bonusStage.particles.burst.sparks.start();
    }

    /**
     * Stops the spark ring and the sparkle effect immediately.
     */
    void stop() {
        active = false;

        game.flowController.bonusStage.particles.burst.sparks.stop();
    }

    /**
     * Draws the spark ring if it is active.
     * <p>
     * It draws two sets of 5 sprites each:
     * <ul>
     *   <li>5 sprites at half opacity spinning one way</li>
     *   <li>5 fainter sprites spinning the other way</li>
     * </ul>
     */
    void draw() {
        if (active) {
            // The sparkle effect is drawn first, so the ring sprites appear on top of it.
            game.flowController.bonusStage.particles.burst.sparks.draw();

            // ---- Brighter sparkles ----
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.5f, size, size, angle, false, false);
            // The offsets step by 72 degrees (360 / 5), which spaces the five sprites evenly. If
            // the count changes, the step must change too.
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.5f, size, size, angle + 72, false, false);
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.5f, size, size, angle + 144, false, false);
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.5f, size, size, angle + 216, false, false);
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.5f, size, size, angle + 288, false, false);

            // ---- Fainter sparkles ----
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.35f, size, size, oppositeAngle, false, false);
            // Same spacing as the brighter set, but this set turns the other way through
            // oppositeAngle.
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.35f, size, size, oppositeAngle + 72, false, false);
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.35f, size, size, oppositeAngle + 144, false, false);
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.35f, size, size, oppositeAngle + 216, false, false);
            DrawUtil.drawFrameFull(68, 400, 218, 4, 1, 1, 1, 0.35f, size, size, oppositeAngle + 288, false, false);
        }
    }
}
