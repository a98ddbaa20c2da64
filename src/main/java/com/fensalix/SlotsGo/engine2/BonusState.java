/*
 * Drives a small bonus that, on a tick, may mark 3, 4 or 5 cells of one randomly chosen payline
 * with a fixed session symbol. tick runs update, which after a 10-tick warm-up rolls against
 * frame, elapsed-time and credit limits to choose a length, then applyResult, which writes those
 * cells into the machine's reel grid and resets the counters. Elapsed time grows from
 * DrawUtil.offsetX deltas, and credits grow through addCredits on each bet. SaveManager writes
 * active, elapsed, frames and credits and puts them back through restore.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.game.BaseScene;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class BonusState {
   /**
    * LINE_LENGTHS and PROBABILITIES pair by index: a roll under 100 picks 3 cells 70% of the time,
    * 4 cells 20% and 5 cells 10%.
    */
   public static final int[] LINE_LENGTHS = new int[]{3, 4, 5};
   public static final int[] PROBABILITIES = new int[]{70, 20, 10};
   final SlotMachine machine;
   int spinCount;
   boolean active;
   float elapsed;
   int frames;
   int credits;
   boolean[] reelHeld = new boolean[5];
   float lastTime;

   BonusState(SlotMachine m) {
      this.machine = m;
      this.lastTime = DrawUtil.offsetX;
      this.init();
   }

   private void reset() {
      this.active = false;
      this.elapsed = 0.0F;
      this.frames = 0;
      this.credits = 0;
   }

   private void update() {
      // Cleared first so applyResult acts only on a length chosen in this same tick.
      this.spinCount = 0;
      if(this.elapsed < 1200.0F) {
         float diff = DrawUtil.offsetX - this.lastTime;
         // Each tick adds at most 60 units, so a large jump in offsetX counts as 60; accumulation
         // stops once 1200 is reached.
         this.elapsed += diff > 60.0F?60.0F:diff;
         this.lastTime = DrawUtil.offsetX;
         if(this.elapsed < 0.0F) {
            this.elapsed = 0.0F;
         }
      }

      if(!this.active) {
         int frame;
         // The first ten inactive ticks only count frames; on the eleventh the bonus turns active
         // and frames restarts from zero.
         if(this.frames < 10) {
            ++this.frames;
            frame = 0;
         } else {
            frame = 1;
         }

         if(frame != 0) {
            this.active = true;
            this.frames = 0;
         }

      } else {
         ++this.frames;
         int frameLimit = 130;
         int timeLimit = 1200;
         int creditLimit = 4000;
         // When flag 5 is not set, all three limits double, which makes the three-way check harder
         // to pass.
         if(!this.machine.host.host.flags.isSet(5)) {
            frameLimit = (int)((float)frameLimit * 2.0F);
            timeLimit = (int)((float)timeLimit * 2.0F);
            creditLimit = (int)((float)creditLimit * 2.0F);
         }

         // All three checks compare against fresh random draws: with frames 50 a draw of 40
         // passes, but elapsed 300 still fails against a draw of 500.
         if(this.frames > DrawUtil.randomBelow(frameLimit) && this.elapsed >= (float)DrawUtil.randomBelow(timeLimit) && this.credits >= DrawUtil.randomBelow(creditLimit)) {
            int value = DrawUtil.randomBelow(100);

            // Walks the cumulative table: value 85 is not under 70, becomes 15, which is under 20,
            // so spinCount is 4.
            for(int i = 0; i < 3; ++i) {
               if(value < PROBABILITIES[i]) {
                  this.spinCount = LINE_LENGTHS[i];
                  return;
               }

               value -= PROBABILITIES[i];
            }

         }
      }
   }

   private void applyResult() {
      // Acts only when update picked a length, since LINE_LENGTHS[0] is the smallest one.
      if(this.spinCount >= LINE_LENGTHS[0]) {
         int line = DrawUtil.randomBelow(this.machine.host.session.getLineCount());
         if(line < this.machine.host.getLineCount()) {
            this.machine.reelGen.clearStageOne();

            int i;
            for(i = 0; i < 5; ++i) {
               this.reelHeld[i] = false;
            }

            // Each pass holds one reel so no reel gets two cells, and the row comes from the
            // payline so the cells line up on that line.
            for(i = 0; i < this.spinCount; ++i) {
               int reel = DrawUtil.randomBelow(5);

               // Move on to the next reel that is not held yet
               for(int tries = 0; this.reelHeld[reel] || tries >= 5; ++tries) {
                  ++reel;
                  if(reel >= 5) {
                     reel = 0;
                  }
               }

               this.reelHeld[reel] = true;
               int row = BaseScene.PAYLINES[line][reel];
               this.machine.reels[reel][row].symbol = this.machine.host.session.getSymbol(1);
               // The raised count marks the cell as used, which SpinGenerator checks before
               // placing a different symbol there.
               ++this.machine.reels[reel][row].count;
            }

            // Clearing active restarts the 10-tick warm-up before the next roll.
            this.reset();
         }
      }
   }

   void init() {
      this.spinCount = 0;
      this.reset();
   }

   /**
    * Negative saved values are clamped to zero; elapsed arrives as an int because SaveManager
    * truncates it when writing.
    */
   void restore(boolean active, int elapsed, int frames, int credits) {
      this.active = active;
      this.elapsed = (float)elapsed;
      this.frames = frames;
      this.credits = credits;
      if(this.elapsed < 0.0F) {
         this.elapsed = 0.0F;
      }

      if(this.frames < 0) {
         this.frames = 0;
      }

      if(this.credits < 0) {
         this.credits = 0;
      }

   }

   void addCredits(int amount) {
      this.credits += amount;
   }

   void tick() {
      this.update();
      this.applyResult();
   }
}
