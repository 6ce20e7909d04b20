package com.selrelin.common.utils;

/**
 * Apache Commons IO 的 IOUtils
 */
public class IOUtils extends org.apache.commons.io.IOUtils {
}
