package com.dalretec.gbd.graphics.transition;

/**
 * Told when a fade started with SpriteRenderer.startTransition has run its time.
 */
public interface TransitionListener {
	public void onFadeInDone ();

	public void onFadeOutDone ();
}
