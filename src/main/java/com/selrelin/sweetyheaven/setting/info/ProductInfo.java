/*
 * Immutable description of one purchasable product: its code, its product type, the image file
 * that holds its artwork and the index of its thumbnail tile. The description lookup key is built
 * from the code once, in the constructor, so a product's code and key can never disagree.
 */
package com.selrelin.sweetyheaven.setting.info;

public class ProductInfo {

	/**
	 * Product type ids, 0 to 3. Subclasses pass one of these to the constructor; WallProductInfo
	 * always uses PRODUCT_TYPE_WALL.
	 */
	public static final int PRODUCT_TYPE_IRONTRAY = 0;
	public static final int PRODUCT_TYPE_TABLE = 1;
	public static final int PRODUCT_TYPE_WALL = 2;
	public static final int PRODUCT_TYPE_CUSTOMERTRAY = 3;

	/**
	 * Thumbnail tile indices run 0 to 11 in blocks of four per type: iron trays 0-3, tables 4-7,
	 * walls 8-11.
	 */
	public static final int PRODUCT_THUMBINDEX_IRONTRAY01 = 0;
	public static final int PRODUCT_THUMBINDEX_IRONTRAY02 = 1;
	public static final int PRODUCT_THUMBINDEX_IRONTRAY03 = 2;
	public static final int PRODUCT_THUMBINDEX_IRONTRAY04 = 3;
	public static final int PRODUCT_THUMBINDEX_TABLE01 = 4;
	public static final int PRODUCT_THUMBINDEX_TABLE02 = 5;
	public static final int PRODUCT_THUMBINDEX_TABLE03 = 6;
	public static final int PRODUCT_THUMBINDEX_TABLE04 = 7;
	public static final int PRODUCT_THUMBINDEX_WALL01 = 8;
	public static final int PRODUCT_THUMBINDEX_WALL02 = 9;
	public static final int PRODUCT_THUMBINDEX_WALL03 = 10;
	public static final int PRODUCT_THUMBINDEX_WALL04 = 11;

	private final String productCode;
	private final String productDespKey;
	// production type
	private final int productType;
	// image file name
	private final String imgFileName;
	// image thumbnail index
	private final int thumbIndex;

	public ProductInfo(String productCode, int productType,
			String imgFileName, int thumbIndex) {
		this.productCode = productCode;
		this.productType = productType;
		this.imgFileName = imgFileName;
		this.thumbIndex = thumbIndex;
		// The key is "product_desp_" followed by the code, so code "table02" gives
		// "product_desp_table02".
		productDespKey = String.format("product_desp_%1$s", productCode);
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDespKey() {
		return productDespKey;
	}

	public int getProductType() {
		return productType;
	}

	public String getImgFileName() {
		return imgFileName;
	}

	public int getThumbIndex() {
		return thumbIndex;
	}

}
