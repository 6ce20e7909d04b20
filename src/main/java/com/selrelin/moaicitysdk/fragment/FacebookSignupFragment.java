/*
 * Signs up a Facebook account that has no MoaiCity user yet. The user types a nickname, which must
 * be non-empty and pass isValidNickname. The nickname is then sent, with the current user's JSON,
 * to facebooksignup through SignupTask, which stores the new user, syncs and finishes the auth
 * flow. Nickname problems appear in one warning view and server errors in another.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelin.common.utils.LogUtils;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

import org.json.JSONException;

/**
 * Page 33: a Facebook account without a MoaiCity user signs up with a nickname.
 */
public class FacebookSignupFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = FacebookSignupFragment.class.getSimpleName();

	private EditText mNickname;
	private TextView mNicknameWarn;
	private TextView mServerWarn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.facebook_signup_fragment, container, false);
		mNickname = (EditText) v.findViewById(R.id.facebook_signup_nickname);
		mNicknameWarn = (TextView) v.findViewById(R.id.facebook_signup_nickname_warn);
		mServerWarn = (TextView) v.findViewById(R.id.facebook_signup_server_warn);
		v.findViewById(R.id.facebook_signup_btn).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Trimming makes a nickname of only spaces count as empty.
		String nickname = mNickname.getText().toString().trim();
		// Hides any earlier nickname warning, so only the result of this check shows; FormTask
		// hides the server warning when the call starts.
		mNicknameWarn.setVisibility(View.GONE);
		if (nickname.length() == 0) {
			FormTask.showWarn(mNicknameWarn, getString(R.string.moaicity_signup_nickname_empty));
		} else if (!MoaiCitySdkUtils.isValidNickname(nickname)) {
			FormTask.showWarn(mNicknameWarn, getString(R.string.moaicity_signup_nickname_invalid));
		} else {
			String user;
			try {
				// The user holds what Facebook told of the account
				user = MoaiCitySdkUtils.getUser().toJSON().toString();
			} catch (JSONException e) {
				// If the user cannot be turned into JSON, the error is logged and nothing is sent;
				// the page stays as it is.
				LogUtils.e(TAG, "", e);
				return;
			}
			new FormTask.SignupTask(this, "facebooksignup", mServerWarn, "user", user, "nickname", nickname).execute();
		}
	}
}
