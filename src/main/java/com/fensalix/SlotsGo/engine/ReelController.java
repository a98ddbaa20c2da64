package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.layout.SceneLayout;
import com.fensalix.SlotsGo.layout.SpriteFrame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class ReelController {

    /**
     * Ascending presets for the line count. decreaseBet takes the first entry above the current
     * value, so the order must stay ascending.
     */
    public static final int[] BET_STEPS = {
        1, 2, 3, 5, 7, 10, 15, 20, 25, 30, 35, 40, 45, 50, 60, 80, 100
    };
    public static final int BET_STEP_COUNT = BET_STEPS.length;

    final SlotGame game;
    boolean stopped;
    /**
     * Eight buttons in fixed slots: bet, lines, max bet, auto, start, reset, sound, stop. update
     * and startSpin rely on these indices.
     */
    ButtonWidget[] columns;

    ReelController(SlotGame game) {
        this.columns = new ButtonWidget[8];
        this.game = game;

        for (int i = 0; i < 8; ++i) {
            this.columns[i] = new ButtonWidget();
        }
    }

    /**
     * Every button takes its frames and bounds from game.host.layout, so the layout must be loaded
     * first.
     */
    void resetReels() {
        this.stopped = false;

        for (int i = 0; i < 8; ++i) {
            this.columns[i].reset();
            this.columns[i].layer = 2;
            this.columns[i].visible = true;
        }

        SpriteFrame frame = this.game.host.layout.bottomLeftSprite;
        this.columns[0].layer = 2;
        this.columns[0].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[0].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.bottomMidSprite;
        this.columns[1].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[1].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.bottomRightSprite;
        this.columns[2].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[2].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.largeSprite;
        this.columns[3].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[3].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.topMidLeftSprite;
        this.columns[4].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[4].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.topLeftSprite;
        this.columns[5].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[5].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        frame = this.game.host.layout.topMidRightSprite;
        this.columns[6].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[6].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
        // Frame 0 marks sound on and frame 2 marks it off. toggleSound keeps the same mapping.
        if (Globals.sound.isEnabled()) {
            this.columns[6].frameIndex = 0;
        } else {
            this.columns[6].frameIndex = 2;
        }

        frame = this.game.host.layout.topRightSprite;
        this.columns[7].setFrames(frame.frameIds[0], frame.frameIds[1], frame.frameIds[2], 0);
        this.columns[7].setBounds(frame.x, frame.y, frame.width, frame.height, frame.pivotX, frame.pivotY);
    }

    void update(float delta) {
        // Only a return of 2 from updateFromInput fires a button's action. Buttons are checked in
        // slot order every frame.
        if (this.columns[0].updateFromInput() == 2) {
            this.increaseBet();
            Globals.sound.play(0, 5);
        }

        if (this.columns[1].updateFromInput() == 2) {
            this.decreaseBet();
            Globals.sound.play(0, 5);
        }

        if (this.columns[2].updateFromInput() == 2) {
            this.maxBet();
            Globals.sound.play(0, 5);
        }

        if (this.columns[3].updateFromInput() == 2) {
            this.disableAuto();
            Globals.sound.play(1, 2);
        }

        if (this.columns[4].updateFromInput() == 2) {
            this.startGame();
            Globals.sound.play(0, 0);
        }

        if (this.columns[5].updateFromInput() == 2) {
            this.resetView();
            Globals.sound.play(0, 0);
        }

        if (this.columns[6].updateFromInput() == 2) {
            this.toggleSound();
            Globals.sound.play(0, 0);
        }

        if (this.columns[7].updateFromInput() == 2) {
            this.stopAnimation();
            Globals.sound.play(0, 0);
        }
    }

    void startSpin() {
        SceneLayout layout = this.game.host.layout;
        // Each label is drawn right after its button, so the number paints over it.
        this.columns[0].render();
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, this.game.getBet(), layout.bottomLeftCell.sheetIndex, layout.bottomLeftCell.frameIndex, 16, 8, 2, 1);
        this.columns[1].render();
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, this.game.getLines(), layout.bottomMidCell.sheetIndex, layout.bottomMidCell.frameIndex, 16, 8, 2, 1);
        this.columns[2].render();
        this.columns[3].render();
        this.columns[4].render();
        this.columns[5].render();
        this.columns[6].render();
        this.columns[7].render();
    }

    /**
     * Adds one to the bet per line, wraps back to 1 past getLevelSize, and returns the game to
     * idle.
     */
    void increaseBet() {
        int bet = this.game.getBet() + 1;
        if (bet > this.game.getLevelSize()) {
            bet = 1;
        }

        this.game.setBet(bet);
        this.game.lineHighlighter.startSpinning(bet);
        this.game.resetToIdle();
    }

    // Steps the line count up to the next preset, wrapping to 1 at the maximum.
    void decreaseBet() {
        boolean found = false;
        int lines = this.game.getLines();

        // Finds the first preset strictly greater than the current count; 12 gives 15.
        int step = 0;
        for (; step < BET_STEP_COUNT; ++step) {
            if (lines < BET_STEPS[step]) {
                found = true;
                break;
            }
        }

        int next;
        // At the stage maximum the count wraps back to 1.
        if (lines == this.game.getStage()) {
            next = 1;
        } else if (found) {
            next = BET_STEPS[step];
        } else {
            // Past the last preset, rounds up to the next multiple of ten: both 100 and 105 give
            // 110.
            next = (lines + 10) / 10 * 10;
        }

        // Whichever step was chosen is capped at getStage().
        if (next > this.game.getStage()) {
            next = this.game.getStage();
        }

        int result = 1;
        if (next <= this.game.getStage()) {
            result = next;
        }

        this.game.setLines(result);
    }

    void maxBet() {
        this.game.setBet(this.game.getLevelSize());
        this.game.setLines(this.game.getStage());
    }

    void disableAuto() {
        // Does nothing while phase is 1.
        if (this.game.phase != 1) {
            this.game.spin(false);
        }
    }

    void startGame() {
        this.game.host.startGame();
    }

    void resetView() {
        this.game.jackpotScreen.show();
    }

    void toggleSound() {
        if (Globals.sound.isEnabled()) {
            this.columns[6].frameIndex = 2;
            Globals.sound.setEnabled(false);
        } else {
            this.columns[6].frameIndex = 0;
            Globals.sound.setEnabled(true);
        }

    }

    void stopAnimation() {
        this.game.bonusIntro.start();
    }

    /**
     * Disables every button through setReleased(false) and sets stopped; resume undoes both.
     */
    void pause() {
        for (int i = 0; i < 8; ++i) {
            this.columns[i].setReleased(false);
        }

        this.stopped = true;
    }

    void resume() {
        for (int i = 0; i < 8; ++i) {
            this.columns[i].setReleased(true);
        }

        this.stopped = false;
    }
}
