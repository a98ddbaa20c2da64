package com.dalretec.gbd.opengl;

/**
 * Stand-in for the engine's GL ES 1.1 wrapper interface.
 */
public interface OpenGL11 extends OpenGL10 {
}
