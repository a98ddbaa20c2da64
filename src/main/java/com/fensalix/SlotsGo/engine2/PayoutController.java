package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

/**
 * rtpScore is a rate in hundredths of a percent (4650 means 0.465). expectedReturn against
 * totalBet gives the observed return ratio.
 */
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
  
  PayoutController(SlotMachine paramSlotMachine)
  {
    this.owner = paramSlotMachine;
    this.adjuster = new PayoutAdjuster(this, this);
    this.volatilityModel = new VolatilityModel();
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
  
  void initWithRate(float paramFloat)
  {
    this.rtpScore = ((int)(10000.0F * paramFloat));
    this.totalBet = 3000;
    this.expectedReturn = ((int)(this.totalBet * paramFloat));
    // Unlike reset, this seeds the accumulator with 20..49.
    this.accumulator = (DrawUtil.randomBelow(30) + 20);
    this.spinCount = 0;
  }
  
  public void setBet(int paramInt)
  {
    this.bet = paramInt;
    this.volatilityModel.tick();
  }
  
  void restore(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    this.rtpScore = paramInt1;
    this.totalBet = paramInt2;
    this.expectedReturn = paramInt3;
    this.accumulator = paramInt4;
    this.spinCount = paramInt5;
  }
  
  int computePayout()
  {
    this.spinCount += 1;
    // This keeps a negative restored count from running far before the 80-spin reset.
    if (this.spinCount < 0) {
      this.spinCount = 0;
    }
    if (this.spinCount >= 80)
    {
      this.spinCount = 0;
      reset();
    }
    this.totalBet += this.bet;
    float f1 = this.rtpScore * 0.0001F;
    float f2 = 0.465F;
    // The rate is capped at 0.465 even though rtpScore may reach 6742.
    if (f1 > 0.465F) {
      f1 = f2;
    }
    this.accumulator += this.volatilityModel.scaleWin(this.bet, f1);
    this.accumulator = this.volatilityModel.dampen(this.accumulator);
    if (this.accumulator < 0.0F) {
      this.accumulator = 0.0F;
    }
    int i = (int)this.volatilityModel.rollBonus(this.accumulator);
    this.adjuster.tick();
    return i;
  }
  
  public void addCredit(int paramInt)
  {
    // The credited amount counts as returned and is taken out of the pending accumulator, floored
    // at 0.
    this.expectedReturn += paramInt;
    this.accumulator -= paramInt;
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
