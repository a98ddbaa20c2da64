package com.fensalix.SlotsGo.engine.hud;

import com.fensalix.SlotsGo.engine.GameModel;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.layout.SceneLayout;

/**
 * The machine's credit counter, which rolls to a new balance over 0.5 s, and the win shown for the
 * last spin.
 */
public class ValueAnimator {
    final GameModel model;
    float shown;
    int target;
    float speed;
    int total;

    public ValueAnimator(GameModel model) {
        this.model = model;
    }

    public void reset() {
        this.target = this.model.getCredits();
        this.shown = this.target;
        this.speed = 0;
        this.total = 0;
    }

    public void setTarget(int credits) {
        this.target = credits;
        this.speed = (this.target - this.shown) / 0.5f;
    }

    public void snap() {
        this.shown = this.target;
        this.speed = 0;
    }

    public void update(float delta) {
        this.shown += this.speed * delta;
        if ((this.speed > 0 && this.shown >= this.target) || (this.speed < 0 && this.shown <= this.target)) {
            snap();
        }
    }

    public void setTotal(int win) {
        this.total = win;
    }

    public void addTotal(int amount) {
        this.total += amount;
    }

    public void draw() {
        SceneLayout layout = this.model.game.host.layout;
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, (int) this.shown, layout.topRightCell.x, layout.topRightCell.y, 16, 8, 2, 1);
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_B, this.total, layout.bottomFarRightCell.x, layout.bottomFarRightCell.y, 16, 8, 2, 1);
    }
}
