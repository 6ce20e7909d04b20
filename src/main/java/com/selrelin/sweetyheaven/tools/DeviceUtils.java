package com.selrelin.sweetyheaven.tools;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.camera.Resolution;

/**
 * Screen size class of the device, as the camera helper finds it, and dip to pixels with the same
 * scale per class as SelrelinAndroidSystem.dip2px (xlarge 2.25, hdpi 1.5, mdpi 1, ldpi 0.75).
 */
public class DeviceUtils {

	public static float dip2Px(float dp) {
		if (isXLarge()) {
			return dp * 1.5f * 1.5f;
		} else if (isHdpi()) {
			return dp * 1.5f;
		} else if (isLdpi()) {
			return dp * 0.75f;
		}
		return dp;
	}

	public static boolean isXLarge() {
		return SelrelinGdx.cameraHelper.findVirtualResolution() == Resolution.XLARGE;
	}

	public static boolean isHdpi() {
		return SelrelinGdx.cameraHelper.findVirtualResolution() == Resolution.HDPI;
	}

	public static boolean isMdpi() {
		return SelrelinGdx.cameraHelper.findVirtualResolution() == Resolution.MDPI;
	}

	public static boolean isLdpi() {
		return SelrelinGdx.cameraHelper.findVirtualResolution() == Resolution.LDPI;
	}
}
