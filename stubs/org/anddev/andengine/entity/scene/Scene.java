/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of a tree. Touches are offered to its child scene first (a modal one takes them all),
 * then to the registered touch areas under the point, in the order they were registered: the
 * area's own onAreaTouched, then the area listener; true consumes. With binding on, MOVE and UP
 * first go to the area that consumed DOWN. Unconsumed touches reach the scene touch listener.
 */
public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
	private boolean mTouchAreaBindingEnabled;

	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnSceneKeyListener mOnSceneKeyListener;

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public void setBackgroundEnabled(final boolean pEnabled) {
		// Background drawing only.
	}

	// Touch areas and listeners

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
		this.mTouchAreaBindings.values().remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
		this.mTouchAreaBindings.clear();
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
		this.mTouchAreaBindings.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) {
		this.mOnAreaTouchListener = pListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		this.mOnSceneTouchListener = pListener;
	}

	public void setOnSceneKeyListener(final IOnSceneKeyListener pListener) {
		this.mOnSceneKeyListener = pListener;
	}

	// Child scene

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	/** Modal update stops this scene's own update while the child shows; modal touch gives the child every touch. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		final Scene old = this.mChildScene;
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
		if (old != pChildScene) {
			if (old != null) {
				old.onDetached();
			}
			pChildScene.onAttached();
		}
	}

	public void clearChildScene() {
		final Scene old = this.mChildScene;
		this.mChildScene = null;
		if (old != null) {
			old.onDetached();
		}
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	// Update and input

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null && childScene == this.mChildScene) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneKeyEvent(final KeyEvent pKeyEvent) {
		return this.mOnSceneKeyListener != null && this.mOnSceneKeyListener.onSceneKeyEvent(this, pKeyEvent);
	}

	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pTouchEvent)) {
				return true;
			}
			if (this.mChildSceneModalTouch) {
				return false;
			}
		}

		final int action = pTouchEvent.getAction();
		final Integer pointerID = pTouchEvent.getPointerID();
		if (this.mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN) {
			final ITouchArea boundArea = action == TouchEvent.ACTION_UP
					? this.mTouchAreaBindings.remove(pointerID) : this.mTouchAreaBindings.get(pointerID);
			if (boundArea != null && this.onAreaTouchEvent(pTouchEvent, boundArea)) {
				return true;
			}
		}

		// Areas in the order they were registered, as the engine traverses them by default.
		for (final ITouchArea area : new ArrayList<ITouchArea>(this.mTouchAreas)) {
			if (this.mTouchAreas.contains(area) && area.contains(pTouchEvent.getX(), pTouchEvent.getY())
					&& this.onAreaTouchEvent(pTouchEvent, area)) {
				if (this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mTouchAreaBindings.put(pointerID, area);
				}
				return true;
			}
		}

		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pTouchEvent.getX(), pTouchEvent.getY());
		return pTouchArea.onAreaTouched(pTouchEvent, local[0], local[1])
				|| (this.mOnAreaTouchListener != null
						&& this.mOnAreaTouchListener.onAreaTouched(pTouchEvent, pTouchArea, local[0], local[1]));
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnSceneKeyListener {
		boolean onSceneKeyEvent(Scene pScene, KeyEvent pKeyEvent);
	}
}
