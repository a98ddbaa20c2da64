/*
 * Sets up three full-screen renderer layers, all hidden at first: layer 0 in RGB888 and layers 1
 * and 2 in RGBA8888. After createLayers has run once, loadBackground paints an image from the bg
 * folder into a chosen layer and shows that layer, and showMainLayer leaves only layer 0 visible.
 */
package com.fensalix.SlotsGo.gfx;

import com.dalretec.gbd.Globals;
import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;

public class BackgroundLoader
{
  public static void createLayers()
  {
    Globals.renderer.createLayer(Globals.graphics.getWidth(), Globals.graphics.getHeight(), 0, 0, 0, 0, PixelFormat.RGB888);
    Globals.renderer.setLayerVisible(0, false);

    Globals.renderer.createLayer(Globals.graphics.getWidth(), Globals.graphics.getHeight(), 1, 1, 0, 0, PixelFormat.RGBA8888);
    Globals.renderer.setLayerVisible(1, false);

    Globals.renderer.createLayer(Globals.graphics.getWidth(), Globals.graphics.getHeight(), 2, 2, 0, 0, PixelFormat.RGBA8888);
    Globals.renderer.setLayerVisible(2, false);
  }

  public static final void showLayer(int layerIdx)
  {
    Globals.renderer.setLayerVisible(layerIdx, true);
  }

  public static void loadBackground(String filename, int layer)
  {
    // The path is "bg//" plus the file name. The image is needed only for the draw call below and
    // is disposed right after the layer is made visible.
    Image texture = new Image(Globals.files.open("bg//" + filename));
    Globals.renderer.drawImageToLayer(layer, texture, 0, 0);
    Globals.renderer.setLayerVisible(layer, true);
    texture.dispose();
  }

  public static final void showMainLayer() {
    Globals.renderer.setLayerVisible(0, true);
    Globals.renderer.setLayerVisible(1, false);
    Globals.renderer.setLayerVisible(2, false);
  }
}
