package com.dalretec.gbd.utils;

import android.util.Log;

/**
 * Engine log: print and log always write, debug only while Config's debug switch is on.
 */
public class Logger {
	static final String TAG = "gbd";

	public static void print (String message) {
		Log.i(TAG, message);
	}

	public static void log (String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug (String message) {
		if (Config.debug)
			Log.d(TAG, message);
	}
}
