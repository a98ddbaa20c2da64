/*
 * Splash scene run as a state machine on phase. start fades in from black, and onFadeInDone moves
 * it to phase 1. On its first update, phase 1 initializes the external API, loads sprites, images,
 * sounds and save data. After 2 seconds of DrawUtil.frameTime it starts a fade-out and enters
 * phase 2. onFadeOutDone moves it to phase 3, which opens the selected stage in the game screen
 * and parks the scene at -1.
 */
package com.fensalix.SlotsGo.scene;

import android.app.Activity;

import com.MoreGames.API.MoreGamesApi;
import com.fensalix.SlotsGo.gfx.BackgroundLoader;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

public class LogoScene implements Scene, TransitionListener
{
	private GameEngine	engine;
	private float		elapsed;
	private int			phase;
	boolean started;

	LogoScene (GameEngine engine)
	{
		this.engine = engine;
		elapsed = 0.0f;
		// -1 matches no case in update, so the scene idles until start.
		phase = -1;
	}

	public void start (){
		phase = 0;
		elapsed = 0.0f;
		started = false;
		Globals.renderer.setTransitionListener(this);
		Globals.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.25f);
		BackgroundLoader.showMainLayer();
		BackgroundLoader.loadBackground("scr_logo.tex", 0);
	}

	void loadAssets()
	{
		Globals.renderer.loadSprites("image/sprite.act");
		// Loads image indices 0 and 1.
		for (int i = 0; i<= 1; i += 1) Globals.renderer.loadImage(i);
		Globals.renderer.finishLoading();
		boolean wasMasterVolume = Globals.sound.isEnabled();
		// Sound is enabled only around the load, and its previous enabled state is then restored.
		Globals.sound.setEnabled(true);
		Globals.sound.load("audio/sound.cfg", 0);
		Globals.sound.setEnabled(wasMasterVolume);
	}
	
	void showMenu()
	{
		// Resources are prepared before the screen switch, so the level opens with them ready.
		engine.resources.prepare();
		engine.setScreen(engine.sceneLoader);
		engine.sceneLoader.openLevel(DrawUtil.selectedStage);
	}

	public void update(float deltaTime)
	{
		switch (phase)
		{
			case 1:
				//duration
				if (!started)
				{
					MoreGamesApi.init((Activity)Globals.app, "www.studio.example");
					
					loadAssets();
					engine.ui.loadBase();
					started = true;
				}
				// Counts unclamped DrawUtil.frameTime rather than deltaTime, so the wait is 2
				// seconds of real frame time.
				if (elapsed < 2.0f)
					elapsed += DrawUtil.frameTime;
				else
				{
					if (started)
					{
						// The listener is registered again so the fade-out completion reaches this
						// scene.
						Globals.renderer.setTransitionListener(this);
						Globals.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.25f);
						phase = 2;
					}
				}
				break;
			case 2:
				//fade out
				break;
			case 3:
				showMenu();
				phase = -1;
				break;
		}
	}
	
	public void pause()
	{
	}

	public void resume()
	{
	}
	
	public void onFadeInDone()
	{
		phase = 1;
	}

	public void onFadeOutDone()
	{
		phase = 3;
	}

}
