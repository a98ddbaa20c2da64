/*
 * Holds the current scene and feeds it input and time. Touch, key and sensor input are static and
 * shared. The engine owns the logo scene, game screen, resource manager and save manager.
 * initialize resets input, builds background layers and starts the logo scene. step runs once per
 * frame: it publishes the frame time, clamps the delta, polls input and updates the current scene.
 * Lifecycle and key events go to the current scene only when one is set.
 */
package com.fensalix.SlotsGo.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.SlotsGo.gfx.BackgroundLoader;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.effects5.GameScreen;
import com.fensalix.SlotsGo.input.KeyInput;
import com.fensalix.SlotsGo.input.Sensors;
import com.fensalix.SlotsGo.input.TouchInput;
import com.fensalix.SlotsGo.game.ResourceManager;
import com.fensalix.SlotsGo.save.SaveManager;
import com.dalretec.gbd.utils.FrameTimer;

public class GameEngine implements Scene
{
	/**
	 * Static, so every GameEngine shares these objects, and each constructor call resets touch
	 * again.
	 */
	public static final TouchInput touch = new TouchInput();
	public static final KeyInput keys = new KeyInput();
	public static final Sensors sensors = new Sensors();

	/**
	 * These are built in declaration order, each receiving this before the constructor body has
	 * run.
	 */
	public final LogoScene logo = new LogoScene(this);
	public final GameScreen sceneLoader = new GameScreen(this);
	public final ResourceManager resources = new ResourceManager(this);
	private Scene screen = null;
	public final SaveManager ui = new SaveManager(this);
	

	public GameEngine()
	{
		touch.reset();
		touch.setSensors(sensors);
	}
	public void initialize()
	{
		keys.reset();
		keys.clear();
		sensors.update();
		BackgroundLoader.createLayers();
		this.setScreen(logo);
		logo.start();
	}

	public final void setScreen(Scene newScreen)
	{
		screen = newScreen;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// With no screen, key events are reported as handled without reaching keys.
		if (screen != null)
			return keys.onKeyDown(keyCode, event);
		return true;
	}

	public boolean onTouch(MotionEvent event)
	{
		if (touch != null)
			touch.onTouchEvent(event);
		// Always returns false, even after the event is passed to touch.
		return false;
	}
	public final void step()
	{
		float deltaTime;
		float frameTime = FrameTimer.delta;
		DrawUtil.frameTime = frameTime;
		DrawUtil.offsetX += frameTime;
		// offsetX accumulates frame time and is clamped so it never drops below zero.
		if (DrawUtil.offsetX < 0.0f) {
			DrawUtil.offsetX = 0.0f;
		}

		// cap the step so a long frame does not make the scene jump
		if (frameTime > 0.03f) {
			// For example, a 0.05 s frame is reduced to 0.03, while 0.016 passes unchanged.
			deltaTime = 0.03f;
		} else {
			deltaTime = frameTime;
		}

		sensors.update();
		touch.update();
		keys.update();
		if (this.screen != null) {
			// Exceptions from the scene are printed and swallowed so later frames still step,
			// unlike update, which lets them propagate.
			try {
				this.screen.update(deltaTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (screen != null)
			return keys.onKeyUp(keyCode, event);
		return true;
	}

	public void update(float deltaTime)
	{
		if (screen != null)
			screen.update(deltaTime);
	}
	
	public void pause()
	{
		// Saves even when no screen is set, and before the screen pauses.
		ui.saveBase();
		if (screen != null)
			screen.pause();
	}

	public void resume()
	{
		if (screen != null)
			screen.resume();
	}
}
