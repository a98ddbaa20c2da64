package com.MoreGames.API;

/**
 * Stand-in for the cross-promotion SDK's popup: it only keeps whether it is to be shown.
 */
public class PromoPopup
{
	public static boolean visible = false;

	public static void setVisible(boolean visible)
	{
		PromoPopup.visible = visible;
	}
}
