package com.MoreGames.API;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cross-promotion SDK's obfuscated page opener: the address it would open is
 * recorded, never sent anywhere.
 */
public class n
{
	public static final List<String> opened = new ArrayList<String>();

	public static void a(Activity activity, String address)
	{
		opened.add(address);
	}
}
