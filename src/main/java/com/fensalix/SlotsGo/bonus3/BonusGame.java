/*
 * Runs a full-screen overlay with three buttons that fades in, waits for one press, then fades out
 * and clears active. shouldTrigger decides when the overlay may appear. start only acts once
 * active is already set, as resumeIfPaused does. update steps through phase 0 (fade in), phase 2
 * (button input) and phase 1 (fade out), and draw uses progress as alpha. Each button press ends
 * in beginFadeOut and sets finished, and while finished is set neither shouldTrigger nor
 * resumeIfPaused will show the overlay again.
 */
package com.fensalix.SlotsGo.bonus3;

import com.fensalix.SlotsGo.GameManager;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.dalretec.gbd.Globals;

public class BonusGame {
    final ButtonWidget leftSprite = new ButtonWidget();

    final ButtonWidget middleSprite = new ButtonWidget();

    final ButtonWidget rightSprite = new ButtonWidget();
    final SlotGame root;
    public boolean active;
    boolean finished;
    boolean paused;
    /**
     * 0 fades in, 2 takes button input and 1 fades out; any other value leaves update with nothing
     * to step.
     */
    int phase;
    /**
     * Alpha from 0 to 1, shared by the fades in update and by draw.
     */
    float progress;

    public BonusGame(SlotGame slotGame) {
        this.root = slotGame;
        this.finished = false;
        this.paused = false;
        reset();
    }

    private void endBonus() {
        // Runs when the fade-out reaches zero; draw returns early from then on.
        this.active = false;
        this.root.host.engine.ui.saveBase();
    }

    void initSlots() {
        this.leftSprite.reset();
        this.leftSprite.setFrames(305, 308, 305, 0);
        this.leftSprite.setPosition(262, 361, 58, 33);
        this.leftSprite.layer = 5;
        this.middleSprite.reset();
        this.middleSprite.setFrames(306, 308, 306, 0);
        this.middleSprite.setPosition(400, 361, 58, 33);
        this.middleSprite.layer = 5;
        this.rightSprite.reset();
        this.rightSprite.setFrames(307, 308, 307, 0);
        this.rightSprite.setPosition(538, 361, 58, 33);
        this.rightSprite.layer = 5;
    }

    public void beginFadeOut() {
        this.phase = 1;
        this.progress = 1.0f;
    }

    public void draw() {
        if (!this.active) {
            return;
        }
        // Covers the screen with 25 copies of frame 210 at 60% of progress, the first coordinate
        // stepping by 32 from 0 to 768, then draws the panel and the three buttons at full
        // progress.
        int i = 0;
        int y = 0;
        while (true) {
            int current = i;
            if (current >= 25) {
                DrawUtil.drawFrameFull(304, 400.0f, 240.0f, 5, 1.0f, 1.0f, 1.0f, this.progress, 1.0f, 1.0f, 0.0f, false, false);
                this.leftSprite.drawAtAlpha(0.0f, 0.0f, this.progress);
                this.middleSprite.drawAtAlpha(0.0f, 0.0f, this.progress);
                this.rightSprite.drawAtAlpha(0.0f, 0.0f, this.progress);
                return;
            }
            DrawUtil.drawFrameFull(210, y, 0.0f, 5, 1.0f, 1.0f, 1.0f, this.progress * 0.6f, 1.0f, 1.0f, 0.0f, false, false);
            i = current + 1;
            y += 32;
        }
    }

    void onBonusWon() {
        Globals.sound.play(0, 0);
        beginFadeOut();
        this.finished = true;
        // Setting musicOn as well as finished makes shouldTrigger and resumeIfPaused refuse from
        // now on.
        DrawUtil.musicOn = true;
        GameManager.openMarketPage();
    }

    void onFinish() {
        Globals.sound.play(0, 0);
        beginFadeOut();
        this.finished = true;
    }

    void onReelsStopped() {
        Globals.sound.play(0, 0);
        beginFadeOut();
        this.finished = true;
        DrawUtil.musicOn = true;
    }

    public void maxOutProgress() {
        // 601 clears the 600 threshold in shouldTrigger, so only the musicOn, finished and level
        // checks remain.
        DrawUtil.timer = 601.0f;
    }

    public boolean isBonusSymbol(int slot) {
        return slot == 6;
    }

    public void pause() {
        this.paused = true;
    }

    public void resumeIfPaused() {
        if (this.paused) {
            this.paused = false;
            if (!DrawUtil.musicOn && !this.finished) {
                this.active = true;
                start();
            }
        }
    }

    public void reset() {
        this.active = false;
    }

    public boolean shouldTrigger() {
        boolean show = false;
        // The timer is raised to at least offsetX before it is compared.
        if (DrawUtil.timer < DrawUtil.offsetX) {
            DrawUtil.timer = DrawUtil.offsetX;
        }
        if (!DrawUtil.musicOn && !this.finished) {
            // Example: level 5 gives 6, so with the timer at 600 or more and both flags false the
            // result is true; level 4 gives 5 and false.
            if (this.root.hud.getLevel() + 1 >= 6 && !(DrawUtil.timer < 600.0f)) {
                show = true;
            }
        }
        return show;
    }

    public void start() {
        // Does nothing unless active is already true; it then rebuilds the buttons and restarts
        // the fade-in from zero.
        if (this.active) {
            this.active = true;
            initSlots();
            this.phase = 0;
            this.progress = 0.0f;
        }
    }

    public void stopAll() {
        this.paused = false;
        this.active = false;
    }

    public void update(float dt) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    // At 4 per second the fade takes 0.25 s; clamping at 1 hands over to button
                    // input.
                    this.progress += 4.0f * dt;
                    if (this.progress >= 1.0f) {
                        this.progress = 1.0f;
                        this.phase = 2;
                        break;
                    }
                    break;
                case 1:
                    this.progress -= 4.0f * dt;
                    if (this.progress <= 0.0f) {
                        this.progress = 0.0f;
                        endBonus();
                        break;
                    }
                    break;
                case 2:
                    this.leftSprite.updateFromInput();
                    // State 2 marks a completed press and is set back to 0 so it is handled once;
                    // all three buttons are polled in the same frame.
                    if (this.leftSprite.state == 2) {
                        this.leftSprite.state = 0;
                        onFinish();
                    }
                    this.middleSprite.updateFromInput();
                    if (this.middleSprite.state == 2) {
                        this.middleSprite.state = 0;
                        onBonusWon();
                    }
                    this.rightSprite.updateFromInput();
                    if (this.rightSprite.state == 2) {
                        this.rightSprite.state = 0;
                        onReelsStopped();
                        break;
                    }
                    break;
            }
            // The back key ends the overlay, whatever phase it is in.
            if (GameEngine.keys.isBackPressed()) {
                GameEngine.keys.clearBackPressed();
                onFinish();
            }
        }
    }
}
