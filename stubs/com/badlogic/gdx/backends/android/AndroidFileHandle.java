/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidFileHandle): an
 * internal file is read from the app's assets; other types behave as gdx's FileHandle.
 */
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Internal files open through the app's AssetManager; other types defer to FileHandle.
 */
public class AndroidFileHandle extends FileHandle {

	/** the app's assets, for internal files */
	private final AssetManager assets;

	AndroidFileHandle(AssetManager assets, String fileName, FileType type) {
		this(assets, new File(fileName), type);
	}

	AndroidFileHandle(AssetManager assets, File file, FileType type) {
		super(file, type);
		this.assets = assets;
	}

	@Override
	public FileHandle child(String name) {
		return new AndroidFileHandle(assets, file.getPath().length() == 0 ? new File(name) : new File(file, name), type);
	}

	@Override
	public FileHandle sibling(String name) {
		return new AndroidFileHandle(assets, new File(file.getParent(), name), type);
	}

	@Override
	public FileHandle parent() {
		File parent = file.getParentFile();
		return new AndroidFileHandle(assets, parent == null ? new File("") : parent, type);
	}

	@Override
	public InputStream read() {
		if (type == FileType.Internal) {
			try {
				return assets.open(file.getPath());
			} catch (IOException e) {
				throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
			}
		}
		return super.read();
	}

	@Override
	public boolean exists() {
		if (type == FileType.Internal) {
			try {
				assets.open(file.getPath()).close();
				return true;
			} catch (IOException e) {
				// An asset directory gives false here, unlike libGDX, which also reports a
				// non-empty one as existing.
				return false;
			}
		}
		return super.exists();
	}

}
