package com.dalretec.gbd.math;

/**
 * Shared maths helpers: the one generator the game seeds and draws from.
 */
public class MathUtils {
	public static final RandomSource random = new RandomSource();
}
