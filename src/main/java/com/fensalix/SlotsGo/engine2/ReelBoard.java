package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.symbol.Anchor;

/**
 * Symbol weights per column: currentWeights and rowTotals are [symbol 0..9][column 0..4], and
 * stageWeights and stageTotals are [row 0..12][column]. Each total must equal the sum of its
 * column, because the draw loops walk the weights against it.
 */
public class ReelBoard
{
  final int[][] baseWeights = new int[10][5];
  final int[][] currentWeights = new int[10][5];
  final int[] rowTotals = new int[5];
  final int[][] stageWeights = new int[13][5];
  int[] stageTotals = new int[5];
  static final float[] multipliers = { 0.2F, 0.3F, 0.4F, 0.5F, 0.6F };
  final SlotMachine machine;
  
  ReelBoard(SlotMachine machine)
  {
    this.machine = machine;
  }
  
  Anchor pickSymbol(int column)
  {
    // column counts columns from 1 and is clamped to 0..4, so 0 maps to 0 and 7 maps to 4.
    int i = column - 1;
    if (i < 0) {
      i = 0;
    }
    if (i >= 5) {
      i = 4;
    }
    int j = -1;
    // usually a weighted pick, otherwise a uniform one
    int k = DrawUtil.randomBelow(100);
    // For k in 0..99, the weighted pick runs when k > 18 (81%), and on column 4 when k > 5 (94%).
    if ((k > 18) || ((i == 4) && (k > 5)))
    {
      k = DrawUtil.randomBelow(this.rowTotals[i]);
      for (int m = 0; m < 10; m++)
      {
        if (k < this.currentWeights[m][i])
        {
          j = m;
          break;
        }
        k -= this.currentWeights[m][i];
      }
    }
    else
    {
      k = DrawUtil.randomBelow(10);
      j = k;
    }
    // j stays -1 only if the walk passes all ten weights. That happens only when rowTotals exceeds
    // the column sum, and then symbol 0 is used.
    if (j < 0) {
      j = 0;
    }
    return this.machine.host.session.getSymbol(0, j);
  }
  
  /**
   * Steps to the next index, wrapping at 10, until no match remains among the first count
   * entries. At least one of the ten symbols must be absent from them, or the loop never ends.
   */
  public Anchor pickDistinctSymbol(Anchor[] symbols, int count)
  {
    boolean repeat = true;
    Anchor symbol = this.machine.host.session.getSymbol(0, DrawUtil.randomBelow(10));
    while (repeat)
    {
      repeat = false;
      for (int i = 0; i < count; i++) {
        if ((symbols[i] != null) && (symbols[i] == symbol))
        {
          int j = symbol.index + 1;
          if (j >= 10) {
            j = 0;
          }
          symbol = this.machine.host.session.getSymbol(0, j);
          repeat = true;
        }
      }
    }
    return symbol;
  }
  
  /**
   * A higher stat gives a lower weight: weight = (sum - stat) * 15, and a zero stat gives weight 1
   * and adds 1 to the sum. For stats 2 and 3 with eight zeros, sum = 13, so the weights are 165,
   * 150, and 1 for the rest.
   */
  void computeBaseWeights()
  {
    int[][] pays = this.machine.host.session.lineTable;
    for (int i = 0; i < 5; i++)
    {
      int j = 0;
      for (int k = 0; k < 10; k++) {
        if (pays[k][i] != 0) {
          j += pays[k][i];
        } else {
          j++;
        }
      }
      for (int k = 0; k < 10; k++) {
        if (pays[k][i] == 0) {
          this.baseWeights[k][i] = 1;
        } else {
          this.baseWeights[k][i] = ((j - pays[k][i]) * 15);
        }
      }
    }
  }
  
  /**
   * symbolIndex must be 0..9, since stage row symbolIndex + 3 is touched. A weight of 165 drops by 82
   * to 83, never below 1, and rowTotals drops by the same amount.
   */
  void reduceWeights(int symbolIndex, int removed)
  {
    // on reel 1 the reduction of reel 0 is carried over
    int j = 0;
    for (int i = 0; i < 5; i++)
    {
      if (i != 1) {
        j = (int)(this.currentWeights[symbolIndex][i] * 0.5F);
      }
      int k = this.currentWeights[symbolIndex][i] - j;
      if (k < 1) {
        k = 1;
      }
      j = this.currentWeights[symbolIndex][i] - k;
      this.currentWeights[symbolIndex][i] = k;
      this.rowTotals[i] -= j;
      adjustStage(symbolIndex + 3, i);
    }
    // For symbol 9 and above, column 4 of its stage row goes straight to 1.
    if (symbolIndex >= 9)
    {
      int i = this.stageWeights[symbolIndex + 3][4] - 1;
      int k = this.stageWeights[symbolIndex + 3][4] - i;
      if (k < 1) {
        k = 1;
      }
      removed = this.stageWeights[symbolIndex + 3][4] - k;
      this.stageWeights[symbolIndex + 3][4] = k;
      this.stageTotals[4] -= removed;
    }
  }
  
  Anchor drawStageSymbol(int column)
  {
    int i = DrawUtil.randomBelow(this.stageTotals[column]);
    int j = -1;
    for (int k = 0; k < 13; k++)
    {
      if (i < this.stageWeights[k][column])
      {
        j = k;
        break;
      }
      i -= this.stageWeights[k][column];
    }
    if (j < 0) {
      j = 0;
    }
    return this.machine.host.session.getSymbol(j);
  }
  
  /**
   * baseWeights must be computed first. Stage rows start at 15, and on column 4 rows 3..12 take
   * the base weights of symbols 0..9. Rows 0, 1 and 2 are then scaled by 0.2, 0.5 and 0.4, so 15
   * becomes 3, 7 and 6.
   */
  void initWeights()
  {
    int i;
    int j;
    for (i = 0; i < 5; i++)
    {
      this.rowTotals[i] = 0;
      for (j = 0; j < 10; j++)
      {
        this.currentWeights[j][i] = this.baseWeights[j][i];
        this.rowTotals[i] += this.currentWeights[j][i];
      }
    }
    for (i = 0; i < 5; i++)
    {
      this.stageTotals[i] = 0;
      for (j = 0; j < 13; j++)
      {
        this.stageWeights[j][i] = 15;
        if ((i == 4) && (j >= 3) && (j <= 12)) {
          this.stageWeights[j][i] = this.baseWeights[(j - 3)][i];
        }
        switch (j)
        {
        case 0: 
          this.stageWeights[j][i] = ((int)(this.stageWeights[j][i] * multipliers[j]));
          break;
        case 1: 
          this.stageWeights[j][i] = ((int)(this.stageWeights[j][i] * 0.5F));
          break;
        case 2: 
          this.stageWeights[j][i] = ((int)(this.stageWeights[j][i] * 0.4F));
        }
        this.stageTotals[i] += this.stageWeights[j][i];
      }
    }
  }
  
  /**
   * Halves the stage row on the next column, keeping at least 1, with the total adjusted to
   * match. Column 4 has no next column and is left alone. From column 0, while returnRatio is
   * above 0.465, column 1 drops straight to 1.
   */
  void adjustStage(int row, int column)
  {
    if (column < 4)
    {
      int i = (int)(this.stageWeights[row][(column + 1)] * 0.5F);
      if ((column == 0) && (this.machine.returnRatio > 0.465F)) {
        i = this.stageWeights[row][1] - 1;
      }
      int j = this.stageWeights[row][(column + 1)] - i;
      if (j < 1) {
        j = 1;
      }
      int k = this.stageWeights[row][(column + 1)] - j;
      this.stageWeights[row][(column + 1)] = j;
      this.stageTotals[(column + 1)] -= k;
    }
  }
  
  void clearStageTwo()
  {
    for (int i = 0; i < 5; i++)
    {
      // The total is floored at 1 so it stays positive after the row is removed.
      this.stageTotals[i] -= this.stageWeights[2][i];
      if (this.stageTotals[i] < 1) {
        this.stageTotals[i] = 1;
      }
      this.stageWeights[2][i] = 0;
    }
  }
  
  boolean rollHit(int column, int count)
  {
    if (count < 0) {
      return false;
    }
    // Hit chance is stageWeights[0][col] / (stageTotals[col] * count). A negative
    // count never hits.
    return DrawUtil.randomBelow(this.stageTotals[column] * count) < this.stageWeights[0][column];
  }
  
  void clearStageOne()
  {
    for (int i = 0; i < 5; i++)
    {
      this.stageTotals[i] -= this.stageWeights[1][i];
      if (this.stageTotals[i] < 1) {
        this.stageTotals[i] = 1;
      }
      this.stageWeights[1][i] = 0;
    }
  }
}
