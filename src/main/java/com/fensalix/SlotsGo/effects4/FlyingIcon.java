package com.fensalix.SlotsGo.effects4;

import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.gfx.DrawUtil;

/**
 * FLYING ICON CLASS!
 * <p>
 * A small animated icon that flies in a straight line from its start position to a fixed point on the screen.
 * <p>
 * Positions are relative to an anchor. While flying, the icon fades in and grows from nothing to full size.
 */
public class FlyingIcon {
    /**
     * While false, tick() and replay() do nothing, so an idle icon neither moves nor draws.
     */
    boolean running;   // Is this icon currently flying?
    float startX;       // Current position (horizontal), relative to the anchor
    float startY;       // Current position (vertical), relative to the anchor
    float velocityX;    // How fast it moves horizontally
    float velocityY;    // How fast it moves vertically

    float wobble;       // Oscillating value used for a mirrored width
    int state;            // Current animation state
    Anchor anchor;

    /** Current opacity */
    float alpha;

    /** Animation phase counter */
    float phase;

    /** Remaining flight time */
    float timer;
    float angle;

    float scale;

    public FlyingIcon() {
        reset();
    }

    /**
     * Marks the icon as inactive.
     */
    public void reset() {
        // Only clears the flag; position, alpha and timer keep their old values until the next
        // start().
        running = false;                    // now inactive
    }

    /**
     * Updates the icon if it is active.
     *
     * @param delta Time passed since last frame (in seconds)
     */
    public void tick(float delta) {
        // An inactive icon keeps its last position and is not advanced.
        if (running) {
            advance(delta);
        }
    }

    /**
     * Draws the flying icon.
     * Based on the current animation state, it applies the appropriate scaling and alpha (transparency).
     *
     * @param x X offset added to the anchor's position
     * @param y Y offset added to the anchor's position
     */
    void draw(float x, float y) {
        switch (state) {

            case 1:
                float mirrorScaleX = (wobble < 0 ? -wobble : wobble) * scale;
                // The position is an offset from the anchor, so the icon follows the anchor if it
                // moves.
                DrawUtil.drawFrameFull(67, anchor.getX() + x, anchor.getY() + y, 4,
                        1, 1, 1, alpha, mirrorScaleX, scale, angle, false, false);
                break;
        }
    }

    public void start(Anchor anchor, float x, float y) {
        running = true;
        this.anchor = anchor;
        startX = x;
        startY = y;

        alpha = .2f;
        // begin() reads anchor, startX and startY to compute the velocity, so they must be set
        // before this call.
        begin();
    }

    public void replay() {
        if (running) {
            draw(startX, startY);
        }
    }

    /**
     * Moves the icon toward its target point, fades it in and scales it up.
     *
     * @param delta Time passed since last frame (in seconds)
     */
    void advance(float delta) {
        switch (state) {

            case 1:

                startX += velocityX * delta;
                startY += velocityY * delta;

                // When the 0.4 s flight time runs out, the icon snaps to the target. Velocity is
                // not cleared, so this snap repeats every later frame and holds the icon on the
                // target.
                timer -= delta;
                if (timer <= 0) {
                    // Subtracting the anchor turns the fixed screen point (400, 200) into an
                    // offset from the anchor.
                    startX = 400 - anchor.getX();
                    startY = 200 - anchor.getY();
                    angle = 0;
                }


                // Starting from 0.2, alpha reaches 1 after 0.32 s.
                alpha += delta * 2.5f;
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                }

                // 3.926991 is 5π/4 rad/s, so phase reaches π/2 in 0.4 s, the same as the flight
                // time. The scale therefore reaches full size as the icon lands.
                phase += 3.926991f * delta;

                scale = (float) Math.sin(phase) * 1 + 0;
                if (phase >= 1.5707964f) {
                    phase = 1.5707964f;
                    scale = 1;
                }

                wobble = (float) Math.cos(phase * 4);
                break;
        }
    }

    /**
     * Starts the flying animation from the current position to the target point (400, 200).
     */
    void begin() {
        state = 1;
        timer = .4f;
        // Speed is chosen to cover the distance in exactly 0.4 s. For example, anchor x 100 and
        // startX 20 give (400 - 100 - 20) / 0.4 = 700 per second.
        velocityX = (400 - anchor.getX() - startX) / timer;
        velocityY = (200 - anchor.getY() - startY) / timer;
        wobble = 0;
        scale = 0;
        phase = 0;
    }
}
