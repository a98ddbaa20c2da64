/*
 * Builds one slot-machine scene by setting fields inherited from BaseScene. The constructor keeps
 * the machine index and line count and then runs setup(). setup() sets the scene values, attaches
 * three frame sprites and ten tile sprites to this scene at 67 by 56, and installs four payout
 * tables. Static initializers fill the tables when the class is initialized, so they are ready
 * before the first constructor call.
 */
package com.fensalix.SlotsGo.scenes;

import com.fensalix.SlotsGo.sprite.OffsetSprite;
import com.fensalix.SlotsGo.game.BaseScene;

public class Stage09 extends BaseScene {

	/**
	 * Entry i goes to tileSprites[i], so this order, not numeric order, decides each reel's id.
	 */
	public static final int[] symbolIds = new int[] {
		417, 416, 415, 413, 414, 422, 421, 420, 419, 418
	};
	
	final int machineIndex;
	final int lines;
	
	public Stage09(int machineIndex, int lines) {
		this.machineIndex = machineIndex;
		this.lines = lines;
		// The fields are set before setup(), which reads them. Called earlier, it would read 0 for
		// machineIndex and lines.
		setup();
	}
	
	/**
	 * Payout arrays have five slots, 0 to 4. Only 2, 3 and 4 are assigned here, so slots 0 and 1
	 * read 0 by Java's array default.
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
		freeSpinPays[2] = 6;
		freeSpinPays[3] = 12;
		freeSpinPays[4] = 18;
	}
	/**
	 * There are ten rows, matching the ten entries of symbolIds, each a five-slot array. Rows 0 to
	 * 5 leave index 1 at 0, and rows 6 to 9 give it a value. An unallocated row would be null.
	 */
	static final int[][] linePays = new int[10][];
	
	static { // setup line payouts
		linePays[0] = new int[5];
		linePays[0][2] = 8;
		linePays[0][3] = 16;
		linePays[0][4] = 22;
		linePays[1] = new int[5];
		linePays[1][2] = 9;
		linePays[1][3] = 17;
		linePays[1][4] = 30;
		linePays[2] = new int[5];
		linePays[2][2] = 10;
		linePays[2][3] = 19;
		linePays[2][4] = 40;
		linePays[3] = new int[5];
		linePays[3][2] = 11;
		linePays[3][3] = 23;
		linePays[3][4] = 55;
		linePays[4] = new int[5];
		linePays[4][2] = 12;
		linePays[4][3] = 30;
		linePays[4][4] = 67;
		linePays[5] = new int[5];
		linePays[5][2] = 13;
		linePays[5][3] = 40;
		linePays[5][4] = 79;
		linePays[6] = new int[5];
		linePays[6][1] = 2;
		linePays[6][2] = 15;
		linePays[6][3] = 55;
		linePays[6][4] = 88;
		linePays[7] = new int[5];
		linePays[7][1] = 3;
		linePays[7][2] = 18;
		linePays[7][3] = 65;
		linePays[7][4] = 100;
		linePays[8] = new int[5];
		linePays[8][1] = 4;
		linePays[8][2] = 25;
		linePays[8][3] = 75;
		linePays[8][4] = 180;
		linePays[9] = new int[5];
		linePays[9][1] = 5;
		linePays[9][2] = 35;
		linePays[9][3] = 90;
		linePays[9][4] = 320;
	}
	
	protected void setup() {
		sceneType = 105;
		theme = machineIndex;
		spinSound = 22;
		backgroundTexture = "scr_09gameback_below.tex";
		frameLayer = 1;
		
		OffsetSprite top = frameSprite0;
		top.attach(this, 0, 1, 0);
		top.setReel(424, 424);
		top.setSize(67.0F, 56.0F);
		leftItem = top;
		
		OffsetSprite mid = frameSprite1;
		mid.attach(this, 1, 2, 0);
		mid.setReel(423, 423);
		mid.setSize(67.0F, 56.0F);
		centerItem = mid;
		
		OffsetSprite bot = frameSprite2;
		bot.attach(this, 2, 3, 0);
		bot.setReel(425, 425);
		bot.setSize(67.0F, 56.0F);
		rightItem = bot;

		for(int i = 0; i < 10; i++) {
			OffsetSprite sprite = tileSprites[i];
			// The +3 keeps tile attach values after the frames' 0, 1 and 2, so the thirteen values
			// 0 to 12 do not repeat. At i = 3, for example, the call is attach(this, 6, 0, 3) with
			// reel id symbolIds[3] = 413.
			sprite.attach(this, i + 3, 0, i);
			sprite.setReel(symbolIds[i], symbolIds[i]);
			sprite.setSize(67.0F, 56.0F);
			reelSlots[i] = sprite;
		}
		
		// The inherited fields receive references to the static arrays rather than copies. Every
		// Stage09 instance shares them, so a change made through one scene shows in all.
		jackpotTable = jackpotPays;
		scatterTable = scatterPays;
		freeSpinAwards = freeSpinPays;
		lineTable = linePays;
		// The lines argument is stored in lineCount without any range check in this class.
		lineCount = lines;
	}
}
