/*
 * Runs a level-select screen: a strip of reels laid out three to an 800-pixel page across five
 * pages and swiped sideways, plus buttons for the shop, sound and options, a countdown panel and a
 * rolling credit counter. openLevel must run first; it fades in from black, rebuilds the layout
 * through reset and sets the shop. Each frame, update runs updateState for input and then
 * drawScreen. Picking a reel stores selectedIndex; after 0.6 s, fadeOutAndExit fades to black so
 * that onFadeOutDone can load that level.
 */
package com.fensalix.SlotsGo.effects5;

import com.MoreGames.API.PromoPopup;
import com.fensalix.SlotsGo.engine.GameModel;
import com.fensalix.SlotsGo.engine.table.PayTable;
import com.fensalix.SlotsGo.engine.progress.LevelThresholds;
import com.fensalix.SlotsGo.gfx.BackgroundLoader;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.scene.Scene;
import com.fensalix.SlotsGo.shop.CoinShop;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

public class GameScreen implements Scene, TransitionListener {
    /**
     * One reel per pay table entry; every loop over reels uses this count.
     */
    public static final int REEL_COUNT = PayTable.ENTRY_COUNT;
    /**
     * Frame ids used as the glyph table for the level number here and for the clock in TimerPanel.
     */
    public static final int[] symbolIds = {118, 119, 120, 121, 122, 123, 124, 125, 126, 127};

    final ButtonWidget backButton = new ButtonWidget();
    final ButtonWidget forwardButton = new ButtonWidget();
    CoinShop shop;
    final ButtonWidget menuButton = new ButtonWidget();
    final TimerPanel timer = new TimerPanel(this);
    final CounterDisplay counter = new CounterDisplay(this);
    public final GameEngine engine;
    final HighlightSprite[] reels = new HighlightSprite[(REEL_COUNT + 0)];
    /**
     * Recent touch samples; computeSwipeVelocity reads the last three to choose the page on
     * release.
     */
    final SampleBuffer touchHistory = new SampleBuffer();
    /**
     * Seconds since the last press. It is also the timestamp given to touch samples, and after a
     * pick it is the delay before the fade.
     */
    float idleTime;
    boolean locked;
    int levelProgress;
    int pageCounter;
    float barScale;
    /**
     * The page the strip rests on or is heading to, 0 to 4.
     */
    int pageIndex;
    int currentLevel;
    float scrollVelocity;
    /**
     * Horizontal offset of the strip, kept between -3200 and 0; page n rests at -800 times n.
     */
    float scrollX;
    /**
     * 0 is idle or dragging, 1 is sliding toward lower scrollX and 2 is sliding toward higher
     * scrollX.
     */
    int scrollState;
    /**
     * -1 when nothing is picked, otherwise the reel index to load after the fade.
     */
    int selectedIndex;
    /**
     * Counted in reset; TimerPanel turns it into the timer bonus.
     */
    int unlockedCount;

    public GameScreen(GameEngine engine) {
        this.engine = engine;
        for (int i = 0; i < this.reels.length; i++) {
            this.reels[i] = new HighlightSprite();
        }
    }

    void initLayout() {
        this.backButton.reset();
        this.backButton.setFrames(31, 32, 31, 0);
        this.backButton.visible = true;
        this.backButton.setPosition(531, 25, 33, 29);
        this.forwardButton.reset();
        this.forwardButton.setFrames(33, 3, 34, 0);
        this.forwardButton.visible = true;
        this.forwardButton.setPosition(766, 25, 33, 29);
        // frameIndex 0 shows sound on and 2 shows it off; toggleSound keeps the same mapping.
        if (Globals.sound.isEnabled()) {
            this.forwardButton.frameIndex = 0;
        } else {
            this.forwardButton.frameIndex = 2;
        }
        this.menuButton.reset();
        this.menuButton.setFrames(114, 115, 114, 0);
        this.menuButton.visible = true;
        this.menuButton.setPosition(40, 442, 50, 50);
        this.timer.reset();
        this.engine.ui.loadSpecial();
    }

    @Override
    public void update(float dt) {
        updateState(dt);
        drawScreen();
    }

    public void updateState(float dt) {
        // Locked is set by reset and by fadeOutAndExit. It is cleared only in onFadeInDone.
        if (this.locked) {
            return;
        }
        // After a pick, only the 0.6 s delay and the reels' own animations run; type -1 and
        // coordinates of -100 keep touches from reaching the reels.
        if (this.selectedIndex >= 0) {
            this.idleTime += dt;
            if (this.idleTime >= 0.6f) {
                fadeOutAndExit();
            }
            int i = 0;
            while (i < REEL_COUNT) {
                this.reels[i].update(dt, -1, -100, -100);
                i++;
            }
            return;
        } else if (this.shop.visible) {
            this.shop.update(dt);
            this.counter.startCounting();
            return;
        } else {
            this.selectedIndex = -1;
            if (this.engine.resources.game.optionsMenu.active) {
                this.engine.resources.game.optionsMenu.update(dt);
                return;
            }
            this.idleTime += dt;
            int type = -1;
            int touchX = -1;
            int touchY = -1;
            // A press restarts the sample history at time 0, because idleTime is zeroed first.
            if (GameEngine.sensors.isTouchDown()) {
                touchX = GameEngine.sensors.getDownX(0);
                touchY = GameEngine.sensors.getDownY(0);
                this.idleTime = 0.0f;
                this.touchHistory.rewind();
                this.touchHistory.add(touchX, touchY, this.idleTime);
                this.touchHistory.setThreshold(40);
                type = 0;
            } else if (GameEngine.sensors.isTouchMoved()) {
                touchX = GameEngine.sensors.getMoveX(0, 0);
                touchY = GameEngine.sensors.getMoveY(0, 0);
                type = 1;
                PromoPopup.setVisible(false);
                // add returns the horizontal step, which drags the strip only when no slide is
                // running.
                int dx = this.touchHistory.add(touchX, touchY, this.idleTime);
                if (this.touchHistory.count == 2) {
                    this.touchHistory.setThreshold(4);
                }
                if (this.scrollState == 0) {
                    this.scrollX += dx;
                }
            }
            // A release can come in the same frame as a press or a move; it picks the target page,
            // and its type 2 is what the reels see.
            if (GameEngine.sensors.isTouchUp()) {
                touchX = GameEngine.sensors.getUpX(0);
                touchY = GameEngine.sensors.getUpY(0);
                snapToPage(touchX, touchY);
                type = 2;
            }
            int pickedReel = -1;
            int r = 0;
            while (true) {
                if (r >= REEL_COUNT) {
                    break;
                } else if (this.scrollState != 0) {
                    this.reels[r].state = 0;
                } else {
                    // Touch x is shifted by scrollX so reels are hit-tested in strip coordinates;
                    // the first reel that reports a completed press wins and the loop stops.
                    this.reels[r].update(dt, type, touchX - ((int) this.scrollX), touchY);
                    if (this.reels[r].state == 2) {
                        PromoPopup.setVisible(false);
                        this.reels[r].state = 0;
                        pickedReel = r;
                        break;
                    }
                }
                r++;
            }
            scrollPages(dt);
            // Buttons and the timer run only while the strip is still and no reel was picked this
            // frame.
            if (this.scrollState == 0 && pickedReel < 0) {
                this.backButton.updateFromInput();
                if (this.backButton.state == 2) {
                    PromoPopup.setVisible(false);
                    this.backButton.state = 0;
                    openReelMenu();
                    Globals.sound.play(0, 0);
                }
                this.forwardButton.updateFromInput();
                if (this.forwardButton.state == 2) {
                    PromoPopup.setVisible(false);
                    this.forwardButton.state = 0;
                    toggleSound();
                    Globals.sound.play(0, 0);
                }
                this.menuButton.updateFromInput();
                if (this.menuButton.state == 2) {
                    PromoPopup.setVisible(false);
                    this.menuButton.state = 0;
                    this.engine.resources.game.optionsMenu.open();
                    Globals.sound.play(0, 0);
                }
                this.timer.update(dt);
            }
            // The back key stops the UI and exits the process. Otherwise the picked reel, or -1,
            // becomes the selection.
            if (!GameEngine.keys.isBackPressed()) {
                this.selectedIndex = pickedReel;
                if (pickedReel != -1) {
                    Globals.sound.play(0, 1);
                    this.idleTime = 0.0f;
                }
                this.counter.update(dt);
                return;
            }
            this.engine.ui.saveBase();
            System.exit(0);
            return;
        }
    }

    @Override
    public void pause() {
    }

    public void reset() {
        // Input stays blocked until onFadeInDone.
        this.locked = true;
        this.selectedIndex = -1;
        this.unlockedCount = 0;
        int shownLevel = this.engine.resources.game.hud.getLevel() + 1;
        int page = 0;
        int column = 0;
        // The first position coordinate starts at 140, steps by 260 within a page and jumps to 800
        // times the page plus 140 for each new page: 140, 400, 660, then 940, 1200, 1460.
        int y = 140;
        int index = 0;
        while (index < REEL_COUNT + 0) {
            this.reels[index].reset();
            if (index < REEL_COUNT) {
                this.reels[index].setTint(PayTable.ENTRIES[index].config.iconId);
                int minLevel = PayTable.ENTRIES[index].config.requiredLevel;
                // The first argument is whether the one-based shown level is below the entry's
                // required level; at level 2 the shown level is 3, so an entry needing 4 gets
                // true.
                this.reels[index].setActive(shownLevel < minLevel, minLevel);
                if (!this.reels[index].selected) {
                    this.unlockedCount++;
                }
            } else {
                this.reels[index].setTint(112);
                this.reels[index].released = false;
                this.reels[index].setActive(false, 0);
            }
            this.reels[index].visible = false;
            this.reels[index].setPosition(y, 246, 100, 115);
            int nextY = y + 260;
            column++;
            if (column >= 3) {
                page++;
                nextY = (page * 800) + 140;
                column = 0;
            }
            index++;
            y = nextY;
        }
        this.scrollX = 0.0f;
        this.pageIndex = 0;
        this.pageCounter = 0;
        this.idleTime = 0.0f;
        this.scrollVelocity = 0.0f;
        this.scrollState = 0;
        this.touchHistory.reset();
        initLayout();
    }

    @Override
    public void resume() {
        this.timer.reset();
        this.engine.ui.loadSpecial();
    }

    void scrollPages(float dt) {
        float position = this.scrollX;
        float targetX = (float) (-(this.pageIndex * 800));
        // Speed grows by 400 per call, not per second, up to 2400 per second, after any speed
        // pointing away from the target is dropped; from rest it reaches the cap on the sixth
        // call. Reaching or passing the target snaps to it and returns to idle.
        switch (this.scrollState) {
            case 0:
                this.scrollVelocity = 0.0f;
                break;
            case 1:
                if (this.scrollVelocity > 0.0f) {
                    this.scrollVelocity = 0.0f;
                }
                this.scrollVelocity -= 400.0f;
                if (this.scrollVelocity < -2400.0f) {
                    this.scrollVelocity = -2400.0f;
                }
                float newPos = position + (this.scrollVelocity * dt);
                if (newPos <= targetX) {
                    this.scrollState = 0;
                    newPos = targetX;
                }
                this.scrollX = newPos;
                break;
            case 2:
                if (this.scrollVelocity < 0.0f) {
                    this.scrollVelocity = 0.0f;
                }
                this.scrollVelocity += 400.0f;
                if (this.scrollVelocity > 2400.0f) {
                    this.scrollVelocity = 2400.0f;
                }
                float newPos2 = position + (this.scrollVelocity * dt);
                if (newPos2 >= targetX) {
                    this.scrollState = 0;
                    newPos2 = targetX;
                }
                this.scrollX = newPos2;
                break;
        }
        // Clamping keeps the strip within pages 0 to 4, even while dragging.
        if (this.scrollX > 0.0f) {
            this.scrollX = 0.0f;
        }
        if (this.scrollX < -3200.0f) {
            this.scrollX = -3200.0f;
        }
    }

    void snapToPage(int touchX, int touchY) {
        float newPageF;
        boolean isHalf = false;
        float pos = -this.scrollX;
        // The nearest page to the position: a fraction above 0.5 rounds up and sets isHalf. During
        // a slide, the page already chosen is the base instead.
        float newPageF2 = pos / 800.0f;
        int newPage = (int) newPageF2;
        if (newPageF2 - ((float) newPage) > 0.5f) {
            newPage++;
            isHalf = true;
        }
        float newPageF3 = (float) newPage;
        if (this.scrollState != 0) {
            newPageF3 = (float) this.pageIndex;
        }
        float velocity = computeSwipeVelocity();
        // A swipe picks the neighbouring page on its side of the position. Example: scrollX -1000
        // gives 1.25 and page 1; a leftward (negative) swipe makes it page 2 with state 1, and a
        // rightward one keeps page 1 with state 2 toward -800. A swipe in the running slide's
        // direction moves one page further and keeps at least the current speed.
        if (velocity > 0.0f) {
            if (this.scrollState == 0) {
                if (isHalf) {
                    newPageF3 -= 1.0f;
                }
            } else if (this.scrollState == 2) {
                newPageF3 -= 1.0f;
                if (velocity < this.scrollVelocity) {
                    velocity = this.scrollVelocity;
                }
            } else {
                velocity = this.scrollVelocity;
            }
        } else if (velocity < 0.0f) {
            if (this.scrollState == 0) {
                if (!isHalf) {
                    newPageF3 += 1.0f;
                }
            } else if (this.scrollState == 1) {
                newPageF3 += 1.0f;
                if (velocity > this.scrollVelocity) {
                    velocity = this.scrollVelocity;
                }
            } else {
                velocity = this.scrollVelocity;
            }
        } else {
            velocity = this.scrollVelocity;
        }
        // Targets out of range fall back to page 0 or page 4 with a speed of 100.
        if (newPageF3 < 0.0f || pos < 0.0f) {
            velocity = -100.0f;
            newPageF = 0.0f;
        } else if (newPageF3 >= 5.0f) {
            velocity = 100.0f;
            newPageF = 4.0f;
        } else {
            newPageF = newPageF3;
        }
        this.pageIndex = (int) newPageF;
        float targetPos = -((float) (this.pageIndex * 800));
        // A speed pointing away from the target is zeroed; if the target equals scrollX,
        // scrollState is left as it was.
        if (targetPos < this.scrollX) {
            this.scrollVelocity = velocity > 0.0f ? 0.0f : velocity;
            this.scrollState = 1;
        } else if (targetPos > this.scrollX) {
            this.scrollVelocity = velocity < 0.0f ? 0.0f : velocity;
            this.scrollState = 2;
        }
    }

    float computeSwipeVelocity() {
        float velocity = 0.0f;
        if (this.touchHistory.size() < 3) {
            return 0.0f;
        }
        TouchSample prev = null;
        // Needs three samples. sample is set back to prev before prev is assigned, so prev stays
        // on the oldest of the three, and the result is the x change between the first and third
        // samples over their time gap: x 100, 90, 70 at 0.00, 0.02, 0.04 s give -750 per second.
        // Any gap of zero or less returns 0.
        for (int i = 0; i < 3; i++) {
            TouchSample sample = this.touchHistory.sampleAt((this.touchHistory.size() - 3) + i);
            if (i != 0) {
                float dt = sample.time - prev.time;
                if (dt <= 0.0f) {
                    return 0.0f;
                }
                velocity = (sample.x - prev.x) / dt;
                if (velocity >= 0.0f && velocity < 0.0f) {
                    return 0.0f;
                }
                if (velocity < 0.0f && velocity > 0.0f) {
                    return 0.0f;
                }
                sample = prev;
            }
            prev = sample;
        }
        return velocity;
    }

    void openReelMenu() {
        this.shop.show();
    }

    public void openLevel(int levelTier) {
        int page = 0;
        // The fade-in callback ends the lock that reset sets.
        Globals.renderer.setTransitionListener(this);
        Globals.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.25f);
        BackgroundLoader.showMainLayer();
        BackgroundLoader.loadBackground("scr_menu_select.tex", 0);
        reset();
        // Three tiers to a page: tier 7 opens page 2 at scrollX -1600, and tier 15 or more falls
        // back to page 0.
        int tierPage = levelTier / 3;
        if (tierPage < 5) {
            page = tierPage;
        }
        this.scrollX = -(page * 800);
        this.pageIndex = page;
        this.currentLevel = this.engine.resources.game.hud.getLevel();
        this.levelProgress = this.engine.resources.game.hud.getLevelProgress();
        // The bar scale is the level progress over the size of the current level's band. For
        // example, 250 out of a 500 band gives 0.5.
        float currentBase = LevelThresholds.band(this.currentLevel);
        this.barScale = this.levelProgress / currentBase;
        this.counter.reset();
        // shop is first set here, so openLevel must run before the first update or draw.
        this.shop = this.engine.resources.game.jackpotScreen;
        this.shop.hide();
    }

    public void restoreTimer(int timeInSecs, int timestamp) {
        this.timer.restoreTime(timeInSecs, timestamp);
    }

    void toggleSound() {
        if (Globals.sound.isEnabled()) {
            this.forwardButton.frameIndex = 2;
            Globals.sound.setEnabled(false);
            return;
        }
        this.forwardButton.frameIndex = 0;
        Globals.sound.setEnabled(true);
    }

    /**
     * Locking stops input repeating the fade. onFadeOutDone then loads the selected level.
     */
    void fadeOutAndExit() {
        if (this.selectedIndex >= 0) {
            this.locked = true;
            Globals.renderer.setTransitionListener(this);
            Globals.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.3f);
        }
    }

    public void drawScreen() {
        DrawUtil.drawFrameFull(129, 56.0f, 26.0f, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
        DrawUtil.drawNumberLeftAligned(symbolIds, this.currentLevel + 1, 87.0f, 25.0f, 16, 3, 0, 1);
        DrawUtil.drawFrameFull(30, 118.0f, 8.0f, 0, 1.0f, 1.0f, 1.0f, 1.0f, this.barScale, 1.0f, 0.0f, false, false);
        DrawUtil.drawNumberLeftAligned(GameModel.PAYLINE_IDS_A, this.levelProgress, 178.0f, 25.0f, 16, 8, 0, 1);
        this.counter.draw();
        for (int i = 0; i < REEL_COUNT + 0; i++) {
            this.reels[i].render(this.scrollX);
        }
        this.backButton.drawAtOrigin();
        this.forwardButton.drawAtOrigin();
        this.menuButton.drawAtOrigin();
        this.timer.draw();
        // Five page dots 40 apart starting at 320; the current page also gets the highlight frame
        // on top.
        int dotX = 320;
        for (int dot = 0; dot < 5; dot++) {
            DrawUtil.drawFrame(141, dotX, 422.0f, 0);
            if (dot == this.pageIndex) {
                DrawUtil.drawFrame(142, dotX, 422.0f, 0);
            }
            dotX += 40;
        }
        // The options menu and the shop are drawn last, so they cover the strip.
        this.engine.resources.game.optionsMenu.draw();
        this.shop.draw();
    }

    public int getRemainingSeconds() {
        return this.timer.getRemaining();
    }

    public int getClockSeconds() {
        // Epoch seconds, the same unit TimerPanel.restoreTime uses for its timestamp.
        return this.timer.nowSeconds();
    }

    @Override
    public void onFadeInDone() {
        this.locked = false;
    }

    @Override
    public void onFadeOutDone() {
        // Only a picked reel leads anywhere; its index goes to loadLevel unchanged.
        if (this.selectedIndex >= 0) {
            this.engine.setScreen(this.engine.resources);
            this.engine.resources.loadLevel(this.selectedIndex);
        }
    }
}
