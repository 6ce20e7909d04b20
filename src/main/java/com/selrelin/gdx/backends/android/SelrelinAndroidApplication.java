/*
 * Runs a libGDX game inside an Android activity and puts the project's global services on
 * SelrelinGdx's static fields. onCreate registers a receiver for billing purchase and cancel
 * broadcasts, then starts error reporting, billing and push messaging. initialize builds system,
 * log, API, font, camera, SDK, ad, audio, analytics, input and billing services in that order,
 * because later steps read earlier ones. AdHandler moves the ad view inside the RelativeLayout
 * that onInitAd builds, in response to show, hide and resume messages. Lifecycle callbacks forward
 * to BillingUtils, AnalyticsUtils and SelrelinGdx.ad, and StopWatchUtils times each phase.
 */
package com.selrelin.gdx.backends.android;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.PurchaseItem;
import com.selrelin.common.utils.ReportUtils;
import com.selrelin.common.utils.StopWatchUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinAudioPool;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backends.android.ad.AndroidAdIntf;
import com.selrelin.gdx.backends.android.ad.SelrelinAndroidAdMob;
import com.selrelin.gdx.backends.android.ad.SelrelinAndroidMediation;
import com.selrelin.gdx.backends.android.ad.SelrelinAndroidNoAd;
import com.selrelin.gdx.backends.android.ad.SelrelinAndroidYoumi;
import com.selrelin.gdx.utils.SystemIntf;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.gcm.SelrelinGCMHelper;

public class SelrelinAndroidApplication extends AndroidApplication {

	/**
	 * Category, action and label strings that logNetworkState passes to analytics.trackEvent;
	 * LABEL_NETWORK is a format with one %s for the connection type.
	 */
	private static final String ACTION_NETWORK_CONNECTED = "已連線";
	private static final String ACTION_NETWORK_DISCONNECTED = "未連線";
	private static final String CATEGORY_NETWORK = "網路連線狀態";
	private static final String LABEL_NETWORK = "連線方式[%s]";
	private static final String LABEL_NETWORK_DISCONNECTED = "未連線";

	static final String TAG = SelrelinAndroidApplication.class.getSimpleName();

	/**
	 * Built with the activity, so it binds to the Looper of the thread constructing the activity.
	 * It is handed to BillingUtils and to each ad implementation, and messages with what 1, 2 or 3
	 * sent through it land in AdHandler.
	 */
	private final Handler mHandler = new AdHandler();
	/**
	 * Set only on the branch of onInitAd that shows ads; it becomes the content view holding both
	 * the game view and the ad view.
	 */
	private RelativeLayout mLayout;
	/**
	 * The ad implementation chosen in onInitAd; AdHandler reads it to place, load and re-attach
	 * the ad view.
	 */
	private AndroidAdIntf mAd;
	private final IntentFilter mFilter = new IntentFilter();
	private final BillingBroadcastReceiver mReceiver = new BillingBroadcastReceiver();

	/**
	 * Static, so the network state is reported at most once per process, not once per activity
	 * instance or per onStart.
	 */
	private static boolean mIsNetworkReported = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// These action strings must stay identical to the ones compared in
		// BillingBroadcastReceiver.onReceive; a broadcast whose action is not in the filter is
		// never delivered to the receiver.
		this.mFilter
				.addAction("billing.intent.action.ITEM_PURCHASED");
		this.mFilter
				.addAction("billing.intent.action.CANCELED");
		// Registered before super.onCreate and unregistered in onDestroy; the receiver is an inner
		// class, so it calls the hooks of this activity instance.
		this.registerReceiver(this.mReceiver, this.mFilter);

		LogUtils.init(getApplicationContext());

		// start(name) marks the named phase being timed, and stopAndPrint writes the collected
		// timings under TAG.
		StopWatchUtils s = StopWatchUtils.init("onCreate");
		
		s.start("Report");

		// 儘早啟異常回報
		if (ReportUtils.init(getApplicationContext())) {
			ReportUtils.asyncReportError(getApplicationContext());
		}

		s.start("onCreate");

		// super.onCreate runs after error reporting is set up; the game view itself is created
		// later, when initialize reaches onInitAd.
		super.onCreate(savedInstanceState);

		s.start("Billing");

		// mHandler is shared with BillingUtils, so any message it sends through it is handled by
		// AdHandler.
		BillingUtils.onCreate(this, mHandler);
		
		s.stopAndPrint(TAG);

		// The same stopwatch is reused after its first stopAndPrint, so the GCM phase is printed
		// by a second call.
		s.start("GCM");

		//啟用GCM
		SelrelinGCMHelper.init(getApplicationContext());
		
		s.stopAndPrint(TAG);
		
	}

	/**
	 * 初始化遊戲畫面與各項全域服務
	 */
	public void initialize(ApplicationListener listener) {
		
		// Must run before anything reads SelrelinGdx's static services. It calls libGDX's
		// initialize, or initializeForView, only inside onInitAd, so Gdx.input and Gdx.audio, used
		// further down, exist only after that step.
		StopWatchUtils s = StopWatchUtils.init("initialize");

		s.start("Window");
		
		// 全螢幕
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features and flags are set before onInitAd sets the content view; Android rejects
		// requestWindowFeature once content has been added.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		s.start("System");

		// System
		SelrelinGdx.system = new SelrelinAndroidSystem(
				this.getApplicationContext(), new SettingListener());

		s.start("AutoRotate");

		// 判別橫豎屏
		if (SysUtils.isAutoRotate(this.getApplicationContext())) {
			// Only when the device allows auto-rotate: tablets are fixed to landscape and all
			// other devices to portrait. With auto-rotate off, the requested orientation is left
			// unchanged.
			if (SelrelinGdx.system.isTablet()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		// Must come before onInitAd and onStart, which log through SelrelinGdx.log.
		s.start("Log");

		// 這邊先初始化Log
		SelrelinGdx.log = new SelrelinAndroidlLog(getApplicationContext());

		s.start("Api");
		
		// API
		SelrelinGdx.api = new SelrelinAndroidApi(getApplicationContext());

		s.start("Font");
		
		// Font
		SelrelinGdx.fontFactory = new SelrelinAndroidFontFactory(getApplicationContext());

		s.start("Camera");
		
		// CameraHelper Launcher
		SelrelinGdx.cameraHelper = new SelrelinAndroidCameraHelper(this.getApplicationContext());

		s.start("Config");
		
		// 開始配置
		AndroidApplicationConfiguration cfg;
		// cfg is read only by the libGDX initialize call inside onInitAd. useWakelock keeps the
		// screen on while the game runs.
		cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.useCompass = false;
		cfg.useGL20 = false;
		cfg.useWakelock = true;

		s.start("MoaiCitySdk");

		// Created and initialised before the ad step, so the SDK is ready when onStart calls
		// onStartAppDriver and when onDestroy calls destory.
		SelrelinGdx.moaiCitySdk = new SelrelinAndroidMoaiCitySDK(this);
		SelrelinGdx.moaiCitySdk.init();

		// Ad setup also performs libGDX's initialize, so the input and audio steps below must stay
		// after it.
		s.start("Ad");

		// Ad
		onInitAd(listener, cfg);

		s.start("Audio");
		
		// 全域音效資源管理器
		SelrelinGdx.audioPool = SelrelinAudioPool.getInstance();
		SelrelinGdx.audioPool.init();

		s.start("Analytics");
		
		// 全域遊戲的統計器
		SelrelinAndroidAnalytics analytics = new SelrelinAndroidAnalytics(this);
		// Assigned here so that logNetworkState, called from onStart, can call trackEvent.
		SelrelinGdx.analytics = analytics;

		s.start("Input");
		
		// Catching the back and menu keys makes libGDX deliver them to the game instead of the
		// activity; the cast requires Gdx.input to be the Android backend's AndroidInput.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		((AndroidInput) Gdx.input).init();

		// GC what you release, Only you can release, No one will
		// release whatnot created
		((SelrelinAndroidAudio) Gdx.audio).setDispose(true);
		SelrelinGdx.audioPool.setDispose(true);

		s.start("Billing");
		// The billing wrapper is created last, after all other services exist.
		SelrelinGdx.billing = new SelrelinAndroidBilling(this);
		
		s.stopAndPrint(TAG);
		
	}

	/**
	 * Log網路情況
	 */
	private void logNetworkState() {

		// The flag is set before reporting, so every later onStart returns immediately, even if
		// the report itself fails.
		if (!mIsNetworkReported) {
			mIsNetworkReported = true;

			// 判別網路狀態
			if (SysUtils.isNetworkConnected(getApplicationContext())) {

				String networkType = SysUtils
						.getNetworkConnectedType(getApplicationContext());
				// For a connection type T, the label is the LABEL_NETWORK text with T inside the
				// square brackets.
				String label = String.format(LABEL_NETWORK, networkType);

				SelrelinGdx.log
						.d(SelrelinAndroidApplication.this,
								"Connected, Type: %s", label);

				// The event value is 1 for connected and 0 in the disconnected branch.
				SelrelinGdx.analytics.trackEvent(CATEGORY_NETWORK, ACTION_NETWORK_CONNECTED, label, 1);

			} else {

				SelrelinGdx.analytics.trackEvent(CATEGORY_NETWORK, ACTION_NETWORK_DISCONNECTED, LABEL_NETWORK_DISCONNECTED, 0);
				SelrelinGdx.log.d(SelrelinAndroidApplication.this, "Disconnected");
			}

		}
	}

	/**
	 * 初始化廣告
	 * 
	 * @param listener
	 * @param cfg
	 */
	protected void onInitAd(ApplicationListener listener,
			AndroidApplicationConfiguration cfg) {

		// Every branch runs exactly one libGDX initialize path and assigns SelrelinGdx.ad, which
		// onStart and onStop call without a null check. TV devices, the Ubinuri and Skt channels,
		// and an empty ad unit id all get no ads; every other case gets a layout holding the game
		// view and an ad view.
		SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();

		// Ad
		if (SelrelinGdx.system.isTV() || channel == SystemIntf.CHANNEL.Ubinuri || channel == SystemIntf.CHANNEL.Skt) {

			// super.initialize makes the game view the content view directly, so mLayout stays
			// null on this branch.
			super.initialize(listener, cfg);

			mAd = new SelrelinAndroidNoAd();
			SelrelinGdx.ad = mAd;

			SelrelinGdx.log.d(this, "Ad Type: None, Because Korea or TV");

		} else {

			String unitId = SysUtils
					.getAdMobUnitId(getApplicationContext());

			if (TextUtils.isEmpty(unitId)) {

				super.initialize(listener, cfg);

				mAd = new SelrelinAndroidNoAd();
				SelrelinGdx.ad = mAd;

				SelrelinGdx.log.d(this, "Ad Type: None, Because No UnitId");

			} else {

				// initializeForView returns the game view without setting it as content, so it can
				// be wrapped together with the ad view in one RelativeLayout.
				this.mLayout = new RelativeLayout(this);

				// 用AndroidApplication.initializeForView生成操作Canvas的gameView
				View gameView = super.initializeForView(listener, cfg);

				this.mLayout.addView(gameView);
				this.setContentView(this.mLayout);

				// Order of choice: the GFan channel gets SelrelinAndroidYoumi, then phones with a
				// mediation unit id get SelrelinAndroidMediation, and everything else gets
				// SelrelinAndroidAdMob.
				if (isShowYoumiAd(getApplicationContext())) {

					mAd = new SelrelinAndroidYoumi(this, mHandler);
					SelrelinGdx.log.d(this, "Ad Type: Youmi");

				} else if (isShowAdMediation(getApplicationContext())) {

					mAd = new SelrelinAndroidMediation(this, mHandler);
					SelrelinGdx.log.d(this, "Ad Type: Mediation");

				} else {

					mAd = new SelrelinAndroidAdMob(this, mHandler);
					SelrelinGdx.log.d(this, "Ad Type: AdMob");

				}

				// Added with default layout params; AdHandler later re-adds the view with position
				// rules.
				this.mLayout.addView(mAd.getAdView());

				SelrelinGdx.ad = mAd;

			}

		}

	}

	/**
	 * 是否要秀有米廣告
	 * @param context
	 * @return
	 */
	private boolean isShowYoumiAd(Context context) {
		
		// True only for the GFan channel.
		SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
		
		return channel == SystemIntf.CHANNEL.GFan;
		
	}

	/**
	 * 是否要秀廣告中介
	 * 
	 * @param context
	 * @return
	 */
	private boolean isShowAdMediation(Context context) {
		// Requires both a non-tablet device and a mediation unit id that is neither null nor
		// empty, since TextUtils.isEmpty treats null as empty.
		return !SelrelinGdx.system.isTablet()
				&& !TextUtils.isEmpty(SysUtils
						.getAdMediationUnitId(context));
	}

	/**
	 * 購買解鎖Key
	 */
	protected void purchaseKey() {
		// Skips the purchase flow when the unlock key is already owned.
		if (!BillingUtils.isUnlock(getApplicationContext())) {
			BillingUtils.purchaseKey(this);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// BillingUtils gets the first chance; a null result means the id is not one of its
		// dialogs, so the framework's default handling takes over.
		Dialog dialog = BillingUtils.onCreateDialog(this, id);

		if (dialog == null) {
			dialog = super.onCreateDialog(id);
		}

		return dialog;

	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		BillingUtils.onPrepareDialog(this, id, dialog);

		super.onPrepareDialog(id, dialog);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Results that BillingUtils reports as handled are not passed to the superclass.
		boolean handled = BillingUtils.onActivityResult(this, requestCode,
				resultCode, data);

		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onStart() {
		
		// super.onStart runs first, then billing, analytics and ads start. SelrelinGdx.ad must
		// already be set by initialize.
		super.onStart();
		
		StopWatchUtils s = StopWatchUtils.init("onStart");

		s.start("Billing");
		
		BillingUtils.onStart(this);

		s.start("Analytics");
		
		AnalyticsUtils.onStart(this);

		s.start("Ad");
		
		SelrelinGdx.ad.onStart();

		s.start("Network");
		
		// Called on every onStart but reports only once per process, because of
		// mIsNetworkReported.
		logNetworkState();

		s.start("AppDriver");
		
		//新增檢查AppDriver的方式
		onStartAppDriver();
		
		s.stopAndPrint(TAG);
		
	}

	/**
	 * App啟動時
	 */
	protected void onStartAppDriver() {
		
		// Point checking runs only when the app driver is supported for this context.
		if(MoaiCitySdkUtils.isSupportAppDriver(getApplicationContext())) {
			MoaiCitySdkUtils.checkAppDriverPoint(this);
		}
		
	}

	@Override
	protected void onResume() {

		// super
		super.onResume();
		
		StopWatchUtils s = StopWatchUtils.init("onResume");

		s.start("Billing");
		
		BillingUtils.onResume(this);
		
		s.stopAndPrint(TAG);
		
	}

	@Override
	protected void onPause() {

		// super
		super.onPause();

		StopWatchUtils s = StopWatchUtils.init("onPause");

		s.start("Billing");
		
		BillingUtils.onPause(this);
		
		s.stopAndPrint(TAG);
		
	}

	@Override
	protected void onStop() {

		// super
		super.onStop();
		
		StopWatchUtils s = StopWatchUtils.init("onStop");

		s.start("Billing");
		
		BillingUtils.onStop(this);

		s.start("Analytics");
		
		AnalyticsUtils.onStop(this);

		s.start("Ad");
		
		// Stop order mirrors onStart: billing, analytics, then ads.
		SelrelinGdx.ad.onStop();
		
		s.stopAndPrint(TAG);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void exit() {

		// 秀出推廣遊戲，沒有顯示時才直接離開
		boolean isShow = MoaiCitySDK.showPromotionGame(this);
		
		// When showPromotionGame shows something, super.exit is not called here and the activity
		// stays open.
		if (!isShow) {
			super.exit();
		}
		
	}

	// 目前無實做
	protected void onUnlock() {
	};

	// 目前無實做
	protected void onPurchased(PurchaseItem item, String orderId) {
	};

	// 目前無實做
	protected void onCanceled(PurchaseItem item, String orderId) {
	};

	@Override
	protected void onDestroy() {
		
		// Unregistering and SDK teardown share one try, so an exception while unregistering skips
		// onDestroyMoaiCitySDK. The error is logged, and super.onDestroy still runs.
		try {
			
			// unregister receiver
			this.unregisterReceiver(this.mReceiver);
			
			//停用MoaiCitySDK
			onDestroyMoaiCitySDK();
			
		} catch (Exception e) {
			LogUtils.e(TAG, "", e);
		}
		
		// super
		super.onDestroy();
		
		// BillingUtils is torn down after super.onDestroy, the reverse of onCreate, where it
		// started after super.onCreate.
		BillingUtils.onDestroy(this);
		
		LogUtils.d(TAG, "onDestroy");
		
	}

	/**
	 * 停用MoaiCitySDK
	 */
	protected void onDestroyMoaiCitySDK() {
		
		// 停用MoaiCitySDK
		SelrelinGdx.moaiCitySdk.destory();
		
	}

	/**
	 * BroadcastReceiver
	 * 
	 */
	private class BillingBroadcastReceiver extends BroadcastReceiver {

		/**
		 * Dispatches purchase and cancel broadcasts to the activity hooks; any other action is
		 * only logged.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			LogUtils.d(TAG, "BillingBroadcastReceiver receive Action: %1$s",
					action);

			if ("billing.intent.action.ITEM_PURCHASED"
					.equals(action)) {

				// A missing ITEM_ID extra becomes -1 and is passed to findPurchaseItem; a null
				// result is only logged, and no hook runs.
				int itemId = intent.getIntExtra(
						"billing.intent.extra.ITEM_ID", -1);
				String orderId = intent
						.getStringExtra("billing.intent.extra.ORDER_ID");

				PurchaseItem item = PurchaseItem
						.findPurchaseItem(itemId);

				if (item == null) {

					LogUtils.d(
							TAG,
							"Receive Item Purchased Action but itemId is empty, itemId: %1$s, OrderId: %2$s",
							itemId, orderId);

				} else {

					SelrelinAndroidApplication.this.onPurchased(item, orderId);

					// onPurchased always runs first for a known item; onUnlock follows only when
					// the id equals PurchaseItem.ItemKey's id.
					if (PurchaseItem.ItemKey.getId() == itemId) {
						SelrelinAndroidApplication.this.onUnlock();
					}

				}

			} else if ("billing.intent.action.CANCELED"
					.equals(action)) {

				int itemId = intent.getIntExtra(
						"billing.intent.extra.ITEM_ID", -1);
				String orderId = intent
						.getStringExtra("billing.intent.extra.ORDER_ID");

				PurchaseItem item = PurchaseItem
						.findPurchaseItem(itemId);

				if (item == null) {

					LogUtils.d(
							TAG,
							"Receive Item Canceled Action but itemId is empty, itemId: %1$s, OrderId: %2$s",
							itemId, orderId);

				} else {

					// A cancel never triggers onUnlock; only onCanceled runs.
					SelrelinAndroidApplication.this.onCanceled(item, orderId);

				}

			}

		}

	}

	/**
	 * Ad Handler
	 * 
	 */
	private class AdHandler extends Handler {

		/**
		 * Runs on mHandler's Looper, so every layout change happens on that thread. Each branch
		 * below uses mLayout, which only the ad-showing branch of onInitAd creates.
		 */
		@Override
		public void handleMessage(Message msg) {

			// 1: 顯示廣告, 2: 隱藏廣告, 3: 恢復廣告
			if (msg.what == 1) {

				RelativeLayout.LayoutParams params = mAd
						.createParam(getApplicationContext());
				// arg1 is used as an index into AdLocation.values(), so senders must pass the
				// constant's ordinal; for example, arg1 = 0 selects the first declared location.
				AdIntf.AdLocation location = AdIntf.AdLocation.values()[msg.arg1];

				SelrelinGdx.log.d(TAG, "Show Ad @ %1$s", location);

				// Each case adds one vertical and one horizontal rule; the default adds none,
				// which leaves the view at the layout's top-left.
				switch (location) {
				case LEFT_CENTER:
					params.addRule(RelativeLayout.CENTER_VERTICAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					break;
				case RIGHT_CENTER:
					params.addRule(RelativeLayout.CENTER_VERTICAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					break;
				case TOP_CENTER:
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					break;
				case BOTTOM_CENTER:
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					break;
				case TOP_LEFT:
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					break;
				case TOP_RIGHT:
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					break;
				case BOTTOM_LEFT:
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					break;
				case BOTTOM_RIGHT:
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					break;
				default:
					break;
				}

				// Show
				// 換廣告要把他離開原有的layout然後換個地方在插上去
				mLayout.removeView(mAd.getAdView());
				// The view is removed first because adding a view that already has a parent
				// throws; removing a view that is not a child does nothing.
				mLayout.addView(mAd.getAdView(), params);

				// 載入廣告
				mAd.loadAd();

			} else if (msg.what == 2) {

				// Hide
				// 沒有指定loacation 所以直接remove
				mLayout.removeView(mAd.getAdView());

				SelrelinGdx.log.d(TAG, "Hide Ad");

			} else if (msg.what == 3) {
				
				// Message 3 re-adds the view only when message 2 detached it. addView without
				// params keeps the view's own layout params, so the view returns to the position
				// last set by message 1.
				boolean hasParent = mAd.getAdView().getParent() != null;
				
				if (!hasParent) {
					
					// 重新加回Layout
					mLayout.addView(mAd.getAdView());

				}
				
				SelrelinGdx.log.d(TAG, "Resume Ad, Has Parent: %s", hasParent);
				
			} else {
				
				// Any other what value falls through to the default Handler behaviour.
				super.handleMessage(msg);
				
			}

		}

	}

	/**
	 * Setting DialogFragment
	 * 
	 */
	private class SettingListener implements SelrelinAndroidSystem.SettingDialogListener {

		/**
		 * Handed to SelrelinAndroidSystem in initialize; each call shows a new
		 * SettingDialogFragment under the tag dialog, through the support FragmentManager.
		 */
		@Override
		public void showSetting() {

			SettingDialogFragment newFragment = new SettingDialogFragment();
			newFragment.show(getSupportFragmentManager(), "dialog");

		}

	}

}
