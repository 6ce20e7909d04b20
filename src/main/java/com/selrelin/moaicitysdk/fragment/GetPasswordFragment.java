/*
 * Takes an e-mail address, trims it, and checks that it is non-empty and valid before sending
 * getpassword through FormTask. On success a toast shows and the page goes back; server errors
 * appear in mWarn.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelin.moaicitysdk.MoaiCityActivity;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

/**
 * Page 34: a forgotten password is sent to the e-mail the user signed up with.
 */
public class GetPasswordFragment extends BaseFragment implements View.OnClickListener {
	private EditText mEmail;
	private TextView mWarn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.get_password_fragment, container, false);
		mEmail = (EditText) v.findViewById(R.id.get_password_email);
		mWarn = (TextView) v.findViewById(R.id.get_password_warn);
		v.findViewById(R.id.get_password_btn).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		String email = mEmail.getText().toString().trim();
		// An address of only spaces counts as empty after trimming.
		if (email.length() == 0) {
			FormTask.showWarn(mWarn, getString(R.string.moaicity_get_password_email_empty));
		} else if (!MoaiCitySdkUtils.isValidEmailAddress(email)) {
			// Reuses the sign-up page's invalid-address message.
			FormTask.showWarn(mWarn, getString(R.string.moaicity_signup_email_invalid));
		} else {
			new FormTask(this, "getpassword", mWarn, "email", email) {
				@Override
				void onDone(MoaiCityActivity activity) {
					Toast.makeText(getContext(), R.string.moaicity_get_password_ok, Toast.LENGTH_LONG).show();
					activity.onBackPressed();
				}
			}.execute();
		}
	}
}
