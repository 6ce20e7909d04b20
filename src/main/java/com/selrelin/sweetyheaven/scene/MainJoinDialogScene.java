/*
 * Builds a modal confirmation dialog that runs as a child scene over another scene. It has a
 * translucent mask the size of the camera, a nine-patch panel centred on screen, a prompt centred
 * in the panel, a close button and a join button. show stores the parent scene and attaches the
 * dialog, and attaching hides ads. On release, join logs an analytics event, removes the dialog,
 * stops music and messages the game handler. Close logs the same event with value 1 and removes
 * the dialog.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.SelrelinNinePatchEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainJoinDialogScene extends MoaibotScene {

	/**
	 * Set only by show; both touch branches call clearChildScene on it, so show must come before
	 * any button release.
	 */
	private Scene scene;
	private final SweetyHeavenGame.GameHandler handler;

	private final Text joinMoaiCityText;
	private final BaseButton closeBtn;
	private final BaseButton joinBtn;

	public MainJoinDialogScene(final Camera camera, final SweetyHeavenGame.GameHandler handler) {
		this.handler = handler;
		this.setBackgroundEnabled(false);

		// 確認面版
		final Rectangle maskRect = new Rectangle(0, 0, 0, 0);
		maskRect.setWidth(camera.getWidth());
		maskRect.setHeight(camera.getHeight());
		maskRect.setColor(0.2f, 0.2f, 0.2f, 0.6f);
		this.attachChild(maskRect);
		final SelrelinNinePatchEntity bg = new SelrelinNinePatchEntity(
				GameTexturePool.mapDialogBg.clone(), 18, 8);
		this.attachChild(bg);
		bg.setCenterPosition(camera.getCenterX(), camera.getCenterY());

		// 確認文字
		final String joinPrompt = StringsConsts
				.getText("main_joinmoaicity_prompt2");
		joinMoaiCityText = new Text(0, 0, GameTexturePool.FONT_GAME, joinPrompt);
		// Centres the text in the panel by adding half the leftover width to the panel's left
		// edge; a 300-wide panel at x 100 with 200-wide text gives 100 + 50 = 150.
		final float joinTextX = bg.getX()
				+ (bg.getWidth() - joinMoaiCityText.getWidth()) / 2;
		final float joinTextY = bg.getY()
				+ (bg.getHeight() - joinMoaiCityText.getHeight()) / 2;
		joinMoaiCityText.setPosition(joinTextX, joinTextY);
		this.attachChild(joinMoaiCityText);

		// 關閉按鈕
		closeBtn = new BaseButton(GameTexturePool.btnClose.clone(), null, "");
		// The close button is centred on the panel's top-right corner, so it straddles both edges.
		final float closeBtnCenterX = bg.getX() + bg.getWidth();
		final float closeBtnCenterY = bg.getY();
		closeBtn.setCenterPosition(closeBtnCenterX, closeBtnCenterY);
		this.attachChild(closeBtn);

		// 加入按鈕
		final String joinDesc = StringsConsts.getText("game_btn_joinmoaicity");
		joinBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(),
				GameTexturePool.FONT_GAME, joinDesc);
		final float joinBtnCenterX = bg.getX() + bg.getHalfWidth();
		// The join button is centred on the panel's bottom edge, half inside and half below it.
		final float joinBtnCenterY = bg.getY() + bg.getHeight();
		joinBtn.setCenterPosition(joinBtnCenterX, joinBtnCenterY);
		this.attachChild(joinBtn);

		this.registerTouchArea(closeBtn);
		this.registerTouchArea(joinBtn);
		this.setOnAreaTouchListener(new TouchListener());
	}

	@Override
	public void onAttached() {
		super.onAttached();
		AdManager.hide();
	}

	public void show(final Scene scene) {
		this.scene = scene;
		// The flags keep the parent drawn behind the dialog but make updates and touches modal to
		// the dialog.
		scene.setChildScene(this, false, true, true);
	}

	private class TouchListener implements IOnAreaTouchListener {
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				final ITouchArea pTouchArea, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			// Any touch on either button counts as handled, not just a release; other areas are
			// left unhandled.
			boolean handled = true;
			final int action = pSceneTouchEvent.getAction();

			if (pTouchArea == joinBtn) {
				if (action == TouchEvent.ACTION_UP) {
                    SelrelinGdx.analytics.trackEvent("03_Challenge", "JoinDialog", "Join", 0);
					// The dialog is removed before the music stops and the scene-change message is
					// sent.
					scene.clearChildScene();
					SoundManager.getInstance().stopMusic();
					handler.sendEmptyMessage(SweetyConsts.MSG_GO_MOAICITY);
				}
			} else if (pTouchArea == closeBtn) {
				if (action == TouchEvent.ACTION_UP) {
                    SelrelinGdx.analytics.trackEvent("03_Challenge", "JoinDialog", "Join", 1);
					// Unlike the join branch, close resets its button before the dialog is
					// removed.
					closeBtn.unClick();
					scene.clearChildScene();
				}
			} else {
				handled = false;
			}
			return handled;
		}
	}

}
