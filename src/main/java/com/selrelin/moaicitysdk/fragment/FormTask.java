package com.selrelin.moaicitysdk.fragment;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelin.common.exception.ApiException;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.moaicitysdk.ApiAsyncTask;
import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkConsts;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.vo.ExtUserVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The call a form page sends. The progress shows while it runs; a failure shows the server's error
 * in the page's warning, or the network error page when offline.
 */
abstract class FormTask extends ApiAsyncTask {
	private final BaseFragment mFragment;
	private final Context mContext;
	private final String mApi;
	private final TextView mWarn;
	private final List<Pair<String, String>> mParams = new ArrayList<Pair<String, String>>();

	/**
	 * @param params the parameters' names and values in turn
	 */
	FormTask(BaseFragment fragment, String api, TextView warn, String... params) {
		super(fragment.getActivity().getApplicationContext());
		mFragment = fragment;
		mContext = fragment.getActivity().getApplicationContext();
		mApi = api;
		mWarn = warn;
		for (int i = 0; i < params.length; i += 2) {
			mParams.add(Pair.create(params[i], params[i + 1]));
		}
	}

	@Override
	protected void onPreExecute() {
		mWarn.setVisibility(View.GONE);
		mFragment.toFragment(97);
	}

	@Override
	protected List<Pair<String, String>> getParameters() {
		return mParams;
	}

	@Override
	protected String getApiURL() {
		return MoaiCitySdkUtils.getSecureApiURL(mContext) + mApi;
	}

	@Override
	protected void onSuccess() {
		MoaiCityActivity activity = mFragment.getMoaiCityActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.toFragment(96);
			onDone(activity);
		}
	}

	@Override
	protected void onFailure(ApiException e) {
		MoaiCityActivity activity = mFragment.getMoaiCityActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.toFragment(96);
			if (SysUtils.isNetworkConnected(mContext)) {
				showWarn(mWarn, getErrorMessage(activity, e));
			} else {
				activity.toFragment(98);
			}
		}
	}

	Context getContext() {
		return mContext;
	}

	/** Runs on the UI thread after the call succeeded. */
	abstract void onDone(MoaiCityActivity activity);

	/**
	 * After a log-in or sign-up: the toast with the nickname, the profile bar, then the page the
	 * auth_exit_page argument names (-1 closes MoaiCity; home when none).
	 */
	void finishAuth(MoaiCityActivity activity, int toastResId) {
		Toast.makeText(mContext, activity.getString(toastResId, MoaiCitySDK.getUser().getNickname()),
				Toast.LENGTH_LONG).show();
		activity.refreshAvatar();
		activity.refreshProfileBar();

		int exitPage = mFragment.getArguments().getInt("moaicity.intent.extra.auth_exit_page", 1);
		if (exitPage == -1) {
			activity.toFragment(-1);
		} else {
			activity.cleanFragment();
			activity.toFragment(1);
			if (exitPage != 1) {
				activity.toFragment(exitPage);
			}
		}
	}

	static void showWarn(TextView warn, String text) {
		warn.setText(text);
		warn.setVisibility(View.VISIBLE);
	}

	/** The user's words for the server's error code, else the code and the server's text. */
	static String getErrorMessage(Context context, ApiException e) {
		switch (e.getErrorCode()) {
			case MoaiCitySdkConsts.EC_NOT_LOGIN:
				return context.getString(R.string.moaicity_ec_not_login);
			case MoaiCitySdkConsts.EC_SIGNUP_NICKNAME_EXIST:
				return context.getString(R.string.moaicity_ec_signup_nickname_exist);
			case MoaiCitySdkConsts.EC_SIGNUP_NICKNAME_INVALID:
				return context.getString(R.string.moaicity_ec_signup_nickname_invalid);
			case MoaiCitySdkConsts.EC_SIGNUP_EMAIL_EXIST:
				return context.getString(R.string.moaicity_ec_signup_email_exist);
			case MoaiCitySdkConsts.EC_SIGNUP_EMAIL_INVALID:
				return context.getString(R.string.moaicity_ec_signup_email_invalid);
			case MoaiCitySdkConsts.EC_SIGNUP_PASSWORD_INVALID:
				return context.getString(R.string.moaicity_ec_signup_password_invalid);
			case MoaiCitySdkConsts.EC_LOGIN_USER_NOT_FOUND:
				return context.getString(R.string.moaicity_ec_login_user_not_found);
			case MoaiCitySdkConsts.EC_LOGIN_PASSWORD_NOT_MATCH:
				return context.getString(R.string.moaicity_ec_login_password_not_match);
			case MoaiCitySdkConsts.EC_GET_PASSWORD_USER_NOT_FOUND:
				return context.getString(R.string.moaicity_ec_get_password_user_not_found);
			case MoaiCitySdkConsts.EC_CHANGE_PASSWORD_OLD_NOT_MATCH:
				return context.getString(R.string.moaicity_ec_change_password_old_not_match);
			default:
				return context.getString(R.string.moaicity_network_error, e.getErrorCode(), e.getErrorText());
		}
	}

	/** A sign-up: the new user is kept and synced, then the auth pages are left. */
	static class SignupTask extends FormTask {
		SignupTask(BaseFragment fragment, String api, TextView warn, String... params) {
			super(fragment, api, warn, params);
		}

		@Override
		protected void onResponse(String responseString) throws Exception {
			ExtUserVO uVo = new ExtUserVO();
			uVo.fromJSON(new JSONObject(responseString));
			MoaiCitySdkUtils.userSignUp(getContext(), uVo);
			MoaiCitySdkUtils.syncData(getContext());
		}

		@Override
		void onDone(MoaiCityActivity activity) {
			finishAuth(activity, R.string.moaicity_auth_toast_signup_success);
		}
	}
}
