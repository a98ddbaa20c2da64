/*
 * Plays the opening scramble of the ten prizes in three timed steps. Step 0 whirls them around the
 * screen centre (400, 240) for 1.00–1.29 s. Step 1 pulls them to the centre and winds their
 * heading to a whole turn over 0.9 s. Step 2 slides them in 0.5 s into two rows of five, and then
 * hands control to the stage's picking phase.
 */
package com.fensalix.SlotsGo.bonus;

import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class SpinPhase
{
  final StageController controller;
  boolean active;
  int step;
  float timer;

  SpinPhase(StageController stage)
  {
    this.controller = stage;
    reset();
  }

  void reset() {
    this.active = false;
  }

  void update(float dt) {
    if (!this.active) return;
    switch (this.step) {
    case 0:
      spin(dt);
      break;
    case 1:
      decelerate(dt);
      break;
    case 2:
      slide(dt);
    }
  }

  void start()
  {
    this.active = true;
    initSymbols();
  }

  void spin(float dt) {
    for (int i = 0; i < 10; i++) {
      ReelSymbol p = this.controller.prizes[i];
      p.offset += p.glow * dt;
      p.angle += p.spin * dt;

      // The radial offset bounces between −100 and 100 by reversing its speed, so it never leaves
      // that band.
      if (p.offset >= 100.0F) {
        p.offset = 100.0F;
        p.glow = (-p.glow);
      } else if (p.offset <= -100.0F) {
        p.offset = -100.0F;
        p.glow = (-p.glow);
      }
      p.x = ((float)(p.offset * Math.cos(p.angle)) + 400.0F);
      p.y = ((float)(p.offset * Math.sin(p.angle)) + 240.0F);

      // rotation ramps to 1 in about 0.59 s and is then held.
      p.rotation += 1.7F * dt;
      if (p.rotation >= 1.0F) p.rotation = 1.0F;

      p.heading += p.turnRate * dt;
    }

    this.timer -= dt;
    if (this.timer <= 0.0F) beginStop();
  }

  void decelerate(float dt)
  {
    this.timer += dt;
    for (int i = 0; i < 10; i++) {
      ReelSymbol p = this.controller.prizes[i];

      p.rotation += 3.0F * dt;
      if (p.rotation >= 1.0F) p.rotation = 1.0F;

      // Before 0.7 s, prizes move in. After 0.7 s they sit at the centre, heading is zeroed at 0.8
      // s, and at 0.9 s the bounce begins.
      if (this.timer < 0.7F) {
        p.offset += p.glow * dt;
        p.angle += p.spin * dt;

        // stop once the symbol has crossed the centre
        if (p.offset * p.glow >= 0.0F) {
          p.offset = 0.0F;
          p.glow = 0.0F;
        }
        p.x = ((float)(p.offset * Math.cos(p.angle)) + 400.0F);
        p.y = ((float)(p.offset * Math.sin(p.angle)) + 240.0F);
      } else {
        p.x = 400.0F;
        p.y = 240.0F;
      }

      if (this.timer < 0.8F)
        p.heading += p.turnRate * dt;
      else {
        p.heading = 0.0F;
      }
    }

    if (this.timer >= 0.9F) beginBounce();
  }

  void render()
  {
    if (!this.active) return;
    switch (this.step) {
    case 0:
      drawSymbols();
      break;
    case 1:
      drawSymbols();
      break;
    case 2:
      drawSymbols();
    }
  }

  void initSymbols()
  {
    this.step = 0;
    // Step 0 lasts 1.00 s plus up to 0.29 s, in steps of 0.01 s.
    this.timer = (1.0F + DrawUtil.randomBelow(30) * 0.01F);

    for (int i = 0; i < 10; i++) {
      ReelSymbol p = this.controller.prizes[i];
      p.reset();

      // Each prize starts within about 100 px of the centre, at an angle inside its own quarter
      // turn, with random radial and angular speeds and a random heading and turn rate.
      p.offset = (DrawUtil.randomBelow(200) - 100);
      p.angle = (DrawUtil.randomBelow(157) * 0.01F);

      // spread the start angles over the four quadrants
      switch (i & 0x3)
      {
      default:
        break;
      case 1:
        p.angle += 1.57F;
        break;
      case 2:
        p.angle += 3.14F;
        break;
      case 3:
        p.angle -= 1.57F;
      }

      p.x = ((float)(p.offset * Math.cos(p.angle)) + 400.0F);
      p.y = ((float)(p.offset * Math.sin(p.angle)) + 240.0F);

      p.glow = (DrawUtil.randomBelow(400) - 200);
      p.spin = (DrawUtil.randomBelow(628) * 0.01F - 3.14F);
      p.rotation = 0.0F;
      p.scale = 1.0F;
      p.alpha = 1.0F;
      p.heading = DrawUtil.randomBelow(360);
      p.turnRate = (DrawUtil.randomBelow(720) - 360);
    }
    // Sound 15 plays once, when the whirl begins.
    Globals.sound.play(0, 15);
  }

  void slide(float dt) {
    this.timer += dt;

    float tx = 132.0F;
    float ty = 141.0F;
    for (int i = 0; i < 10; i++) {
      ReelSymbol p = this.controller.prizes[i];
      // The row resets at i == 5. Slot i == 7, for example, is at x 132 + 2 × 134.5 = 401, y 318.
      if ((i == 0) || (i == 5))
        if (i == 0) {
          ty = 141.0F;
          tx = 132.0F;
        } else {
          ty = 318.0F;
          tx = 132.0F;
        }
      p.x += p.glow * dt;
      p.y += p.spin * dt;
      // At 0.5 s, position is snapped onto the slot to absorb any overshoot from the frame step.
      if (this.timer >= 0.5F) {
        p.x = tx;
        p.y = ty;
      }
      tx += 134.5F;
    }

    if (this.timer >= 0.5F) finish();
  }

  void drawSymbols()
  {
    for (int i = 0; i < 10; i++)
      this.controller.prizes[i].draw();
  }

  void beginStop()
  {
    this.step = 1;
    this.timer = 0.0F;
    for (int i = 0; i < 10; i++) {
      ReelSymbol p = this.controller.prizes[i];
      // Multiplying by 1/0.7 brings each prize to the centre in 0.7 s, which matches decelerate's
      // 0.7 s cutoff.
      p.glow = ((0.0F - p.offset) * 1.4285715F);
      p.heading %= 360.0F;
      if (p.heading < 0.0F) p.heading += 360.0F;
      // The heading keeps its spin direction and finishes a turn in 0.8 s. A heading of 300
      // turning forward gets 75 deg/s and reaches 360 in 0.8 s. Turning backward, it gets −375 and
      // reaches 0.
      if (p.turnRate < 0.0F)
        p.turnRate = (-p.heading * 1.25F);
      else
        p.turnRate = ((360.0F - p.heading) * 1.25F);
    }
  }

  void beginBounce() {
    this.step = 2;
    this.timer = 0.0F;

    // two rows of five target slots
    float tx = 132.0F;
    float ty = 141.0F;
    for (int i = 0; i < 10; i++) {
      ReelSymbol p = this.controller.prizes[i];
      if ((i == 0) || (i == 5))
        if (i == 0) {
          ty = 141.0F;
          tx = 132.0F;
        } else {
          ty = 318.0F;
          tx = 132.0F;
        }
      // Twice the distance per second brings each prize to its slot in 0.5 s, which matches
      // slide's 0.5 s snap.
      p.glow = ((tx - p.x) * 2.0F);
      p.spin = ((ty - p.y) * 2.0F);

      p.heading = 0.0F;
      p.rotation = 1.0F;
      p.scale = 1.0F;
      p.alpha = 1.0F;
      p.visible = true;

      // Sound 17 is played once per prize, so ten times in the same frame.
      Globals.sound.play(0, 17);
      tx += 134.5F;
    }
  }

  void finish() {
    this.controller.enterItemPhase();
  }
}
