/*
 * Runs a machine sprite with three dust children that the player clears by blowing. Every sixth
 * blow hides the first dust still visible, and once all three are hidden the state becomes
 * STATE_CLEAR, which isClear reports. start shows the machine and marks it busy, while free hides
 * it, marks it free and makes all dusts visible again.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

/**
 * 使用到的東西:
 * 	洗衣機
 */
public class WashMachine extends MoaibotTiledSprite {
	private static final int BLOW_COUNT = 5;
	private static final int STATE_FREE = 0;
	private static final int STATE_BUSY = 1;
	private static final int STATE_CLEAR = 2;
	
	private static final int DUST_COUNT = 3;
	private static final int CLEARDUST_FULL_RATE = 100;
	private static final int CLEARDUST_RATE = 50;
	/**
	 * Per-dust offsets in dp inside the machine, indexed like the dust tiles 0 to 2.
	 */
	private static final float DUSTX_DP[] = {8F,32F,12F};
	private static final float DUSTY_DP[] = {8F,40F,76F};
	
	private int blowTmpCount;
	private int state;
	
	private final MoaibotTiledSprite[] dusts;
	
	public WashMachine() {
		super(GameTexturePool.sgame_machine.clone());
		setCurrentTileIndex(1);//門關
		state = STATE_FREE;
		
		dusts = new MoaibotTiledSprite[DUST_COUNT];
		for(int i=0;i<DUST_COUNT;i++){
			dusts[i] = new MoaibotTiledSprite(GameTexturePool.dust.clone());
			dusts[i].setCurrentTileIndex(i);
			attachChild(dusts[i]);
			
			float x = DeviceUtils.dip2Px(DUSTX_DP[i]);
			float y = DeviceUtils.dip2Px(DUSTY_DP[i]);
			dusts[i].setPosition(x, y);
		}
	}
	
	/**
	 * 消除灰尘
	 */
	public void blow(){
		blowTmpCount ++;
		// The count must exceed five, so the 6th, 12th and 18th blows each clear a dust, and 18
		// blows from a fresh count clear all three.
		if(blowTmpCount > BLOW_COUNT){
			blowTmpCount =0;
			clearDust();
		}
		
		// Checked on every blow, so clearing the last dust sets STATE_CLEAR on that same call.
		if(isDustClear()){//清除完畢
			state = STATE_CLEAR;//結束
		}
	}
	
	/**
	 * init
	 */
	public void start(){
		state = STATE_BUSY;
		setVisible(true);
	}
	
	public void free(){
		state = STATE_FREE;
		setVisible(false);
		for(int i=0;i<DUST_COUNT;i++){
			dusts[i].setVisible(true);
		}
	}
	
	/**
	 * 在可見的dust中選第一個清除
	 */
	private void clearDust(){
		// Only the lowest-index visible dust is hidden per call; if none are visible, nothing
		// changes.
		for(int i=0;i<DUST_COUNT;i++){
			if(dusts[i].isVisible()){
				dusts[i].setVisible(false);
				break;
			}
		}
	}
	
	/**
	 * 判斷目前是否已經清除完畢
	 */
	private boolean isDustClear(){
		boolean clear = true;
		for(int i=0;i<DUST_COUNT;i++){
			if(dusts[i].isVisible()){
				clear = false;
			}
		}
		return clear;
	}
	
	public boolean isClear(){
		return state == STATE_CLEAR;
	}
}
