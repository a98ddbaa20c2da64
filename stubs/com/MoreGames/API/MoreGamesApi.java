package com.MoreGames.API;

import android.app.Activity;

/**
 * Stand-in for the cross-promotion SDK's entry point: it records the site it is started with and
 * contacts nothing.
 */
public class MoreGamesApi
{
	public static String site;

	public static void init(Activity activity, String site)
	{
		MoreGamesApi.site = site;
	}
}
