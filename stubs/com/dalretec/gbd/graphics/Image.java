package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's decoded texture image: it decodes the stream with the platform's
 * BitmapFactory and keeps its size and the colour at its centre, which is how a run tells one
 * background from another.
 */
public class Image {
	public final int width, height;
	public final int color;

	public Image (InputStream in) {
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
		}
		width = bitmap == null ? 0 : bitmap.getWidth();
		height = bitmap == null ? 0 : bitmap.getHeight();
		color = bitmap == null ? 0 : bitmap.getPixel(width / 2, height / 2);
	}

	public void dispose () {
	}

	@Override
	public String toString () {
		return width + "x" + height + String.format(" #%06X", color & 0xFFFFFF);
	}
}
