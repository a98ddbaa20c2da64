package com.dalretec.gbd.backend;

import com.dalretec.gbd.surfaceview.ResolutionStrategy;

/**
 * Settings read when the GL view is built: the virtual size and the wanted buffer depths.
 */
public class AppConfig {
	public int width;
	public int height;
	public boolean useGL20 = false;
	public int redBits = 5, greenBits = 6, blueBits = 5, alphaBits = 0;
	public int depthBits = 16, stencilBits = 0;
	public int numSamples = 0;
	/** null selects DefaultResolutionStrategy. */
	public ResolutionStrategy resolutionStrategy = null;
}
