/*
 * Inflates a dialog layout whose settings button opens the system wireless settings screen. The
 * click handler does not check which view was clicked, so any view given this listener also opens
 * those settings.
 */
package com.selrelin.moaicitysdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrelin.moaicitysdk.R;

/**
 * Page 98: no network; a button to the network settings.
 */
public class NetworkErrorDialogFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.network_dialog_fragment, container, false);
		v.findViewById(R.id.network_setting).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
