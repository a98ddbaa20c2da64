/*
 * Holds the player's balance, bet settings (line count and coins per line) and last win, and ties
 * together the button controller, the win/level panel, the animated credit counter and the save
 * manager it builds. update and draw pass each frame on to those parts in a fixed order. Every
 * credit change is clamped at zero and then handed to the counter as its target. finishSpin
 * settles the panel state, reloads the save, refreshes the stage and then clamps the bet against
 * the current limits; isShort and adjustCoinsPerLine keep a bet within the balance.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.engine.hud.ValueAnimator;
import com.fensalix.SlotsGo.layout.SceneLayout;
import com.fensalix.SlotsGo.engine.win.WinController;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class GameModel {

    /**
     * Ten ids passed to DrawUtil.drawNumberLeftAligned as the glyph set for drawn numbers, both
     * here and in ReelController.draw.
     */
    public static final int[] PAYLINE_IDS_A = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    public static final int[] PAYLINE_IDS_B = new int[]{20, 21, 22, 23, 24, 25, 26, 27, 28, 29};

    public final SlotGame game;
    final ReelController buttons;
    final SaveManager saveManager;
    final WinController levelPanel;
    final ValueAnimator creditCounter;
    int credits;
    int lineCount;
    int coinsPerLine;
    int lastWin;

    GameModel(SlotGame game) {
        this.game = game;
        this.buttons = new ReelController(this.game);
        // SaveManager gets this model and reads and writes its package fields directly.
        this.saveManager = new SaveManager(this);
        this.levelPanel = new WinController(this);
        this.creditCounter = new ValueAnimator(this);
    }

    /**
     * Defaults for a new or unreadable save: 1000 credits, 30 lines, one coin per line.
     */
    void reset() {
        this.credits = 1000;
        this.lineCount = 30;
        this.coinsPerLine = 1;
        this.levelPanel.reset();
        this.creditCounter.reset();
    }

    void update(float delta) {
        this.buttons.update(delta);
        this.levelPanel.update(delta);
        this.creditCounter.update(delta);
    }

    /**
     * The amount may be negative; a result below zero is clamped, so 40 credits plus −100 leaves
     * 0, and the counter then gets the clamped balance as its target.
     */
    public final void addCredits(int amount) {
        this.credits += amount;
        if (this.credits < 0) {
            this.credits = 0;
        }

        this.creditCounter.setTarget(this.credits);
    }

    /**
     * Reads the save over credits, line count, coins per line, free spins and level, or falls back
     * to reset plus a fresh save; the counter is reset only after those fields have changed.
     */
    void load() {
        this.saveManager.load();
        this.creditCounter.reset();
    }

    public final void setCredits(int credits) {
        this.credits = credits;
        if (this.credits < 0) {
            this.credits = 0;
        }

        this.creditCounter.setTarget(this.credits);
    }

    /**
     * Clamps lineCount to 0..getMaxLines() and coinsPerLine to 0..getStage().
     */
    void settle() {
        this.buttons.layout();
        this.levelPanel.reset();
        this.creditCounter.snap();
        this.lastWin = 0;
        if (this.lineCount < 0) {
            this.lineCount = 0;
        }

        if (this.lineCount > this.game.getMaxLines()) {
            this.lineCount = this.game.getMaxLines();
        }

        if (this.coinsPerLine < 0) {
            this.coinsPerLine = 0;
        }

        if (this.coinsPerLine > this.game.getStage()) {
            this.coinsPerLine = this.game.getStage();
        }

    }

    /**
     * Only a positive win reaches the counter's total, so a zero win leaves the counter's total as
     * it was.
     */
    public final void setWin(int win) {
        this.lastWin = win;
        if (this.lastWin > 0) {
            this.creditCounter.setTotal(this.lastWin);
        }

    }

    /**
     * load replaces the values that settle just clamped, and updateStage runs after it, so the
     * clamps run again against the limits as they stand then; 50 coins per line with a stage of 20
     * become 20.
     */
    void finishSpin() {
        this.settle();
        this.load();
        this.game.updateStage();
        if (this.lineCount < 0) {
            this.lineCount = 0;
        }

        if (this.lineCount > this.game.getMaxLines()) {
            this.lineCount = this.game.getMaxLines();
        }

        if (this.coinsPerLine < 0) {
            this.coinsPerLine = 0;
        }

        if (this.coinsPerLine > this.game.getStage()) {
            this.coinsPerLine = this.game.getStage();
        }

    }

    public final void showWin(int amount) {
        this.creditCounter.addTotal(amount);
    }

    void clearWin() {
        this.lastWin = 0;
    }

    public void save() {
        this.saveManager.save();
    }

    void draw() {
        SceneLayout layout = this.game.host.layout;
        this.buttons.draw();
        // Total bet is lineCount times coinsPerLine, e.g. 30 × 5 = 150.
        DrawUtil.drawNumberLeftAligned(PAYLINE_IDS_A, this.lineCount * this.coinsPerLine, layout.bottomRightCell.x, layout.bottomRightCell.y, 16, 8, 2, 1);
        this.levelPanel.draw();
        this.levelPanel.stop();
        this.creditCounter.draw();
    }

    public final int getCredits() {
        return this.credits;
    }

    public final int getWin() {
        return this.lastWin;
    }

    public final int getLevel() {
        return this.levelPanel.getLevel();
    }

    public final int getLevelProgress() {
        return this.levelPanel.getLevelProgress();
    }

    /**
     * True when credits cannot cover lineCount × coinsPerLine.
     */
    public boolean isShort() {
        int totalBet = this.lineCount * this.coinsPerLine;
        return this.credits < totalBet;
    }

    /**
     * When credits do not exceed the total bet, lowers the coins per line to what the balance
     * covers: 95 credits on 30 lines gives 3 coins per line. Below one coin per line, the line
     * count becomes the whole balance (at least 1) at one coin per line.
     */
    public void adjustCoinsPerLine() {
        int totalBet = this.lineCount * this.coinsPerLine;
        int lines;
        // When credits equal the total bet, the coins stay unchanged: 30 credits on 30 lines at 1
        // coin gives affordable 1.0 and keeps 1. With 20 credits on 30 lines, affordable is about
        // 0.67, so the bet becomes 20 lines at 1 coin; 0 credits gives 1 line.
        if (this.credits <= totalBet) {
            float affordable = (float)this.credits / (float)this.lineCount;
            if (affordable >= 1.0F) {
                this.coinsPerLine = (int)affordable;
            } else {
                lines = this.credits;
                if (lines <= 0) {
                    lines = 1;
                }

                this.lineCount = lines;
                this.coinsPerLine = 1;
            }
        }
    }
}
