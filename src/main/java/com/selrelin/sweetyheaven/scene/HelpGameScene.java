/*
 * Shows a how-to-play overlay before a small game starts, then starts the parent game's countdown
 * when the start button is pressed. The constructor makes one empty container per layer, and init
 * fills the mask, panel, button and description layers from the level's scene type. setParent must
 * run before any touch, because the touch listener calls back into the stored parent scene.
 * recycle empties every layer but keeps the containers, so init can fill them again.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.SelrelinNinePatchEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class HelpGameScene extends MoaibotScene {

	/**
	 * Layer indices are handed out in declaration order from this counter, giving MASK=0, BG=1,
	 * BTN=2, DESC=3 and leaving LAYOUT_COUNT at 4; the constructor depends on this to create
	 * exactly that many containers.
	 */
	private static int LAYOUT_COUNT = 0;
	private static int LAYOUT_MASK = LAYOUT_COUNT++;
	private static int LAYOUT_BG = LAYOUT_COUNT++;
	private static int LAYOUT_BTN = LAYOUT_COUNT++;
	private static int LAYOUT_DESC = LAYOUT_COUNT++;

	private SweetyHeavenGame.GameHandler handler;
	private BaseGameScene scene;
	private BaseButton startBtn;
	private final SelrelinNinePatchEntity bg;

	public HelpGameScene() {
		// one container entity per layout layer
		for (int i = 0; i < LAYOUT_COUNT; i++) {
			this.attachChild(new Entity());
		}
		this.setBackgroundEnabled(false);

		// The panel is built once here and reattached on each init, so its size is fixed while its
		// position is set in init.
		this.bg = new SelrelinNinePatchEntity(
				GameTexturePool.evaluationBg.clone(), 6, 4);
	}

	@Override
	public void onAttached() {
		super.onAttached();

		AdManager.hide();
	}

	public void init(Camera camera, SweetyHeavenGame.GameHandler handler, BaseLevelInfo info) {
		this.handler = handler;
		int mode = info.getSceneType();

		// A translucent dark rectangle covering the whole camera dims the scene underneath.
		Rectangle mask = new Rectangle(0, 0, 0, 0);
		mask.setWidth(camera.getWidth());
		mask.setHeight(camera.getHeight());
		mask.setColor(.2f, .2f, .2f, .7f);
		this.getChild(LAYOUT_MASK).attachChild(mask);

		bg.setCenterPosition(camera.getCenterX(), camera.getCenterY());
		this.getChild(LAYOUT_BG).attachChild(bg);

		final Font font = GameTexturePool.FONT_GAME;
		startBtn = new BaseButton(GameTexturePool.btnEvaluation.clone(), font,
				StringsConsts.getText("game_start"));
		// Centering at bottom edge plus half the button height puts the button's top flush with
		// the panel's bottom edge.
		startBtn.setCenterPosition(camera.getCenterX(),
				bg.getY() + bg.getHeight() + startBtn.getHalfHeight());
		this.getChild(LAYOUT_BTN).attachChild(startBtn);
		this.registerTouchArea(startBtn);

		MoaibotSprite sp = null;
		float sprite_bottom = 0;
		// The dough text is the default, so a scene type not listed in the switch still gets a
		// message but no tutorial sprite.
		String message = StringsConsts.getText("game_desc_dough");
		switch (mode) {
		case SweetyConsts.SCENE_TYPE_SMALLGAME_WASH:
			message = StringsConsts.getText("game_desc_wash");
			sp = new MoaibotSprite(GameTexturePool.tutorialBlow.clone());
			sp.setVisible(true);
			break;
		case SweetyConsts.SCENE_TYPE_SMALLGAME_DOUGH:
			message = StringsConsts.getText("game_desc_dough");
			sp = new MoaibotSprite(GameTexturePool.tutorialDough.clone());
			sp.setVisible(true);
			break;
		case SweetyConsts.SCENE_TYPE_SMALLGAME_COTTONCANDY:
			message = StringsConsts.getText("game_desc_candy");
			sp = new MoaibotSprite(GameTexturePool.tutorialCandy.clone());
			sp.setVisible(true);
			break;
		case SweetyConsts.SCENE_TYPE_CHALLENGE_GAME:
			message = StringsConsts.getText("game_desc_challenge");
			break;
		}
		// Without a sprite, sprite_bottom stays 0 and the non-7 branch below measures the text
		// position from the top of the screen.
		if (sp != null) {
			this.getChild(LAYOUT_DESC).attachChild(sp);
			// The sprite sits 20dip below the panel's top edge, horizontally centered on the
			// camera.
			sp.setCenterPosition(
					camera.getCenterX(),
					bg.getY() + sp.getHalfHeight()
							+ DeviceUtils.dip2Px(20));
			sprite_bottom = sp.getY() + sp.getHeight();
		}

		Text text = new Text(0, 0, font, message);
		text.setColor(1, 1, 1);
		// Horizontal centering inside the panel, e.g. panel width 300 and text width 200 give a
		// margin of 50, so the text starts 50 past the panel's left edge.
		float margin = (bg.getWidth() - text.getWidth()) / 2;
		float top;
		// When mode is 7, the text is centered vertically in the panel and raised by 20dip;
		// otherwise it goes 10dip below the tutorial sprite.
		if( mode == 7 ){
			top = bg.getY() + (bg.getHeight() - text.getHeight()) / 2 - DeviceUtils.dip2Px(20);
		}else{
			top = sprite_bottom + DeviceUtils.dip2Px(10);
		}

		// A further 10dip is added in both branches, so the net offset is -10dip from center or
		// 20dip below the sprite.
		text.setPosition(bg.getX() + margin, top + DeviceUtils.dip2Px(10));
		this.getChild(LAYOUT_DESC).attachChild(text);

		this.setOnAreaTouchListener(new TouchListener());
	}

	/**
	 * Only each layer's children are detached, so the layer containers and their indices survive
	 * for the next init.
	 */
	public void recycle() {
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChild(i).detachChildren();
		}
	}

	/**
	 * Registers this overlay as the parent's child scene, which is what puts it on screen.
	 */
	public void setParent(BaseGameScene scene) {
		this.scene = scene;
		this.scene.setChildScene(this);
	}

	private class TouchListener implements IOnAreaTouchListener {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			boolean is_process = false;
			int action = pSceneTouchEvent.getAction();

			// The start button reacts on press (ACTION_DOWN), not on release, and removes the
			// overlay before starting the countdown.
			if (action == TouchEvent.ACTION_DOWN) {
				if (pTouchArea == startBtn) {
					scene.clearChildScene();
					scene.countDownStart();
					is_process = true;
				}
			}
			return is_process;
		}

	}
}
