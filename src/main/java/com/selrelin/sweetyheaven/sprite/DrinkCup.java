/*
 * Cup sprite that plays a fill animation and only then accepts taps. init() must run before
 * showCup(), since it sets the per-frame duration and the animation listener. showCup() disables
 * taps, shows the empty-cup tile and starts the child animation. When the animation ends, the
 * listener switches to the full-cup tile, hides the animation and re-enables taps, which isTouch()
 * checks.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.intf.CollisionIntf;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotAnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 喝杯咖啡
 *
 */
public class DrinkCup extends MoaibotTiledSprite implements CollisionIntf{
	
	private static final long[] FRAME_DURATION=new long[]{50,100,300,100,400};
	private static final int[] FRAMES=new int[]{0,1,2,1,0};
	private final MoaibotAnimatedSprite drinkCupAnim;
	private final int[] drinkCupId;
	
	private DrinkAnimListener drinkAnimListener;
	private long animDuration;
	private DelayModifier delayModifier;
	
	private boolean enable;
	
	public DrinkCup() {
		super(GameTexturePool.dessert.clone());
		
		this.setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_CUP);
		
		//增加动画
		drinkCupAnim=new MoaibotAnimatedSprite(GameTexturePool.drinkAnim.clone());
		drinkCupAnim.setVisible(false);
		this.attachChild(drinkCupAnim);
		
		drinkCupId=new int[]{DessertInfo.DESSERTID_CUP_FULL};
		
	}
	
	public void init(){
		float duration=1.5f;
		// A nonzero count of this item shortens the whole fill from 1.5 to 1.3 seconds.
		boolean isBuy=SelrelinGdx.moaiCitySdk.getUserItemCount("drink_time_01")!=0;
		if (isBuy) {
			//购买道具后缩短时间
			duration=1.5f-0.2f;
		}
		SelrelinGdx.log.d("log", "drink speed is:%1$s", duration);
		// Spreads the total duration over the animation's tiles, in milliseconds; for example, 1.5
		// s over 5 tiles gives 300 ms per frame.
		animDuration=(long) (duration*1000f/GameTexturePool.drinkAnim.getTileCount());
		drinkAnimListener=new DrinkAnimListener();
		delayModifier=new DelayModifier(duration, new DelayListener());
	}
	
	public int[] getCupId(){
		return drinkCupId;
	}
	
	public void showCup(){
		this.enable=false;
		this.setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_CUP);
		this.setVisible(true);
		this.drinkCupAnim.setVisible(true);
		// Stopping first makes the animation restart from the beginning if showCup() is called
		// while one is still running.
		this.drinkCupAnim.stopAnimation();
		this.drinkCupAnim.animate(animDuration,0,drinkAnimListener);
	}
	
	@Override
	public boolean isCollisionShape(IShape shape) {
		return this.collidesWith(shape);
	}
	

	public boolean isTouch(Scene.ITouchArea pTouchArea) {
		if(!this.isVisible()){
			return false;
		}
		
		// True only for this exact object, and only while it is visible and after the fill has
		// ended.
		return this==pTouchArea&&enable;
	}
	
	private class DrinkAnimListener implements AnimatedSprite.IAnimationListener{

		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
			DrinkCup.this.setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_CUP_FULL);
			DrinkCup.this.setVisible(true);
			DrinkCup.this.drinkCupAnim.setVisible(false);
			
			//可点与不可点
			enable=true;
		}
		
	}
	
	private class DelayListener implements IEntityModifier.IEntityModifierListener{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			DrinkCup.this.setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_CUP_FULL);
			DrinkCup.this.setVisible(true);
			enable=true;
		}
		
	}


}
