package com.dalretec.gbd.graphics.cache;

/**
 * Stand-in for the engine's cache of GPU buffers: it holds none.
 */
public class GraphicsCache {
	public void dispose () {
	}
}
