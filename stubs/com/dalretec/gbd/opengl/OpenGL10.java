package com.dalretec.gbd.opengl;

/**
 * Stand-in for the engine's GL ES 1.0 wrapper interface.
 */
public interface OpenGL10 extends OpenGLCommon {
	public void glMatrixMode (int mode);

	public void glLoadIdentity ();
}
