package com.dalretec.gbd.files.assets;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files packed in the APK's assets.
 */
public class AssetFiles {
	final AssetManager assets;

	public AssetFiles (AssetManager assets) {
		this.assets = assets;
	}

	/**
	 * Opens an asset by path. Doubled separators ("bg//name") are read as one, since the
	 * AssetManager finds no path that holds them. A missing asset is an error.
	 */
	public InputStream open (String path) {
		try {
			return assets.open(path.replaceAll("/+", "/"));
		} catch (IOException e) {
			throw new RuntimeException("asset not found: " + path, e);
		}
	}
}
