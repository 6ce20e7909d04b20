/*
 * Runs a "time up" banner that waits off screen to the left. On show it slides to the screen
 * centre, stays there for gameTime seconds and slides off past the right edge. SeqListener then
 * hides the rectangle passed to show and moves the banner back to its start. isShow blocks a
 * second show until the sequence ends or recycle is called.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseStrongIn;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class TimeUpSprite extends MoaibotSprite {
	private static final float MOVE_IN_DURATION = 0.5F;
	private static final float MOVE_OUT_DURATION = 0.5F;
	
	private final float initX;
	private final float initY;
	
	private final SequenceEntityModifier seqModifier;//顯示完，移除
	
	private boolean isShow;
	
	private Rectangle timeupRect;
	public TimeUpSprite(Camera mCamera,float gameTime) {
		super(GameTexturePool.timeUp.clone());
		// Starting 100dp further left than the banner's width keeps it fully off screen.
		initX = -(getWidth()+DeviceUtils.dip2Px(100));
		initY = mCamera.getCenterY()-getHalfHeight();
		setPosition(initX, initY);
		
		//move Right
		float toCenterX = mCamera.getWidth()/2-getHalfWidth()-initX;
		MoveByXModifier moveInXModifer = new MoveByXModifier(
				MOVE_IN_DURATION, toCenterX,EaseStrongIn.getInstance());
		
		//show
		DelayModifier showTimeModifer = new DelayModifier(gameTime);
		
		//move right
		float moveOutX = mCamera.getWidth()/2+getHalfWidth()+DeviceUtils.dip2Px(100);
		MoveByXModifier moveOutXModifier = new MoveByXModifier(
				MOVE_OUT_DURATION, moveOutX,EaseStrongOut.getInstance());
		
		// One sequence is built here and reset on each show, so the in, hold and out timings are
		// fixed at construction.
		seqModifier = new SequenceEntityModifier(new SeqListener(), moveInXModifer,showTimeModifer,moveOutXModifier);
		setVisible(false);
	}
	
	public void show(Rectangle rect){
		if(!isShow){
			// Kept until the sequence ends, then hidden by SeqListener.
			timeupRect = rect;
			setVisible(true);
			seqModifier.reset();
			
			isShow = true;
			clearEntityModifiers();
			registerEntityModifier(seqModifier);
		}
	}
	
	/**
	 * Stops any running sequence and returns to the start position; without clearing isShow, a
	 * later show would be ignored.
	 */
	public void recycle(){
		isShow=false;
		clearEntityModifiers();
		setPosition(initX, initY);
	}
	
	//顯示結束，隱藏並重設位置
	private class SeqListener implements IEntityModifier.IEntityModifierListener{
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			isShow = false;
			timeupRect.setVisible(false);
			setPosition(initX, initY);
		}
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	}
}
