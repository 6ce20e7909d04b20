/*
 * Bitmap helpers: decode a large file at a power-of-two reduction, cover-crop to an exact size,
 * mask to rounded corners, and save by file extension. Each method works on its own, and none
 * keeps state.
 */
package com.selrelin.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 圖片的讀取, 縮放裁切, 圓角與存檔
 */
public class GraphUtils {

	private static final String TAG = GraphUtils.class.getSimpleName();

	/**
	 * 以 2 的次方縮小讀入, 結果仍不小於 width x height (原圖夠大時)
	 */
	public static Bitmap decodeLargeImage(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);

		int sampleSize = 1;
		// Doubles while one more halving still covers the target. A 4000x3000 file for 800x600
		// goes from 1 to 2 to 4 and stops before 8, since 500 < 800, so it decodes at 1000x750.
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 等比縮放到蓋滿 width x height, 再裁掉兩邊多出的部分 (置中)
	 */
	public static Bitmap scaleFitCropBitmap(Bitmap bitmap, int width, int height) {
		// The larger ratio makes the scaled image cover both sides. For 1000x500 into 200x200 the
		// scale is 0.4, so the crop is the 500x500 centre starting at x 250, which is then scaled
		// to 200x200.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int cropWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
		int cropHeight = Math.min(bitmap.getHeight(), Math.round(height / scale));
		Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
				(bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
		return Bitmap.createScaledBitmap(cropped, width, height, true);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn, which
		// leaves the corners transparent in the ARGB_8888 output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * 副檔名 png 存成 PNG, 其他存成 JPEG; 失敗只記 Log
	 */
	public static void saveImage(Bitmap bitmap, String path, int quality) {
		Bitmap.CompressFormat format = "png".equalsIgnoreCase(FileUtils.getExtension(path))
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(format, quality, out);
		} catch (IOException e) {
			LogUtils.e(TAG, "Save Image Failure: %1$s", e, path);
		} finally {
			IOUtils.closeQuietly(out);
		}
	}
}
