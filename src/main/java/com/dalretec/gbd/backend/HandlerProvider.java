package com.dalretec.gbd.backend;

import android.os.Handler;

/**
 * Gives access to a Handler on the activity's thread.
 */
public interface HandlerProvider {
	public Handler getHandler ();
}
