/*
 * Scores one payline across five reels. setSymbols supplies the row read on each reel, and
 * evaluate fills lineWin with the payout for the run of matching symbols from the first reel, and
 * scatterWin with the payout for the number of scatters on the line. Both results are reset at the
 * start and report a win through hit.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.symbol.Anchor;

public class PayLineEvaluator {

    final SlotGame game;
    private final int index;
    private int[] symbolIndices;
    public final WinResult lineWin;
    public final WinResult scatterWin;

    public PayLineEvaluator(SlotGame game, int index) {
        this.game = game;
        this.lineWin = new WinResult(this);
        this.scatterWin = new WinResult(this);
        this.index = index;
    }

    // Type 1 counts as a scatter, type 2 ends the line, type 0 substitutes for the current symbol.
    final void evaluate() {
        Anchor current = null;

        this.lineWin.reset();
        this.scatterWin.reset();

        boolean lineOpen = true;
        int currentType = 0;
        int scatterCount = 0;
        int matchCount = 0;

        // While the line is open, the first non-wild symbol fixes current; wilds before it join
        // the run and wilds after it take its place. Wild, cherry, wild, cherry, bell gives
        // current cherry and matchCount 4, because the bell differs and closes the line.
        for (int reel = 0; reel < 5; ++reel) {
            Anchor symbol = this.game.symbolGrid[reel][this.symbolIndices[reel]];
            int type = symbol.symbolType;
            if (lineOpen && type == 2) {
                lineOpen = false;
            }

            if (type == 1) {
                ++scatterCount;
                lineOpen = false;
            }

            if (lineOpen) {
                if (current != symbol && type != 0 && currentType != 0) {
                    lineOpen = false;
                } else {
                    if (currentType != 0) {
                        type = currentType;
                        symbol = current;
                    }

                    ++matchCount;
                    current = symbol;
                    currentType = type;
                }
            }
        }

        // scatterTable is indexed by count − 1 and lineIndex stores the count: 3 scatters read
        // scatterTable[2] and set lineIndex 3.
        int scatterIndex = scatterCount - 1;
        if (scatterIndex >= 0 && this.game.session.scatterTable[scatterIndex] > 0) {
            this.scatterWin.hit = true;
            this.scatterWin.line = this.game.session.centerItem;
            this.scatterWin.amount = this.game.session.scatterTable[scatterIndex];
            WinResult scatterResult = this.scatterWin;
            scatterIndex++;
            scatterResult.lineIndex = scatterIndex;
        }

        int matchIndex = matchCount - 1;
        // If every matched symbol was wild, current is the wild itself and its own table pays.
        // payouts is indexed by run length − 1, so a run of 4 reads payouts[3].
        if (matchIndex >= 0 && current != null) {
            int[] payouts = current.getPayouts();
            if (payouts[matchIndex] > 0) {
                this.lineWin.hit = true;
                this.lineWin.line = current;
                this.lineWin.amount = payouts[matchIndex];
                WinResult lineResult = this.lineWin;
                matchIndex += 1;
                lineResult.lineIndex = matchIndex;
            }
        }
    }

    /**
     * Keeps the array itself; evaluate reads its first five entries as rows into symbolGrid, so it
     * must be set before evaluate runs.
     */
    void setSymbols(int[] symbolIndices) {
        this.symbolIndices = symbolIndices;
    }
}
