/*
 * Acts as the engine's ApplicationListener and holds the shared static state: the game engine, the
 * billing manager and the more-games panel. Per-frame hooks step the engine and refresh or show
 * the panel, and input is forwarded to the engine after touch points are mapped to virtual
 * coordinates. Static helpers let the rest of the game start a purchase or open the store page.
 * LicenseCallback reads these statics to turn a purchased product ID back into a pack index.
 */
package com.fensalix.SlotsGo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cydalin.billing.BillingListener;
import com.cydalin.billing.BillingManager;
import com.cydalin.billing.ProductConfig;
import com.google.ads.AdListener;
import com.fensalix.SlotsGo.shop.CoinShop;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.surfaceview.ApplicationListener;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.utils.Config;

import javax.microedition.khronos.opengles.GL10;

public class GameManager implements ApplicationListener {
	public static GameEngine gameLogic;
	public static BillingManager licenseChecker;
	private static BillingListener licenseCallback = new LicenseCallback();
	/**
	 * Entry i carries CoinShop.productIds[i], and LicenseCallback uses this position as the pack
	 * index, so the order must follow CoinShop.
	 */
	public static final ProductConfig[] productEntries = 
		{ new ProductConfig(0, CoinShop.productIds[0], ""), 
		new ProductConfig(0, CoinShop.productIds[1], ""),
		new ProductConfig(0, CoinShop.productIds[2], ""), 
		new ProductConfig(0, CoinShop.productIds[3], ""),
		new ProductConfig(0, CoinShop.productIds[4], ""), 
		new ProductConfig(0, CoinShop.productIds[5], "") };
	
	public static com.MoreGames.API.MoreGamesPanel moreGames;
	public static boolean moreGamesShown = false;

	/**
	 * Replaces the static engine, so every new GameManager resets what the other static helpers
	 * and LicenseCallback reach.
	 */
	public GameManager() {
		gameLogic = new GameEngine();
		MathUtils.random.setSeed(System.nanoTime());
	}
	public static void initLicenseChecker(){
		// Globals.app is cast to Activity, so this must run once the engine holds the activity
		// there.
		licenseChecker = new BillingManager((Activity)Globals.app,
				"YOUR_BASE64_ENCODED_PUBLIC_KEY",
				licenseCallback,
				productEntries);
		licenseChecker.setDebugLogging(false);
	}
	public static void forwardActivityResult(int requestCode,int resultCode,Intent data){
		// Results arriving before initLicenseChecker has run are dropped.
		if(licenseChecker != null)
			licenseChecker.handleActivityResult(requestCode, resultCode, data);
	}
	public static void initMoreGames(Activity act,AdListener listener){
		moreGames = new com.MoreGames.API.MoreGamesPanel(act,listener);
	}
	public static void checkLicense(String itemId)
	{
		if (licenseChecker != null) 
			licenseChecker.launchPurchaseFlow(itemId);
	}
	public static boolean isLicensed()
	{
		// False until the billing manager exists; afterwards it reports whether a purchase is
		// pending.
		return licenseChecker == null ? false : licenseChecker.isPurchasePending();
	}
	public static void openMarketPage()
	{	
		 Activity a = (Activity)Globals.app;
         Uri uri = Uri.parse("market://details?id=" + a.getApplication().getPackageName());
         Intent goMarket = new Intent(Intent.ACTION_VIEW,uri);
         goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         a.startActivity(goMarket);
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {

	}

	public boolean handleKeyDown(int keyCode, KeyEvent msg) {
		return gameLogic.onKeyDown(keyCode, msg);
	}

	public boolean handleTouch(MotionEvent event) {
		// The event is changed in place, so the engine receives virtual rather than screen
		// coordinates.
		event.setLocation(Globals.graphics.toVirtualX(event.getX()),
				Globals.graphics.toVirtualY(event.getY()));
		return gameLogic.onTouch(event);
	}

	public boolean handleKeyUp(int keyCode, KeyEvent msg) {
		return gameLogic.onKeyUp(keyCode, msg);
	}

	@Override
	public void update() {
		// An exception from one step is printed and swallowed, so the frame loop keeps running and
		// the next update steps again.
		try {
			gameLogic.step();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void render() {

	}

	@Override
	public void beforeFrame() {
		if(moreGames != null){
			moreGames.refresh();
		}
	}

	@Override
	public void afterFrame() {
		// A one-shot request: it is cleared after the frame even when there is no panel, so the
		// request is not carried over.
		if(moreGamesShown){
			if(moreGames != null){
				moreGames.show();
			}
			moreGamesShown = false;
		}
	}

	@Override
	public void create() {
		gameLogic.initialize();
		Config.setDebug(false);
	}

	// main pauses and resumes the game itself, on the activity's thread.
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
