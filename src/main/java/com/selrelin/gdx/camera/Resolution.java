package com.selrelin.gdx.camera;

/**
 * The virtual resolutions the game is laid out for. The order fixes the rows of AdIntf.AD_SIZES.
 */
public enum Resolution {
	XLARGE, HDPI, MDPI, LDPI;
}
