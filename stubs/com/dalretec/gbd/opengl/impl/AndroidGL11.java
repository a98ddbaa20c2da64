package com.dalretec.gbd.opengl.impl;

import com.dalretec.gbd.opengl.OpenGL11;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the engine's GL ES 1.1 wrapper.
 */
public class AndroidGL11 extends AndroidGL10 implements OpenGL11 {
	public AndroidGL11 (GL11 gl) {
		super(gl);
	}
}
