/*
 * Lazily created singleton that sends named game sounds and background music to the shared audio
 * pool. Each play call reads the user's music or sound preference first and logs, rather than
 * rethrows, any exception from the pool.
 */
package com.selrelin.sweetyheaven.manager;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.texture.SoundTexturePool;
import com.selrelin.sweetyheaven.tools.PreferenceUtil;

public class SoundManager {

	public static SoundManager soundManager;
	
	private SoundManager() {
		
	}
	
	/**
	 * The instance is created on the first call, and every later call returns that same object.
	 */
	public static SoundManager getInstance() {
		if (soundManager == null) {
			soundManager = new SoundManager();
		}
		
		return soundManager;
	}
	
	public void playGameBg() {
		playMusic(SoundTexturePool.music_gameBg);
	}
	
	public void stopGameBg() {
		stopMusic();
	}
	
	/**
	 * Stops regardless of the music preference, so turning music off never blocks stopping it.
	 */
	public void stopMusic() {
		SelrelinGdx.audioPool.stopMusic();
	}
	
	/**
	 * The preference is read on every call, so a changed setting applies from the next play. When
	 * music is disabled, nothing plays and current music is not stopped.
	 */
	public void playMusic(int pSong) {
		boolean isMusicEnable = PreferenceUtil.isMusicEnable();
		
		if (isMusicEnable) {
			try {
				SelrelinGdx.audioPool.playMusic(pSong);
			} catch(Exception ex) {
				SelrelinGdx.log.d("log", "play music exception:%1$s", ex.getMessage());
			}
		}
	}
	
	public void playMenuBtn() {
		playSound(SoundTexturePool.sound_menuBtn);
	}
	
	public void playMapClick() {
		playSound(SoundTexturePool.sound_mapClick);
	}
	
	public void playIrontrayCLick() {
		playSound(SoundTexturePool.sound_irontrayClick);
	}
	
	public void playMoney() {
		playSound(SoundTexturePool.sound_money);
	}
	
	public void playArrowLeft() {
		playSound(SoundTexturePool.sound_arrowLeft);
	}
	
	public void playArrowRight() {
		playSound(SoundTexturePool.sound_arrowRight);
	}
	
	
	/**
	 * Every named sound method above goes through here, so the sound preference and the error
	 * logging apply to all of them.
	 */
	private void playSound(int pSong) {
		boolean isSoundEnable = PreferenceUtil.isSoundEnable();
		
		if (isSoundEnable) {
			try {
				SelrelinGdx.audioPool.playSound(pSong);
			} catch(Exception ex) {
				SelrelinGdx.log.d("log", "play sound exception:%1$s", ex.getMessage());
			}
		}
	}
}
