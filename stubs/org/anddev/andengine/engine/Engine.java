/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine.engine;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Holds the current scene and the engine-wide update handlers. Each update runs the handlers, then
 * the scene (its handlers, modifiers and children). Touches go to the scene, keys to its key
 * listener.
 */
public class Engine {

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private Scene mScene;
	/** Null: one pointer only (the first); set: every pointer. */
	private MultiTouchController mTouchController;

	public Scene getScene() {
		return this.mScene;
	}

	/** The scene that leaves gets onDetached(), the one that comes onAttached(). */
	public void setScene(final Scene pScene) {
		final Scene old = this.mScene;
		this.mScene = pScene;
		if (old != pScene) {
			if (old != null) {
				old.onDetached();
			}
			if (pScene != null) {
				pScene.onAttached();
			}
		}
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		// Handlers may unregister themselves (or others) and change the scene while they run.
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void onTouchEvent(final TouchEvent pTouchEvent) {
		if (this.mScene != null && (this.mTouchController != null || pTouchEvent.getPointerID() == 0)) {
			this.mScene.onSceneTouchEvent(pTouchEvent);
		}
	}

	public void onKeyEvent(final KeyEvent pKeyEvent) {
		if (this.mScene != null) {
			this.mScene.onSceneKeyEvent(pKeyEvent);
		}
	}
}
