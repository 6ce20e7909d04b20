/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidMusic): a music
 * on a device that plays nothing. It keeps its state: playing, looping, volume.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {

	private boolean playing;
	private boolean looping;
	private float volume = 1;

	@Override
	public void play() {
		playing = true;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public void setLooping(boolean isLooping) {
		looping = isLooping;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setVolume(float volume) {
		this.volume = volume;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public void setPan(float pan, float volume) {
		this.volume = volume;
	}

	@Override
	public float getPosition() {
		return 0;
	}

	@Override
	public void dispose() {
		playing = false;
	}

	/** Nothing plays, so the music never completes. */
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
	}

}
