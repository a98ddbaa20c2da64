/*
 * Sequences what is shown after a winning or bonus spin. begin records which of win, bonus and
 * scatter apply. advance then picks stages in priority order: the bonus stage, then the jackpot
 * stage, then the cycling of winning lines, with the flash sequence first whenever there is a line
 * win. update runs the current stage and calls advance when that stage reports done; lateUpdate
 * draws it, and isBusy tells SlotGame whether the flow still holds play. advance never clears
 * pendingWin, so once the other stages finish a win ends in STATE_FX2, which update never leaves
 * and which lasts until resetCells on the next spin.
 */
package com.fensalix.SlotsGo.engine.flow;

import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.effects2.WinSequence;
import com.fensalix.SlotsGo.effects3.WinEffect;
import com.fensalix.SlotsGo.effects4.BonusEffect;

public class SpinFlowController
{
   public static final int STATE_IDLE        = 0;
   public static final int STATE_FX1  = 1;
   public static final int STATE_FX2 = 2;
   public static final int STATE_FX3 = 3;
   public static final int STATE_JACKPOT       = 4;

   final SlotGame game;
   public int state;
   boolean pendingWin;
   boolean pendingBonus;
   boolean pendingScatter;
   final FlashSequence flashSequence;
   final WinCycleState winCycle;
   public final WinSequence bonusStage;
   final BonusEffect jackpotStage;
   final WinEffect payoutTicker;

   public SpinFlowController(SlotGame game)
   {
      this.game  = game;
      flashSequence = new FlashSequence(game);
      winCycle     = new WinCycleState(game);
      bonusStage   = new WinSequence(game);
      jackpotStage = new BonusEffect(game);
      payoutTicker = new WinEffect();
      state = STATE_IDLE;
   }

   public final void resetAll()
   {
      flashSequence.reset();
      winCycle.reset();
      bonusStage.reset();
      jackpotStage.reset();
      payoutTicker.reset();
   }

   public final void update(float dt)
   {
      switch(state)
      {
         case STATE_FX1:
            flashSequence.update(dt);
            // The flash is left only once it is idle and payoutTicker is no longer active; a
            // ratePrompt paused in begin is resumed at this point.
            if (flashSequence.isIdle() && !payoutTicker.isActive())
            {
               game.ratePrompt.resumeIfPaused();
               advance();
            }
            break;

         case STATE_FX2: winCycle.update(dt);break;

         case STATE_FX3:
            bonusStage.update(dt);
            if (bonusStage.isDone())
            {
               advance();
            }
            break;

         case STATE_JACKPOT:
            jackpotStage.update(dt);
            if (jackpotStage.isFinished())
            {
               advance();
            }
            break;
      }
   }

   public void lateUpdate()
   {
      switch(state)
      {
         case STATE_FX1:flashSequence.flashWinningLines();break;
         case STATE_FX2:winCycle.draw();break;
         case STATE_FX3:bonusStage.drawWins();break;
         case STATE_JACKPOT:jackpotStage.draw();break;
      }
   }

   public void updatePayout(float dt)
   {
      payoutTicker.update(dt);
   }

   public void finishPayout()
   {
      payoutTicker.start();
   }

   void advance()
   {
      // Bonus and scatter are each consumed once; in STATE_FX1 the last branch waits for the flash
      // to go idle.
      if (pendingBonus)
      {
         pendingBonus = false;
         state = STATE_FX3;
         bonusStage.start();
      }
      else if (pendingScatter)
      {
         pendingScatter = false;
         state = STATE_JACKPOT;
         jackpotStage.trigger();
      }
      else if (state != STATE_FX1 || flashSequence.isIdle())
      {
         if (pendingWin)
         {
            state = STATE_FX2;
            winCycle.start();
         }
         else
         {
            state = STATE_IDLE;
         }
      }
   }

   public boolean isBusy()
   {
      // STATE_FX2 and STATE_IDLE count as busy only while payoutTicker is active; STATE_FX1 counts
      // while the flash blinks or another stage is still pending.
      return payoutTicker.isActive() ||
             (state == STATE_FX1 && 
              (flashSequence.isBlinking() || 
               pendingBonus ||
               pendingScatter)) ||
             state == STATE_FX3 || 
             state == STATE_JACKPOT;
   }

   public void resetCells()
   {
      state = STATE_IDLE;
      // Covers rows 1 to 3 of each of the five reels; row 0 overlays are left as they are.
      for (int x = 0; x < 5; x++)
      {
         for (int y = 1; y < 4; y++)
         {
            game.getSymbolAt(x, y).clearOverlay();
         }
      }
   }

   public final void begin(boolean hasWin, boolean hasBonus, boolean hasScatter, int totalWin)
   {
      if (hasWin)
      {
         float winAmount = payoutTicker.computeWin(game.getLineCount(), game.getCoinsPerLine(), totalWin, game.getMaxLines());
         // ratePrompt is held back only for wins that computeWin rates above 3.
         if (game.ratePrompt.shouldTrigger() && winAmount > 3f)
         {
            game.ratePrompt.pause();
         }
      }

      pendingWin   = hasWin;
      pendingBonus = hasBonus;
      pendingScatter  = hasScatter;
      if (pendingWin)
      {
         state = STATE_FX1;
         flashSequence.start();
      }
      else
      {
         // With no line win, advance starts the bonus or jackpot stage directly, or goes idle if
         // neither is pending.
         advance();
      }
   }
}
