/*
 * Shows a coin shop overlay with six packs in two rows of three plus a close button, and turns a
 * granted pack into a coin change. show() lays out the buttons and opens ready for input. A pack
 * press calls GameManager.checkLicense with that pack's product id and parks the shop in state 3.
 * When selectPack later records a pack, the next update passes its coin amount to game.deductBet,
 * saves through game.hud and starts the exit. coinAmounts, prices, productIds and packFrames share
 * the same pack index, 0 to 5.
 */
package com.fensalix.SlotsGo.shop;

import com.fensalix.SlotsGo.GameManager;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.ButtonWidget;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.dalretec.gbd.Globals;

public class CoinShop {
	public boolean visible;
	/**
	 * State 0 is fading in, 2 is accepting input, 3 is waiting on a purchase and 1 is closing
	 * after 0.1 s.
	 */
	int state;
	float alpha;
	float timer;
	final ButtonWidget[] packButtons = new ButtonWidget[6];
	final ButtonWidget closeButton = new ButtonWidget();
	/** A pack granted by the store, waiting for the shop to be shown; -1 for none. */
	int selectedPack = -1;
	final SlotGame game;
	static final int[] coinAmounts = {
			1500, 4500, 10000, 21500, 62500, 150000 };
	static final float[] prices = {
			1.99F, 4.99F, 9.99F, 19.99F, 49.99F, 99.99F };
	public static final String[] productIds = {
			"com.fensalix.slotsgo.coins15", "com.fensalix.slotsgo.coins45", "com.fensalix.slotsgo.coins100", "com.fensalix.slotsgo.coins215", "com.fensalix.slotsgo.coins625", "com.fensalix.slotsgo.coins1500" };
	static final int[] packFrames = {
			219, 220, 221, 222, 223, 224 };
	static final int[] digitFrames = {
			227, 228, 229, 230, 231, 232, 233, 234, 235, 236 };
	static final int[] priceFrames = {
			238, 239, 240, 241, 242, 243, 244, 245, 246, 247 };

	public CoinShop(SlotGame game) {
		this.game = game;

		for(int idx = 0; idx < 6; ++idx)
			packButtons[idx] = new ButtonWidget();
	}

	public void hide() {
		visible = false;
		timer = 0.0F;
	}

	public void update(float delta) {
		if(!visible)
			return;

		switch(state) {
			case 0:
				alpha += 3.0F * delta;

				if(alpha >= 1.0F) {
					alpha = 1.0F;
					state = 2;
				}
				break;
			case 1:
				timer += delta;

				// Alpha stays at 1 during the 0.1 s delay, so the shop closes without a fade.
				if(timer > 0.1F) {
					alpha = 0.0F;
					hide();
				}
				break;
			case 2:
				for(int pack = 0; pack < 6; ++pack) {
					packButtons[pack].updateFromInput();

					if(packButtons[pack].state == 2) {
						packButtons[pack].state = 0;
						// Cleared before the license check, so any pack recorded during or after
						// the check is the one paid below; the break handles at most one pack per
						// update.
						selectedPack = -1;
						playPurchase(pack);
						state = 3;
						break;
					}
				}

				closeButton.updateFromInput();

				if(closeButton.state == 2) {
					closeButton.state = 0;
					beginExit();
				}

				if(GameEngine.keys.isBackPressed()) {
					GameEngine.keys.clearBackPressed();
					beginExit();
				}
				break;
			case 3:
				// Waiting for the purchase flow to finish
				if(selectedPack < 0 && !GameManager.isLicensed())
					state = 2;
				break;
		}

		// Checked after the switch in every visible state, so a pack recorded by selectPack is
		// paid once, cleared, and followed by the exit.
		if(selectedPack >= 0) {
			requestPurchase(coinAmounts[selectedPack]);
			selectedPack = -1;
			beginExit();
		}
	}

	void playPurchase(int pack) {
		GameManager.checkLicense(productIds[pack]);
	}

	void drawPack(ButtonWidget button, int pack) {
		if(button.frames[button.frameIndex] != -1)
			DrawUtil.drawFrameFull(button.frames[button.frameIndex], button.x + button.offsetX, button.y + button.offsetY, button.layer, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);

		DrawUtil.drawFrameFull(packFrames[pack], button.x + button.offsetX - 62, button.y + button.offsetY - 27, button.layer, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);

		DrawUtil.drawNumberRightSpaced(digitFrames, coinAmounts[pack], button.x + button.offsetX + 52, button.y + button.offsetY - 22, 15, 8, 5, 1, alpha);

		// Starts 10 pixels left of the price frame's x; the whole units are right-aligned from
		// here.
		int priceX = button.x + button.offsetX + 5 - 10;

		DrawUtil.drawFrameFull(248, button.x + button.offsetX + 5, button.y + button.offsetY + 25, button.layer, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);

		// Price is drawn as whole units followed by a fixed "99" fraction
		DrawUtil.drawNumberLeftSpaced(priceFrames, 99, button.x + button.offsetX + 5 + 10, button.y + button.offsetY + 18, 14, 2, 5, 0, alpha);

		// Truncation keeps only the whole units, for example 49.99 gives 49.
		int dollars = (int)prices[pack];
		int digitCount = DrawUtil.drawNumberRightSpaced(priceFrames, dollars, priceX, button.y + button.offsetY + 18, 14, 8, 5, 1, alpha);

		// For 19.99, dollars is 19 with 2 digits, so x moves left 15 and then 20, which places
		// frame 237 35 pixels left of where the units began.
		priceX -= 15 * (digitCount - 1);
		priceX -= 20;

		DrawUtil.drawFrameFull(237, priceX, button.y + button.offsetY + 18, button.layer, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);

		// Drawn last so the hover frame sits over the pack's text and icons.
		if(button.hovered && button.frames[1] != -1)
			DrawUtil.drawFrameFull(button.frames[1], button.x + button.offsetX, button.y + button.offsetY, button.layer, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);
	}

	public void layout() {
		// Offsets from the screen centre (400,240): columns land at x 224, 400 and 576, and rows
		// at y 205 and, after the 117 step at index 3, 322.
		int rowY = -35;
		int colX = -176;

		for(int idx = 0; idx < 6; ++idx) {
			if(idx == 3) {
				rowY += 117;
				colX = -176;
			}

			packButtons[idx].reset();
			packButtons[idx].setFrames(225, 226, 225, 0);
			packButtons[idx].setPosition(colX + 400, rowY + 240, 80, 50);
			packButtons[idx].layer = 5;
			colX += 176;
		}

		closeButton.reset();
		closeButton.setFrames(215, 216, 215, 0);
		closeButton.setPosition(669, 66, 30, 30);
		closeButton.layer = 5;
	}

	public void selectPack(int pack) {
		// Values of 6 or more are ignored, but the low-credit dialog is reset either way; a
		// negative value is stored but never paid, because update pays only from 0 up.
		if(pack < 6)
			selectedPack = pack;

		game.lowCreditDialog.reset();
	}

	public void show() {
		visible = true;
		timer = 0.0F;
		// Opens straight into state 2 at full alpha, so the state 0 fade-in is not used from here.
		// A pack granted while the shop was closed (a restored purchase) is paid on this opening.
		layout();
		state = 2;
		alpha = 1.0F;
	}

	void requestPurchase(int coins) {
		// Called only from update's pending-pack block, once for each recorded pack.
		game.deductBet(coins);
		game.hud.save();
	}

	public void beginExit() {
		// Only moves to state 1; visible stays true until update's timer passes 0.1 s.
		Globals.sound.play(0, 0);
		state = 1;
		alpha = 1.0F;
	}

	public void draw() {
		if(!visible)
			return;

		int stripX = 0;

		// Same 25-strip dimmed backdrop as the settings overlay, following the shop's alpha.
		for(int strip = 0; strip < 25; ++strip) {
			DrawUtil.drawFrameFull(210, stripX, 0.0F, 5, 1.0F, 1.0F, 1.0F, alpha * 0.6F, 1.0F, 1.0F, 0.0F, false, false);
			stripX += 32;
		}

		DrawUtil.drawFrameFull(217, 400.0F, 240.0F, 5, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);
		DrawUtil.drawFrameFull(218, 400.0F, 240.0F, 5, 1.0F, 1.0F, 1.0F, alpha, 1.0F, 1.0F, 0.0F, false, false);

		for(int idx = 0; idx < 6; ++idx)
			drawPack(packButtons[idx], idx);

		closeButton.drawAtAlpha(0.0F, 0.0F, alpha);
	}
}
