/*
 * Builds a modal dialog that asks the player to join, with a join button and a close button, and
 * attaches it over a given scene. The constructor lays out every element once. show stores the
 * parent used by the touch handler to remove the dialog. Both buttons send the same analytics
 * event, with value 0 for join and 1 for close. Join also stops the music and asks the game
 * handler to leave for the join screen.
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

public class MainDialogScene extends MoaibotScene {

	private Scene scene;
	private final Text joinMoaiCityText;
	private final BaseButton closeBtn;
	private final BaseButton joinBtn;
	private final SweetyHeavenGame.GameHandler handler;

	public MainDialogScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
		this.handler = handler;
		this.setBackgroundEnabled(false);

		final Rectangle mask = new Rectangle(0, 0, 0, 0);
		mask.setWidth(camera.getWidth());
		mask.setHeight(camera.getHeight());
		mask.setColor(.2f, .2f, .2f, .6f);
		this.attachChild(mask);

		final SelrelinNinePatchEntity bg = new SelrelinNinePatchEntity(
				GameTexturePool.mapDialogBg.clone(), 18, 8);
		this.attachChild(bg);
		bg.setCenterPosition(camera.getCenterX(), camera.getCenterY());

		final String str = StringsConsts.getText("main_joinmoaicity_prompt");
		joinMoaiCityText = new Text(0, 0, GameTexturePool.FONT_GAME, str);
		float margin = (bg.getWidth() - joinMoaiCityText.getWidth()) / 2;
		float top = (bg.getHeight() - joinMoaiCityText.getHeight()) / 2;
		joinMoaiCityText.setPosition(bg.getX() + margin, bg.getY() + top);

		this.attachChild(joinMoaiCityText);

		this.closeBtn = new BaseButton(GameTexturePool.btnClose.clone(), null, "");
		// The close button is centered on the panel's top-right corner.
		closeBtn.setCenterPosition(bg.getX() + bg.getWidth(), bg.getY());
		this.attachChild(closeBtn);

		final String joinDesc = StringsConsts.getText("game_btn_joinmoaicity");
		this.joinBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(),
				GameTexturePool.FONT_GAME, joinDesc);
		// The join button is centered on the panel's bottom edge, half inside and half below it.
		joinBtn.setCenterPosition(bg.getX() + bg.getHalfWidth(), bg.getY() + bg.getHeight());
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

	public void show(Scene scene) {
		this.scene = scene;
		this.scene.setChildScene(this, false, true, true);
	}

	private class TouchListener implements IOnAreaTouchListener {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// Touches start as consumed and are released only by the final branch, for areas other
			// than the two buttons.
			boolean is_process = true;
			int action = pSceneTouchEvent.getAction();

			if (pTouchArea == joinBtn) {
				// Both buttons act only on ACTION_UP. Join removes the dialog and stops the music
				// before sending the handler message.
				if (action == TouchEvent.ACTION_UP) {
					SelrelinGdx.analytics.trackEvent("03_Challenge", "JoinDialog", "Join", 0);
					scene.clearChildScene();
					SoundManager.getInstance().stopMusic();
					handler.sendEmptyMessage(SweetyConsts.MSG_GO_MOAICITY);
				}
			} else if (pTouchArea == closeBtn) {
				if (action == TouchEvent.ACTION_UP) {
					SelrelinGdx.analytics.trackEvent("03_Challenge", "JoinDialog", "Join", 1);
					// Only the close path calls unClick before the dialog is removed.
					closeBtn.unClick();
					scene.clearChildScene();
				}
			} else {
				is_process = false;
			}

			return is_process;
		}

	}

}
