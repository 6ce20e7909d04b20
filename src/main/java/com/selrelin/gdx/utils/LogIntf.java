package com.selrelin.gdx.utils;

/**
 * Log with String.format style messages. The Object overloads take the caller's simple class name
 * as the tag.
 */
public interface LogIntf {

	public void d(String tag, String format, Object... args);

	public void i(String tag, String format, Object... args);

	public void e(String tag, String format, Object... args);

	public void e(String tag, String format, Throwable tr, Object... args);

	public void d(Object object, String format, Object... args);

	public void i(Object object, String format, Object... args);

	public void e(Object object, String format, Object... args);

	public void e(Object object, String format, Throwable tr, Object... args);

	public String getStackTrace(Throwable tr);

}
