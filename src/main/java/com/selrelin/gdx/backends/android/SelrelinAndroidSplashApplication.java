/*
 * Runs a splash activity that shows a logo scene while game resources load on a background thread,
 * then shows a dialog or hands off to an activity chosen by the subclass. onCreate picks the
 * orientation, initializes the splash game and asks the camera helper whether the device is
 * supported. A supported device schedules the handoff timer, an over-scaled one first gets an HD
 * hint dialog, and an unsupported one gets only a not-supported dialog. onResume starts the
 * preload once. The timer polls every second until mIsPreloadFinish is set, then may show an
 * update dialog whose buttons download, postpone for the day or continue.
 */
package com.selrelin.gdx.backends.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.Settings;
import com.selrelin.billing.google.BillingGoogle;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.StopWatchUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.common.utils.UpdateUtils;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backend.R;
import com.selrelin.gdx.backends.android.ad.SelrelinAndroidNoAd;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/** 啟動導向畫面
 */
public abstract class SelrelinAndroidSplashApplication extends SelrelinAndroidApplication
{
	private static final String TAG = SelrelinAndroidSplashApplication.class.getSimpleName();
	
	/**「否需要顯示更新軟體對話窗」的設定值*/
	private static final String PREF_UPDATE_SILENT_DATE = "UpdateSilentDate";
	/** 更新軟體的對話窗 */
	protected static final int DIALOG_UPDATE = 201201197;
	/** 顯示此裝置不支援的對話窗 */
	protected static final int DIALOG_NOT_SUPPORT = 201201198;
	/** 要求使用者檢查 HD 版本的對話窗 */
	protected static final int DIALOG_HINT_HD = 201201199;
	
	/**
	 * Set by PreloadThread after onLoadResource returns; the handoff runnable keeps reposting
	 * itself until it reads true.
	 */
	private boolean mIsPreloadFinish=false;
	/**
	 * Guards onResume so repeated resumes of the same instance start the preload thread at most
	 * once.
	 */
	private boolean mIsPreloadStart=false;
	/**
	 * When false, onResume never starts the preload and onCreate never schedules the handoff, so
	 * only the not-supported dialog's actions remain.
	 */
	private boolean mIsSupport=true;
	/**
	 * Splash time in seconds, replaced in onCreate by the splash game's value, for example 6.5
	 * when the GRB logo is shown too.
	 */
	private float mDuration = 3.0f;
	/**
	 * Day stamp compared as a string in showUpgradeDialog, so choosing "later" suppresses the
	 * update prompt only while the day string stays the same.
	 */
	private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		LogUtils.d(TAG,"onCreate");
		
		Settings.publishInstallAsync(getApplicationContext(), SysUtils.getFacebookAppId(getApplicationContext()));
		
		// Any orientation other than portrait maps to LANDSCAPE, including undefined or square
		// values.
		int ori = getResources().getConfiguration().orientation;
		EngineOptions.ScreenOrientation so = EngineOptions.ScreenOrientation.LANDSCAPE; 

		if(ori==Configuration.ORIENTATION_PORTRAIT)
		{
			so = EngineOptions.ScreenOrientation.PORTRAIT;
		}
		
		// The splash game becomes the engine listener; its duration is read after initialize to
		// time the handoff.
		SelrelinSplashGame splash = new SelrelinSplashGame(getApplicationContext(),so);
		initialize(splash);
		
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);
		
		mDuration = splash.getDuration();
		
		mIsSupport = SelrelinGdx.cameraHelper.isSupport();
		
		if(mIsSupport)
		{
			// An over-scaled but supported device gets the HD hint instead of the timer; that
			// dialog's buttons and cancel call readyToNextScreen themselves.
			if(SelrelinGdx.cameraHelper.isOverScale())
			{
				showDialog(DIALOG_HINT_HD);
				SelrelinGdx.cameraHelper.logUnknownDevice();
			}
			else
			{
				readyToNextScreen(mDuration);
			}
		}
		else
		{
			showDialog(DIALOG_NOT_SUPPORT);
			SelrelinGdx.cameraHelper.logUnknownDevice();
		}
	}
	
	/** 依據 Channel 檢查是否需要顯示軟體升級提示
	 * @return 是否有顯示對話窗
	 */
	private boolean showUpgradeDialog()
	{
		boolean show=false;
		// Returns false at once when the channel has no auto-update, so the caller goes straight
		// to toNextScreen.
		if(!UpdateUtils.isSupportAutoUpdate(getApplicationContext()))
		{
			return false;
		}
		
		int version = SysUtils.getVersionCode(getApplicationContext());
		long newVersion = UpdateUtils.getLastestVersionCode(getApplicationContext());
		LogUtils.d(TAG, "Lastest Version Code: %1$s, Current Version Code: %2$s",newVersion,version);
		// Only a strictly higher latest version code prompts; an equal or lower one returns false.
		if(newVersion>version)
		{
			SharedPreferences pref =
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String silentDate = pref.getString(PREF_UPDATE_SILENT_DATE, null);
			String today = mFormat.format(new Date());
			LogUtils.d(TAG, "Silent Date: %1$s, Today: %2$s", silentDate, today);
			// A null stored value never equals today's stamp, so a first run can prompt; after
			// "later" the stamps match and the prompt is skipped until the day changes.
			if(!today.equals(silentDate))
			{
				String url = UpdateUtils.getLastestDownloadURL(getApplicationContext());
				LogUtils.d(TAG, "Apk Download URL: %1$s", url);
				// A newer version with a null or empty download URL still shows no dialog and lets
				// the handoff proceed.
				if(!TextUtils.isEmpty(url))
				{
					showDialog(DIALOG_UPDATE);
					show=true;
				}
			}
		}
		return show;
	}
	
	@Override
	protected void onInitAd(ApplicationListener listener,AndroidApplicationConfiguration config)
	{
		// Initializes the engine with the given config and installs the no-ad implementation, so
		// this screen shows no advertising.
		super.initialize(listener, config);
		SelrelinGdx.ad = new SelrelinAndroidNoAd();
	}
	
	
	private void readyToNextScreen(float duration) 
	{
		// Seconds to milliseconds with truncation, e.g. 3.5f gives 3500 and 6.5f gives 6500.
		long delay = (long)(1000f * duration);
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run() 
			{
				// The runnable reposts itself every 1000 ms until preload completes, so the
				// handoff happens no earlier than the delay and then on one-second polls.
				if(mIsPreloadFinish)
				{
					boolean isShow = showUpgradeDialog();
					// A shown update dialog takes over the flow; its cancel and "later" paths call
					// toNextScreen themselves.
					if(!isShow)
					{
						toNextScreen();
					}
				}
				else
				{
					LogUtils.d(TAG,"Not Preload Finished, Wait 1 second");
					handler.postDelayed(this,1000);
				}
			}
		}, delay);
	}

	/** 切換至指定的 Activity
	 * 
	 */
	private void toNextScreen() 
	{
		((SelrelinAndroidAudio)Gdx.audio).setDispose(false);
		// Called on the main thread from the handler or a dialog callback; the cast requires
		// Gdx.audio to be a SelrelinAndroidAudio.
		SelrelinGdx.audioPool.setDispose(false);
		startActivity(new Intent(this,getFollowUpActivity()));
		finish();
	}

	/** 取得接續這個 Splash 頁面之後的 Activity 
	 * @return
	 */
	protected abstract Class<? extends Activity> getFollowUpActivity();

	@Override
	public void initialize(ApplicationListener listener) 
	{
		super.initialize(listener);
	}
	
	
	/**
	 * No-op, so the base-class hook has no effect for the splash activity.
	 */
	@Override
	protected void onStartAppDriver() 
	{
	}
	
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Starts the preload only for a supported device and only on the first resume.
		if(!this.mIsPreloadStart && mIsSupport)
		{
			this.mIsPreloadStart = true;
			new PreloadThread().start();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LogUtils.d(TAG,"onDestroy");
	}
	
	/**
	 * No-op for the splash activity.
	 */
	@Override
	protected void onDestroyMoaiCitySDK() 
	{
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// BillingUtils gets the first chance at every id; only when it returns null are the splash
		// ids handled here, and unknown ids go to the base class.
		Dialog dialog = BillingUtils.onCreateDialog(this, id);
		
		if(dialog == null)
		{
			if(id == DIALOG_HINT_HD)
			{
				SysUtils.CHANNEL channel = SysUtils.getChannel(getApplicationContext());
				
				Intent i = BillingUtils.getMarketIntent(getApplicationContext(), getPackageName());
					
				// The variant with a store link is used only when a market intent exists and the
				// channel is none of the four listed; otherwise an OK-only variant is used.
				if(i!=null &&
					channel!=SysUtils.CHANNEL.Gapit &&
					channel!=SysUtils.CHANNEL.Ubinuri &&
					channel!=SysUtils.CHANNEL.Skt &&
					channel!=SysUtils.CHANNEL.Asus)
				{
					dialog = createHintDialog();
				}
				else
				{
					dialog = createHintDialogOk();
				}
			}
			else if(id == DIALOG_NOT_SUPPORT)
			{
				SysUtils.CHANNEL channel = SysUtils.getChannel(getApplicationContext());
				Intent i = BillingUtils.getMarketIntent(getApplicationContext(), getPackageName());
					
				if(i!=null &&
					channel!=SysUtils.CHANNEL.Gapit &&
					channel!=SysUtils.CHANNEL.Ubinuri &&
					channel!=SysUtils.CHANNEL.Skt &&
					channel!=SysUtils.CHANNEL.Asus)
				{
					dialog = createNotSupportDialog();
				}
				else
				{
					dialog = createNotSupportDialogOk();
				}
			}
			else if(id == DIALOG_UPDATE)
			{
				dialog = createUpgradeDialog();
			}
			else
			{
				dialog = super.onCreateDialog(id);
			}
		}
		return dialog;
	}
	
	private Dialog createUpgradeDialog() 
	{
		AlertDialog ad = 
				new AlertDialog.Builder(this)
					.setMessage(R.string.dialog_update_msg)
					.setOnCancelListener(new DialogInterface.OnCancelListener() 
					{
						
						// Back-cancel continues like "later" but stores no date, so the prompt can
						// appear again on the next launch.
						public void onCancel(DialogInterface dialog) 
						{
							toNextScreen();
						}
					})
					.setCancelable(true)
					.setPositiveButton(R.string.dialog_update_ok, new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// Re-reads the download URL instead of reusing the one checked
							// earlier, then finishes without handing off to the next activity.
							String url = UpdateUtils.getLastestDownloadURL(getApplicationContext());
							UpdateUtils.startDownload(getApplicationContext(), url);
							finish();
						}
					}).setNegativeButton(R.string.dialog_update_later, new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							String date = mFormat.format(new Date());
							
							SharedPreferences pref =
									PreferenceManager.getDefaultSharedPreferences(
											getApplicationContext());
							// commit writes synchronously, so the stamp is stored before the
							// handoff starts the next activity.
							pref.edit().putString(PREF_UPDATE_SILENT_DATE, 	date).commit();
							dialog.dismiss();
							toNextScreen();
						}
					}).create();
		return ad;
	}
	

	/** 建立顯示「要求使用者檢查 HD 版本的對話窗」
	 * @return
	 */
	private Dialog createHintDialog()
	{
		AlertDialog ad =
				new AlertDialog.Builder(this)
					.setMessage(R.string.dialog_hint_hd_msg)
					.setCancelable(true)
					.setPositiveButton(R.string.dialog_hint_hd_msg_take_a_look, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							// Derives the HD package name from this package and opens its store
							// page, then finishes, so the game is not entered.
							String hdPackageName = SysUtils.convertPackageName(getPackageName(), SysUtils.PlatformType.HD, SysUtils.EditionType.Normal);
							
							Intent i = BillingUtils.getMarketIntent(getApplicationContext(), hdPackageName);
						    startActivity(i);
						    finish();
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							// Declining restarts the timer with the full mDuration, so the handoff
							// waits another whole splash length after dismissal.
							readyToNextScreen(mDuration);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() 
					{
						
						public void onCancel(DialogInterface dialog) 
						{
							readyToNextScreen(mDuration);
						}
					})
					.create();
		
		return ad;
	}
	
	private Dialog createHintDialogOk()
	{
		AlertDialog ad =
				new AlertDialog.Builder(this)
					.setMessage(R.string.dialog_hint_hd_msg_no_market)
					.setOnCancelListener(new DialogInterface.OnCancelListener() 
					{
						
						public void onCancel(DialogInterface dialog) 
						{
							// Every exit path of this no-market variant just restarts the handoff
							// timer.
							readyToNextScreen(mDuration);
						}
					})
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss();
							readyToNextScreen(mDuration);
						}
					})
					.create();
		
		return ad;
	}
	
	private Dialog createNotSupportDialog()
	{
		AlertDialog ad =
				new AlertDialog.Builder(this)
					.setMessage(R.string.dialog_not_support)
					.setCancelable(true)
					.setPositiveButton(R.string.dialog_not_support_take_a_look, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							String packageName = getPackageName();
							// Cuts the HD postfix's length off the end of this package name, e.g.
							// a 3-character postfix on a 20-character name keeps the first 17; a
							// name shorter than the postfix makes substring throw.
							int len = packageName.length() - SysUtils.PlatformType.HD.getPackageNamePostfix().length();
							packageName = packageName.substring(0,len);
							
							SysUtils.CHANNEL channel = SysUtils.getChannel(getApplicationContext());
							// Amazon uses the market intent from BillingUtils; every other channel
							// opens the Google Play intent.
							if(SysUtils.CHANNEL.Amazon.equals(channel))
							{
								Intent i = BillingUtils.getMarketIntent(getApplicationContext(), packageName);
								startActivity(i);
							}
							else
							{
								Intent i = BillingGoogle.getGooglePlayIntent(getApplicationContext(),packageName);
								startActivity(i);
							}
						    finish();
						}
					})
					.setNegativeButton(R.string.dialog_not_support_exit, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// Every exit from the not-supported dialog ends the activity without
							// entering the game.
							finish();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() 
					{
						
						public void onCancel(DialogInterface dialog) 
						{
							finish();
						}
					})
					.create();
		
		return ad;
	}
	
	private Dialog createNotSupportDialogOk()
	{
		// No-market variant offers only exit; both the button and cancel finish the activity.
		AlertDialog ad =
				new AlertDialog.Builder(this)
					.setMessage(R.string.dialog_not_support_no_market)
					.setCancelable(true)
					.setPositiveButton(R.string.dialog_not_support_exit, new DialogInterface.OnClickListener()
					{
						
						public void onClick(DialogInterface dialog, int which) 
						{
							finish();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() 
					{
						
						public void onCancel(DialogInterface dialog) 
						{
							finish();
						}
					})
					.create();
		
		return ad;
	}
	
	/** 執行載入資源的動作
	 * 
	 */
	protected abstract void onLoadResource();

	/**
	 * Polls every 100 ms until BufferObjectManager has an active instance, then runs
	 * onLoadResource on this thread. Any exception is logged and the whole loop retries, running
	 * onLoadResource again, with no delay or retry limit.
	 */
	private class PreloadThread extends Thread
	{
		@Override
		public void run() 
		{
			while(true)
			{
				try
				{
					while(BufferObjectManager.getActiveInstance()==null)
					{
						SelrelinGdx.log.d(TAG,"Preload but BufferObjectManager.getActiveInstance() is null");
						Thread.sleep(100);
					}
					StopWatchUtils s = StopWatchUtils.init("PreloadThread");
					s.start("onLoadResource");
					SelrelinAndroidSplashApplication.this.onLoadResource();
					// The flag is set before the timing is printed, so the handoff can proceed as
					// soon as loading returns.
					SelrelinAndroidSplashApplication.this.mIsPreloadFinish = true;
					s.stopAndPrint(TAG);
					break;
				}
				catch (Exception e) 
				{
					LogUtils.e(TAG,"",e);
				}
			}
		}
	}
}
