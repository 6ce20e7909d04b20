package com.selrelin.sweetyheaven;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.anddev.andengine.MoaibotGame;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.MapScene;

/**
 * Runs the program as a player would: the launcher's splash, then the game activity, with frames
 * driven by idling the main looper and touches and keys sent to the game's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class GameTestBase {

	protected SweetyHeavenAndroidActivity activity;

	/** The microphone's loudness, as the samples' amplitude. */
	protected static volatile short micLevel;

	/**
	 * A microphone that takes a little time per read, as a device's does, so the game's mic
	 * threads don't spin.
	 */
	private static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
		@Override
		public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			for (int i = 0; i < size; i++)
				buffer[offset + i] = (short) (i % 2 == 0 ? micLevel : -micLevel);
			return size;
		}
	};

	@After
	public void stopServices() {
		// The map's record thread would listen on: its activity is never paused.
		MapScene map = activity == null ? null : field(field(game(), "sceneManager"), "mapScene");
		if (map != null)
			map.pause();
		ShadowAudioRecord.clearSource();
		MoaiCityServer.stop();
	}

	/** From the launcher to the game activity's first scene. */
	protected SweetyHeavenAndroidActivity startGame() throws InterruptedException {
		MoaiCityActivity splash = splash();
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

	/** The launcher's splash, as in a freshly started process. */
	protected MoaiCityActivity splash() {
		micLevel = 100;
		ShadowAudioRecord.setSource(MICROPHONE);
		// As a freshly started process: the SDK loads the (per test empty) saved data again.
		try {
			java.lang.reflect.Field init = com.selrelin.moaicitysdk.MoaiCitySDK.class.getDeclaredField("mIsInit");
			init.setAccessible(true);
			init.setBoolean(null, false);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// and builds the textures for this test's screen again
		com.selrelin.sweetyheaven.texture.GameTexturePool.TEXTURE_COMMON = null;
		com.selrelin.sweetyheaven.texture.GameTexturePool.TEXTURE_MAINMENU = null;
		com.selrelin.sweetyheaven.texture.GameTexturePool.TEXTURE_MAP = null;
		com.selrelin.sweetyheaven.texture.GameTexturePool.TEXTURE_THEME = null;
		com.selrelin.sweetyheaven.texture.GameTexturePool.TEXTURE_GAME = null;
		com.selrelin.sweetyheaven.texture.GameTexturePool.TEXTURE_SMALLGAME = null;
		return Robolectric.buildActivity(MoaiCityActivity.class).setup().get();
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

	/** A private field of an entity or scene, such as a button, read by reflection. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * From the main menu: STORY, the map's arrows to the level's page, its badge, then Play; runs
	 * frames until the level's scene is the engine's scene.
	 */
	protected <T extends Scene> T enterLevel(int levelId, Class<T> type) {
		Scene main = waitFor(com.selrelin.sweetyheaven.scene.MainScene.class, 10);
		frames(5);
		tap((IShape) field(field(main, "menuBar"), "optionStory"));
		Scene map = waitFor(com.selrelin.sweetyheaven.scene.MapScene.class, 6);
		for (int page = 0; page < (levelId - 1) / 5; page++)
			tap((IShape) field(map, "rightArrow"));
		tap(((IShape[]) field(field(field(map, "mapStageEntity"), "levelEntity"), "levels"))[(levelId - 1) % 5]);
		frames(0.5f);
		tap((IShape) field(map, "playBtn"));
		for (int i = 0; i < 100 && !type.isInstance(game().getEngine().getScene()); i++)
			frames(0.1f);
		return type.cast(game().getEngine().getScene());
	}

	private View gameView() {
		// On the ad path the content is a layout holding the game's view first, then the ad.
		View v = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(0) : v;
	}
}
