package com.selrelin.gdx;

import com.selrelin.gdx.camera.CameraHelperIntf;
import com.selrelin.gdx.utils.LogIntf;
import com.selrelin.gdx.utils.SystemIntf;

/**
 * The global services of the game. The platform sets every field when it starts (on Android:
 * SelrelinAndroidApplication.initialize), and each new activity sets them again.
 */
public class SelrelinGdx {

	public static SystemIntf system;

	public static LogIntf log;

	public static ApiIntf api;

	public static FontFactoryIntf fontFactory;

	public static CameraHelperIntf cameraHelper;

	public static MoaiCitySDKIntf moaiCitySdk;

	public static AdIntf ad;

	public static SelrelinAudioPool audioPool;

	public static AnalyticsIntf analytics;

	public static BillingIntf billing;

}
