/*
 * Holds four stacked dessert slots that the player fills one at a time, then reports what was
 * combined. combine shows a slot with a chosen dessert, and getCombineMaterial and
 * getDessertPartIds read back the ids of the shown slots in slot order. getCombineDessertInfo
 * classifies the mix as cake or plain dessert and stores that result, which isCake and isDessert
 * then read. goBack classifies first and then empties every slot. Touch and collision queries are
 * answered from the same four slots.
 */
package com.selrelin.sweetyheaven.sprite.tray;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.intf.CollisionIntf;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.sprite.DessertPart;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class CombineTray extends Entity implements Scene.IOnAreaTouchListener,CollisionIntf{

	private final DessertPart[] dessertParts;
	private final ArrayList<Integer> combineTmpList;

	private static final int COMBINE_FAIL = -1;
	private static final int TYPE_DESSERT = 0;
	private static final int TYPE_CAKE = 1;
	private static final int TYPE_COFFEE = 2;
	private static final int TYPE_CUP = 3;



	private int dessertType;

	public CombineTray(){

		// The tray has exactly four slots, and every loop and the index given to combine rely on
		// this length; all slots start hidden so an empty tray shows nothing.
		dessertParts = new DessertPart[4];
		combineTmpList = new ArrayList<Integer>();
		
		DessertPart dessertPart = new DessertPart();
		dessertParts[0] = dessertPart;
		dessertPart.setVisible(false);
		
		dessertPart = new DessertPart();
		dessertPart.setVisible(false);
		dessertParts[1] = dessertPart;
		
		dessertPart = new DessertPart();
		dessertPart.setVisible(false);
		dessertParts[2] = dessertPart;
		
		dessertPart = new DessertPart();
		dessertPart.setVisible(false);
		dessertParts[3] = dessertPart;
		
		for (int i = 0 ,len = dessertParts.length; i < len; i++) {
			attachChild(dessertParts[i]);
		}
		
		

	}

	public void init(){

		float offsetY = DeviceUtils.dip2Px(10);
		DeviceUtils.dip2Px(58);
		
		for (int i = 0 ,len = dessertParts.length; i < len; i++) {

			final DessertPart dessertPart = dessertParts[i];
			// Each slot sits 10dip higher than the one before it, e.g. slot 3 at y = -30dip, so
			// filled parts pile upward from the tray origin.
			dessertPart.setPosition(0,
			                        i * -offsetY );
		}
	}
	public void recycle(){


	}

	public ArrayList<Integer> getCombineMaterial(){

		// The list is shared with getDessertPartIds and cleared on each call, so a list returned
		// earlier is overwritten by the next call to either method.
		combineTmpList.clear();
		
		for (int i = 0 ,len = dessertParts.length; i < len; i++) {
			final DessertPart dessertPart = dessertParts[i];
			if(dessertPart.isVisible()){
				final int id = dessertPart.getId();
				combineTmpList.add(id);
			}
		}

		return combineTmpList;
	}

	public int[] getDessertPartIds(){

		combineTmpList.clear();
		for (int i = 0,len = dessertParts.length; i < len; i++) {
			if(dessertParts[i].isVisible()){
				combineTmpList.add(dessertParts[i].getId());
			}
		}
		
		// Unboxes the ids into a fresh int array, so this result, unlike getCombineMaterial's
		// list, is not changed by later calls.
		Integer[] tmp_idx = combineTmpList.toArray(new Integer[0]);
		int[] res_ids = new int[tmp_idx.length];
		for (int i = 0 ,len = res_ids.length; i < len; i++) {
			res_ids[i] = tmp_idx[i];
		}
		return res_ids;
	}

	public DessertPart[] getDessertPart(){

		return dessertParts;
	}

	/**
	 * partIdx must be 0 to 3; filling a slot that is already shown replaces its dessert.
	 */
	public void combine(final int partIdx,final DessertInfo clickDssert){

		SelrelinGdx.log.d("log","combine part:%1$s,info:%2$s",partIdx,clickDssert.getId());

		dessertParts[partIdx].setDessertInfo(clickDssert);
		dessertParts[partIdx].setVisible(true);
	}

	public void registerTouchArea(Scene scene) {

		for (int i = 0,len = dessertParts.length; i < len; i++) {

			scene.registerTouchArea(dessertParts[i]);
		}
	}

	public void goBack(){

		// Classifies before hiding, so isCake and isDessert afterwards describe what the tray
		// held, not the now-empty tray.
		getCombineDessertInfo();
		
		for (int i = 0,len = dessertParts.length; i < len; i++) {
			dessertParts[i].setVisible(false);
		}
	}

	public int getCombineDessertInfo(){

	
		// Defaults to plain dessert; a single shown cake part in any slot makes the whole mix a
		// cake, and hidden slots are ignored.
		dessertType = TYPE_DESSERT;

		for (int i = 0,len = dessertParts.length; i < len; i++) {
			final DessertPart part = dessertParts[i];
			if(part.isVisible() && part.getId() == DessertInfo.DESSERTID_CAKE){ //如果是有顯示並且 id 為 10
				dessertType = TYPE_CAKE;
				break;
			}
		}
		

		return dessertType;
	}
	

	public boolean isCake(){
		
		return  dessertType == TYPE_CAKE;
	}
	
	

	public boolean isDessert(){
		
		return  dessertType == TYPE_DESSERT;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	                             Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
	                             float pTouchAreaLocalY) {

		// Returns the touched slot's visibility, so hidden slots take no touches; an area that is
		// not one of the slots yields false.
		boolean ret = false;

		for (int i = 0,len = dessertParts.length; i < len; i++) {
			if(dessertParts[i] == pTouchArea){
				if(dessertParts[i].isVisible()){
					ret = true;
				}else{
					ret = false;
				}
			}
		}

		return ret;
	}

	@Override
	public boolean isCollisionShape(final IShape shape) {
		boolean isCollision = false;

		for (int i = 0,len = dessertParts.length; i < len; i++) {
		
			
			// Visibility is not checked here, so every slot, shown or hidden, takes part in the
			// test.
			if(dessertParts[i].collidesWith(shape)){
				isCollision = true;	
				break;
			}
		}
		
		return isCollision;
	}
	
	public float getWidth(){
		// Size is taken from slot 0, treating all four slots as the same size.
		return dessertParts[0].getWidth();
	}
	
	public float getHeight(){
		return dessertParts[0].getHeight();
	}

}
