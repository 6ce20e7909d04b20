/*
 * Builds a theme-editing screen where the player previews and saves a wall image, iron tray and
 * table from stored game properties. The constructor creates three empty layer entities and the
 * shared sprites, init then reads the saved indices, reloads the tray and table textures and
 * places everything into those layers. Taps on theme buttons swap the previewed wall, tray or
 * table in place, and a tap on a disabled button opens a dialog scene. The save button writes the
 * three current indices back to game properties and sends the go-to-map message, as does the back
 * key.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.SweetyHeavenGame;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.entity.CanopyEntity;
import com.selrelin.sweetyheaven.entity.ThemeItemEntity;
import com.selrelin.sweetyheaven.entity.WallEntity;
import com.selrelin.sweetyheaven.manager.AdManager;
import com.selrelin.sweetyheaven.setting.info.ProductInfo;
import com.selrelin.sweetyheaven.setting.info.WallProductInfo;
import com.selrelin.sweetyheaven.sprite.TableSprite;
import com.selrelin.sweetyheaven.sprite.button.MapThemeButton;
import com.selrelin.sweetyheaven.sprite.button.ThemeButton;
import com.selrelin.sweetyheaven.sprite.tray.IronTray;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.MoaibotScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class ThemeScene extends MoaibotScene implements Scene.IOnSceneKeyListener {

    /**
     * Starts at 0, and each layer constant below takes the current count and bumps it, so BG is 0,
     * TRAY is 1, GAMEINFO is 2 and the count ends at 3.
     */
    private static int LAYOUT_COUNT;

    private static int LAYOUT_BG = LAYOUT_COUNT++;
    
    private static int LAYOUT_TRAY = LAYOUT_COUNT++;
    
    private static int LAYOUT_GAMEINFO = LAYOUT_COUNT++;

    private final Engine engine;

    private final Camera camera;

    private final SweetyHeavenGame.GameHandler handler;

    private final WallEntity wall;

    private final MoaibotSprite floor;
    
    private final ThemeItemEntity themeItemEntity;

    private final CanopyEntity capony;

    private final MoaibotSprite moneyDescBg;

    private final ChangeableText moneyText;

    private final MoaibotSprite themeBtn;
    
    private final ThemeDialogScene themeDialogScene;
    
    /**
     * Replaced with a new sprite each time a tray product is picked, and its thumb index is what
     * the save button writes.
     */
    private IronTray dynamicIronTray;
    
    /**
     * Replaced with a new sprite each time a table product is picked, and its thumb index is what
     * the save button writes.
     */
    private TableSprite dynamicTable;

    public ThemeScene(Engine engine, Camera camera, SweetyHeavenGame.GameHandler handler) {

        // One empty entity per layer, attached in constant order, so children of the BG layer draw
        // below the TRAY layer and both draw below GAMEINFO.
        for (int i = 0; i < LAYOUT_COUNT; i++) {
            attachChild(new Entity());
        }

        this.engine = engine;
        this.camera = camera;
        this.handler = handler;
        this.wall = new WallEntity(camera, GameTexturePool.wall.clone(), GameTexturePool.floor.clone());
        this.floor = new MoaibotSprite(0, 0, camera.getWidth(), GameTexturePool.floor.getHeight(), GameTexturePool.floor.clone());
        this.themeItemEntity = new ThemeItemEntity(camera);
        this.capony = new CanopyEntity(camera);
        this.moneyDescBg = new MoaibotSprite(GameTexturePool.themeMoneyBg.clone());
        // ChangeableText takes its character capacity from its initial text, so a long sample
        // number is formatted in to leave room for the real point total that refreshMoney sets
        // later.
        String moneyDesc = String.format(StringsConsts.getText("money_desc"), "123456789000");
        this.moneyText = new ChangeableText(DeviceUtils.dip2Px(340), DeviceUtils.dip2Px(120), GameTexturePool.FONT_GAME, moneyDesc);
        moneyText.setScale(1.1f);
        moneyText.setColor(0.88235295f, 0.89803922f, 0.61176471f);
        String themeStr = StringsConsts.getText("game_btn_theme");
        Font font = GameTexturePool.FONT_GAME;
        this.themeBtn = new MapThemeButton(GameTexturePool.mapTheme.clone(), font, themeStr);

        // Registers the theme item buttons as touch areas of this scene, so TouchListener receives
        // their taps.
        themeItemEntity.registerAreaTouch(this);
        
        setTouchAreaBindingEnabled(true);
        setOnAreaTouchListener(new TouchListener());
        setOnSceneKeyListener(this);
        
        this.themeDialogScene = new ThemeDialogScene(camera, new ThemeItemNotify());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        AdManager.hide();
    }

    /**
     * Must run after construction and before display; it can run again after recycle because the
     * layers themselves stay attached. A non-numeric stored index makes Integer.valueOf throw.
     */
    public void init() {

        String ironTrayIndexProp = SelrelinGdx.moaiCitySdk.getGamePropValue("irontray_index");
        SelrelinGdx.log.d(this, "ironTrayIndexProp:%1$s", ironTrayIndexProp);
        int thumbIndex = 0;
        if (ironTrayIndexProp != null && ironTrayIndexProp.length() != 0) {
            thumbIndex = Integer.valueOf(ironTrayIndexProp);
        }
        // Unloads the old texture, assigns the new index, then loads it, so the clone below takes
        // its region from the newly loaded texture.
        GameTexturePool.unloadIronTrayTexture(engine);
        GameTexturePool.assignIronTray(thumbIndex);
        GameTexturePool.loadIronTrayTexture(engine);

        dynamicIronTray = new IronTray(GameTexturePool.ironTray.clone());
        dynamicIronTray.setThumbIndex(thumbIndex);
        
        String tableIndexProp = SelrelinGdx.moaiCitySdk.getGamePropValue("table_index");
        SelrelinGdx.log.d(this, "tableIndexProp:%1$s", tableIndexProp);
        thumbIndex = 0;
        if (tableIndexProp != null && tableIndexProp.length() != 0) {
            thumbIndex = Integer.valueOf(tableIndexProp);
        }
        GameTexturePool.unloadTableTexture(engine);
        GameTexturePool.assignTable(thumbIndex);
        GameTexturePool.loadTableTexture(engine);
        dynamicTable = new TableSprite(GameTexturePool.table.clone());
        dynamicTable.setThumbIndex(thumbIndex);

        // Table goes into BG after the floor and wall, so it draws over them, and the tray layer
        // draws over the table; the canopy is attached last and draws above the rest of GAMEINFO.
        initBackground();
        initTable();
        initIronTray();
        initThemeItem();
        initThemeBtn();
        initMoneyText();
        getChild(LAYOUT_GAMEINFO).attachChild(capony);
    }

    private void initBackground() {
        float posX, posY;
        posX = 0;
        posY = camera.getHeight() - floor.getHeight();
        floor.setPosition(posX, posY);
        getChild(LAYOUT_BG).attachChild(floor);

        posX = 0;
        posY = 0;
        wall.setPosition(posX, posY);
        // An empty or missing property falls back to wall 0, the same default used for the tray
        // and table.
        String wallIndexProp = SelrelinGdx.moaiCitySdk.getGamePropValue("imageindex_wall");
        int wallIndex = 0;
        if (wallIndexProp != null && wallIndexProp.length() != 0) {
            wallIndex = Integer.valueOf(wallIndexProp);
        }

        SelrelinGdx.log.d("log", "wall index in gameprop is:%1$s", wallIndex);
        wall.setWall(wallIndex);
        getChild(LAYOUT_BG).attachChild(wall);
    }
    
    private void initIronTray(){
        float offsetY = DeviceUtils.dip2Px(10);
        float trayPosX = camera.getCenterX();
        // Centers the tray horizontally with its bottom edge 10dip above the screen bottom; with
        // height 800 and a 200-tall tray the center is 800 - 100 - 10 = 690, so the bottom sits at
        // 790.
        float trayPosY = camera.getHeight() - dynamicIronTray.getHalfHeight() - offsetY;
        dynamicIronTray.setCenterPosition(trayPosX, trayPosY);
        getChild(LAYOUT_TRAY).attachChild(dynamicIronTray);
    }

    private void initTable() {
        float tablePosX = camera.getCenterX();
        // Subtracting half the height puts the table's bottom edge flush with the screen bottom.
        float tablePosY = camera.getHeight() - dynamicTable.getHalfHeight();
        dynamicTable.setCenterPosition(tablePosX, tablePosY);
        getChild(LAYOUT_BG).attachChild(dynamicTable);
    }

    private void initThemeItem() {
        themeItemEntity.settingThemeInfo();
        DeviceUtils.dip2Px(20);
        // Centered horizontally and flush with the bottom of the screen.
        float posX = (camera.getWidth() - themeItemEntity.getWidth()) / 2;
        float posY = camera.getHeight() - themeItemEntity.getHeight();
        themeItemEntity.setPosition(posX, posY);
        getChild(LAYOUT_GAMEINFO).attachChild(themeItemEntity);
    }

    private void initThemeBtn() {
        float offset = DeviceUtils.dip2Px(25);
        float posX = 0;
        float posY = offset;
        themeBtn.setPosition(posX, posY);
        getChild(LAYOUT_GAMEINFO).attachChild(themeBtn);
    }

    private void initMoneyText() {

        // Sets the real point total before the text is positioned and attached.
        refreshMoney();

        float offset = DeviceUtils.dip2Px(30);

        // Right-aligns the background with a 30dip margin from the right and top edges; the text
        // is then inset 38dip right and 32dip down from the background's corner.
        float posX = camera.getWidth() - moneyDescBg.getWidth() - offset;
        float posY = offset;
        moneyDescBg.setPosition(posX, posY);
        getChild(LAYOUT_GAMEINFO).attachChild(moneyDescBg);

        posX += DeviceUtils.dip2Px(38);
        posY += DeviceUtils.dip2Px(32);
        moneyText.setPosition(posX, posY);
        getChild(LAYOUT_GAMEINFO).attachChild(moneyText);
    }

    private void refreshMoney() {
        long poing = SelrelinGdx.moaiCitySdk.getUserPoint();
        String moneyDesc = String.format(StringsConsts.getText("money_desc"), poing);
        moneyText.setText(moneyDesc);
    }

    /**
     * Empties each layer but keeps the layer entities, and removes any child scene such as an open
     * theme dialog.
     */
    public void recycle() {
        for (int i = 0; i < LAYOUT_COUNT; i++) {
            getChild(i).detachChildren();
        }
        clearChildScene();
    }

    @Override
    public boolean onSceneKeyEvent(Scene pScene, KeyEvent keyEvent) {
        // Starts true, so any event that is not a key-down is consumed; only a key-down of another
        // key returns false.
        boolean result = true;
        int keyCode = keyEvent.getKeyCode();
        if (keyEvent.isActionDown()) {
            // 4 is the back key
            if (keyCode == 4 || keyCode == 244) {
                handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
            } else {
                result = false;
            }
        }
        return result;
    }

    public interface ThemeItemListener {
        void refreshThemeItem();
    }
    
    /**
     * Handed to the dialog scene so it can make this scene re-read the theme item info and the
     * point total.
     */
    private class ThemeItemNotify implements ThemeItemListener{

        @Override
        public void refreshThemeItem() {
            themeItemEntity.settingThemeInfo();
            refreshMoney();
        }
        
    }

    private class TouchListener implements IOnAreaTouchListener {

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
                float pTouchAreaLocalX, float pTouchAreaLocalY) {

            boolean result = true;

            // only react when the touch is released (action up)
            if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) {
                // Down and move events are consumed without action so they do not reach other
                // listeners.
                return true;
            }

            // Saves the indices under the same property keys that init and initBackground read
            // back, then leaves to the map.
            if (themeItemEntity.isSaveBtnTouched(pSceneTouchEvent, pTouchArea)) {
                int wallIndex = wall.getWallIndex();
                SelrelinGdx.moaiCitySdk.setGameProp("imageindex_wall", String.valueOf(wallIndex));
                
                int iorTrayIndex = dynamicIronTray.getThumbIndex();
                SelrelinGdx.moaiCitySdk.setGameProp("irontray_index", String.valueOf(iorTrayIndex));
                
                int tableIndex = dynamicTable.getThumbIndex();
                SelrelinGdx.moaiCitySdk.setGameProp("table_index", String.valueOf(tableIndex));

                handler.sendEmptyMessage(SweetyConsts.MSG_GO_MAP);
                return true;
            }

            ThemeButton btn = themeItemEntity.findTouchBtn(pSceneTouchEvent, pTouchArea);

            // Returning false lets touches outside any theme button pass on.
            if (btn == null) {
                return false;
            }
            
            if (btn.isEnable() == false) {
                SelrelinGdx.log.d("log", "提示使用者進商店");
                // A disabled button opens the theme dialog as a child of this scene with that
                // button's product, without changing the preview.
                themeDialogScene.setParent(ThemeScene.this, btn.getProductInfo());
                return false;
            }

            ProductInfo productInfo = btn.getProductInfo();
            int productType = productInfo.getProductType();
            // A wall product only switches the image on the existing wall entity; tray and table
            // products need their texture reloaded and a new sprite built.
            if (productType == ProductInfo.PRODUCT_TYPE_WALL) {
                WallProductInfo wallProductInfo = (WallProductInfo) productInfo;
                int wallIndex = wallProductInfo.getImgIndex();
                SelrelinGdx.log.d("log", "wall index:%1$s", wallIndex);
                wall.setWall(wallIndex);
            } else {
                String fileName = productInfo.getImgFileName();
                int thumbIndex = productInfo.getThumbIndex();
                
                if(productType == ProductInfo.PRODUCT_TYPE_IRONTRAY){
                  GameTexturePool.unloadIronTrayTexture(engine);
                  GameTexturePool.assignIronTray(thumbIndex);
                  GameTexturePool.loadIronTrayTexture(engine);
                  
                  // Detaches the old tray before building the new one so the layer never holds two
                  // trays; initIronTray then recenters and attaches the replacement.
                  getChild(LAYOUT_TRAY).detachChild(dynamicIronTray);
                  dynamicIronTray = new IronTray(GameTexturePool.ironTray.clone());
                  dynamicIronTray.setThumbIndex(thumbIndex);
                  initIronTray();
                } else if (productType == ProductInfo.PRODUCT_TYPE_TABLE){
                    // Keeps the table index below 4; for example, a thumb index of 6 becomes 2,
                    // and that reduced value is what the sprite stores and the save button writes.
                    thumbIndex = thumbIndex % 4;
                    GameTexturePool.unloadTableTexture(engine);
                    GameTexturePool.assignTable(thumbIndex);
                    GameTexturePool.loadTableTexture(engine);

                    // Old table is detached from BG before the new one is built and attached by
                    // initTable, which appends it after the wall, so it stays drawn above the
                    // wall.
                    getChild(LAYOUT_BG).detachChild(dynamicTable);
                    dynamicTable = new TableSprite(GameTexturePool.table.clone());
                    dynamicTable.setThumbIndex(thumbIndex);
                    initTable();
                }
                
                SelrelinGdx.log.d("log", "refresh to %1$s image", fileName);
            }

            return result;
        }
    }
}
