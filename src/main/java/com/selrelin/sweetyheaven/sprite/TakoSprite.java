/*
 * Runs a falling target that appears at a random horizontal position, drops by FALL_Y_DP and
 * returns to the free state when its movement ends. start shows it, marks it busy and starts the
 * reusable fall modifier. collisionHandle replaces the fall with a one-second move by the given
 * offsets and shows the two hit effects on its sides. Both the fall and the hit move finish in
 * MoveYListener, which calls free to hide the sprite, restore its initial position and mark it
 * free for reuse.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.intf.CottonCandyIntf;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 
 * 墜落目標
 */
public class TakoSprite extends MoaibotSprite implements CottonCandyIntf{
	private static final float FALL_Y_DP = 333;
	
	/**
	 * Two copies of the same effect texture, one mirrored, placed 20dp beyond the right and left
	 * edges and shown only after a hit.
	 */
	private final MoaibotSprite takoEffectRight;//tako Effect 
	private final MoaibotSprite takoEffectLeft;//tako Effect 
	
	private final float screenWidth;
	private final MoveYListener moveYListener;
	private final MoveByYModifier moveYModifier;
	
	private int state=STATE_FREE;
	
	public TakoSprite(Camera mCamera,float pX, float pY) {
		super(pX, pY, GameTexturePool.tako.clone());
		screenWidth = mCamera.getWidth();
		/**
		 * 設定打到時出現的圖示
		 */
		float centerY = getCenterY();
		float margin = DeviceUtils.dip2Px(20);//offset
		float centerX = getCenterX()+getHalfWidth()+margin;
		takoEffectRight = new MoaibotSprite(GameTexturePool.takoEffect.clone());
		takoEffectRight.setCenterPosition(centerX, centerY);
		attachChild(takoEffectRight);
		takoEffectRight.setVisible(false);
		
		centerX = getCenterX()-getHalfWidth()-margin;
		takoEffectLeft = new MoaibotSprite(GameTexturePool.takoEffect.clone());
		takoEffectLeft.getTextureRegion().setFlippedHorizontal(true);
		takoEffectLeft.setCenterPosition(centerX, centerY);
		attachChild(takoEffectLeft);
		takoEffectLeft.setVisible(false);
		
		/*****
		 * Move Y
		 *****/
		moveYListener = new MoveYListener();
		float moveYValue = DeviceUtils.dip2Px(FALL_Y_DP);
		// Built once and reused by every start; its listener frees the sprite when the fall
		// completes.
		moveYModifier = new MoveByYModifier(FALL_TIME, moveYValue , moveYListener);

		setVisible(false);
		// A new Tako starts hidden and free, waiting for start.
		free();
	}
	
	/**
	 * 依據力量的方向來開始打拋物線
	 */
	@Override
	public void collisionHandle(float x,float y) {
		state = STATE_COLLISION;

		// Removing the fall first means only the hit moves drive the sprite; only the Y move
		// carries the listener, so free runs once, after one second.
		clearEntityModifiers();
		MoveByXModifier xModifier = new MoveByXModifier(1.0F,x);
		MoveByYModifier yModifier = new MoveByYModifier(1.0F,y,moveYListener);
		registerEntityModifier(xModifier);
		registerEntityModifier(yModifier);

		takoEffectRight.setVisible(true);
		takoEffectLeft.setVisible(true);
	}

	/**
	 * 產生，設定初始位置，開始移動
	 */
	@Override
	public void start() {
		setVisible(true);
		takoEffectRight.setVisible(false);
		takoEffectLeft.setVisible(false);
		state = STATE_BUSY;

		// setting position
		float x = (float) (Math.random() * screenWidth);
		if (x + getWidth() > screenWidth) {
			x = screenWidth - getWidth();
		}

		setPosition(x, getY());
		
		/*****
		 * Move to Y
		 */
		unregisterEntityModifier(moveYModifier);
		moveYModifier.reset();
		registerEntityModifier(moveYModifier);
	}

	/**
	 * 回收
	 */
	@Override
	public void free() {
		setVisible(false);
		setInitialPosition();
		state = STATE_FREE;
	}

	@Override
	public boolean isFree() {
		return state == STATE_FREE;
	}

	/**
	 * 下降方向為1
	 */
	@Override
	public int getType() {
		return TYPE_TAKO;
	}

	private class MoveYListener implements IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			free();
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
		}
	}

	/****************
	 * Unused Function
	 * **********************/
	@Override
	public void setCurrentTileIndex(int pTileIndex) {
	}
	/**
	 * The tile and flip setters do nothing, and the getters always report tile 0 and no flip.
	 */
	@Override
	public void setFlippedHorizontal(boolean isFlip) {
	}
	@Override
	public int getCurrentTileIndex() {
		return 0;
	}
	@Override
	public boolean isFlippedHorizontal() {
		return false;
	}
}
