package com.fensalix.SlotsGo.scene;

/**
 * Contract for anything the engine drives each frame and can pause.
 */
public interface Scene
{
	public void pause ();
	public void resume ();
	public void update (float deltaTime);	// advances the scene by deltaTime
}
