package com.selrelin.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's music and sounds, loaded through Gdx.audio and played by int handles (0 = not
 * loaded). One background music plays at a time. The music and sound settings are stored in the
 * preferences and apply to every play.
 */
public class SelrelinAudioPool {

	private static final String PREFS = "SelrelinAudioPool";
	private static final String KEY_NEED_MUSIC = "need_music";
	private static final String KEY_NEED_SOUND = "need_sound";

	private static SelrelinAudioPool instance;

	private final List<Music> mMusics = new ArrayList<Music>();
	private final List<Sound> mSounds = new ArrayList<Sound>();
	private Music mCurrentMusic;
	private Preferences mPrefs;
	private boolean mNeedMusic = true;
	private boolean mNeedSound = true;
	private boolean mDispose;

	private SelrelinAudioPool() {
	}

	public static synchronized SelrelinAudioPool getInstance() {
		if (instance == null) {
			instance = new SelrelinAudioPool();
		}
		return instance;
	}

	/**
	 * Reads the stored settings; Gdx.app must be set.
	 */
	public void init() {
		mPrefs = Gdx.app.getPreferences(PREFS);
		mNeedMusic = mPrefs.getBoolean(KEY_NEED_MUSIC, true);
		mNeedSound = mPrefs.getBoolean(KEY_NEED_SOUND, true);
	}

	/**
	 * Whether dispose() releases the music and sounds; false keeps them when one activity hands
	 * over to the next.
	 */
	public void setDispose(boolean dispose) {
		mDispose = dispose;
	}

	/**
	 * Releases every music and sound and forgets their handles, when setDispose(true).
	 */
	public void dispose() {
		if (mDispose) {
			for (Music music : mMusics) {
				music.dispose();
			}
			for (Sound sound : mSounds) {
				sound.dispose();
			}
			mMusics.clear();
			mSounds.clear();
			mCurrentMusic = null;
		}
	}

	public boolean isNeedMusic() {
		return mNeedMusic;
	}

	/**
	 * Stores the setting; the current music pauses, or plays again.
	 */
	public void setNeedMusic(boolean needMusic) {
		mNeedMusic = needMusic;
		mPrefs.putBoolean(KEY_NEED_MUSIC, needMusic);
		mPrefs.flush();
		if (mCurrentMusic != null) {
			if (needMusic) {
				mCurrentMusic.play();
			} else {
				mCurrentMusic.pause();
			}
		}
	}

	public boolean isNeedSound() {
		return mNeedSound;
	}

	public void setNeedSound(boolean needSound) {
		mNeedSound = needSound;
		mPrefs.putBoolean(KEY_NEED_SOUND, needSound);
		mPrefs.flush();
	}

	/**
	 * @return the handle of the music, from 1 on
	 */
	public int newMusic(String path) {
		mMusics.add(Gdx.audio.newMusic(Gdx.files.internal(path)));
		return mMusics.size();
	}

	/**
	 * @return the handle of the sound, from 1 on
	 */
	public int newSound(String path) {
		mSounds.add(Gdx.audio.newSound(Gdx.files.internal(path)));
		return mSounds.size();
	}

	/**
	 * Makes the music the looping background music in place of the current one; it plays when
	 * music is wanted.
	 */
	public void playMusic(int handle) {
		if (handle < 1 || handle > mMusics.size()) {
			return;
		}
		Music music = mMusics.get(handle - 1);
		if (music != mCurrentMusic) {
			stopMusic();
			mCurrentMusic = music;
		}
		music.setLooping(true);
		if (mNeedMusic) {
			music.play();
		}
	}

	public void playSound(int handle) {
		if (mNeedSound && handle >= 1 && handle <= mSounds.size()) {
			mSounds.get(handle - 1).play();
		}
	}

	public void stopMusic() {
		if (mCurrentMusic != null) {
			mCurrentMusic.stop();
			mCurrentMusic = null;
		}
	}

}
