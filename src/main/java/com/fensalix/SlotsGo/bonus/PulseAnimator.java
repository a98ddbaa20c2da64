/*
 * Animates the banner frame at the top centre. Phase 1 grows it for 0.6 s, after which phase 2
 * draws it at full size. Phase 0 draws nothing.
 */
package com.fensalix.SlotsGo.bonus;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class PulseAnimator
{
  int phase;
  float timer;
  float scaleX;
  float scaleY;
  float offsetY;
  float elapsed;
  float angle;
  float lean;
  float extra;

  PulseAnimator()
  {
    reset();
  }

  void reset()
  {
    this.phase = 0;
    this.timer = 0.0F;
    this.scaleX = 0.0F;
    this.scaleY = 0.0F;
    this.offsetY = 0.0F;
    this.elapsed = 0.0F;
    this.angle = 0.0F;
    this.lean = 0.0F;
    this.extra = 0.0F;
  }

  void start() {
    reset();
    this.phase = 1;
  }

  void update(float dt) {
    switch (this.phase) {
    case 1:
      advancePulse(dt);
    }
  }

  void advancePulse(float dt) {
    this.timer += dt;
    if (this.timer >= 0.6F) {
      this.phase = 2;
    } else {
      // 2.618 rad/s over 0.6 s comes to about π/2. The scale therefore rises from about 0.3 to
      // 1.0, so the switch to the unscaled frame has no visible jump.
      this.elapsed += 2.6179938F * dt;
      this.scaleY = (this.scaleX = (float)(0.3F + Math.sin(this.elapsed) * 0.7F));
    }
  }

  void render() {
    switch (this.phase) {
    case 2:
      DrawUtil.drawFrame(143, 400.0F, 33.0F, 1);
      break;
    case 1:
      renderOutline();
    }
  }

  void renderOutline()
  {
    float f1 = 1.0F;
    float f2 = this.lean;
    boolean bool1 = false;
    // A negative lean draws the frame mirrored.
    if (f2 < 0.0F) {
      f2 = -f2;
      bool1 = true;
    }
    f2 *= this.scaleY;
    DrawUtil.drawFrameFull(143, 400.0F, 33.0F, 1, f1, f1, f1, this.scaleX, this.scaleY, this.scaleY, this.offsetY, bool1, false);
  }
}
