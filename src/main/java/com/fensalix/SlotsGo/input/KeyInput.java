package com.fensalix.SlotsGo.input;

import android.view.KeyEvent;

/**
 * The back key: pressed on the UI thread, seen by the next frame only, so a screen that does not
 * look at it ignores it. Back is kept from the activity so that it does not finish; other keys
 * pass on.
 */
public class KeyInput
{
	private volatile boolean pending;
	private boolean backPressed;

	public void reset()
	{
		pending = false;
	}

	public void clear()
	{
		backPressed = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return true;
		pending = true;
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return keyCode != KeyEvent.KEYCODE_BACK;
	}

	public void update()
	{
		backPressed = pending;
		pending = false;
	}

	public boolean isBackPressed()
	{
		return backPressed;
	}

	public void clearBackPressed()
	{
		backPressed = false;
	}
}
