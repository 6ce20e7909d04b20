/*
 * Sends analytics through the v2 EasyTracker. init binds the tracker to the activity and passes
 * campaign or referrer data from the launching intent's URI, and onStart and onStop report the
 * activity lifecycle. Event, view and exception sends are skipped until init or onStart sets
 * mInit, and send failures are logged instead of thrown.
 */
package com.selrelin.common.utils.analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.analytics.tracking.android.EasyTracker;
import com.selrelin.common.utils.LogUtils;

public class AnalyticsGoogleV2 implements AnalyticsIntf {
    private static final String TAG = AnalyticsGoogleV2.class.getSimpleName();

    /**
     * Static and shared by all instances; once set to true it is never cleared.
     */
    private static boolean mInit = false;

    public AnalyticsGoogleV2() {
    }

    @Override
    public void init(Activity context) {
        // init EasyTracker
        EasyTracker.getInstance().setContext(context);

        Intent intent = context.getIntent();
        Uri data = intent.getData();
        if (data != null) {
            // utm_source takes precedence, and in that case the URI's path, not its query, is
            // passed as the campaign. Otherwise the referrer parameter's value becomes the
            // referrer.
            if (data.getQueryParameter("utm_source") != null) {
                EasyTracker.getTracker().setCampaign(data.getPath());
            } else if (data.getQueryParameter("referrer") != null) {
                EasyTracker.getTracker().setReferrer(data.getQueryParameter("referrer"));
            }
        }

        mInit = true;
    }

    @Override
    public void onStart(Activity activity) {
        EasyTracker.getInstance().activityStart(activity);

        mInit = true;
    }

    @Override
    public void onRetainNonConfigurationInstance() {

    }

    @Override
    public void onStop(Activity activity) {
        EasyTracker.getInstance().activityStop(activity);
    }

    @Override
    public void trackEvent(String category, String action, String label, long value) {
        if (mInit) {
            try {
                // Any exception is caught here, so a failing send never reaches the caller.
                EasyTracker.getTracker().sendEvent(category, action, label, value);
            } catch (Exception e) {
                LogUtils.e(TAG, "Category: %s, Action: %s, Label: %s, Value: %s", e, category, action, label, value);
            }
        }
    }

    @Override
    public void trackPageView(String pageUrl) {
        if (mInit) {
            try {
                EasyTracker.getTracker().sendView(pageUrl);
            } catch (Exception e) {
                LogUtils.e(TAG, "Page: %s", e, pageUrl);
            }
        }
    }

    /**
     * Not part of AnalyticsIntf, so callers need this concrete type; the exception is reported as
     * non-fatal.
     */
    public void trackException(String exceptionDescription, Throwable exception) {
        if (mInit) {
            try {
                EasyTracker.getTracker().sendException(exceptionDescription, exception, false);
            } catch (Exception e) {
                LogUtils.e(TAG, "", e);
            }
        }
    }

    @Override
    public void dispatch() {
        // Unlike the send methods, this is not gated by mInit.
        EasyTracker.getInstance().dispatch();
    }
}
