/*
 * Wraps a WebView that acts as a banner, a crazy ad or a landing page, chosen by the type field.
 * It posts banner requests to Parameter.bannerUrl with stored post data and hands links that start
 * with Parameter.cmdUrl to a HodoCmd parser. It reports page finish and load errors to a
 * BannerListener. Banner timers live in the page script and are driven by injected javascript:
 * URLs. Taps on banner and crazy-ad views record the ad id and time in the hodo_ck preferences.
 */
package com.alteto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alteto.cmd.HodoCmd;
import com.alteto.listener.BannerListener;
import com.alteto.listener.ControllerListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.Date;

import org.apache.http.util.EncodingUtils;

public class BaseWebView extends WebView {

	Context context;

	boolean isPaused = false;

	int type = TYPE_BANNER;
	static final int TYPE_BANNER = 0;
	static final int CRAZY_AD = 1;
	static final int LANDING_PAGE = 2;
	/**
	 * Size caps in pixels. init sets them to 320x50 dp scaled by density, so at density 2.0 they
	 * are 640x100; setSize replaces them.
	 */
	int webWidth;
	int webHight;

	private MediaPlayer player = null;

	HodoCmd cmd;
	
	ControllerListener controller;

	String adid = "";
	String bannerType = "";

	BannerListener bannerListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only the finger-up of a tap records a click, and the event still goes on to the WebView
		// either way.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ReLog.d("click", "ACTION_UP");
			if (type == CRAZY_AD || type == TYPE_BANNER) {
				ReLog.d("click", "click CRAZY_AD or TYPE_BANNER");
				clickData();
			} else {
				ReLog.d("click", "click landing page");
			}
		}

		return super.onTouchEvent(event);
	}

	private void clickData() {
		ReLog.d("click", "save data");
		SharedPreferences settings = context.getSharedPreferences("hodo_ck",
				Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("adid", adid);
		editor.putLong("time", new Date().getTime());
		// isupload false marks the stored click as pending, for the upload check in HodoADView
		// that reads the same hodo_ck keys.
		editor.putBoolean("isupload", false);
		editor.commit();
	}

	public void setBannerType(String adid, String bannerType) {
		this.adid = adid;
		this.bannerType = bannerType;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

	public BaseWebView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private String postData;

	public void requestBanner() {
		ReLog.d("BaseWebView", "requestBanner :" + Parameter.bannerUrl);
		ReLog.d("BaseWebView", "requestBanner! postData=" + postData);
		// setPostData must be called first; HodoADView does this before either banner is
		// requested.
		postUrl(Parameter.bannerUrl, EncodingUtils.getBytes(postData, "base64"));
	}

	public void setType(int type) {
		this.type = type;
		// A banner stays hidden, because init sets it to GONE, until its owner shows it; the other
		// two types become visible at once.
		if (type == CRAZY_AD || type == LANDING_PAGE) {
			setVisibility(View.VISIBLE);
		}
	}

	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	public void loadUrl(String url) {
		// Every load goes through RequestConuter.canRequest(), including the javascript: timer
		// calls below, so a refused request drops those calls too.
		if (RequestConuter.canRequest()) {
			ReLog.d("reAD", "can request!");
			super.loadUrl(url);
		} else {
			ReLog.w("reAD", "can not request!");
		}
	}

	public void setSize(int webWidth, int webHight) {
		ReLog.e("reAD", "setSize webWidth=" + webWidth + ",webHight=" + webHight);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		this.webWidth = (int) (webWidth * metrics.density);
		this.webHight = (int) (webHight * metrics.density);
		// getLayoutParams() is null until the view has layout params, so call this only after the
		// view is added to a parent or given params.
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = this.webWidth;
		lp.height = this.webHight;
		setLayoutParams(lp);
	}

	public void setControllerListener(ControllerListener controller) {
		this.controller = controller;
	}

	public void enable() {
		if (controller != null) {
			controller.onEnable();
		}
	}

	public void disable() {
		if (controller != null) {
			controller.onDisable();
		}
	}

	public void setActivity(Activity adActivity) {
		// cmd is created in init, which every constructor calls, so these setters work right after
		// construction.
		cmd.setActivity(adActivity);
	}
	public void setREactView(HodoADView reactview) {
		cmd.setREactView(reactview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {

		setVisibility(View.GONE);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		webWidth = (int) (320 * metrics.density);
		webHight = (int) (50 * metrics.density);

		cmd = new HodoCmd(context);
		cmd.setWebView(this);
		setVerticalScrollBarEnabled(false);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setPluginsEnabled(true);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		getSettings().setSupportZoom(false);
		WebViewClient webClient = new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				ReLog.w("web", "onPageStarted url=" + url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				ReLog.i("web", "shouldOverrideUrlLoading url=" + url);
				boolean isCmd = false;

				// Only logs the command part when the prefix appears after the first character;
				// nothing is handled here.
				if (url.indexOf(Parameter.cmdUrl)>0) {
					String cmd = url.substring(url.indexOf(Parameter.cmdUrl));
					ReLog.i("web", "cmd "+cmd);
				}
				
				// URLs starting with the command prefix are handled as SDK commands
				if (url.startsWith(Parameter.cmdUrl)) {
					ReLog.w("web", "cmd =" + url.substring((Parameter.cmdUrl).length(), url.length()));
					// Returning true stops the WebView from loading the command URL itself. When
					// the parser returns false, or for any other URL, the WebView loads it
					// normally. For example, cmdUrl followed by "x" passes "x" to parserCmd.
					isCmd = cmd.parserCmd(url.substring((Parameter.cmdUrl).length(), url.length()));
				}
				return isCmd;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ReLog.d("web", "onPageFinished url=" + url);
				super.onPageFinished(view, url);
				// HodoADView uses this signal to start the first banner's timer and fetch the next
				// banner.
				if (bannerListener != null) {
					bannerListener.onFinish();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (bannerListener != null) {
					bannerListener.onError(description);
				}
			}

		};
		setWebViewClient(webClient);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only banners are capped. A spec larger than webWidth or webHight becomes AT_MOST that
		// size, so a 1080-pixel-wide parent with a 640-pixel cap measures at most 640.
		if (type == TYPE_BANNER) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			if (webWidth > 0) {
				if (widthSize > webWidth) {
					widthMeasureSpec = MeasureSpec.makeMeasureSpec(webWidth, MeasureSpec.AT_MOST);
				}
			}
			if (webHight > 0) {
				if (heightSize > webHight) {
					heightMeasureSpec = MeasureSpec.makeMeasureSpec(webHight, MeasureSpec.AT_MOST);
				}
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void startTimmer() {
		ReLog.d("BaseWebView", "startTimmer");
		// bannerChangeTime is a variable read inside the page script, not a Java value.
		String url = "javascript:hodo.startTimer(bannerChangeTime)";
		loadUrl(url);
	}

	public void pauseTime() {
		isPaused = true;
		ReLog.d("BaseWebView", "pauseTime");
		String url = "javascript:hodo.pauseTime()";
		loadUrl(url);
	}

	public void resumeTime() {
		// isPaused makes resume do nothing unless pauseTime ran first, so repeated visibility
		// events do not resume twice.
		if (isPaused) {
			ReLog.d("BaseWebView", "resumeTime");
			String url = "javascript:hodo.resumeTime()";
			loadUrl(url);
			isPaused = false;
		}
	}

	public void playAudio(String path) {
		// Releases any earlier player so only one is held at a time. MediaPlayer.create returns
		// null when the source cannot be prepared, and then nothing plays.
		if (player != null) {
			player.release();
		}
		Uri uri = Uri.parse(path);
		player = MediaPlayer.create(context, uri);
		if (player != null) {
			player.start();
		}
	}

	public void resumeAudio() {
		if (player != null) {
			player.start();
		}
	}

	public void stopAudio() {
		if (player != null) {
			player.stop();
		}
	}

	public void pauseAudio() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public void destroy() {
		ReLog.e("BaseWebView", "destroy");
		super.destroy();
		if (player != null) {
			player.release();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Hiding the view pauses audio only; the page timer is paused by the owning view.
		if (visibility == View.GONE) {
			pauseAudio();
		}
	}

}
