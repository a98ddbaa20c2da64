/*
 * Drives and shows the pending free spins. While SlotGame is idle with spins pending, update fires
 * one forced spin once 0.1 seconds of idle updates have built up, then decrements the count. draw
 * shows the remaining count, plus a rising, shrinking copy of the previous value after each spin.
 */
package com.fensalix.SlotsGo.engine;

import com.fensalix.SlotsGo.gfx.DrawUtil;

public class WinCounter
{
   final SlotGame game;
   boolean active;
   int      frame;
   float    fade;
   float    frameTimer;
   boolean flashing;
   float    posX;
   float    posY;
   float    scale;
   public static final int[] digitFrames = new int[] { 87, 88, 89, 90, 91, 92, 93, 94, 95, 96 };

   WinCounter(SlotGame game)
   {
      this.game = game;
      reset();
   }

   private void startFlash()
   {
      flashing = true;
      posX = 414f + 293f;
      posY = 30f + 406f;
      scale = 1f;
   }

   void reset()
   {
      active    = false;
      frameTimer  = 0f;
      flashing  = false;
      fade = 0f;
   }

   void update(float dt)
   {
      if (!game.hasPendingSpin)
      {
         return;
      }

      // An exhausted count ends the free-spin run by clearing hasPendingSpin and resetting the
      // counter.
      if (game.freeSpins <= 0)
      {
         game.hasPendingSpin = false;
         reset();
         return;
      }

      if (!active)
         start();

      frameTimer += dt;
      if (frameTimer >= 0.1f)
      {
         frameTimer = 0f;
         startFlash();
         game.spin(true);
         game.freeSpins--;
      }

      frame = game.freeSpins;
   }

   void start()
   {
      if (!active)
         reset();

      active = true;
      frame  = game.freeSpins;
   }

   void animate(float dt)
   {
      if (!active)
      {
         return;
      }

      // Fade reaches full after 0.2 seconds at 5 per second. The flash shrinks by 3 per second
      // from 1 and is hidden at 0.3, about 0.23 seconds later.
      active = game.hasPendingSpin;
      fade += 5f * dt;
      if (fade >= 1f)
      {
         fade = 1f;
      }

      if (flashing)
      {
         posY -= 200f * dt;
         scale -= 3f * dt;
         if (scale <= 0.3f)
         {
            scale     = 0f;
            flashing = false;
         }
      }
   }

   void draw()
   {
      if (!active)
      {
         return;
      }

      DrawUtil.drawFrameFull(86, 414f + 293f, 30f + 392f, 2, 1f, 1f, 1f, fade, 1f, 1f, 0f, false, false);
      DrawUtil.drawNumberLeftAlignedSpaced(digitFrames, frame, 416f + 293f, 30f + 406f, 26, 3, 2, 1, fade);
      if (flashing)
      {
         // frame + 1 is the count before the last decrement.
         DrawUtil.drawNumberLeftAlignedSpaced(digitFrames, frame + 1, 416f + 293f, posY, 30, 3, 2, 1, fade * scale);
      }
   }
}
