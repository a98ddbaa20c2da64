/*
 * Moves one reel strip through a spin by changing its yOffset and topIndex. After a start delay it
 * accelerates for a time budget and coasts two symbol heights. It then decelerates onto a chosen
 * strip index and offset, and finally pulls the offset back to zero. Each SYMBOL_SIZE of travel
 * steps topIndex down by one, wrapping within the ten cells. In the accelerate and decelerate
 * states distance is a time budget in seconds, while landDistance holds pixels still to travel;
 * initialSpeed holds the strip index the reel stops on.
 */
package com.fensalix.SlotsGo.engine.flow;

import com.fensalix.SlotsGo.engine.ReelStrip;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class ReelMotion
{
   public static final int STATE_IDLE     = 0;
   public static final int STATE_ACCEL    = 1;
   public static final int STATE_COAST    = 2;
   public static final int STATE_DECEL    = 3;
   public static final int STATE_SETTLE   = 4;

   final ReelStrip reel;
   int state;
   float    speed;
   float    distance;
   float    startDelay;
   float    deceleration;
   int      initialSpeed;
   float    targetOffset;
   float    landDistance;

   public ReelMotion(ReelStrip reel)
   {
      this.reel = reel;
      reset();
   }

   public void reset()
   {
      setIdle();
   }

   public void update(float dt)
   {
      switch (state)
      {
         case STATE_ACCEL: accelerate(dt);break;
         case STATE_COAST: coast(dt);break;
         case STATE_DECEL: decelerate(dt);break;
         case STATE_SETTLE: stopping(dt);break;
      }
   }

   /**
    * Ignored unless idle, so a reel already in motion keeps its current spin.
    */
   public void startSpin(float distance, float delay)
   {
      if (state == STATE_IDLE)
      {
         startDelay = delay;
         state = STATE_ACCEL;
         this.speed = 0.0f;
         this.distance = distance;
         reel.yOffset   = 0.0f;
      }
   }

   public void setIdle()
   {
      state = STATE_IDLE;
   }

   public void accelerate(float dt)
   {
      // Wait out the start delay; the overshoot is used as this frame's time step
      if (startDelay > 0.0f)
      {
         startDelay -= dt;
         if (!(startDelay <= 0.0f)){return;}
         // For example, a startDelay of 0.01 and a dt of 0.016 leave -0.006, so the first moving
         // step lasts 0.006 seconds.
         dt      = -startDelay;
         startDelay  = 0.0f;
      }

      distance -= dt;
      // Speed rises by 2400 per second up to the cap of 2000, reached after about 0.83 seconds.
      this.speed += 2400.0f * dt;
      if (this.speed > 2000.0f)
      {
         this.speed = 2000.0f;
      }

      reel.yOffset += this.speed * dt;
      while (reel.yOffset >= 112.0f)
      {
         reel.yOffset-= 112.0f;
         reel.topIndex--;
         if (reel.topIndex < 0)
         {
            reel.topIndex += 10;
         }

         // Only during acceleration does each newly exposed top cell get a fresh symbol; coasting
         // and decelerating reuse the cells.
         reel.setSymbol(reel.topIndex);
      }

      if (distance < 0.0f)
      {
         distance = 0.0f;
         startRewind();
      }
   }

   public void coast(float dt)
   {
      float delta = speed * dt;
      reel.yOffset += delta;
      while (reel.yOffset >= 112.0f)
      {
         reel.yOffset-= 112.0f;
         reel.topIndex--;
         if (reel.topIndex < 0)
         {
            reel.topIndex += 10;
         }
      }

      landDistance -= delta;
      if (landDistance <= 0.0f)
      {
         beginStop();
      }
   }

   public boolean isMoving()
   {
      return state != STATE_IDLE;
   }

   public void startRewind()
   {
      state = STATE_COAST;
      // initialSpeed receives a strip index, four less than the top index and wrapped into 0 to 9,
      // so topIndex 2 gives 8.
      initialSpeed = reel.topIndex - 4;
      if (initialSpeed < 0)
         initialSpeed += 10;
      
      // The reel coasts two symbol heights minus what is already scrolled into the current cell;
      // an offset of 30 gives 194 pixels.
      landDistance = 2 * SlotGame.SYMBOL_SIZE - reel.yOffset;
      reel.fillVisible();
   }

   public void decelerate(float dt)
   {
      distance -= dt;
      // Once the time budget is spent, the reel snaps to the target index and offset, absorbing
      // any rounding from the stepping.
      if (distance <= 0.0f)
      {
         distance = 0.0f;
         reel.topIndex = initialSpeed;
         reel.yOffset  = targetOffset;
         finishStop();
      }
      else
      {
         float previousSpeed = speed;
         speed   -= deceleration * dt;
         if (speed < 0f)
         {
            speed = 0f;
         }

         // Each step uses the mean of the old and new speed. If the step would pass the landing
         // point, or speed hits zero, it is clipped to the remaining pixels and the budget is
         // zeroed, so the next frame snaps.
         float delta = (previousSpeed + speed) * 0.5f * dt;
         float remaining  = landDistance;
         landDistance -= delta;
         if (landDistance <= 0f || speed == 0f)
         {
            speed = 0f;
            distance  = 0f;
            delta  = remaining;
         }

         reel.yOffset += delta;
         while (reel.yOffset >= SlotGame.SYMBOL_SIZE)
         {
            reel.yOffset-= SlotGame.SYMBOL_SIZE;
            reel.topIndex--;
            if (reel.topIndex < 0)
            {
               reel.topIndex += 10;
            }
         }
      }
   }

   public void beginStop()
   {
      state = STATE_DECEL;
      // The final offset is 16.8 plus randomBelow(16).
      targetOffset = 16.800001f + DrawUtil.randomBelow(16);
      int diff = reel.topIndex - initialSpeed;
      if (diff < 0)
      {
         diff += 10;
      }

      // The distance is the steps back to the target index times SYMBOL_SIZE, minus the current
      // offset, plus the target offset. Speed is set to landDistance / 0.3 and deceleration to
      // speed / 0.6, so speed reaches zero after 0.6 seconds, having covered exactly landDistance
      // within the 0.6 second budget. For example, 4 steps, offset 10 and target 20 give 458
      // pixels, a speed of about 1527 and a deceleration of about 2544.
      landDistance = diff * SlotGame.SYMBOL_SIZE - reel.yOffset + targetOffset;
      speed  = landDistance * 2f * 1.6666666f;
      deceleration = speed * 1.6666666f;
      distance   = 0.6f;
   }

   public void stopping(float dt)
   {
      // Speed builds up from zero using the deceleration set in beginStop, capped at 2000, and
      // moves the offset back toward zero; reaching zero ends the spin in STATE_IDLE.
      float previousSpeed = speed;
      speed    += deceleration * dt;
      if (speed > 2000f)
      {
         speed = 2000;
      }

      float v = (previousSpeed + speed) * 0.5f;
      reel.yOffset -= v * dt;
      if (reel.yOffset <= 0f)
      {
         reel.yOffset = 0f;
         setIdle();
      }
   }

   public void finishStop()
   {
      state = STATE_SETTLE;
      speed  = 0f;
      distance   = 0f;
   }
}
