package com.dalretec.gbd;

/**
 * The frame buffer's bit depths as chosen for the surface.
 */
public class BufferFormat {
	public final int r, g, b, a;
	public final int depth, stencil;
	public final int samples;
	public final boolean coverageSampling;

	public BufferFormat (int r, int g, int b, int a, int depth, int stencil, int samples, boolean coverageSampling) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		this.depth = depth;
		this.stencil = stencil;
		this.samples = samples;
		this.coverageSampling = coverageSampling;
	}
}
