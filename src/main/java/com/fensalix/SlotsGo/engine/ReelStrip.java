/*
 * Manages one reel as a ring of ten symbol cells, with a spin state driven by a ReelMotion
 * animator. Random fills serve the spinning strip, and fillVisible copies the final rows from the
 * game's symbol grid. update advances the animator while spinning and then updates every cell;
 * layoutCells draws five consecutive cells from topIndex, 112 units apart, offset by yOffset.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.engine.flow.ReelMotion;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class ReelStrip {

    public float yOffset;
    public int topIndex;
    final StateHolder[] cells;
    final ReelMotion animator;
    final SlotGame game;
    final int strip;
    /**
     * 0 is idle and 1 is spinning; startSpin sets 1, and update goes back to 0 once the animator
     * stops moving.
     */
    int state;
    float originX;
    float originY;

    public ReelStrip(SlotGame game, int strip) {
        this.cells = new StateHolder[10];
        this.animator = new ReelMotion(this);
        this.game = game;
        this.strip = strip;

        for (int i = 0; i < 10; ++i) {
            this.cells[i] = new StateHolder();
        }

        this.initialize();
    }

    /**
     * Leaves every cell without a symbol; StateHolder.update needs one, so fillAll or setSymbol
     * must run for each cell before update.
     */
    private void initialize() {
        for(int i = 0; i < 10; ++i) {
            this.cells[i].clear();
        }

        this.animator.reset();
        this.yOffset = 0.0F;
        this.topIndex = 0;
        this.state = 0;
        this.originX = 0.0F;
        this.originY = 0.0F;
    }

    /**
     * Unlike initialize, keeps each cell's current symbol.
     */
    public void reset() {
        this.animator.reset();
        this.yOffset = 0.0F;
        this.topIndex = 0;
        this.state = 0;
        this.originX = 0.0F;
        this.originY = 0.0F;
    }

    public void update(float delta) {
        switch(this.state) {
            case 1:
                this.animator.update(delta);
                if (!this.animator.isMoving()) {
                    this.state = 0;
                    Globals.sound.play(1, 4);
                }
            // Case 1 has no break, so after the spin step it falls through and the cells update as
            // well.
            default:
                for(int i = 0; i < 10; ++i) {
                    this.cells[i].update(delta);
                }

        }
    }

    public void setOrigin(float x, float y) {
        this.originX = x;
        this.originY = y;
    }

    public void setSymbol(int index) {
        this.cells[index].setCurrent(this.game.session.getSymbol(DrawUtil.randomBelow(13)));
    }

    /**
     * Writes grid rows 0–3 of this reel into the four cells before topIndex, wrapping round the
     * ring: topIndex 2 gives start 8 and cells 8, 9, 0, 1.
     */
    public void fillVisible() {
        int start = this.topIndex - 4;
        if (start < 0) {
            start += 10;
        }

        int cell = start;

        for(int row = 0; row < 4; ++row) {
            this.cells[cell].setCurrent(this.game.symbolGrid[this.strip][row]);
            ++cell;
            if (cell >= 10) {
                cell -= 10;
            }
        }

    }

    public void startSpin(float x, float y) {
        this.state = 1;
        this.animator.startSpin(x, y);
    }

    public void fillAll() {
        for(int i = 0; i < 10; ++i) {
            this.setSymbol(i);
        }

    }

    public void layoutCells() {
        float x = this.originX;
        float y = 0f + this.originY + this.yOffset;
        int cell = this.topIndex;

        for(int row = 0; row < 5; ++row) {
            this.cells[cell].moveTo(x, y);
            y += 112.0F;
            ++cell;
            if (cell >= 10) {
                cell -= 10;
            }
        }

    }
}
