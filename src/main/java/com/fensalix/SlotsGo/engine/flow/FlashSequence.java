/*
 * Times the first highlight of winning lines when a payout starts. start runs three phases of
 * about 0.8 seconds each: lit throughout phase 1, then toggling every 0.4 seconds through phases 2
 * and 3, after which clear returns to idle. flashWinningLines, called while drawing, highlights
 * each active line with a line or scatter hit whenever lit is set. isBlinking stays true through
 * phases 1 and 2, and SpinFlowController reads it to report itself busy.
 */
package com.fensalix.SlotsGo.engine.flow;

import com.fensalix.SlotsGo.engine.SlotGame;

public class FlashSequence
{
   public static final int PHASE_IDLE    = 0;
   public static final int PHASE_FX1  = 1;
   public static final int PHASE_FX2 = 2;
   public static final int PHASE_FX3 = 3;

   public int phase;

   final SlotGame game;
   float    phaseTime;
   boolean blinking;
   float    blinkTime;
   boolean lit;

   public FlashSequence(SlotGame game)
   {
      this.game = game;
      clear();
   }

   public void reset()
   {
      clear();
   }

   public final void update(float dt)
   {
      switch(phase)
      {
         case PHASE_FX1: updatePhase1(dt);break;
         case PHASE_FX2: updatePhase2(dt);break;
         case PHASE_FX3: updatePhase3(dt);break;
      }
   }
   
   public final void start()
   {
      clear();
      startPhase1();
   }

   void updatePhase1(float dt)
   {
      phaseTime += dt;
      // Phase 1 ends strictly after 0.8 seconds, while phase 3 ends at 0.8 inclusive.
      if (phaseTime > 0.8f)
      {
         startPhase2();
      }
   }

   public final void flashWinningLines()
   {
      switch(phase)
      {
         case FlashSequence.PHASE_FX1:
         case FlashSequence.PHASE_FX2:
         case FlashSequence.PHASE_FX3:
            if (lit)
            {
               int count = game.getLineCount();
               for (int i = 0; i < count; i++)
               {
                  if (game.paylines[i].lineWin.hit || 
                      game.paylines[i].scatterWin.hit)
                  {
                     game.lineHighlighter.showSymbol(i);
                  }
               }
            }
            break;
      }
   }

   void updatePhase2(float dt)
   {
      blinkTime += dt;
      if (blinkTime >= 0.4f)
      {
         blinkTime -= 0.4f;
         lit  = !lit;
      }

      phaseTime += dt;
      if (phaseTime > 0.8f)
      {
         startPhase3();
      }
   }

   void clear()
   {
      phase  = PHASE_IDLE;
      blinking = false;
      phaseTime  = 0f;
      lit  = false;
      blinkTime  = 0f;
      lit = false;
   }

   void updatePhase3(float dt)
   {
      blinking = false;
      blinkTime += dt;
      if (blinkTime >= 0.4f)
      {
         blinkTime -= 0.4f;
         lit = !lit ? true : false;
      }

      phaseTime += dt;
      if (phaseTime >= 0.8f)
      {
         clear();
      }
   }

   void startPhase1()
   {
      phase    = PHASE_FX1;
      phaseTime  = 0f;
      blinking = true;
      lit = true;
   }

   void startPhase2()
   {
      phase    = PHASE_FX2;
      phaseTime  = 0f;
      blinkTime  = 0f;
      blinking = true;
      // Phase 2 starts dark, so its first toggle, after 0.4 seconds, lights the lines.
      lit   = false;
   }

   void startPhase3()
   {
      // blinkTime is not reset here, so the toggle timing from phase 2 carries on.
      phase    = PHASE_FX3;
      phaseTime  = 0f;
      blinking = false;
   }

   boolean isBlinking()
   {
      return blinking;
   }

   boolean isIdle()
   {
      return phase == PHASE_IDLE;
   }
}
