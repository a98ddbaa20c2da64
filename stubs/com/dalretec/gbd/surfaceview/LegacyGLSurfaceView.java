package com.dalretec.gbd.surfaceview;

import android.content.Context;

/**
 * Stand-in for the engine's GL view for API 7 and below, which this host never selects: it runs
 * like DefaultGLSurfaceView.
 */
public class LegacyGLSurfaceView extends DefaultGLSurfaceView {
	public LegacyGLSurfaceView (Context context, ResolutionStrategy resolutionStrategy) {
		super(context, resolutionStrategy);
	}

	public void setEGLConfigSizes (int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
	}

	public void startRendering () {
		onResume();
	}

	public void resumeRendering () {
		onResume();
	}

	public void pauseRendering () {
		onPause();
	}

	public void stopRendering () {
		onPause();
	}
}
