/*
 * One win found by a PayLineEvaluator; reset clears only hit, so the other fields mean something
 * only while hit is true.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.symbol.Anchor;

public class WinResult {

    final PayLineEvaluator owner;
    public boolean hit;
    public Anchor line;
    public int amount;
    public int lineIndex;

    public WinResult(PayLineEvaluator owner) {
        this.owner = owner;
        this.reset();
    }

    public void reset() {
        this.hit = false;
    }
}
