/*
 * Hosts the engine in an Android activity. initialize builds the asset, sound, texture,
 * sprite-renderer, service and graphics objects and publishes them through the static fields of
 * Globals. It then shows the graphics view full screen inside a RelativeLayout. onPause, onResume
 * and onDestroy use graphics and Globals.sound, so initialize must run before them. On pause the
 * activity either tears everything down and kills its own process when finishing, or pauses
 * rendering in a way chosen by SDK level. On resume the started flag decides whether a legacy view
 * is started fresh or resumed.
 */
package com.dalretec.gbd.backend;

import android.app.Activity;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalretec.gbd.Globals;
import com.dalretec.gbd.audio.SoundManager;
import com.dalretec.gbd.core.Services;
import com.dalretec.gbd.files.assets.AssetFiles;
import com.dalretec.gbd.graphics.cache.GraphicsCache;
import com.dalretec.gbd.graphics.g2d.SpriteRenderer;
import com.dalretec.gbd.graphics.texture.TextureManager;
import com.dalretec.gbd.surfaceview.ApplicationListener;
import com.dalretec.gbd.surfaceview.DefaultResolutionStrategy;
import com.dalretec.gbd.surfaceview.LegacyGLSurfaceView;
import com.dalretec.gbd.utils.Logger;
import com.dalretec.gbd.utils.NativeLoader;

public class AndroidApplication extends Activity implements HandlerProvider {

	static {
		// Runs once when the class is initialized, before any instance or lifecycle callback
		// exists.
		NativeLoader.load();
	}

	protected AndroidGraphics graphics;

	protected AssetFiles files;

	protected TextureManager textures;

	protected SpriteRenderer renderer;

	protected Handler handler;

	protected SoundManager sound;

	protected Services services;

	protected RelativeLayout layout;
	
	/**
	 * Only read on SDK levels below 8, where false makes onResume start the legacy view and true
	 * makes it resume rendering; cleared whenever rendering is stopped rather than paused.
	 */
	private boolean started = false;

	/**
	 * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the width, takes its own
	 * height and is centred.
	 */
	protected FrameLayout.LayoutParams createLayoutParams () {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
		params.gravity = Gravity.CENTER;
		return params;
	}

	/**
	 * Passes windowHeight twice, so areaY equals windowHeight in this overload.
	 */
	public void initialize (AndroidApplication app, ApplicationListener listener, int width, int height, int areaX,
			int windowWidth, int windowHeight) {
		initialize (app, listener, width, height, areaX, windowWidth, windowHeight, windowHeight);
	}

	public void initialize (AndroidApplication app, ApplicationListener listener, int width, int height,
			int areaX, int windowWidth, int windowHeight, int areaY) {
		// Only width and height are set, so every other config field keeps its default; a null
		// resolutionStrategy is replaced by DefaultResolutionStrategy.
		AppConfig config = new AppConfig ();
		config.width = width;
		config.height = height;
		files = new AssetFiles (this.getAssets ());
		handler = new Handler ();
		sound = new SoundManager ();
		textures = new TextureManager ();
		renderer = new SpriteRenderer ();
		services = new Services ();
		graphics = new AndroidGraphics (app, listener, config,
				config.resolutionStrategy == null ? new DefaultResolutionStrategy () : config.resolutionStrategy);

		// Globals are assigned only after every object exists, and the renderer gets its view area
		// before it is published.
		Globals.files = this.files;
		Globals.graphics = this.graphics;
		Globals.textures = this.textures;
		Globals.sound = this.sound;
		Globals.services = this.services;
		Globals.cache = new GraphicsCache ();
		Globals.app = this;
		renderer.setViewArea(areaX, windowWidth, windowHeight, areaY);
		Globals.renderer = this.renderer;
		
		renderer.setPadding(-30, -30, 30, 30);

		// requestWindowFeature throws once content is set, so the failure is logged and setup
		// continues with the fullscreen flag alone.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			Logger.print ("AndroidApplication Content already displayed, cannot request FEATURE_NO_TITLE"
					+ ex);
		}
		getWindow ().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must be the content view before the GL view is added to it.
		layout = new RelativeLayout (this);
		setContentView (layout);
		layout.addView (graphics.getView (), createLayoutParams ());
	}

	/**
	 * Disposes the instances currently held in Globals; the graphics and renderer are not disposed
	 * here.
	 */
	protected void disposeResources () {
		Globals.sound.dispose ();
		Globals.services.dispose ();
		Globals.textures.dispose ();
		Globals.cache.dispose ();
	}

	public RelativeLayout getLayout () {
		return layout;
	}

	@Override
	public Handler getHandler () {
		return handler;
	}

	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		super.onConfigurationChanged (newConfig);
	}

	@Override
	protected void onDestroy () {
		// destroy only flags the request, so listener.dispose runs on a later GL frame if one is
		// still drawn before the process is killed.
		graphics.destroy ();
		disposeResources ();
		super.onDestroy ();
		android.os.Process.killProcess (android.os.Process.myPid ());
	}

	@Override
	protected void onPause () {
		int sdkVer = Integer.parseInt (Build.VERSION.SDK);
		// When finishing, rendering is stopped, everything is disposed and the process is killed
		// instead of only pausing.
		if (this.isFinishing ()) {
			if (graphics != null && graphics.view != null) {

				if (graphics.view instanceof LegacyGLSurfaceView) {
					LegacyGLSurfaceView glview = (LegacyGLSurfaceView) graphics.view;
					glview.stopRendering ();
				}
				if (graphics.view instanceof GLSurfaceView) {
					GLSurfaceView glview = (GLSurfaceView) graphics.view;
					glview.onPause ();
				}
			}
			started = false;
			graphics.destroy ();
			disposeResources ();
			android.os.Process.killProcess (android.os.Process.myPid ());
		} else {
			if (graphics != null && graphics.view != null) {
				// SDK 7 pauses the legacy view and keeps started true; below 7 it stops rendering,
				// clears started and invalidates textures so onSurfaceCreated reloads them; later
				// levels only hide the view.
				if (sdkVer == 7) {
					if (graphics.view instanceof LegacyGLSurfaceView) {
						LegacyGLSurfaceView glview = (LegacyGLSurfaceView) graphics.view;
						glview.pauseRendering ();
					}
				} else if (sdkVer < 7) {
					if (graphics.view instanceof LegacyGLSurfaceView) {
						LegacyGLSurfaceView glview = (LegacyGLSurfaceView) graphics.view;
						glview.stopRendering ();
					}

					started = false;

					Globals.textures.invalidateAll ();
				} else {
					if (graphics.view instanceof GLSurfaceView) {
						GLSurfaceView glview = (GLSurfaceView) graphics.view;
						glview.setVisibility(View.GONE );
					}
				}
			}
			// Both calls only record the pause; the listener's pause runs on the next GL frame.
			graphics.pause ();
			Globals.sound.pause ();
		}

		super.onPause ();
	}

	@Override
	protected void onResume () {
		// Mirrors onPause: below SDK 8 a stopped legacy view is started and a paused one resumed,
		// and either way started becomes true.
		if (Integer.parseInt (Build.VERSION.SDK) < 8) {
			if (graphics != null && graphics.view != null) {
				if (!started) {
					if (graphics.view instanceof LegacyGLSurfaceView) {
						LegacyGLSurfaceView glview = (LegacyGLSurfaceView) graphics.view;
						glview.startRendering ();
					}
				}

				else {
					if (graphics.view instanceof LegacyGLSurfaceView) {
						LegacyGLSurfaceView glview = (LegacyGLSurfaceView) graphics.view;
						glview.resumeRendering ();
					}
				}
			}

			started = true;

		} else {
			if (graphics.view instanceof GLSurfaceView) {
				GLSurfaceView glview = (GLSurfaceView) graphics.view;
				glview.setVisibility(View.VISIBLE );
			}
		}

		SpriteRenderer.current = null;

		// Sound resumes at once, while graphics.resume only sets a flag that the GL thread handles
		// on its next frame.
		Globals.sound.resume ();
		graphics.resume ();
		super.onResume ();
	}
}
