package com.selrelin.common.utils;

import org.apache.commons.io.FilenameUtils;

/**
 * Apache Commons IO 的 FileUtils, 加上取副檔名
 */
public class FileUtils extends org.apache.commons.io.FileUtils {

	/**
	 * 副檔名, 不含點, 例: http://host/a/b.png = png
	 */
	public static String getExtension(String path) {
		return FilenameUtils.getExtension(path);
	}
}
