package com.dalretec.gbd.surfaceview;

/**
 * Decides the GL view's size from the measure specs its parent gives.
 */
public interface ResolutionStrategy {
	public MeasuredDimension calcMeasures (int widthMeasureSpec, int heightMeasureSpec);

	public static class MeasuredDimension {
		public final int width;
		public final int height;

		public MeasuredDimension (int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}
