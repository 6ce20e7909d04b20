/*
 * Provides Gdx.audio on Android. newSound and newMusic first open the file so a bad path fails at
 * once, then return AndroidSound or AndroidMusic objects. Only music is tracked, for pause, resume
 * and dispose. pause remembers which tracks were playing, so resume restarts only those.
 * AudioDevice and AudioRecorder are refused.
 */
package com.selrelin.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelin.gdx.SelrelinAudioPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gdx.audio on Android. The backend pauses and resumes its music with the activity and disposes
 * it when the activity ends, unless setDispose(false) keeps it for the next activity.
 */
public class SelrelinAndroidAudio implements Audio {

	private final List<Music> mMusics = new ArrayList<Music>();
	/**
	 * Holds only the tracks that were playing when pause ran.
	 */
	private final List<Music> mPaused = new ArrayList<Music>();
	/**
	 * By default dispose releases everything.
	 */
	private boolean mDispose = true;

	public void setDispose(boolean dispose) {
		mDispose = dispose;
	}

	@Override
	public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
		throw new GdxRuntimeException("AudioDevice is not supported");
	}

	@Override
	public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
		throw new GdxRuntimeException("AudioRecorder is not supported");
	}

	@Override
	public Sound newSound(FileHandle file) {
		check(file);
		// Sounds are not tracked here, so pause and dispose in this class leave them alone.
		return new AndroidSound();
	}

	@Override
	public Music newMusic(FileHandle file) {
		check(file);
		Music music = new AndroidMusic();
		mMusics.add(music);
		return music;
	}

	/** Fails as a missing or unreadable audio file does. */
	private void check(FileHandle file) {
		try {
			// The file's stream is opened and closed at once, and nothing is read.
			file.read().close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Error loading audio file: " + file, e);
		}
	}

	public void pause() {
		for (Music music : mMusics) {
			if (music.isPlaying()) {
				music.pause();
				mPaused.add(music);
			}
		}
	}

	public void resume() {
		for (Music music : mPaused) {
			music.play();
		}
		// Cleared so a later resume does not replay tracks from an earlier pause.
		mPaused.clear();
	}

	public void dispose() {
		if (mDispose) {
			for (Music music : mMusics) {
				music.dispose();
			}
			mMusics.clear();
			mPaused.clear();
			// The pool checks its own dispose flag, so pool audio is released only when that flag
			// is also set.
			SelrelinAudioPool.getInstance().dispose();
		}
	}

}
