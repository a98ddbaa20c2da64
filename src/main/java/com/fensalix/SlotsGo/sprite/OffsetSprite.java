/*
 * Anchor subtype that draws the single frame whose id is held in reelIndex, offset by the
 * inherited x and y. draw and drawScaled add that offset, while drawAtPosition uses the given
 * position as it is. In the transformed calls, animationFrame is passed as the layer.
 */
package com.fensalix.SlotsGo.sprite;

import com.fensalix.SlotsGo.engine.StateHolder;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.symbol.Anchor;

public class OffsetSprite extends Anchor
{
  protected int reelIndex = 0;

  public OffsetSprite() {
    super.x = 0.0F;
    super.y = 0.0F;
  }

  @Override
  public void draw(float originX, float originY)
  {
    DrawUtil.drawFrame((this.reelIndex), originX + this.x, originY + this.y, 0);
  }

  @Override
  public void drawAtPosition(float worldX, float worldY, int animationFrame, float scaleX, float scaleY, float rotation, float originXOffset, boolean flipX, boolean flipY)
  {
    DrawUtil.drawFrameFull((this.reelIndex), worldX, worldY, animationFrame, 1.0F, 1.0F, 1.0F, scaleX, scaleY, rotation, originXOffset, flipX, flipY);
  }

  @Override
  public void drawScaled(float screenX, float screenY, int animationFrame, float scaleX, float scaleY, float rotation, float originXOffset, boolean flipX, boolean flipY)
  {
    DrawUtil.drawFrameFull((this.reelIndex), screenX + this.x, screenY + this.y, animationFrame, 1.0F, 1.0F, 1.0F, scaleX, scaleY, rotation, originXOffset, flipX, flipY);
  }

  @Override
  public void applyFormat(float elapsedTime, StateHolder gameState)
  {
  }

  /**
   * Chooses the frame to draw and resets the offset to 0,0.
   */
  public void setReel(int reelIndex, int snd)
  {
    this.reelIndex = reelIndex;

    super.x = 0.0F;
    super.y = 0.0F;
  }
}
