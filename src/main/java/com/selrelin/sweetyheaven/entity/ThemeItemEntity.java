/*
 * Builds a theme-picking panel: a nine-patch background sized from the camera, two divider lines
 * at one and two thirds of its width, three four-item button groups (iron trays, tables, walls)
 * placed around those lines, and a save button on the background's top-right corner. The
 * constructor's order matters, because the groups read the dividers' positions and the dividers
 * read the background's width. A scene must get registerAreaTouch before touches can reach the
 * buttons. Its touch handler then passes the touched area to findTouchBtn or isSaveBtnTouched to
 * sort it. settingThemeInfo forwards to every button in every group.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.sprite.button.ThemeButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ThemeItemEntity extends Entity{
	private static final String[] THEME_IRONTRAYS = {"irontray01","irontray02","irontray03","irontray04"};
	private static final String[] THEME_TABLES = {"table01","table02","table03","table04"};
	private static final String[] THEME_WALLS = {"wall01","wall02","wall03","wall04"};
	
	//數量為3是因為只分成鐵盤、牆壁、桌子三類產品，所以只會有三種
	private final ThemeItemGroupEntity[] themeItemGroups = new ThemeItemGroupEntity[3];
	/**
	 * Sets the panel's size: getWidth and getHeight report only this background, not the arrows or
	 * the overhanging save button.
	 */
	private final SelrelinNinePatchEntity bg;
	private MoaibotSprite themeLine1;
	private MoaibotSprite themeLine2;
	private MoaibotTiledSprite leftArrow,rightArrow;
	private BaseButton saveBtn;
	public ThemeItemEntity(Camera camera){
		final float screenWidth = camera.getWidth()  ;
		final float screenHeight = camera.getHeight();
		// Columns are the tiles that fit in 80% of the screen width, truncated, or in the full
		// width on ldpi. Example: an 800px camera and 40px tiles give 16 columns, or 20 on ldpi.
		int colCount = (int)(screenWidth*0.80 / GameTexturePool.themeBg.getTileWidth());
		if(DeviceUtils.isLdpi()){
			colCount = (int)(screenWidth / GameTexturePool.themeBg.getTileWidth());
		}
		int rowCount = 7;
		SelrelinGdx.log.d("log", "colCount:%1$s,rowCount:%2$s", colCount,rowCount);
		bg = new SelrelinNinePatchEntity(GameTexturePool.themeBg.clone(), colCount, rowCount);
		attachChild(bg);
		// The dividers must exist before loadThemeItem, which places the groups relative to their
		// centers.
		loadThemeDecorate();
		loadThemeItem();
		loadBtn();
	}
	private void loadThemeItem() {
		final float marginX = DeviceUtils.dip2Px(10);
		final float marginY = DeviceUtils.dip2Px(10);
		
		float itemGroupX,itemGroupY;
		//鐵盤
		ThemeItemGroupEntity itemGroupIronTray = new ThemeItemGroupEntity(THEME_IRONTRAYS);
		// The iron-tray group ends marginX to the left of the first divider's center. The table
		// group starts marginX to its right, and the wall group starts marginX right of the second
		// divider. All three sit marginY below the background's top.
		itemGroupX = themeLine1.getCenterX() - marginX  - itemGroupIronTray.getWidth();
		itemGroupY = bg.getY()+marginY;
		itemGroupIronTray.setPosition(itemGroupX, itemGroupY);
		attachChild(itemGroupIronTray);
		themeItemGroups[0] = itemGroupIronTray; 
		//桌子
		ThemeItemGroupEntity itemGroupTable = new ThemeItemGroupEntity(THEME_TABLES);
		itemGroupX = themeLine1.getCenterX() + marginX;
		itemGroupY = bg.getY()+marginY;
		itemGroupTable.setPosition(itemGroupX, itemGroupY);
		attachChild(itemGroupTable);
		themeItemGroups[1] = itemGroupTable; 
		
		//牆壁
		ThemeItemGroupEntity itemGroupWall = new ThemeItemGroupEntity(THEME_WALLS);
		itemGroupX = themeLine2.getCenterX() + marginX;
		itemGroupY = bg.getY()+marginY;
		itemGroupWall.setPosition(itemGroupX, itemGroupY);
		attachChild(itemGroupWall);
		themeItemGroups[2] = itemGroupWall; 
	}
	
	private void loadThemeDecorate(){
		float x,y;
		themeLine1 = new MoaibotSprite(GameTexturePool.themeLine.clone());
		// Only the left edge is set here, so the getCenterX used for group placement is half a
		// line width right of this third.
		x = bg.getWidth()/3;
		y= DeviceUtils.dip2Px(7);
		themeLine1.setPosition(x,y);
		attachChild(themeLine1);
		
		themeLine2 = new MoaibotSprite(GameTexturePool.themeLine.clone());
		x = bg.getWidth()/3 * 2;
		themeLine2.setPosition(x,y);
		attachChild(themeLine2);
		
		leftArrow = new MoaibotTiledSprite(GameTexturePool.themeArrow.clone());
		leftArrow.getTextureRegion().setFlippedHorizontal(true);
		// Each arrow is centered half its width outside the background's side edge, at half the
		// background's height.
		x = bg.getX() - leftArrow.getHalfWidth();
		y = bg.getY() + bg.getHalfHeight();
		
		leftArrow.setCenterPosition(x, y);
		
		rightArrow = new MoaibotTiledSprite(GameTexturePool.themeArrow.clone());
		rightArrow.getTextureRegion().setFlippedHorizontal(false);
		x = bg.getX() + bg.getWidth() + leftArrow.getHalfWidth();
		y = bg.getY() + bg.getHalfHeight();
		rightArrow.setCenterPosition(x, y);
	}
	public void settingThemeInfo(){
		
		final int groupSize = themeItemGroups.length;
		for(int i=0;i<groupSize;i++){
			themeItemGroups[i].settingThemeButtons();
		}
		
	}
	
	private void loadBtn(){
		TiledTextureRegion texture = GameTexturePool.themeBtnOk.clone();
		saveBtn = new BaseButton(texture);
		float x,y;
		// Centering on the background's top-right corner leaves a quarter of the button inside the
		// panel and the rest overhanging.
		x = bg.getX() + bg.getWidth();
		y = bg.getY();
		saveBtn.setCenterPosition(x, y);
		attachChild(saveBtn);
	}
	/**
	 * Registers each group's buttons and then the save button, so the scene reports touches on all
	 * of them.
	 */
	public void registerAreaTouch(Scene scene){
		final int groupSize = themeItemGroups.length;
		for(int i=0;i<groupSize;i++){
			themeItemGroups[i].registerTouchArea(scene);
		}
		scene.registerTouchArea(saveBtn);
	}
	
	/**
	 * Checks the groups in array order and returns the button that is the same object as
	 * pTouchArea. Returns null for any other area, including the save button.
	 */
	public ThemeButton findTouchBtn(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea){
		final int groupSize = themeItemGroups.length;
		for(int i=0;i<groupSize;i++){
			ThemeButton b = themeItemGroups[i].findTouchBtn(pTouchArea);
			if(b != null){
				SelrelinGdx.log.d("log", "find btn:%1$s", i);
				return b;
			}
		}
		return null;
	}
	/**
	 * Compares by reference, so only the exact saveBtn instance counts.
	 */
	public boolean isSaveBtnTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea){
		boolean isSaveBtnTouched = false;
		if(pTouchArea == saveBtn){
			isSaveBtnTouched = true;
		}
		return isSaveBtnTouched;
	}
	public float getWidth(){
		return bg.getWidth();
	}
	public float getHeight(){
		return bg.getHeight();
	}
}
