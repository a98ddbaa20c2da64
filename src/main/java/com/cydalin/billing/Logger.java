/*
 * Writes debug messages to Log.d under a fixed tag, but only while enabled, which starts as false.
 */
package com.cydalin.billing;

import android.util.Log;

public class Logger
{
	public boolean enabled = false;
	
	public String tag;
	
	public Logger(String tag)
	{
		this.tag = tag;
	}

	public void log(String text)
	{
		if (enabled)
		{
			Log.d(tag, text);	
		}
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
