/*
 * Ties the bonus stage together. It owns the ten shared prizes and the generator, and routes
 * update and render to the spin intro in phase 0 or the picking launcher in phase 1. reset()
 * regenerates prizes and restarts the intro. When the intro finishes, enterItemPhase() starts the
 * banner, the counter slide and the picking.
 */
package com.fensalix.SlotsGo.bonus;

public class StageController
{
  int phase;
  final SpinPhase spinPhase;
  final ItemLauncher itemPhase;
  final BonusScreen screen;
  final PrizeGenerator generator;
  final ReelSymbol[] prizes = new ReelSymbol[10];

  StageController(BonusScreen screen) {
    this.screen = screen;
    this.spinPhase = new SpinPhase(this);
    this.itemPhase = new ItemLauncher(this);
    this.generator = new PrizeGenerator(screen.game);

    for (int i = 0; i < 10; i++)
      this.prizes[i] = new ReelSymbol();
  }

  void reset()
  {
    this.generator.generate();
    this.phase = 0;
    this.spinPhase.start();
  }

  void update(float dt) {
    switch (this.phase) {
    case 0:
      this.spinPhase.update(dt);
      break;
    case 1:
      this.itemPhase.update(dt);
    }
  }

  void configure(int x, int y)
  {
    // This reads the screen's remaining picks, so it must follow ReelColumn.setStops, as it does
    // in BonusScreen.start.
    this.generator.setOrigin(x, y, this.screen.getSpins());
  }

  void render()
  {
    switch (this.phase) {
    case 0:
      this.spinPhase.render();
      break;
    case 1:
      this.itemPhase.render();
    }
  }

  void enterItemPhase()
  {
    // The spin phase is deactivated before the phase switch, so its render and update stop once
    // picking starts.
    this.spinPhase.reset();
    this.screen.pulse.start();
    this.screen.reelColumn.startSpin();
    this.phase = 1;
    this.itemPhase.start();
  }
}
