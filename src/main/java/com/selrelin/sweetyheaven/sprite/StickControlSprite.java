/*
 * Drives a horizontally moving stick that catches falling items as up to three cotton-candy
 * children, stacks them into slots, and empties itself once full. isCollision tests a hit against
 * the stick's top centre, and collisionHandle turns the hit into a free candy sliding onto the
 * next slot. When the slide ends, CottonCandyMoveYListener squashes the candy and bobs the stick;
 * after the squash, if no candy is free, the stick moves down by MOVE_HAND_Y_DP, hides every
 * candy, then moves back up. Candy visibility is the shared state: a visible candy is an occupied
 * slot, and recycle frees them all.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.intf.CottonCandyIntf;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class StickControlSprite extends MoaibotSprite {
	private static final int cottonCandySize = 3;
	private static final int moveByYModifierSize = 3;

	private static final float MOVE_HAND_Y_DP = 200;
	//棒子全局伸縮
	private static final float STICK_ANCHOR_Y_TIME = 0.5F;
	private static final float STICK_ANCHOR_Y_RATE = 0.5F;
	private static final float CHANGE_STICK_TIME = 0.5F;
	
	private static final float COTTONCANDY_RANGE_DP = 36;
	private static final float MOVEX_VELOCITY_DP = 106;
	
	private final float screenWidth;
	private final float moveX_Velocity;
	private final float cottonCandyRange;
	
	/**
	 * Created once in the constructor and reused; each one is shown when caught and hidden again
	 * by recycle or after the stick moves out.
	 */
	private final CottonCandySprite[] cottonCandies = new CottonCandySprite[cottonCandySize];
	private CottonCandySprite currentCottonCandy;//目前棉花糖
	
	/**
	 * 設定花朵停止位置與其時間
	 */
	private final float[] moveYDistance = new float[cottonCandySize];
	/**
	 * Slot i holds the target local Y and slide duration for the (i+1)th caught candy.
	 */
	private final float[] moveYTimes = new float[cottonCandySize];
	
	/**
	 * One listener instance is shared by every candy Y slide, so the squash and bob logic runs for
	 * whichever candy finished.
	 */
	private final CottonCandyMoveYListener cottonCandyListener;
	private final MoveByYModifier moveOutSideYModifier;
	private final MoveByYModifier moveInSideYModifier;//fast move in
	
	public StickControlSprite(Camera mCamera) {
		super(GameTexturePool.stickHand.clone());
		screenWidth = mCamera.getWidth();
		moveX_Velocity = DeviceUtils.dip2Px(MOVEX_VELOCITY_DP);
		cottonCandyRange = DeviceUtils.dip2Px(COTTONCANDY_RANGE_DP);
		
		/**
		 * move by Y
		 */
		for(int i=0;i<cottonCandySize;i++){
			cottonCandies[i] = new CottonCandySprite(mCamera, 0, 0);
			attachChild(cottonCandies[i]);
		}
		cottonCandyListener = new CottonCandyMoveYListener();

		float initY = getHeight()*STICK_ANCHOR_Y_RATE;
		float time = STICK_ANCHOR_Y_TIME;
		// Slot 0 sits at half the stick height and takes 0.5s; each later slot is 0.8 candy
		// heights higher and 0.1s faster, giving 0.5s, 0.4s and 0.3s for the three slots.
		for(int i=0;i<cottonCandySize;i++){
			moveYDistance[i] = initY;
			moveYTimes[i] = time;
			time-= 0.1f;
			initY -= cottonCandies[0].getHeight()*0.8f;
		}
		
		float moveYValue = DeviceUtils.dip2Px(MOVE_HAND_Y_DP);
		// Both modifiers are built once and reset before each reuse; moving in by the negated
		// distance returns the stick to the Y it had before moving out.
		moveOutSideYModifier = new MoveByYModifier(CHANGE_STICK_TIME, moveYValue, new MoveOutsideEndListener());
		moveInSideYModifier = new MoveByYModifier(CHANGE_STICK_TIME, -moveYValue,
				new MoveInsideEndListener());
	}
	
	/**
	 * 判斷目標與棉花糖是否重疊
	 */
	public boolean isCollision(float[] pos){
		float x = pos[0];
		float y = pos[1];

		float centerX = getCenterX();
		float centerY = getY();

		// A hit counts when the point lies strictly within COTTONCANDY_RANGE_DP of the stick's
		// horizontal centre at its top edge; a point exactly at that distance misses.
		return Math.hypot(x - centerX, y - centerY) < cottonCandyRange;
	}
	
	/**
	 * 目標與棉花糖重疊時處理
	 */
	public void collisionHandle(float x,float y,CottonCandyIntf cottonCandy){
		// Returns null when all three candies are visible, in which case the hit is ignored.
		currentCottonCandy = getFreeCottonCandy();
		if(currentCottonCandy!=null){
			/**
			 * Setting cotton candy texture
			 */
			int tileIndex = cottonCandy.getCurrentTileIndex();
			boolean flipH = cottonCandy.isFlippedHorizontal();
			currentCottonCandy.setCurrentTileIndex(tileIndex);
			// Copies the hit object's look; TakoSprite reports tile 0 and no flip, so a caught
			// Tako gives the candy that appearance.
			currentCottonCandy.getTextureRegion().setFlippedHorizontal(flipH);
	
			// setting position
			float[] loct = convertSceneToLocalCoordinates(x, y);
			x = loct[0];
			y = loct[1];
	
			currentCottonCandy.setPosition(x, y);
			currentCottonCandy.setVisible(true);
			
			/**
			 * 取得棉花糖插入的位置
			 */
			int anchorIndex = getAnchorIndex();
			// Moving by target minus current centre Y makes the candy's centre end at the slot
			// height, wherever it was caught.
			float spawnY = moveYDistance[anchorIndex] - currentCottonCandy.getCenterY();
			float time = moveYTimes[anchorIndex];
			MoveByYModifier cottonCandyMbym = new MoveByYModifier(time, spawnY,cottonCandyListener);
			
			float[] worldCoord = convertLocalToSceneCoordinates(currentCottonCandy.getCenterX(), currentCottonCandy.getCenterY());
			// The horizontal gap between the stick's centre and the candy's scene centre is
			// covered over the same duration as the vertical slide, so both motions finish
			// together.
			float dis = getCenterX() - worldCoord[0];
			MoveByXModifier moveByXModifier = new MoveByXModifier(cottonCandyMbym.getDuration(), dis);
			//scale centerY
			currentCottonCandy.setScaleCenterY(currentCottonCandy.getHeight()*0.8f);
			
			currentCottonCandy.registerEntityModifier(moveByXModifier);
			currentCottonCandy.registerEntityModifier(cottonCandyMbym);
		}
	}
	
	/**
	 * 得到最後一個已插入的棉花糖index
	 */
	public int getAnchorIndex(){
		// Counts visible candies and subtracts one, so it returns -1 when none are visible and 2
		// when all three are.
		int anchorIndex = -1;
		for (int i=0;i<cottonCandySize;i++) {
			if (cottonCandies[i].isVisible()) {
				anchorIndex++;
			}
		}
		return anchorIndex;
	}
	/**
	 * 得到未插入的棉花糖
	 */
	public CottonCandySprite getFreeCottonCandy() {
		CottonCandySprite cottonCandy = null;
		// Scans in array order and returns the first hidden candy.
		for (int i = 0; i < cottonCandySize; i++) {
			if (!cottonCandies[i].isVisible()) {
				cottonCandy = cottonCandies[i];
				return cottonCandy;
			}
		}
		
		SelrelinGdx.log.d("log", "not found free cotton candy in stickControl");
		return cottonCandy;
	}
	
	/**
	 * 依據角度改變方向,棒子移動
	 */
	public void moveX(float bias){
		// bias scales the fixed MOVEX_VELOCITY_DP speed; a bias of zero stops horizontal motion,
		// and a negative bias moves the stick the other way.
		setVelocityX(bias * moveX_Velocity);
	}
	
	@Override
	protected void onPositionChanged() {
		super.onPositionChanged();
		float x = getX();
		float y = getY();
		float rightX = getX()+getWidth();
		if (x < 0) {
			setPosition(0, y);
		} else {
			if (rightX > screenWidth) {
				setPosition(screenWidth - getWidth(), y);
			}
		}
	}
	
	public void recycle(){
		for(int i=0;i<cottonCandySize;i++){
			cottonCandies[i].setVisible(false);
		}
	}
	
	/***********************************************
	 * 輪替棉花糖
	 ***********************************************/
	//因為棉花糖己經全部用完，往下移動，並重新設定位置與顯示
	private class MoveOutsideEndListener implements IEntityModifier.IEntityModifierListener{

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Hiding every candy frees all three slots before the stick comes back, so new catches
			// start again from slot 0.
			for(int i=0;i<cottonCandySize;i++){
				cottonCandies[i].setVisible(false);
			}
			moveInSideYModifier.reset();
			registerEntityModifier(moveInSideYModifier);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

	}
	
	//往上跳
	private class MoveInsideEndListener implements IEntityModifier.IEntityModifierListener{
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}
	

	/*****************************************
	 * 棉花糖插入,與伸縮
	 *****************************************/
	private class CottonCandyMoveYListener implements IEntityModifier.IEntityModifierListener {
		/**
		 * Squash: over 0.2s the width grows to 1.1 and the height drops to 0.7, then scaleDown
		 * restores both to 1.0 over 0.3s.
		 */
		private final ScaleModifier scaleUp = new ScaleModifier(0.2f, 1.0f,
				1.1f, 1.0f, 0.7f);// 1.1, 0.7
		private final ScaleModifier scaleDown = new ScaleModifier(0.3f, 1.1f,
				1.0f, 0.7f, 1.0f);// 1.0, 1.0

		private final ScaleEndListener scaleEndListener = new ScaleEndListener();
		/**
		 * 整體伸縮變化
		 */
		private final MoveByYModifier moveByYModifier = new MoveByYModifier(0.3f, 10.0F);
		private final MoveByYModifier moveByYModifier2 = new MoveByYModifier(0.1f, -10.0F);

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// start scale
			pItem.registerEntityModifier(new SequenceEntityModifier(scaleEndListener,
					scaleUp.clone(), scaleDown.clone()));

			// start move
			registerEntityModifier(new SequenceEntityModifier(
					moveByYModifier.clone(), moveByYModifier2.clone()));
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		private class ScaleEndListener implements IEntityModifier.IEntityModifierListener {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				CottonCandySprite cottonCandy = getFreeCottonCandy();
				// The full check waits until the squash ends, so the third candy finishes its
				// animation before the stick moves out.
				if (cottonCandy == null) {
					moveOutSideYModifier.reset();
					registerEntityModifier(moveOutSideYModifier);
				}
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

		}

	}
}
