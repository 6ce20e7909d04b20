/*
 * Wall product whose type is fixed to PRODUCT_TYPE_WALL and whose artwork is always taken from
 * wall.png.
 */
package com.selrelin.sweetyheaven.setting.info;

public class WallProductInfo extends ProductInfo {

	public static final String WALL_FILENAME = "wall.png";

	/**
	 * Which image inside wall.png is used; it is kept separate from the thumbnail index.
	 */
	private final int imgIndex;

	public WallProductInfo(String productCode, int imgIndex, int thumbIndex) {
		super(productCode, PRODUCT_TYPE_WALL, WALL_FILENAME, thumbIndex);
		this.imgIndex = imgIndex;
	}

	public int getImgIndex() {
		return imgIndex;
	}

}
