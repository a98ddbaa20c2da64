/*
 * Runs one slot machine session: five ten-cell reel strips, up to thirty paylines, a HUD model and
 * a set of overlay screens. update(dt) drives it each frame and stopAll() draws it. A spin moves
 * phase from idle to spinning; once no reel reports state 1, the game waits for levelUpScreen.
 * evaluateWins then sums the payline wins, counts scatters, and either returns to idle or hands
 * off to SpinFlowController in the payout phase. Scatter awards set hasPendingSpin, which lets
 * WinCounter fire forced spins from the idle phase. startSession must run before any spin, because
 * session supplies the paylines, line count, spin sound and free-spin awards.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.game.ResourceManager;
import com.fensalix.SlotsGo.engine.flow.SpinFlowController;
import com.fensalix.SlotsGo.layout.GridCell;
import com.fensalix.SlotsGo.engine.table.PayTable;
import com.fensalix.SlotsGo.engine2.SlotMachine;
import com.fensalix.SlotsGo.bonus2.BonusScreen;
import com.fensalix.SlotsGo.bonus3.BonusGame;
import com.fensalix.SlotsGo.g.bonusfx.BonusController;
import com.fensalix.SlotsGo.g.resultfx.LoseDialog;
import com.fensalix.SlotsGo.g.resultfx.WinDialog;
import com.fensalix.SlotsGo.shop.CoinShop;
import com.fensalix.SlotsGo.reels.ReelManager;
import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class SlotGame
{
   public static final int NUM_REELS   = 5;
   public static final int NUM_LINES = 30;
   public static final int SYMBOL_SIZE  = 112;

   /**
    * Spin phases: idle, reels spinning, waiting for levelUpScreen, then the payout flow.
    */
   public static final int PHASE_IDLE        = 0;
   public static final int PHASE_SPINNING    = 1;
   public static final int PHASE_LEVEL_UP_WAIT  = 2;
   public static final int PHASE_PAYOUT = 3;

   /**
    * Each strip is built in the constructor with its reel number.
    */
   final ReelStrip[]        reels     = new ReelStrip[NUM_REELS];
   /**
    * Only the first getLineCount() entries are evaluated and drawn; startSession loads patterns
    * only into the first session.getLineCount() of them.
    */
   public final PayLineEvaluator[] paylines  = new PayLineEvaluator[NUM_LINES];
   public final GameModel          hud       = new GameModel(this);
   SlotMachine                  reelAnimator  = new SlotMachine(this);
   /**
    * Read by evaluateWins to count scatters in rows 1 to 3; no code in this class assigns its
    * cells.
    */
   public final Anchor[][]         symbolGrid   = new Anchor[NUM_REELS][4];
   /**
    * Filled by evaluateWins with the four cells of each reel, taken from the strip's top index and
    * wrapping at ten.
    */
   public final StateHolder[][]    winGrid   = new StateHolder[NUM_REELS][4];
   public final SpinFlowController flowController = new SpinFlowController(this);
   public final ReelManager    lineHighlighter    = new ReelManager(this);
   WinCounter          winCounter  = new WinCounter(this);
   public final BonusController    payTableScreen = new BonusController(this);
   public final com.fensalix.SlotsGo.bonus4.BonusController optionsMenu = new com.fensalix.SlotsGo.bonus4.BonusController();
   public final BonusScreen   levelUpScreen = new BonusScreen(this);
   public final CoinShop   jackpotScreen = new CoinShop(this);
   public final WinDialog lowCreditDialog = new WinDialog(this);
   public final LoseDialog noCreditDialog = new LoseDialog(this);
   public final BonusGame   ratePrompt = new BonusGame(this);
   public BaseScene session;
   public final ResourceManager host;
   /**
    * One of the PHASE_ constants; update switches on it.
    */
   int phase;
   /**
    * Set by addFreeSpins and cleared by WinCounter once freeSpins reaches zero. While it is set,
    * the idle phase hands control to winCounter and resetToIdle leaves the buttons paused.
    */
   boolean hasPendingSpin;
   /**
    * Free spins left. WinCounter decrements it on each forced spin, and the idle phase zeroes it
    * whenever no spin is pending.
    */
   int freeSpins;
   /**
    * Holds whether any active line reported a scatter hit in the last evaluation; it is passed on
    * as the flow's bonus flag.
    */
   boolean hasWin;
   int   stage;
   /**
    * Accumulates DrawUtil.frameTime, not dt, during spinning so the spin sound is replayed each
    * time it passes 20.
    */
   private float timer;

   public SlotGame(ResourceManager host)
   {
      this.host = host;
      for (int i = 0; i < NUM_REELS; i++)
      {
         reels[i] = new ReelStrip(this, i);
      }

      for (int i = 0; i < NUM_LINES; i++)
      {
         paylines[i] = new PayLineEvaluator(this, i);
      }

      position = new GridCell();
   }

   /**
    * Shared result of getCellPosition; callers that keep a position must copy x and y before the
    * next call.
    */
   GridCell position;

   // Screen position of a cell; the same object is reused on every call.
   public GridCell getCellPosition(int reel, int row)
   {
      // Reels are 135 apart starting at x 59, and rows are SYMBOL_SIZE apart starting at y -53;
      // reel 2, row 1 gives (329, 59).
      position.x = reel * 135 + 59;
      position.y = row * SYMBOL_SIZE + -53;
      return position;
   }

   /**
    * Returns the reels, overlays and counters to their start state without touching session or the
    * paylines; startSession calls it first.
    */
   public void reset()
   {
      int x = 0;
      for (int i = 0; i < NUM_REELS; i++)
      {
         reels[i].reset();
         // These origins match getCellPosition for row 0: reel i starts at x 59 + 135 i, y -53.
         reels[i].setOrigin(59f + x, -53f);
         x += 135;
      }

      winCounter.reset();
      payTableScreen.reset();
      optionsMenu.deactivate();
      levelUpScreen.reset();
      jackpotScreen.hide();
      noCreditDialog.reset();
      ratePrompt.reset();
      phase = PHASE_IDLE;
      hasPendingSpin   = false;
      freeSpins = 0;
      stage   = 1;
   }

   public void update(float dt)
   {
      // Overlays are checked in a fixed priority order, and only the first open one is updated
      // before returning, so phases, reels and the HUD stay frozen while any overlay is open.
      if (payTableScreen.active)
      {
         payTableScreen.update(dt);
         return;
      }
      if (optionsMenu.active)
      {
         optionsMenu.update(dt);
         return;
      }
      if (levelUpScreen.running)
      {
         levelUpScreen.update(dt);
         return;
      }
      if (lowCreditDialog.opened)
      {
         lowCreditDialog.update(dt);
         return;
      }
      if (noCreditDialog.active)
      {
         noCreditDialog.update(dt);
         return;
      }
      if (jackpotScreen.visible)
      {
         jackpotScreen.update(dt);
         return;
      }
      if (ratePrompt.active)
      {
         ratePrompt.update(dt);
         return;
      }

      switch (phase)
      {
         case PHASE_IDLE:
            // With free spins pending, winCounter fires the next forced spin; otherwise any
            // leftover count is dropped and the buttons are resumed.
            if (hasPendingSpin)
            {
               winCounter.update(dt);
            }
            else
            {
               freeSpins = 0;
               if (hud.buttons.stopped)
                  hud.buttons.resume();
            }
            break;

         case PHASE_SPINNING:
            reelAnimator.update(dt);
            timer += DrawUtil.frameTime;
            if (timer > 20.0f)
            {
               timer = 0.0f;
               com.dalretec.gbd.Globals.sound.play(2, 3);
            }
            // A strip in state 1 counts as still spinning; once none are, the spin ends and the
            // game moves to PHASE_LEVEL_UP_WAIT.
            if (!anyReelSpinning())
            {
               endSpinSequence();
            }
            break;

         case PHASE_LEVEL_UP_WAIT:
            // Evaluation waits until the levelUpScreen started by enterWinCount has finished.
            if (!levelUpScreen.running)
            {
               evaluateWins();
            }
            break;

         case PHASE_PAYOUT:
            flowController.update(dt);
            // When the flow controller reaches idle, the game returns to idle. When the flow
            // merely stops being busy, as while winning lines keep cycling, the game returns to
            // idle only if free spins are pending; otherwise it unlocks the buttons and stays in
            // the payout phase.
            if (flowController.state == SpinFlowController.STATE_IDLE)
            {
               resetToIdle();
            }
            if (!flowController.isBusy())
            {
               if (hasPendingSpin)
               {
                  resetToIdle();
               }
               else if (hud.buttons.stopped)
               {
                  hud.buttons.resume();
               }
            }
            break;
      }

      // These run on every frame in which no overlay is open, whatever the phase.
      flowController.updatePayout(dt);
      winCounter.animate(dt);
      for (int i = 0; i < NUM_REELS; i++)
      {
         reels[i].update(dt);
      }
      hud.update(dt);
   }

   public final void setLineCount(int value)
   {
      hud.lineCount = value;
   }

   /**
    * Precondition: session.getLineCount() must not exceed NUM_LINES, because it indexes paylines
    * directly.
    */
   public void startSession(BaseScene session)
   {
      reset();
      this.session = session;
      for (int i = 0; i < NUM_REELS; i++)
      {
         reels[i].fillAll();
      }
      int lineCount = this.session.getLineCount();
      for (int i = 0; i < lineCount; i++)
      {
         paylines[i].setSymbols(BaseScene.PAYLINES[i]);
      }

      lineHighlighter.applyResult(lineCount);
      flowController.resetAll();
      reelAnimator.stop();
      hud.finishSpin();
      lowCreditDialog.reset();
      noCreditDialog.reset();
   }

   public void startPayout(boolean hasWin, boolean hasBonus, boolean hasScatter, int totalWin)
   {
      phase = PHASE_PAYOUT;
      flowController.begin(hasWin, hasBonus, hasScatter, totalWin);
   }

   /**
    * Returns false, charging nothing, when a dialog blocks play or the bet exceeds credit. A
    * forced spin, as fired by WinCounter, skips those checks and the charge but still passes
    * betSize to reelAnimator.settle.
    */
   public boolean spin(boolean forced)
   {
      if (!forced)
      {
         if (noCreditDialog.isOutOfRounds())
         {
            noCreditDialog.show();
            return false;
         }
         // Both branches adjust coins per line; a finished low-credit dialog only adds the isShort
         // check before it.
         if (lowCreditDialog.isFinished())
         {
            if (hud.isShort())
            {
               lowCreditDialog.open();
               return false;
            }
            
            hud.adjustCoinsPerLine();
         }
         else
         {
            hud.adjustCoinsPerLine(); 
         }
      }
      
      // Lines times coins per line. For example, 20 lines at 5 gives 100.
      int betSize = getCoinsPerLine()  * getLineCount();
      if (!forced)
      {
         if (betSize > getCredit())
         {
            return false;
         }
         
         // deductBet adds its signed argument to credits, so the bet is passed negated;
         // evaluateWins later passes winnings as a positive value.
         deductBet(-betSize);
      }

      hud.clearWin();
      // Overlays from the last payout are cleared and the flow controller is set idle before the
      // reels start.
      flowController.resetCells();
      phase = PHASE_SPINNING;
      spinReels();
      reelAnimator.settle(betSize);
      
      // Buttons stay paused until resetToIdle or the payout phase resumes them.
      if (!hud.buttons.stopped)
         hud.buttons.pause();
      
      lineHighlighter.stop();
      com.dalretec.gbd.Globals.sound.play(2, session.spinSound);

      timer = 0;
      hud.levelPanel.setTotalBet(getLineCount() * getCoinsPerLine());
      return true;
   }

   public void stopAll()
   {
      switch(phase)
      {
         case PHASE_PAYOUT:
            flowController.lateUpdate();
            break;
      }

      flowController.finishPayout();
      for (int i = 0; i < NUM_REELS; i++)
      {
         reels[i].layoutCells();
      }

      lineHighlighter.update();
      hud.draw();
      winCounter.draw();
      jackpotScreen.draw();
      levelUpScreen.draw();
      payTableScreen.draw();
      optionsMenu.draw();
      lowCreditDialog.draw();
      noCreditDialog.draw();
      ratePrompt.draw();
   }

   public final void setCoinsPerLine(int lines)
   {
      hud.coinsPerLine = lines;
   }

   /**
    * Maps a visible row onto the circular ten-cell strip: topIndex 8 and row 3 give index 11,
    * which wraps to 1. One subtraction is enough only while topIndex is 0 to 9 and row is below
    * 10.
    */
   public StateHolder getSymbolAt(int reel, int row)
   {
      int index = reels[reel].topIndex + row;
      if (index >= 10)
      {
         index -= 10;
      }
      return reels[reel].cells[index];
   }

   public final void deductBet(int amount)
   {
      hud.addCredits(amount);
   }

   /**
    * With free spins pending, the buttons are left paused between forced spins.
    */
   void resetToIdle()
   {
      phase = PHASE_IDLE;
      if (!hasPendingSpin && hud.buttons.stopped)
         hud.buttons.resume();
   }

   /**
    * The first argument starts at 3 and grows by 0.4 per reel, from 3.0 for reel 0 to 4.6 for reel
    * 4, which staggers the reels. The second is a small random value, randomBelow(5) scaled by
    * 0.01.
    */
   void spinReels()
   {
      float delay = 3f;
      for (int i = 0; i < NUM_REELS; i++)
      {
         reels[i].startSpin(delay, DrawUtil.randomBelow(5) * 0.01f);
         delay += 0.4f;
      }
   }

   public final void addCredits(int amount)
   {
      hud.setCredits(amount);
   }

   /**
    * Counts of zero or less are ignored; a positive count adds to any spins already pending.
    */
   public final void addFreeSpins(int count)
   {
      if (count > 0)
      {
         hasPendingSpin = true;
         freeSpins += count;
      }
   }

   boolean anyReelSpinning()
   {
      for (int i = 0; i < NUM_REELS; i++)
      {
         if (reels[i].state == 1)
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Stops the sound that spin and update play under the same first argument, and stops
    * ratePrompt, before waiting on levelUpScreen.
    */
   void endSpinSequence()
   {
      com.dalretec.gbd.Globals.sound.stop(2);
      ratePrompt.stopAll();
      enterWinCount();
   }

   void enterWinCount()
   {
      phase = PHASE_LEVEL_UP_WAIT;
      // levelUpScreen is started, and the HUD saved, only if it is not already running.
      if (!levelUpScreen.running)
      {
         levelUpScreen.start();
         hud.save();
      }
   }

   /**
    * Runs once per spin from PHASE_LEVEL_UP_WAIT; both of its branches change phase, so it is not
    * repeated. It chooses between idle and payout, then always credits totalWin (zero on a loss),
    * records it and saves both the HUD and reelAnimator.
    */
   void evaluateWins()
   {
      for (int reel = 0; reel < NUM_REELS; reel++)
      {
         int index = reels[reel].topIndex;
         for (int row = 0; row < 4; row++)
         {
            winGrid[reel][row] = reels[reel].cells[index];
            index++;
            if (index >= 10)
            {
               index -= 10;
            }
         }
      }

      int   totalWin  = 0;
      boolean hasBonus  = false;
      for (int i = 0; i < getLineCount(); i++)
      {
         paylines[i].evaluate();
         if (paylines[i].lineWin.hit)
         {
            totalWin += paylines[i].lineWin.amount;
         }

         // Only the first scatter hit matters; once hasBonus is true, later lines cannot clear it.
         if (!hasBonus)
         {
            hasBonus = paylines[i].scatterWin.hit;
         }
      }

      hasWin = hasBonus;

      // Count scatter symbols in the visible rows, capped at five
      int requiredLines = 0;
      for (int reel = 0; reel < NUM_REELS; reel++)
      {
         for (int row = 1; row < 4; row++)
         {
            if (symbolGrid[reel][row].symbolType == 2)
            {
               requiredLines++;
            }
         }
      }

      if (requiredLines >= 5)
      {
         requiredLines = 5;
      }

      boolean hasScatter = false;
      if (requiredLines > 0)
      {
         // The capped count picks a slot in session.freeSpinAwards, so three scatters read index
         // 2. A zero award leaves hasScatter false and adds no spins.
         hasScatter = session.freeSpinAwards[requiredLines - 1] > 0;
         addFreeSpins(session.freeSpinAwards[requiredLines - 1]);
      }

      if (totalWin <= 0 && !hasWin && !hasScatter)
      {
         resetToIdle();
         reelAnimator.refill();
      }
      else
      {
         // The summed line payouts are scaled by the coins per line. For example, a sum of 40 at
         // 20 coins per line gives 800.
         totalWin *= getCoinsPerLine();
         // totalWin > 0 becomes the flow's win flag, hasWin becomes its bonus flag, and hasScatter
         // becomes its jackpot-stage flag.
         startPayout(totalWin > 0, hasWin, hasScatter, totalWin);
      }

      // Runs on both branches, so winnings reach credits before any payout animation finishes.
      deductBet(totalWin);
      hud.setWin(totalWin);
      reelAnimator.recordSpin(totalWin);
      hud.save();
      reelAnimator.save();
   }

   public final int getMaxLines()
   {
      return session.getLineCount();
   }

   public final int getLineCount()
   {
      return hud.lineCount;
   }

   public final int getStage()
   {
      return stage;
   }

   public final int getCoinsPerLine()
   {
      return hud.coinsPerLine;
   }

   /**
    * LEVEL_TABLE rows are read as {threshold, stage} and scanned while the level + 1 reaches the
    * threshold; the highest stage seen wins. For example, with rows {1,1},{5,2},{10,3} and level 6,
    * the value 7 gives stage 2.
    */
   public final void updateStage()
   {
      stage = 1;
      int level = hud.getLevel() + 1;
      for (int i = 0; i < PayTable.LEVEL_COUNT; i++)
      {
         // The scan stops at the first threshold above the value, so it relies on LEVEL_TABLE
         // being sorted by ascending threshold.
         if (level < PayTable.LEVEL_TABLE[i][0])
         {
            break;
         }

         if (PayTable.LEVEL_TABLE[i][1] > stage)
            stage = PayTable.LEVEL_TABLE[i][1];
      }

      if (stage < 1)
         stage = 1;
   }

   public final int getCredit()
   {
      return hud.getCredits();
   }

   public final float getSpinProgress()
   {
      return reelAnimator.getReturnRatio();
   }

   public final void showWinCounter()
   {
      winCounter.start();
   }

   public final void resetHud()
   {
      hud.load();
   }

   /**
    * Persists the HUD and reel animator together, as evaluateWins does after each spin.
    */
   public final void refreshHud()
   {
      hud.save();
      reelAnimator.save();
   }

   public final void refreshAll()
   {
      refreshHud();
   }
}
