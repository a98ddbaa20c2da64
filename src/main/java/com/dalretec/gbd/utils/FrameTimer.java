package com.dalretec.gbd.utils;

/**
 * Frame timing from System.nanoTime stamps: the seconds since the last mark, and the frames counted
 * over the last whole second.
 */
public class FrameTimer {
	public static float delta = 0;
	public static int fps = 0;

	private static long lastNanos = -1;
	private static long secondStart = -1;
	private static int frames = 0;

	/**
	 * Sets delta to the time since the previous mark; the first mark, or one from a clock that
	 * started again, gives 0.
	 */
	public static void mark (long nanos) {
		delta = lastNanos < 0 || nanos < lastNanos ? 0 : (nanos - lastNanos) / 1000000000.0f;
		lastNanos = nanos;
	}

	/**
	 * Counts a finished frame; once a second has passed, fps becomes that second's count.
	 */
	public static void endFrame (long nanos) {
		if (secondStart < 0)
			secondStart = nanos;
		frames++;
		if (nanos - secondStart >= 1000000000L) {
			fps = frames;
			frames = 0;
			secondStart = nanos;
		}
	}
}
