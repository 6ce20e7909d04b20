package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrelin.moaicitysdk.MoaiCityActivity;

/**
 * Base of the pages MoaiCityActivity shows in its fragment container. It reaches the host
 * activity's page switch and profile bar.
 */
public class BaseFragment extends Fragment {

	protected MoaiCityActivity getMoaiCityActivity() {
		return (MoaiCityActivity) getActivity();
	}

	protected void toFragment(int which) {
		getMoaiCityActivity().toFragment(which);
	}

	protected void toFragment(int which, Bundle bundle) {
		getMoaiCityActivity().toFragment(which, bundle);
	}
}
