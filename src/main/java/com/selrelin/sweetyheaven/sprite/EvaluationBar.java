/*
 * Animates a result progress bar and picks an evaluation grade from the score. The constructor
 * centres the bar over its background and sets up one short delay. startAnim() grades the score,
 * then registers a loop of that delay on the bar; each finished loop passes a smaller amount to
 * cropRight. When the whole loop ends, the listener passes the grade index to the scene's
 * ProgressEndListener, and startAnim() returns the loop's total time.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

public class EvaluationBar extends Entity {
	//总进度还是100%	
    //进度区间
    //失败:0~45.6
    //勉强过关:45.6~73.3
    //专家:73.3~100
    //完美:达到100%
    private static final float RATE_PERFECTBAR=1f;
    private static final float RATE_EXPERTBAR=0.733f;
    private static final float RATE_CLEARBAR=0.456f;
    
    private static final float DELAY_DURATION=0.05f;
    
    private static final int progressTotalPercent=100;
    
    private final float barWidth;
    private final float progressUnit;
    private final float targetScore;
    
    private final DelayModifier delayModifier;
    private final MoaibotSprite clearSprite;
    private final DelayListener delayListener;
    private final GameResultScene.ProgressEndListener progressEndListener;
    
    private float progress;
    private int evaluationIndex;
    
    //默认不播放,调用startAnim后才开始
	public EvaluationBar(final int targetScore,final float dialogWidth,GameResultScene.ProgressEndListener listener) {
		this.progressEndListener=listener;
		this.targetScore=targetScore;
		
		MoaibotSprite barBg=new MoaibotSprite(GameTexturePool.evaluationBarBg.clone());
		this.attachChild(barBg);
		
		//进度bar
		clearSprite = new MoaibotSprite(GameTexturePool.evaluationBar.clone());
		barWidth=clearSprite.getWidth();
		// One hundredth of the bar width, which is the step the bar moves per loop.
		progressUnit=barWidth/progressTotalPercent;
		this.attachChild(clearSprite);
		
		//bar设置在中央
		clearSprite.setCenterPosition(barBg.getCenterX(), barBg.getCenterY());
		
		delayModifier=new DelayModifier(DELAY_DURATION);
		
		delayListener=new DelayListener();
	}
	
	public float getClearPositionX(){
		// These three getters give the x offsets of the grade thresholds along the bar.
		return barWidth*RATE_CLEARBAR;
	}
	
	public float getExpertPositionX(){
		return barWidth*RATE_EXPERTBAR;
	}
	
	public float getPerfectPositionX(){
		return barWidth*RATE_PERFECTBAR;
	}
	
	
	public float startAnim(int score){
		
		// progress resets to one unit and the bar gets its starting crop, so a repeated call
		// starts from the same point.
		progress=progressUnit;
		clearSprite.cropRight(barWidth);
		// targetScore is a float, so this is not integer division. A score equal to targetScore
		// gives exactly RATE_CLEARBAR and grades as cleared, while perfect needs a score of at
		// least targetScore / 0.456, about 2.19 times the target.
		float rate=score/targetScore * RATE_CLEARBAR;
		String evaluationStr="";
		if (rate<RATE_CLEARBAR) {
			evaluationStr="失敗";
			evaluationIndex=SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_FAIL;
		}else if (rate < RATE_EXPERTBAR) {
			evaluationStr="勉強過關";
			evaluationIndex=SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_CLEARED;
		}else if (rate < RATE_PERFECTBAR) {
			evaluationStr="專家";
			evaluationIndex=SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_EXPERT;
		}else{
			evaluationStr="完美";
			evaluationIndex=SweetyConsts.LEVEL_EVALUATE_THUMBINDEX_PERFECT;
		}
		SelrelinGdx.log.d("log", "此次評價:%1$s",evaluationStr);
		// Capped so the bar never runs past its full width.
		rate=Math.min(rate, 1f);
		
		float progressPx=rate*barWidth;
		//计算需要跑多少次,
		//在多少秒内走完多少像素
		int loopCount=(int) (progressPx/progressUnit);
		SelrelinGdx.log.d("log", "current progress:%1$s,px/total px:%2$s/%3$s,progress unit:%4$s,loopCount:%5$s", rate,progressPx,barWidth,progressUnit,loopCount);
		// delayListener is the listener of the whole loop here, so it fires once after every
		// repeat is done, not after each delay.
		LoopEntityModifier loopModifier=new LoopEntityModifier(delayListener, loopCount, new LoopListener(), delayModifier);
		clearSprite.registerEntityModifier(loopModifier);
		
		return loopCount*DELAY_DURATION;
	}
	
	public float getWidth(){
		return clearSprite.getWidth();
	}
	
	public float getHeight(){
		return clearSprite.getHeight();
	}
	
	
	private class LoopListener implements LoopEntityModifier.ILoopEntityModifierListener{

		@Override
		public void onLoopStarted(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
		}

		@Override
		public void onLoopFinished(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
			// Each loop passes barWidth minus progress, so the cropped amount shrinks by
			// progressUnit per loop.
			clearSprite.cropRight(barWidth-progress);
			progress+=progressUnit;
		}
		
	}

	private class DelayListener implements IEntityModifier.IEntityModifierListener{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
			SelrelinGdx.log.d("log", "loop end,notify show image anim");
			progressEndListener.notify(evaluationIndex);
		}
		
	}
	
	

}
