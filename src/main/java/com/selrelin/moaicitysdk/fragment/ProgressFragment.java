package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrelin.moaicitysdk.R;

/**
 * Pages 97 and 96: the busy sign over the page while a call runs.
 */
public class ProgressFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.progress_fragment, container, false);
	}
}
