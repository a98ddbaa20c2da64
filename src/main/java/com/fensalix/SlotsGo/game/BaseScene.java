package com.fensalix.SlotsGo.game;

import com.fensalix.SlotsGo.sprite.OffsetSprite;
import com.fensalix.SlotsGo.symbol.Anchor;

/**
 * A machine: its symbols, pay tables, art and sounds. Each subclass constructor stores its
 * arguments and then calls setup(), which fills the fields below.
 */
public abstract class BaseScene
{
	/** The 30 paylines: for each, the row (1 to 3) it crosses on reels 0 to 4. */
	public static final int[][] PAYLINES = {
		{2, 2, 2, 2, 2},
		{1, 1, 1, 1, 1},
		{3, 3, 3, 3, 3},
		{1, 2, 3, 2, 1},
		{3, 2, 1, 2, 3},
		{1, 1, 2, 1, 1},
		{3, 3, 2, 3, 3},
		{2, 3, 3, 3, 2},
		{2, 1, 1, 1, 2},
		{2, 1, 2, 1, 2},
		{2, 3, 2, 3, 2},
		{1, 2, 1, 2, 1},
		{3, 2, 3, 2, 3},
		{2, 2, 1, 2, 2},
		{2, 2, 3, 2, 2},
		{1, 2, 2, 2, 1},
		{3, 2, 2, 2, 3},
		{1, 3, 1, 3, 1},
		{3, 1, 3, 1, 3},
		{2, 1, 3, 1, 2},
		{2, 3, 1, 3, 2},
		{1, 1, 3, 1, 1},
		{3, 3, 1, 3, 3},
		{1, 3, 3, 3, 1},
		{3, 1, 1, 1, 3},
		{1, 2, 3, 3, 3},
		{3, 2, 1, 1, 1},
		{1, 1, 1, 2, 3},
		{3, 3, 3, 2, 1},
		{2, 1, 2, 3, 2}
	};

	/** The machine's icon frame on the level select (97 to 111). */
	public int sceneType;
	/** The sound looped while the reels spin. */
	public int spinSound;
	/** The machine's position in PayTable.ENTRIES. */
	public int theme;
	public String backgroundTexture;
	/** The layer the machine's frame art goes on, above its own background layers. */
	public int frameLayer;
	/** The number of paylines the machine offers. */
	public int lineCount;

	/** The wild, line bonus and free-spin symbols' sprites, and the symbols they become. */
	public final OffsetSprite frameSprite0 = new OffsetSprite();
	public final OffsetSprite frameSprite1 = new OffsetSprite();
	public final OffsetSprite frameSprite2 = new OffsetSprite();
	public Anchor leftItem;
	public Anchor centerItem;
	public Anchor rightItem;

	/** The ten regular symbols' sprites, and the symbols they become. */
	public final OffsetSprite[] tileSprites = new OffsetSprite[10];
	public final Anchor[] reelSlots = new Anchor[10];

	/** Pays by count - 1: the wild's, the line bonus' and the free spins awarded. */
	public int[] jackpotTable;
	public int[] scatterTable;
	public int[] freeSpinAwards;
	/** The regular symbols' pays, a row each, by count - 1. */
	public int[][] lineTable;

	protected BaseScene()
	{
		for (int i = 0; i < 10; i++)
			tileSprites[i] = new OffsetSprite();
	}

	protected abstract void setup();

	public int getLineCount()
	{
		return lineCount;
	}

	/**
	 * The symbol in a slot: 0 wild, 1 line bonus, 2 free spins, 3 to 12 the regular symbols.
	 */
	public Anchor getSymbol(int slot)
	{
		switch (slot)
		{
			case 0: return leftItem;
			case 1: return centerItem;
			case 2: return rightItem;
			default: return reelSlots[slot - 3];
		}
	}

	/**
	 * Group 0 is the regular symbols, group 1 the three special ones, in slot order.
	 */
	public Anchor getSymbol(int group, int index)
	{
		return group == 0 ? reelSlots[index] : getSymbol(index);
	}
}
