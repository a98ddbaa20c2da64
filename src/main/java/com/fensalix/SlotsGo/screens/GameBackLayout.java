/*
 * Fills the base layout for the game background: the texture, frame settings, positions for the
 * named cells, and three frame ids plus bounds for each sprite. All work happens in setup(), which
 * the base constructor calls once.
 */
package com.fensalix.SlotsGo.screens;

import com.fensalix.SlotsGo.layout.SceneLayout;

public class GameBackLayout extends SceneLayout {
    @Override
    public void setup() {
        textureName = "scr_gameback_above.tex";

        firstFrame = 0;
        lastFrame = -1;
        frameRate = 30;

        topLeftCell.assign(95, 31);
        topLeftSubCell.assign(126, 14);

        topRightCell.assign(407, 31);
        topMidCell.assign(280, 33);

        // Each sprite gets frame ids in slots 0 to 2; most repeat slot 0 in slot 2, but
        // topMidRightSprite uses 33, 3, 34. Id 3 is shared by the four top sprites and id 9 by the
        // three bottom ones.
        topLeftSprite.frameIds[0] = 31;
        topLeftSprite.frameIds[1] = 32;
        topLeftSprite.frameIds[2] = 31;
        topLeftSprite.setBounds(507, 0, 66, 61, 32, 31);

        topMidLeftSprite.frameIds[0] = 0;
        topMidLeftSprite.frameIds[1] = 3;
        topMidLeftSprite.frameIds[2] = 0;
        topMidLeftSprite.setBounds(583, 0, 54, 60, 33, 33);

        topMidRightSprite.frameIds[0] = 33;
        topMidRightSprite.frameIds[1] = 3;
        topMidRightSprite.frameIds[2] = 34;
        topMidRightSprite.setBounds(642, 0, 51, 60, 26, 33);

        topRightSprite.frameIds[0] = 2;
        topRightSprite.frameIds[1] = 3;
        topRightSprite.frameIds[2] = 2;
        topRightSprite.setBounds(696, 0, 68, 60, 22, 33);

        bottomLeftSprite.frameIds[0] = 6;
        bottomLeftSprite.frameIds[1] = 9;
        bottomLeftSprite.frameIds[2] = 6;
        bottomLeftSprite.setBounds(124, 393, 73, 90, 35, 39);
        bottomLeftCell.assign(95, 435);

        bottomMidSprite.frameIds[0] = 7;
        bottomMidSprite.frameIds[1] = 9;
        bottomMidSprite.frameIds[2] = 7;
        bottomMidSprite.setBounds(274, 393, 71, 90, 34, 39);
        bottomMidCell.assign(244, 435);

        bottomRightSprite.frameIds[0] = 8;
        bottomRightSprite.frameIds[1] = 9;
        bottomRightSprite.frameIds[2] = 8;
        bottomRightSprite.setBounds(451, 393, 73, 90, 36, 39);
        bottomRightCell.assign(410, 438);

        // setup() sets no sprite for this cell and never touches the inherited frames and cells
        // arrays, so they keep their zeros and (-1, -1) positions.
        bottomFarRightCell.assign(590, 438);

        largeSprite.frameIds[0] = 4;
        largeSprite.frameIds[1] = 5;
        largeSprite.frameIds[2] = 4;
        largeSprite.setBounds(645, 359, 124, 130, 62, 63);
    }
}
