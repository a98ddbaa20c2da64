package com.MoreGames.API;

import android.app.Activity;

import com.google.ads.AdListener;

/**
 * Stand-in for the cross-promotion SDK's "more games" panel. Nothing is fetched or shown: it
 * counts its refreshes and records each time it is asked to show.
 */
public class MoreGamesPanel
{
	public static int refreshes = 0;
	public static int shows = 0;

	public MoreGamesPanel(Activity activity, AdListener listener)
	{
	}

	public void refresh()
	{
		refreshes++;
	}

	public void show()
	{
		shows++;
	}
}
