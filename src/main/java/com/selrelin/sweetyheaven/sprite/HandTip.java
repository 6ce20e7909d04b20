/*
 * Hand hint sprite with a coloured text label attached as a child, optionally bobbing up and down.
 * Each constructor builds the label and, when needAnim is true, a looping move sequence. init()
 * then restarts and registers that loop, and does nothing when needAnim is false.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

public class HandTip extends MoaibotSprite {
	
	public static final int TIP_TEXT_UP=0;
	public static final int TIP_TEXT_DOWN=1;
	public static final int TIP_TEXT_LEFT=2;
	public static final int TIP_TEXT_RIGHT=3;
	
	private final LoopEntityModifier tipLoopEntity;
	private final SequenceEntityModifier seqModify;
	private final boolean needAnim;

	public HandTip(MoaibotTextureRegion hand, String tip,boolean needAnim,float r,float g,float b,int textDirection) {
		super(hand);
		this.needAnim=needAnim;
		
		Text text=new Text(0, 0, GameTexturePool.FONT_GAME, tip);
		// These defaults are used when textDirection matches none of the cases.
		float x=getWidth();
		float y=getCenterY();
		switch (textDirection) {
		case TIP_TEXT_UP:
			// Centres the label above the hand; for example, hand width 100 and text width 60 give
			// x = 20.
			x=(getWidth()-text.getWidth()) / 2f;
			y=-text.getHeight();
			break;
		case TIP_TEXT_DOWN:
			x=0;
			y=getHeight();
			break;
		case TIP_TEXT_LEFT:
			x=-text.getWidth();
			y=(getHeight()-text.getHeight())/2f;
			break;
		case TIP_TEXT_RIGHT:
			x=getWidth();
			y=(getHeight()-text.getHeight())/2f;
			break;
		}
		text.setPosition(x, y);
		this.attachChild(text);
		text.setColor(r, g, b);
		
		this.clearEntityModifiers();
		
		float toY=DeviceUtils.dip2Px(8);
		// The down and up moves use the same distance, so each loop cycle ends where it began.
		float backY=toY;
		if(needAnim){
			MoveByYModifier moveToYModify=new MoveByYModifier(0.6f,-toY);
			MoveByYModifier moveBackToYModify=new MoveByYModifier(0.5f,backY);
			// Moves down for 0.5 s first, then back up for 0.6 s.
			seqModify=new SequenceEntityModifier(moveBackToYModify,moveToYModify);
			tipLoopEntity=new LoopEntityModifier(seqModify);
		}else{
			seqModify=null;
			tipLoopEntity=null;
		}
	}
	
	public HandTip(MoaibotTextureRegion hand, String tip,boolean needAnim,float r,float g,float b) {
		super(hand);
		this.needAnim=needAnim;
		
		// This constructor always places the label at the hand's right edge.
		Text text=new Text(getWidth(), getCenterY(), GameTexturePool.FONT_GAME, tip);
		this.attachChild(text);
		text.setColor(r, g, b);
		
		this.clearEntityModifiers();
		
		float toY=DeviceUtils.dip2Px(8);
		float backY=toY;
		if(needAnim){
			MoveByYModifier moveToYModify=new MoveByYModifier(0.6f,-toY);
			MoveByYModifier moveBackToYModify=new MoveByYModifier(0.5f,backY);
			seqModify=new SequenceEntityModifier(moveBackToYModify,moveToYModify);
			tipLoopEntity=new LoopEntityModifier(seqModify);
		}else{
			seqModify=null;
			tipLoopEntity=null;
		}
	}
	
	public void init() {
		if(needAnim){
			// Clearing and resetting lets init() be called again without stacking loops.
			this.clearEntityModifiers();
			seqModify.reset();
			tipLoopEntity.reset();
			this.registerEntityModifier(tipLoopEntity);
		}
	}
		

	

}
