/*
 * Rotates the modified entity about a fixed rotation centre. Each shape registered through
 * addToRotation is given the same angle on every update, so they turn together. The duration and
 * angles go to the base class, which drives timing and easing, and no listener is attached.
 */
package com.selrelin.sweetyheaven.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class VolumeRotationAtModifier extends BaseRotationAtModifier<IEntity> implements IEntityModifier {
	
	private final ArrayList<IShape> shapes = new ArrayList<IShape>();
	private final float mRotationCenterX;
	private final float mRotationCenterY;
	
	public VolumeRotationAtModifier(float pDuration, float pFromValue, float pToValue, float pRotationCenterX, float pRotationCenterY) {
		super(pDuration, pFromValue, pToValue, null);
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}
	
	@Override
	protected void onManagedInitialize(IEntity pShape) {
		super.onManagedInitialize(pShape);

		// Only the modified entity gets this rotation centre; added shapes turn about their own
		// centres.
		pShape.setRotationCenter(this.mRotationCenterX, this.mRotationCenterY);
	}
	
	@Override
	protected void onSetInitialValue(IEntity pShape, float pRotation) {
		pShape.setRotation(pRotation);
	}

	@Override
	protected void onSetValue(IEntity pShape, float pPercentageDone, float pRotation) {
		// The added shapes first get an angle here, on the same tick that initialised the entity.
		pShape.setRotation(pRotation);
		
		if (!shapes.isEmpty()) {
			for (IShape shape : shapes) {
				shape.setRotation(pRotation);
			}
		}
	}
	
	/**
	 * The list is never cleared, so shapes added here keep following the rotation for this
	 * modifier's whole life.
	 */
	public void addToRotation(TiledSprite head) {
		shapes.add(head);
	}
	
	@Override
	public IModifier<IEntity> clone() {
		return null;
	}
	
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}
}
