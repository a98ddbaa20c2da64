/*
 * Builds each spin's 5-by-4 symbol grid and copies it to the host game. settle records the bet and
 * sets stage 0; each update then advances one step: start rebuilds weights, the payline tree and a
 * payout budget, and playSpin lets BonusState, SpinGenerator and FeatureTimer place symbols before
 * filling every empty cell from ReelBoard. recordSpin feeds the spin's win back to the bankroll
 * and the assist streak, and stop loads saved state before play.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class SlotMachine {
    public static int statA = 0;
    public static int statB = 0;
    public static int statC = 0;
    public static int statD = 0;
    public static int statE = 0;
    public static int statF = 0;
    public static int statS = 0;
    public static int statT = 0;
    public static int statU = 0;
    public static int statV = 0;
    public static int statW = 0;
    public static int statX = 0;
    public static int statY = 0;
    public static int statZ = 0;
    final ReelBoard reelGen;
    final SymbolTreeBuilder treeBuilder;
    final SpinGenerator spinGenerator;
    /**
     * Per-cell state indexed reel then row; start resets every cell before a spin's placements
     * begin.
     */
    final SpinState[][] reels;
    public final SlotGame host;
    int stage;
    /**
     * Slots 0 to 2 hold reel 0's rows 1 to 3 during filling and are passed to pickDistinctSymbol.
     */
    Anchor[] firstReelSymbols;
    /**
     * Expected return over total bet, set on each settle and read by FeatureTimer.
     */
    float returnRatio;
    /**
     * This spin's payout budget from bankroll.computePayout, checked by isBelowBudget.
     */
    int threshold;
    int paidSoFar;
    final PayoutController bankroll;
    final FeatureTimer featureTimer;
    final BonusState bonus;
    final SaveManager saver;
    int losingSpins;
    int zeroCount;
    int twoCount;
    int oneCount;

    public SlotMachine(SlotGame game) {
        this.reelGen = new ReelBoard(this);
        this.treeBuilder = new SymbolTreeBuilder(this);
        this.spinGenerator = new SpinGenerator(this);
        this.reels = new SpinState[5][4];
        this.firstReelSymbols = new Anchor[4];
        this.bankroll = new PayoutController(this);
        this.featureTimer = new FeatureTimer(this);
        this.bonus = new BonusState(this);
        this.saver = new SaveManager(this);
        this.host = game;

        for(int reel = 0; reel < 5; ++reel) {
            for(int row = 0; row < 4; ++row) {
                this.reels[reel][row] = new SpinState();
            }
        }

    }

    /**
     * Starting state used when no save is loaded: bankroll rate 0.465 plus fresh volatility,
     * feature, bonus and assist state.
     */
    void reset() {
        this.bankroll.initWithRate(0.465F);
        this.bankroll.volatilityModel.reset();
        this.featureTimer.init();
        this.bonus.init();
        this.spinGenerator.init();
    }

    public void update(float delta) {
        // One step per call, so after settle a spin takes three calls: start, playSpin, then the
        // move to -1, which is idle until the next settle.
        switch(this.stage) {
            case 0:
                this.start();
                break;
            case 1:
                this.playSpin();
                break;
            case 2:
                this.stage = -1;
        }

    }

    public void settle(int bet) {
        this.stage = 0;
        this.bankroll.setBet(bet);
        // The bet also feeds the bonus credits and feature points that their random checks compare
        // against.
        this.bonus.addCredits(bet);
        this.featureTimer.addPoints(bet);
        this.returnRatio = (float)this.bankroll.expectedReturn / (float)this.bankroll.totalBet;
    }

    boolean canPlace(int reel, int count) {
        // Refused once two type-0 symbols are on the grid; otherwise ReelBoard decides from the
        // reel and the cell's use count.
        return this.zeroCount + 1 > 2?false:this.reelGen.rollHit(reel, count);
    }

    public void stop() {
        // Base weights are prepared before the saved state is loaded, then the assist streak is
        // cleared and the machine left idle.
        this.reelGen.computeBaseWeights();
        this.losingSpins = 0;
        this.saver.load();
        this.spinGenerator.init();
        this.stage = -1;
    }

    public void recordSpin(int win) {
        this.bankroll.addCredit(win);
        // A loss raises losingSpins and clears the assist streak; a win clears losingSpins and
        // raises the streak that shouldAssist reads.
        if(win <= 0) {
            ++this.losingSpins;
            this.spinGenerator.reset();
        } else {
            this.losingSpins = 0;
            this.spinGenerator.recordMiss();
        }

    }

    public void save() {
        this.saver.save();
    }

    boolean isBelowBudget(int payout) {
        // The payout is scaled by the coins per line. Added to what was already paid, it must stay
        // strictly under threshold.
        return this.host.getCoinsPerLine() * payout + this.paidSoFar < this.threshold;
    }

    public void refill() {
        // Under 50 credits the bankroll starts over through resetAll.
        if(this.host.getCredit() < 50) {
            this.bankroll.resetAll();
        }

    }

    void addPaid(int amount) {
        this.paidSoFar += amount;
    }

    void start() {
        this.stage = 1;
        this.zeroCount = 0;
        this.twoCount = 0;
        this.oneCount = 0;
        this.reelGen.initWeights();
        this.treeBuilder.buildTree(this.host.getLineCount());
        this.threshold = this.bankroll.computePayout();
        // Cleared per spin so SpinGenerator measures the budget from zero.
        this.paidSoFar = 0;

        for(int reel = 0; reel < 5; ++reel) {
            for(int row = 0; row < 4; ++row) {
                this.reels[reel][row].reset();
            }
        }

    }

    void playSpin() {
        this.bonus.tick();
        // Two to four placement attempts per spin.
        int attempts = DrawUtil.randomBelow(3) + 2;
        boolean assist = this.spinGenerator.shouldAssist();

        int i;
        int row;
        for(i = 0; i < attempts; ++i) {
            int roll = DrawUtil.randomBelow(20);
            // An attempt is skipped when the roll exceeds 3 and attempts is under a random draw
            // below the session's line count.
            if((roll > 3 || this.bankroll.isBonusActive() && roll > 8 || assist && roll > 8) && attempts < DrawUtil.randomBelow(this.host.session.getLineCount())) {
                continue;
            }

            // More played lines make a spin attempt likelier, with a 2-in-20 fallback.
            if(DrawUtil.randomBelow(this.host.getMaxLines()) < this.host.getLineCount() || DrawUtil.randomBelow(20) > 17) {
                // More than 10 losing spins count as a losing streak; a win clears it and spends
                // the assist for the rest of this spin.
                if(this.spinGenerator.spin(10 < this.losingSpins, assist, false)) {
                    this.losingSpins = 0;
                    assist = false;
                }
            }
        }

        // One extra assisted try with freeLine set, which forces a two-cell line of a paying
        // symbol.
        if(assist && (DrawUtil.randomBelow(20) > 12 || attempts >= DrawUtil.randomBelow(this.host.session.getLineCount()))
                && (attempts < DrawUtil.randomBelow(this.host.session.getLineCount()) || DrawUtil.randomBelow(20) > 17)
                && this.spinGenerator.spin(10 < this.losingSpins, assist, true)) {
            this.losingSpins = 0;
        }

        this.featureTimer.tick();
        // Read straight after tick, because the next tick zeroes it.
        if(this.featureTimer.featureReel > 0) {
            this.reelGen.clearStageTwo();
            boolean full = false;

            for(i = 0; i < this.featureTimer.featureReel && !full; ++i) {
                int startReel = DrawUtil.randomBelow(5);
                // Rows start in 1 to 3 and the walk wraps to row 1, so feature symbols never land
                // in row 0.
                row = 1 + DrawUtil.randomBelow(3);
                int startRow = row;
                int reel = startReel;

                // Walk the grid from a random cell until an empty one is found or every cell was visited
                while(!full) {
                    if(this.reels[reel][row].symbol == null) {
                        this.reels[reel][row].symbol = this.host.session.getSymbol(2);
                        break;
                    }

                    ++row;
                    if(row >= 4) {
                        ++reel;
                        if(reel >= 5) {
                            reel = 0;
                        }

                        row = 1;
                    }

                    // Back at the starting cell means all 15 cells in rows 1 to 3 are taken, which
                    // ends both loops.
                    if(reel == startReel && row == startRow) {
                        full = true;
                    }
                }
            }
        }

        // Cleared each spin so pickDistinctSymbol sees only this spin's reel 0.
        for(i = 0; i < 4; ++i) {
            this.firstReelSymbols[i] = null;
        }

        for(i = 0; i < 5; ++i) {
            for(row = 0; row < 4; ++row) {
                // Only cells still empty are drawn here; a draw that would be the third of type 0,
                // 1 or 2 on the grid is replaced by pickDistinctSymbol.
                if(this.reels[i][row].symbol == null) {
                    this.reels[i][row].symbol = this.reelGen.drawStageSymbol(i);
                    this.reelGen.adjustStage(this.reels[i][row].symbol.symbolType, i);
                    switch(this.reels[i][row].symbol.symbolType) {
                        case 0:
                            if(this.zeroCount >= 2) {
                                this.reels[i][row].symbol = this.reelGen.pickDistinctSymbol(this.firstReelSymbols, 4);
                                this.reelGen.adjustStage(this.reels[i][row].symbol.symbolType, i);
                            } else {
                                ++this.zeroCount;
                            }
                            break;
                        case 1:
                            if(this.oneCount >= 2) {
                                this.reels[i][row].symbol = this.reelGen.pickDistinctSymbol(this.firstReelSymbols, 4);
                                this.reelGen.adjustStage(this.reels[i][row].symbol.symbolType, i);
                            } else {
                                ++this.oneCount;
                            }
                            break;
                        case 2:
                            if(this.twoCount >= 2) {
                                this.reels[i][row].symbol = this.reelGen.pickDistinctSymbol(this.firstReelSymbols, 4);
                                this.reelGen.adjustStage(this.reels[i][row].symbol.symbolType, i);
                            } else {
                                ++this.twoCount;
                            }
                    }
                }

                // Taken after filling, so it includes cells placed earlier in the spin.
                if(i == 0 && row != 0) {
                    this.firstReelSymbols[row - 1] = this.reels[i][row].symbol;
                }
            }
        }

        for(i = 0; i < 5; ++i) {
            for(row = 0; row < 4; ++row) {
                this.host.symbolGrid[i][row] = this.reels[i][row].symbol;
            }
        }

        this.stage = 2;
    }

    /**
     * Registers a type-0 symbol on every reel's stage and in zeroCount, so the per-type cap in
     * playSpin counts it.
     */
    Anchor getWildSymbol() {
        for(int reel = 0; reel < 5; ++reel) {
            this.reelGen.adjustStage(0, reel);
        }

        ++this.zeroCount;
        return this.host.session.getSymbol(1, 0);
    }

    public float getReturnRatio() {
        return this.returnRatio;
    }
}
