package com.dalretec.gbd.utils;

/**
 * Stand-in for the engine's native library loader: nothing native is loaded here.
 */
public class NativeLoader {
	public static void load () {
	}
}
