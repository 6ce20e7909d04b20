/*
 * Four buttons share one click handler that dispatches by view id. Sign-up opens page 31 with a
 * copy of the arguments, so the exit page carries on. Forgotten password opens page 34, and the
 * Facebook button opens a session. Log-in checks that both fields are non-empty, then sends them
 * through FormTask. The response is parsed into a user and passed to userLogin, and a sync runs
 * only when userLogin returns true. finishAuth then toasts either a log-in or a switch message.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.vo.ExtUserVO;

import org.json.JSONObject;

/**
 * Pages 32 and 23: log in with nickname and password, or switch to another user.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
	private EditText mNickname;
	private EditText mPassword;
	private TextView mWarn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.login_fragment, container, false);
		mNickname = (EditText) v.findViewById(R.id.login_nickname);
		mPassword = (EditText) v.findViewById(R.id.login_password);
		mWarn = (TextView) v.findViewById(R.id.login_moaicity_warn);
		v.findViewById(R.id.login_btn).setOnClickListener(this);
		v.findViewById(R.id.login_signup_btn).setOnClickListener(this);
		v.findViewById(R.id.login_forgot_btn).setOnClickListener(this);
		v.findViewById(R.id.login_with_facebook).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.login_signup_btn) {
			// Only sign-up gets the arguments; page 34 opens with none, so the exit page is not
			// passed there.
			toFragment(31, new Bundle(getArguments()));
		} else if (viewId == R.id.login_forgot_btn) {
			toFragment(34);
		} else if (viewId == R.id.login_with_facebook) {
			getMoaiCityActivity().openFacebookSession();
		} else if (viewId == R.id.login_btn) {
			String nickname = mNickname.getText().toString().trim();
			// The password is not trimmed, so leading or trailing spaces are sent as typed.
			String password = mPassword.getText().toString();
			if (nickname.length() == 0) {
				FormTask.showWarn(mWarn, getString(R.string.moaicity_login_nickname_empty));
			} else if (password.length() == 0) {
				FormTask.showWarn(mWarn, getString(R.string.moaicity_login_password_empty));
			} else {
				// A signed-in user logging in again switches profile
				final boolean isSwitch = MoaiCitySDK.getUser().isLogin();
				// isSwitch is read before the request, because after a log-in isLogin would report
				// true for everyone.
				new FormTask(this, "login", mWarn, "nickname", nickname, "password", password) {
					@Override
					protected void onResponse(String responseString) throws Exception {
						ExtUserVO uVo = new ExtUserVO();
						uVo.fromJSON(new JSONObject(responseString));
						// When userLogin returns false, no sync is started, but onDone still runs.
						if (MoaiCitySdkUtils.userLogin(getContext(), uVo)) {
							MoaiCitySdkUtils.syncData(getContext());
						}
					}

					@Override
					void onDone(MoaiCityActivity activity) {
						// A user who was already signed in gets the switch message; anyone else
						// gets the log-in message.
						finishAuth(activity, isSwitch ? R.string.moaicity_auth_toast_switch_success
								: R.string.moaicity_auth_toast_login_success);
					}
				}.execute();
			}
		}
	}
}
