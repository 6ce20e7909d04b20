/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.opengl.texture.pixmap;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture of one image, whose size is read from the subclass's stream when it is made. */
public abstract class PixmapTexture extends Texture {

	private final int mWidth;
	private final int mHeight;

	public PixmapTexture(final PixmapTextureFormat pPixmapTextureFormat, final TextureOptions pTextureOptions) throws IOException {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		final InputStream in = this.onGetInputStream();
		try {
			BitmapFactory.decodeStream(in, null, bounds);
		} finally {
			in.close();
		}
		this.mWidth = bounds.outWidth;
		this.mHeight = bounds.outHeight;
	}

	protected abstract InputStream onGetInputStream() throws IOException;

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public enum PixmapTextureFormat {
		RGB_565, RGBA_8888
	}
}
