/*
 * Entry point of the win effect: computeWin picks a celebration or sparks from the win ratio,
 * update advances both, and start draws them with the sparks first. isActive follows the
 * celebration only.
 */
package com.fensalix.SlotsGo.effects3;

import com.dalretec.gbd.Globals;

public class WinEffect
{
	public static final int frameIds[] = {47, 48, 49, 50, 51, 52, 53};

	static int counter = 0;

	boolean active;
	final SparkSystem sparks = new SparkSystem();
	final Celebration celebration = new Celebration();
	
	public float computeWin(int bet, int numberOfLines, int amount, int alignment)	{
		return computeRatio(bet, numberOfLines, amount, alignment);
	}
	
	public void reset() {
		active = false;
		sparks.reset();
		celebration.reset();
	}

	public void update(float dt) {
		sparks.update(dt);
		celebration.update(dt);
		active = celebration.active;
	}

	public boolean isActive() {
		return active;
	}
	
	public void start()	{
	    sparks.draw();
		celebration.draw();
	}
	
	float computeRatio(int bet, int numberOfLines, int amount, int alignment)	{
		reset();
		
		final int betAmount = bet * numberOfLines;
		// Divides by the larger of total bet and alignment: bet 2 on 10 lines with alignment 25
		// gives 25, so a win of 50 is ratio 2 and 20*2/3 gives 13 sparks, while a win of 100 is
		// ratio 4 and gets the celebration.
		final float ratio = amount / (float) (betAmount < alignment ? alignment : betAmount); 
		
		// big wins get the celebration, smaller ones a few sparks
		if (ratio > 3) {
			Globals.sound.play(0, 13);
			celebration.start(amount);
		} else {
			Globals.sound.play(0, 14);
			sparks.start((int) (20 * ratio / 3.0f));
		}
		
		return ratio;
	}	
}
