/*
 * Runs one bonus round: enter() fades in from black, loads the bonus background, stays paused
 * until the fade finishes, and restarts the stage with freshly generated prizes. start() sets the
 * number of picks and the multiplier. Each unpaused update advances the pulse banner, the counter
 * strip and the stage. exit() credits the multiplied total to the HUD and fades out. Control
 * returns to the game only on the first update after that fade clears the pause.
 */
package com.fensalix.SlotsGo.bonus;

import com.fensalix.SlotsGo.gfx.BackgroundLoader;
import com.fensalix.SlotsGo.game.ResourceManager;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.graphics.transition.TransitionType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

public class BonusScreen implements TransitionListener
{
  public final ResourceManager game;
  boolean paused;
  final PulseAnimator pulse;
  final ReelColumn reelColumn;
  boolean exitRequested;
  final StageController stage;

  public BonusScreen(ResourceManager gameManager)
  {
    this.pulse = new PulseAnimator();
    this.reelColumn = new ReelColumn();
    this.game = gameManager;
    this.stage = new StageController(this);
  }

  public void enter() {
    this.exitRequested = false;
    Globals.renderer.setTransitionListener(this);
    Globals.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.25F);
    BackgroundLoader.showMainLayer();

    BackgroundLoader.loadBackground("scr_bonus_back.tex", 0);
    this.paused = true;
    this.stage.reset();
  }

  public void update(float dt) {
    // paused stays set after enter and after exit until onFadeInDone() or onFadeOutDone() clears it.
    if (this.paused) return;
    // exit sets paused together with exitRequested, so returnFromBonus runs only after onFadeInDone() or onFadeOutDone()
    // clears paused.
    if (this.exitRequested) {
      this.exitRequested = false;
      this.game.returnFromBonus();
      return;
    }
    this.pulse.update(dt);
    this.reelColumn.update(dt);
    this.stage.update(dt);
  }

  /**
   * divisor becomes the number of picks left (bottomIndex) and spins becomes the multiplier
   * (stopIndex). setStops must run before configure, because configure reads getSpins().
   */
  public void start(int startX, int divisor, int spins)
  {
    this.exitRequested = false;
    this.pulse.reset();
    this.reelColumn.reset();
    this.reelColumn.setStops(divisor, spins);
    this.stage.configure(startX, this.game.game.hud.getLevel());
  }

  /**
   * buttonId is ignored: the result is true while the game's spin progress is at most 0.4185.
   */
  public final boolean isButtonDown(int buttonId)
  {
    return this.stage.generator.canSpawn(buttonId);
  }

  public void render() {
    this.pulse.render();
    this.reelColumn.render();
    this.stage.render();
  }

  /**
   * The amount builds up in spinOffset, and ReelColumn.update multiplies that by stopIndex into
   * scrollOffset, the figure exit() credits.
   */
  final void addCredit(int amount)
  {
    this.reelColumn.spinOffset += amount;
  }

  void exit() {
    this.exitRequested = true;
    Globals.renderer.setTransitionListener(this);
    Globals.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.25F);
    this.paused = true;
    // credit the bonus winnings to the player
    this.game.game.hud.setCredits(this.game.game.hud.getCredits() + this.reelColumn.scrollOffset);

    // Prizes of 12 and 20 with a multiplier of 3 give 96. It is passed to showWin when the HUD
    // already holds a win, otherwise it is stored as the win.
    if (this.game.game.hud.getWin() > 0) {
      this.game.game.hud.showWin(this.reelColumn.scrollOffset);
    } else {
      this.game.game.hud.setWin(this.reelColumn.scrollOffset);
    }
  }

  @Override
  public void onFadeInDone() {
    this.paused = false;
  }

  @Override
  public void onFadeOutDone() {
    this.paused = false;
  }

  final int getSpins() {
    return this.reelColumn.bottomIndex;
  }

  /**
   * Clamped at zero so ItemLauncher's getSpins() <= 0 checks still end the picking.
   */
  final void consumeSpin() {
    this.reelColumn.bottomIndex -= 1;
    if (this.reelColumn.bottomIndex < 0) this.reelColumn.bottomIndex = 0;
  }
}
