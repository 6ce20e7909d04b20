/*
 * Implements SystemIntf for Android, answering build-variant, device, channel and language
 * questions through SysUtils and the held Context. It converts dp to pixels from the camera
 * helper's virtual resolution and forwards settings requests to an optional listener. The Context
 * and listener are fixed at construction. The language checks read the channel through the global
 * SelrelinGdx.system rather than this instance.
 */
package com.selrelin.gdx.backends.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.selrelin.common.utils.SysUtils;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.camera.Resolution;
import com.selrelin.gdx.utils.SystemIntf;

import java.util.Locale;

public class SelrelinAndroidSystem implements SystemIntf 
{
	private final Context mContext;

	/**
	 * May be null; showSettingDialog then logs an error instead of showing anything.
	 */
	private final SettingDialogListener mListener;
	
	/** 提供處理「內建顯示設定」的監聽器執行
	 */
	public static interface SettingDialogListener
	{
		/** 執行繪製「內建顯示設定」
		 */
		public void showSetting();
	}
	
	public SelrelinAndroidSystem(Context context,SettingDialogListener listener)
	{
		this.mContext = context;
		this.mListener = listener;
	}

	@Override
	public boolean isDebuggable() 
	{
		return SysUtils.isDebuggable(mContext);
	}

	@Override
	public boolean isTablet() 
	{
		return SysUtils.isTablet(mContext);
	}
	
	@Override
	public boolean isTV()
	{
		return SysUtils.isTvVersion(mContext);
	}
	
	@Override
	public boolean isFullVersion() 
	{
		return SysUtils.isFullVersion(mContext);
	}
	
	@Override
	public boolean isLiteVersion() 
	{
		return SysUtils.isLiteVersion(mContext);
	}
	
	@Override
	public boolean isPromoVersion() 
	{
		return SysUtils.isPromoVersion(mContext);
	}
	

	@Override
	public String getPackageName() 
	{
		return this.mContext.getPackageName();
	}

	@Override
	public String convertToHDPackageName(String normalName) 
	{
		return SysUtils.convertPackageName(normalName,SysUtils.PlatformType.HD,SysUtils.EditionType.Normal);
	}
	
	@Override
	public CHANNEL getChannel() 
	{
		String name = SysUtils.getChannel(mContext).name();
		// Maps the SysUtils channel to SystemIntf.CHANNEL by constant name; valueOf throws
		// IllegalArgumentException if a name has no match.
		return CHANNEL.valueOf(name);
	}
	
	@Override
	public long uptimeMillis() 
	{
		return SystemClock.uptimeMillis();
	}

	
	@Override
	public int dip2px(float dp) 
	{
		// Scales by resolution bucket: XLARGE 2.25, HDPI 1.5, MDPI 1, LDPI 0.75, truncated toward
		// zero; e.g. 10 dp gives 15 on HDPI and 7 on LDPI. Any other bucket throws.
		int px=0;
		Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		if(res==Resolution.XLARGE)
		{
			px = (int)(dp * 1.5f * 1.5f);
		}
		else if(res==Resolution.HDPI)
		{
			px = (int)(dp * 1.5f);
		}
		else if(res==Resolution.MDPI)
		{
			px = (int)(dp);
		}
		else if(res==Resolution.LDPI)
		{
			px = (int)(dp * 0.75f);
		}
		else
		{
			throw new IllegalStateException("Unsupport Resolution");
		}
		return px;
	}
	
	@Override
	public String getDevice() {
		return Build.DEVICE;
	}
	
	@Override
	@Deprecated
	public boolean isLangChinese() 
	{
		return isTraditionalChinese();
	}
	
	@Override
	@Deprecated
	public boolean isLangKorea() 
	{
		return isKorean();
	}
	
	@Override
	public boolean isKorean()
	{
		// True for a Korean setting in SysUtils or for the Ubinuri or Skt channel; requires
		// SelrelinGdx.system to be set.
		CHANNEL channel = SelrelinGdx.system.getChannel();
		return SysUtils.isKorean() ||
				CHANNEL.Ubinuri==channel ||
				CHANNEL.Skt==channel;
	}
	
	@Override
	public boolean isSimplifiedChinese()
	{
		CHANNEL channel = SelrelinGdx.system.getChannel();
		// True for a simplified-Chinese setting in SysUtils or for the GFan or MM channel.
		return SysUtils.isSimplifiedChinese() ||
				CHANNEL.GFan==channel ||
				CHANNEL.MM==channel;
	}

	@Override
	public boolean isTraditionalChinese()
	{
		Locale locale = Locale.getDefault();
		// The default locale must equal these constants exactly; Locale.CHINESE matches only a
		// bare zh with no country.
		return SysUtils.isTraditionalChinese() ||
				Locale.CHINESE.equals(locale) ||
				Locale.TAIWAN.equals(locale) ||
				Locale.TRADITIONAL_CHINESE.equals(locale);
	}


	@Override
	public void showSettingDialog() 
	{
		if(mListener==null)
		{
			SelrelinGdx.log.e(this,"No Setting Dialog Listener");
		}
		else
		{
			mListener.showSetting();
		}
	}

	@Override
	public void openURL(String url)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required because mContext may be a non-Activity context, and Android rejects
		// startActivity from such a context without it.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse(url));
		mContext.startActivity(i);
	}
}
