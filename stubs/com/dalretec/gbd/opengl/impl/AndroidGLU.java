package com.dalretec.gbd.opengl.impl;

import com.dalretec.gbd.opengl.OpenGL10;

/**
 * Stand-in for the engine's GLU helpers: there is no projection to set up here.
 */
public class AndroidGLU {
	public void ortho2D (OpenGL10 gl, float left, float right, float bottom, float top) {
	}
}
