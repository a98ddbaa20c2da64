/*
 * Runs the win presentation for a finished spin as a state machine, advanced by update and drawn
 * by drawWins. start requests the sequence. The next update picks the best winning line, attaches
 * bounce animations to its type-2 symbols and plays a sound. A 0.75 s highlight then leads into
 * the particle effect and a 2 s blink with an animated overlay. Once the particles finish, the
 * sequence sets done and reports the win through the game host. The particle system updates and
 * draws in every state.
 */
package com.fensalix.SlotsGo.effects2;

import com.fensalix.SlotsGo.effects.BounceAnimation;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.engine.StateHolder;
import com.fensalix.SlotsGo.layout.GridCell;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class WinSequence
{
    final SlotGame game;
    public final ParticleSystem particles;
    final BounceAnimation[] reelSprites;
    public int state; //0 = idle, -1 = start requested, 1 = highlight best line, 2 = blink winning symbols, 3 = report win
    public final static int[] frameIds = new int[]{54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64};
    boolean blink; //blink on/off
    boolean done;
    /**
     * Accumulates time toward each 0.4 s blink toggle in state 2.
     */
    float timer;
    /**
     * Overlay frame counter, kept below 11 and truncated to index frameIds.
     */
    float angle;
    /**
     * Shared timer: it times the highlight in state 1 and the blink period in state 2, and finish
     * zeroes it between the two.
     */
    float delay;
    int reel;
    int lineIndex;

    public WinSequence(SlotGame slotGame)
    {
        game = slotGame;
        particles = new ParticleSystem();
        reelSprites = new BounceAnimation[5];

        for (int i = 0; i < 5; i++)
            reelSprites[i] = new BounceAnimation();

        state = 0;
        blink = false;
    }

    public void reset()
    {
        state = 0;
        particles.reset();

        for (int i = 0; i < 5; i++)
            reelSprites[i].reset();
    }

    public final void update(float dt)
    {
        particles.update(dt);
        switch (state)
        {
            case -1:
                lineIndex = 0;
                done = false;
                // prepare moves the state on to 1, so this branch runs only once per start.
                prepare();
                Globals.sound.play(0, 11);
                break;
            case 1:
                tickFlash(dt);
                break;
            case 2:
                tickBlink(dt);
                break;
            case 3:
                // Waits for the orbit, star burst and spark emitter to finish before reporting.
                if (!particles.active)
                {
                    done = true;
                    // clamp the match count to a tier index in 0..4
                    int winAmt = game.paylines[reel].scatterWin.lineIndex - 1;
                    if (winAmt < 0)
                        winAmt = 0;
                    if (winAmt >= 4)
                        winAmt = 4;

                    // Example: a count of 3 selects scatterTable[2]; counts of 5 or more all select
                    // scatterTable[4].
                    int scaledWin = game.session.scatterTable[winAmt];
                    game.host.showWin(scaledWin, game.getCoinsPerLine());
                }
                break;
        }
    }

    public final void start()
    {
        this.state = -1;
        this.done = false;
        this.lineIndex = 0;
    }

    public final boolean isDone()
    {
        return done;
    }

    public final void drawWins()
    {
        particles.draw();

        switch (state)
        {
            case 2:
                // angle stays below 11, so this index is always within the 11-entry frameIds
                // table.
                int frameIndex = (int)angle;

                for (int col = 0; col < 5; col++)
                {
                    StateHolder holder = game.getSymbolAt(col, game.session.PAYLINES[reel][col]);
                    // Only type-2 symbols on the chosen line get the overlay frame.
                    if (holder.getCurrent().symbolType == 2)
                    {
                        GridCell pos = game.getCellPosition(col, game.session.PAYLINES[reel][col]);
                        pos.x += 67;
                        pos.y += 51;

                        if (frameIds[frameIndex] >= 0)
                            DrawUtil.drawFrame(frameIds[frameIndex], pos.x, pos.y, 3);
                    }
                }
                break;
        }
        showHighlight();
    }

    void tickFlash(float dt)
    {
        delay += dt;

        if (delay > 0.75f)
        {
            this.delay = 0.0f;
            this.finish();
        }

        // Set after any finish call, so the first frame of state 2 still shows the highlight;
        // tickBlink then toggles it.
        blink = true;
    }

    void tickBlink(float dt)
    {
        timer += dt;

        if (timer >= 0.4f)
        {
            // Subtracting rather than zeroing keeps the leftover time, so toggles stay on a steady
            // 0.4 s period.
            timer -= 0.4f;
            blink = !blink;
        }

        // 45 overlay frames per second, so the 11 frames loop about four times a second.
        angle += 45.0f * dt;
        if (angle >= 11.0f)
            angle = 0.0f;

        delay += dt;

        // After 2 s of blinking, the sequence moves to the report state.
        if (delay >= 2.0f)
        {
            delay = 4.0f;
            state = 3;
        }
    }

    void showHighlight()
    {
        if (blink)
        {
            switch (state)
            {
                case 1:
                case 2:
                    // Highlights the line only if it actually hit, and only while blink is on.
                    if (game.paylines[reel].scatterWin.hit)
                        game.lineHighlighter.showSymbol(reel);
                    break;
            }
        }
    }

    void prepare()
    {
        state = 1;
        blink = true;
        int bestLen = 0;
        int bestIndex = 0;
        int idx = 0;

        // pick the winning line with the most matching symbols
        do
        {
            if (game.paylines[idx].scatterWin.hit && bestLen < game.paylines[idx].scatterWin.lineIndex)
            {
                bestLen = game.paylines[idx].scatterWin.lineIndex;
                bestIndex = idx;
            }

            idx++;
            if (idx >= game.getLineCount())
                idx = 0;
        }
        while (idx != 0);

        // Holds the chosen line index, used for both symbols and PAYLINES.
        reel = bestIndex;

        // With no winning line, the sequence is marked done right away.
        if (!game.paylines[reel].scatterWin.hit)
        {
            done = true;
        }
        else
        {
            delay = 0.0f;

            for (int i = 0; i < 5; i++)
            {
                StateHolder h = game.getSymbolAt(i, game.session.PAYLINES[reel][i]);
                // Swaps each type-2 symbol on the line to this column's BounceAnimation.
                if (h.getCurrent().symbolType == 2)
                    h.setOverlay(reelSprites[i]);
            }
        }
    }

    void finish()
    {
        // Starts the orbit, which later triggers the star burst and its sparks; state 3 waits for
        // all of them.
        particles.start();
        state = 2;
        timer = 0.0f;
        angle = 0.0f;
        delay = 0.0f;
        blink = false;
    }
}
