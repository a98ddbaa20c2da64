package com.dalretec.gbd.graphics;

/**
 * Stand-in for the engine's layer pixel formats.
 */
public enum PixelFormat {
	RGB888, RGBA8888
}
