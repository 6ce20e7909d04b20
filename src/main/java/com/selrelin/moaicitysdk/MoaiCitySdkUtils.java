/*
 * Holds the SDK's shared static state and routes user changes, data syncs and reward checks
 * through it. The shared state is the current user key, the ordered pool lists, and scratch
 * request buffers. Sign-up and login make a user current, store its key in the default
 * SharedPreferences, and have every pool in mSyncList refresh its default log. restore() reads
 * that key back and restores each pool. A sync builds one request JSON through each pool's
 * beforeSync and posts it. It then passes the parsed response to each pool's afterSync in list
 * order, records version info and fetches banners in the background. The remaining helpers cache
 * files by URL hash, write encrypted files, award points for installed sibling games, and credit
 * AppDriver point increases against an encrypted stored baseline.
 */
package com.selrelin.moaicitysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.selrelin.common.utils.ApiUtils;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.FileUtils;
import com.selrelin.common.utils.HttpUtils;
import com.selrelin.common.utils.IOUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.StopWatchUtils;
import com.selrelin.common.utils.StringUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.common.utils.UpdateUtils;
import com.selrelin.moaicitysdk.gcm.SelrelinGCMHelper;
import com.selrelin.moaicitysdk.vo.ExtGameVO;
import com.selrelin.moaicitysdk.vo.ExtUserVO;
import com.selrelin.moaicitysdk.vo.PointEventVO;
import com.selrelin.moaicitysdk.vo.SyncRequestVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;
import com.selrelin.moaicitysdk.vo.UserVO;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.adways.appdriver.sdk.AppDriverDeveloper;
import net.adways.appdriver.sdk.AppDriverPointCallBack;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MoaiCitySdkUtils.java<br/>
 * MoaiCity Android MoaiCity SDK for Other CP<br/>
 * Basic Utilities for MoaiCity SDK
 * 
 * <ul>
 * <li>Initial: Start MoaiCity Persistance</li>
 * <li>User: Get CurrentUser, Login, Logout</li>
 * <li>Product: Retrieve all available product</li>
 * <li>Data: Sync whole data</li>
 * </ul>
 * 
 */
@SuppressWarnings("unused")
public class MoaiCitySdkUtils {

    /** TAG for LogCat. */
    private final static String TAG = MoaiCitySdkUtils.class.getSimpleName();

    /** Helper reference. */
    private static MoaiCitySdkHelperIntf mHelperIntf = null;

    /** Fallback IMEI if the device doesn't provide one. */
    private static final String DEFAULT_IMEI = "012345678901234";

    /** Temp Param storage. */
    private static List<Pair<String, String>> param = new ArrayList<Pair<String, String>>();

    /** Temp Header storage. */
    private static List<Header> headerList = new ArrayList<Header>();

    /** Current User key. */
    private static String mCurrentUserKey;

    /** Google Play Prefix. */
    private static final String GOOGLE_PLAY_URI_PREFIX = "https://play.google.com/store/apps/";
    /**
     * startGooglePlay swaps the web prefix for this scheme, so a web store link can open in an
     * installed store app.
     */
    private static final String GOOGLE_PLAY_URI_PREFIX2 = "market://";

    /**
     * Every loop over this list goes by index in insertion order, so restore,
     * updateDefaultUserLog, beforeSync and afterSync all reach the pools in the order the static
     * block adds them.
     */
    private static final List<SyncableIntf<SyncRequestVO, SyncResponseVO>> mSyncList = new ArrayList<SyncableIntf<SyncRequestVO, SyncResponseVO>>();
    /**
     * Only syncGuestData uses this list; its three entries are the same singleton instances that
     * also sit in mSyncList.
     */
    private static final List<SyncableIntf<SyncRequestVO, SyncResponseVO>> mGuestSyncList = new ArrayList<SyncableIntf<SyncRequestVO, SyncResponseVO>>();

    /** Serializes AppDriver point checks so the stored baseline is read and written in turn. */
    private static final Object APP_DRIVER_POINT_LOCK = new Object();

    static {
        // Filled once when the class loads, so the order here fixes the order of every later pass
        // over the pools.
        mSyncList.add(UserPool.getInstance());
        mSyncList.add(UserItemPool.getInstance());
        mSyncList.add(UserPointPool.getInstance());
        mSyncList.add(UserPurchasePool.getInstance());
        mSyncList.add(UserMoaiPointPool.getInstance());
        mSyncList.add(UserAchievementPool.getInstance());
        mSyncList.add(UserGamePropPool.getInstance());
        mSyncList.add(UserMsgPool.getInstance());
        mSyncList.add(CustomPropPool.getInstance());
        mSyncList.add(GameListPool.getInstance());
        mSyncList.add(ExchangePool.getInstance()); // Always be the last one.

        // A guest sync hands the response only to these three pools; the others keep whatever
        // state they had.
        mGuestSyncList.add(UserMsgPool.getInstance());
        mGuestSyncList.add(CustomPropPool.getInstance());
        mGuestSyncList.add(GameListPool.getInstance());
    }

    /**
     * Every member is static, so no instance is ever needed.
     */
    private MoaiCitySdkUtils() {
    }

    // ---------------------------------------------------------------
    // # Initial
    // #
    // ---------------------------------------------------------------
    static void initHelperClass(Context context) {
        // 是否已經被人載入過
        if (mHelperIntf != null) {
            // Once a helper is set, later calls keep it and skip init(context), so init runs at
            // most once while the field stays non-null.
            LogUtils.d(TAG, "MoaiCity SDK Helper Loaded");
        } else {
            // The name is built from the host app's package, e.g. package "com.example.game" gives
            // "com.example.game.MoaiCitySdkHelperAndroid".
            String classNameAndroid = context.getPackageName() + "." + "MoaiCitySdkHelperAndroid";
            if (mHelperIntf == null) {
                // 先載入Android版
                try {
                    // The class must expose a public static no-argument getInstance, hence
                    // invoke(null). A missing class or method, or a failed cast, is swallowed so
                    // that the next candidate can be tried.
                    Class<?> clazz = Class.forName(classNameAndroid);
                    Method method = clazz.getMethod("getInstance");
                    mHelperIntf = (MoaiCitySdkHelperIntf) method.invoke(null);
                    LogUtils.d(TAG, "Load MoaiCity SDK Helper Class: %1$s", classNameAndroid);
                } catch (Exception e) {
                }
            }

            // Second candidate, tried only when the first did not load.
            String className = context.getPackageName() + "." + "MoaiCitySdkHelper";
            if (mHelperIntf == null) {
                // 在另外載入其它的
                try {
                    Class<?> clazz = Class.forName(className);
                    Method method = clazz.getMethod("getInstance");
                    mHelperIntf = (MoaiCitySdkHelperIntf) method.invoke(null);
                    LogUtils.d(TAG, "Load MoaiCity SDK Helper Class: %1$s", className);
                } catch (Exception e) {
                }
            }

            // With neither class loaded the helper stays null. getProducts and
            // detectMoreGamesEvent dereference getHelper() directly, so they need this load to
            // have succeeded first.
            if (mHelperIntf == null) {
                LogUtils.e(TAG, "Cannot load %1$s or %2$s, do you miss it?", classNameAndroid, className);
            } else {
                // 初始化資料
                mHelperIntf.init(context);
            }

        }
    }

    /**
     * Returns null until initHelperClass has loaded a helper.
     */
    public static MoaiCitySdkHelperIntf getHelper() {
        return mHelperIntf;
    }

    // ---------------------------------------------------------------
    // # User
    // #
    // ---------------------------------------------------------------

    public static void userSignUp(Context context, UserVO user) {
        // The new user's key is made current and stored whatever updateUser returns. Every pool
        // then refreshes its default log for that user.
        ExtUserVO uVo = new ExtUserVO(user);
        UserPool.getInstance().updateUser(context, uVo);
        mCurrentUserKey = uVo.getUserKey();
        saveCurrentUser(context);

        // 要更新使用者的各種資料
        for (int i = 0, size = mSyncList.size(); i < size; i++) {
            SyncableIntf<SyncRequestVO, SyncResponseVO> syncable = mSyncList.get(i);
            syncable.updateDefaultUserLog(context);
        }
    }

    /**
     * Login.
     * 
     * @param context
     * @param user
     */
    public static boolean userLogin(Context context, UserVO user) {
        ExtUserVO uVo = new ExtUserVO(user);
        // On false the method returns at once, leaving the current key, the stored preference and
        // the pools unchanged.
        boolean isSuccess = UserPool.getInstance().updateUser(context, uVo);

        if (isSuccess == false) {
            return false;
        } else {
            mCurrentUserKey = uVo.getUserKey();
            // The key is stored before the pools refresh, so restore() after a restart picks the
            // same user.
            saveCurrentUser(context);

            // 要更新使用者的各種資料
            for (int i = 0, size = mSyncList.size(); i < size; i++) {
                SyncableIntf<SyncRequestVO, SyncResponseVO> syncable = mSyncList.get(i);
                syncable.updateDefaultUserLog(context);
            }

            // 重給GCM
            SelrelinGCMHelper.resendRegIntent(context);

            return true;
        }
    }

    /**
     * Switch to new user.
     * 
     * @param context
     * @param uVo
     */
    static void switchCurrentUser(Context context, ExtUserVO uVo) {
        // The log line resolves the outgoing user through getUser(), which falls back to the first
        // or guest user.
        LogUtils.d(TAG, "SwitchCurrentUser: %1$s -> %2$s", getUser().getNickname(), uVo.getNickname());
        UserPool.getInstance().updateUser(context, uVo);
        // The switch happens in memory only; saveCurrentUser is not called, so the stored key
        // keeps its old value until something saves it.
        mCurrentUserKey = uVo.getUserKey();
    }

    /**
     * Logout the user.
     * 
     * @param context
     */
    static void userLogout(Context context) {
        // Only the stored key is removed; mCurrentUserKey in memory is untouched. getUser() keeps
        // returning the same user in this process, and the next restore() takes the auth-token
        // fallback path.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit() //
                .remove("moaicity.user_key") //
                .commit();
    }

    static void saveCurrentUser(Context context) {
        // A null key is stored as the literal "IamGuest", so this method never writes null to
        // preferences.
        if (mCurrentUserKey == null) {
            mCurrentUserKey = "IamGuest";
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit() //
                .putString("moaicity.user_key", mCurrentUserKey) //
                .commit();
    }

    /**
     * Get Current User.
     */
    public static ExtUserVO getUser() {
        // Lookup order is the current key, then the pool's first user, then its guest user. A
        // stale or guest key therefore still yields a user object, as long as the pool has one.
        ExtUserVO user = UserPool.getInstance().getUser(mCurrentUserKey);
        if (user == null) {
            user = UserPool.getInstance().getFirstUser();
            if (user == null) {
                user = UserPool.getInstance().getGuestUser();
            }
        }
        return user;
    }

    public static boolean isValidPassword(String password) {
        // Bounds are inclusive and count chars: "abc12" (5) fails, "abc123" (6) passes, 21 chars
        // fail. A null password throws a NullPointerException.
        return password.length() >= 6 && password.length() <= 20;
    }

    public static boolean isValidNickname(String nickname) {
        // The pattern allows 6 to 15 letters, digits, underscores or hyphens, and CASE_INSENSITIVE
        // lets uppercase through. So "Player_01" matches, while "ab" (too short) and "name.x1"
        // (dot) fail.
        final String expression = "^[a-z0-9_-]{6,15}$";
        final CharSequence inputStr = nickname;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    public static boolean isValidEmailAddress(String emailAddress) {
        final String expression = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
        final CharSequence inputStr = emailAddress;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    // ---------------------------------------------------------------
    // # Sync Data
    // #
    // ---------------------------------------------------------------
    public static void startSync(Context context) {
        // The sync runs inside MoaiCityService when it receives this action, so this call returns
        // without waiting for the network.
        Intent i = new Intent(context, MoaiCityService.class);
        i.setAction("moaicity.intent.action.SYNC");
        context.startService(i);
    }

    /**
     * Synchronized on the class, so only one sync runs at a time. That matters because param and
     * headerList are shared static buffers that both sync paths clear and refill.
     */
    public static synchronized boolean syncData(Context context) {
        ExtUserVO user = MoaiCitySdkUtils.getUser();
        if (user.isLogin()) {
            // 測試License (Billing)
            BillingUtils.recheckLicense(context);
            // 給Member
            return syncMemberData(context);
        } else {
            // 給Guest
            return syncGuestData(context);
        }
    }

    private static boolean syncMemberData(Context context) {
        // Each start() marks a timed stage; the finally block prints the timings even on an early
        // return or an exception.
        StopWatchUtils s = StopWatchUtils.init("MemberSync");
        try {
            s.start("Login");
            ExtUserVO user = MoaiCitySdkUtils.getUser();
            if (user.isLogin() == false) {
                LogUtils.d(TAG, "User doesn't login, can't sync");
                return false;
            }

            // Param
            s.start("Param");
            param.clear();
            // The request body is one form field, "sync", holding the JSON built by getParamValue,
            // which runs every pool's beforeSync. If that JSON fails to build, the value is null.
            param.add(Pair.create("sync", getParamValue(context)));

            // Header
            s.start("Header");
            headerList.clear();
            // The headers carry the user's auth token here, because this path runs only for a
            // logged-in user.
            prepareApiHeader(headerList, context);

            // Request
            s.start("Request");
            // Member sync posts to the secure API base plus "sync"; guest sync uses the plain base
            // instead.
            String apiURL = getSecureApiURL(context) + "sync";
            String responseString = ApiUtils.callApi(apiURL, headerList, param);

            // The buffers are emptied right after the call, so a request's parameters do not
            // linger in the static lists.
            headerList.clear();
            param.clear();

            // Json
            s.start("Json");
            SyncResponseVO vo = new SyncResponseVO();
            // A network or JSON failure jumps to the catch and returns false before any pool sees
            // the response. An afterSync that throws midway leaves the earlier pools already
            // updated.
            vo.fromJSON(new JSONObject(responseString));

            s.start("Login(" + user.isLogin() + ")");

            // Sync
            for (int i = 0, size = mSyncList.size(); i < size; i++) {
                SyncableIntf<SyncRequestVO, SyncResponseVO> syncable = mSyncList.get(i);

                // Each pool gets its own timing stage, named by index and class, e.g.
                // "AfterSync(0:UserPool)".
                s.start("AfterSync(" + i + ":" + syncable.getClass().getSimpleName() + ")");
                syncable.afterSync(context, vo);
            }

            // The version code and APK URL from the response are passed on for update checks after
            // the pools have applied the data.
            UpdateUtils.setupLastestVersion(context, vo.getVersionCode(), vo.getApkDownloadURL());

            // 下載Game Preview Banner
            downloadGamePreview(context);

            return true;
        } catch (Exception e) {
            LogUtils.d(TAG, LogUtils.getStackTrace(e));
            return false;
        } finally {
            s.stopAndPrint(TAG);
        }
    }

    /**
     * 下載Game Preview
     */
    private static void downloadGamePreview(final Context context) {
        // Downloads run on a new thread so that the sync returns without waiting. The game list is
        // read when the thread starts, after the pools have applied the response.
        new Thread() {
            public void run() {
                List<ExtGameVO> gameList = GameListPool.getGameList();
                for (int i = 0; i < gameList.size(); i++) {
                    ExtGameVO gVo = gameList.get(i);
                    String url = gVo.getPromotionURL();
                    // downloadFile skips empty URLs and already-cached files, so repeated syncs
                    // fetch only banners not yet on disk.
                    downloadFile(context, url);
                    LogUtils.d(TAG, "[%s] Download Game: %s, PromotionURL: %s", i, gVo.getGameName(), url);
                }
            }
        }.start();

    }

    /**
     * Sync guest data.
     * 
     */
    private static boolean syncGuestData(Context context) {
        // Mirrors syncMemberData for a user who is not logged in, with no request parameters and a
        // smaller pool list.
        StopWatchUtils s = StopWatchUtils.init("GuestSync");
        try {
            s.start("Login");
            ExtUserVO user = MoaiCitySdkUtils.getUser();
            if (user.isLogin()) {
                LogUtils.d(TAG, "User login, can't sync");
                return false;
            }

            // Param
            s.start("Param");
            // The guest request carries no parameters, only headers.
            param.clear();

            // Header
            s.start("Header");
            headerList.clear();
            prepareApiHeader(headerList, context);

            // Request
            s.start("Request");
            // Guest sync goes to the plain, non-secure base URL with the "guestsync" path.
            String apiURL = getApiURL(context) + "guestsync";

            // The buffers are not cleared after this call; they stay filled until the next sync
            // clears them at its start.
            String responseString = ApiUtils.callApi(apiURL, headerList, param);

            // Json
            s.start("Json");
            SyncResponseVO vo = new SyncResponseVO();
            vo.fromJSON(new JSONObject(responseString));

            // Sync
            s.start("Sync");
            // Only the three guest pools apply the response.
            for (int i = 0, size = mGuestSyncList.size(); i < size; i++) {
                SyncableIntf<SyncRequestVO, SyncResponseVO> syncable = mGuestSyncList.get(i);

                s.start("AfterSync(" + i + ":" + syncable.getClass().getSimpleName() + ")");
                syncable.afterSync(context, vo);
            }

            UpdateUtils.setupLastestVersion(context, vo.getVersionCode(), vo.getApkDownloadURL());

            // 下載Game Preview Banner
            downloadGamePreview(context);

            return true;
        } catch (Exception e) {
            LogUtils.d(TAG, LogUtils.getStackTrace(e));
            return false;
        } finally {
            s.stopAndPrint(TAG);
        }
    }

    /**
     * Prepare Auth-Token Header.
     * 
     * @param outHeaderList
     * @param context
     */
    public static void prepareApiHeader(List<Header> outHeaderList, Context context) {
        // A logged-in user's auth token is passed into the headers; for a guest, null is passed
        // instead.
        ExtUserVO user = getUser();
        if (user.isLogin()) {
            // 只有用戶登入後才會建立密碼
            ApiUtils.prepareApiHeader(outHeaderList, context, user.getAuthToken());
        } else {
            // Guest則給null
            ApiUtils.prepareApiHeader(outHeaderList, context, null);
        }
    }

    /**
     * Builds the sync request JSON. The current user's IMEI is set only when the device returns a
     * non-empty value, so a blank reading never replaces one already held. The locale is set from
     * the default, e.g. "zh_TW".
     */
    private static String getParamValue(Context context) {
        try {
            SyncRequestVO ssVo = new SyncRequestVO();

            // Update IMEI
            ExtUserVO user = getUser();

            String imei = SysUtils.getIMEI(context);
            if (TextUtils.isEmpty(imei) == false) {
                user.setIMEI(imei);
            }
            user.setLocale(Locale.getDefault().toString());

            ssVo.setUser(user);

            // 使用Sync同步資料 (這是Request)
            for (SyncableIntf<SyncRequestVO, SyncResponseVO> syncable : mSyncList) {
                // Every pool writes its own part into the one shared request object, in mSyncList
                // order.
                syncable.beforeSync(context, ssVo);
            }

            LogUtils.d(TAG, ssVo.toString());

            return ssVo.toJSON().toString();
        } catch (JSONException e) {
            LogUtils.e(TAG, "", e);
            // Null here becomes the value of the "sync" form field.
            return null;
        }

    }

    // ---------------------------------------------------------------
    // # Utils
    // #
    // ---------------------------------------------------------------
    public static String getIMEI(Context context) {
        // The fallback value keeps the result non-empty. writeFile and restoreCurrentUser use this
        // result as the encryption key, so data must be read with the same value it was written
        // with.
        String imei = SysUtils.getIMEI(context);
        if (TextUtils.isEmpty(imei)) {
            imei = DEFAULT_IMEI;
        }
        return imei;
    }

    // ---------------------------------------------------------------
    // # Product
    // #
    // ---------------------------------------------------------------
    public static List<ExtProductVO> getProducts(String storeCode) {
        // Returns null when the helper has no store for the code. Otherwise it recomputes each
        // product's buyable and sellable counts and returns the store's list.
        LogUtils.d(TAG, "getProducts %1$s", storeCode);
        ExtStoreVO sVo = MoaiCitySdkUtils.getHelper().getStore(storeCode);
        if (sVo == null) {
            return null;
        } else {
            LogUtils.d(TAG, "getProducts2 %1$s", storeCode);
            List<ExtProductVO> pList = sVo.getExtProductList();
            if (pList != null && pList.isEmpty() == false) {
                LogUtils.d(TAG, "Product Count %1$s", pList.size());
                for (int i = 0; i < pList.size(); i++) {
                    // 重置實際可買可賣數量
                    ExtProductVO pVo = pList.get(i);
                    int userItemCount = UserItemPool.getUserItemCount(pVo.getProductCode());
                    // Buyable is the smaller of the user's item count and the product count, and
                    // sellable is the rest. Example: user holds 3 and the product count is 5,
                    // giving buyable 3 and sellable 2. With 7 held and count 5, buyable is 5 and
                    // sellable 0.
                    int buyableCount = (int) Math.min(userItemCount, pVo.getCount());
                    int sellableCount = (int) (pVo.getCount() - buyableCount);

                    // This log prints the counts as they stood before the two setters below run.
                    LogUtils.d(TAG, "Product @ %1$s, ProductCode: %2$s, Buyable: %3$s, Sellable: %4$s", storeCode,
                            pVo.getProductCode(), pVo.getBuyableCount(), pVo.getSellableCount());

                    pVo.setBuyableCount(buyableCount);
                    pVo.setSellableCount(sellableCount);
                }
            }

            return pList;
        }

    }

    // ---------------------------------------------------------------
    // # Local Storage
    // #
    // ---------------------------------------------------------------
    public static String getApiURL(Context context) {
        return ApiUtils.getApiURL(context);
    }

    public static String getSecureApiURL(Context context) {
        return ApiUtils.getSecureApiURL(context);
    }

    /**
     * The current user is resolved first, then every pool restores in mSyncList order.
     */
    public static void restore(Context context) {
        // 還原Current User
        restoreCurrentUser(context);

        // 還原其它Object
        for (int i = 0, size = mSyncList.size(); i < size; i++) {
            SyncableIntf<SyncRequestVO, SyncResponseVO> syncable = mSyncList.get(i);
            syncable.restore(context);
        }
    }

    private static void restoreCurrentUser(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored key wins; the other branch runs only when none is stored or it is empty.
        String userKey = pref.getString("moaicity.user_key", null);

        if (TextUtils.isEmpty(userKey) == false) {
            mCurrentUserKey = userKey;
            LogUtils.i(TAG, "Find current user: %1$s", userKey);
        } else {
            // Fall back to the encrypted user JSON stored under the auth token key
            ExtUserVO user = new ExtUserVO();
            // With no stored key, the value under the auth-token key is read as user JSON
            // encrypted with the IMEI-derived key.
            String userJSON = pref.getString("moaicity.auth_token", null);
            if (userJSON == null) {
                LogUtils.i(TAG, "First init, Current User not found, use Guest instead");
                mCurrentUserKey = "IamGuest";
            } else {
                try {
                    // A decryption or JSON failure lands in the catch below and falls back to the
                    // guest key.
                    String json = StringUtils.decrypt(getIMEI(context), userJSON);
                    user.fromJSON(new JSONObject(json));

                    if (TextUtils.isEmpty(user.getUserKey())) {
                        mCurrentUserKey = "IamGuest";
                        LogUtils.i(TAG, "First switch to User Pool, but user doesn't login, use Guest instead");
                    } else {
                        mCurrentUserKey = user.getUserKey();
                        LogUtils.i(TAG, "Load old user data, Nickname: %1$s", user.getNickname());
                    }
                } catch (Exception e) {
                    mCurrentUserKey = "IamGuest";
                    LogUtils.e(TAG, "", e);
                }
            }

            // Whatever key the fallback resolved is written back, so the next restore takes the
            // first branch.
            if (mCurrentUserKey == null) {
                mCurrentUserKey = "IamGuest";
            }
            pref.edit() //
                    .putString("moaicity.user_key", mCurrentUserKey) //
                    .commit();
        }

    }

    public static String getCacheFilePath(Context context, String url) {
        // The file lives in the app cache directory, named by urlToLocalFileName.
        File cacheDir = context.getCacheDir();
        return cacheDir.getPath() + File.separator + urlToLocalFileName(url);
    }

    public static File getCacheFile(Context context, String url) {
        String cacheFilePath = getCacheFilePath(context, url);
        File file = new File(cacheFilePath);
        if (file.exists() == false) {
            return null;
        }
        return file;
    }

    private static String urlToLocalFileName(String url) {
        // The name is the URL's hashCode in decimal, which can be negative, plus its extension,
        // e.g. "-1234567.png". Two URLs with the same hash and extension map to one file.
        String baseName = String.valueOf(url.hashCode());
        String ext = FileUtils.getExtension(url);
        return baseName + "." + ext;
    }

    public static File downloadFile(Context context, String url) {
        try {
            // A null or empty URL returns null without touching the disk.
            if (TextUtils.isEmpty(url)) {
                LogUtils.d(TAG, "ICON URL Empty: %1$s", url);
                return null;
            }

            // Any existing file at the cache path counts as downloaded and is returned as is.
            File cacheFile = getCacheFile(context, url);
            if (cacheFile != null) {
                LogUtils.d(TAG, "ICON exist %1$s", cacheFile.getPath());
                return cacheFile;
            }

            String filePath = getCacheFilePath(context, url);
            // A download failure is caught below and returns null.
            File file = HttpUtils.toFile(url, filePath, context);
            LogUtils.d(TAG, "Save File from %1$s -> %2$s", url, filePath);
            return file;
        } catch (Exception e) {
            LogUtils.e(TAG, "", e);
            return null;
        }
    }

    /**
     * Encrypts the JSON with the getIMEI value and writes it to an app-private file. A null JSON
     * or filename returns without writing, after still printing timings.
     */
    public static void writeFile(Context context, String json, String filename) {
        String imei = getIMEI(context);
        StopWatchUtils u = StopWatchUtils.init("WriteFile");
        FileOutputStream out = null;
        if (json == null) {
            u.stopAndPrint(TAG);
            IOUtils.closeQuietly(out);
            return;
        }
        if (filename == null) {
            u.stopAndPrint(TAG);
            IOUtils.closeQuietly(out);
            return;
        }

        try {
            u.start("Encrypt");
            String encryptText = StringUtils.encrypt(imei, json);

            u.start("Open");
            // MODE_PRIVATE replaces any existing file of that name rather than appending.
            out = context.openFileOutput(filename, Context.MODE_PRIVATE);

            u.start("Write");
            IOUtils.write(encryptText, out, "UTF-8");
            LogUtils.d(TAG, "Write %1$s bytes to %2$s", encryptText.length(), filename);

        } catch (Exception e) {
            LogUtils.e(TAG, "Save Persistence Data exception", e);
        } finally {
            u.stopAndPrint(TAG);
            IOUtils.closeQuietly(out);
        }
    }

    

    public static String getEarnGameCoinPointEventCode(String packageName) {
        // Dots become underscores literally, so "com.selrelin.foo" gives
        // "more_game_com_selrelin_foo".
        return "more_game_" + packageName.replace(".", "_");
    }

    /**
     * A prefix match, so any package that begins with this name also counts.
     */
    public static boolean isMoaiSlots(Context ctx) {
        return ctx.getPackageName().startsWith("com.selrelin.moaislots");
    }

    public static boolean isMohjong(Context ctx) {
        return ctx.getPackageName().startsWith("com.selrelin.mahjong");
    }

    public static long getUserPoint(Context context) {
        return MoaiCitySDK.getUserPoint().getPoint();
    }
    
    
    


    /**
     * Add point if more game event occur.
     * 
     * @param context
     * @return Return true if add a event, otherwise false.
     */
    public static boolean detectMoreGamesEvent(Context context) {
    	
        // Awards a point event for each listed game found installed, skipping the host app, events
        // that are missing or not fixed, and events already recorded. It returns true if at least
        // one award succeeded.
        List<ExtGameVO> gameList = GameListPool.getGameList();
        if (gameList == null || gameList.isEmpty()) {
            LogUtils.d(TAG, "No Games could Detect more games event");
            return false;
        }

        boolean isAddEvent = false;
        for (int i = 0; i < gameList.size(); i++) {
            ExtGameVO game = gameList.get(i);

            String packageName = game.getPackageName();
            
            //自家遊戲，不檢查也不給獎勵
            if(context.getPackageName().startsWith(packageName)==true){
            	// Reached when the host package starts with the listed one, e.g. a listed
            	// "a.b.game" skips a host "a.b.game.free".
            	continue;
            }
            
            // Check SDK有無此Point Event
            String peCode = getEarnGameCoinPointEventCode(packageName);
            // This needs initHelperClass to have loaded a helper, since getHelper() is used
            // without a null check.
            PointEventVO peVo = MoaiCitySdkUtils.getHelper().getPointEvent(peCode);
            if (peVo == null) {
                LogUtils.d(MoaiCitySDK.TAG, "Game: %1$s, PointEvent not Exist: %2$s", packageName, peCode);
                continue;
            }
            // Only events whose type code equals "00" go on; any other type is logged as not fixed
            // and skipped.
            if ("00".equals(peVo.getPointEventType()) == false) {
                LogUtils.d(MoaiCitySDK.TAG, "Game: %1$s, PointEvent is not Fixed: %2$s", packageName, peCode);
                continue;
            }

            // Check Server端有無此記錄
            boolean isOccur = MoaiCitySDK.isPointEventOccur(peCode);

            LogUtils.d(MoaiCitySDK.TAG, "Game: %1$s, PointEvent333: %2$s, Occur: %3$s", packageName, peCode, isOccur);

            // An event the SDK already reports as occurred is never re-sent from here.
            if (isOccur) {
                // 有紀錄就算了
                continue;
            }

            // 是否已經有裝遊戲
            boolean isExist = isGameExist(context, packageName);
            if (isExist) {
                // 送Point Event
                boolean isAdd = MoaiCitySDK.addPoint(context, peCode);
                LogUtils.d(MoaiCitySDK.TAG, "Game: %1$s, IsAdd: %2$s", packageName, isAdd);
                if (isAdd) {
                    isAddEvent = true;
                }
            }
        }

        return isAddEvent;
    }

    /**
     * Checks every platform and edition variant of the package name.
     * 
     * @param context
     * @param packageName
     * @return True if game is already installed.
     * 
     */
    public static boolean isGameExist(Context context, String packageName) {
        // 逐一將產生的Package Name丟給系統去認定是否存在
        SysUtils.PlatformType[] platforms = SysUtils.PlatformType.values();
        // Tries every platform and edition pair through SysUtils.convertPackageName and returns on
        // the first installed match, so the worst case is platforms × editions lookups.
        SysUtils.EditionType[] editions = SysUtils.EditionType.values();
        for (int i = 0; i < platforms.length; i++) {
            SysUtils.PlatformType platformType = platforms[i];
            for (int j = 0; j < editions.length; j++) {
                SysUtils.EditionType editionType = editions[j];
                String name = SysUtils.convertPackageName(packageName, platformType, editionType);
                boolean isExist = SysUtils.isPackageExist(context, name);
                if (isExist) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isExchangeEnable(Activity activity) {
        // Reads activity meta-data. Only the exact value "disable" turns the feature off; an
        // absent or other value leaves it on.
        String exchangeState = SysUtils.getActivityMetaData(activity, "MOAICITY_EXCHANGE_STATE");

        boolean isExchangeDisable = "disable".equals(exchangeState);
        return !isExchangeDisable;
    }

    public static boolean isAwardEnable(Activity activity) {
        String awardState = SysUtils.getActivityMetaData(activity, "MOAICITY_AWARD_STATE");

        boolean isAwardDisable = "disable".equals(awardState);
        return !isAwardDisable;
    }

    public static boolean isStoreEnable(Activity activity) {
        String storeState = SysUtils.getActivityMetaData(activity, "MOAICITY_STORE_STATE");

        boolean isStoreDisable = "disable".equals(storeState);
        return !isStoreDisable;
    }

    public static void startGooglePlay(Context context, String url) {
        if (url.startsWith(GOOGLE_PLAY_URI_PREFIX) //
                || url.startsWith(GOOGLE_PLAY_URI_PREFIX2)) //
        {
            String marketUri = url.replaceFirst(GOOGLE_PLAY_URI_PREFIX, GOOGLE_PLAY_URI_PREFIX2);

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(marketUri));
            // resolveActivity checks whether any app handles the market URI. If none does, the
            // original URL is opened instead, normally in a browser.
            ResolveInfo info = context.getPackageManager().resolveActivity(i, 0);

            if (info != null) {
                context.startActivity(i);
            } else {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }

        } else {
            // Any other URL is opened directly. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
            // start it.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * All four gates must pass: a traditional Chinese locale, a non-tablet device, the Google
     * channel, and the five meta-data keys below.
     */
    public static boolean isSupportAppDriver(Context context) {
        // 如果非繁體中文則不AppDriver
        if (SysUtils.isTraditionalChinese() == false) {
            LogUtils.d(TAG, "Not support AppDriver due to non-Chinese environment");
            return false;
        }

        
        if(SysUtils.isTablet(context)){
			return false;
			
		}
         // GOOGLE PLAY的才能使用APP DRIVER
         if (SysUtils.getChannel(context) != SysUtils.CHANNEL.Google) {
             return false;
         }
         
      // 環境沒有，則無法使用（填null以判斷是否存在於Manifest）
        boolean languageData = SysUtils.isMetaDataExist(context, "LANGUAGEDATA");
        boolean siteId = SysUtils.isMetaDataExist(context, "SITE_ID");
        boolean siteKey = SysUtils.isMetaDataExist(context, "SITE_KEY");
        boolean testMode = SysUtils.isMetaDataExist(context, "TEST_MODE");
        boolean mediaId = SysUtils.isMetaDataExist(context, "MEDIA_ID");

        // One missing key is enough to turn AppDriver off, and the log shows which ones are
        // present.
        if (languageData == false || siteId == false || siteKey == false || testMode == false || mediaId == false) {
            LogUtils.d(TAG,
                    "Not support AppDriver due to some parameter is empty, LanguageData: %s, SiteId: %s, SiteKey: %s, TestMode: %s, MediaId: %s", //
                    languageData, siteId, siteKey, testMode, mediaId);
            return false;
        }

       

        return true;
    }
    
    /**
     * When the offer wall reports points, the support checks run again before the stored-baseline
     * comparison in checkAppDriverPoint.
     */
    private static class AppDriverCallBack implements AppDriverPointCallBack {

    	private final Activity mActivity;
        public AppDriverCallBack(Activity activity) {
            mActivity = activity;
        }
        @Override
        public void pointCallBack(int point) {
            /*
             * 使用者完成廣告後所返回得點數
             */
            if (MoaiCitySdkUtils.isSupportAppDriver(mActivity)) {
                MoaiCitySdkUtils.checkAppDriverPoint(mActivity);
            }
        }
    };

    /**
     * Try to check the point when the new app was downloaded.
     */
    public static void checkAppDriverPoint(final Activity activity) {
        // The SDK object is built on the caller's thread, but getPoint runs on the background
        // thread below.
        final AppDriverDeveloper ad = new AppDriverDeveloper(activity);

        new Thread() {
            public void run() {
                // Holding the lock across read, compare and write stops two callbacks from both
                // reading the same baseline and crediting the same increase twice.
                synchronized (APP_DRIVER_POINT_LOCK) {
                try {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                    String prefPoint = pref.getString("moaicity.appdriver_point", null);
                    // The Android ID, or the package name when it is empty, keys the stored
                    // baseline's encryption. A different seed later makes decrypt fail, which
                    // lands in the catch and skips the save.
                    String seed = SysUtils.getAndroidId(activity);
                    if (TextUtils.isEmpty(seed)) {
                        seed = activity.getPackageName();
                    }

                    // On the first check the current total only becomes the baseline; nothing is
                    // credited.
                    int curPoint = ad.getPoint();
                    if (TextUtils.isEmpty(prefPoint)) {
                        LogUtils.d(MoaiCityActivity.TAG, "First AppDriver Point: %s", curPoint);
                    } else {
                        long prePoint = Long.parseLong(StringUtils.decrypt(seed, prefPoint));
                        LogUtils.d(MoaiCityActivity.TAG, "AppDriver Point: %s -> %s", prePoint, curPoint);

                        // 判斷點數真的有變動時
                        if (prePoint < curPoint) {
                            long addPoint = (curPoint - prePoint);
                            String memo = "AppDriver Point: " + prePoint + "->" + curPoint;
                            // 存給UserPointPool
                            UserPointPool.addAppDriverPoint(activity, addPoint, memo);
                        }
                    }

                    // The baseline is rewritten to the current total after every successful
                    // comparison, including drops, so the next increase is measured from here.
                    String value = StringUtils.encrypt(seed, String.valueOf(curPoint));
                    pref.edit() //
                            .putString("moaicity.appdriver_point", value) //
                            .commit();
                } catch (Exception e) {
                    LogUtils.e(MoaiCityActivity.TAG, "", e);
                }
                }
            }

        }.start();

    }

    public static void showAppDriverOfferWall(final Activity activity) {
        // The SDK's identifier is set to the Android ID before the offer wall opens.
        AppDriverDeveloper._identifier = SysUtils.getAndroidId(activity);
        AppDriverDeveloper.showPromotions(activity, new AppDriverCallBack(activity));

        // The tip is an HTML string resource, rendered with Html.fromHtml and shown as a long
        // toast after the offer wall is started.
        String html = activity.getString(R.string.moaicity_more_games_app_driver_tip);
        CharSequence htmlMsg = Html.fromHtml(html);
        Toast.makeText(activity, htmlMsg, Toast.LENGTH_LONG).show();
    }
}
