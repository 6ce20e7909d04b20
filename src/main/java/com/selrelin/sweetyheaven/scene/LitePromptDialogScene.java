/*
 * Builds a modal prompt with a centered message and a close button, and attaches it over a given
 * scene. The constructor lays out every element once. show stores the parent and attaches this
 * dialog; the close handler later uses that stored parent to remove it, so show must come first.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.entity.SelrelinNinePatchEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class LitePromptDialogScene extends MoaibotScene {

	private Scene scene;
	private final Text litePromptText;
	private final BaseButton closeBtn;
	private final SweetyHeavenGame.GameHandler handler;

	public LitePromptDialogScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
		this.handler = handler;
		this.setBackgroundEnabled(false);

		Rectangle mask = new Rectangle(0, 0, 0, 0);
		mask.setWidth(camera.getWidth());
		mask.setHeight(camera.getHeight());
		mask.setColor(.2f, .2f, .2f, .6f);
		this.attachChild(mask);

		// The nine-patch panel is centered on the camera; the text and close button are placed
		// relative to it afterwards.
		final SelrelinNinePatchEntity bg = new SelrelinNinePatchEntity(
				GameTexturePool.mapDialogBg.clone(), 20, 8);
		this.attachChild(bg);
		bg.setCenterPosition(camera.getCenterX(), camera.getCenterY());

		final String str = StringsConsts.getText("text_lite_prompt");
		litePromptText = new Text(0, 0, GameTexturePool.FONT_GAME, str);
		// Margin and top split the leftover space equally on each side, centering the text in the
		// panel on both axes.
		float margin = (bg.getWidth() - litePromptText.getWidth()) / 2;
		float top = (bg.getHeight() - litePromptText.getHeight()) / 2;
		litePromptText.setPosition(bg.getX() + margin, bg.getY() + top);

		this.attachChild(litePromptText);

		this.closeBtn = new BaseButton(GameTexturePool.btnClose.clone(), null,
				"");
		// The close button is centered on the panel's top-right corner, so it overhangs the edge.
		closeBtn.setCenterPosition(bg.getX() + bg.getWidth(), bg.getY());
		this.attachChild(closeBtn);
		this.registerTouchArea(closeBtn);

		this.setOnAreaTouchListener(new TouchListener());
	}

	@Override
	public void onAttached() {
		super.onAttached();

		AdManager.hide();
	}

	public void show(Scene scene) {
		this.scene = scene;
		// In AndEngine's setChildScene(child, modalDraw, modalUpdate, modalTouch), these flags
		// keep drawing the parent underneath while blocking its updates and touches.
		this.scene.setChildScene(this, false, true, true);
	}

	private class TouchListener implements IOnAreaTouchListener {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			boolean is_process = false;
			int action = pSceneTouchEvent.getAction();

			// Any touch on the close button is consumed, so it never reaches the parent scene, but
			// only ACTION_UP records the analytics event and closes the dialog.
			if (pTouchArea == closeBtn) {
				is_process = true;

				if (action == TouchEvent.ACTION_UP) {
					SelrelinGdx.analytics.trackEvent("03_Challenge",
							"JoinDialog", "Join", 1);
					closeBtn.unClick();
					scene.clearChildScene();
				}
			}

			return is_process;
		}

	}

}
