package com.dalretec.gbd.opengl.impl;

import com.dalretec.gbd.opengl.OpenGL10;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the engine's GL ES 1.0 wrapper: passes the calls on to the platform GL10.
 */
public class AndroidGL10 implements OpenGL10 {
	final GL10 gl;

	public AndroidGL10 (GL10 gl) {
		this.gl = gl;
	}

	@Override
	public void setViewport (int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}

	@Override
	public void glMatrixMode (int mode) {
		gl.glMatrixMode(mode);
	}

	@Override
	public void glLoadIdentity () {
		gl.glLoadIdentity();
	}
}
