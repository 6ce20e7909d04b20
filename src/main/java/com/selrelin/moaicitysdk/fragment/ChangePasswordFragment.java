/*
 * Checks that the old password and the first new one pass isValidPassword and that the two new
 * entries match, showing a warning in mWarn otherwise. Only then is changepassword sent through
 * FormTask. On success a toast shows and the page goes back.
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
 * Page 24: the signed-in user changes the password; the new one is typed twice.
 */
public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {
	private EditText mOld;
	private EditText mNew1;
	private EditText mNew2;
	private TextView mWarn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.change_password_fragment, container, false);
		mOld = (EditText) v.findViewById(R.id.change_password_old);
		mNew1 = (EditText) v.findViewById(R.id.change_password_new_1);
		mNew2 = (EditText) v.findViewById(R.id.change_password_new_2);
		mWarn = (TextView) v.findViewById(R.id.change_password_warn);
		v.findViewById(R.id.change_password_btn).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		String oldPassword = mOld.getText().toString();
		String newPassword = mNew1.getText().toString();
		// Only the first new password is validated; the second one only has to equal it.
		if (!MoaiCitySdkUtils.isValidPassword(oldPassword) || !MoaiCitySdkUtils.isValidPassword(newPassword)) {
			FormTask.showWarn(mWarn, getString(R.string.moaicity_password_invalid));
		} else if (!newPassword.equals(mNew2.getText().toString())) {
			FormTask.showWarn(mWarn, getString(R.string.moaicity_change_password_not_match));
		} else {
			// FormTask hides mWarn and shows the progress page while the call runs, and it puts
			// any server error into the same warning view.
			new FormTask(this, "changepassword", mWarn, "old_password", oldPassword, "new_password", newPassword) {
				@Override
				void onDone(MoaiCityActivity activity) {
					Toast.makeText(getContext(), R.string.moaicity_change_password_ok, Toast.LENGTH_LONG).show();
					// onDone is reached only when the activity still exists and is not finishing,
					// as FormTask.onSuccess checks.
					activity.onBackPressed();
				}
			}.execute();
		}
	}
}
