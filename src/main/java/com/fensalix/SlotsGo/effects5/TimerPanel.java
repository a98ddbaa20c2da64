/*
 * Counts down a two-hour timer shown as hours, minutes and seconds. At zero the sprite's released
 * flag is set, and a completed press calls onTimeout. onTimeout restarts the countdown, plays the
 * chain animation, adds a bonus based on the screen's unlocked count and saves. restoreTime
 * rebuilds the countdown from saved seconds and the wall-clock time that has passed since.
 */
package com.fensalix.SlotsGo.effects5;

import com.MoreGames.API.PromoPopup;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

import java.util.Calendar;

public class TimerPanel {
    final ChainSequence chain = new ChainSequence(this);

    final GameScreen screen;
    final ButtonWidget sprite = new ButtonWidget();

    float remaining;

    TimerPanel(GameScreen screen2) {
        this.screen = screen2;
        this.remaining = 0.0f;
    }

    public static final int calcDelay(int counter) {
        // Gives 200 plus 75 for each unlocked reel beyond the first, with a floor of 200: 1 gives
        // 200, 3 gives 350, 4 gives 425 and 0 gives 200.
        int temp = (((counter - 1) * 75) + 200) / 5;
        int delay = temp * 5;
        if (delay >= 200) {
            return delay;
        }
        return 200;
    }

    void reset() {
        this.chain.reset();
        this.remaining = 7200.0f;
        this.sprite.reset();
        this.sprite.layer = 1;
        this.sprite.setFrames(116, 117, 116, 0);
        this.sprite.visible = true;
        this.sprite.setPosition(719, 431, 80, 50);
    }

    void update(float dt) {
        // Counts down by DrawUtil.frameTime rather than dt, then clamps to the range 0 to 7200.
        this.remaining -= DrawUtil.frameTime;
        if (this.remaining < 0.0f) {
            this.remaining = 0.0f;
        }
        if (this.remaining > 7200.0f) {
            this.remaining = 7200.0f;
        }
        // The released flag is false while time remains and true once the countdown hits zero.
        if (this.remaining > 0.0f) {
            this.sprite.setReleased(false);
        } else {
            this.sprite.setReleased(true);
        }
        this.sprite.updateFromInput();
        if (this.sprite.state == 2) {
            PromoPopup.setVisible(false);
            this.sprite.state = 0;
            onTimeout();
        }
        this.chain.update(dt);
    }

    void restoreTime(int timeInSecs, int timestamp) {
        this.remaining = timeInSecs;
        long now = Calendar.getInstance().getTimeInMillis() / 1000;
        // A clock moved backwards counts as no time passed. A saved 3600 with 1000 seconds gone
        // leaves 2600; values above 7200 are clamped only by the next update.
        long delta = now - timestamp;
        if (delta < 0) {
            delta = 0;
        }
        this.remaining -= delta;
        if (this.remaining < 0.0f) {
            this.remaining = 0.0f;
        }
    }

    int nowSeconds() {
        return (int) (Calendar.getInstance().getTimeInMillis() / 1000);
    }

    int getRemaining() {
        return (int) this.remaining;
    }

    void draw() {
        int rem = (int) this.remaining;
        // 3725 seconds draws as 1, 2 and 5.
        int hours = rem / 3600;
        int rest = rem - (hours * 3600);
        int minutes = rest / 60;
        DrawUtil.drawNumberRight(GameScreen.symbolIds, hours, 687.0f, 411.0f, 15, 2, 2, 0);
        DrawUtil.drawFrame(128, 699.0f, 411.0f, 2);
        DrawUtil.drawNumberLeftAligned(GameScreen.symbolIds, minutes, 719.0f, 411.0f, 15, 2, 2, 0);
        DrawUtil.drawFrame(128, 739.0f, 411.0f, 2);
        DrawUtil.drawNumberLeft(GameScreen.symbolIds, rest - (minutes * 60), 751.0f, 411.0f, 15, 2, 2, 0);
        this.chain.draw();
        this.sprite.drawAtOrigin();
    }

    void onTimeout() {
        Globals.sound.play(1, 8);
        this.remaining = 7200.0f;
        this.chain.start();
        int bonus = calcDelay(this.screen.unlockedCount);
        // Passes the bonus plus the current HUD credits to addCredits, then saves both stores; the
        // chain started above later sets off the counter roll.
        this.screen.engine.resources.game.addCredits(bonus + this.screen.engine.resources.game.hud.getCredits());
        this.screen.engine.ui.saveSpecial();
        this.screen.engine.resources.game.hud.save();
    }
}
