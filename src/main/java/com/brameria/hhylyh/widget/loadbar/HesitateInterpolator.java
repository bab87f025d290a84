/*
 * Shapes animation progress with two square-root curves: fast at both ends and slowest at the
 * midpoint, e.g. 0.25 maps to about 0.354.
 */
package com.brameria.hhylyh.widget.loadbar;

import android.view.animation.Interpolator;

/**
 * @describe 自定义插入器
 * 
 */
class HesitateInterpolator implements Interpolator {
	private static double POW = 0.5;
	@Override
	public float getInterpolation(float input) {
		return input < 0.5 ? (float) Math.pow(input * 2, POW) * 0.5f : (float) Math.pow((1 - input) * 2, POW) * -0.5f
				+ 1f;
	}

}
