/*
 * Periodically resets the owning PayoutController's rtpScore to 4650, then moves it by how far
 * expectedReturn / totalBet has drifted from 0.465. PayoutController calls tick once per
 * computePayout. After adjustRtp, rtpScore is clamped to 1000..6742.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

class PayoutAdjuster
{
  /**
   * interval starts at 0, so the first tick already runs adjustRtp.
   */
  int interval;
  int counter;
  final PayoutController controller;
  final PayoutController peer;
  
  PayoutAdjuster(PayoutController controller, PayoutController peer)
  {
    this.controller = controller;
    this.peer = peer;
  }
  
  void tick()
  {
    this.counter += 1;
    if (this.counter >= this.interval)
    {
      adjustRtp();
      this.counter = 0;
      this.interval = (DrawUtil.randomBelow(3) + 1);
    }
  }
  
  void adjustRtp()
  {
    this.controller.rtpScore = 4650;
    float f = (float)this.controller.expectedReturn / this.controller.totalBet;
    int i = (int)(f * 10000.0F);
    if (this.controller.totalBet > 50000)
    {
      // Past 50000 the totals are rescaled to a base of 10000 with the same ratio, so 60000 bet
      // and 30000 returned become 10000 and 5000.
      this.controller.totalBet = 10000;
      this.controller.expectedReturn = ((int)(f * 10000.0F));
    }
    // half the distance of the observed ratio from 0.465, in hundredths of a percent
    int j = (int)((int)(-(f - 0.465F) * 10000.0F) * 0.5F);
    if (j < 0)
    {
      // j is negated so the draw bound stays positive; a ratio of 0.5 gives j = -175.
      this.controller.rtpScore -= DrawUtil.randomBelow(-j);
    }
    else if (j > 0)
    {
      this.controller.rtpScore += DrawUtil.randomBelow(j);
    }
    if (this.controller.rtpScore <= 1000.0F) {
      this.controller.rtpScore = 1000;
    } else if (this.controller.rtpScore >= 6742.5F) {
      this.controller.rtpScore = 6742;
    }
    int k = i - 4650;
    int m;
    // k above 1860 means the ratio exceeds about 0.651; the next tier starts at 1395, about
    // 0.6045.
    if (k > 0.4F * 4650.0F)
    {
      m = DrawUtil.randomBelow(100);
      if (m < 40) {
        this.controller.rtpScore -= DrawUtil.randomBelow(10000);
      } else if (m < 65) {
        this.controller.rtpScore = this.controller.rtpScore;
      } else if (m < 85) {
        this.controller.rtpScore = ((int)(4650.0F - DrawUtil.randomBelow(3000)));
      } else {
        this.controller.rtpScore = 4650;
      }
    }
    else if (k > 0.3F * 4650.0F)
    {
      m = DrawUtil.randomBelow(100);
      if (m < 30) {
        this.controller.rtpScore -= DrawUtil.randomBelow(4650);
      } else if (m < 55) {
        this.controller.rtpScore = this.controller.rtpScore;
      } else if (m < 80) {
        this.controller.rtpScore = ((int)(4650.0F - DrawUtil.randomBelow(3000)));
      } else {
        this.controller.rtpScore = 4650;
      }
    }
    else if (k > 4650.0F * -0.5F)
    {
      // Ratios above 0.2325 take a random walk that steps up more often the higher rtpScore
      // already is.
      if (DrawUtil.randomBelow(10000) < this.controller.rtpScore) {
        this.controller.rtpScore += DrawUtil.randomBelow(2092);
      } else {
        this.controller.rtpScore -= DrawUtil.randomBelow(2092);
      }
    }
    else if (DrawUtil.randomBelow(10000) < this.controller.rtpScore) {
      this.controller.rtpScore += DrawUtil.randomBelow(3000);
    } else {
      this.controller.rtpScore -= DrawUtil.randomBelow(3000);
    }
    if (this.controller.rtpScore < 1000.0F) {
      this.controller.rtpScore = 1000;
    } else if (this.controller.rtpScore >= 6742.5F) {
      this.controller.rtpScore = 6742;
    }
  }
}
