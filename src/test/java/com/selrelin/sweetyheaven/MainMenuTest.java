package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import android.view.KeyEvent;

import com.badlogic.gdx.audio.Music;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.entity.MenuBar;
import com.selrelin.sweetyheaven.scene.LoadingScene;
import com.selrelin.sweetyheaven.scene.MainScene;
import com.selrelin.sweetyheaven.scene.MapScene;
import com.selrelin.sweetyheaven.sprite.button.MusicBtnSprite;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

import org.anddev.andengine.entity.shape.IShape;

/** The main menu's bar, its music and sound buttons, and back = exit. */
public class MainMenuTest extends GameTestBase {

	private MainScene main;

	@Before
	public void startToMenu() throws Exception {
		MoaiCityServer.start();
		startGame();
		main = waitFor(MainScene.class, 10);
		frames(5); // the logo drops in, then the menu bar and its options
	}

	private boolean mainMusicPlaying() {
		List<Music> musics = field(SelrelinGdx.audioPool, "mMusics");
		return musics.get(SoundTexturePool.music_mainBg - 1).isPlaying();
	}

	@Test
	public void musicAndSoundButtonsAreSavedAndShownAgain() {
		assertTrue(mainMusicPlaying());
		tap((IShape) field(main, "musicBtn"));
		tap((IShape) field(main, "soundBtn"));
		assertFalse(PreferenceUtil.isMusicEnable());
		assertFalse(PreferenceUtil.isSoundEnable());
		assertFalse(mainMusicPlaying());

		// STORY on the menu bar leads to the map through the loading scene; back returns to the menu
		MenuBar bar = field(main, "menuBar");
		tap((IShape) field(bar, "optionStory"));
		assertTrue(scene() instanceof LoadingScene);
		waitFor(MapScene.class, 6);
		key(KeyEvent.KEYCODE_BACK);
		main = waitFor(MainScene.class, 1);
		assertFalse(((MusicBtnSprite) field(main, "musicBtn")).isEnable());
		assertFalse(((MusicBtnSprite) field(main, "soundBtn")).isEnable());
		assertFalse(mainMusicPlaying());
	}

	@Test
	public void backKeyFinishesTheGame() {
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}
}
