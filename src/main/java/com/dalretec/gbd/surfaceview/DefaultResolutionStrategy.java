package com.dalretec.gbd.surfaceview;

import android.view.View;

/**
 * Fills all the space the parent offers.
 */
public class DefaultResolutionStrategy implements ResolutionStrategy {
	@Override
	public MeasuredDimension calcMeasures (int widthMeasureSpec, int heightMeasureSpec) {
		return new MeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
	}
}
