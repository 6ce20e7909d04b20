/*
 * Splash-screen activity built on the splash base class, which it supplies through two overridden
 * hooks. getFollowUpActivity names SweetyHeavenAndroidActivity as the activity that comes after
 * the splash. onLoadResource prepares the font and the texture groups in GameTexturePool.
 */
package com.selrelin.sweetyheaven;

import android.app.Activity;

import com.selrelin.gdx.backends.android.SelrelinAndroidSplashApplication;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

public class MoaiCityActivity extends SelrelinAndroidSplashApplication {

	private static final String TAG = MoaiCityActivity.class.getSimpleName();
	
	/* (non-Javadoc)
	 * @see com.selrelin.gdx.backends.android.SelrelinAndroidSplashApplication#getFollowUpActivity()
	 */
	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
	    return SweetyHeavenAndroidActivity.class;
	}

	/* (non-Javadoc)
	 * @see com.selrelin.gdx.backends.android.SelrelinAndroidSplashApplication#onLoadResource()
	 */
	@Override
	protected void onLoadResource() {
		// These calls only build pool entries and load nothing into an engine.
		// SweetyHeavenGame.onLoadResources repeats the same nine build calls and then loads only
		// sounds, common, main menu and font textures into its engine.
		GameTexturePool.buildFont();
		GameTexturePool.buildMainGameTexture();
		GameTexturePool.buildSmallGameTexture();
		GameTexturePool.buildCommonTexture();
		GameTexturePool.buildMainMenuTexture();
		GameTexturePool.buildMapTexture();
		GameTexturePool.buildThemeTexture();
		GameTexturePool.buildIrontrays();
		GameTexturePool.buildTables();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
