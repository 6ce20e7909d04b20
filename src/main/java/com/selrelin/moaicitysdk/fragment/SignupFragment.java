/*
 * Reads nickname, e-mail and password and checks them locally in that order. The first failing
 * check shows its warning; when all pass, the values go with "signup" to FormTask.SignupTask,
 * which reports into mWarn. The other buttons lead to page 32 with a copy of this fragment's
 * arguments, to page 34, or to the activity's Facebook session.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;


/**
 * Pages 31 and 25: sign up a MoaiCity user with nickname, e-mail and password.
 */
public class SignupFragment extends BaseFragment implements View.OnClickListener {
	private EditText mNickname;
	private EditText mEmail;
	private EditText mPassword;
	private TextView mWarn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.signup_fragment, container, false);
		mNickname = (EditText) v.findViewById(R.id.signup_nickname);
		mEmail = (EditText) v.findViewById(R.id.signup_email);
		mPassword = (EditText) v.findViewById(R.id.signup_password);
		mWarn = (TextView) v.findViewById(R.id.signup_moaicity_warn);
		v.findViewById(R.id.signup_btn).setOnClickListener(this);
		v.findViewById(R.id.signup_login_btn).setOnClickListener(this);
		v.findViewById(R.id.signup_forgot_btn).setOnClickListener(this);
		v.findViewById(R.id.signup_with_facebook).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.signup_login_btn) {
			// The arguments are copied into a new Bundle, so the next page can change its own
			// without touching this fragment's.
			toFragment(32, new Bundle(getArguments()));
		} else if (viewId == R.id.signup_forgot_btn) {
			toFragment(34);
		} else if (viewId == R.id.signup_with_facebook) {
			getMoaiCityActivity().openFacebookSession();
		} else if (viewId == R.id.signup_btn) {
			String nickname = mNickname.getText().toString().trim();
			String email = mEmail.getText().toString().trim();
			// Unlike the nickname and e-mail, the password is not trimmed, so leading and trailing
			// spaces are part of it.
			String password = mPassword.getText().toString();
			// Only the first failing rule is reported: an empty nickname together with a bad
			// e-mail shows only the nickname warning.
			int warnResId = 0;
			if (nickname.length() == 0) {
				warnResId = R.string.moaicity_signup_nickname_empty;
			} else if (!MoaiCitySdkUtils.isValidNickname(nickname)) {
				warnResId = R.string.moaicity_signup_nickname_invalid;
			} else if (email.length() == 0) {
				warnResId = R.string.moaicity_signup_email_empty;
			} else if (!MoaiCitySdkUtils.isValidEmailAddress(email)) {
				warnResId = R.string.moaicity_signup_email_invalid;
			} else if (password.length() == 0) {
				warnResId = R.string.moaicity_signup_password_empty;
			} else if (!MoaiCitySdkUtils.isValidPassword(password)) {
				warnResId = R.string.moaicity_password_invalid;
			}

			// warnResId stays 0 only when every check passed.
			if (warnResId != 0) {
				FormTask.showWarn(mWarn, getString(warnResId));
			} else {
				// Arguments alternate field name and value, in the same order as the checks.
				new FormTask.SignupTask(this, "signup", mWarn, "nickname", nickname, "email", email, "password", password).execute();
			}
		}
	}
}
