/*
 * Fills ten prize values and matching tier frames before a bonus round. A random base is divided
 * by the stored divisor and clamped. Each value is drawn from between 40% and 100% of it, one to
 * three slots other than the first are blanked, and each value's tier is set by its size against
 * the average of the non-blank values.
 */
package com.fensalix.SlotsGo.bonus;

import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.game.ResourceManager;

public class PrizeGenerator
{
  final ResourceManager owner;
  int startX;
  int startY;
  int divisor;
  final int[] values = new int[10];

  final int[] tiers = new int[10];

  static final int[] tierFrames = { 150, 147, 146, 145, 144 };

  PrizeGenerator(ResourceManager gameManager) {
    this.owner = gameManager;
  }

  void setOrigin(int x, int y, int spins) {
    this.startX = x;
    this.startY = y;
    this.divisor = spins;
  }

  void generate() {
    for (int i = 0; i < 10; i++) {
      this.values[i] = 0;
      this.tiers[i] = tierFrames[0];
    }
    float f1 = (float)DrawUtil.randomBelow(170) + 80.0F + (float)DrawUtil.randomBelow(13);

    // A divisor outside 1..5 is treated as 5.
    if ((this.divisor <= 0) || (this.divisor > 5)) this.divisor = 5;
    float f2;
    // When randomBelow(4) is positive, the divisor is used. Otherwise the base is divided by 5, as
    // for the smallest payouts. For example, f1 = 200 with divisor 2 gives j = 100.
    if (DrawUtil.randomBelow(4) > 0)
      f2 = f1 / this.divisor;
    else {
      f2 = f1 / 5.0F;
    }
    int j = (int)f2;
    if (j < 8) {
      j = 8 + DrawUtil.randomBelow(5);
    }
    if (j > 100) {
      j = 100;
    }
    for (int i = 0; i < 10; i++) {
      // With j = 50, each value is 20 + randomBelow(30).
      this.values[i] = ((int)(0.4F * j) + DrawUtil.randomBelow((int)(0.6F * j)));
    }

    // blank out a few random prizes (never the first one)
    int k = 1 + DrawUtil.randomBelow(3);
    int m = 0;
    for (int i = 0; i < k; i++) {
      int n = 1 + DrawUtil.randomBelow(9);

      if (this.values[n] != 0) {
        this.values[n] = 0;
        m++;
      }
    }

    int n = 0;
    for (int i = 0; i < 10; i++) {
      n += this.values[i];
    }
    // m counts only newly blanked slots, so a repeated pick does not shrink the count. Since slot
    // 0 is never blanked and values start at 3 or more, at least seven values are averaged.
    n /= 10 - m;
    // For an average of 30: 45 or more gets tierFrames[4], 30–44 gets [3], 15–29 gets [2], below
    // 15 gets [1], and blanks get [0].
    int i1 = n >> 1;
    int i2 = n + i1;

    // pick a frame for each prize by comparing it with the average of the non-empty prizes
    for (int i = 0; i < 10; i++) {
      if (this.values[i] == 0)
        this.tiers[i] = tierFrames[0];
      else if (this.values[i] >= i2)
        this.tiers[i] = tierFrames[4];
      else if (this.values[i] >= n)
        this.tiers[i] = tierFrames[3];
      else if (this.values[i] >= i1)
        this.tiers[i] = tierFrames[2];
      else
        this.tiers[i] = tierFrames[1];
    }
  }

  boolean canSpawn(int i)
  {
    // The argument is ignored.
    return !(this.owner.game.getSpinProgress() > 0.4185F);
  }
}
