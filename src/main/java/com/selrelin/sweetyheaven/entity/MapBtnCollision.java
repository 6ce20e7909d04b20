/*
 * Lays out five map icons in a row, one per map setting, routes touches to them and remembers the
 * id of the selected map for getMapIndex. init must run after construction: it registers the touch
 * areas and positions the icons, and width and height are only valid after it.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MapBtnCollision extends Entity {
	private final MapIconEntity[] mapBtns = new MapIconEntity[5];
	private int mapIndex;
	private float width;
	private float height;
	private final TiledTextureRegion[] mapTextures = {
			GameTexturePool.mapBg1.clone(), GameTexturePool.mapBg2.clone(),
			GameTexturePool.mapBg3.clone(), GameTexturePool.mapBg4.clone(),
			GameTexturePool.mapBg5.clone() };

	public static final int NOT_CLICK = -1;

	public MapBtnCollision() {
		for (int i = 0; i < mapBtns.length; i++) {
			// The label fills the map_btn_prefix format with the icon's 1-based position, so the
			// first button gets 1.
			String text = String.format(StringsConsts.getText("map_btn_prefix"),
					i+1);
			
			int mapId = GameSetting.mapInfos[i].getId();
			MapIconEntity icon = new MapIconEntity(mapTextures[i],
					GameTexturePool.FONT_GAME, text,mapId);
			mapBtns[i] = icon;
			attachChild(icon);
		}
	}
	
	public void init(Scene scene){
		float sx = DeviceUtils.dip2Px(15);
		float x = 0;
		for (int i = 0; i < mapBtns.length; i++) {
			MapIconEntity icon = mapBtns[i];
			icon.registerTouchArea(scene);
			icon.setPosition(x, 0);
			x += icon.getWidth() + sx;
		}
		
		MapIconEntity last = mapBtns[mapBtns.length - 1];
		// Icons sit 15 dp apart; width runs from the first icon's left edge to the last icon's
		// right edge.
		width = (last.getX() + last.getWidth())  - mapBtns[0].getX();
		height = mapBtns[0].getHeight();
		
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Move events are ignored. Every icon is offered the touch, and the one that claims it sets
	 * mapIndex. The continue only skips the stop for that icon, so the loop still visits the rest
	 * and stops each icon that did not claim the touch.
	 */
	public boolean onAreaTouched(int action, final Scene.ITouchArea pTouchArea) {
		boolean isTouch = false;
		if(action == TouchEvent.ACTION_MOVE){
			return isTouch;
		}
		for (int i = 0; i < mapBtns.length; i++) {
			final MapIconEntity btn = mapBtns[i];
			if (btn.onAreaTouched(action, pTouchArea)) {
				mapIndex = btn.getMapId();
				isTouch = true;
				continue;
			} else {
				btn.stopAnim();
			}
		}
		return isTouch;
	}

	/**
	 * selMapIndex is an array position from 0 to 4; the first-map and last-map checks keep the
	 * neighbour lookups in bounds. Only the two adjacent icons are stopped.
	 */
	public void startMapBtnAnim(int selMapIndex) {
		MapIconEntity selMap = mapBtns[selMapIndex];
		if (!selMap.isFirstMap()) {
			MapIconEntity preMap = mapBtns[selMapIndex - 1];
			preMap.stopAnim();
		}
		if (!selMap.isLastMap()) {
			MapIconEntity nextMap = mapBtns[selMapIndex + 1];
			nextMap.stopAnim();
		}
		
		mapIndex = selMap.getMapId();
		selMap.startAnim();
	}

	public int getMapIndex() {
		return mapIndex;
	}

}
