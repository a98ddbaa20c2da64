package com.dalretec.gbd.core;

/**
 * Stand-in for the engine's device services: none are held.
 */
public class Services {
	public void dispose () {
	}
}
