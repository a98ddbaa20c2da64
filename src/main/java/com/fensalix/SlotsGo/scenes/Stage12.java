/*
 * Fills fields inherited from BaseScene to configure one slot-machine scene. The constructor
 * stores the machine index and line count, then calls setup(). setup() sets the scene values,
 * attaches three frame sprites and ten tile sprites to this scene at 67 by 56, and installs four
 * payout tables. Static initializers fill the tables once at class initialization, before any
 * constructor call.
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.sprite.OffsetSprite;
import com.fensalix.SlotsGo.game.BaseScene;

public class Stage12 extends BaseScene {

	/**
	 * Entry i goes to tileSprites[i]. The loop in setup() reads exactly ten entries.
	 */
	public static final int[] symbolIds = new int[] {
		452, 453, 454, 455, 456, 457, 458, 459, 460, 461
	};
	
	final int machineIndex;
	final int lines;
	
	public Stage12(int machineIndex, int lines) {
		this.machineIndex = machineIndex;
		this.lines = lines;
		// Assigned first because setup() reads machineIndex and lines. Before assignment both read 0.
		setup();
	}
	
	/**
	 * Five slots, 0 to 4. Only 2, 3 and 4 are assigned, leaving 0 and 1 at Java's default 0.
	 */
	static final int[] jackpotPays = new int[5];
	static { // setup jackpot payouts
		jackpotPays[2] = 100;
		jackpotPays[3] = 200;
		jackpotPays[4] = 300;
	}
	static final int[] scatterPays = new int[5];
	static { // setup scatter payouts
		scatterPays[2] = 3;
		scatterPays[3] = 4;
		scatterPays[4] = 5;
	}
	static final int[] freeSpinPays = new int[5];
	static { // setup free-spin payouts
		freeSpinPays[2] = 10;
		freeSpinPays[3] = 15;
		freeSpinPays[4] = 25;
	}
	/**
	 * Ten rows, equal in count to symbolIds, each five slots long. Rows 0 to 4 leave index 1 at 0;
	 * rows 5 to 9 set it, starting at 1 in row 5. Unallocated rows would be null.
	 */
	static final int[][] linePays = new int[10][];
	
	static { // setup line payouts
		linePays[0] = new int[5];
		linePays[0][2] = 8;
		linePays[0][3] = 18;
		linePays[0][4] = 30;
		linePays[1] = new int[5];
		linePays[1][2] = 9;
		linePays[1][3] = 23;
		linePays[1][4] = 40;
		linePays[2] = new int[5];
		linePays[2][2] = 10;
		linePays[2][3] = 28;
		linePays[2][4] = 50;
		linePays[3] = new int[5];
		linePays[3][2] = 13;
		linePays[3][3] = 35;
		linePays[3][4] = 60;
		linePays[4] = new int[5];
		linePays[4][2] = 15;
		linePays[4][3] = 43;
		linePays[4][4] = 70;
		linePays[5] = new int[5];
		linePays[5][1] = 1;
		linePays[5][2] = 17;
		linePays[5][3] = 55;
		linePays[5][4] = 90;
		linePays[6] = new int[5];
		linePays[6][1] = 2;
		linePays[6][2] = 19;
		linePays[6][3] = 70;
		linePays[6][4] = 110;
		linePays[7] = new int[5];
		linePays[7][1] = 3;
		linePays[7][2] = 22;
		linePays[7][3] = 90;
		linePays[7][4] = 150;
		linePays[8] = new int[5];
		linePays[8][1] = 4;
		linePays[8][2] = 24;
		linePays[8][3] = 120;
		linePays[8][4] = 220;
		linePays[9] = new int[5];
		linePays[9][1] = 5;
		linePays[9][2] = 28;
		linePays[9][3] = 200;
		linePays[9][4] = 500;
	}
	
	protected void setup() {
		sceneType = 108;
		theme = machineIndex;
		spinSound = 30;
		backgroundTexture = "scr_12gameback_below.tex";
		frameLayer = 1;
		
		OffsetSprite top = frameSprite0;
		top.attach(this, 0, 1, 0);
		top.setReel(462, 462);
		top.setSize(67.0F, 56.0F);
		leftItem = top;
		
		OffsetSprite mid = frameSprite1;
		mid.attach(this, 1, 2, 0);
		mid.setReel(463, 463);
		mid.setSize(67.0F, 56.0F);
		centerItem = mid;
		
		OffsetSprite bot = frameSprite2;
		bot.attach(this, 2, 3, 0);
		bot.setReel(464, 464);
		bot.setSize(67.0F, 56.0F);
		rightItem = bot;

		for(int i = 0; i < 10; i++) {
			OffsetSprite sprite = tileSprites[i];
			// The +3 moves tiles past the frames' attach values 0, 1 and 2, so tiles span 3 to 12.
			// For example, i = 5 attaches with 8, 0, 5 and sets reel id symbolIds[5] = 457.
			sprite.attach(this, i + 3, 0, i);
			sprite.setReel(symbolIds[i], symbolIds[i]);
			sprite.setSize(67.0F, 56.0F);
			reelSlots[i] = sprite;
		}
		
		// These fields get references to the static arrays, not copies. Every Stage12 instance
		// shares them, so a write through one is seen by all.
		jackpotTable = jackpotPays;
		scatterTable = scatterPays;
		freeSpinAwards = freeSpinPays;
		lineTable = linePays;
		// lineCount is assigned the constructor's lines argument unchanged, with no range test in
		// this class.
		lineCount = lines;
	}
}
