package com.dalretec.gbd.surfaceview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Stand-in for the engine's EGL config chooser: there are no EGL configs here, so it chooses none.
 */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	public ConfigChooser (int r, int g, int b, int a, int depth, int stencil, int numSamples, boolean useGL20) {
	}

	@Override
	public EGLConfig chooseConfig (EGL10 egl, EGLDisplay display) {
		return null;
	}
}
