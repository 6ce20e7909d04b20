/*
 * Shows a purchase popup for one theme product over the theme scene, with a dimmed mask behind a
 * centered dialog entity. setParent loads the product into the dialog and attaches the popup
 * modally. The touch listener asks the dialog which of its buttons was hit. A buy compares the
 * user's point balance with the product's price; only when the balance covers it does the code
 * buy, tell the theme scene to refresh its items and close the popup.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.MoaiCitySdkHelper;
import com.selrelin.sweetyheaven.entity.ThemeDialogEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.setting.info.ProductInfo;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class ThemeDialogScene extends MoaibotScene {
    
    /**
     * Callback into the theme scene, used to refresh its item list after a purchase.
     */
    private final ThemeScene.ThemeItemListener themeItemNotify;
    
    private Scene scene;
    
    private ProductInfo productInfo;
    
    private final ThemeDialogEntity dialog;
    
    public ThemeDialogScene(Camera camera, ThemeScene.ThemeItemListener themeItemNotify) {
        this.themeItemNotify = themeItemNotify;
        this.setBackgroundEnabled(false);

        Rectangle maskRect = new Rectangle(0, 0, 0, 0);
        maskRect.setWidth(camera.getWidth());
        maskRect.setHeight(camera.getHeight());
        maskRect.setColor(0.2f, 0.2f, 0.2f, 0.6f);
        this.attachChild(maskRect);
        
        dialog = new ThemeDialogEntity();
        float x = (camera.getWidth() - dialog.getWidth()) / 2;
        float y = (camera.getHeight() - dialog.getHeight()) / 2;
        dialog.setPosition(x, y);
        this.attachChild(dialog);
        
        // Passes this scene to the dialog entity, whose isCloseBtnTouch and isBuyBtnTouch checks
        // the listener uses to identify the touched area.
        dialog.registerTouchArea(this);
        this.setOnAreaTouchListener(new TouchListener());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Hides the ad banner while the popup is attached.
        AdManager.hide();
    }
    
    public void setParent(Scene scene, ProductInfo productInfo) {
        // productInfo must be non-null, because this log line reads it first. Because the dialog
        // is filled before the popup is attached, it appears with the new product's content.
        SelrelinGdx.log.d("log", "now is code:%1$s,thumbIndex:%2$s,type:%3$s", productInfo.getProductCode(),productInfo.getThumbIndex(), productInfo.getProductType());
        
        this.productInfo = productInfo;
        dialog.setting(productInfo);
        this.scene = scene;
        scene.setChildScene(this, false, true, true);
    }
    
    private class TouchListener implements IOnAreaTouchListener {

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            
            int action = pSceneTouchEvent.getAction();
            // Close and buy touches are swallowed for every action and act only on release;
            // touches on any other area are not swallowed.
            boolean swallow = false;
            
            if (dialog.isCloseBtnTouch(pTouchArea)) {
                
                if (action == TouchEvent.ACTION_UP) {
                    scene.clearChildScene();
                }
                
                swallow = true;
                
            } else if (dialog.isBuyBtnTouch(pSceneTouchEvent ,pTouchArea)) {
                
                if (action == TouchEvent.ACTION_UP) {
                    
                    long sellPoint = MoaiCitySdkHelper.getJoglInstance().getProductPoint(productInfo.getProductCode());
                    long userPoint = SelrelinGdx.moaiCitySdk.getUserPoint();
                    
                    SelrelinGdx.log.d("log", "you press buy,userPoint:%1$s,sellPoint:%2$s,userPoint>=sellPoint:%3$s",userPoint, sellPoint,(userPoint >= sellPoint));
                    
                    //Buy 
                    String productCode = dialog.getProductCode();
                    // An equal balance is enough. For example, 300 points against a price of 300
                    // buys, while 200 against 300 does nothing and leaves the popup open.
                    if (userPoint >= sellPoint) {
                        SelrelinGdx.moaiCitySdk.buy(productCode);
                        themeItemNotify.refreshThemeItem();
                        
                        scene.clearChildScene();
                    }
                }
                
                swallow = true;
            }
            
            return swallow;
        }
    }
}
