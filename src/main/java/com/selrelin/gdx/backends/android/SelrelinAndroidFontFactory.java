/*
 * Implements FontFactoryIntf with no members of its own, so it holds no state.
 */
package com.selrelin.gdx.backends.android;

import android.content.Context;

import com.selrelin.gdx.FontFactoryIntf;

/** 為 Android 提供 SelrelinGdx 使用的字型工廠
 */
public class SelrelinAndroidFontFactory implements FontFactoryIntf
{

	/**
	 * The context is taken but never read.
	 */
	@SuppressWarnings("unused")
	public SelrelinAndroidFontFactory(Context context)
	{
	}

}
