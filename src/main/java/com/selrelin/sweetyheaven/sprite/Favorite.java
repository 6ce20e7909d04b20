/*
 * Heart sprite that runs a chain of delays to show a customer's patience running out. init()
 * builds the three delays and must run before start(). start() clears any modifiers and registers
 * the 0.5 s start delay. Its end registers the half delay, whose end shows the half heart and
 * registers the last delay; that one's end shows the last heart, sets the LESS state and notifies
 * the tray. free() resets the heart frame and the state.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class Favorite extends MoaibotTiledSprite{
	
	private static final float START_DELAY_DURATION=0.5f;
	
	public static final int STATE_FREE=0;
	public static final int STATE_BUSY=1;
	public static final int STATE_LESS=2;
	
	private static final int HEART_INIT_INDEX=0;
	private static final int HEART_HALF_INDEX=1;
	private static final int HEART_LESS_INDEX=2;
	
	private DelayModifier favoriteStartModifier,halfDelayModifier,lessDelayModifier;
	private final CustomerTray.FavoriteEndListener favoriteEndListener;
	
	private int state;
	
	public Favorite(CustomerTray.FavoriteEndListener favoriteEndListener) {
		super(GameTexturePool.heart.clone());
		
		this.favoriteEndListener=favoriteEndListener;
		
		state=STATE_FREE;
		
	}
	
	public void init(float favorabilityTime){
		//剩一半时换心
		float halfTime = favorabilityTime/ 2f;
		float endTime=favorabilityTime/2f;
		SelrelinGdx.log.d("log", "halfTime:%1$s", halfTime);
		halfDelayModifier=new DelayModifier(halfTime,new HalfModifierListener());
		lessDelayModifier=new DelayModifier(endTime,new LessModifierListener());
		
		favoriteStartModifier=new DelayModifier(START_DELAY_DURATION,new StartDelayModifierListener());
	}
	
	public void start(){
		this.state = STATE_BUSY;
		
		this.clearEntityModifiers();
		// Resetting lets the same modifier instance run again on each start().
		favoriteStartModifier.reset();
		this.registerEntityModifier(favoriteStartModifier);
		
	}
	
	public void free(){
		this.state = STATE_FREE;
		// Clearing modifiers means stages still pending never fire after free().
		this.clearEntityModifiers();
		
		this.setCurrentTileIndex(HEART_INIT_INDEX);
	}
	
	public boolean isFree(){
		// A heart in the LESS state is not free.
		return this.state == STATE_FREE;
	}
	
	
	private class HalfModifierListener implements IEntityModifier.IEntityModifierListener{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			Favorite.this.setCurrentTileIndex(HEART_HALF_INDEX);
			
			//set next listener
			lessDelayModifier.reset();
			Favorite.this.registerEntityModifier(lessDelayModifier);
			
		}
		
	}
	
	private class StartDelayModifierListener implements IEntityModifier.IEntityModifierListener{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			//set next listener
			halfDelayModifier.reset();
			Favorite.this.registerEntityModifier(halfDelayModifier);
		}
		
	}


	private class LessModifierListener implements IEntityModifier.IEntityModifierListener{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			Favorite.this.setCurrentTileIndex(HEART_LESS_INDEX);
			
			state=Favorite.STATE_LESS;
			favoriteEndListener.notifyFront();
		}
		
	}

	
}
