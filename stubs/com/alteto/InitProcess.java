/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: the thread that registers the app with the
 * HODO server before banners are asked for. There is no HODO server here, so it always ends in onInitFailed.
 */
package com.alteto;

import android.content.Context;
import android.net.Uri;

import com.alteto.listener.ControllerListener;
import com.alteto.unit.HodoDevice;
import com.alteto.unit.ReLog;

public class InitProcess extends Thread {

	public String appid;
	public String macaddress = "";
	public String vid = "";
	public String uid;
	public String os = "android";

	private ControllerListener listener;

	public InitProcess(Context context, String appid, HodoADView view) {
		this.appid = appid;
		this.uid = HodoDevice.getIMEI(context);
	}

	public void setListener(ControllerListener listener) {
		this.listener = listener;
	}

	/** The banner POST body. */
	public String getParamsStr() {
		return "appid=" + Uri.encode(appid) + "&macaddress=" + Uri.encode(macaddress) + "&vid=" + Uri.encode(vid)
				+ "&uid=" + Uri.encode(uid) + "&ostype=" + Uri.encode(os);
	}

	@Override
	public void run() {
		ReLog.w("InitProcess", "no HODO server, appid=" + appid);
		if (listener != null) {
			listener.onInitFailed();
		}
	}
}
