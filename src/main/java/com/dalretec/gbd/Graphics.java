package com.dalretec.gbd;

import com.dalretec.gbd.opengl.OpenGL20;

/**
 * The surface size in pixels and the virtual coordinate space the game draws and takes input in.
 */
public interface Graphics {
	public int toVirtualX (float x);

	public int toVirtualY (float y);

	public boolean isGL20Available ();

	public OpenGL20 getGL20 ();

	public int getWidth ();

	public int getHeight ();

	public int getVirtualWidth ();

	public int getVirtualHeight ();
}
