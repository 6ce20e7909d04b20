/*
 * Draws a blow-strength meter: a colored bar slides sideways between a bottom mask and a top mask
 * inside a VolumeBar graphic, which also holds a forever-spinning leaf and a pointer sprite. Four
 * empty layer entities are attached first, so each part goes into a fixed layer by index and the
 * draw order stays fixed. setting must be called before show, to turn blow values into pixels.
 * show then moves the bar toward the target with one of a set of prebuilt fixed-step modifiers.
 * isMoveIng blocks new moves until MoveXListener reports that the running modifier has finished.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.modifier.VolumeRotationAtModifier;
import com.selrelin.sweetyheaven.sprite.VolumeBar;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class VolumeEntity extends Entity{
	/**
	 * Passing this to show means nobody is blowing: the bar retracts by at most one step instead
	 * of moving to a target.
	 */
	public static final float VOLUME_NOT_BLOW = -100;
	
	private static final int MOVEX_MODIFIER_SIZE = 13;
	private static final float VOLUME_POINTER_ROTATE_TIME = 0.2f;
	private static final float VOLUME_MOVE_TIME = 0.1f;
	private static final float VOLUME_MOVE_DISTANCE_DP = 116f;
	
	private static int LAYOUT_COUNT = 0;
	/**
	 * Post-increment numbers the layers bottom to top: MASK_BOTTOM 0, VOLUME 1, MASK_UP 2,
	 * VOLUMEBAR 3. LAYOUT_COUNT ends at 4.
	 */
	private static int LAYOUT_MASK_BOTTOM = LAYOUT_COUNT++;
	private static int LAYOUT_VOLUME = LAYOUT_COUNT++;
	private static int LAYOUT_MASK_UP = LAYOUT_COUNT++;
	private static int LAYOUT_VOLUMEBAR = LAYOUT_COUNT++;
	
	/**
	 * Go modifier k moves the bar right by k steps and back modifier k moves it left by k steps,
	 * for k from 0 to 12.
	 */
	private final MoveByXModifier[] moveXGoModifiers = new MoveByXModifier[MOVEX_MODIFIER_SIZE];
	private final MoveByXModifier[] moveXBackModifiers = new MoveByXModifier[MOVEX_MODIFIER_SIZE];
	
	private final float moveDistance;
	private final float moveXInitDistance;
	private final Rectangle volume;	
	private final float volumeMinX;
	private final float volumeMaxX;
	private final MoaibotSprite volumeLeaf;
	private final MoaibotSprite volumePointer;
	private final VolumeRotationAtModifier volumePointerModify;
	
	/**
	 * Pixels per blow unit. It stays 0 until setting is called.
	 */
	private float volumeUnit;
	
	private boolean isMoveIng;
	
	public VolumeEntity(Camera camera,Rectangle maskUp){
		// The placeholder layers must exist before getChild(index) is called below. Children are
		// drawn in attach order, so a higher index draws on top.
		for(int i=0;i<LAYOUT_COUNT;i++){
			attachChild(new Entity());
		}
		Rectangle rect;
		
		//-----maskup
		rect = new Rectangle(0, 0, maskUp.getWidth(), maskUp.getHeight());
		rect.setColor(maskUp.getRed(), maskUp.getGreen(), maskUp.getBlue());
		getChild(LAYOUT_MASK_UP).attachChild(rect);
		
		//volumebar
		float volumeBarMarginY = DeviceUtils.dip2Px(30);
		float volumeBarCenterX = camera.getCenterX();
		float volumeBarCenterY = rect.getHeight() /2 - volumeBarMarginY;
		VolumeBar volumeBar = new VolumeBar();
		getChild(LAYOUT_VOLUMEBAR).attachChild(volumeBar); 
		volumeBar.setCenterPosition(volumeBarCenterX, volumeBarCenterY);
		
		//fix mask up
		float maskFixMargin = DeviceUtils.dip2Px(15);
		// The top mask is trimmed to end 15dp past the bar's left edge.
		float maskFixWidth = volumeBar.getX() + maskFixMargin;
		rect.setWidth(maskFixWidth);
		
		//------ mask bottom
		float maskBottomWidth = DeviceUtils.dip2Px(126);
		float maskBottomHeight = DeviceUtils.dip2Px(10);
		float maskBottomX = DeviceUtils.dip2Px(28);
		float maskBottomY = DeviceUtils.dip2Px(55);
		
		// The bottom mask's 28dp and 55dp offsets are relative to the bar's top-left corner.
		maskBottomX += volumeBar.getX();
		maskBottomY += volumeBar.getY();
		
		rect = new Rectangle(0, 0, maskBottomWidth, maskBottomHeight);
		rect.setPosition(maskBottomX, maskBottomY);
		float maskDownRed = 55f /255f;
		float maskDownGreen = 76f / 255f;
		float maskDownBlue = 75f / 255f;
		rect.setColor(maskDownRed, maskDownGreen, maskDownBlue);
		getChild(LAYOUT_MASK_BOTTOM).attachChild(rect);
		
		//---- 設定ＭＯＤＩＦＩＥＲ
		moveDistance = DeviceUtils.dip2Px(VOLUME_MOVE_DISTANCE_DP);
		// One step is 9.3dp, so the largest prebuilt move, 12 steps, is 111.6dp, just short of the
		// 116dp travel.
		moveXInitDistance = DeviceUtils.dip2Px(9.3f);
		
		float moveXDistance =0;
		// Trace: i = 0 gives go 0 and back 0, then the distance becomes d. i = 1 gives go d and
		// back -d, then 2d. So entry k moves k*d either way, and entry 0 moves nothing.
		for(int i=0;i<MOVEX_MODIFIER_SIZE;i++){
			moveXGoModifiers[i] = new MoveByXModifier(VOLUME_MOVE_TIME, moveXDistance, new MoveXListener());
			moveXDistance = -moveXDistance;
			moveXBackModifiers[i] = new MoveByXModifier(VOLUME_MOVE_TIME, moveXDistance, new MoveXListener());
			moveXDistance = -moveXDistance+moveXInitDistance;
		}
		
		//---- volume
		volume = new Rectangle(0, 0, rect.getWidth(), rect.getHeight());
		
		// The bar is the same size as the bottom mask and starts just left of it, so its right
		// edge begins at volumeMinX. volumeMaxX is 116dp further right.
		float volumeX = rect.getX() - volume.getWidth();
		float volumeY = rect.getY();
		volumeMinX = rect.getX();
		volumeMaxX = rect.getX()+moveDistance;
		SelrelinGdx.log.d("log", "volume minX:%1$s,maxX:%2$s", volumeMinX,volumeMaxX);
		float volumeRed = 92f /255f;
		float volumeGreen = 197f / 255f;
		float volumeBlue = 1;
		volume.setColor(volumeRed, volumeGreen, volumeBlue);
		volume.setPosition(volumeX, volumeY);
		getChild(LAYOUT_VOLUME).attachChild(volume);
		
		//---leaf
		volumeLeaf = new MoaibotSprite(GameTexturePool.volumeleaf.clone());
		getChild(LAYOUT_VOLUMEBAR).attachChild(volumeLeaf);
		
		float volumeLeafCenterX = DeviceUtils.dip2Px(14);
		float volumeLeafCenterY = DeviceUtils.dip2Px(61);
		
		SelrelinGdx.log.d("log", "leafXY:%1$s,%2$s",volumeLeafCenterX,volumeLeafCenterY);
		SelrelinGdx.log.d("log", "volumeBarXY:%1$s,%2$s",volumeBar.getX(),volumeBar.getY());
		volumeLeafCenterX += volumeBar.getX();
		volumeLeafCenterY += volumeBar.getY();
		
		volumeLeaf.setCenterPosition(volumeLeafCenterX, volumeLeafCenterY);
		
		// A loop count of -1 repeats the one-second 0 to 360 turn forever.
		RotationModifier leafRotationModifier = new RotationModifier(1, 0, 360);
		LoopEntityModifier loopModifier = new LoopEntityModifier(leafRotationModifier, -1);
		volumeLeaf.registerEntityModifier(loopModifier);
		
		//---pointer;
		volumePointer = new MoaibotSprite(GameTexturePool.volumePointer.clone());
		getChild(LAYOUT_VOLUMEBAR).attachChild(volumePointer);
		
		float volumePointerMarginX = DeviceUtils.dip2Px(6);
		float volumePointerMarginY = DeviceUtils.dip2Px(38);
		float volumePointerCenterX = volumeBar.getCenterX() - volumePointerMarginX;
		float volumePointerCenterY = volumeBar.getY() + volumePointerMarginY; 
		volumePointer.setCenterPosition(volumePointerCenterX, volumePointerCenterY); 
		
		// The pivot sits at 73.5% of the pointer's width, on its vertical center.
		float rotateX = volumePointer.getWidth() * 0.735f;
		float rotateY = volumePointer.getCenterY();
		volumePointerModify = new VolumeRotationAtModifier(VOLUME_POINTER_ROTATE_TIME, 0, 180, rotateX, rotateY);
	}
	public void setting(float blowMin /* 沒吹氣時 */,float blowMax /* 最大吹氣時 */){
		// Spreads the full travel over the blow range. Example: 232px travel (2x density) over a 0
		// to 100 range gives 2.32px per unit.
		volumeUnit = moveDistance / (blowMax - blowMin);
		SelrelinGdx.log.d("log", "volumeUnit:%1$s",volumeUnit);
	}
	public void show(float currentVolume){
		// A call that arrives while a move is running is dropped, not queued.
		if(!isMoveIng){
			volume.clearEntityModifiers();
			// How far the bar's right edge is past volumeMinX. It is 0 when the bar is fully
			// retracted.
			final float volumeRightEdgeDistance = volume.getX()+volume.getWidth() - volumeMinX;
			float currentMoveDistance;
			// Example at 2x density (d = 18.6px): with the edge 5px out the distance is -5, which
			// truncates to back index 0, a zero move. With the edge 40px out the distance is -18.6
			// and picks back[1].
			if(currentVolume == VolumeEntity.VOLUME_NOT_BLOW){
				if(volumeRightEdgeDistance == 0){
					currentMoveDistance = 0;
				}else{
					currentMoveDistance = -Math.min(moveXInitDistance, volumeRightEdgeDistance);
				}
			}else{
				// The target right-edge offset from volumeMinX.
				float targetDistance = volumeUnit * currentVolume;
				SelrelinGdx.log.d("log", "有吹: targetDistance:%1$s,volumeUnit:%2$s,currentVolume:%3$s,",targetDistance,volumeUnit,currentVolume);
				// Positive means the bar must grow right and negative means it must shrink left.
				currentMoveDistance = targetDistance-volumeRightEdgeDistance;
				SelrelinGdx.log.d("log", "currentMoveDistance:%1$s",currentMoveDistance);
			}
			// The int cast truncates toward zero, so any move under one pixel either way is
			// skipped.
			if((int)currentMoveDistance != 0){
				float toRotation = currentMoveDistance / moveDistance * 180;
				SelrelinGdx.log.d("log", "toRotation:%1$s",toRotation);
				MoveByXModifier moveXModifier = null;
				// The pixel distance is divided by the step size d and truncated toward zero, picking
				// a preset step rather than the exact distance. Example: at 2x density 60px gives step 3.
				int moveIndex = (int)(currentMoveDistance / moveXInitDistance);
				
				SelrelinGdx.log.d("log", "currentVolume:%1$s",currentVolume);
				
				SelrelinGdx.log.d("log", "修正前 moveIndex:%1$s",moveIndex);
				// Clamping to 0 to 12 keeps the index inside the 13-entry arrays. Example: 300px
				// at d = 18.6 gives 16, which becomes 12. Later calls cover the rest.
				if(currentMoveDistance > 0){
					moveIndex = Math.max(moveIndex, 0);
					moveIndex = Math.min(moveIndex, 12);
					// Each modifier is reused, so it has to be reset after its earlier run before
					// it is registered again.
					moveXGoModifiers[moveIndex].reset();
					moveXModifier = moveXGoModifiers[moveIndex];
				}else if(currentMoveDistance < 0){
					// The truncated index is negative here. It is clamped at -12, and its absolute
					// value picks the matching back modifier.
					moveIndex = Math.max(moveIndex, -12);
					
					moveXBackModifiers[Math.abs(moveIndex)].reset();
					moveXModifier = moveXBackModifiers[Math.abs(moveIndex)];
				}
				SelrelinGdx.log.d("log", "修正後 moveIndex:%1$s",moveIndex);
				
				if(moveXModifier != null){
					isMoveIng = true;
					volume.registerEntityModifier(moveXModifier);
				}
			}
			
		}
		 
	}
	
	/**
	 * Each prebuilt modifier has its own listener. A finish clears isMoveIng so the next show can
	 * start a move.
	 */
	private class MoveXListener implements IEntityModifier.IEntityModifierListener{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			isMoveIng = false;
		}
		
	}
}
