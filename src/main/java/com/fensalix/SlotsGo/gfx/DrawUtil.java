/*
 * Shared static state plus drawing helpers, mostly routines that draw an int as digit frames
 * through Globals.renderer. Each number routine peels digits from the lowest up with value %
 * (divisor * 10) / divisor and maps each digit 0..9 to a frame id through frameIndices. The
 * right-aligned routines draw while peeling and step left. The others first fill the shared
 * digitBuffer and then draw from the highest digit rightward, so every call overwrites that
 * buffer. frameTime, musicOn, reelStopped and selectedStage are read and written by other classes
 * such as ButtonWidget and SaveManager.
 */
package com.fensalix.SlotsGo.gfx;

import com.dalretec.gbd.Globals;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.math.RandomSource;

public class DrawUtil
{
  public static float offsetX = 0.0F;
  public static float frameTime = 0.0F;
  public static final RandomSource random = new RandomSource();
  /**
   * Holds five flags, of which SaveManager stores and restores only the first four.
   */
  public static final boolean[] reelStopped = new boolean[5];
  public static boolean musicOn = false;

  public static float timer = 0.0F;
  public static int selectedStage = 0;
  private static final byte[] lock = new byte[1];
  /**
   * Scratch digits, lowest first. It has ten slots, so the buffered routines need maxDigits of 10
   * or less.
   */
  public static final int[] digitBuffer = new int[10];

  public static final float radiansToDegrees(float radians)
  {
    // 57.29578 is 180 divided by pi.
    return radians * 57.29578F;
  }

  public static final int randomBelow(int upperBound)
  {
    // Bounds of zero or less are raised to 1, so nextInt always receives a positive bound.
    if (upperBound <= 0) {
      upperBound = 1;
    }
    return (MathUtils.random.nextInt(upperBound));
  }

  public static int drawNumberRight(int[] frameIndices, int value, float rightX, float y, int spacing, int maxDigits, int layer, int hideLeadingZeros)
  {
    int divisor = 1;
    int count = 0;
    int index = 0;
    // With hideLeadingZeros equal to 1, the first digit is always drawn and later ones only while
    // value >= divisor. For example, 305 with maxDigits 6 draws 5, 0 and 3, then stops at divisor
    // 1000. Any other flag pads with zeros up to maxDigits, and a value of 0 still draws a single
    // 0.
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      // Digits are drawn right to left, so rightX is the position of the units digit.
      Globals.renderer.drawFrame(frameIndices[digit], rightX, y, layer);

      divisor *= 10;
      rightX -= spacing;
      count++;
      index++;
    }

    return (count);
  }

  public static int drawNumberRightSpaced(int[] frameIndices, int value, float rightX, float y, int spacing, int maxDigits, int layer, int hideLeadingZeros, float scaleX)
  {
    int divisor = 1;
    int count = 0;
    int index = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      Globals.renderer.drawFrameTransformed(frameIndices[digit], rightX, y, layer, 1.0F, 1.0F, 1.0F, scaleX, 1.0F, 1.0F, 0.0F, false, false);

      divisor *= 10;
      rightX -= spacing;
      index++;
      count++;
    }

    return (count);
  }

  public static int drawNumberCentered(int[] frameIndices, int value, float centerX, float y, int charWidth, int maxDigits, int layer, int hideLeadingZeros, float scaleX, float scaleY)
  {
    float startX = charWidth;
    int divisor = 1;
    int count = 0;
    int index = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      digitBuffer[index] = digit;

      divisor *= 10;
      index++;
      count++;
    }

    // The gap between digits is charWidth times scaleY.
    startX *= scaleY;
    if (count > 1) {
      // Moves the start so the digits sit around centerX. Three digits 20 apart start at
      // centerX-20, putting the middle digit on centerX. Four digits start at centerX-30, giving
      // -30, -10, 10 and 30.
      centerX -= (count >> 1) * startX - ((count & 0x1) == 0 ? 0.5F * startX : 0.0F);
    }
    for (int i = 0; i < count; i++) {
      // The buffer holds the lowest digit first, so reading it backward puts the highest digit
      // leftmost.
      Globals.renderer.drawFrameTransformed(frameIndices[digitBuffer[(count - 1 - i)]], centerX, y, layer, 1.0F, 1.0F, 1.0F, scaleX, scaleY, scaleY, 0.0F, false, false);

      centerX += startX;
    }

    return (count);
  }

  public static int drawNumberCenteredScaled(int[] frameIndices, int value, float centerX, float y, int charWidth, int maxDigits, int layer, int hideLeadingZeros, float scaleX, float scaleY, float rotation)
  {
    float startX = charWidth;
    int divisor = 1;
    int count = 0;
    int index = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      digitBuffer[index] = digit;

      divisor *= 10;
      index++;
      count++;
    }

    startX *= scaleY;
    if (count > 1) {
      centerX -= (count >> 1) * startX - ((count & 0x1) == 0 ? 0.5F * startX : 0.0F);
    }
    for (int i = 0; i < count; i++) {
      // Same layout as drawNumberCentered. Here rotation fills the renderer argument slot that
      // drawNumberCentered fills with scaleY a second time.
      Globals.renderer.drawFrameTransformed(frameIndices[digitBuffer[(count - 1 - i)]], centerX, y, layer, 1.0F, 1.0F, 1.0F, scaleX, scaleY, rotation, 0.0F, false, false);

      centerX += startX;
    }

    return (count);
  }

  public static final void drawFrame(int frameIndex, float x, float y, int layer)
  {
    Globals.renderer.drawFrame(frameIndex, x, y, layer);
  }

  public static final void drawFrameFull(int frameIndex, float x, float y, int layer, float red, float green, float blue, float alpha, float sx, float sy, float z, boolean flipX, boolean flipY)
  {
    Globals.renderer.drawFrameTransformed(frameIndex, x, y, layer, red, green, blue, alpha, sx, sy, z, flipX, flipY);
  }

  public static int drawNumberLeft(int[] frameIndices, int value, float leftX, float y, int charWidth, int maxDigits, int layer, int hideLeadingZeros)
  {
    int divisor = 1;
    int index = 0;
    int count = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      digitBuffer[index] = digit;

      divisor *= 10;
      index++;
      count++;
    }

    for (int i = 0; i < count; i++) {
      Globals.renderer.drawFrame(frameIndices[digitBuffer[(count - 1 - i)]], leftX, y, layer);

      leftX += charWidth;
    }

    return (count);
  }

  public static int drawNumberLeftSpaced(int[] frameIndices, int value, float leftX, float y, int charWidth, int maxDigits, int layer, int hideLeadingZeros, float scaleX)
  {
    int divisor = 1;
    int index = 0;
    int count = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      digitBuffer[index] = digit;

      divisor *= 10;
      index++;
      count++;
    }

    for (int i = 0; i < count; i++) {
      Globals.renderer.drawFrameTransformed(frameIndices[digitBuffer[(count - 1 - i)]], leftX, y, layer, 1.0F, 1.0F, 1.0F, scaleX, 1.0F, 1.0F, 0.0F, false, false);

      leftX += charWidth;
    }

    return (count);
  }

  public static int drawNumberLeftAligned(int[] frameIndices, int value, float leftAnchorX, float y, int charWidth, int maxDigits, int layer, int hideLeadingZeros)
  {
    int divisor = 1;
    int index = 0;
    int count = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      digitBuffer[index] = digit;

      divisor *= 10;
      index++;
      count++;
    }
    int offset;
    if (count > 1) {
      // Same centring as drawNumberCentered, but in integer pixels with an unscaled gap and
      // charWidth halved by a shift. For example, four digits of width 20 shift left by 30.
      offset = (count >> 1) * charWidth - ((count & 0x1) == 0 ? charWidth >> 1 : 0);
      leftAnchorX -= offset;
    } else {
      offset = 0;
    }
    for (int i = 0; i < count; i++) {
      Globals.renderer.drawFrame(frameIndices[digitBuffer[(count - 1 - i)]], leftAnchorX, y, layer);

      leftAnchorX += charWidth;
    }
    // Returns the shift that was applied, not the digit count that the other routines return.
    return offset;
  }

  public static int drawNumberLeftAlignedSpaced(int[] frameIndices, int value, float leftAnchorX, float y, int charWidth, int maxDigits, int layer, int hideLeadingZeros, float scaleX)
  {
    int divisor = 1;
    int index = 0;
    int count = 0;
    while ((index < maxDigits) &&
      (hideLeadingZeros != 1 || index <= 0 || value >= divisor))
    {
      int digit = value % (divisor * 10) / divisor;

      digitBuffer[index] = digit;

      divisor *= 10;
      index++;
      count++;
    }
    int offset;
    if (count > 1) {
      offset = (count >> 1) * charWidth - ((count & 0x1) == 0 ? charWidth >> 1 : 0);
      leftAnchorX -= offset;
    } else {
      offset = 0;
    }
    for (int i = 0; i < count; i++) {
      Globals.renderer.drawFrameTransformed(frameIndices[digitBuffer[(count - 1 - i)]], leftAnchorX, y, layer, 1.0F, 1.0F, 1.0F, scaleX, 1.0F, 1.0F, 0.0F, false, false);

      leftAnchorX += charWidth;
    }

    return (count);
  }
}
