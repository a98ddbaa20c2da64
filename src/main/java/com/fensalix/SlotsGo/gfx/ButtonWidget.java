/*
 * Touch button with a small press state machine that draws itself from up to three frame ids.
 * updateFromInput reads the first touch pointer from GameEngine.sensors and turns it into a press,
 * drag or release event. It hands that event to updateState, which hit-tests with contains and
 * returns 0 (idle), 1 (held) or 2 (clicked). Drawing chooses between the frame at frameIndex and
 * the highlight frame in slot 1 from hovered, visible and released, and render also fades the
 * highlight in using DrawUtil.frameTime. setFrames must run before any draw, because frameIndex
 * starts at -1 and indexing frames with it would throw.
 */
package com.fensalix.SlotsGo.gfx;

import com.fensalix.SlotsGo.scene.GameEngine;
import com.dalretec.gbd.Globals;

public class ButtonWidget
{
  public boolean released;
  public int state;
  public int frameIndex;
  public int layer;
  public int x;
  public int y;
  public int width;
  public int height;
  public int offsetX;
  public int offsetY;
  public boolean hovered;
  public boolean visible;
  /**
   * Frame ids by slot: 0 normal, 1 highlight, 2 pressed. A value of -1 means no frame, and that
   * draw is skipped.
   */
  public final int[] frames = new int[3];

  /**
   * Opacity of the highlight in render. It climbs toward 1 while released is false and is set to 0
   * otherwise.
   */
  float fadeAlpha = 0.0F;

  public ButtonWidget()
  {
    reset();
  }

  public final boolean contains(int queryX, int queryY, int expandX, int expandY)
  {
    int adjustedX = queryX - this.width;
    int adjustedY = queryY - this.height;
    int adjustedWidth = this.width + expandX;
    int adjustedHeight = this.height + expandY;

    // Because adjustedX + adjustedWidth equals queryX + expandX, the test holds when queryX lies
    // in [x - expandX, x + width] and queryY in (y - expandY, y + height]. For example, x=10 and
    // width=50 accept queryX from 10 to 60 when there is no expansion.
    return (this.x >= adjustedX) && (this.x <= adjustedX + adjustedWidth) && (this.y >= adjustedY) && (this.y < adjustedY + adjustedHeight);
  }

  public void reset()
  {
    this.released = true;
    this.state = 0;
    this.frameIndex = -1;

    for (int i = 0; i < 3; i++) {
      this.frames[i] = -1;
    }
    this.layer = 0;

    this.x = 0;
    this.y = 0;
    this.width = 0;
    this.height = 0;

    this.offsetX = 0;
    this.offsetY = 0;
    this.visible = true;
  }

  // eventType: 0 = press, 1 = drag, 2 = release, anything else = no input
  public int updateState(int eventType, int queryX, int queryY)
  {
    // When released is false, the input is dropped and the default branch keeps state at 0, so the
    // call returns 0.
    if (!this.released) {
      eventType = -1;
      this.state = 0;
    }

    switch (eventType) {
    case 0:
      this.state = 0;

      // A press only arms the button (state 1), and marks it hovered, when it lands inside.
      if (contains(queryX, queryY, 0, 0)) {
        this.state = 1;

        this.hovered = true;
      }
      break;
    case 1:
      // Dragging outside cancels the armed press and the hover; staying inside keeps both.
      if (contains(queryX, queryY, 0, 0)) {
      }
      else {
        this.state = 0;

        this.hovered = false;
      }
      break;
    case 2:
      this.hovered = false;

      // A release inside after an armed press gives 2, a click. A release inside without one gives
      // 0, and a release outside leaves state unchanged.
      if (contains(queryX, queryY, 0, 0)) {
        if (this.state == 1) {
          this.state = 2;
          break;
        }
        this.state = 0;
      }
      break;
    default:
      // With no event, a held press stays 1 and any other state, including a click, falls back to
      // 0. So 2 is returned for one update only.
      if (this.state != 1) {
        this.state = 0;
      }
      break;
    }

    return (this.state);
  }

  public void drawAtOrigin()
  {
    drawAt(0.0F, 0.0F);
  }

  public final void drawAt(float offX, float offY)
  {
    // Hovered and visible draws the frameIndex frame with the highlight on top. Hovered but not
    // visible draws only the highlight, and not hovered draws only the frameIndex frame.
    if (this.hovered) {
      if (this.visible) {
        if (this.frames[(this.frameIndex)] != -1) {
          Globals.renderer.drawFrame(this.frames[(this.frameIndex)], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer);
        }
        if (this.frames[1] != -1)
          Globals.renderer.drawFrame(this.frames[1], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer);
      }
      else if (this.frames[1] != -1)
        Globals.renderer.drawFrame(this.frames[1], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer);
    }
    else if (this.frames[(this.frameIndex)] != -1)
      Globals.renderer.drawFrame(this.frames[(this.frameIndex)], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer);
  }

  /**
   * Makes the same frame choice as drawAt, with opacity passed in the renderer's alpha slot.
   */
  public final void drawAtAlpha(float offX, float offY, float opacity)
  {
    if (this.hovered) {
      if (this.visible) {
        if (this.frames[(this.frameIndex)] != -1) {
          Globals.renderer.drawFrameTransformed(this.frames[(this.frameIndex)], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer, 1.0F, 1.0F, 1.0F, opacity, 1.0F, 1.0F, 0.0F, false, false);
        }
        if (this.frames[1] != -1)
          Globals.renderer.drawFrameTransformed(this.frames[1], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer, 1.0F, 1.0F, 1.0F, opacity, 1.0F, 1.0F, 0.0F, false, false);
      }
      else if (this.frames[1] != -1)
        Globals.renderer.drawFrameTransformed(this.frames[1], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer, 1.0F, 1.0F, 1.0F, opacity, 1.0F, 1.0F, 0.0F, false, false);
    }
    else if (this.frames[(this.frameIndex)] != -1)
      Globals.renderer.drawFrameTransformed(this.frames[(this.frameIndex)], this.x + this.offsetX + offX, this.y + this.offsetY + offY, this.layer, 1.0F, 1.0F, 1.0F, opacity, 1.0F, 1.0F, 0.0F, false, false);
  }

  public void setFrames(int normalFrame, int highlightFrame, int pressedFrame, int defaultStateIndex)
  {
    this.frameIndex = defaultStateIndex;

    this.frames[0] = normalFrame;
    this.frames[1] = highlightFrame;
    this.frames[2] = pressedFrame;
  }

  public void setBounds(int x, int y, int width, int height, int anchorX, int anchorY)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;

    this.offsetX = anchorX;
    this.offsetY = anchorY;
  }

  public void setReleased(boolean active)
  {
    this.released = active;
  }

  public int updateFromInput()
  {
    int eventType = -1;
    int queryX = -1;
    int queryY = -1;

    // When several events are reported in one frame, release wins over press and press wins over
    // move. Only pointer 0 is read.
    if (GameEngine.sensors.isTouchUp()) {
      eventType = 2;

      queryX = GameEngine.sensors.getUpX(0);
      queryY = GameEngine.sensors.getUpY(0);
    }
    else if (GameEngine.sensors.isTouchDown()) {
      eventType = 0;

      queryX = GameEngine.sensors.getDownX(0);
      queryY = GameEngine.sensors.getDownY(0);

      this.state = 0;
    }
    else if (GameEngine.sensors.isTouchMoved()) {
      eventType = 1;

      queryX = GameEngine.sensors.getMoveX(0, 0);
      queryY = GameEngine.sensors.getMoveY(0, 0);
    }

    return updateState(eventType, queryX, queryY);
  }

  public void setPosition(int centerX, int centerY, int halfWidth, int halfHeight)
  {
    // Turns a centre and half sizes into a box and puts the drawing anchor at the centre. For
    // example, centre (100,50) with halves (20,10) gives x=80, y=40 and a 40x20 box, and frames
    // are drawn at x+offsetX = 100.
    this.x = (centerX - halfWidth);
    this.y = (centerY - halfHeight);
    this.width = (halfWidth + halfWidth);
    this.height = (halfHeight + halfHeight);

    this.offsetX = halfWidth;
    this.offsetY = halfHeight;
  }

  public void render()
  {
    if (!this.released) {
      // Adds twice frameTime per call, so the highlight becomes fully opaque once frameTime has
      // summed to 0.5.
      this.fadeAlpha += DrawUtil.frameTime * 2.0F;

      if (this.fadeAlpha >= 1.0F) {
        this.fadeAlpha = 1.0F;
      }
    }
    else {
      this.fadeAlpha = 0.0F;
    }

    // While the button is not released, the base frame is drawn and the highlight is faded over
    // it. The highlight is skipped when the base frame is -1.
    if (!this.released) {
      if (this.frames[(this.frameIndex)] != -1) {
        Globals.renderer.drawFrameDirect(this.frames[(this.frameIndex)], this.x + this.offsetX, this.y + this.offsetY, this.layer);
        if (this.frames[1] != -1)
          Globals.renderer.drawFrameTransformed(this.frames[1], this.x + this.offsetX, this.y + this.offsetY, this.layer, 1.0F, 1.0F, 1.0F, this.fadeAlpha, 1.0F, 1.0F, 0.0F, false, false);
      }
    }
    else if (this.hovered) {
      if (this.frames[(this.frameIndex)] != -1) {
        Globals.renderer.drawFrameDirect(this.frames[(this.frameIndex)], this.x + this.offsetX, this.y + this.offsetY, this.layer);
      }
      if (this.frames[1] != -1)
        Globals.renderer.drawFrameDirect(this.frames[1], this.x + this.offsetX, this.y + this.offsetY, this.layer);
    }
    else if (this.frames[(this.frameIndex)] != -1) {
      Globals.renderer.drawFrameDirect(this.frames[(this.frameIndex)], this.x + this.offsetX, this.y + this.offsetY, this.layer);

      if ((this.frameIndex == 2) &&
        (this.frames[1] != -1))
        Globals.renderer.drawFrameTransformed(this.frames[1], this.x + this.offsetX, this.y + this.offsetY, this.layer, 1.0F, 1.0F, 1.0F, this.fadeAlpha, 1.0F, 1.0F, 0.0F, false, false);
    }
  }
}
