package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.intf.CottonCandyIntf;
import com.selrelin.sweetyheaven.scene.CandyGameScene;
import com.selrelin.sweetyheaven.scene.DoughGameScene;
import com.selrelin.sweetyheaven.scene.GameResultScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.WashGameScene;
import com.selrelin.sweetyheaven.setting.GameSetting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * The small games of the levels without desserts, each opened on the map and played from the
 * program's start: dough (level 3, taps), wash (level 6, blowing), cotton candy (level 16, tilting).
 */
// The scenes time taps and falls by System.currentTimeMillis(): instrumented, it reads the clock the
// frames run on.
@Config(instrumentedPackages = "com.selrelin.sweetyheaven.scene")
public class MiniGamesTest extends GameTestBase {

	private final Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();

	@Before
	public void setUp() throws Exception {
		// A device with an accelerometer
		sensors().addSensor(accelerometer);
		MoaiCityServer.start();
		startGame();
		waitFor(MainScene.class, 10);
		frames(3);
	}

	@Test
	public void doughGameCountsTapsAndCombos() throws Exception {
		DoughGameScene dough = playLevel(3, DoughGameScene.class);
		IShape left = field(dough, "leftBtn");
		IShape right = field(dough, "rightBtn");
		for (int i = 0; i < 60; i++)
			tap(i % 2 == 0 ? left : right);
		assertEquals(60, (int) field(dough, "currentScore"));
		assertEquals(59, (int) field(dough, "comboCount"));
		// Too late for a combo
		frames(1);
		tap(left);
		assertEquals(0, (int) field(dough, "comboCount"));

		waitFor(GameResultScene.class, 30);
		frames(5);
		assertTrue(GameSetting.findLevelInfo(4).isUnlock());
	}

	@Test
	public void washGameCleansMachinesByBlowing() throws Exception {
		WashGameScene wash = playLevel(6, WashGameScene.class);
		// Quiet: the microphone's level is sampled, nothing is blown
		for (int i = 0; i < 20; i++)
			realFrames(0.1f);
		assertEquals(0, (int) field(wash, "currentScore"));

		micLevel = 4000;
		for (int i = 0; i < 30; i++)
			realFrames(0.1f);
		// Quiet again; the machine being blown finishes its turn
		micLevel = 100;
		for (int i = 0; i < 20; i++)
			realFrames(0.1f);
		int cleaned = field(wash, "currentScore");
		assertTrue(cleaned > 0);

		waitFor(GameResultScene.class, 30);
		frames(5);
		assertEquals(cleaned, (int) field(wash, "currentScore"));
		// Fewer than the target: the level is failed
		assertTrue(cleaned < GameSetting.findLevelInfo(6).getTargetMoney());
		assertFalse(GameSetting.findLevelInfo(7).isUnlock());
	}

	@Test
	public void candyGameCatchesCandyByTilting() throws Exception {
		CandyGameScene candy = playLevel(16, CandyGameScene.class);
		IShape stick = field(candy, "stickControl");
		float x = stick.getX();
		tilt(2);
		frames(0.5f);
		assertTrue(stick.getX() > x);

		// Steers under the lowest falling candy until the time is up
		CottonCandyIntf[] falling = field(candy, "cottonCandies");
		while (!(scene() instanceof GameResultScene)) {
			CottonCandyIntf lowest = null;
			for (CottonCandyIntf c : falling)
				if (!c.isFree() && c.getType() == 0 && (lowest == null || c.getCenterY() > lowest.getCenterY()))
					lowest = c;
			float[] tip = stick.convertLocalToSceneCoordinates(stick.getWidth() / 2, 0);
			tilt(lowest == null ? 0 : Math.max(-4, Math.min(4, (lowest.getCenterX() - tip[0]) / 10)));
			frames(0.05f);
		}
		// A full stick of three sells one; the sold ones reach the achievement
		int sold = field(candy, "candyCottonCount");
		assertTrue(sold > 0);
		assertEquals(sold, SelrelinGdx.moaiCitySdk.getAchievementReachCount("top_cottoncandy"));
	}

	/** Holds the device tilted: the accelerometer's y reads the given value. */
	private void tilt(float y) {
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, y, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}

	/** Opens the level as the game does, then goes to the map, touches its badge and Play. */
	private <T extends Scene> T playLevel(int id, Class<T> type) {
		GameSetting.openLevel((id - 1) / 10, id);
		T game = enterLevel(id, type);
		// The help's Start, then the countdown
		tap((IShape) field(scene(), "startBtn"));
		frames(4);
		return game;
	}

	/** Frames, while the microphone's thread gets some time too. */
	private void realFrames(float seconds) throws InterruptedException {
		frames(seconds);
		Thread.sleep(20);
	}
}
