/*
 * Shows a landscape splash screen for 1 second in debuggable builds and 3 otherwise, then starts
 * GameActivity. GameActivity loads all game resources itself, so this screen adds none.
 */
package com.selrelin.sweetyheaven.activity;

import android.app.Activity;
import android.os.Bundle;

import com.selrelin.common.utils.SysUtils;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.ui.activity.MoaibotSplashAnalyticsActivity;

/**
 * 起始畫面，結束後進入GameActivity
 */
public class MoaiCityActivity extends MoaibotSplashAnalyticsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return GameActivity.class;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	@Override
	protected float getSplashDuration() {
		return SysUtils.isDebuggable(this.getApplicationContext()) ? 1 : 3;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		/* GameActivity will do the loading of the Resources. */
	}

}
