package com.fensalix.SlotsGo.effects4;

import com.fensalix.SlotsGo.effects.CallbackAnimation;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

/**
 * BONUS EFFECT CLASS!
 * <p>
 * Controls the bonus animation. Up to five bonus symbols on the reels send an icon flying to the center of the screen.
 * The extra icons fade out, a spark ring starts spinning, and the center icon flips twice before it grows and fades away.
 */
public class BonusEffect {
    /**
     * trails[i] wraps flyers[i]. Index 0 is the icon that stays in the center.
     */
    final CallbackAnimation[] trails = new CallbackAnimation[5]; // animations handed to the bonus symbols
    final SlotGame game;                              // slot the icons fly from
    public int state;
    /**
     * SPARK RING
     * <p>
     * This shiny, rotating ring plays while the center icon flips.
     */
    final SparkRing ring;
    final FlyingIcon[] flyers = new FlyingIcon[5]; // the flying icons
    float timer;
    float scale;
    float phase;
    float wobble;
    float size;
    float halfSize;
    boolean finished;   // is the whole show finished?
    Anchor anchor;

    public BonusEffect(SlotGame game) {
        this.game = game;
        ring = new SparkRing(this.game);
        for (int i = 0; i < 5; i++) {
            flyers[i] = new FlyingIcon();
            trails[i] = new CallbackAnimation(flyers[i]);
        }

        state = 0; // idle
    }

    /**
     * Puts the effect back to idle and resets the ring and all icons.
     */
    public void reset() {
        state = 0; // idle
        ring.reset();

        // reset flying icons
        for (int i = 0; i < 5; i++) {
            flyers[i].reset();
            trails[i].reset();
        }
    }

    /**
     * Main update function!
     * Updates the flying icons and the state of the effect.
     *
     * @param delta Time passed since last frame
     */
    public final void update(float delta) {
        switch (state) {
            // A transient state: the first update after trigger() runs launch(), which moves on to
            // state 1.
            case -1: // starting
                timer = 0;
                launch();
                break;
            case 1: // icons flying in
                timer += delta; // wait a little before fading old icons
                // The 0.9 s wait is longer than the 0.4 s flight, so every icon has landed before
                // the others start to fade.
                if (timer >= 0.9f) {
                    state = 2; // retire old icons
                }

                // update all icons
                for (int i = 0; i < 5; i++) {
                    flyers[i].tick(delta);
                }
                break;
            case 2: // old icons retiring
                // all icons except the first fade out
                for (int i = 1; i < 5; i++) {
                    FlyingIcon icon = flyers[i];

                    if (icon.running) {
                        if (icon.alpha > 0) {
                            // At 10 per second, a fully opaque icon fades out in 0.1 s.
                            icon.alpha -= 10f * delta;
                        }
                        // The icon stops once alpha reaches zero; an overshoot is clamped to 0.
                        if (icon.alpha <= 0) {
                            icon.alpha = 0;
                            icon.running = false; // stop them for good
                        }
                    }
                }

                // once icons have disappeared, start spinning
                if (!flyers[1].running) {
                    startSpin(); // start spin
                    ring.start(); // ring goes on too
                    // Called only once, because startSpin() leaves state 2.
                    game.showWinCounter();
                }
                break;
            case 3: // icon pulsing
                pulse(delta);
                break;
            case 4: // big spin
                spin(delta);
                break;
            case 5: // last glow
                fadeOut(delta);
                break;
            case 6: // done
                finished = true;
                break;
        }

        // Updated in every state; an inactive ring ignores the call.
        ring.update(delta); // ring is always updating
    }

    /**
     * Starts the bonus show on the next update.
     */
    public final void trigger() {
        // The real setup is deferred to the next update(). finished is cleared here because
        // reset() does not clear it.
        state = -1; // starting
        finished = false;
    }

    /**
     * Center icon pulses once, then starts spinning.
     */
    void pulse(float delta) {
        phase += 3.926991f * delta;
        scale = 1 - (float) Math.sin(phase) * 0.2f;
        if (phase > 6.2831855f) {
            phase = 6.2831855f;
            scale = 1;
            startSpin();
        }
    }

    void spin(float delta) {
        // Phase runs at 5π/4 rad/s and ends at 4π after 3.2 s. The scale dips to 0.8 and swells to
        // 1.2 during each 2π.
        phase += 3.926991f * delta;
        scale = 1 - (float) Math.sin(phase) * 0.2f;
        // cos(2·phase) goes 1 → -1 → 1 over the first half of each 2π, giving one flip. The second
        // half is held at 1, so two cycles give two flips.
        wobble = (float) Math.cos(phase * 2);
        if (phase % 6.2831855f >= 3.1415927f) {
            wobble = 1;
        }
        if (phase > 12.566371f) {
            phase = 12.566371f;
            scale = 1;
            startFade();
        }
    }

    /**
     * Is the full show over?
     *
     * @return True when bonus finishes
     */
    public final boolean isFinished() {
        // This becomes true one update after state 6 is reached.
        return finished;
    }

    /**
     * Draws the ring and the current stage of the effect.
     */
    public final void draw() {
        ring.draw();
        switch (state) {

            case 1: // icons fly in
            case 2: // old icons retire
                for (int i = 0; i < 5; i++) {
                    flyers[i].replay();
                }
                break;
            case 3: // icon pulses
                drawCenter();
                break;
            case 4: // icon spins
                drawSpin();
                break;
            case 5: // last glow
                drawFade();
                break;
        }
    }

    /**
     * After a short wait, the center icon shrinks while a second copy grows and both fade away.
     */
    void fadeOut(float delta) {
        // startFade() sets a 1 s wait before the shrink and growth begin.
        if (timer > 0) {
            timer -= delta;
            if (timer <= 0) {
                Globals.sound.play(1, 18);
            }
        } else {
            ring.stop(); // ring goes away too
            // Clamps the negative overshoot. drawFade() then keeps drawing the growing copy.
            timer = 0;

            // factors
            size -= 2.5f * delta;
            if (size <= 0) {
                size = 0;
            }
            halfSize -= 2f * delta;
            if (halfSize <= 0) {
                halfSize = 0;
            }
            phase += 3.926991f * delta;
            float sub = (float) Math.sin(phase);
            // Over 0.4 s the main icon shrinks from scale 1 to 0.2, while the copy grows from 1 to
            // 7.5.
            scale = 1 - sub * 1 * 0.8f;
            wobble = 1 + sub * 6.5f;
            if (phase > 1.5707964f) {
                phase = 1.5707964f;

                // all gone
                scale = 0;
                // draw() has no case for state 6, so nothing is drawn from this point.
                state = 6; // finished
            }
        }
    }

    /**
     * Resets the icons and hands an animation to each bonus symbol on the visible rows, up to five.
     */
    void launch() {
        // Any state 1 icons left over from a previous run are reset before new trails start.
        state = 1; // icons flying in

        // reset icons and their animations
        for (int i = 0; i < 5; i++) {
            flyers[i].reset();
            trails[i].reset();
        }

        // find bonus symbols and start trails
        int pos = 0;
        for (int x = 0; x < 5; x++) {
            // Only rows 1 to 3 are searched. The scan goes column by column, so the first match
            // gets flyers[0].
            for (int y = 1; y < 4; ++y) {
                // Bonus symbols beyond the fifth are ignored, because there are only five icons.
                if (pos < 5) {
                    if (game.symbolGrid[x][y].symbolType == 2) { // type 2 = free-spin symbol
                        game.getSymbolAt(x, y).setOverlay(trails[pos]);
                        ++pos;
                    }
                }
            }
        }

        Globals.sound.play(0, 10);
    }

    void drawCenter() {
        DrawUtil.drawFrameFull(67, 400, 200, 4, 1, 1, 1, 1, scale, scale, 0, false, false);
    }

    void startSpin() {
        state = 4; // spin

        anchor = flyers[0].anchor;
        scale = 1;
        phase = 0;
        wobble = 1;
    }

    /**
     * A negative wobble becomes a mirror flag plus a positive width, so the icon appears to turn
     * over.
     */
    void drawSpin() {
        boolean mirror = false;
        float mirrorScaleX = wobble;
        if (mirrorScaleX < 0) {
            mirrorScaleX = -mirrorScaleX;
            mirror = true;
        }
        mirrorScaleX *= scale; // makes for some interesting 3D

        DrawUtil.drawFrameFull(67, 400, 200, 4, 1, 1, 1, 1, mirrorScaleX, scale, 0, mirror, false);
    }

    void startFade() {
        state = 5; // big fade-out

        scale = 1;
        phase = 0;
        wobble = 1;
        size = 1;
        halfSize = 0.5f;
        timer = 1;
    }

    void drawFade() {
        // main
        DrawUtil.drawFrameFull(67, 400, 200, 4, 1, 1, 1, size, scale, scale, 0, false, false);

        // growing copy, after the wait
        if (timer <= 0) {
            DrawUtil.drawFrameFull(67, 400, 200, 4, 1, 1, 1, halfSize, wobble, wobble, 0, false, false);
        }
    }
}
