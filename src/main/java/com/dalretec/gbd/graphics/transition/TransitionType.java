package com.dalretec.gbd.graphics.transition;

/**
 * The full-screen fades the renderer runs.
 */
public enum TransitionType {
	FadeInFromBlack, FadeOutToBlack
}
