package com.selrelin.sweetyheaven;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.anddev.andengine.MoaibotGame;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Runs the program as a player would: the launcher's splash, then the game activity, with frames
 * driven by idling the main looper and touches and keys sent to the game's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class GameTestBase {

	protected SweetyHeavenAndroidActivity activity;

	/** From the launcher to the game activity's first scene. */
	protected SweetyHeavenAndroidActivity startGame() throws InterruptedException {
		MoaiCityActivity splash = Robolectric.buildActivity(MoaiCityActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 600 && next == null; i++) {
			Thread.sleep(20);
			frames(0.2f);
			next = shadowOf(splash).getNextStartedActivity();
		}
		activity = Robolectric.buildActivity(SweetyHeavenAndroidActivity.class, next).setup().get();
		frames(0.5f);
		return activity;
	}

	/** Lets the frames of the given number of seconds run. */
	protected void frames(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		runStartedServices();
	}

	/** Robolectric only records started services: runs them as the system would. */
	protected void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends IntentService> service = Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
				Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected MoaibotGame game() {
		return (MoaibotGame) activity.getApplicationListener();
	}

	/** The scene that takes touches now: the innermost child scene. */
	protected Scene scene() {
		Scene scene = game().getEngine().getScene();
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	/** Runs frames until the current scene is of the given class, at most the given seconds. */
	protected <T extends Scene> T waitFor(Class<T> type, float seconds) {
		for (float t = 0; t < seconds && !type.isInstance(scene()); t += 0.1f)
			frames(0.1f);
		return type.cast(scene());
	}

	/** Touches down and up at the centre of an entity, as a finger would. */
	protected void tap(IShape entity) {
		float[] c = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		tap(c[0], c[1]);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.05f);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		gameView().dispatchTouchEvent(event);
		event.recycle();
	}

	protected void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(0.1f);
	}

	private View gameView() {
		// On the ad path the content is a layout holding the game's view first, then the ad.
		View v = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(0) : v;
	}
}
