package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.engine.hud.ValueAnimator;
import com.fensalix.SlotsGo.layout.SceneLayout;
import com.fensalix.SlotsGo.engine.win.WinController;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class GameModel {

    public static final int[] PAYLINE_IDS_A = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    public static final int[] PAYLINE_IDS_B = new int[]{20, 21, 22, 23, 24, 25, 26, 27, 28, 29};

    public final SlotGame game;
    final ReelController reels;
    final SaveManager saveManager;
    final WinController payLines;
    final ValueAnimator hud;
    int credits;
    int betPerLine;
    int lines;
    int lastWin;

    GameModel(SlotGame game) {
        this.game = game;
        this.reels = new ReelController(this.game);
        this.saveManager = new SaveManager(this);
        this.payLines = new WinController(this);
        this.hud = new ValueAnimator(this);
    }

    /**
     * Defaults for a new or unreadable save: 1000 credits, 30 per line, one line.
     */
    void reset() {
        this.credits = 1000;
        this.betPerLine = 30;
        this.lines = 1;
        this.payLines.reset();
        this.hud.reset();
    }

    void update(float delta) {
        this.reels.update(delta);
        this.payLines.update(delta);
        this.hud.update(delta);
    }

    /**
     * amount may be negative. The balance never drops below 0, and the HUD animates toward the new
     * value.
     */
    public final void addCredits(int amount) {
        this.credits += amount;
        if (this.credits < 0) {
            this.credits = 0;
        }

        this.hud.setTarget(this.credits);
    }

    void load() {
        this.saveManager.load();
        this.hud.reset();
    }

    public final void setCredits(int credits) {
        this.credits = credits;
        if (this.credits < 0) {
            this.credits = 0;
        }

        this.hud.setTarget(this.credits);
    }

    /**
     * Clamps betPerLine to 0..getLevelSize() and lines to 0..getStage().
     */
    void settle() {
        this.reels.resetReels();
        this.payLines.reset();
        this.hud.snap();
        this.lastWin = 0;
        if (this.betPerLine < 0) {
            this.betPerLine = 0;
        }

        if (this.betPerLine > this.game.getLevelSize()) {
            this.betPerLine = this.game.getLevelSize();
        }

        if (this.lines < 0) {
            this.lines = 0;
        }

        if (this.lines > this.game.getStage()) {
            this.lines = this.game.getStage();
        }

    }

    public final void setWin(int win) {
        this.lastWin = win;
        // Only a positive win is added to the HUD total.
        if (this.lastWin > 0) {
            this.hud.setTotal(this.lastWin);
        }

    }

    void finishSpin() {
        this.settle();
        this.load();
        this.game.updateStage();
        // Clamped again because load may restore values outside the limits set by updateStage.
        if (this.betPerLine < 0) {
            this.betPerLine = 0;
        }

        if (this.betPerLine > this.game.getLevelSize()) {
            this.betPerLine = this.game.getLevelSize();
        }

        if (this.lines < 0) {
            this.lines = 0;
        }

        if (this.lines > this.game.getStage()) {
            this.lines = this.game.getStage();
        }

    }

    public final void showWin(int amount) {
        this.hud.addTotal(amount);
    }

    void clearWin() {
        this.lastWin = 0;
    }

    public void save() {
        this.saveManager.save();
    }

    void drawPaylines() {
        SceneLayout layout = this.game.host.layout;
        this.reels.startSpin();
        // Total bet is betPerLine times lines, e.g. 30 × 5 = 150.
        DrawUtil.drawNumberLeftAligned(PAYLINE_IDS_A, this.betPerLine * this.lines, layout.bottomRightCell.sheetIndex, layout.bottomRightCell.frameIndex, 16, 8, 2, 1);
        this.payLines.draw();
        this.payLines.stop();
        this.hud.draw();
    }

    public final int getCredits() {
        return this.credits;
    }

    public final int getWin() {
        return this.lastWin;
    }

    public final int getPrimaryHits() {
        return this.payLines.getLevel();
    }

    public final int getSecondaryHits() {
        return this.payLines.getLevelProgress();
    }

    /**
     * True when credits cannot cover betPerLine × lines.
     */
    public boolean isShort() {
        int totalBet = this.betPerLine * this.lines;
        return this.credits < totalBet;
    }

    /**
     * When credits do not exceed the total bet, lowers lines to what the balance covers: 95
     * credits at 30 per line gives 3 lines. Below one line's cost, the bet becomes the whole
     * balance (at least 1) on a single line.
     */
    public void adjustLines() {
        int totalBet = this.betPerLine * this.lines;
        int oldBet = this.betPerLine;
        int oldLines = this.lines;
        int bet;
        if (this.credits <= totalBet) {
            float affordable = (float)this.credits / (float)this.betPerLine;
            if (affordable >= 1.0F) {
                this.lines = (int)affordable;
            } else {
                bet = this.credits / 1;
                if (bet <= 0) {
                    bet = 1;
                }

                this.betPerLine = bet;
                this.lines = 1;
            }
        }
    }
}
