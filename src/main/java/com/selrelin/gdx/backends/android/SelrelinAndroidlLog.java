/*
 * Implements LogIntf by forwarding every call to LogUtils. The Object-tagged overloads use the
 * passed object's simple class name as the tag, so a null object throws NullPointerException. The
 * constructor ignores its Context.
 */
package com.selrelin.gdx.backends.android;

import android.content.Context;

import com.selrelin.common.utils.LogUtils;
import com.selrelin.gdx.utils.LogIntf;

/** 為 Android 提供 SelrelinGdx 使用的 Log 工具
 */
public class SelrelinAndroidlLog implements LogIntf
{
	
	@SuppressWarnings("unused")
	public SelrelinAndroidlLog(Context context)
	{
	}
	
	@Override
	public void d(String tag, String format, Object... args) 
	{
		LogUtils.d(tag, format, args);
	}

	@Override
	public void i(String tag, String format, Object... args) 
	{
		LogUtils.i(tag, format, args);
	}
	
	@Override
	public void e(String tag, String format, Object... args) 
	{
		LogUtils.e(tag, format, args);
	}

	@Override
	public void e(String tag, String format, Throwable tr,
			Object... args) 
	{
		LogUtils.e(tag, format, tr, args);
	}
	
	@Override
	public void d(Object object, String format, Object... args)
	{
		// An anonymous class has an empty simple name, which then becomes an empty tag.
		d(object.getClass().getSimpleName(),format,args);
	}
	
	@Override
	public void i(Object object, String format, Object... args) 
	{
		i(object.getClass().getSimpleName(),format,args);
	}

	@Override
	public void e(Object object, String format, Object... args)
	{
		e(object.getClass().getSimpleName(),format,args);
	}

	@Override
	public void e(Object object, String format, Throwable tr,
			Object... args) 
	{
		e(object.getClass().getSimpleName(),format,tr,args);
	}

	@Override
	public String getStackTrace(Throwable tr)
	{
		return LogUtils.getStackTrace(tr);
	}
}
