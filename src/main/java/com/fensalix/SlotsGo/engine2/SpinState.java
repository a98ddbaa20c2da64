/*
 * Holds one symbol and its count, cleared together by reset.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.symbol.Anchor;

public class SpinState
{
  int count;
  Anchor symbol;
  
  public void reset()
  {
    this.symbol = null;
    this.count = 0;
  }
}
