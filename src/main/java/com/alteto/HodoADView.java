/*
 * Runs one ad slot that alternates two BaseWebView instances: one is on screen while the other
 * loads the next banner. reruestAD starts an InitProcess, and its onInitDone callback posts a
 * REQUEST message so the handler requests the first banner. When that page finishes, its timer
 * starts and the second banner is fetched. changeBanner then swaps the visible view and refetches
 * the hidden one. The showing field picks whose timer to pause or resume, and becoming visible
 * uploads any stored click with the time since it.
 */
package com.alteto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alteto.listener.BannerListener;
import com.alteto.listener.ControllerListener;
import com.alteto.listener.HodoADListener;
import com.alteto.unit.HodoDevice;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HodoADView extends LinearLayout implements ControllerListener {

	/**
	 * Stays 0 until banner1's first page finishes, then holds 1 or 2 for the banner on screen; it
	 * is reset to 0 when the view is detached.
	 */
	private int showing = 0;
	private BaseWebView banner1;
	private BaseWebView banner2;
	/**
	 * Lets only banner1's first finished page start the rotation; later finishes of banner1 do
	 * nothing.
	 */
	private boolean isFirst = true;

	private Context context;
	InitProcess init;
	HodoADListener hodoAdListener;
	public boolean initIsDisable = false;
	final int REQUEST = 1423;
	String appid;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		banner1.destroy();
		banner2.destroy();
		showing = 0;
		if (Parameter.isSplasha) {
			SplashaActivity.adFinish();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// While Parameter.isSplasha is set, the view stays INVISIBLE even with focus. Losing focus
		// also pauses the visible banner's timer.
		if (hasWindowFocus && !Parameter.isSplasha) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.INVISIBLE);
			if (showing == 1) {
				banner1.pauseTime();
			} else if (showing == 2) {
				banner2.pauseTime();
			}
		}

		if (hasWindowFocus) {
			ReLog.d("click", "check upload clock");
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	// Uploads a stored ad click together with the time spent since the click
	private void checkupload() {

		SharedPreferences settings = context
				.getSharedPreferences("hodo_ck", Activity.MODE_PRIVATE);

		final String adid = settings.getString("adid", "");
		final long clickTime = settings.getLong("time", 0);
		// isupload defaults to true, so with no stored click nothing is sent.
		boolean isupload = settings.getBoolean("isupload", true);

		ReLog.d("click", "adid=" + adid);
		ReLog.d("click", "clickTime=" + clickTime);
		ReLog.d("click", "isupload=" + isupload);

		if (adid.length() > 0 && clickTime > 0 && !isupload) {

			// Parameter.isUpload keeps a second upload from starting while one is in progress. It
			// is cleared in finally whether the post succeeds or fails.
			if (!Parameter.isUpload && init != null) {
				Parameter.isUpload = true;
				new Thread() {
					public void run() {

						Date nowDate = new Date();
						long time = nowDate.getTime();
						// Whole seconds since the click, truncated: a click at 1,000,000 ms and a
						// now of 1,065,500 ms gives 65.
						int staytime = (int) ((time - clickTime) / 1000);
						ReLog.d("click", "staytime=" + staytime);
						List<NameValuePair> params = new ArrayList<NameValuePair>();

						params.add(new BasicNameValuePair("adid", adid));
						params.add(new BasicNameValuePair("appid", init.appid));
						params.add(new BasicNameValuePair("macaddress",init.macaddress));
						params.add(new BasicNameValuePair("vid", init.vid));
						params.add(new BasicNameValuePair("uid", init.uid));
						params.add(new BasicNameValuePair("ostype", init.os));
						params.add(new BasicNameValuePair("staytime", staytime+""));
						try {
							HttpPost httpRequest = new HttpPost(
									"http://sdk-host.example/sdk_slave/send_click.php");
							httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
							HttpResponse httpResponse = new DefaultHttpClient()
									.execute(httpRequest);
							// Only a 200 reply clears the stored click. Otherwise it stays pending
							// and is sent again on a later visibility check.
							if (httpResponse.getStatusLine().getStatusCode() == 200) {
								String strResult = EntityUtils
										.toString(httpResponse.getEntity());
								ReLog.d("click", "上傳成功 清除資料: "+strResult);
								settings.edit().clear().commit();
							}
						} catch (Exception e) {

						}finally{
							Parameter.isUpload = false;
						}

					}
				}.start();
			}
		}
	}

	/**
	 * Bound to the constructing thread's looper, so REQUEST messages run there whatever thread
	 * posts them.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST:
				ReLog.d("reAD", "onInitDone");
				ReLog.d("reAD", "Parameter.bannerUrl=" + Parameter.bannerUrl);
				// Both views get the same post data, but only banner1 is requested now; banner2
				// waits until banner1's first page finishes.
				banner1.setPostData(init.getParamsStr());
				banner2.setPostData(init.getParamsStr());
				banner1.requestBanner();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (banner1 != null && banner2 != null) {
			// Resuming and the upload check happen only when the view is visible outside splash
			// mode; INVISIBLE and GONE both pause the visible banner.
			if (visibility == View.VISIBLE  && !Parameter.isSplasha) {
				ReLog.d("visibility", "View.VISIBLE resumeTime");
				if (showing == 1) {
					banner1.resumeTime();
				} else if (showing == 2) {
					banner2.resumeTime();
				}
				checkupload();
			} else if (visibility == View.INVISIBLE) {
				ReLog.d("visibility", "View.INVISIBLE");
				ReLog.d("visibility", "View.VISIBLE pauseTime");
				if (showing == 1) {
					banner1.pauseTime();
				} else if (showing == 2) {
					banner2.pauseTime();
				}
			} else if (visibility == View.GONE) {
				ReLog.d("visibility", "View.GONE");
				ReLog.d("visibility", "View.GONE pauseTime");
				if (showing == 1) {
					banner1.pauseTime();
				} else if (showing == 2) {
					banner2.pauseTime();
				}
			}
		}
	}

	public HodoADView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public HodoADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public void setListener(HodoADListener hodoAdListener) {
		this.hodoAdListener = hodoAdListener;
	}

	public void hodoFailed(String msg) {
		if (hodoAdListener != null) {
			hodoAdListener.onFailed(msg);
		}
	}

	public void hodoGetBanner() {
		if (hodoAdListener != null) {
			hodoAdListener.onGetBanner();
		}
	}

	public void hodoBannerChange() {
		if (hodoAdListener != null) {
			hodoAdListener.onBannerChange();
		}
	}
	

	private void init() {

		// Known device ids switch on a special parameter flag
		String phoneId = HodoDevice.getIMEI(context);
		if (phoneId.equals("000000000000001")
				|| phoneId.equals("000000000000002")
				|| phoneId.equals("000000000000003")) {
			Parameter.qwdwq = true;
		}

		setGravity(Gravity.CENTER);
		Parameter.getParamete(context);

		banner1 = new BaseWebView(context);
		banner1.setControllerListener(this);
		banner1.setREactView(this);
		banner1.setBannerListener(new BannerListener() {

			@Override
			public void onFinish() {
				if (isFirst) {
					banner1.startTimmer();
					banner1.setVisibility(View.VISIBLE);
					isFirst = false;
					// The second banner loads while the first is shown, so the first changeBanner
					// can show it at once.
					banner2.requestBanner();
					showing = 1;
					hodoGetBanner();
				}
			}

			@Override
			public void onError(String msg) {
				hodoFailed(msg);
			}

		});

		banner2 = new BaseWebView(context);
		banner2.setControllerListener(this);
		banner2.setREactView(this);
		banner2.setBannerListener(new BannerListener() {

			// banner2 finishing needs no action; only changeBanner shows it.
			@Override
			public void onFinish() {
			}

			@Override
			public void onError(String msg) {
				hodoFailed(msg);
			}

		});

		addView(banner1);
		addView(banner2);

		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReLog.d("click", "hodoview onClick");
			}

		});

	}

	public void reruestAD(String appid) {
		// Clears the disable flag for this attempt. If the flag is set again before onInitDone,
		// the init is reported as failed.
		initIsDisable = false;
		this.appid = appid;
		if (HodoDevice.haveInternet(context)) {
			// Without a connection nothing starts, and the listener's onFailed receives "no
			// internet...".
			init = new InitProcess(context, appid,this);
			init.setListener(this);
			init.start();
		} else {
			hodoFailed("no internet...");
		}
	}

	public void changeBanner() {
		// Hides the visible banner, shows the other and starts its timer, then refetches the
		// hidden one. With showing at 0, before the first load, only the listener is told.
		if (showing == 1) {
			banner1.setVisibility(View.GONE);
			banner2.setVisibility(View.VISIBLE);
			banner1.requestBanner();
			banner2.startTimmer();
			showing = 2;
		} else if (showing == 2) {
			banner1.setVisibility(View.VISIBLE);
			banner2.setVisibility(View.GONE);
			banner2.requestBanner();
			banner1.startTimmer();
			showing = 1;
		}
		hodoBannerChange();
	}

	// =========================ControllerListener=========================
	@Override
	public void onInitDone() {
		// Posting through handler means the banner request runs on the handler's thread, whichever
		// thread calls this.
		if (!initIsDisable) {
			Message message = new Message();
			message.what = REQUEST;
			handler.sendMessage(message);
		} else {
			onInitFailed();
		}
	}

	@Override
	public void onInitFailed() {
		ReLog.d("reAD", "onInitFailed");
		hodoFailed("init no ad banne!");
	}

	@Override
	public void onEnable() {
		// Reached from a BaseWebView's enable and disable through ControllerListener.
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onDisable() {
		setVisibility(View.GONE);
	}

	/**
	 * Pauses the visible banner's timer before hiding. openBanne resumes it, and resumeTime only
	 * acts after a pause.
	 */
	public void closeBanne() {
		ReLog.d("dev", "closeBanne");
		if (showing == 1) {
			banner1.pauseTime();
		} else if (showing == 2) {
			banner2.pauseTime();
		}
		setVisibility(View.GONE);
	}

	public void openBanne() {
		ReLog.d("dev", "openBanne");
		if (showing == 1) {
			banner1.resumeTime();
		} else if (showing == 2) {
			banner2.resumeTime();
		}
		setVisibility(View.VISIBLE);
	}

}
