package com.fensalix.SlotsGo.symbol;

import com.fensalix.SlotsGo.engine.StateHolder;
import com.fensalix.SlotsGo.game.BaseScene;

/**
 * A reel symbol of a machine scene. symbolType is its slot in the scene: 0 wild, 1 line bonus,
 * 2 free-spin symbol, 3 to 12 the regular symbols. index is a regular symbol's row (0 to 9) in the
 * scene's line pay table.
 */
public abstract class Anchor
{
  public float x;
  public float y;
  public float width;
  public float height;
  public int symbolType;
  public int index;
  /** Where the pays come from: 0 the line table row, 1 the wild's, 2 the line bonus', 3 the free spins'. */
  int payKind;
  BaseScene scene;

  /**
   * Ties this symbol to its scene's pay tables; its slot in the scene is its type.
   */
  public void attach(BaseScene scene, int slot, int payKind, int index)
  {
    this.scene = scene;
    this.symbolType = slot;
    this.payKind = payKind;
    this.index = index;
  }

  public void setSize(float width, float height)
  {
    this.width = width;
    this.height = height;
  }

  public float getX()
  {
    return x;
  }

  public float getY()
  {
    return y;
  }

  /**
   * The pay for each symbol count, by count - 1.
   */
  public int[] getPayouts()
  {
    switch (payKind) {
    case 1:
      return scene.jackpotTable;
    case 2:
      return scene.scatterTable;
    case 3:
      return scene.freeSpinAwards;
    default:
      return scene.lineTable[index];
    }
  }

  public int getPay(int countIndex)
  {
    return getPayouts()[countIndex];
  }

  public abstract void draw(float originX, float originY);

  public abstract void drawAtPosition(float worldX, float worldY, int layer, float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY);

  public abstract void drawScaled(float screenX, float screenY, int layer, float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY);

  public abstract void applyFormat(float elapsedTime, StateHolder gameState);
}
