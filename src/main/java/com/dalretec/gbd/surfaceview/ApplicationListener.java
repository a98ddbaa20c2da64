package com.dalretec.gbd.surfaceview;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the backend calls on the GL thread: create and onSurfaceChanged on the first surface
 * change, then each drawn frame beforeFrame, update, render and afterFrame.
 */
public interface ApplicationListener {
	public void create ();

	public void onSurfaceChanged (GL10 gl, int width, int height);

	public void beforeFrame ();

	public void update ();

	public void render ();

	public void afterFrame ();

	public void pause ();

	public void resume ();

	public void dispose ();
}
