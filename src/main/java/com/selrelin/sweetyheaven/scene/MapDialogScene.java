/*
 * Builds a modal popup over a map scene that runs in one of three modes over the same children: a
 * locked-level notice, an upgrade offer, or a rating request. The constructor creates and lays out
 * every widget once, relative to the nine-patch background. show and showRatePrompt then switch
 * visibility and the touchable buttons before attaching the popup as a modal child of the given
 * scene. One inner listener handles the close, upgrade and rate buttons: it stores the rated flag,
 * logs analytics and passes numeric messages to the game handler. One of the two show methods must
 * run first, because the listener closes the popup through the scene field they set.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.entity.SelrelinNinePatchEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MapDialogScene extends MoaibotScene {

    /**
     * Receives the numeric messages sent when a button is released; the codes are only passed
     * through here.
     */
    private final SweetyHeavenGame.GameHandler handler;

    /**
     * Parent scene this popup is attached to. It stays null until show or showRatePrompt runs, and
     * the touch listener dereferences it when closing.
     */
    private Scene scene;

    private final MoaibotSprite promoBanner;
    private final Text lockText;
    private final Text upgradeText;
    private final Text rateText;
    private final MoaibotTiledSprite rateBanner;
    private final BaseButton closeBtn;
    private final BaseButton rateBtn;
    private final BaseButton upgradeBtn;

    public MapDialogScene(Camera camera, SweetyHeavenGame.GameHandler handler) {
        this.handler = handler;

        setBackgroundEnabled(false);

        // A translucent dark rectangle covers the whole camera and is attached first, so it sits
        // under the dialog and dims the map behind it.
        Rectangle maskRect = new Rectangle(0, 0, 0, 0);
        maskRect.setWidth(camera.getWidth());
        maskRect.setHeight(camera.getHeight());
        maskRect.setColor(0.2f, 0.2f, 0.2f, 0.6f);
        this.attachChild(maskRect);

        SelrelinNinePatchEntity bg = new SelrelinNinePatchEntity(
                GameTexturePool.mapDialogBg.clone(), 18, 13);
        this.attachChild(bg);
        bg.setCenterPosition(camera.getCenterX(), camera.getCenterY());

        promoBanner = new MoaibotSprite(GameTexturePool.promoBanner.clone());
        float promoBannerCenterX = bg.getCenterX();
        // The center is half the banner height plus 15dip below the background top, so the
        // banner's top edge sits 15dip inside the panel. For example, bg.y 100, banner height 80
        // and 15dip of 15px give a center of 155 and a top edge of 115.
        float promoBannerCenterY = bg.getY() + promoBanner.getHalfHeight() + DeviceUtils.dip2Px(15);
        promoBanner.setCenterPosition(promoBannerCenterX, promoBannerCenterY);
        this.attachChild(promoBanner);

        String lockStr = StringsConsts.getText("map_prompt_lock");
        lockText = new Text(0, 0, GameTexturePool.FONT_GAME, lockStr);
        // Centered on both axes of the background; it is visible only in lock mode, where all
        // other content is hidden.
        float lockTextX = bg.getX() + (bg.getWidth() - lockText.getWidth()) / 2;
        float lockTextY = bg.getY() + (bg.getHeight() - lockText.getHeight()) / 2;
        lockText.setPosition(lockTextX, lockTextY);
        this.attachChild(lockText);

        String upgradeStr = StringsConsts.getText("map_prompt_upgrade");
        upgradeText = new Text(0, 0, GameTexturePool.FONT_GAME, upgradeStr);
        float margin_10 = DeviceUtils.dip2Px(10);
        float upgradeTextX = bg.getX() + (bg.getWidth() - upgradeText.getWidth()) / 2;
        // Starts 10dip below the promo banner's bottom edge, so the banner must be laid out first.
        float upgradeTextY = promoBanner.getY() + promoBanner.getHeight() + margin_10;
        upgradeText.setPosition(upgradeTextX, upgradeTextY);
        this.attachChild(upgradeText);

        String rateStr = StringsConsts.getText("rate_prompt");
        rateText = new Text(0, 0, GameTexturePool.FONT_GAME, rateStr);
        float rateTextX = bg.getX() + (bg.getWidth() - rateText.getWidth()) / 2;
        // The rate heading sits 30dip below the background top, and the rate banner below is
        // stacked flush under its bottom edge.
        float rateTextY = bg.getY() + DeviceUtils.dip2Px(30);
        rateText.setPosition(rateTextX, rateTextY);
        this.attachChild(rateText);

        rateBanner = new MoaibotTiledSprite(GameTexturePool.evaluation.clone());
        rateBanner.setCurrentTileIndex(2);
        float rateBannerCenterX = bg.getCenterX();
        float rateBannerCenterY = rateText.getY() + rateText.getHeight() + rateBanner.getHalfHeight();
        rateBanner.setCenterPosition(rateBannerCenterX, rateBannerCenterY);
        this.attachChild(rateBanner);

        closeBtn = new BaseButton(GameTexturePool.btnClose.clone(), null, "");
        // Centering on the background's top-right corner makes the close button straddle that
        // corner.
        float closeBtnX = bg.getX() + bg.getWidth();
        float closeBtnY = bg.getY();
        closeBtn.setCenterPosition(closeBtnX, closeBtnY);
        this.attachChild(closeBtn);

        String upgradeDesc = StringsConsts.getText("upgrade_desc");
        upgradeBtn = new BaseButton(GameTexturePool.mapBtnBg.clone(), GameTexturePool.FONT_GAME, upgradeDesc);
        // Centered on the bottom edge of the background, so the button half overlaps the panel.
        float buyBtnX = bg.getX() + bg.getHalfWidth();
        float buyBtnY = bg.getY() + bg.getHeight();
        upgradeBtn.setCenterPosition(buyBtnX, buyBtnY);
        this.attachChild(upgradeBtn);

        String rateValue = StringsConsts.getText("rate_desc");
        rateBtn = new BaseButton(GameTexturePool.mapBtnBg.clone(), GameTexturePool.FONT_GAME, rateValue);
        // Copies the upgrade button's position, so both buttons occupy the same spot. The show
        // methods keep at most one of them visible and registered at a time.
        rateBtn.setPosition(upgradeBtn);
        this.attachChild(rateBtn);

        // Only the close button is registered for good. The upgrade and rate buttons are
        // registered or unregistered per mode by the show methods.
        this.registerTouchArea(closeBtn);
        this.setOnAreaTouchListener(new TouchListener());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Hides the ad banner while the popup is attached; closing through the close button shows
        // it again at bottom center.
        AdManager.hide();
    }

    public boolean isRateBtnVisible() {
        // Reports whether the popup is in rate mode, since showRatePrompt is the only path that
        // makes the rate button visible.
        return (rateBtn == null) ? false : rateBtn.isVisible();
    }

    private class TouchListener implements IOnAreaTouchListener {

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY) {

            // A handled button returns true for every action, so its touches do not fall through.
            // Only release triggers its behavior, and any other area returns false.
            boolean swallow = true;
            int action = pSceneTouchEvent.getAction();
            if (pTouchArea == closeBtn) {
                if (action == TouchEvent.ACTION_UP) {
                    // A visible rate button means the popup is in rate mode. Dismissing it then
                    // still stores the rated flag and logs the event with value 0, while pressing
                    // the rate button logs value 1.
                    if (rateBtn.isVisible()) {
                        PreferenceUtil.saveBoolean("have_rate", true);
                        SelrelinGdx.analytics.trackEvent("02_Rate", "RateDialog", "RateOK", 0);
                    }

                    handler.sendEmptyMessage(17);
                    // The message is sent before the popup is detached, and then the ad hidden in
                    // onAttached is restored.
                    scene.clearChildScene();

                    AdManager.show(AdIntf.AdLocation.BOTTOM_CENTER);
                }
            } else if (pTouchArea == upgradeBtn) {
                if (action == TouchEvent.ACTION_UP) {
                    // Only forwards the upgrade request; the popup stays attached.
                    handler.sendEmptyMessage(16);
                }
            } else if (pTouchArea == rateBtn) {
                if (action == TouchEvent.ACTION_UP) {
                    SelrelinGdx.analytics.trackEvent("02_Rate", "RateDialog", "RateOK", 1);
                    PreferenceUtil.saveBoolean("have_rate", true);
                    handler.sendEmptyMessage(21);
                    scene.clearChildScene();
                }
            } else {
                swallow = false;
            }

            return swallow;
        }
    }

    /**
     * isLockThumb true selects the upgrade offer: text, promo banner and upgrade button. False
     * selects the plain locked notice with no extra button, leaving close as the only touch
     * target.
     */
    public void show(Scene scene, boolean isLockThumb) {
        this.scene = scene;

        if (isLockThumb) {
            lockText.setVisible(false);
            upgradeText.setVisible(true);
            rateText.setVisible(false);
            rateBanner.setVisible(false);
            rateBtn.setVisible(false);
            upgradeBtn.setVisible(true);
            promoBanner.setVisible(true);
            this.registerTouchArea(upgradeBtn);
            this.unregisterTouchArea(rateBtn);
            SelrelinGdx.log.d("log", "叫他買");
        } else {
            lockText.setVisible(true);
            upgradeText.setVisible(false);
            rateText.setVisible(false);
            rateBanner.setVisible(false);
            rateBtn.setVisible(false);
            upgradeBtn.setVisible(false);
            promoBanner.setVisible(false);
            this.unregisterTouchArea(upgradeBtn);
            this.unregisterTouchArea(rateBtn);
            SelrelinGdx.log.d("log", "提示要過之前的關卡");
        }

        // In AndEngine these flags are modal draw, update and touch. The map keeps drawing
        // underneath, but its updates and touches stop while the popup is attached.
        scene.setChildScene(this, false, true, true);
    }

    /**
     * Rate mode shows the heading, rating banner and rate button. Because both buttons sit on the
     * same spot, it swaps the upgrade button's touch registration for the rate button's.
     */
    public void showRatePrompt(Scene scene) {
        this.scene = scene;

        lockText.setVisible(false);
        upgradeText.setVisible(false);
        rateText.setVisible(true);
        rateBanner.setVisible(true);
        rateBtn.setVisible(true);
        upgradeBtn.setVisible(false);
        promoBanner.setVisible(false);
        this.unregisterTouchArea(upgradeBtn);
        this.registerTouchArea(rateBtn);

        scene.setChildScene(this, false, true, true);
    }
}
