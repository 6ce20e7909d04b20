package com.selrelin.gdx.backends.android;

import android.content.Context;

import com.selrelin.gdx.ApiIntf;

/** 為 Android 提供 SelrelinGdx 使用的 API
 */
public class SelrelinAndroidApi implements ApiIntf
{

	/**
	 * The context is accepted for the constructor signature but not kept.
	 */
	@SuppressWarnings("unused")
	public SelrelinAndroidApi(Context context)
	{
	}

}
