/*
 * Builds a map-stage panel from several pieces: a stretched board sized from the scene width, a
 * pale rectangle, four thin horizontal lines, a centered level entity, a stage label and a money
 * label. Each label is drawn twice, in black and in a lighter color, with the second copy one dip
 * higher. The constructor lays everything out once and keeps the board's size as this entity's
 * width and height. Level data, touches, z-order, modifiers and recycling are all forwarded to the
 * single LevelEntity child. refreshMoney rewrites both money labels from the user's point total.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.setting.info.MapInfo;
import com.selrelin.sweetyheaven.sprite.LevelSprite;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MapStageEntity extends Entity {

	/**
	 * 背景區塊
	 */
	private final SelrelinNinePatchEntity bg;

	private final float width, height;
	
	private final LevelEntity levelEntity;
	
	private final ChangeableText moneyText,moneyTextShadow;
	
	public MapStageEntity(float sceneWidth) {
		
		//背景拉伸
		float tileWidth = GameTexturePool.mapBgBoard.getTileWidth();

		// The column count is the number of whole board tiles that fit the scene width, minus one.
		// For example, a scene 800 wide with 96-wide tiles gives (int) 8.33 = 8, then 7.
		int cloCount = (int) (sceneWidth / tileWidth);
		cloCount = cloCount - 1;
		SelrelinGdx.log.d("log", "cloCount:%1$s", cloCount);

		bg = new SelrelinNinePatchEntity(GameTexturePool.mapBgBoard.clone(),
				cloCount, 3);
		this.attachChild(bg);

		// The board's size is captured here and returned by the overridden getWidth/getHeight, so
		// later layout that calls getWidth() sees the board width rather than a computed child
		// extent.
		width = bg.getWidth();
		height = bg.getHeight();

		// This pale yellow is shared by the yellow rectangle and the stage label's shadow copy.
		final float colorFe = 1f, colorFc = 0.9882353f, colorAc = 0.78039217f;


		//============= YellowBg
		final float yellowWidth = width * 0.95f;
		final float yellowHeight = height * 0.5f;
		
		final Rectangle yellowBg = new Rectangle(0, 0, yellowWidth, yellowHeight);
		yellowBg.setColor(colorFe, colorFc, colorAc);

		// The yellow rectangle is centered horizontally and placed a fixed 22 dip from the top.
		final float x = (width - yellowBg.getWidth()) / 2;
		final float y = DeviceUtils.dip2Px(22);
		yellowBg.setPosition(x, y);
	
		this.attachChild(yellowBg);


		//============= 線條
		// 棕色線A(可調整大小)
		final float lineAWidth = bg.getWidth() * 0.85f;
		final float lineAHeight = DeviceUtils.dip2Px(3);
		
		final float lineAcolorF0 = 0.61960787f;
		final float lineAcolorF1 = 0.4392157f;
		final float lineAcolorF2 = 0.28627452f;
		final Rectangle lineA = new Rectangle(0, 0, lineAWidth, lineAHeight);
		lineA.setColor(lineAcolorF0, lineAcolorF1, lineAcolorF2);
		// lineA starts 20 dip from the left edge and 15 dip below the yellow rectangle's bottom
		// edge. The other three lines all take their x from it.
		lineA.setPosition(DeviceUtils.dip2Px(20), yellowBg.getY()
				+ yellowBg.getHeight() + DeviceUtils.dip2Px(15));
		this.attachChild(lineA);

		// 淺色線B(可調整大小)
		final float lineBHeight = DeviceUtils.dip2Px(1);
		final Rectangle lineB = new Rectangle(0, 0, lineAWidth, lineBHeight);
		final float lineBcolorF0 = 0.8666667f;
		final float lineBcolorF1 = 0.6666667f;
		final float lineBcolorF2 = 0.5019608f;

		lineB.setColor(lineBcolorF0, lineBcolorF1, lineBcolorF2);
		// lineB sits directly under lineA, making a two-tone line. lineC starts 10 dip below
		// lineB's top, and lineD sits directly under lineC.
		lineB.setPosition(lineA.getX(), lineA.getY() + lineA.getHeight());
		this.attachChild(lineB);

		// 棕色線C(可調整大小)
		final float lineCHeight = lineAHeight;
		final Rectangle lineC = new Rectangle(0, 0, lineAWidth, lineCHeight);

		// lineC reads its color back from lineA, so changing lineA's color also changes lineC.
		lineC.setColor(lineA.getRed(), lineA.getGreen(), lineA.getBlue());
		lineC.setPosition(lineA.getX(), lineB.getY() + DeviceUtils.dip2Px(10));
		this.attachChild(lineC);

		// 淺色線D(可調整大小)
		final float lineDHeight = lineBHeight;
		final Rectangle lineD = new Rectangle(0, 0, lineAWidth, lineDHeight);
		lineD.setColor(lineB.getRed(), lineB.getGreen(), lineB.getBlue());
		lineD.setPosition(lineA.getX(), lineC.getY() + lineC.getHeight());
		this.attachChild(lineD);

		//============= Level
		levelEntity = new LevelEntity(bg);
		this.attachChild(levelEntity);
		
		// The level entity is positioned after it is attached, because its own size is needed. It
		// is centered on the board and bottom-aligned to the yellow rectangle, so its bottom edge
		// equals yellowBg.getY() + yellowBg.getHeight().
		final float levelX = (bg.getWidth() - levelEntity.getWidth()) / 2;
		float levelY = yellowBg.getY() + yellowBg.getHeight() - levelEntity.getHeight();
		levelEntity.setPosition(levelX, levelY);
		SelrelinGdx.log.d("log","yellowBgY:%1$s,height:%2$s,levelHeight:%3$s,levelY:%4$s",yellowBg.getY(),yellowBg.getHeight(),levelEntity.getHeight(),levelEntity.getY());

		//============= 文字資訊
		String stageStr = StringsConsts.getText("stage_desc");
		final Text stage = new Text(0, 0, GameTexturePool.FONT_GAME, stageStr);
		
		final float f1 = 0f, f2 = 0f, f3=0f;
		//文字置中
		final float sStageXPadding = (getWidth() - stage.getWidth()) / 2;
		// The label's vertical middle lands on lineA's top edge.
		final float sStageYPadding = lineA.getY() - stage.getHeight()/ 2;
		
		stage.setPosition(sStageXPadding, sStageYPadding);
		stage.setColor(f1, f2, f3);
		attachChild(stage);
		
		final Text stageShadow = new Text(0, 0, GameTexturePool.FONT_GAME, stageStr);
		final float sStageShadowPadding = DeviceUtils.dip2Px(1f);
		// The shadow copy uses the same x and sits one dip higher. It is attached after the black
		// label.
		stageShadow.setPosition(sStageXPadding, sStageYPadding- sStageShadowPadding);
		stageShadow.setColor(colorFe, colorFc, colorAc);
		attachChild(stageShadow);

		
		//============= 金錢資訊
		String sMoney =  StringsConsts.getText("money_desc");
		// A 12-digit placeholder is formatted in because an AndEngine ChangeableText takes its
		// character capacity from the length of its initial text, which limits later setText
		// calls.
		sMoney = String.format(sMoney, "123456789000");
		moneyText = new ChangeableText(0, 0, GameTexturePool.FONT_GAME, sMoney);
		// The money label sits at a fixed 340 dip from the left and is centered on lineA like the
		// stage label. Both copies are scaled by 1.3.
		final float tMoneyX = DeviceUtils.dip2Px(340);
		final float tMoneyY = lineA.getY() - moneyText.getHeight()/ 2;
		moneyText.setPosition(tMoneyX, tMoneyY);
		moneyText.setScale(1.3f);
		moneyText.setColor(0, 0, 0);
		attachChild(moneyText);
		

		moneyTextShadow = new ChangeableText(0, 0, GameTexturePool.FONT_GAME, sMoney);
		moneyTextShadow.setPosition(tMoneyX, tMoneyY - DeviceUtils.dip2Px(1f));
		moneyTextShadow.setScale(1.3f);
		moneyTextShadow.setColor(1, 0.9568627451f, 0.1607843137f);		
		attachChild(moneyTextShadow);
	}

	public void refreshMoney() {
		
		// The point total is formatted with the same money_desc pattern as the placeholder, and
		// both copies get identical text so they stay aligned.
		long point = SelrelinGdx.moaiCitySdk.getUserPoint();
		String sMoney =  StringsConsts.getText("money_desc");
		sMoney = String.format(sMoney, point);
		moneyText.setText(sMoney);
		moneyTextShadow.setText(sMoney);
	}
	
	public void settingLevelInfo(MapInfo mapInfo,int stageIndex){	
		levelEntity.settingLevelInfo(mapInfo, stageIndex);
	}
	
	/**
	 * 回收 Pool 物件 
	 */
	public void recycle(){
		levelEntity.recycle();
	}
	
	public void clearModifier() {
		levelEntity.clearModifier();		
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void registerTouchArea(Scene mScene) {
		levelEntity.registerTouchArea(mScene);
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return levelEntity.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
			pTouchAreaLocalY);
	}

	
	@Override
	public void sortChildren() {
		// This entity's own children are sorted first, then the level entity's children, so
		// z-index changes inside the level entity also take effect.
		super.sortChildren();
		
		levelEntity.sortChildren();
	}
	
	public LevelSprite getCurrentLevel() {
		return levelEntity.getCurrentLevel();
	}
	
	/**
	 * The selected level is passed on so the level entity can reorder its sprites around it.
	 */
	public void refreshLevelZindex(LevelSprite selectedLevel) {
		levelEntity.refreshZindex(selectedLevel);
	}

}
