/* Stand-in for the maker's AndEngine fork (plain: nothing is drawn). */
package org.anddev.andengine;

import java.util.concurrent.ConcurrentLinkedQueue;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.MoaibotCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.key.KeyEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * A libGDX ApplicationListener that runs an Engine: create() builds camera, engine and the game's
 * resources and first scene; each render() hands the queued input to the current scene, then
 * updates everything by the frame's delta.
 */
public abstract class MoaibotGame implements ApplicationListener {

	private final ConcurrentLinkedQueue<Runnable> mInputQueue = new ConcurrentLinkedQueue<Runnable>();

	private Camera mCamera;
	private Engine mEngine;

	/** Nothing here needs the package name. */
	public MoaibotGame(final String pPackageName) {
	}

	@Override
	public void create() {
		this.mCamera = this.onLoadCamera();
		this.mEngine = new Engine();
		BufferObjectManager.setActiveInstance(new BufferObjectManager());
		Gdx.input.setInputProcessor(new InputQueue());

		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	protected Camera onLoadCamera() {
		return new MoaibotCamera();
	}

	protected abstract void onLoadResources();

	protected abstract Scene onLoadScene();

	protected abstract void onLoadComplete();

	public Engine getEngine() {
		return this.mEngine;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	@Override
	public void render() {
		Runnable input;
		while ((input = this.mInputQueue.poll()) != null) {
			input.run();
		}
		this.mEngine.onUpdate(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(final int pWidth, final int pHeight) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/** Queues touches (screen px turned into camera coordinates) and keys for the next render(). */
	private class InputQueue extends InputAdapter {
		@Override
		public boolean touchDown(final int pX, final int pY, final int pPointer, final int pButton) {
			return this.queueTouch(TouchEvent.ACTION_DOWN, pX, pY, pPointer);
		}

		@Override
		public boolean touchDragged(final int pX, final int pY, final int pPointer) {
			return this.queueTouch(TouchEvent.ACTION_MOVE, pX, pY, pPointer);
		}

		@Override
		public boolean touchUp(final int pX, final int pY, final int pPointer, final int pButton) {
			return this.queueTouch(TouchEvent.ACTION_UP, pX, pY, pPointer);
		}

		@Override
		public boolean keyDown(final int pKeyCode) {
			return this.queueKey(pKeyCode, true);
		}

		@Override
		public boolean keyUp(final int pKeyCode) {
			return this.queueKey(pKeyCode, false);
		}

		private boolean queueTouch(final int pAction, final int pX, final int pY, final int pPointer) {
			final float x = pX * MoaibotGame.this.mCamera.getWidth() / Gdx.graphics.getWidth();
			final float y = pY * MoaibotGame.this.mCamera.getHeight() / Gdx.graphics.getHeight();
			final TouchEvent event = new TouchEvent(pPointer, pAction, x, y);
			MoaibotGame.this.mInputQueue.add(() -> MoaibotGame.this.mEngine.onTouchEvent(event));
			return true;
		}

		private boolean queueKey(final int pKeyCode, final boolean pActionDown) {
			final KeyEvent event = new KeyEvent(pKeyCode, pActionDown);
			MoaibotGame.this.mInputQueue.add(() -> MoaibotGame.this.mEngine.onKeyEvent(event));
			return true;
		}
	}
}
