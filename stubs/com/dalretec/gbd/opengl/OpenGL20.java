package com.dalretec.gbd.opengl;

/**
 * Stand-in for the engine's GL ES 2.0 wrapper interface (never built: the engine runs on 1.x).
 */
public interface OpenGL20 extends OpenGLCommon {
}
