/*
 * Places the displayed bet level among the PayTable entries' required levels and draws a marker
 * for the result. refresh, run by BonusScreen.start, sets state, index and levelsPassed, and may
 * call openPromo and the game's ratePrompt. animate drives a pulse that only the at-promo drawing
 * uses.
 */
package com.fensalix.SlotsGo.bonus2;

import android.app.Activity;

import com.MoreGames.API.e;
import com.MoreGames.API.n;
import com.fensalix.SlotsGo.g.bonusfx.BonusController;
import com.fensalix.SlotsGo.engine.table.PayTable;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;

public class ProgressPanel
{
	ProgressPanel(SlotGame _game)
	{
		game = _game;
	}

	/**
	 * With required levels 2, 5, 9 and a displayed bet of 5, the loop counts two entries, stops at
	 * index 1 with state 1 and calls openPromo(2); with a bet of 10 no entry stops it, so state
	 * stays 2 and index ends on the last entry.
	 */
	void refresh()
	{
		// Find the current promo level
		int displayBet = game.hud.getLevel() + 1;

		levelsPassed = 0;
		state = 2;
		for (int i=0; i<PayTable.ENTRY_COUNT; ++i)
		{
			int promoBet = PayTable.ENTRIES[i].config.requiredLevel;

			index = i;

			if (displayBet >= promoBet) ++levelsPassed;

			if (displayBet == promoBet)
			{
				state = 1; // at promo

				// openPromo receives the entry's position plus one, not the bet.
				openPromo(i+1);

				if (game.ratePrompt.isBonusSymbol(displayBet)) { game.ratePrompt.maxOutProgress(); game.ratePrompt.resumeIfPaused(); }

				break;
			}
			else
			if (displayBet < promoBet)
			{
				state = 0; // waiting
				break;
			}
		}

		pulseScale = 1;
		pulseTime = 0;
	}

	void animate(float dt)
	{
		pulseTime += dt * 4;
		// Eases between 1 and 1.16: the value is 1 at pulseTime 0 and peaks at 1.16 after about
		// 0.785 units of dt, when pulseTime reaches pi.
		pulseScale = (float)(1 + 0.5f*0.16f - 0.5f*0.16f*Math.cos(pulseTime));
	}

	/**
	 * Only the values 2, 3, 5, 7, 9, 12 and 15 call n.a, each with a different path joined to the
	 * app's package name; any other value does nothing.
	 */
	void openPromo(int bet)
	{
		final Activity activity = (Activity)Globals.app;

		switch (bet)
		{
			case  2: n.a((Activity)Globals.app, e.a + "/w/BasCount/cust1?pd=" + activity.getApplication().getPackageName()); break;
			case  3: n.a((Activity)Globals.app, e.a + "/w/BasCount/cust2?pd=" + activity.getApplication().getPackageName()); break;
			case  5: n.a((Activity)Globals.app, e.a + "/w/BasCount/cust3?pd=" + activity.getApplication().getPackageName()); break;
			case  7: n.a((Activity)Globals.app, e.a + "/w/BasCount/cust4?pd=" + activity.getApplication().getPackageName()); break;
			case  9: n.a((Activity)Globals.app, e.a + "/w/BasCount/cust5?pd=" + activity.getApplication().getPackageName()); break;
			case 12: n.a((Activity)Globals.app, e.a + "/w/BasCount/cust6?pd=" + activity.getApplication().getPackageName()); break;
			case 15: n.a((Activity)Globals.app, e.a + "/w/BasCount/adbuild?b=" + activity.getApplication().getPackageName() + ",120301"); break;
		}
	}

	void draw(float alpha)
	{
		// Icon frame of the entry at the current index
		int tintFrame = PayTable.ENTRIES[index].config.iconId;

		switch (state)
		{
			case 0:
				int displayBet = PayTable.ENTRIES[index].config.requiredLevel;
				DrawUtil.drawFrameFull(253,                     395f, 240, 5, 1, 1, 1, alpha, 1, 1, 0, false, false);
				DrawUtil.drawNumberLeftAlignedSpaced(BonusController.multiplierFrames, displayBet, 367f, 240f, 10, 8, 5, 1, alpha);
				DrawUtil.drawFrameFull(tintFrame,                                      395f,  308f, 5, 1, 1, 1, alpha, 0.4f, 0.4f, 0, false, false);
				DrawUtil.drawFrameFull(113,                        395f + 60f * 0.4f, 308f + 77f * 0.4f, 5,  1, 1, 1, alpha, 0.4f, 0.4f, 0, false, false);
				break;

			case 1:
				// At promo, frame 262 rises with the pulse: its y goes from 240 at scale 1 to
				// about 229 at scale 1.16.
				DrawUtil.drawFrameFull(262,      395f, 308f - pulseScale*68f, 5,  1, 1, 1, alpha, pulseScale, pulseScale, 0, false, false);
				DrawUtil.drawFrameFull(tintFrame,                 395f, 308, 5,  1, 1, 1, alpha, pulseScale*0.4f, pulseScale*0.4f, 0, false, false);
				break;

			case 2:
				DrawUtil.drawFrameFull(112, 395f, 308f, 5,  1, 1, 1, alpha, 0.4f, 0.4f, 0, false, false);
				break;
		}
	}

	final SlotGame game;

	int levelsPassed;
	int index;

	// state: 0=waitingForPromo, 1=onPromo, 2=finished
	int state;
	float pulseScale, pulseTime;
}
