/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplication, in the
 * maker's fork a support FragmentActivity). No GL and no native code: the game runs on the main
 * thread. initialize() sets Gdx.app, graphics, input, audio and files and shows a plain View whose
 * touches and keys go to Gdx.input's InputProcessor; from onResume a Handler on the main looper
 * calls the listener's create() and resize() once, then render() every frame (FRAME_MILLIS).
 * pause, resume and dispose follow the activity.
 */
package com.badlogic.gdx.backends.android;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.selrelin.gdx.backends.android.SelrelinAndroidAudio;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends FragmentActivity implements Application {

	/** the time between two frames, about 1/60 s */
	public static final long FRAME_MILLIS = 1000 / 60;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private SelrelinAndroidAudio audio;
	private AndroidFiles files;
	private boolean created;
	private int logLevel = LOG_INFO;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (isFinishing()) {
				return;
			}
			handler.postDelayed(this, FRAME_MILLIS);
			if (!created) {
				created = true;
				listener.create();
				listener.resize(graphics.getWidth(), graphics.getHeight());
			} else {
				listener.render();
			}
		}
	};

	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		setContentView(initializeForView(listener, config));
	}

	/**
	 * @return the game's view, to be placed by the caller
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		View view = new View(this);
		graphics = new AndroidGraphics(this, FRAME_MILLIS / 1000f);
		input = new AndroidInput(this, view, config);
		audio = new SelrelinAndroidAudio();
		files = new AndroidFiles(getAssets(), getFilesDir().getAbsolutePath() + "/");
		setGdx();
		if (config.useWakelock) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		return view;
	}

	private void setGdx() {
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.audio = audio;
		// libGDX also sets Gdx.net here; this stub leaves Gdx.net as it was.
		Gdx.files = files;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener != null) {
			setGdx();
			input.registerSensorListeners();
			if (created) {
				audio.resume();
				for (LifecycleListener l : lifecycleListeners) {
					l.resume();
				}
				listener.resume();
			}
			handler.removeCallbacks(frame);
			handler.post(frame);
		}
	}

	@Override
	protected void onPause() {
		if (listener != null) {
			handler.removeCallbacks(frame);
			input.unregisterSensorListeners();
			if (created) {
				listener.pause();
				for (LifecycleListener l : lifecycleListeners) {
					l.pause();
				}
				audio.pause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// libGDX disposes from onPause when the activity is finishing; this stub calls dispose in
		// onDestroy instead.
		if (listener != null) {
			handler.removeCallbacks(frame);
			if (created) {
				listener.dispose();
				for (LifecycleListener l : lifecycleListeners) {
					l.dispose();
				}
				audio.dispose();
			}
		}
		super.onDestroy();
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Files getFiles() {
		return files;
	}

	/** no Gdx.net here */
	@Override
	public Net getNet() {
		return null;
	}

	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) {
			Log.i(tag, message);
		}
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) {
			Log.i(tag, message, exception);
		}
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) {
			Log.e(tag, message);
		}
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) {
			Log.e(tag, message, exception);
		}
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) {
			Log.d(tag, message);
		}
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) {
			Log.d(tag, message, exception);
		}
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	@Override
	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	/** no clipboard here */
	@Override
	public Clipboard getClipboard() {
		return null;
	}

	/** The runnable runs on the main thread, where the frames run. */
	@Override
	public void postRunnable(Runnable runnable) {
		// In libGDX the runnable is queued and run on the render thread just before the next
		// render(); here it is posted to the main looper like any message, so it may run between
		// frames.
		handler.post(runnable);
	}

	@Override
	public void exit() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
		lifecycleListeners.remove(listener);
	}

}
