/*
 * Drives one falling cotton-candy sprite through free, busy and collision states. start() shows it
 * above the top of the screen at a random x kept inside the camera width, then re-registers a
 * shared fall modifier. When that fall finishes, the listener calls free(), which hides the sprite
 * and marks it free, so isFree() tells a caller it can be reused. collisionHandle() switches to
 * the collision state and adds a one-second vertical move.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.intf.CottonCandyIntf;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class CottonCandySprite extends MoaibotTiledSprite implements CottonCandyIntf {
	//掉落起始高度
	private static final float INIT_Y_DP = 66;
	//掉落距离
	private static final float FALL_Y_DP = 333;
	
	private final MoveByYModifier moveYModifier;
	private final MoveYListener moveYListener;
	
	private final float startY;
	private final float screenWidth;
	
	private int state;
	
	public CottonCandySprite(Camera camera,float x,float y) {
		super(x, y, GameTexturePool.cottonCandy.clone());
		
		screenWidth = camera.getWidth();
		
		moveYListener = new MoveYListener();
		float moveY = DeviceUtils.dip2Px(FALL_Y_DP);
		// One modifier is built here and reused by every start(). It moves the sprite by the
		// device-pixel equivalent of FALL_Y_DP over FALL_TIME.
		moveYModifier = new MoveByYModifier(FALL_TIME, moveY, moveYListener);
		
		this.free();
		
		// Negative, so the sprite begins above the top edge of the camera.
		startY = -DeviceUtils.dip2Px(INIT_Y_DP);
		
		this.setVisible(false);
	}

	@Override
	public void start() {
		this.setVisible(true);
		state=STATE_BUSY;
		
		float randomX = (float) (Math.random() * screenWidth);
		//超出右边界时贴齐右边,防止身体在摄影机外面
		if (this.getWidth()+randomX>screenWidth) {
			randomX = screenWidth - this.getWidth();
		}
		this.setPosition(randomX, startY);
		
		//重置后重新注册
		this.unregisterEntityModifier(moveYModifier);
		moveYModifier.reset();
		this.registerEntityModifier(moveYModifier);
	}

	@Override
	public void free() {
		this.setVisible(false);
		this.setInitialPosition();
		
		state=STATE_FREE;
	}

	@Override
	public boolean isFree() {
		// The busy and collision states both count as not free.
		return state==STATE_FREE;
	}
	
	@Override
	public void collisionHandle(float x,float y) {
		state=STATE_COLLISION;
		MoveByYModifier modifier=new MoveByYModifier(1.0f, y);
		this.registerEntityModifier(modifier);
	}
	
	@Override
	public int getType() {
		return TYPE_COTTON_CANDY;
	}
	
	@Override
	public void setFlippedHorizontal(boolean isFlip) {
		this.getTextureRegion().setFlippedHorizontal(isFlip);
	}
	
	@Override
	public boolean isFlippedHorizontal() {
		return this.getTextureRegion().isFlippedHorizontal();
	}
	
	private class MoveYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			//下落完毕后释放
			CottonCandySprite.this.free();
		}
		
	}

}
