package com.dalretec.gbd.graphics.texture;

/**
 * Stand-in for the engine's texture memory: there are no GPU textures to drop or upload again.
 */
public class TextureManager {
	public void invalidateAll () {
	}

	public void reloadAll () {
	}

	public void dispose () {
	}
}
