/*
 * Builds and runs the title screen: the constructor stacks three empty layer entities and fills
 * them with a painted background, clouds, a logo, a menu bar and a row of buttons, while init()
 * places those pieces and play() starts the entry animation. Layout in init() reads rectangles
 * that initBackground() stores in fields, so init() has to follow construction. Animation is
 * chained through callbacks: the logo's end triggers a vertical slide of the menu bar, and the end
 * of that slide starts the menu bar's own animation. Touches are routed through one listener in a
 * fixed priority order, and two key codes close the app.
 */
package com.selrelin.sweetyheaven.scene;

import com.badlogic.gdx.Gdx;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.LogoEntity;
import com.selrelin.sweetyheaven.entity.MenuBar;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.manager.SoundManager;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.CloudSprite;
import com.selrelin.sweetyheaven.sprite.NewsSprite;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.sprite.button.MusicBtnSprite;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The scene is its own key listener, registered in the constructor, so onSceneKeyEvent at the
 * bottom receives its key events.
 */
public class MainScene extends MoaibotScene implements Scene.IOnSceneKeyListener {

	// ===========================================================
	// Layout
	// ===========================================================
	private static int LAYOUT_COUNT = 0;

	/**
	 * Static initializers run in textual order, so LAYOUT_COUNT starts at 0, these take 0, 1 and
	 * 2, and LAYOUT_COUNT ends at 3; moving the counter below them would break that. Each index is
	 * the position of a layer entity the constructor attaches, and since children draw in attach
	 * order, the background layer sits below the info layer.
	 */
	private static int LAYOUT_BG = LAYOUT_COUNT++;
	private static int LAYOUT_DESSERT = LAYOUT_COUNT++;
	private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;

	// ===========================================================
	// Constants
	// ===========================================================

	// move menubar
	private static final float MOVE_DURATION = 0.5f;
	/**
	 * Converted to pixels and added to the menu bar height: with a 48 px conversion and an 80 px
	 * bar the slide is 128 px, taking the bar from y = -80 to y = 48, so its top ends this
	 * distance below the screen edge.
	 */
	private static final float MOVE_DISTANCE_DP = 32;

	// ===========================================================
	// Fields
	// ===========================================================

	// Screen
	private final Camera camera;

	// Handler
	private final SweetyHeavenGame.GameHandler handler;

	// Bg
	private CloudSprite cloud1;
	private CloudSprite cloud2;
	private CloudSprite cloud3;
	private CloudSprite cloud4;
	private CloudSprite cloud5;

	// Bg
	private Rectangle rightRect1;
	/**
	 * These rectangle fields, like rightRect1 above, are kept because init() positions the logo,
	 * menu bar, clouds and buttons against their edges.
	 */
	private Rectangle rightRect2;
	private Rectangle leftRect2;
	private Rectangle bg3;
	private Rectangle bg5;

	// MenuBar
	private final MenuBar menuBar;

	// Logo
	private final LogoEntity logo;

	// Buttons
	private final BaseButton fbBtn;
	private final MusicBtnSprite musicBtn;
	private final MusicBtnSprite soundBtn;
	private final BaseButton upgradeBtn;

	// news message
	private final NewsSprite newsSprite;

	// modifier
	private final MoveByYModifier menuBarMoveYModifier;

	// Scene
	private final MainDialogScene mainDialogScene;
	/**
	 * Dialogs are built once here and shown on demand: the join dialog from initJoinPrompt(), the
	 * lite dialog from the upgrade button on two channels.
	 */
	private final LitePromptDialogScene mainLiteDialogScene;
	private final MainJoinDialogScene mainJoinDialogScene;

	// Listener
	private final MenuBarAnimListener menuBarAnimListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MainScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
		super();

		// Create Layout
		for (int i = 0; i < LAYOUT_COUNT; i++) {
			// These empty entities become the layers addressed by getChild(LAYOUT_*), so they must
			// exist before anything below calls getChild with those indices.
			attachChild(new Entity());
		}

		this.camera = camera;

		this.handler = handler;

		// Background
		initBackground();

		menuBar = new MenuBar(handler);
		getChild(LAYOUT_GAMEINFO).attachChild(menuBar);

		logo = new LogoEntity();
		getChild(LAYOUT_GAMEINFO).attachChild(logo);

		fbBtn = new BaseButton(GameTexturePool.btnFb.clone());
		getChild(LAYOUT_GAMEINFO).attachChild(fbBtn);
		SystemIntf system = SelrelinGdx.system;
		// On the Gapit channel the button is hidden here and, further down, not registered as a
		// touch area, so it neither shows nor responds.
		if (system.getChannel() == SystemIntf.CHANNEL.Gapit) {
			fbBtn.setVisible(false);
		}

		musicBtn = new MusicBtnSprite(GameTexturePool.btnMusic.clone());
		getChild(LAYOUT_GAMEINFO).attachChild(musicBtn);

		soundBtn = new MusicBtnSprite(GameTexturePool.btnSound.clone());
		getChild(LAYOUT_GAMEINFO).attachChild(soundBtn);

		upgradeBtn = new BaseButton(GameTexturePool.btnUpgrade.clone());

		if (SelrelinGdx.system.isPromoVersion()) {
			MoaibotSprite twmFreeBanner = new MoaibotSprite(
					GameTexturePool.twmOnlyFree.clone());
			twmFreeBanner.setPosition(0, 0);
			// Attached straight to the scene after the three layers, so the banner draws above all
			// of them.
			attachChild(twmFreeBanner);
		}

		boolean isUnlock = SelrelinGdx.billing.isUnlock();
		SelrelinGdx.log.d(this, "is unlock?:%1$s", isUnlock);
		// Only a locked build gets the upgrade button into the tree and the touch areas; when
		// unlocked the button is still built and positioned but never attached.
		if (!isUnlock) {
			getChild(LAYOUT_GAMEINFO).attachChild(upgradeBtn);
			this.registerTouchArea(upgradeBtn);
		}
		// Promo builds hide the button whether or not it was attached.
		if (SelrelinGdx.system.isPromoVersion()) {
			upgradeBtn.setVisible(false);
		}

		if (system.getChannel() != SystemIntf.CHANNEL.Gapit) {
			this.registerTouchArea(fbBtn);
		}
		this.registerTouchArea(musicBtn);
		this.registerTouchArea(soundBtn);

		CanopyEntity capony = new CanopyEntity(camera);
		// Attached last in the info layer, so it draws over the menu bar, logo and buttons.
		getChild(LAYOUT_GAMEINFO).attachChild(capony);

		// 設定TouchEvent
		this.setOnAreaTouchListener(new TouchListener());
		// With binding on, move and up events keep going to the area that received the down, so
		// the up-only checks in TouchListener fire for the button first pressed.
		this.setTouchAreaBindingEnabled(true);

		// push menu key
		this.setOnSceneKeyListener(this);

		// news message
		newsSprite = new NewsSprite();
		newsSprite.setContent(StringsConsts.getText("news_message1"));
		// The sprite is always built and positioned, but only attached on hdpi or extra-large
		// screens; elsewhere it is never drawn.
		if (DeviceUtils.isHdpi() || DeviceUtils.isXLarge()) {
			attachChild(newsSprite);
		}

		float menuMoveYDistance = DeviceUtils.dip2Px(MOVE_DISTANCE_DP)
				+ menuBar.getHeight();
		// One modifier instance serves every run; LogoMoveEndListener resets it before registering
		// it again.
		menuBarMoveYModifier = new MoveByYModifier(MOVE_DURATION,
				menuMoveYDistance, new MenuMoveYListener());

		// Prompt
		mainDialogScene = new MainDialogScene(camera, handler);
		mainLiteDialogScene = new LitePromptDialogScene(camera, handler);
		mainJoinDialogScene = new MainJoinDialogScene(camera, handler);

		// listener
		menuBarAnimListener = new MenuBarAnimListener();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onAttached() {
		super.onAttached();

		// Runs each time the scene is attached, so ads are hidden whenever this screen appears.
		AdManager.hide();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// Initial UI
	public void init() {
		// Relies on the constructor having run initBackground(), since the menu bar, logo, clouds
		// and buttons are placed against rectangles it stored. initJoinPrompt() positions the news
		// sprite, which is then hidden right after.
		initMenuBar();
		initCloud();
		initLogo();
		initBtn();
		initJoinPrompt();
		newsSprite.setVisible(false);
	}

	public void play() {
		// Starts the chain: the logo's end callback slides the menu bar in, and the end of that
		// slide starts the menu bar's own animation.
		logo.startAnim(new LogoMoveEndListener());
	}

	// create background
	private void initBackground() {
		float width = 0;
		float height = 0;
		float x = 0;
		float y = 0;

		float red;
		float green;
		float blue;

		width = camera.getWidth();
		// Sky covers the top 83% of the camera height, e.g. 664 px of an 800 px screen; the
		// stripes below stack from its bottom edge.
		height = camera.getHeight() * 0.83f;

		// Color channels are written as 0-255 values divided by 255, the 0-1 range
		// Rectangle.setColor takes.
		red = 44.0f / 255.0f;
		green = 205.0f / 255.0f;
		blue = 255.0f / 255.0f;
		// Background - Sky
		Rectangle bg1 = new Rectangle(x, y, width, height);
		bg1.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(bg1);

		// Clouds
		cloud1 = new CloudSprite(camera);
		getChild(LAYOUT_BG).attachChild(cloud1);
		cloud2 = new CloudSprite(camera);
		getChild(LAYOUT_BG).attachChild(cloud2);
		cloud3 = new CloudSprite(camera);
		getChild(LAYOUT_BG).attachChild(cloud3);
		cloud4 = new CloudSprite(camera);
		getChild(LAYOUT_BG).attachChild(cloud4);
		cloud5 = new CloudSprite(camera);
		getChild(LAYOUT_BG).attachChild(cloud5);

		x = 0;
		y = bg1.getY() + bg1.getHeight();
		// Each stripe starts where the previous one ends, with dp heights 10, 12 and 16; at a 1.5
		// dp-to-px ratio that is 15, 18 and 24 px.
		height = DeviceUtils.dip2Px(10);
		red = 125.0f / 255.0f;
		green = 188.0f / 255.0f;
		blue = 42.0f / 255.0f;
		// Background - base
		Rectangle bg2 = new Rectangle(x, y, width, height);
		bg2.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(bg2);

		x = 0;
		y = bg2.getY() + bg2.getHeight();
		height = DeviceUtils.dip2Px(12);
		red = 161.0f / 255.0f;
		green = 211.0f / 255.0f;
		blue = 41.0f / 255.0f;
		// Background - base
		bg3 = new Rectangle(x, y, width, height);
		bg3.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(bg3);

		x = 0;
		y = bg3.getY() + bg3.getHeight();
		height = DeviceUtils.dip2Px(16);
		red = 125.0f / 255.0f;
		green = 188.0f / 255.0f;
		blue = 42.0f / 255.0f;
		// Background - base
		Rectangle bg4 = new Rectangle(x, y, width, height);
		bg4.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(bg4);

		x = 0;
		y = bg4.getY() + bg4.getHeight();
		// The last stripe takes whatever height is left: with the numbers above it starts at 664 +
		// 57 = 721 and is 79 px tall on an 800 px screen.
		height = camera.getHeight() - y;
		red = 161.0f / 255.0f;
		green = 211.0f / 255.0f;
		blue = 41.0f / 255.0f;
		// Background - base
		bg5 = new Rectangle(x, y, width, height);
		bg5.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(bg5);

		height = camera.getHeight();
		width = DeviceUtils.dip2Px(32);
		x = 0;
		// y is set to 0 here and no later step changes it, so every vertical bar below spans the
		// full height from the top.
		y = 0;
		red = 229.0f / 255.0f;
		green = 211.0f / 255.0f;
		blue = 198.0f / 255.0f;

		Rectangle leftRect1 = new Rectangle(x, y, width, height);
		leftRect1.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(leftRect1);

		width = DeviceUtils.dip2Px(10);
		x = leftRect1.getX() + leftRect1.getWidth();
		red = 168.0f / 255.0f;
		green = 151.0f / 255.0f;
		blue = 136.0f / 255.0f;
		leftRect2 = new Rectangle(x, y, width, height);
		leftRect2.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(leftRect2);

		width = DeviceUtils.dip2Px(34);
		// Placed flush against the right screen edge.
		x = camera.getWidth() - width;
		red = 38.0f / 255.0f;
		green = 188.0f / 255.0f;
		blue = 184.0f / 255.0f;
		Rectangle rightRect3 = new Rectangle(x, y, width, height);
		rightRect3.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(rightRect3);

		// Both stripes run from 10 dp left of that bar to 10 dp past the screen edge; only their y
		// values differ.
		float startX = rightRect3.getX() - DeviceUtils.dip2Px(10);
		float startY = DeviceUtils.dip2Px(56);
		float endX = camera.getWidth() + DeviceUtils.dip2Px(10);
		float endY = DeviceUtils.dip2Px(102);
		float lineWidth = DeviceUtils.dip2Px(24);

		float colorRed = 220.0f / 255.0f;
		float colorGreen = 1.0f;
		float colorBlue = 1.0f;
		Line line1 = new Line(startX, startY, endX, endY, lineWidth);
		line1.setColor(colorRed, colorGreen, colorBlue);
		getChild(LAYOUT_BG).attachChild(line1);

		startY = DeviceUtils.dip2Px(115);
		endY = DeviceUtils.dip2Px(160);
		Line line2 = new Line(startX, startY, endX, endY, lineWidth);
		line2.setColor(colorRed, colorGreen, colorBlue);
		getChild(LAYOUT_BG).attachChild(line2);

		height = camera.getHeight();
		width = DeviceUtils.dip2Px(10);
		// Placed as a fraction of the width rather than from the right edge, and attached after
		// the stripes, so it draws over them.
		x = camera.getWidth() * 0.873f;
		red = 168.0f / 255.0f;
		green = 151.0f / 255.0f;
		blue = 136.0f / 255.0f;
		rightRect1 = new Rectangle(x, y, width, height);
		rightRect1.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(rightRect1);

		width = DeviceUtils.dip2Px(32);
		// rightRect2 starts at rightRect1's right edge; initMenuBar() aligns against both.
		x = rightRect1.getX() + rightRect1.getWidth();
		red = 229.0f / 255.0f;
		green = 211.0f / 255.0f;
		blue = 198.0f / 255.0f;
		rightRect2 = new Rectangle(x, y, width, height);
		rightRect2.setColor(red, green, blue);
		getChild(LAYOUT_BG).attachChild(rightRect2);
	}

	public void recycle() {
		logo.recycle();
	}

	public void showJoinPromptScene() {
		// Shows mainDialogScene over this scene; the join dialog itself is shown only from
		// initJoinPrompt().
		mainDialogScene.show(this);
	}

	// Logo
	private void initLogo() {
		float x, y;

		x = leftRect2.getX() + DeviceUtils.dip2Px(3);
		// Starting at minus its height puts the logo just above the top edge, out of view; x sits
		// 3 dp right of leftRect2's left edge, or at 0 on mdpi and ldpi screens.
		y = -logo.getHeight();
		if (DeviceUtils.isMdpi() || DeviceUtils.isLdpi()) {
			x = 0;
		}
		logo.setPosition(x, y);
	}

	private void initMenuBar() {
		float margin = 0;
		float x, y;

		margin = DeviceUtils.dip2Px(3);
		// The bar's right edge lands 3 dp right of rightRect1's left edge, since x + width =
		// rightRect1.x + margin; on ldpi it instead matches rightRect2's right edge. y = -height
		// keeps it above the screen until the slide in LogoMoveEndListener.
		x = rightRect1.getX() + margin - menuBar.getWidth();
		y = -menuBar.getHeight();
		if (DeviceUtils.isLdpi()) {
			x = rightRect2.getX() + rightRect2.getWidth() - menuBar.getWidth();
		}
		menuBar.setPosition(x, y);
		menuBar.init(this);
	}

	// Initial Cloud
	private void initCloud() {

		float cloudMargin = DeviceUtils.dip2Px(104);

		// Each cloud has its modifiers cleared before it is repositioned, so a repeated init()
		// starts from a clean state.
		cloud1.clearEntityModifiers();

		float x = DeviceUtils.dip2Px(24);
		float y = 0;
		cloud1.setPosition(x, y);

		cloud2.clearEntityModifiers();
		// Clouds 1 to 3 form a row along the top, each starting 104 dp past the right edge of the
		// one before.
		x = cloud1.getX() + cloud1.getWidth() + cloudMargin;
		y = 0;
		cloud2.setPosition(x, y);

		cloud3.clearEntityModifiers();
		x = cloud2.getX() + cloud2.getWidth() + cloudMargin;
		y = 0;
		cloud3.setPosition(x, y);

		cloud4.clearEntityModifiers();
		x = DeviceUtils.dip2Px(48);
		// Clouds 4 and 5 sit with their bottom at bg3's top, using cloud3's height; cloud4 starts
		// 48 dp right of cloud1's center and cloud5 follows 104 dp past it.
		y = bg3.getY() - cloud3.getHeight();
		x = cloud1.getCenterX() + x;
		cloud4.setPosition(x, y);

		cloud5.clearEntityModifiers();
		x = cloud4.getX() + cloud4.getWidth() + cloudMargin;
		y = cloud4.getY();
		cloud5.setPosition(x, y);

		cloud1.start();
		cloud2.start();
		cloud3.start();
		cloud4.start();
		cloud5.start();
	}

	// btn position
	private void initBtn() {

		float x, y;

		float btnMargin = DeviceUtils.dip2Px(10);
		x = DeviceUtils.dip2Px(44);
		// The bottom of fbBtn is at bg5.getY() + 10 dp, so the button row overlaps the top of bg5
		// by that margin.
		y = bg5.getY() - fbBtn.getHeight() + btnMargin;
		fbBtn.setPosition(x, y);

		btnMargin = DeviceUtils.dip2Px(4);
		// The rest follow in one row 4 dp apart at fbBtn's y; spacing counts fbBtn's width even
		// when that button is hidden, so the row keeps the same place on every channel.
		x = fbBtn.getX() + fbBtn.getWidth() + btnMargin;
		y = fbBtn.getY();
		musicBtn.setPosition(x, y);

		// Music and sound buttons take their starting on/off state from stored preferences.
		boolean musicEnable = PreferenceUtil.isMusicEnable();
		musicBtn.init(musicEnable);

		x = musicBtn.getX() + musicBtn.getWidth() + btnMargin;
		y = fbBtn.getY();

		boolean soundEnabled = PreferenceUtil.isSoundEnable();
		soundBtn.setPosition(x, y);
		soundBtn.init(soundEnabled);
		SelrelinGdx.log.d("log", "soundEnable:%1$s,musicEnable:%2$s",
				soundEnabled, musicEnable);

		x = soundBtn.getX() + soundBtn.getWidth() + btnMargin;
		y = fbBtn.getY();
		upgradeBtn.setPosition(x, y);

	}

	public void initJoinPrompt() {
		SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
		// The join dialog opens only when all four hold: Google channel, level info 8 unlocked,
		// SDK not logged in, and the stored main_join_dialog flag unset. The flag is saved before
		// showing, so the dialog appears once per stored preferences even if dismissed at once.
		if (SystemIntf.CHANNEL.Google.equals(channel)) {
			BaseLevelInfo joinPromptLevel = GameSetting.findLevelInfo(8);
			if (joinPromptLevel.isUnlock()) {
				boolean isLogin = SelrelinGdx.moaiCitySdk.isLogin();
				if (!isLogin) {
					boolean joinDialogShown = PreferenceUtil
							.getBoolean("main_join_dialog");
					if (!joinDialogShown) {
						PreferenceUtil.saveBoolean(
								"main_join_dialog", true);
						mainJoinDialogScene.show(this);
					}
				}
			}
		}

		// News sits 62 dp left of and 100 dp below the camera center; at 480x800 with a 1.5 ratio
		// that is (240 - 93, 400 + 150) = (147, 550).
		float newsX = camera.getCenterX() - DeviceUtils.dip2Px(62);
		float newsY = camera.getCenterY() + DeviceUtils.dip2Px(100);
		newsSprite.setPosition(newsX, newsY);
	}

	public void refreshState() {
		// Only ever hides the button; it does not show or register it again.
		boolean isUnlock = SelrelinGdx.billing.isUnlock();
		if (isUnlock) {
			upgradeBtn.setVisible(false);
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private class TouchListener implements Scene.IOnAreaTouchListener {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			int eventAction = pSceneTouchEvent.getAction();

			boolean response = true;

			// Checks run in a fixed order and the first match wins; the menu bar is asked first,
			// so its areas take priority over any button.
			if (menuBar.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
				// The click sound plays on the down event only, not on move or up.
				if (eventAction == TouchEvent.ACTION_DOWN) {
					SoundManager.getInstance().playMenuBtn();
				}
			} else if (pTouchArea == fbBtn) {
				// Acts on the up event only; down and move still return true so the button keeps
				// the gesture.
				if (eventAction == TouchEvent.ACTION_UP) {
					handler.sendEmptyMessage(SweetyConsts.MSG_GO_FACEBOOK);
				}
			} else if (musicBtn.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
				// The button toggles itself inside onAreaTouched; the new state is then saved and,
				// for music, applied at once by starting the main background track or stopping
				// music.
				PreferenceUtil.saveBoolean("music_enable",
						musicBtn.isEnable());
				if (musicBtn.isEnable()) {
					SoundManager.getInstance().playMusic(
							SoundTexturePool.music_mainBg);
				} else {
					SoundManager.getInstance().stopMusic();
				}
			} else if (soundBtn.onAreaTouched(pSceneTouchEvent, pTouchArea)) {
				// Sound only persists the flag; nothing here starts or stops sounds.
				PreferenceUtil.saveBoolean("sound_enable",
						soundBtn.isEnable());
			} else if (pTouchArea == upgradeBtn) {
				if (eventAction == TouchEvent.ACTION_UP) {
					// Gapit and Ubinuri show the lite prompt over this scene; every other channel
					// sends message 16 to the game handler.
					SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
					if (channel == SystemIntf.CHANNEL.Gapit
							|| channel == SystemIntf.CHANNEL.Ubinuri) {
						mainLiteDialogScene.show(MainScene.this);
					} else {
						handler.sendEmptyMessage(16);
					}

				}
			} else {
				// Returning false tells the scene no area here took the touch.
				response = false;
			}

			return response;
		}
	}

	// Move Y end
	public interface LogoMoveEndModifier {
		/**
		 * Called when the logo animation ends; play() supplies LogoMoveEndListener.
		 */
		public void notifyEnd();
	}

	private class LogoMoveEndListener implements LogoMoveEndModifier {

		@Override
		public void notifyEnd() {
			menuBar.clearEntityModifiers();
			// reset() rewinds the shared modifier so it runs from the start on each play();
			// clearing first keeps an earlier slide from running alongside it.
			menuBarMoveYModifier.reset();
			menuBar.registerEntityModifier(menuBarMoveYModifier);
		}

	}

	private class MenuMoveYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {

			// Once the slide ends, the bar starts its own animation and is handed the shared
			// listener.
			menuBar.start(menuBarAnimListener);

		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

	}

	public class MenuBarAnimListener {
		/**
		 * Passed to menuBar.start(); the callback does nothing in this scene.
		 */
		public void notifyAnimEnd() {

		}
	}

	@Override
	public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {

		boolean handled = true;
		int keyCode = keyEvent.getKeyCode();

		// Only key-down is examined: any other down returns false so it can be handled elsewhere,
		// while up and other actions still report true.
		if (keyEvent.isActionDown()) {
			// key codes 4 and 244 exit the game
			if (keyCode != 4 && keyCode != 244) {
				handled = false;
			} else {
				Gdx.app.exit();
			}
		}

		return handled;
	}

}
