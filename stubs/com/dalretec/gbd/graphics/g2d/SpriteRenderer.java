package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's GL sprite renderer: it draws nothing. It runs the fade transitions
 * for real (the listener is told once the fade's time has passed) and keeps what the last frame
 * drew and which background layers are shown with the image loaded into them, so a run can print
 * them.
 */
public class SpriteRenderer {
	public static SpriteRenderer current;

	static final int LAYERS = 8;

	private TransitionListener transitionListener;
	private TransitionType transition;
	private float transitionTime, transitionDuration;

	private final Image[] layerImages = new Image[LAYERS];
	private final boolean[] layerVisible = new boolean[LAYERS];
	private List<String> drawing = new ArrayList<String>();
	private List<String> lastFrame = new ArrayList<String>();

	public void setViewArea (int areaX, int windowWidth, int windowHeight, int areaY) {
	}

	public void setPadding (int left, int top, int right, int bottom) {
	}

	public void create () {
		current = this;
	}

	public void onSurfaceChanged () {
	}

	public void loadSprites (String path) {
	}

	public void loadImage (int index) {
	}

	public void finishLoading () {
	}

	public void setTransitionListener (TransitionListener listener) {
		transitionListener = listener;
	}

	/**
	 * Starts a fade of the given length in seconds; color is the fade's colour (0, black).
	 */
	public void startTransition (TransitionType type, int color, float duration) {
		transition = type;
		transitionTime = 0;
		transitionDuration = duration;
	}

	/**
	 * Advances a running fade; when its time is up the listener is told, once.
	 */
	public void update (float delta) {
		if (transition == null)
			return;
		transitionTime += delta;
		if (transitionTime < transitionDuration)
			return;
		TransitionType done = transition;
		transition = null;
		if (transitionListener == null)
			return;
		if (done == TransitionType.FadeInFromBlack)
			transitionListener.onFadeInDone();
		else
			transitionListener.onFadeOutDone();
	}

	public void createLayer (int width, int height, int layer, int depth, int x, int y, PixelFormat format) {
		layerImages[layer] = null;
	}

	public void setLayerVisible (int layer, boolean visible) {
		layerVisible[layer] = visible;
	}

	public void drawImageToLayer (int layer, Image image, int x, int y) {
		layerImages[layer] = image;
	}

	public void begin () {
		drawing = new ArrayList<String>();
	}

	public void end () {
		lastFrame = drawing;
	}

	public void drawFrame (int frame, float x, float y, int layer) {
		drawing.add(frame + " at " + Math.round(x) + "," + Math.round(y) + " layer " + layer);
	}

	public void drawFrameDirect (int frame, float x, float y, int layer) {
		drawFrame(frame, x, y, layer);
	}

	public void drawFrameTransformed (int frame, float x, float y, int layer, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		drawFrame(frame, x, y, layer);
	}

	/** The frames the last finished frame drew, as "id at x,y layer n". */
	public List<String> getLastFrame () {
		return lastFrame;
	}

	/** The shown layers, as "layer n: image". */
	public List<String> getShownLayers () {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < LAYERS; i++)
			if (layerVisible[i])
				shown.add("layer " + i + ": " + layerImages[i]);
		return shown;
	}
}
