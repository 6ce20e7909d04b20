/*
 * Hosts every SDK screen inside one fragment container, under a header that shows the user's
 * nickname, points and avatar. Screens are chosen through toFragment, which maps integer page
 * codes to fragments, manages the back stack and records a page view for each screen it shows. A
 * Facebook session that opens starts either FacebookLinkTask or FacebookConnectTask, and each of
 * them shows the progress overlay, logs the user in on success and returns to Home. Picking a
 * photo flows from pickPhoto through onActivityResult and findPickFile to ProcessAvatarTask, which
 * resizes, saves and uploads the image. Purchase results are passed on to MoaiCityService, and a
 * REFRESH_UI broadcast redraws the header.
 */
package com.selrelin.moaicitysdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.selrelin.common.activity.SelrelinAnalyticsFragmentActivity;
import com.selrelin.common.exception.ApiException;
import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.Base64;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.FileUtils;
import com.selrelin.common.utils.GraphUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.PurchaseItem;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.moaicitysdk.fragment.AchievementFragment;
import com.selrelin.moaicitysdk.fragment.AuthFragment;
import com.selrelin.moaicitysdk.fragment.BaseFragment;
import com.selrelin.moaicitysdk.fragment.ChangePasswordFragment;
import com.selrelin.moaicitysdk.fragment.ExchangeFragment;
import com.selrelin.moaicitysdk.fragment.FacebookSignupFragment;
import com.selrelin.moaicitysdk.fragment.GetPasswordFragment;
import com.selrelin.moaicitysdk.fragment.HomeFragment;
import com.selrelin.moaicitysdk.fragment.LoginFragment;
import com.selrelin.moaicitysdk.fragment.MoreGameFragment;
import com.selrelin.moaicitysdk.fragment.NetworkErrorDialogFragment;
import com.selrelin.moaicitysdk.fragment.NewsFragment;
import com.selrelin.moaicitysdk.fragment.PrepaidFragment;
import com.selrelin.moaicitysdk.fragment.ProfileFragment;
import com.selrelin.moaicitysdk.fragment.ProgressFragment;
import com.selrelin.moaicitysdk.fragment.PromoCodeExchangeFragment;
import com.selrelin.moaicitysdk.fragment.PurchasedFragment;
import com.selrelin.moaicitysdk.fragment.SignupFragment;
import com.selrelin.moaicitysdk.fragment.StoreFragment;
import com.selrelin.moaicitysdk.vo.ExtUserVO;
import com.selrelin.moaicitysdk.vo.UserPointVO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides clicks, it is registered as a back-stack listener in onCreate, though onBackStackChanged
 * does nothing.
 */
public class MoaiCityActivity extends SelrelinAnalyticsFragmentActivity implements View.OnClickListener,
		FragmentManager.OnBackStackChangedListener {
	static final String TAG = MoaiCityActivity.class.getSimpleName();
	/**
	 * Name of the crop output file at the external storage root; getAvatarTempFile creates it and
	 * findPickFile reads it back.
	 */
	private static final String TEMP_PHOTO_FILE = "tempPhoto.jpg";

	public final static int RC_PHOTO_PICKED = 1;
	/**
	 * Back-stack entry name given only to Home transactions, so that popping this name inclusively
	 * clears Home and everything stacked above it.
	 */
	private static final String BACK_STACK_HOME = "Home";
	public final static int RC_FACEBOOK_LOGIN = 2;
	public static final int RC_SCAN = 3;

	/**
	 * The progress overlay added by page 97 and removed by page 96; kept here so
	 * removeProgressFragment knows what to remove.
	 */
	private Fragment mProgressFragment;

	// MoiCity Plus Header
	private View mProfileLayout;
	private TextView mMoaiMoney;
	private TextView mGameMoney;
	private ImageView mGameMoneyIcon;
	private TextView mNickname;
	private ImageView mAvatar;
	private ImageButton mHeaderHome;

	private View mPrepaidLayout;

	// Image picker / crop settings
	protected int outputX = 200;
	/**
	 * pickPhoto reads these crop settings afresh on every call, so changing them affects only
	 * later picks.
	 */
	protected int outputY = 200;
	protected int aspectX = 1;
	protected int aspectY = 1;
	/**
	 * False asks the cropper to write to the EXTRA_OUTPUT file instead of returning pixels in the
	 * result intent; findPickFile relies on that file.
	 */
	protected boolean return_data = false;
	protected boolean scale = true;
	/**
	 * Passed to the picker inverted, as its "noFaceDetection" extra.
	 */
	protected boolean faceDetection = true;
	protected boolean circleCrop = false;

	/**
	 * Holds the single action REFRESH_UI, added at the start of onCreate before the receiver is
	 * registered.
	 */
	private final IntentFilter mFilter = new IntentFilter();
	private final RefreshBroadcastReceiver mReceiver = new RefreshBroadcastReceiver();

	/**
	 * Simple class name of the fragment toFragment last showed. A request for the same class is
	 * ignored until onBackPressed or cleanFragment clears this field.
	 */
	private String mLastFragmentName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.mFilter.addAction("moaicity.intent.action.REFRESH_UI");
		// Registered before anything else, so a refresh broadcast can reach the receiver during
		// setup; onDestroy undoes this.
		registerReceiver(this.mReceiver, this.mFilter);

		// Runs before super.onCreate, so the base class already finds the SDK initialised when its
		// own onCreate runs.
		MoaiCitySDK.init(getApplicationContext());
		super.onCreate(savedInstanceState);

		// The helper gets the Session callback below, which feeds every session state change into
		// onSessionStateChange.
		this.uiHelper = new UiLifecycleHelper(this, this.callback);
		this.uiHelper.onCreate(savedInstanceState);

		getSupportFragmentManager().addOnBackStackChangedListener(this);

		// 依據設定，決定是否要支援橫的畫面
		if (SysUtils.isAutoRotate(getApplicationContext())) {
			// The orientation is locked only when auto-rotate is set in the configuration: tablets
			// go to landscape and phones to portrait. Otherwise the system decides.
			if (SysUtils.isTablet(getApplicationContext())) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		// 移除狀態列
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Android requires window features to be requested before setContentView, which comes
		// next.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.moaicity);

		this.mProfileLayout = findViewById(R.id.profile_layout);

		this.mMoaiMoney = (TextView) findViewById(R.id.moai_money_text);

		this.mGameMoney = (TextView) findViewById(R.id.game_money);
		this.mNickname = (TextView) findViewById(R.id.nickname);

		this.mAvatar = (ImageView) findViewById(R.id.avatar);
		LogUtils.d(TAG, "Avatar: %s", this.mAvatar);
		this.mAvatar.setOnClickListener(this);

		this.mGameMoneyIcon = (ImageView) findViewById(R.id.prepaid_game_money);

		// MoaiCity Plus Header Back Button: closes this activity
		ImageButton back = (ImageButton) findViewById(R.id.header_back);
		if (back != null) {
			back.setOnClickListener(this);
		}
		// MoaiCity Plus Header Home Button: opens the home page (page 1)
		this.mHeaderHome = (ImageButton) findViewById(R.id.header_home);
		if (this.mHeaderHome != null) {
			this.mHeaderHome.setOnClickListener(this);
		}

		// MoaiCity Plus Header Prepaid
		ImageButton prepaid = (ImageButton) findViewById(R.id.prepaid);
		prepaid.setOnClickListener(this);
		this.mPrepaidLayout = findViewById(R.id.prepaid_layout);

		// 如果不支援內購，儲值區塊全部不顯示
		boolean isSupportInAppPurchase = BillingUtils.isSupportInAppPurchase(getApplicationContext());
		if (isSupportInAppPurchase) {
			this.mPrepaidLayout.setVisibility(View.VISIBLE);
		} else {
			this.mPrepaidLayout.setVisibility(View.GONE);
		}

		// 取得目前頁面
		int page = getIntent().getIntExtra("moaicity.intent.extra.page", 1);
		Bundle bundle = null;
		// Page 30 opened straight from the intent stores exit page -1, which is the code
		// toFragment treats as finish with RESULT_OK.
		if (page == 30) {
			bundle = new Bundle();
			bundle.putInt("moaicity.intent.extra.auth_exit_page", -1);
		}
		// The first page comes from the intent extra, with 1 (Home) as the default; any code
		// toFragment does not know shows nothing.
		toFragment(page, bundle);
		setupMoneyIcon();
		refreshProfileBar();
		refreshAvatar();
	}

	/**
	 * Opens a Facebook session for read only when there is no open session and a Facebook app id
	 * is set; the result arrives later through the session callback.
	 */
	public void openFacebookSession() {
		Session session = Session.getActiveSession();
		LogUtils.d(TAG, "Session State: %s", session == null ? "NULL" : session.getState());

		if (session != null && session.isOpened()) {
			LogUtils.d(TAG, "Facebook Session Opened");
		} else {
			String fbId = SysUtils.getFacebookAppId(getApplicationContext());
			LogUtils.d(TAG, "FacebookId: %s", fbId);

			if (TextUtils.isEmpty(fbId)) {
				LogUtils.e(TAG, "Facebook Id Not Found");
			} else {
				// The requested permissions come from the constant in MoaiCitySdkConsts.
				List<String> permissionList = Arrays.asList(MoaiCitySdkConsts.FACEBOOK_AUTH_PERMISSION);

				Session.OpenRequest request = new Session.OpenRequest(this);

				request.setPermissions(permissionList);

				// 執行有可能會有 Null Pointer Exception
				try {
					// Any exception is logged with the earlier session's state rather than thrown,
					// so a failed open leaves the screen as it was.
					Session.getActiveSession().openForRead(request);
				} catch (Exception e) {
					LogUtils.e(TAG, "Facebook Session: %s", e, session == null ? "NULL" : session.getState());
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.d(TAG, "onStop");
		AnalyticsUtils.onStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Trigger the session state change if the session is open/closed.
		Session session = Session.getActiveSession();
		// Replays the current state on resume, so an open or close that happened while paused
		// still reaches onSessionStateChange.
		if (session != null && (session.isOpened() || session.isClosed())) {
			onSessionStateChange(session, session.getState(), null);
		}

		this.uiHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.uiHelper.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.uiHelper.onSaveInstanceState(outState);
	}

	private void setupMoneyIcon() {
		// 用動態的Resource Id取得Icon
		String resName = "money_icon";
		// getIdentifier returns 0 when the app has no drawable named money_icon; in that case the
		// game money icon and amount are hidden.
		int moneyIconId = getResources().getIdentifier(resName, "drawable", getPackageName());

		ImageView moneyIcon = (ImageView) findViewById(R.id.game_money_icon);
		if (moneyIconId > 0) {
			moneyIcon.setImageResource(moneyIconId);
		} else {
			moneyIcon.setVisibility(View.GONE);
			mGameMoney.setVisibility(View.GONE);
		}

		String packageName = getPackageName();
		// Only packages whose name contains "moaislots" or "mahjong" also put the same drawable on
		// the prepaid button.
		if (packageName.contains("moaislots") || packageName.contains("mahjong")) {
			mGameMoneyIcon.setImageResource(moneyIconId);
		}
	}

	/**
	 * Redraws the nickname and both point counts from the SDK's current state; call it again after
	 * a login or a purchase.
	 */
	public void refreshProfileBar() {
		mNickname.setText(MoaiCitySDK.getUser().getNickname());

		UserPointVO moaiUpVo = MoaiCitySDK.getMoaiCityUserPoint();
		long point = moaiUpVo.getPoint();
		// Negative balances show as zero, so a point value of -5 is shown as "0".
		point = Math.max(0, point);
		mMoaiMoney.setText(String.valueOf(point));

		// The game money comes from MoaiCitySdkUtils.getUserPoint, not from the point object used
		// for the first count.
		point = MoaiCitySdkUtils.getUserPoint(getApplicationContext());
		point = Math.max(0, point);
		mGameMoney.setText(String.valueOf(point));
	}

	public void refreshAvatar() {
		// The default avatar is set first, so it stays on screen while a download runs or when
		// nothing can be decoded.
		mAvatar.setImageResource(R.drawable.moaicity_icon_avatar);

		String avatarURL = MoaiCitySDK.getUser().getAvatarURL();
		if (TextUtils.isEmpty(avatarURL)) {
			LogUtils.d(TAG, "Avatar URL is empty");
		} else {
			File avatarFile = MoaiCitySdkUtils.getCacheFile(getApplicationContext(), avatarURL);
			// A missing cache file and a file that will not decode both lead to a background
			// download; otherwise the cached bitmap is shown at once.
			if (avatarFile == null) {
				LogUtils.d(TAG, "Local Avatar File is null, Download it, Avatar URL: %1$s", avatarURL);
				new DownloadAvatarTask().execute();
			} else {
				Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarFile.getPath());
				if (avatarBitmap == null) {
					LogUtils.d(TAG, "Cannot Decode Local Avatar File, Download it, Avatar File: %1$s",
							avatarFile.getPath());
					new DownloadAvatarTask().execute();
				} else {
					mAvatar.setImageBitmap(avatarBitmap);
				}
			}
		}
	}

	/**
	 * Downloads the current user's avatar into the cache and then shows it on the UI thread. It
	 * never starts another download, so a failure leaves the default image.
	 */
	private class DownloadAvatarTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// The URL is read again here, so a user change between scheduling and running uses the
			// newer URL.
			String avatarURL = MoaiCitySDK.getUser().getAvatarURL();

			LogUtils.d(TAG, "Download Avatar: %1$s", avatarURL);
			MoaiCitySdkUtils.downloadFile(getApplicationContext(), avatarURL);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Looks the file up again through the same cache mapping that downloadFile wrote to.
			String avatarURL = MoaiCitySDK.getUser().getAvatarURL();
			// 設定Avatar
			File avatarFile = MoaiCitySdkUtils.getCacheFile(getApplicationContext(), avatarURL);
			if (avatarFile == null) {
				LogUtils.d(TAG, "Local Avatar File is null, Avatar URL: %1$s", avatarURL);
			} else {
				Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarFile.getPath());
				if (avatarBitmap == null) {
					LogUtils.d(TAG, "Cannot Decode Local Avatar File, Avatar File: %1$s", avatarFile.getPath());
				} else {
					mAvatar.setImageBitmap(avatarBitmap);
				}
			}
		}
	}

	public void setProfileVisible(boolean isVisible) {
		this.mProfileLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setHeaderHomeVisible(boolean isVisible) {
		// The home button may be absent from the layout, as the null check in onCreate also
		// allows; the prepaid and profile views are used without that check.
		if (this.mHeaderHome != null) {
			this.mHeaderHome.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setPrepaidVisible(boolean isVisible) {
		this.mPrepaidLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.uiHelper.onDestroy();

		try {
			// unregisterReceiver throws if the receiver is not registered; any such error is only
			// logged, so onDestroy always completes.
			unregisterReceiver(this.mReceiver);
		} catch (Exception e) {
			LogUtils.e(TAG, "", e);
		}
	}

	/**
	 * Header buttons map to pages: back closes the activity, home goes to page 1, prepaid to page
	 * 60 and the avatar to page 11 (profile, or login first).
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.header_back) {
			finish();
		} else if (viewId == R.id.header_home) {
			toFragment(1);
		} else if (viewId == R.id.prepaid) {
			toFragment(60);
		} else if (viewId == R.id.avatar) {
			toFragment(11);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In debuggable builds the menu key dumps the user and each pool to the log. The key is
		// always passed on to super.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (SysUtils.isDebuggable(getApplicationContext())) {
				LogUtils.d(TAG, MoaiCitySdkUtils.getUser().toString());
				UserPointPool.print();
				UserItemPool.print();
				UserAchievementPool.print();
				UserGamePropPool.print();
				UserMoaiPointPool.print();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackStackChanged() {
	}

	@Override
	public void onBackPressed() {
		// With one entry left, popping would leave an empty container, so the activity finishes
		// instead.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			// 檢查是否要撤掉Progress Fragment
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			// Removes any progress overlay first; the overlay is never on the back stack, so
			// popping would not take it away.
			removeProgressFragment(trans);
			super.onBackPressed();

			// 回到上一頁時要刷新
			mLastFragmentName = null;
		}
	}

	public void cleanFragment() {
		LogUtils.d(TAG, "Clean Fragment");

		try {
			// Pops the "Home" entry and everything above it. Errors are only logged, and then
			// mLastFragmentName stays as it was.
			getSupportFragmentManager().popBackStack(BACK_STACK_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			mLastFragmentName = null;
		} catch (Exception e) {
			LogUtils.e(TAG, "", e);
		}
	}

	/**
	 * Shorthand for toFragment with an empty argument bundle.
	 */
	public void toFragment(int which) {
		toFragment(which, null);
	}

	/**
	 * Single navigation entry point. It maps page codes to fragments, adds auth hints for
	 * login-only pages and replaces the container content. Codes -1, 16, 20, 96 and 97 act without
	 * adding a back-stack entry.
	 */
	public void toFragment(int which, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		LogUtils.d(TAG, "To Fragment: %1$s, Bundle: %2$s", which, bundle.toString());

		BaseFragment fragment = null;
		String backStackName = null;
		String viewPage = null;

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

		// Code -1 ends the activity with RESULT_OK; it is the exit page set for page 30 in
		// onCreate.
		if (which == -1) {
			// Close
			setResult(Activity.RESULT_OK);
			finish();
			return;
		} else if (which == 1) {
			// Home
			fragment = new HomeFragment();

			// The pop is queued ahead of this transaction's commit, so the old Home entry and
			// everything above it go, and the new Home is pushed as the single "Home" entry.
			getSupportFragmentManager().popBackStack(BACK_STACK_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			backStackName = BACK_STACK_HOME;
		} else if (which == 11) {
			// Profile
			if (MoaiCitySDK.getUser().isLogin()) {
				fragment = new ProfileFragment();
			} else {
				// Login-only pages that the user opens while logged out show AuthFragment instead.
				// The hint explains why, and auth_exit_page gives the page to return to after
				// login; for example, code 11 stores 11.
				fragment = new AuthFragment();
				bundle.putString("moaicity.intent.extra.auth_hint",
						getString(com.selrelin.moaicitysdk.R.string.moaicity_profile_login_first));
				bundle.putInt("moaicity.intent.extra.auth_exit_page", 11);
			}
		} else if (which == 12) {
			fragment = new NewsFragment();
		} else if (which == 13) {
			fragment = new StoreFragment();

			// The product code and store codes come from the activity's launch intent, not from
			// the bundle that was passed in, and are copied only when present.
			String productCode = getIntent().getStringExtra("moaicity.intent.extra.product_code");
			if (!TextUtils.isEmpty(productCode)) {
				bundle.putString("moaicity.intent.extra.product_code", productCode);
			}

			String[] stores = getIntent().getStringArrayExtra("moaicity.intent.extra.store_codes");
			if (stores != null) {
				bundle.putStringArray("moaicity.intent.extra.store_codes", stores);
			}
		} else if (which == 14) {
			fragment = new AchievementFragment();

			String[] filters = getIntent().getStringArrayExtra("moaicity.intent.extra.achievement_filter");
			if (filters != null) {
				bundle.putStringArray("moaicity.intent.extra.achievement_filter", filters);
			}
		} else if (which == 15) {
			fragment = new MoreGameFragment();
		} else if (which == 16) {
			// Open Facebook
			MoaiCitySDK.openFacebook(getApplicationContext());
			// Pages 16 and 20 only start an action and return, so the back stack and
			// mLastFragmentName stay untouched.
			return;
		} else if (which == 17) {
			// Promo Code
			if (MoaiCitySDK.getUser().isLogin()) {
				fragment = new PromoCodeExchangeFragment();
			} else {
				fragment = new AuthFragment();
				bundle.putString("moaicity.intent.extra.auth_hint",
						getString(com.selrelin.moaicitysdk.R.string.moaicity_promo_code_login_first));
				bundle.putInt("moaicity.intent.extra.auth_exit_page", 17);
			}
		} else if (which == 30) {
			// Auth
			if (MoaiCitySDK.getUser().isLogin()) {
				fragment = new HomeFragment();
			} else {
				fragment = new AuthFragment();
			}
		} else if (which == 31) {
			fragment = new SignupFragment();
		} else if (which == 32) {
			fragment = new LoginFragment();
		} else if (which == 34) {
			fragment = new GetPasswordFragment();
		} else if (which == 98) {
			fragment = new NetworkErrorDialogFragment();
		} else if (which == 33) {
			fragment = new FacebookSignupFragment();
		} else if (which == 20) {
			// Image Picker
			pickPhoto();
			return;
		} else if (which == 23) {
			// Switch Account
			fragment = new LoginFragment();
			viewPage = "/MoaiCity_SwitchProfile";
		} else if (which == 24) {
			fragment = new ChangePasswordFragment();
		} else if (which == 25) {
			// Signup Another Account
			fragment = new SignupFragment();
			viewPage = "/MoaiCity_SignupAnotherAccount";
		} else if (which == 35) {
			// Exchange
			if (MoaiCitySDK.getUser().isLogin()) {
				fragment = new ExchangeFragment();
			} else {
				fragment = new AuthFragment();
				bundle.putString("moaicity.intent.extra.auth_hint",
						getString(com.selrelin.moaicitysdk.R.string.moaicity_exchange_login_first));
				bundle.putInt("moaicity.intent.extra.auth_exit_page", 35);
			}
		} else if (which == 36) {
			fragment = new PurchasedFragment();
		} else if (which == 60) {
			// Prepaid
			if (MoaiCitySDK.getUser().isLogin()) {
				fragment = new PrepaidFragment();
			} else {
				fragment = new AuthFragment();
				// The hint names the point type of the first item returned by findPurchaseItems,
				// formatted into the prepaid login string.
				String pointName = getString(PrepaidFragment.findPurchaseItems(getApplicationContext())[0]
						.getPointNameResId());
				String hint = getString(com.selrelin.moaicitysdk.R.string.moaicity_prepaid_login_first, pointName);
				bundle.putString("moaicity.intent.extra.auth_hint", hint);
				bundle.putInt("moaicity.intent.extra.auth_exit_page", 60);
			}
		} else if (which == 97) {
			// Start Progress
			mProgressFragment = getSupportFragmentManager().findFragmentByTag(ProgressFragment.class.getSimpleName());
			// Reuses an overlay already found by tag, so a second 97 does not stack a second
			// overlay, and 96 can still remove the one that exists.
			if (mProgressFragment == null) {
				mProgressFragment = new ProgressFragment();
				trans.add(R.id.fragment_container, mProgressFragment, mProgressFragment.getClass().getSimpleName());
				trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// commitAllowingStateLoss lets task callbacks show the overlay even after the
				// state has been saved; the overlay is not on the back stack.
				trans.commitAllowingStateLoss();
			}
			return;
		} else if (which == 96) {
			// Stop Progress
			removeProgressFragment(trans);
			return;
		} else {
			// Unknown codes do nothing, and the transaction begun above is never committed.
			return;
		}

		// Matching is by class name alone. For example, while logged out, codes 11 and then 17
		// both produce AuthFragment, so the second call changes nothing on screen.
		if (fragment.getClass().getSimpleName().equals(this.mLastFragmentName)) {
			LogUtils.d(TAG, "View Same Page: %1$s", this.mLastFragmentName);
		} else {
			this.mLastFragmentName = fragment.getClass().getSimpleName();
			LogUtils.d(TAG, "View Page: %1$s", this.mLastFragmentName);

			try {
				fragment.setArguments(bundle);
				trans.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
				trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// Only Home passes a name here; every other page is an unnamed entry that popping
				// "Home" inclusively also removes.
				trans.addToBackStack(backStackName);
				trans.commit();
			} catch (Exception e) {
				// A failed commit returns before a page view is tracked, but mLastFragmentName
				// already holds the new name.
				LogUtils.e(TAG, "", e);
				return;
			}

			if (viewPage == null) {
				viewPage = "/MoaiCity_" + fragment.getClass().getSimpleName();
				// The default page name strips the 8-character "Fragment" suffix, for example
				// "/MoaiCity_" + "NewsFragment" gives "/MoaiCity_News"; pages 23 and 25 set their
				// own names.
				viewPage = viewPage.substring(0, viewPage.length() - "Fragment".length());
			}
			trackPageView(viewPage);
		}
	}

	/**
	 * Removes the overlay using the caller's transaction and commits it; if there is no overlay,
	 * the transaction is left uncommitted.
	 */
	private void removeProgressFragment(FragmentTransaction trans) {
		if (this.mProgressFragment != null) {
			try {
				trans.remove(mProgressFragment);
				trans.commitAllowingStateLoss();
			} catch (Exception e) {
			}
			// Cleared even when the remove failed, so a later 97 looks the overlay up by its tag
			// again.
			this.mProgressFragment = null;
		}
	}

	/**
	 * Links Facebook to a user who is already logged in: it fetches the Facebook profile, posts
	 * the user to the "facebooklink" endpoint, then logs in again with the returned user.
	 */
	private class FacebookLinkTask extends ApiAsyncTask {
		public FacebookLinkTask(String packageName) {
			super(MoaiCityActivity.this.getApplicationContext());
		}

		@Override
		protected void onPreExecute() {
			// Shows the progress overlay before the background work; onSuccess and onFailure
			// remove it through page 96.
			toFragment(97);

			AnalyticsUtils.trackPageView("/MoaiCity_FacebookLink");
		}

		@Override
		protected List<Pair<String, String>> getParameters() {
			List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(1);
			try {
				// The parameter is the whole SDK user as JSON; if that serialisation fails, the
				// list is sent empty.
				param.add(Pair.create("user", MoaiCitySdkUtils.getUser().toJSON().toString()));
			} catch (JSONException e) {
				LogUtils.e(TAG, "", e);
			}
			return param;
		}

		@Override
		protected String getApiURL() {
			return MoaiCitySdkUtils.getSecureApiURL(getApplicationContext()) + "facebooklink";
		}

		@Override
		protected ApiException doInBackground(Void... params) {
			try {
				// 取得FID
				Request request = Request.newMeRequest(Session.getActiveSession(),
						new Request.GraphUserCallback() {

							@Override
							public void onCompleted(GraphUser user, Response response) {
								if (user != null) {
									MoaiCitySDK.getUser().fromFacebookJSON(user.getInnerJSONObject());

									LogUtils.d(TAG, "Facebook FirstName: %1$s, LastName: %2$s", MoaiCitySDK
											.getUser().getFacebookFirstName(), MoaiCitySdkUtils.getUser()
											.getFacebookLastName());
								}
							}
						});
				Request.executeAndWait(request);

				// The Graph "me" request finishes first, so its callback can copy the Facebook
				// fields into the SDK user before the parent class makes the API call.
				return super.doInBackground(params);
			} catch (Exception e) {
				// Any exception, from either request, becomes an ApiException with code -1 and
				// goes to onFailure.
				return new ApiException(-1, e);
			}
		}

		@Override
		protected void onResponse(String responseString) throws Exception {
			ExtUserVO uVo = new ExtUserVO();
			uVo.fromJSON(new JSONObject(responseString));

			// Data is synced only when userLogin accepts the returned user.
			if (MoaiCitySdkUtils.userLogin(getApplicationContext(), uVo)) {
				MoaiCitySdkUtils.syncData(getApplicationContext());
			}
		}

		@Override
		protected void onSuccess() {
			AnalyticsUtils.trackPageView("/MoaiCity_FacebookLinkSuccess");
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Facebook_Link", "MoaiCity_Facebook_Link_Success", 1);
			// The task may finish after the activity is closing, so UI updates are skipped then.
			if (!isFinishing()) {
				refreshAvatar();
				refreshProfileBar();
				toFragment(96);

				// Clearing the stack also resets mLastFragmentName, so Home is always shown fresh,
				// even if it was the last page shown.
				cleanFragment();
				toFragment(1);
			}
		}

		@Override
		protected void onFailure(ApiException e) {
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Facebook_Link", "MoaiCity_Facebook_Link_Failure_"
					+ e.getErrorCode(), 0);
			LogUtils.d(TAG, "Facebook Link Failure: %1$s %2$s", e.getErrorCode(), e.toString());
			if (!isFinishing()) {
				toFragment(96);

				// With a connection, the error code and text appear in a toast; with none, page 98
				// shows the network error dialog instead.
				if (SysUtils.isNetworkConnected(getApplicationContext())) {
					String errorMsg = getString(R.string.moaicity_network_error, e.getErrorCode(), e.toString());
					Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
				} else {
					toFragment(98);
				}
			}
		}
	}

	/**
	 * Same flow as the link task for a user who is not logged in, posting to "facebookconnect";
	 * success logs in as the account the server returns.
	 */
	private class FacebookConnectTask extends ApiAsyncTask {
		public FacebookConnectTask(String packageName) {
			super(MoaiCityActivity.this.getApplicationContext());
		}

		@Override
		protected void onPreExecute() {
			toFragment(97);

			AnalyticsUtils.trackPageView("/MoaiCity_FacebookConnect");
		}

		@Override
		protected List<Pair<String, String>> getParameters() {
			List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(1);
			try {
				param.add(Pair.create("user", MoaiCitySdkUtils.getUser().toJSON().toString()));
			} catch (JSONException e) {
				LogUtils.e(TAG, "", e);
			}
			return param;
		}

		@Override
		protected String getApiURL() {
			return MoaiCitySdkUtils.getSecureApiURL(getApplicationContext()) + "facebookconnect";
		}

		@Override
		protected ApiException doInBackground(Void... params) {
			try {
				// 取得FID
				Request request = Request.newMeRequest(Session.getActiveSession(),
						new Request.GraphUserCallback() {

							@Override
							public void onCompleted(GraphUser user, Response response) {
								if (user != null) {
									MoaiCitySDK.getUser().fromFacebookJSON(user.getInnerJSONObject());

									LogUtils.d(TAG, "Facebook FirstName: %1$s, LastName: %2$s", MoaiCitySDK
											.getUser().getFacebookFirstName(), MoaiCitySdkUtils.getUser()
											.getFacebookLastName());
								}
							}
						});
				Request.executeAndWait(request);

				return super.doInBackground(params);
			} catch (Exception e) {
				return new ApiException(-1, e);
			}
		}

		@Override
		protected void onResponse(String responseString) throws Exception {
			ExtUserVO uVo = new ExtUserVO();
			uVo.fromJSON(new JSONObject(responseString));

			if (MoaiCitySdkUtils.userLogin(getApplicationContext(), uVo)) {
				MoaiCitySdkUtils.syncData(getApplicationContext());
			}
		}

		@Override
		protected void onSuccess() {
			AnalyticsUtils.trackPageView("/MoaiCity_FacebookConnectSuccess");
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Facebook_Connect", "MoaiCity_Facebook_Connect_Success", 1);
			if (!isFinishing()) {
				String toastText = getString(
						com.selrelin.moaicitysdk.R.string.moaicity_auth_toast_connect_facebook_success, MoaiCitySdkUtils
								.getUser().getNickname());
				Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();

				refreshAvatar();
				refreshProfileBar();
				toFragment(96);

				cleanFragment();

				toFragment(1);
			}
		}

		@Override
		protected void onFailure(ApiException e) {
			if (!isFinishing()) {
				toFragment(96);

				// This error code sends the user to page 33, the Facebook signup page, instead of
				// showing an error and tracking a failure event.
				if (e.getErrorCode() == MoaiCitySdkConsts.EC_FACEBOOK_SIGNUP) {
					toFragment(33);
				} else {
					AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Facebook_Connect",
							"MoaiCity_Facebook_Connect_Failure_" + e.getErrorCode(), 0);
					LogUtils.d(TAG, "Facebook Login Failure: %1$s %2$s", e.getErrorCode(), e.toString());

					if (SysUtils.isNetworkConnected(getApplicationContext())) {
						String errorMsg = getString(R.string.moaicity_network_error, e.getErrorCode(),
								e.getErrorText());
						Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
					} else {
						toFragment(98);
					}
				}

			}
		}
	}

	@Override
	protected void onPurchased(PurchaseItem item, String orderId) {
		super.onPurchased(item, orderId);

		// For example, item code X gives the page view "/MoaiCity_Prepaid_X_Success".
		String page = String.format("/MoaiCity_Prepaid_%1$s_Success", item.getItemCode());
		AnalyticsUtils.trackPageView(page);

		// 讓Service繼續補單
		Intent i = new Intent(getApplicationContext(), MoaiCityService.class);
		// The order id and item id go to MoaiCityService, which continues processing the order in
		// the background.
		i.setAction("moaicity.intent.action.PURCHASED");
		i.putExtra("moaicity.intent.extra.orderid", orderId);
		i.putExtra("moaicity.intent.extra.itemid", item.getId());
		startService(i);

		// 導到確認購買頁
		if (item.getId() != PurchaseItem.ItemKey.getId()) {
			// Every item except ItemKey also opens page 36, with its item code in the bundle.
			Bundle bundle = new Bundle();
			bundle.putString("moaicity.intent.extra.itemcode", item.getItemCode());
			toFragment(36, bundle);
		}
	}

	/**
	 * Only notifies the service of the cancellation; the screen is left as it is.
	 */
	@Override
	protected void onCanceled(PurchaseItem item, String orderId) {
		super.onCanceled(item, orderId);

		Intent i = new Intent(getApplicationContext(), MoaiCityService.class);
		i.setAction("moaicity.intent.action.CANCELED");
		i.putExtra("moaicity.intent.extra.orderid", orderId);
		i.putExtra("moaicity.intent.extra.itemid", item.getId());
		startService(i);
	}

	/**
	 * Opens an image picker that crops into the temp file. A device with no matching activity gets
	 * a toast, and no result comes back.
	 */
	public void pickPhoto() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			intent.putExtra("scale", scale);
			intent.putExtra("return-data", return_data);
			File tempFile = getAvatarTempFile();
			if (tempFile != null) {
				// Deleted before picking, so an image from an earlier pick cannot pass the
				// non-empty check in findPickFile.
				tempFile.delete();
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
			}
			intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
			// The flag is inverted because the extra switches face detection off.
			intent.putExtra("noFaceDetection", !faceDetection);
			if (this.circleCrop) {
				intent.putExtra("circleCrop", true);
			}
			startActivityForResult(intent, RC_PHOTO_PICKED);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), R.string.moaicity_profile_photo_picker_not_found, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Returns the temp file whenever the SD card is ready, even when creating it failed and a
	 * toast was shown; it returns null only when the card is not ready.
	 */
	private File getAvatarTempFile() {
		File file = null;
		if (SysUtils.isSdcardReady()) {
			file = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
			try {
				file.createNewFile();
			} catch (final IOException e) {
				Toast.makeText(getApplicationContext(), R.string.moaicity_profile_io_issue, Toast.LENGTH_LONG).show();
				LogUtils.e(TAG, "Create Tmp File in SDCARD Failure", e);
			}
		}

		return file;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d(TAG, "onActivityResult, RequestCode: %1$s, ResultCode: %2$s", requestCode, resultCode);

		super.onActivityResult(requestCode, resultCode, data);
		// Facebook login results must reach the lifecycle helper so the session can finish
		// opening; only the photo request is handled here.
		this.uiHelper.onActivityResult(requestCode, resultCode, data);

		File file;
		switch (requestCode) {
			case RC_PHOTO_PICKED:
				if (resultCode == Activity.RESULT_OK) {
					// Only RESULT_OK is acted on. Cancelling the picker shows nothing, while OK
					// with no usable file shows a toast.
					file = findPickFile(data);
					if (file == null) {
						Toast.makeText(getApplicationContext(), R.string.moaicity_profile_no_photo_picked,
								Toast.LENGTH_SHORT).show();
					} else {
						new ProcessAvatarTask(getApplicationContext(), file.getPath()).execute();
					}
				}

				break;
		}
	}

	/**
	 * Prefers the cropped temp file when it has bytes, and falls back to the file path behind the
	 * returned URI. It returns null for null data, a missing URI or path, or an empty or missing
	 * file.
	 */
	private File findPickFile(Intent data) {
		File file = null;

		if (data == null) {
			LogUtils.d(TAG, "Null data, but RESULT_OK, from image picker!");
		} else {
			file = getAvatarTempFile();

			long length = file == null ? 0 : file.length();
			LogUtils.d(TAG, "Get File Length: %1$s", length);

			// A length of 0 also covers the case where the SD card is not ready (file null); only
			// then is the URI used.
			if (length <= 0) {
				Uri selectedImageUri = data.getData();
				if (selectedImageUri == null) {
					LogUtils.d(TAG, "Cannot find Image URI in Intent");
					file = null;
				} else {
					LogUtils.d(TAG, "URI: %1$s", selectedImageUri);

					// For example, a media content URI is turned into its file path through the
					// MediaStore DATA column.
					String selectedImagePath = getPath(selectedImageUri);
					LogUtils.d(TAG, "Image Path: %1$s", selectedImagePath);

					if (TextUtils.isEmpty(selectedImagePath)) {
						LogUtils.d(TAG, "Cannot find Image Path");
						file = null;
					} else {
						file = new File(selectedImagePath);
						if (!file.exists() || file.length() == 0) {
							LogUtils.d(TAG, "Image File has problem, isExist: %1$s, File Length: %2$s", file.exists(),
									file.length());
							file = null;
						}
					}
				}
			}
		}

		return file;
	}

	private String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// Returns null when the query gives no cursor, no row or no DATA column; otherwise it
		// returns the first row's path.
		if (cursor == null || !cursor.moveToFirst()) {
			return null;
		}
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0) {
			return null;
		}
		return cursor.getString(column_index);
	}

	private UiLifecycleHelper uiHelper;

	/**
	 * Passes each Session status change, with its exception, to onSessionStateChange.
	 */
	private final Session.StatusCallback callback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Called both by the session callback and by onResume; the Facebook-login check keeps a user
	 * who is already linked from starting the tasks again.
	 */
	protected void onSessionStateChange(Session session, SessionState state, Exception exception) {
		LogUtils.d(TAG, "Session State: %s", session.getState());
		if (exception != null) {
			LogUtils.d(TAG, "Exception: %s", LogUtils.getStackTrace(exception));
		}

		if (session.isOpened()) {
			LogUtils.i(TAG, "Facebook, Expire: %s", session.getExpirationDate());
			if (MoaiCitySdkUtils.getUser().isFacebookLogin()) {
				LogUtils.d(TAG, "Facebook Logined");
			} else {
				// The token and expiry are stored on the SDK user before a task starts, so the
				// user JSON each task sends includes them.
				MoaiCitySDK.getUser().setFacebookAccessToken(session.getAccessToken());
				MoaiCitySDK.getUser().setFacebookExpireDate(session.getExpirationDate().getTime());

				// A user who is already logged in gets a link; anyone else gets a connect, which
				// may end on the Facebook signup page.
				if (MoaiCitySdkUtils.getUser().isLogin()) {
					// 執行FBLinkTask
					new FacebookLinkTask(getPackageName()).execute();
				} else {
					// 執行FB Connect Task
					new FacebookConnectTask(getPackageName()).execute();
				}
			}
		} else {
			LogUtils.i(TAG, "Facebook not open");
		}
	}

	/**
	 * Listens for REFRESH_UI and redraws the avatar and profile header; other actions are only
	 * logged.
	 */
	private class RefreshBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.d(TAG, "RefreshBroadcastReceiver receive Action: %1$s", action);
			if ("moaicity.intent.action.REFRESH_UI".equals(action)) {
				refreshAvatar();
				refreshProfileBar();
			}
		}
	}

	/**
	 * Shows progress, turns the picked image into a 200x200 PNG with rounded corners, uploads it
	 * as Base64, then places the result in the avatar cache.
	 */
	private class ProcessAvatarTask extends ApiAsyncTask {
		/**
		 * Starts as the picked file and is rewritten in doInBackground to the processed copy,
		 * which is the file getParameters and onResponse read.
		 */
		private String mAvatarFilePath;

		public ProcessAvatarTask(Context context, String avatarFilePath) {
			super(context);

			mAvatarFilePath = avatarFilePath;
		}

		@Override
		protected void onPreExecute() {
			toFragment(97);
		}

		@Override
		protected List<Pair<String, String>> getParameters() {
			List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();

			try {
				byte[] bytes = FileUtils.readFileToByteArray(new File(mAvatarFilePath));
				// The whole file is encoded into a single Base64 string in memory and sent as the
				// "avatarFile" parameter.
				String base64Str = new String(Base64.encodeBase64(bytes, false));
				LogUtils.d(TAG, "Base64, Byte Length: %1$s, Base64 String: %2$s", bytes.length, base64Str);
				params.add(Pair.create("avatarFile", base64Str));
			} catch (IOException e) {
				LogUtils.e(TAG, "Read Avatar File Exception, FilePath: %1$s", e, mAvatarFilePath);
			}

			return params;
		}

		@Override
		protected String getApiURL() {
			return MoaiCitySdkUtils.getApiURL(getApplicationContext()) + "uploadavatar";
		}

		@Override
		protected ApiException doInBackground(Void... params) {
			// Decodes at a reduced size for a 200x200 target, then crops and scales only if either
			// side is still larger than 200.
			Bitmap bmp = GraphUtils.decodeLargeImage(mAvatarFilePath, 200, 200);
			if (bmp.getWidth() > 200 || bmp.getHeight() > 200) {
				bmp = GraphUtils.scaleFitCropBitmap(bmp, 200, 200);
			}

			// Corner radius 20 is applied to the final bitmap before saving.
			bmp = GraphUtils.getRoundedCornerBitmap(bmp, 20);

			// The processed copy goes to the cache dir, so the picked original stays as it was.
			mAvatarFilePath = new File(MoaiCityActivity.this.getCacheDir(), new File(mAvatarFilePath).getName()).getPath();
			String ext = FileUtils.getExtension(mAvatarFilePath);
			if (!"png".equalsIgnoreCase(ext)) {
				// Forces a png extension to match the re-encoded image, e.g. "<cache>/a.jpg" with
				// ext "jpg" becomes "<cache>/a." plus "png" = "<cache>/a.png". getParameters reads
				// mAvatarFilePath, so it picks up this rewritten path.
				mAvatarFilePath = mAvatarFilePath.substring(0, mAvatarFilePath.length() - ext.length()) + "png";
			}

			// Saved at quality 100 before the upload, because the parent's doInBackground reads
			// the file through getParameters.
			GraphUtils.saveImage(bmp, mAvatarFilePath, 100);
			return super.doInBackground(params);
		}

		@Override
		protected void onResponse(String responseString) throws Exception {
			// 更新User Pool
			ExtUserVO uVo = new ExtUserVO();
			uVo.fromJSON(new JSONObject(responseString));
			// The returned user replaces the one in UserPool; failure is only logged, and the file
			// copy below still runs.
			boolean isSuccess = UserPool.getInstance().updateUser(getApplicationContext(), uVo);
			if (isSuccess) {
				LogUtils.d(TAG, "Upload Avatar Success, Avatar URL: %1$s", uVo.getAvatarURL());
			} else {
				LogUtils.d(TAG, "Upload Avatar Failure");
			}

			// Copying the processed file to the cache path of the new URL means refreshAvatar in
			// onSuccess finds it locally with no download.
			String destFilePath = MoaiCitySdkUtils.getCacheFilePath(getApplicationContext(), uVo.getAvatarURL());
			File destFile = new File(destFilePath);
			FileUtils.deleteQuietly(destFile);
			FileUtils.copyFile(new File(mAvatarFilePath), destFile);

			LogUtils.d(TAG, "Copy Avatar File %1$s -> %2$s ", mAvatarFilePath, destFile.getPath());
		}

		@Override
		protected void onSuccess() {
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Change_Avatar", "MoaiCity_Change_Avatar_Success", 1);

			refreshAvatar();

			// Page 96 removes the progress overlay added in onPreExecute.
			toFragment(96);

			Toast.makeText(getApplicationContext(), R.string.moaicity_upload_avatar_success, Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onFailure(ApiException e) {
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Change_Avatar", "MoaiCity_Change_Avatar_Failure_"
					+ e.getErrorCode(), 0);
			toFragment(96);

			// Same fallback as the Facebook tasks: a toast when online, and page 98 when there is
			// no connection.
			if (SysUtils.isNetworkConnected(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), R.string.moaicity_upload_avatar_failure, Toast.LENGTH_LONG)
						.show();
			} else {
				toFragment(98);
			}
		}

	}
}
