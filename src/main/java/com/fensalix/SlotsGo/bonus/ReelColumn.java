/*
 * Holds and draws the counters along the bottom. It shows the summed pick value, the multiplier,
 * the product, and the picks left. The whole row slides up into place when the picking stage
 * starts.
 */
package com.fensalix.SlotsGo.bonus;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class ReelColumn
{
  int state;
  float y;
  int scrollOffset;
  int bottomIndex;
  int stopIndex;
  int spinOffset;
  static final int[] symbolIds = { 166, 167, 168, 169, 170, 171, 172, 173, 174, 175 };

  ReelColumn()
  {
  }

  void reset()
  {
    this.state = 0;
    this.y = 600.0F;
  }

  void update(float dt) {
    switch (this.state) {
    case 1:
      // At 300 px/s, the slide from 600 to 450 takes 0.5 s.
      this.y += -300.0F * dt;
      if (this.y < 450.0F) {
        this.y = 450.0F;
        this.state = 0;
      }
    }
    // The product is recomputed every frame, so credits added at any time show up at once.
    this.scrollOffset = (this.spinOffset * this.stopIndex);
  }

  void setStops(int bottom, int stop) {
    this.bottomIndex = bottom;
    this.stopIndex = stop;
    this.spinOffset = 0;
    this.scrollOffset = 0;
  }

  void startSpin() {
    this.state = 1;
    this.y = 600.0F;
  }

  void render() {
    DrawUtil.drawNumberLeft(symbolIds, this.scrollOffset, 473, this.y, 23, 8, 0, 1);

    DrawUtil.drawFrame(155, 443, this.y, 0);

    DrawUtil.drawFrame(154, 373, this.y + 18.0F, 0);

    DrawUtil.drawNumberLeftAligned(symbolIds, this.spinOffset, 373, this.y, 23, 8, 0, 1);

    DrawUtil.drawFrame(153, 303, this.y, 0);

    int centerY = 280;
    int drawn = DrawUtil.drawNumberRight(symbolIds, this.stopIndex, 280, this.y, 23, 3, 0, 1);
    // The multiplier is right-aligned at x 280, and the label frames go left of its digits. With a
    // two-digit multiplier (drawn = 2), bottomY = 280 − 46 = 234.
    int bottomY = centerY - ((drawn - 1) * 23 + 23);

    DrawUtil.drawFrame(153, bottomY, this.y, 0);

    DrawUtil.drawFrame(152, bottomY - 36, this.y, 0);

    DrawUtil.drawFrame(151, 679.0F, this.y, 0);

    DrawUtil.drawFrame(153, 715.0F, this.y, 0);

    DrawUtil.drawNumberLeft(symbolIds, this.bottomIndex, 746.0F, this.y, 23, 2, 0, 1);
  }
}
