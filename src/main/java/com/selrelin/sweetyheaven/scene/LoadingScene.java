/*
 * Draws a loading screen: a tiled background, a centered loading label, a random dessert picture
 * above it, and below it either a join prompt or a more-games prompt with its button. Every
 * element is built once in the constructor. show then picks which prompt is visible from the login
 * state and draws a new dessert tile. The touch handler and onDetached share the isClickMoreGame
 * flag, so a logged-in visit that ends without a button click is reported with value 0.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

public class LoadingScene extends MoaibotScene implements Scene.IOnAreaTouchListener {

	private final SweetyHeavenGame.GameHandler handler;
	private final Text joinPrompt;
	private final Text moregamePrompt;
	private final BaseButton moreGameBtn;
	private final MoaibotTiledSprite dessert;
	private boolean isClickMoreGame;

	public LoadingScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
		this.setBackgroundEnabled(false);
		this.handler = handler;

		final MoaibotTextureRegion bgTexture = GameTexturePool.loadingbg.clone();

		// tile the background texture over the whole camera area
		final float sceneWidth = camera.getWidth();
		final float sceneHeight = camera.getHeight();
		// Adding one to the truncated quotient guarantees coverage: a width of 800 with 256-wide
		// tiles gives 3+1=4 columns (1024 px). An exact multiple such as 768 also gets 4 columns.
		final int col = (int) (sceneWidth / bgTexture.getWidth()) + 1;
		final int row = (int) (sceneHeight / bgTexture.getHeight()) + 1;
		SelrelinGdx.log.d("log", "loading bar col:%1$s,row:%2$s", new Object[]{col, row});

		float left_delta = 0;
		float top_delta = 0;
		// Tiles are laid row by row. left_delta resets after each row, while top_delta advances by
		// one tile height per row.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				final MoaibotSprite load_tile = new MoaibotSprite(bgTexture.clone());
				load_tile.setPosition(left_delta, top_delta);
				this.attachChild(load_tile);
				left_delta += bgTexture.getWidth();
			}
			top_delta += bgTexture.getHeight();
			left_delta = 0;
		}

		final Text loadingText = new Text(0, 0, GameTexturePool.FONT_GAME,
				StringsConsts.getText("loading_desc"));
		loadingText.setPosition((camera.getWidth() - loadingText.getWidth()) / 2,
				(camera.getHeight() - loadingText.getHeight()) / 2);
		loadingText.setColor(0.26666668f, 0.1254902f, 0);
		this.attachChild(loadingText);

		// joinPrompt and moregamePrompt get the same position below the loading text, because show
		// makes only one of them visible at a time.
		joinPrompt = new Text(0, 0, GameTexturePool.FONT_GAME,
				StringsConsts.getText("main_joinmoaicity_prompt2"));
		joinPrompt.setPosition((camera.getWidth() - joinPrompt.getWidth()) / 2,
				loadingText.getY() + loadingText.getHeight() + DeviceUtils.dip2Px(10));
		joinPrompt.setColor(0.1882353f, 0.2509804f, 0.7254902f);
		this.attachChild(joinPrompt);

		MoaibotSprite dessertBg = new MoaibotSprite(
				GameTexturePool.loadingDessertBg.clone());
		// The dessert frame is horizontally centered on the loading text, with its bottom 10dip
		// above the text's top.
		dessertBg.setCenterPosition(loadingText.getX() + loadingText.getWidth()
				/ 2, loadingText.getY() - dessertBg.getHalfHeight()	- DeviceUtils.dip2Px(10));
		this.attachChild(dessertBg);

		dessert = new MoaibotTiledSprite(GameTexturePool.loadingDesserts.clone());
		dessert.setCenterPosition(dessertBg.getCenterX(), dessertBg.getCenterY());
		this.attachChild(dessert);

		moregamePrompt = new Text(0, 0, GameTexturePool.FONT_GAME,
				StringsConsts.getText("moregame_message1"));
		moregamePrompt.setPosition((camera.getWidth() - moregamePrompt.getWidth()) / 2,
				loadingText.getY() + loadingText.getHeight() + DeviceUtils.dip2Px(10));
		moregamePrompt.setColor(0.1882353f, 0.2509804f, 0.7254902f);
		this.attachChild(moregamePrompt);

		final Font font = GameTexturePool.FONT_GAME;
		final String str = StringsConsts.getText("menuoption_text_more");
		moreGameBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font, str);
		this.attachChild(moreGameBtn);
		moreGameBtn.setCenterPosition(camera.getCenterX(),
				moregamePrompt.getY() + moregamePrompt.getHeight() + DeviceUtils.dip2Px(40));
		this.registerTouchArea(moreGameBtn);

		this.setOnAreaTouchListener(this);
	}

	@Override
	public void onAttached() {
		super.onAttached();

		AdManager.hide();
	}

	/**
	 * Must run on each display, since it resets the click flag that onDetached reads.
	 */
	public void show() {
		isClickMoreGame = false;
		handler.sendEmptyMessage(SweetyConsts.MSG_AD_HIDE);
		final boolean is_login = SelrelinGdx.moaiCitySdk.isLogin();

		// Logged-in players see the more-games prompt and button; others see only the join prompt.
		if (is_login) {
			joinPrompt.setVisible(false);
			moreGameBtn.setVisible(true);
			moregamePrompt.setVisible(true);
		} else {
			joinPrompt.setVisible(true);
			moreGameBtn.setVisible(false);
			moregamePrompt.setVisible(false);
		}
		// Math.random() lies in [0,1), so the truncated product is a tile index from 0 to
		// tileCount-1.
		int index = (int) (Math.random() * dessert.getTextureRegion().getTileCount());
		dessert.setCurrentTileIndex(index);
	}

	@Override
	public void onDetached() {
		super.onDetached();

		final boolean is_login = SelrelinGdx.moaiCitySdk.isLogin();

		// A click already sent value 1 from the touch handler, so value 0 is sent only for
		// logged-in visits without a click.
		if (is_login && !isClickMoreGame) {
			SelrelinGdx.analytics.trackEvent("05_MoreGame", "Loading", "ClickMoreGame", 0);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		boolean is_process = false;

		// The button stays registered as a touch area even while hidden, so visibility is checked
		// here to ignore touches for logged-out players.
		if (pTouchArea == moreGameBtn && moreGameBtn.isVisible()) {
			is_process = true;

			// The touch is consumed from press through release, but the more-games screen opens
			// only on release.
			if (pSceneTouchEvent.isActionUp()) {
				SelrelinGdx.moaiCitySdk.showMoreGames();
				SelrelinGdx.analytics.trackEvent("05_MoreGame", "Loading", "ClickMoreGame", 1);
				isClickMoreGame = true;
			}
		}

		return is_process;
	}

}
