/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidInput, with the
 * maker's vibration setting): the game view's touches and keys go straight to the InputProcessor
 * on the main thread, in screen px (origin top left) and Android key codes (the gdx Keys codes,
 * BACK=4, MENU=82). The accelerometer is read from the SensorManager. vibrate() vibrates only
 * while the stored vibration setting is on.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Touch and key listeners store each pointer's position and each key's state, then call the
 * processor if one is set; accelerometer readings stay 0 until registerSensorListeners succeeds,
 * and the vibration setting stays off until init reads it.
 */
public class AndroidInput implements Input, View.OnKeyListener, View.OnTouchListener, SensorEventListener {

	private static final String PREFS = "AndroidInput";
	private static final String KEY_VIBRATION = "vibration";
	private static final int NUM_TOUCHES = 20;

	private final AndroidApplication app;
	private final AndroidApplicationConfiguration config;
	private final Vibrator vibrator;
	private final int[] touchX = new int[NUM_TOUCHES];
	private final int[] touchY = new int[NUM_TOUCHES];
	private final boolean[] touched = new boolean[NUM_TOUCHES];
	private final boolean[] keys = new boolean[256];
	private final float[] accelerometerValues = new float[3];
	private SensorManager sensorManager;
	private InputProcessor processor;
	private boolean catchBack;
	private boolean catchMenu;
	private boolean vibration;
	private long currentEventTime;

	public AndroidInput(AndroidApplication app, View view, AndroidApplicationConfiguration config) {
		this.app = app;
		this.config = config;
		this.vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		view.setOnKeyListener(this);
		view.setOnTouchListener(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * Reads the stored vibration setting (off until set).
	 */
	public void init() {
		vibration = app.getPreferences(PREFS).getBoolean(KEY_VIBRATION, false);
	}

	public boolean isVibration() {
		return vibration;
	}

	/**
	 * Turns vibration on or off and stores the setting.
	 */
	public void setVibrate(boolean vibrate) {
		vibration = vibrate;
		Preferences prefs = app.getPreferences(PREFS);
		prefs.putBoolean(KEY_VIBRATION, vibrate);
		prefs.flush();
		if (!vibrate) {
			cancelVibrate();
		}
	}

	void registerSensorListeners() {
		if (config.useAccelerometer) {
			sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
			Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer == null) {
				sensorManager = null;
			} else {
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	void unregisterSensorListeners() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		currentEventTime = event.getEventTime() * 1000000;
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				int pointer = event.getPointerId(i);
				if (pointer < NUM_TOUCHES && touch(event, i, pointer)) {
					processor.touchDragged(touchX[pointer], touchY[pointer], pointer);
				}
			}
			return true;
		}
		int index = event.getActionIndex();
		int pointer = event.getPointerId(index);
		if (pointer >= NUM_TOUCHES) {
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			touched[pointer] = true;
			if (touch(event, index, pointer)) {
				processor.touchDown(touchX[pointer], touchY[pointer], pointer, Buttons.LEFT);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			touched[pointer] = false;
			if (touch(event, index, pointer)) {
				processor.touchUp(touchX[pointer], touchY[pointer], pointer, Buttons.LEFT);
			}
		}
		return true;
	}

	/** Keeps the pointer's position; true when there is a processor to tell. */
	private boolean touch(MotionEvent event, int index, int pointer) {
		touchX[pointer] = (int) event.getX(index);
		touchY[pointer] = (int) event.getY(index);
		return processor != null;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode < 0 || keyCode >= keys.length) {
			return false;
		}
		currentEventTime = event.getEventTime() * 1000000;
		// No keyTyped is sent here, unlike libGDX, which also passes typed characters to the
		// processor.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			keys[keyCode] = true;
			if (processor != null) {
				processor.keyDown(keyCode);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			keys[keyCode] = false;
			if (processor != null) {
				processor.keyUp(keyCode);
			}
		}
		if (keyCode == Keys.BACK) {
			return catchBack;
		}
		if (keyCode == Keys.MENU) {
			return catchMenu;
		}
		return false;
	}

	@Override
	public float getAccelerometerX() {
		return accelerometerValues[0];
	}

	@Override
	public float getAccelerometerY() {
		return accelerometerValues[1];
	}

	@Override
	public float getAccelerometerZ() {
		return accelerometerValues[2];
	}

	@Override
	public int getX() {
		return touchX[0];
	}

	@Override
	public int getX(int pointer) {
		return touchX[pointer];
	}

	/**
	 * Always 0 here; libGDX reports the move since the last event.
	 */
	@Override
	public int getDeltaX() {
		return 0;
	}

	@Override
	public int getDeltaX(int pointer) {
		return 0;
	}

	@Override
	public int getY() {
		return touchY[0];
	}

	@Override
	public int getY(int pointer) {
		return touchY[pointer];
	}

	@Override
	public int getDeltaY() {
		return 0;
	}

	@Override
	public int getDeltaY(int pointer) {
		return 0;
	}

	@Override
	public boolean isTouched() {
		return touched[0];
	}

	/**
	 * Always false, unlike libGDX, where it is true in the frame a pointer went down.
	 */
	@Override
	public boolean justTouched() {
		return false;
	}

	@Override
	public boolean isTouched(int pointer) {
		return touched[pointer];
	}

	@Override
	public boolean isButtonPressed(int button) {
		return button == Buttons.LEFT && touched[0];
	}

	@Override
	public boolean isKeyPressed(int key) {
		return key >= 0 && key < keys.length && keys[key];
	}

	/** No text input here: the listener is told it was canceled. */
	@Override
	public void getTextInput(TextInputListener listener, String title, String text) {
		listener.canceled();
	}

	@Override
	public void getPlaceholderTextInput(TextInputListener listener, String title, String placeholder) {
		listener.canceled();
	}

	@Override
	public void setOnscreenKeyboardVisible(boolean visible) {
	}

	@Override
	public void vibrate(int milliseconds) {
		if (vibration) {
			vibrator.vibrate(milliseconds);
		}
	}

	@Override
	public void vibrate(long[] pattern, int repeat) {
		if (vibration) {
			vibrator.vibrate(pattern, repeat);
		}
	}

	@Override
	public void cancelVibrate() {
		vibrator.cancel();
	}

	/**
	 * Always 0 here, as are pitch and roll; libGDX computes them from the compass and
	 * accelerometer.
	 */
	@Override
	public float getAzimuth() {
		return 0;
	}

	@Override
	public float getPitch() {
		return 0;
	}

	@Override
	public float getRoll() {
		return 0;
	}

	@Override
	public void getRotationMatrix(float[] matrix) {
	}

	@Override
	public long getCurrentEventTime() {
		return currentEventTime;
	}

	@Override
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	@Override
	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	@Override
	public boolean isPeripheralAvailable(Peripheral peripheral) {
		if (peripheral == Peripheral.Accelerometer) {
			return sensorManager != null;
		}
		if (peripheral == Peripheral.Vibrator) {
			return vibrator.hasVibrator();
		}
		// Compass and hardware keyboard report false here, where libGDX checks the device for
		// them.
		return peripheral == Peripheral.MultitouchScreen;
	}

	/**
	 * Always 0, where libGDX returns the display's rotation in degrees.
	 */
	@Override
	public int getRotation() {
		return 0;
	}

	@Override
	public Orientation getNativeOrientation() {
		// Reads the current orientation, so a portrait-native device held sideways reports
		// Landscape; libGDX derives the native one from rotation and size.
		return app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Orientation.Landscape : Orientation.Portrait;
	}

	@Override
	public void setCursorCatched(boolean catched) {
	}

	@Override
	public boolean isCursorCatched() {
		return false;
	}

	@Override
	public void setCursorPosition(int x, int y) {
	}

	@Override
	public void setCursorImage(Pixmap pixmap, int xHotspot, int yHotspot) {
	}

}
