package com.dalretec.gbd.opengl;

/**
 * Stand-in for the engine's GL calls common to all versions.
 */
public interface OpenGLCommon {
	public void setViewport (int x, int y, int width, int height);
}
