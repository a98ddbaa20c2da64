/*
 * Handles the eight buttons of the slot screen. layout places them from the scene's sprite frames,
 * update polls each one and runs its action plus a sound when it reports 2, and draw renders them
 * with the line count and coins per line beside the first two. The bet buttons keep line count and
 * coins per line within getMaxLines and getStage; the others spin, open screens or toggle sound.
 * pause and resume change every button's released state together with the stopped flag.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.layout.SceneLayout;
import com.fensalix.SlotsGo.layout.SpriteFrame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class ReelController {

    /**
     * Ascending presets for the coins per line. nextCoinsPerLine takes the first entry above the
     * current value, so the order must stay ascending.
     */
    public static final int[] BET_STEPS = {
        1, 2, 3, 5, 7, 10, 15, 20, 25, 30, 35, 40, 45, 50, 60, 80, 100
    };
    public static final int BET_STEP_COUNT = BET_STEPS.length;

    final SlotGame game;
    /**
     * Set by pause; cleared by resume and layout.
     */
    boolean stopped;
    /**
     * Eight buttons in fixed slots: lines, coins per line, max bet, spin, level select, shop, sound,
     * pay table. update and draw rely on these indices.
     */
    ButtonWidget[] buttons;

    /**
     * All eight buttons exist from construction, but their frames and bounds are set only in
     * layout, which reads game.host.layout.
     */
    ReelController(SlotGame game) {
        this.buttons = new ButtonWidget[8];
        this.game = game;

        for (int i = 0; i < 8; ++i) {
            this.buttons[i] = new ButtonWidget();
        }
    }

    /**
     * Resets every button, then gives each the three frame ids and bounds of its sprite frame. The
     * sound button's frame index follows the current sound setting, 0 when enabled and 2 when
     * disabled, the same pair that toggleSound sets.
     */
    void layout() {
        this.stopped = false;

        for (int i = 0; i < 8; ++i) {
            this.buttons[i].reset();
            this.buttons[i].layer = 2;
            this.buttons[i].visible = true;
        }

        SpriteFrame frame = this.game.host.layout.bottomLeftSprite;
        this.buttons[0].layer = 2;
        this.buttons[0].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[0].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.bottomMidSprite;
        this.buttons[1].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[1].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.bottomRightSprite;
        this.buttons[2].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[2].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.largeSprite;
        this.buttons[3].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[3].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.topMidLeftSprite;
        this.buttons[4].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[4].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.topLeftSprite;
        this.buttons[5].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[5].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.topMidRightSprite;
        this.buttons[6].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[6].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        if (Globals.sound.isEnabled()) {
            this.buttons[6].frameIndex = 0;
        } else {
            this.buttons[6].frameIndex = 2;
        }

        frame = this.game.host.layout.topRightSprite;
        this.buttons[7].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.buttons[7].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
    }

    /**
     * Each button is checked independently in index order, so more than one action can fire in the
     * same frame, each followed by its own sound.
     */
    void update(float delta) {
        if (this.buttons[0].updateFromInput() == 2) {
            this.nextLineCount();
            Globals.sound.play(0, 5);
        }

        if (this.buttons[1].updateFromInput() == 2) {
            this.nextCoinsPerLine();
            Globals.sound.play(0, 5);
        }

        if (this.buttons[2].updateFromInput() == 2) {
            this.maxBet();
            Globals.sound.play(0, 5);
        }

        if (this.buttons[3].updateFromInput() == 2) {
            this.spin();
            Globals.sound.play(1, 2);
        }

        if (this.buttons[4].updateFromInput() == 2) {
            this.openLevelSelect();
            Globals.sound.play(0, 0);
        }

        if (this.buttons[5].updateFromInput() == 2) {
            this.openShop();
            Globals.sound.play(0, 0);
        }

        if (this.buttons[6].updateFromInput() == 2) {
            this.toggleSound();
            Globals.sound.play(0, 0);
        }

        if (this.buttons[7].updateFromInput() == 2) {
            this.openPayTable();
            Globals.sound.play(0, 0);
        }
    }

    void draw() {
        SceneLayout layout = this.game.host.layout;
        this.buttons[0].render();
        // The line count is drawn at the bottom-left cell and the coins per line at the
        // bottom-middle cell, each right after its own button.
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, this.game.getLineCount(), layout.bottomLeftCell.x, layout.bottomLeftCell.y, 16, 8, 2, 1);
        this.buttons[1].render();
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, this.game.getCoinsPerLine(), layout.bottomMidCell.x, layout.bottomMidCell.y, 16, 8, 2, 1);
        this.buttons[2].render();
        this.buttons[3].render();
        this.buttons[4].render();
        this.buttons[5].render();
        this.buttons[6].render();
        this.buttons[7].render();
    }

    /**
     * Adds one line, wraps back to 1 past getMaxLines, and returns the game to idle.
     */
    void nextLineCount() {
        // With 30 max lines, a count of 30 wraps to 1.
        int lines = this.game.getLineCount() + 1;
        if (lines > this.game.getMaxLines()) {
            lines = 1;
        }

        this.game.setLineCount(lines);
        this.game.lineHighlighter.startSpinning(lines);
        this.game.resetToIdle();
    }

    // Steps the coins per line up to the next preset, wrapping to 1 at the maximum.
    void nextCoinsPerLine() {
        boolean found = false;
        int coins = this.game.getCoinsPerLine();

        // Finds the first preset strictly greater than the current coins; 12 gives 15.
        int step = 0;
        for (; step < BET_STEP_COUNT; ++step) {
            if (coins < BET_STEPS[step]) {
                found = true;
                break;
            }
        }

        // With a stage of 50, 12 gives 15 and 50 gives 1. With a stage of 8, 7 finds preset 10,
        // which the clamp below lowers to 8.
        int next;
        // At the stage maximum the coins wrap back to 1.
        if (coins == this.game.getStage()) {
            next = 1;
        } else if (found) {
            next = BET_STEPS[step];
        } else {
            // Past the last preset the value rounds up to the next multiple of ten: 100 gives 110
            // and 105 gives 110, before the stage clamp.
            next = (coins + 10) / 10 * 10;
        }

        if (next > this.game.getStage()) {
            next = this.game.getStage();
        }

        int result = 1;
        if (next <= this.game.getStage()) {
            result = next;
        }

        this.game.setCoinsPerLine(result);
    }

    /**
     * Sets the largest bet the limits allow, for example 30 lines × 50 coins when the stage is 50.
     */
    void maxBet() {
        this.game.setLineCount(this.game.getMaxLines());
        this.game.setCoinsPerLine(this.game.getStage());
    }

    void spin() {
        // Does nothing while the reels spin.
        if (this.game.phase != SlotGame.PHASE_SPINNING) {
            this.game.spin(false);
        }
    }

    void openLevelSelect() {
        this.game.host.openLevelSelect();
    }

    void openShop() {
        this.game.jackpotScreen.show();
    }

    /**
     * Frame index 2 goes with sound disabled and 0 with sound enabled, as in layout.
     */
    void toggleSound() {
        if (Globals.sound.isEnabled()) {
            this.buttons[6].frameIndex = 2;
            Globals.sound.setEnabled(false);
        } else {
            this.buttons[6].frameIndex = 0;
            Globals.sound.setEnabled(true);
        }

    }

    void openPayTable() {
        this.game.payTableScreen.start();
    }

    /**
     * resume undoes both steps: every button is set released again and stopped is cleared.
     */
    void pause() {
        for (int i = 0; i < 8; ++i) {
            this.buttons[i].setReleased(false);
        }

        this.stopped = true;
    }

    void resume() {
        for (int i = 0; i < 8; ++i) {
            this.buttons[i].setReleased(true);
        }

        this.stopped = false;
    }
}
