/*
 * One prize token shared by SpinPhase, which moves it, and ItemLauncher, which flips it open. In
 * SpinPhase, glow and spin serve as speeds: radial and angular while circling, horizontal and
 * vertical while sliding. draw() shows frame 148 while visible and the opened face otherwise.
 */
package com.fensalix.SlotsGo.bonus;

import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class ReelSymbol
{
  float x;
  float y;
  float scale;
  float rotation;
  float alpha;
  float heading;
  float turnRate;
  float angle;
  float offset;
  float glow;
  float spin;
  boolean visible;
  int state;
  int digitIndex;
  int textureId;
  ButtonWidget cell = new ButtonWidget();

  public static final int[] digitFrames = { 156, 157, 158, 159, 160, 161, 162, 163, 164, 165 };

  /**
   * digitIndex, textureId and the button cell are not reset here. ItemLauncher sets those itself.
   */
  void reset() {
    this.x = 0.0F;
    this.y = 0.0F;
    this.heading = 0.0F;
    this.rotation = 0.0F;
    this.alpha = 0.0F;
    this.turnRate = 0.0F;
    this.angle = 0.0F;
    this.offset = 0.0F;
    this.spin = 0.0F;
    this.glow = 0.0F;
    this.scale = 0.0F;
    this.visible = true;
    this.state = 0;
  }

  void draw() {
    // The absolute cosine-driven alpha times scale shrinks to zero mid-flip and grows back, which
    // hides the swap between faces.
    float f = (this.alpha < 0.0F ? -this.alpha : this.alpha) * this.scale;
    if (this.visible) {
      DrawUtil.drawFrameFull(148, this.x, this.y, 2, 1.0F, 1.0F, 1.0F, this.rotation, f, this.scale, this.heading, false, false);
    } else {
      DrawUtil.drawFrameFull(149, this.x, this.y, 2, 1.0F, 1.0F, 1.0F, this.rotation, f, this.scale, this.heading, false, false);

      DrawUtil.drawFrameFull(this.textureId, this.x, this.y - 18.0F * this.scale, 2, 1.0F, 1.0F, 1.0F, this.rotation, f, this.scale, this.heading, false, false);

      // The tier texture sits 18·scale above the centre and the value 45·scale below it, so both
      // follow the flip scale.
      DrawUtil.drawNumberCenteredScaled(digitFrames, this.digitIndex, this.x, this.y + 45.0F * this.scale, 19, 5, 2, 1, this.rotation, f, this.scale);
    }
  }
}
