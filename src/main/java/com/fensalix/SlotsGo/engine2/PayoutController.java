/*
 * Turns each bet into a payout through a float accumulator that VolatilityModel scales, decays and
 * pays out, while tracking totalBet and expectedReturn for PayoutAdjuster. setBet stores the bet
 * and advances the volatility state, and computePayout then uses that bet. addCredit adds returned
 * amounts to expectedReturn and drains the accumulator by the same sum.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class PayoutController
{
  int rtpScore;
  int bet;
  int totalBet;
  int expectedReturn;
  float accumulator;
  int spinCount;
  PayoutAdjuster adjuster;
  final VolatilityModel volatilityModel;
  final SlotMachine owner;
  
  PayoutController(SlotMachine owner)
  {
    this.owner = owner;
    this.adjuster = new PayoutAdjuster(this, this);
    this.volatilityModel = new VolatilityModel();
    // Rate 0.465 gives rtpScore 4650, totalBet 3000 and expectedReturn 1395, with a randomly
    // seeded accumulator.
    initWithRate(0.465F);
    this.volatilityModel.reset();
  }
  
  void reset()
  {
    this.rtpScore = ((int)(10000.0F * 0.465F));
    this.totalBet = 3000;
    this.expectedReturn = ((int)(this.totalBet * 0.465F));
    this.accumulator = 0.0F;
    this.spinCount = 0;
  }
  
  void initWithRate(float rate)
  {
    this.rtpScore = ((int)(10000.0F * rate));
    this.totalBet = 3000;
    this.expectedReturn = ((int)(this.totalBet * rate));
    this.accumulator = (DrawUtil.randomBelow(30) + 20);
    this.spinCount = 0;
  }
  
  public void setBet(int bet)
  {
    this.bet = bet;
    this.volatilityModel.tick();
  }
  
  void restore(int rtpScore, int totalBet, int expectedReturn, int accumulator, int spinCount)
  {
    this.rtpScore = rtpScore;
    this.totalBet = totalBet;
    this.expectedReturn = expectedReturn;
    this.accumulator = accumulator;
    this.spinCount = spinCount;
  }
  
  int computePayout()
  {
    this.spinCount += 1;
    if (this.spinCount < 0) {
      this.spinCount = 0;
    }
    // Every 80th spin the totals and accumulator reset, discarding whatever had built up.
    if (this.spinCount >= 80)
    {
      this.spinCount = 0;
      reset();
    }
    this.totalBet += this.bet;
    float rate = this.rtpScore * 0.0001F;
    // The cap means rtpScore 5000 still feeds a bet of 100 into scaleWin as base 46.5.
    if (rate > 0.465F) {
      rate = 0.465F;
    }
    this.accumulator += this.volatilityModel.scaleWin(this.bet, rate);
    this.accumulator = this.volatilityModel.dampen(this.accumulator);
    if (this.accumulator < 0.0F) {
      this.accumulator = 0.0F;
    }
    int payout = (int)this.volatilityModel.rollBonus(this.accumulator);
    this.adjuster.tick();
    return payout;
  }
  
  public void addCredit(int amount)
  {
    this.expectedReturn += amount;
    this.accumulator -= amount;
    if (this.accumulator < 0.0F) {
      this.accumulator = 0.0F;
    }
  }
  
  void resetAll()
  {
    reset();
    this.volatilityModel.reset();
  }
  
  boolean isBonusActive()
  {
    return this.volatilityModel.isBoosted();
  }
  
  boolean isTriggered()
  {
    return this.volatilityModel.isCooling();
  }
}
