/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: the commands a banner or landing page sends as
 * links that start with Parameter.cmdUrl, in the form name or name/argument. Each command calls the method of the
 * view or page of the same meaning; "open" shows a landing page in ADActivity (intent extra "path").
 */
package com.alteto.cmd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;

public class HodoCmd {

	private final Context context;
	private BaseWebView webView;
	private Activity activity;
	private HodoADView reactView;

	public HodoCmd(Context context) {
		this.context = context;
	}

	public void setWebView(BaseWebView webView) {
		this.webView = webView;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setREactView(HodoADView reactView) {
		this.reactView = reactView;
	}

	/** Returns whether the command was known and done. */
	public boolean parserCmd(String cmd) {
		int slash = cmd.indexOf('/');
		String name = slash < 0 ? cmd : cmd.substring(0, slash);
		String arg = slash < 0 ? "" : cmd.substring(slash + 1);

		if (name.equals("open")) {
			Intent intent = new Intent(context, ADActivity.class);
			intent.putExtra("path", arg);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (name.equals("close") && activity != null) {
			activity.finish();
		} else if (name.equals("changeBanner") && reactView != null) {
			reactView.changeBanner();
		} else if (name.equals("closeBanner") && reactView != null) {
			reactView.closeBanne();
		} else if (name.equals("openBanner") && reactView != null) {
			reactView.openBanne();
		} else if (name.equals("enable")) {
			webView.enable();
		} else if (name.equals("disable")) {
			webView.disable();
		} else if (name.equals("playAudio")) {
			webView.playAudio(arg);
		} else if (name.equals("pauseAudio")) {
			webView.pauseAudio();
		} else if (name.equals("resumeAudio")) {
			webView.resumeAudio();
		} else if (name.equals("stopAudio")) {
			webView.stopAudio();
		} else {
			return false;
		}
		return true;
	}
}
