/*
 * Configures one slot-machine scene by filling fields inherited from BaseScene. The constructor
 * stores the machine index and line count, then calls setup(). setup() sets the scene values,
 * binds three frame sprites and ten tile sprites to this scene at a 67 by 56 size, and hands over
 * four payout tables. Static initializers fill those tables when the class is initialized, so they
 * are complete before any constructor runs setup().
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.sprite.OffsetSprite;
import com.fensalix.SlotsGo.game.BaseScene;

public class Stage04 extends BaseScene {

	/**
	 * Entry i goes to tileSprites[i], so this order, not numeric order, decides each reel's id.
	 */
	public static final int[] symbolIds = new int[] {
		352, 351, 350, 349, 348, 357, 356, 355, 354, 353
	};
	
	final int machineIndex;
	final int lines;
	
	public Stage04(int machineIndex, int lines) {
		this.machineIndex = machineIndex;
		this.lines = lines;
		// The fields are set before setup(), which reads them. Called earlier, it would read 0 for
		// machineIndex and lines.
		setup();
	}
	
	/**
	 * Each five-slot payout array is indexed 0 to 4. Only indices 2, 3 and 4 are assigned, so
	 * indices 0 and 1 keep Java's default of 0.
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
		freeSpinPays[2] = 8;
		freeSpinPays[3] = 15;
		freeSpinPays[4] = 20;
	}
	/**
	 * There are ten rows, the same count as symbolIds, and each is allocated as a five-slot array.
	 * Rows 0 to 4 leave index 1 at 0, while rows 5 to 9 set it. A row never allocated would stay
	 * null.
	 */
	static final int[][] linePays = new int[10][];
	
	static { // setup line payouts
		linePays[0] = new int[5];
		linePays[0][2] = 9;
		linePays[0][3] = 16;
		linePays[0][4] = 20;
		linePays[1] = new int[5];
		linePays[1][2] = 10;
		linePays[1][3] = 18;
		linePays[1][4] = 25;
		linePays[2] = new int[5];
		linePays[2][2] = 11;
		linePays[2][3] = 20;
		linePays[2][4] = 30;
		linePays[3] = new int[5];
		linePays[3][2] = 13;
		linePays[3][3] = 24;
		linePays[3][4] = 37;
		linePays[4] = new int[5];
		linePays[4][2] = 15;
		linePays[4][3] = 31;
		linePays[4][4] = 44;
		linePays[5] = new int[5];
		linePays[5][1] = 2;
		linePays[5][2] = 18;
		linePays[5][3] = 39;
		linePays[5][4] = 57;
		linePays[6] = new int[5];
		linePays[6][1] = 2;
		linePays[6][2] = 22;
		linePays[6][3] = 45;
		linePays[6][4] = 70;
		linePays[7] = new int[5];
		linePays[7][1] = 3;
		linePays[7][2] = 27;
		linePays[7][3] = 53;
		linePays[7][4] = 90;
		linePays[8] = new int[5];
		linePays[8][1] = 4;
		linePays[8][2] = 33;
		linePays[8][3] = 66;
		linePays[8][4] = 180;
		linePays[9] = new int[5];
		linePays[9][1] = 5;
		linePays[9][2] = 40;
		linePays[9][3] = 88;
		linePays[9][4] = 560;
	}
	
	protected void setup() {
		sceneType = 101;
		theme = machineIndex;
		spinSound = 24;
		backgroundTexture = "scr_04gameback_below.tex";
		frameLayer = 1;
		
		OffsetSprite top = frameSprite0;
		top.attach(this, 0, 1, 0);
		top.setReel(358, 358);
		top.setSize(67.0F, 56.0F);
		leftItem = top;
		
		OffsetSprite mid = frameSprite1;
		mid.attach(this, 1, 2, 0);
		mid.setReel(359, 359);
		mid.setSize(67.0F, 56.0F);
		centerItem = mid;
		
		OffsetSprite bot = frameSprite2;
		bot.attach(this, 2, 3, 0);
		bot.setReel(360, 360);
		bot.setSize(67.0F, 56.0F);
		rightItem = bot;

		for(int i = 0; i < 10; i++) {
			OffsetSprite sprite = tileSprites[i];
			// Adding 3 places the tiles after the frames' first attach values of 0, 1 and 2, so
			// tiles take 3 through 12. For example, i = 4 attaches with 7, 0, 4 and gets reel id
			// symbolIds[4] = 348.
			sprite.attach(this, i + 3, 0, i);
			sprite.setReel(symbolIds[i], symbolIds[i]);
			sprite.setSize(67.0F, 56.0F);
			reelSlots[i] = sprite;
		}
		
		// These lines assign references, not copies. Every Stage04 instance therefore shares the
		// same static arrays, and a write through any of these fields is seen by all of them.
		jackpotTable = jackpotPays;
		scatterTable = scatterPays;
		freeSpinAwards = freeSpinPays;
		lineTable = linePays;
		// lineCount takes the constructor's lines value as given, with no bound applied here.
		lineCount = lines;
	}
}
