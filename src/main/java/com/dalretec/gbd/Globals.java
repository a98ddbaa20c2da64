package com.dalretec.gbd;

import com.dalretec.gbd.audio.SoundManager;
import com.dalretec.gbd.backend.HandlerProvider;
import com.dalretec.gbd.core.Services;
import com.dalretec.gbd.files.assets.AssetFiles;
import com.dalretec.gbd.graphics.cache.GraphicsCache;
import com.dalretec.gbd.graphics.g2d.SpriteRenderer;
import com.dalretec.gbd.graphics.texture.TextureManager;
import com.dalretec.gbd.opengl.OpenGL10;
import com.dalretec.gbd.opengl.OpenGL11;
import com.dalretec.gbd.opengl.OpenGL20;
import com.dalretec.gbd.opengl.OpenGLCommon;
import com.dalretec.gbd.opengl.impl.AndroidGLU;

/**
 * The engine's singletons. AndroidApplication fills them when it initializes; the GL ones are set
 * once the first surface is created.
 */
public class Globals {
	public static HandlerProvider app;
	public static Graphics graphics;
	public static AssetFiles files;
	public static TextureManager textures;
	public static SoundManager sound;
	public static Services services;
	public static GraphicsCache cache;
	public static SpriteRenderer renderer;

	public static OpenGLCommon glCommon;
	public static OpenGL10 gl10;
	public static OpenGL11 gl11;
	public static OpenGL20 gl20;
	public static AndroidGLU glu;
}
