package com.dalretec.gbd.surfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the engine's GL view: there is no EGL surface and no GL thread. When the view gets
 * its size it calls the renderer's surface callbacks on the main looper with a GL10 that does
 * nothing, then draws a frame every 16 ms of the looper's clock until paused or detached.
 */
public class DefaultGLSurfaceView extends GLSurfaceView {
	static final long FRAME_MILLIS = 16;

	final ResolutionStrategy resolutionStrategy;
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> null);
	Renderer renderer;
	boolean surfaceCreated = false;
	boolean drawing = false;

	final Runnable frame = new Runnable() {
		@Override
		public void run () {
			renderer.onDrawFrame(gl);
			postDelayed(this, FRAME_MILLIS);
		}
	};

	public DefaultGLSurfaceView (Context context, ResolutionStrategy resolutionStrategy) {
		super(context);
		this.resolutionStrategy = resolutionStrategy;
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		ResolutionStrategy.MeasuredDimension measures = resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measures.width, measures.height);
	}

	/**
	 * GLSurfaceView's setRenderer starts a GL thread, but here the renderer is only kept, and
	 * onSizeChanged then drives it on the main looper.
	 */
	@Override
	public void setRenderer (Renderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void setEGLConfigChooser (EGLConfigChooser configChooser) {
	}

	@Override
	public void setEGLConfigChooser (int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
	}

	@Override
	protected void onSizeChanged (final int width, final int height, int oldWidth, int oldHeight) {
		post(new Runnable() {
			@Override
			public void run () {
				if (!surfaceCreated) {
					renderer.onSurfaceCreated(gl, null);
					surfaceCreated = true;
				}
				renderer.onSurfaceChanged(gl, width, height);
				onResume();
			}
		});
	}

	@Override
	public void onResume () {
		if (surfaceCreated && !drawing) {
			drawing = true;
			postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	public void onPause () {
		drawing = false;
		removeCallbacks(frame);
	}

	@Override
	protected void onDetachedFromWindow () {
		onPause();
		super.onDetachedFromWindow();
	}

	/**
	 * GLSurfaceView hands these surface callbacks to its GL thread, but here they do nothing,
	 * since no EGL surface exists.
	 */
	@Override
	public void surfaceCreated (SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged (SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed (SurfaceHolder holder) {
	}
}
