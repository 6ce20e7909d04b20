package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.scene.MainScene;

/**
 * The program's start: the stand-in server, the launcher's splash, then frames until the main
 * menu shows. The README's start command runs this class.
 */
public class StartTest extends GameTestBase {

	@Test
	public void startReachesTheMainMenu() throws Exception {
		MoaiCityServer.start();
		startGame();
		assertTrue(waitFor(MainScene.class, 10) instanceof MainScene);
	}
}
