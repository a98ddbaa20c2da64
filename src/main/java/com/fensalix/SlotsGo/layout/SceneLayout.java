/*
 * Holds one screen's layout data: a texture name, a frame range and rate, three frame ids and
 * three cells, and a fixed set of named sprite frames and grid cells. Subclasses supply the values
 * in setup(), which the constructor calls once after building the cells.
 */
package com.fensalix.SlotsGo.layout;

public abstract class SceneLayout {
    public String textureName;
    public int firstFrame;
    public int lastFrame;
    public int frameRate;

    /**
     * Both arrays have fixed length three; frames starts as zeros, and each cells slot is filled
     * with a new GridCell at (-1, -1) before setup() runs.
     */
    public int[] frames = new int[3];
    public GridCell[] cells = new GridCell[3];

    public SpriteFrame topRightSprite = new SpriteFrame();
    public GridCell topMidCell = new GridCell();
    public GridCell topRightCell = new GridCell();
    public SpriteFrame topLeftSprite = new SpriteFrame();
    public GridCell topLeftCell = new GridCell();
    public GridCell topLeftSubCell = new GridCell();
    public SpriteFrame topMidRightSprite = new SpriteFrame();
    public SpriteFrame topMidLeftSprite = new SpriteFrame();
    public SpriteFrame bottomLeftSprite = new SpriteFrame();
    public GridCell bottomLeftCell = new GridCell();
    public SpriteFrame bottomMidSprite = new SpriteFrame();
    public GridCell bottomMidCell = new GridCell();
    public GridCell bottomFarRightCell = new GridCell();
    public GridCell bottomRightCell = new GridCell();
    public SpriteFrame bottomRightSprite = new SpriteFrame();
    public SpriteFrame largeSprite = new SpriteFrame();

    public SceneLayout() {
        for (int i = 0; i < 3; ++i) {
            cells[i] = new GridCell();
        }

        // setup() runs after this class's field initializers, so every named sprite and cell
        // already exists; a subclass's own field initializers run only after this returns and
        // would overwrite values setup() stored in them.
        setup();
    }

    public abstract void setup();
}
