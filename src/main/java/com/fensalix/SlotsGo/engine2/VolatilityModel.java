/*
 * Runs a four-state cycle (0 idle, 1 armed, 2 boosted, 3 hot) driven by tick, which counts
 * duration down. scaleWin inflates wins while armed or boosted and records the surplus as debt.
 * Hot phases and leftover debt then shrink wins and speed up dampen until the debt is repaid.
 * rollBonus sizes the payout by state.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class VolatilityModel
{
  int duration;
  int state;
  int streak;
  float debt;
  
  VolatilityModel()
  {
    reset();
  }
  
  float dampen(float accumulator)
  {
    float decayed;
    if (isHot())
    {
      decayed = accumulator;
      // While hot, debt speeds decay to 0.8 and the amount shaved off is repaid from debt:
      // accumulator 100 with debt 30 gives 80 and debt 10.
      if (this.debt > 0.0F) {
        decayed = accumulator * 0.8F;
      } else {
        decayed = accumulator * 0.9F;
      }
      if (this.debt > 0.0F) {
        this.debt += (decayed - accumulator);
      }
      if (this.debt < 0.0F) {
        this.debt = 0.0F;
      }
    }
    else if ((this.debt > 0.0F) && (!isPrimed()))
    {
      // Outside hot and primed states, outstanding debt costs 5% per call and is repaid by the
      // same amount; otherwise only 1% is lost.
      decayed = accumulator * 0.95F;
      if (this.debt > 0.0F) {
        this.debt += (decayed - accumulator);
      }
      if (this.debt < 0.0F) {
        this.debt = 0.0F;
      }
    }
    else
    {
      decayed = accumulator * 0.99F;
    }
    return decayed;
  }
  
  float scaleWin(float bet, float rate)
  {
    float base = bet * rate;
    float scaled;
    if (isPrimed())
    {
      // For bet 100 at rate 0.3, base = 30 and scaled = 100 * 0.4 * 2.2 = 88, so debt grows by 58.
      rate = rate < 0.4F ? 0.4F : rate;
      scaled = bet * rate * 2.2F;
      this.debt += (scaled - base);
    }
    else if (isHot())
    {
      scaled = base * 0.45F;
      this.debt += (scaled - base);
    }
    else if (this.debt > 0.0F)
    {
      // Leftover debt scales wins by 0.4 plus randomBelow(30) hundredths, repaying the shortfall.
      scaled = base * (0.4F + DrawUtil.randomBelow(30) * 0.01F);
      this.debt += (scaled - base);
    }
    else
    {
      scaled = base;
    }
    if (this.debt < 0.0F) {
      this.debt = 0.0F;
    }
    return scaled;
  }
  
  void reset()
  {
    enterIdle();
    this.debt = 0.0F;
    this.streak = 0;
  }
  
  void restoreState(float debt, int state, int streak, int duration)
  {
    this.debt = debt;
    if (this.debt < 0.0F) {
      this.debt = 0.0F;
    }
    this.streak = streak;
    if (this.streak < 0) {
      this.streak = 0;
    }
    this.duration = duration;
    if (this.duration > 30) {
      this.duration = 30;
    }
    this.state = state;
    switch (this.state)
    {
    case 0: 
    case 1: 
    case 2: 
    case 3: 
      break;
    // An unknown state falls back to idle, which also replaces the restored duration with a fresh
    // one.
    default: 
      enterIdle();
    }
  }
  
  float rollBonus(float accumulator)
  {
    int bonus = 0;
    int whole = (int)accumulator;
    if (isBoosted())
    {
      int spread = (int)(0.4F * accumulator);
      // Boosted pays 60% plus a random share of the next 40%; below 2.5 the spread is 0 and the
      // whole accumulator is paid.
      bonus = spread > 0 ? (int)(0.6F * accumulator) + DrawUtil.randomBelow(spread) : (int)accumulator;
    }
    else if (isCooling())
    {
      int spread = (int)(accumulator * 0.2F);
      bonus = spread > 0 ? (int)(0.15F * accumulator) + DrawUtil.randomBelow(spread) : 0;
    }
    else if (whole > 0)
    {
      // Whole below 150 pays 20% plus a draw below 80%, so 100 gives 20 plus a draw below 80;
      // larger values pay a draw below whole, plus 30.
      bonus = (int)(whole * 0.2F) < 30 ? (int)(whole * 0.2F) + DrawUtil.randomBelow((int)(whole * 0.8F)) : DrawUtil.randomBelow(whole) + 30;
    }
    return bonus;
  }
  
  void updateState()
  {
    if (!isPrimed()) {
      this.debt = 0.0F;
    }
    if (this.state == 0) {
      enterIdle();
    }
    if (this.state == 3) {
      enterIdle();
    }
  }
  
  boolean isPrimed()
  {
    return (this.state == 2) || (this.state == 1);
  }
  
  boolean isHot()
  {
    return this.state == 3;
  }
  
  boolean isBoosted()
  {
    return this.state == 2;
  }
  
  boolean isCooling()
  {
    return (this.state == 3) || (this.state == 1);
  }
  
  void tick()
  {
    if (this.state == 1)
    {
      this.duration -= 1;
      if (this.duration < 0) {
        enterBoost();
      }
    }
    else if (this.state == 2)
    {
      this.duration -= 1;
      if (this.duration < 0)
      {
        enterIdle();
        this.streak = 0;
      }
    }
    else
    {
      if (this.state == 3)
      {
        this.duration -= 1;
        if (this.duration < 0)
        {
          enterIdle();
          // Leaving hot stretches the new idle duration by randomBelow(30) percent.
          this.duration = ((int)(this.duration * (1.0F + DrawUtil.randomBelow(30) * 0.01F)));
        }
      }
      else if (this.state == 0)
      {
        this.duration -= 1;
        if (this.duration <= 0) {
          enterHot();
        }
      }
      // Idle and hot ticks build streak; past 10 a tick arms when randomBelow(180) falls below
      // streak - 10, below 18 at streak 28.
      this.streak += 1;
      if ((this.streak > 10) && (DrawUtil.randomBelow(180) < this.streak - 10)) {
        enterArmed();
      }
    }
  }
  
  void enterIdle()
  {
    this.state = 0;
    this.duration = (10 + DrawUtil.randomBelow(15));
  }
  
  void enterArmed()
  {
    this.state = 1;
    this.streak = 0;
    this.duration = (2 + DrawUtil.randomBelow(5));
  }
  
  void enterBoost()
  {
    this.state = 2;
    this.streak = 0;
    this.duration = (3 + DrawUtil.randomBelow(6));
  }
  
  void enterHot()
  {
    this.state = 3;
    this.duration = (4 + DrawUtil.randomBelow(6));
  }
}
