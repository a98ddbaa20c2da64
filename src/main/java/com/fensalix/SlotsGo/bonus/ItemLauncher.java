/*
 * Drives the picking stage on the ten prizes laid out by SpinPhase. In phase 0, each prize whose
 * button cell reports state 2 is flipped open while picks remain, and its value is credited when
 * the flip completes. One second after picks run out, phase 1 flips the unpicked prizes open
 * without credit. Three seconds after that, the screen exits. Values come from PrizeGenerator in
 * the order prizes are opened.
 */
package com.fensalix.SlotsGo.bonus;

import com.dalretec.gbd.Globals;

public class ItemLauncher
{
  final StageController stage;
  boolean active;
  int phase;
  float timer;
  int nextIndex;

  ItemLauncher(StageController stage)
  {
    this.stage = stage;
    reset();
  }

  void reset() {
    this.active = false;
    this.nextIndex = 0;
  }

  void update(float dt) {
    if (!this.active) return;
    switch (this.phase) {
    case 0:
      advanceLaunch(dt);
      break;
    case 1:
      advanceIdle(dt);
    }
  }

  /**
   * Does nothing once no picks remain. Values go by nextIndex, so the first prize opened gets
   * values[0] whatever its slot. Each prize leaves state 0 once, so nextIndex never passes 10.
   */
  void launchItem(ReelSymbol item)
  {
    if (this.stage.screen.getSpins() <= 0) return;
    item.state = 1;
    item.digitIndex = this.stage.generator.values[this.nextIndex];
    item.textureId = this.stage.generator.tiers[this.nextIndex];
    item.scale = 1.0F;
    item.turnRate = 0.0F;
    item.alpha = 1.0F;
    this.nextIndex += 1;
    this.stage.screen.consumeSpin();
  }

  void start()
  {
    reset();
    this.active = true;
    initItems();
  }

  void setupItem(ReelSymbol item)
  {
    item.state = 1;
    item.digitIndex = this.stage.generator.values[this.nextIndex];
    item.textureId = this.stage.generator.tiers[this.nextIndex];
    item.scale = 0.8F;
    item.turnRate = 0.0F;
    item.alpha = 1.0F;
    this.nextIndex += 1;
  }

  void advanceLaunch(float dt) {
    for (int i = 0; i < 10; i++) {
      ReelSymbol item = this.stage.prizes[i];
      switch (item.state) {
      case 1:
        // turnRate serves as the flip angle. At 8.976 rad/s it reaches π in about 0.35 s, and the
        // credit is added once at that moment. Cosine alpha crosses zero at π/2, and the visible
        // flag switches draw() to the opened face.
        item.turnRate += 8.97598F * dt;
        if (item.turnRate >= 3.1415927F) {
          item.turnRate = 3.1415927F;
          this.stage.screen.addCredit(item.digitIndex);
          item.state = 2;
        }
        item.scale = (1.0F + 0.15F * (float)Math.sin(item.turnRate));
        item.alpha = (float)Math.cos(item.turnRate);
        if (item.alpha < 0.0F) item.visible = false;
      case 2:
        break;
      case 0:
        item.cell.updateFromInput();
        // The cell state is reset so a single press opens the prize only once.
        if (item.cell.state == 2) {
          item.cell.state = 0;
          launchItem(item);
          Globals.sound.play(0, 16);
        }
        break;
      }
    }

    // The one-second wait outlasts a 0.35 s flip, so the last pick is credited before phase 1.
    if (this.stage.screen.getSpins() <= 0) {
      this.timer += dt;
      if (this.timer > 1.0F) enterIdle();
    }
  }

  void render() {
    if (!this.active) return;
    int ph = this.phase;
    // Draws all ten prizes every frame of the stage.
    resetItems();
  }

  void advanceIdle(float dt) {
    for (int i = 0; i < 10; i++) {
      ReelSymbol item = this.stage.prizes[i];
      switch (item.state) {
      case 1:
        item.turnRate += 8.97598F * dt;
        if (item.turnRate >= 3.1415927F) {
          item.turnRate = 3.1415927F;

          item.state = 2;
        }
        // Same flip as in phase 0, but around a base scale of 0.8 and with no credit.
        item.scale = (0.8F + 0.15F * (float)Math.sin(item.turnRate));
        item.alpha = (float)Math.cos(item.turnRate);
        if (item.alpha < 0.0F) item.visible = false;
      case 2:
        break;
      case 0:
        // reveal the remaining items once they have shrunk
        item.scale += -0.3F * dt;
        // Prizes arrive from the bounce at scale 1.0, so at 0.3 per second they open after about
        // 0.67 s.
        if (item.scale <= 0.8F) {
          item.scale = 0.8F;
          setupItem(item);
          Globals.sound.play(0, 16);
        }
        break;
      }
    }

    // exit() sets the screen's pause, so further updates stop until its fade-out completes.
    this.timer += dt;
    if (this.timer > 3.0F) this.stage.screen.exit();
  }

  void resetItems()
  {
    for (int i = 0; i < 10; i++)
      this.stage.prizes[i].draw();
  }

  void initItems()
  {
    this.phase = 0;
    this.timer = 0.0F;
    this.nextIndex = 0;
    for (int i = 0; i < 10; i++) {
      ReelSymbol item = this.stage.prizes[i];
      item.state = 0;
      item.cell.reset();
      // Each button cell is placed where SpinPhase's slide left its prize.
      item.cell.setPosition((int)item.x, (int)item.y, 62, 80);
    }
  }

  void enterIdle() {
    this.phase = 1;
    this.timer = 0.0F;
  }
}
