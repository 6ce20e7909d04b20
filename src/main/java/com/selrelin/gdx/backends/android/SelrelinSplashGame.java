/*
 * Builds the splash engine game, which loads a MoaiCity logo texture and, for the Ubinuri and Skt
 * channels only, a second GRB logo chosen by screen orientation. It then creates a
 * SelrelinSplashScene that shows each logo for a fixed time. getDuration reports the total so the
 * activity can time its handoff. Images come from drawable resources through PixmapTexture
 * subclasses that open their streams on demand.
 */
package com.selrelin.gdx.backends.android;

import android.content.Context;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backend.R;
import com.selrelin.gdx.utils.SystemIntf;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.MoaibotGame;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.MoaibotCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.pixmap.PixmapTexture;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

public class SelrelinSplashGame extends MoaibotGame
{
	/** MoaiCity LOGO 的放映時間 */
	private static final float DURATION_MOAICITY = 3.0f;
	
	/** GRB LOGO 的放映時間 */
	private static final float DURATION_GRB = 3.5f;
	
	private final Context mContext;
	private final EngineOptions.ScreenOrientation mScreenOrientation;
	
	private SelrelinSplashScene mSplashScene;
	
	private MoaibotTextureRegion mMoaiCity;
	/**
	 * Stays null when GRB is not shown or loading failed, and is passed to the scene as null.
	 */
	private MoaibotTextureRegion mGrb;
	
	public SelrelinSplashGame(Context context,EngineOptions.ScreenOrientation screenOrientation)
	{
		super(context.getPackageName());
		this.mContext = context;
		this.mScreenOrientation = screenOrientation;
	}

	@Override
	protected Camera onLoadCamera()
	{
		return new MoaibotCamera();
	}

	@Override
	protected void onLoadComplete()
	{
	}

	@Override
	public void onLoadResources()
	{
		try 
		{
			
			LogoPixmapTexture moaicityTextureAtlas = new LogoPixmapTexture();
			mMoaiCity =
				new MoaibotTextureRegion(	moaicityTextureAtlas,
											0,0,
											moaicityTextureAtlas.getWidth(),
											moaicityTextureAtlas.getHeight());
			
			if(isShowGRB())
			{
				GrbPixmapTexture grbTextureAtlas = new GrbPixmapTexture();
				mGrb =
					new MoaibotTextureRegion(	grbTextureAtlas,
												0,0,
												grbTextureAtlas.getWidth(),
												grbTextureAtlas.getHeight());
				SelrelinGdx.log.d(this,"Load GRB: %1$s,%2$s",mGrb.getWidth(),mGrb.getHeight());
				// When GRB is shown, both textures are loaded in one call; otherwise only the logo
				// is loaded.
				this.getEngine().getTextureManager().loadTextures(grbTextureAtlas, moaicityTextureAtlas);
			}
			else
			{
				this.getEngine().getTextureManager().loadTexture(moaicityTextureAtlas);
			}
			
		} 
		catch (IOException e) 
		{
			// An IOException is only logged, so the regions may stay null when onLoadScene builds
			// the scene.
			SelrelinGdx.log.e(this,"",e);
		}
	}
	
	private boolean isShowGRB()
	{
		SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
		return channel==SystemIntf.CHANNEL.Ubinuri || channel==SystemIntf.CHANNEL.Skt;
	}

	@Override
	public Scene onLoadScene() 
	{
		mSplashScene = new SelrelinSplashScene(getCamera(),mMoaiCity,DURATION_MOAICITY,mGrb,DURATION_GRB);
		return mSplashScene;
	}
	
	public float getDuration()
	{
		// Returns 3.0 seconds, or 6.5 when the GRB logo follows the MoaiCity logo.
		return isShowGRB() ? DURATION_MOAICITY + DURATION_GRB : DURATION_MOAICITY;
	}
	
	private class GrbPixmapTexture extends PixmapTexture
	{
		public GrbPixmapTexture() throws IOException 
		{
			// The GRB image uses opaque RGB_565, while the logo below keeps alpha with
			// premultiplied RGBA_8888.
			super(PixmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		}

		@Override
		protected InputStream onGetInputStream() throws IOException 
		{
			SelrelinGdx.log.i(this,"Screen Orientation: %1$s",mScreenOrientation);
			// LANDSCAPE uses the landscape image; any other orientation uses the portrait one.
			int id = mScreenOrientation==EngineOptions.ScreenOrientation.LANDSCAPE ? R.drawable.grb_land :R.drawable.grb_port;
			return SelrelinSplashGame.this.mContext.getResources().openRawResource(id);
		}
	}
	
	private class LogoPixmapTexture extends PixmapTexture
	{
		public LogoPixmapTexture() throws IOException 
		{
			super(PixmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}
		

		@Override
		protected InputStream onGetInputStream() throws IOException 
		{
			return SelrelinSplashGame.this.mContext.getResources().openRawResource(R.drawable.splash_moaicity);
		}
	}
}
