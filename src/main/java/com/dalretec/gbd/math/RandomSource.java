package com.dalretec.gbd.math;

import java.util.Random;

/**
 * The engine's pseudo-random generator (nextInt, setSeed).
 */
public class RandomSource extends Random {
	private static final long serialVersionUID = 1L;
}
