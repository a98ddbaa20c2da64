package com.MoreGames.API;

/**
 * Stand-in for the cross-promotion SDK's obfuscated constants: a holds the base address of its
 * promo pages. The stand-in has no server, so it is empty.
 */
public class e
{
	public static String a = "";
}
