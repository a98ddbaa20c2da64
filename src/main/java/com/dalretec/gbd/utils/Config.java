package com.dalretec.gbd.utils;

/**
 * Engine switches.
 */
public class Config {
	static boolean debug = true;

	/**
	 * Logger.debug prints only while this is on.
	 */
	public static void setDebug (boolean on) {
		debug = on;
	}
}
