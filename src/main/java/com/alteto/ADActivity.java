/*
 * Shows a web page in a full-screen, portrait window with no title bar. The address comes from the
 * launching intent's "path" extra and is loaded into a landing-page BaseWebView, with a loading
 * bar centred over it. The web view's progress callbacks drive the bar, and the web view is
 * destroyed when the activity finishes.
 */
package com.alteto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class ADActivity extends Activity {

	RelativeLayout relativeLayout;
	RelativeLayout.LayoutParams loadingParams;
	LoadingBar loadingbar;
	BaseWebView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundColor(Color.BLUE);

		adview = new BaseWebView(this);
		adview.setType(BaseWebView.LANDING_PAGE);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		adview.setLayoutParams(params);
		adview.setActivity(this);
		// A missing extra leaves path null, and it is passed on as is. BaseWebView.loadUrl only
		// loads it when RequestConuter.canRequest() allows.
		String path = getIntent().getStringExtra("path");
		adview.loadUrl(path);
		setLoadingBar();
		relativeLayout.addView(adview);
		relativeLayout.addView(loadingbar, loadingParams);
		setContentView(relativeLayout);
	}

	/**
	 * Must run after adview exists, because it installs the chrome client on it. It also fills
	 * loadingbar and loadingParams, which onCreate adds to the layout right after.
	 */
	private void setLoadingBar() {

		loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		loadingbar = new LoadingBar(this);

		loadingbar.showLoadingBar();
		adview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Shows the bar again if a new load starts after an earlier one reached 100 and
				// hid it.
				if (progress < 100 && loadingbar.getVisibility() == View.GONE) {
					loadingbar.showLoadingBar();
				}
				loadingbar.setPercen(progress);
				if (progress == 100) {
					loadingbar.hideLoadingBar();
				}

			}

		});

	}

	@Override
	public void finish() {
		super.finish();
		adview.destroy();
	}

}
