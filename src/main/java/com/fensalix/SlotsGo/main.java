/*
 * Activity entry point: onCreate starts the Facebook logger, builds GameManager and hands it to
 * the engine's initialize, then sets up sound, the more-games panel with this activity as its ad
 * listener, and the billing manager. Lifecycle, key, touch and activity-result callbacks are
 * forwarded to GameManager or its engine, and all the ad callbacks are left empty.
 */
package com.fensalix.SlotsGo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.example.facebook.FacebookLogger;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.backend.AndroidApplication;
import com.dalretec.gbd.backend.AndroidGraphics;

public class main extends AndroidApplication implements AdListener{

	private GameManager gameManager = null;
	
    private FacebookLogger facebookLogger;
    public void setFullscreen(boolean status) {

        // The window's attribute object is changed and then passed back through setAttributes so
        // the new flags take effect.
        final WindowManager.LayoutParams pAttrs = getWindow().getAttributes();

        if (status) {
        	pAttrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
          
        } else {
        	pAttrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        /* Now set the new attributes to the current window */
        getWindow().setAttributes(pAttrs);
 
        // Added whatever status is, so it stays set even after fullscreen is turned off.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    private void initFacebook()
    {
    	facebookLogger = new FacebookLogger();
    	facebookLogger.start(this);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the billing manager after the default handling.
		GameManager.forwardActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The logger uses this activity as its Context and is started before the engine.
        initFacebook();
        gameManager = new GameManager();
        initialize(this, gameManager, 800, 480, 2, 1024, 2048);
        Globals.sound.init(1, 10, 45, 22050000, 16);
        GameManager.initMoreGames(this, this);
        // Runs after initialize because initLicenseChecker casts Globals.app to Activity.
        GameManager.initLicenseChecker();
        // Keeping the screen on is applied only when the graphics backend and its view exist.
        AndroidGraphics renderer = (AndroidGraphics) Globals.graphics;
        if(renderer != null){
			 View v = renderer.getView();
			 if(v != null){
				 v.setKeepScreenOn(true);
			 }
		 }

    }

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		
	}

	@Override
	public boolean onKeyDown(int interfaceCode, KeyEvent msg) {
		if (this.gameManager != null) {
			// When the engine returns false the key is reported as not handled and the default
			// handling is skipped; only true falls through to super.
			if (!this.gameManager.handleKeyDown(interfaceCode, msg)){ 
	    		return false;
	        }
	    }
		return super.onKeyDown(interfaceCode, msg);
	 }
	@Override
	public boolean onKeyUp(int interfaceCode, KeyEvent msg) {
		if (this.gameManager != null) {
			if (!this.gameManager.handleKeyUp(interfaceCode, msg)){ 
	    		return false;
	        }
	    }
		return super.onKeyUp(interfaceCode, msg);
	 }
	@Override
	public void onLeaveApplication(Ad ad) {		
		
	}
	@Override
	protected void onPause()
	 {
		 super.onPause();
		 // The engine is paused only once onCreate has built GameManager.
		 if(this.gameManager !=null && GameManager.gameLogic!=null)
			 GameManager.gameLogic.pause();
	 }
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		
	}
	@Override
	protected void onResume() {
	   super.onResume();
	   // Fullscreen is applied again on every resume.
	   setFullscreen( true );
	   if(this.gameManager != null && GameManager.gameLogic != null)
		   GameManager.gameLogic.resume();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gameManager.handleTouch(event);
	}
}
