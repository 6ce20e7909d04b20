/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: the landing page's progress bar, a plain
 * horizontal ProgressBar.
 */
package com.alteto;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class LoadingBar extends ProgressBar {

	public LoadingBar(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		setMax(100);
	}

	public void showLoadingBar() {
		setVisibility(View.VISIBLE);
	}

	public void hideLoadingBar() {
		setVisibility(View.GONE);
	}

	public void setPercen(int percent) {
		setProgress(percent);
	}
}
