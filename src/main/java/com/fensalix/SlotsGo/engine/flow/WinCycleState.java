/*
 * Cycles through the winning paylines one at a time after the flash. start arms PHASE_START, and
 * the next update picks the first line with a line hit and enters PHASE_FADE. Each line spends
 * 0.75 seconds in PHASE_FADE and 2 seconds in PHASE_CYCLE, during which draw plays an 11-frame
 * animation on its winning cells. advanceReel then moves on, wrapping over the active lines. While
 * blink is set, draw also highlights the active line through lineHighlighter.
 */
package com.fensalix.SlotsGo.engine.flow;

import com.fensalix.SlotsGo.effects.WobbleAnimation;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.layout.GridCell;
import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class WinCycleState
{
   public static final int PHASE_HIDDEN   = 0;
   public static final int PHASE_FADE = 1;
   public static final int PHASE_CYCLE   = 2;
   public static final int PHASE_START  = 3;

   final SlotGame       game;
   public int       phase;
   float         cycleTime;
   float         frameTime;
   float         stepTime;
   int   activeIndex;
   boolean  blink;
   /**
    * One overlay per reel, reused for whichever line is active; cell i of a line gets
    * pendingCells[i].
    */
   final WobbleAnimation[] pendingCells;
   public static final int[] cycleFrames = new int[] { 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64 };

   public WinCycleState(SlotGame game)
   {
      this.game = game;
      pendingCells = new WobbleAnimation[SlotGame.NUM_REELS];
      for (int i = 0; i < SlotGame.NUM_REELS; i++)
      {
         pendingCells[i] = new WobbleAnimation();
      }

      phase = PHASE_HIDDEN;
      blink = false;
   }

   public void reset()
   {
      phase = PHASE_HIDDEN;
   }

   public final void update(float dt)
   {
      switch(phase)
      {
         case PHASE_FADE: tick(dt);break;
         case PHASE_CYCLE: updateSpin(dt);break;
         case PHASE_START:
            activeIndex = -1;
            advanceReel();
            break;
      }
   }

   public final void start()
   {
      phase = PHASE_START;
   }

   void tick(float dt)
   {
      if (game.paylines[activeIndex].lineWin.hit)
      {
         int requiredCount = game.paylines[activeIndex].lineWin.lineIndex;
      }

      stepTime += dt;
      // The fade lasts strictly more than 0.75 seconds; blink is forced on each fade frame, so the
      // line stays highlighted for the whole fade.
      if (stepTime > 0.75f)
      {
         stepTime = 0f;
         enterPhase2();
      }

      blink = true;
   }

   public final void draw()
   {
      switch(phase)
      {
         case PHASE_CYCLE:
            SlotGame game = this.game;
            BaseScene session = game.session;
            // lineWin.lineIndex serves as the number of leading reels on the line that won, so 3
            // draws on reels 0 to 2.
            int requiredCount = game.paylines[activeIndex].lineWin.hit ? game.paylines[activeIndex].lineWin.lineIndex : 0;
            int frameIndex = (int) frameTime;

            for (int i = 0; i < requiredCount; i++)
            {
               // getCellPosition returns a shared object, so it is offset in place here and
               // recomputed for each cell.
               GridCell cellInfo = game.getCellPosition(i, session.PAYLINES[activeIndex][i]);
               cellInfo.x += 67;
               cellInfo.y += 51;
               if (cycleFrames[frameIndex] >= 0)
               {
                  DrawUtil.drawFrame(cycleFrames[frameIndex], cellInfo.x, cellInfo.y, 3);
               }
            }
            break;
      }

      stopFlash();
   }

   void updateSpin(float dt)
   {
      cycleTime += dt;
      if (cycleTime >= 0.4f)
      {
         cycleTime -= 0.4f;
         blink = !blink;
      }

      // The animation advances 45 frames per second through 11 frames and wraps at 11, so each
      // pass takes about 0.24 seconds and frameIndex stays within 0 to 10.
      frameTime += 45f * dt;
      if (frameTime >= 11f)
      {
         frameTime = 0f;
      }

      stepTime += dt;
      if (stepTime >= 2f)
      {
         stepTime = 0f;
         cycleTime = 0f;
         advanceReel();
      }
   }

   void stopFlash()
   {
      if (blink)
      {
         switch(phase)
         {
            case PHASE_FADE:
            case PHASE_CYCLE:
               int index = activeIndex;
               if (game.paylines[index].lineWin.hit || game.paylines[index].scatterWin.hit)
               {
                  game.lineHighlighter.showSymbolDrop(index);
               }
               break;
         }
      }
   }

   // Moves on to the next winning line, wrapping around the active lines
   void advanceReel()
   {
      // Starting from -1, the loop ends only on a hit line, so at least one active line must hold
      // a line hit; SlotGame starts this stage only when totalWin, summed from hit lines, is
      // positive. From a real index the loop stops at the next hit, or back on the same line.
      phase = PHASE_FADE;
      int next = activeIndex;
      do
      {
         next++;
         if (next >= game.getLineCount())
         {
            next = 0;
         }
      }
      while (!game.paylines[next].lineWin.hit && next != activeIndex);

      activeIndex = next;
      stepTime = 0f;
      int requiredCount = game.paylines[activeIndex].lineWin.hit ? game.paylines[activeIndex].lineWin.lineIndex : 0;
      // Marks the winning cells of the new line with the per-reel overlays.
      for (int i = 0; i < requiredCount; i++)
      {
         SlotGame game = this.game;
         game.getSymbolAt(i, game.session.PAYLINES[activeIndex][i]).setOverlay(pendingCells[i]);
      }
   }

   void enterPhase2()
   {
      // All timers and blink are reset, so the cycle animation and the toggling start fresh for
      // each line.
      phase = PHASE_CYCLE;
      cycleTime = 0f;
      frameTime = 0f;
      stepTime = 0f;
      blink = false;
   }
}
