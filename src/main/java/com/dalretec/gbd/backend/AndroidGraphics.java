/*
 * Drives rendering on the GL thread and converts screen coordinates into a fixed virtual
 * resolution. The constructor builds the surface view with this object as its renderer: a legacy
 * view up to SDK 7 and the default view after that. onSurfaceCreated wraps the GL interface,
 * publishes it through Globals and sets fixed GL state. onSurfaceChanged records the physical
 * size, viewport, scale and projection, and on its first call creates the renderer and the
 * listener. pause, resume and destroy run on the UI thread and only set flags. onDrawFrame
 * consumes those flags before drawing, so every listener callback runs on the GL thread.
 */
package com.dalretec.gbd.backend;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.View;

import com.dalretec.gbd.BufferFormat;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.opengl.OpenGL10;
import com.dalretec.gbd.opengl.OpenGL11;
import com.dalretec.gbd.opengl.OpenGL20;
import com.dalretec.gbd.opengl.OpenGLCommon;
import com.dalretec.gbd.opengl.impl.AndroidGL10;
import com.dalretec.gbd.opengl.impl.AndroidGL11;
import com.dalretec.gbd.opengl.impl.AndroidGLU;
import com.dalretec.gbd.surfaceview.ApplicationListener;
import com.dalretec.gbd.surfaceview.ConfigChooser;
import com.dalretec.gbd.surfaceview.DefaultGLSurfaceView;
import com.dalretec.gbd.surfaceview.LegacyGLSurfaceView;
import com.dalretec.gbd.surfaceview.ResolutionStrategy;
import com.dalretec.gbd.utils.FrameTimer;
import com.dalretec.gbd.utils.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class AndroidGraphics implements GLSurfaceView.Renderer, Graphics
{
	/**
	 * Physical surface size, written only by the GL callbacks.
	 */
	int width,height;
	
	/**
	 * Virtual size from the config; it stays fixed and the projection and touch mapping are based
	 * on it.
	 */
	int virtualWidth,virtualHeight;
	
	private ApplicationListener listener;
	
	private final AppConfig config;
	
	private AndroidApplication app;
	
	private OpenGLCommon glCommon;
	private OpenGL10 gl10;
	private OpenGL11 gl11;
	private OpenGL20 gl20;
	private AndroidGLU glu;
	
	/**
	 * Virtual-to-physical ratios, left at 1 until the first onSurfaceChanged.
	 */
	private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    
    /**
     * Gates the frame body in onDrawFrame; written from the lifecycle methods.
     */
    private boolean running = false;
    
	/**
	 * Set on the UI thread and cleared on the GL thread once handled, hence volatile.
	 */
	volatile boolean created = false; 
 	volatile boolean pauseRequested = false;
 	volatile boolean resumeRequested  = false;
 	volatile boolean destroyRequested = false; 
 	
 	/**
 	 * Default format until logConfig replaces it with the attributes of the chosen config.
 	 */
 	private BufferFormat bufferFormat = new BufferFormat(5, 6, 5, 0, 16, 0,
			 0, false);
 	/**
 	 * One-element output array reused by every getAttrib query.
 	 */
 	int[] attribValue = new int[1];
 	
 	final View view;
 
	public AndroidGraphics(AndroidApplication app, ApplicationListener listener, AppConfig config, ResolutionStrategy resolutionStrategy) {
		this.virtualWidth = config.width;
		this.virtualHeight = config.height;
		this.listener = listener;
		this.config = config;
		// The view is built before app is assigned, and config.useGL20 selects the branch in
		// createGLSurfaceView.
		this.view = createGLSurfaceView(app, config.useGL20, resolutionStrategy);
		this.view.setFocusable (true );
		this.view.setFocusableInTouchMode (true );
		
		this.app = app;
	}
	
	/**
	 * Returns defaultValue whenever the EGL query reports failure, so missing attributes read as 0
	 * in logConfig.
	 */
	private int getAttrib(EGL10 gl, EGLDisplay display, EGLConfig config, int name, int defaultValue) {
        if (gl.eglGetConfigAttrib(display, config, name, attribValue)) {
                 return attribValue[0];
          }
          return defaultValue;
	}

    private View createGLSurfaceView(Activity context, boolean useGL2IfAvailable, ResolutionStrategy resolutionStrategy) {
       GLSurfaceView.EGLConfigChooser configChooser = createConfigChooser ();
       View view;

       if (useGL2IfAvailable  && checkGL20 ()) {
              return null;
       } else {
       	// SDK 7 and below gets LegacyGLSurfaceView, later levels DefaultGLSurfaceView; both
       	// register this object as renderer.
       	if (Integer.parseInt (Build.VERSION.SDK) <= 7) {
                   LegacyGLSurfaceView glSurfaceView = new LegacyGLSurfaceView(context, resolutionStrategy);

                   if (configChooser != null)
              	glSurfaceView.setEGLConfigChooser (configChooser);
                   else
                       	glSurfaceView.setEGLConfigSizes (config.redBits,  config.greenBits,  config.blueBits,
              			 config.alphaBits,  config.depthBits,  config.stencilBits);
                   glSurfaceView.setRenderer(this);
                   view = glSurfaceView;
            }
            else {
                   DefaultGLSurfaceView surfaceView = new DefaultGLSurfaceView(context, resolutionStrategy);
                   view = surfaceView;
                   if (configChooser != null)
              	surfaceView.setEGLConfigChooser (configChooser);
                   else
                       	surfaceView.setEGLConfigChooser (config.redBits,  config.greenBits,  config.blueBits,
              			config.alphaBits,  config.depthBits,  config.stencilBits);
                   surfaceView.setRenderer(this);
            }
       }
       return view;
	}

	/**
	 * samples takes the larger of the multisample count and the coverage attribute, e.g.
	 * EGL_SAMPLES 0 and coverage 4 give samples 4 and coverage true.
	 */
	private void logConfig(EGLConfig config) {
		EGL10 gl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = gl.eglGetDisplay (EGL10 .EGL_DEFAULT_DISPLAY);

		int red = getAttrib(gl, display, config, EGL10 .EGL_RED_SIZE, 0);
		int green = getAttrib(gl, display, config, EGL10 .EGL_GREEN_SIZE, 0);
		int blue = getAttrib(gl, display, config, EGL10 .EGL_BLUE_SIZE, 0);
		int alpha = getAttrib(gl, display, config, EGL10 .EGL_ALPHA_SIZE, 0);
		int depth = getAttrib(gl, display, config, EGL10 .EGL_DEPTH_SIZE, 0);
		int stencil = getAttrib(gl, display, config, EGL10 .EGL_STENCIL_SIZE, 0);
		// 12513 is the coverage sample count attribute
		int samples = Math.max(getAttrib(gl, display, config, EGL10 .EGL_SAMPLES, 0),
				getAttrib(gl, display, config,
						12513, 0));
		boolean coverage = getAttrib(gl, display, config,
				12513, 0) != 0;

		Logger.log ("AndroidView", "framebuffer: (" + red + ", " + green + ", " + blue
				+ ", " + alpha + ")");
		Logger.log ("AndroidView", "depthbuffer: (" + depth + ")");
		Logger.log ("AndroidView", "stencilbuffer: (" + stencil + ")");
		Logger.log ("AndroidView", "samples: (" + samples + ")");
		Logger.log ("AndroidView", "coverage sampling: (" + coverage + ")");

		bufferFormat = new BufferFormat(red, green, blue, alpha, depth, stencil, samples,
				coverage);
	}

	/**
	 * Runs its body only while no wrapper exists, so a recreated surface keeps the first wrappers
	 * and Globals entries.
	 */
	private void setupGL(GL10 gl) {
		if (gl10 == null && gl20 == null) {
			gl10 = new AndroidGL10 (gl);
			// glCommon keeps the plain GL10 wrapper, while gl10 may be replaced below by the GL11
			// wrapper.
			glCommon = gl10;
			if (gl instanceof GL11) {
				String renderer = gl.glGetString (GL10.GL_RENDERER);
				// The GL11 wrapper is skipped when the renderer string is null, contains
				// pixelflinger in any case, or the device model matches one of the listed names.
				if (renderer != null
						&& !renderer.toLowerCase ().contains ("pixelflinger")
						&& !android.os.Build.MODEL.equals ("MB200")
						&& !android.os.Build.MODEL.equals ("MB220")
						&& !android.os.Build.MODEL.contains ("Behold")) {
					gl11 = new AndroidGL11 ((GL11) gl);
					gl10 = gl11;

				}
			}
			glu = new AndroidGLU ();
			Globals.glCommon = glCommon;
			Globals.gl10 = gl10;
			Globals.gl11 = gl11;
			Globals.gl20 = gl20;
			Globals.glu = glu;

			Logger.log ("AndroidView", "OGL renderer: " + gl.glGetString (GL10.GL_RENDERER));
			Logger.log ("AndroidView", "OGL vendor: " + gl.glGetString (GL10.GL_VENDOR));
			Logger.log ("AndroidView", "OGL version: " + gl.glGetString (GL10.GL_VERSION));
			Logger.log ("AndroidView", "OGL extensions: " + gl.glGetString (GL10.GL_EXTENSIONS));
			int[] maxTextureSize = new int[2];
			gl.glGetIntegerv (GL10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
			Logger.log ("AndroidView", "OGL max texture size: " + maxTextureSize[0]);
		}
	}

	private GLSurfaceView.EGLConfigChooser createConfigChooser() {
		return new ConfigChooser(config.redBits, config.greenBits, config.blueBits,
				config.alphaBits, config.depthBits, config.stencilBits, config.numSamples, config.useGL20);
	}
	
	/**
	 * Opens the default display, asks for up to 10 configs with the ES2 renderable bit, terminates
	 * the display and reports whether any matched. The value 4 also serves as the minimum red,
	 * green and blue size.
	 */
	private boolean checkGL20() {
		EGL10 egl10 = (EGL10) EGLContext.getEGL();
		EGLDisplay eGLDisplay = egl10.eglGetDisplay (EGL10 .EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		egl10.eglInitialize(eGLDisplay, version);
		int EGL_OPENGL_ES2_BIT = 4;
		int[] configAttribs = {EGL10 .EGL_RED_SIZE, EGL_OPENGL_ES2_BIT, EGL10 .EGL_GREEN_SIZE,
				EGL_OPENGL_ES2_BIT, EGL10 .EGL_BLUE_SIZE, EGL_OPENGL_ES2_BIT, EGL10 .EGL_RENDERABLE_TYPE, 
				EGL_OPENGL_ES2_BIT, EGL10 .EGL_NONE};
		EGLConfig[] configs = new EGLConfig[10];
		int[] num_config = new int[1];
		egl10.eglChooseConfig(eGLDisplay, configAttribs, configs, 10, num_config);
		egl10.eglTerminate(eGLDisplay);
		return num_config[0] > 0 ? true : false;
	}
	
	/**
	 * Virtual divided by physical: a 480-wide virtual screen on a 960-pixel surface gives scaleX
	 * 0.5.
	 */
	private void updateScale() {
		this.scaleX = (float) this.virtualWidth / this.width;
        
        this.scaleY = (float) this.virtualHeight / this.height;
	}
	
	@Override
	public int toVirtualX(float x) {
		return (int) (this.scaleX * x);
	}
	
	@Override
	public boolean isGL20Available() {
		return this.gl20 != null;
	}
	
	@Override
	public OpenGL20 getGL20() {
		return this.gl20;
	}

	@Override
	public int toVirtualY(float y) {
		return (int) (this.scaleY * y);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getVirtualWidth() {
		return this.virtualWidth;
	}

	@Override
	public int getVirtualHeight() {
		return this.virtualHeight;
	}
	
	public View getView() {
		return this.view;
	}

	/**
	 * These three only set flags for the GL thread, which consumes them at the start of the next
	 * onDrawFrame.
	 */
	public void pause() {
		this.running = false;
		this.pauseRequested = true;
	}

	public void resume() {
		this.running = true;
		this.resumeRequested = true;
	}

	public void destroy() {
		this.running = false;
		this.destroyRequested = true;
	}

	/**
	 * The projection spans virtualWidth by virtualHeight, so drawing code uses virtual units
	 * whatever the surface size.
	 */
	public void setupProjection() {
		Globals.gl10.glMatrixMode(GL10.GL_PROJECTION);
		Globals.gl10.glLoadIdentity();
		Globals.glu.ortho2D(Globals.gl10,
				0, 
				virtualWidth, 
				virtualHeight,
				0);
	}
	 
		@Override
		public void onDrawFrame(GL10 gl) {
			long nanos = System.nanoTime ();		
			FrameTimer.mark(nanos);
			Globals.renderer.update(FrameTimer.delta);
			if (pauseRequested) {
				listener.pause();
				pauseRequested = false;
			}
			if (resumeRequested) {
				FrameTimer.mark(nanos );
				listener.resume();
				resumeRequested = false;
			}

			if (destroyRequested) {
				listener.dispose();
				destroyRequested = false;
			}
			
		// update and render run between renderer.begin and renderer.end, with beforeFrame and
		// afterFrame outside that pair.
		if (running) {

				// clear color and depth buffers each frame
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT |GL10.GL_DEPTH_BUFFER_BIT);

				gl.glMatrixMode (GL10.GL_MODELVIEW);
				gl.glLoadIdentity ();

				listener.beforeFrame();

				Globals.renderer.begin();

				listener.update();
				listener.render();

				Globals.renderer.end();

				listener.afterFrame();

			}

			FrameTimer.endFrame(nanos);
			// Logs on every frame, including frames where running is false.
			Logger.debug("Current Fps:" + FrameTimer.fps);
		} 
		
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// Size, viewport, scale and projection are set before create and onSurfaceChanged see them.
			this.width = width;
			this.height = height;
			
			// The viewport is set both on the GL object and on the shared glCommon wrapper.
			gl.glViewport (0, 0, this.width,this. height);
			Globals.glCommon.setViewport(0, 0, width, height);
			this.updateScale();
			this.setupProjection();
			Globals.renderer.onSurfaceChanged();
			// create runs only on the first surface change. Later changes only call onSurfaceChanged.
			if (!created) {
				Globals.renderer.create();
				listener.create();
				created = true;
				FrameTimer.mark(System.nanoTime() );
			}
			// Runs after create on the first change, so the listener is always created before it
			// receives a size.
			listener.onSurfaceChanged(gl, width, height);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
			// setupGL runs before logConfig; on SDK levels below 8 the textures are reloaded into
			// the new context.
			setupGL(gl);
			logConfig(eglConfig);

			if (Integer.parseInt (Build.VERSION.SDK) < 8) {

				Globals.textures.reloadAll ();
			}

			// Fixed state for 2D drawing: no depth test or lighting, alpha blending, scissor test
			// and texturing enabled.
			gl.glClearDepthf(1.0f);

			gl.glDisable(GL10.GL_DEPTH_TEST );
			gl.glDisable(GL10.GL_LIGHTING );

			gl.glCullFace(GL10.GL_BACK);
			gl.glEnable(GL10.GL_DITHER);
			gl.glEnable(GL10.GL_SMOOTH);
			gl.glEnable(GL10.GL_SCISSOR_TEST);
			gl.glEnable(GL10.GL_BLEND );

			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST );

			gl.glEnable(GL10.GL_TEXTURE_2D );
			// Size and viewport are zeroed until onSurfaceChanged supplies the real dimensions.
			this.width = 0;
			this.height = 0;
			gl.glViewport(0, 0, this.width,this. height);
		}

}
