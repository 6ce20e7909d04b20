/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidSound): a sound
 * on a device that plays nothing. A sound shows no state; each play gives a new id.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

/**
 * Plays nothing: play and loop only hand out increasing ids from 1, and every control method
 * ignores its arguments.
 */
public class AndroidSound implements Sound {

	private long lastId;

	@Override
	public long play() {
		return ++lastId;
	}

	@Override
	public long play(float volume) {
		return ++lastId;
	}

	@Override
	public long play(float volume, float pitch, float pan) {
		return ++lastId;
	}

	@Override
	public long loop() {
		return ++lastId;
	}

	@Override
	public long loop(float volume) {
		return ++lastId;
	}

	@Override
	public long loop(float volume, float pitch, float pan) {
		return ++lastId;
	}

	@Override
	public void stop() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void stop(long soundId) {
	}

	@Override
	public void pause(long soundId) {
	}

	@Override
	public void resume(long soundId) {
	}

	@Override
	public void setLooping(long soundId, boolean looping) {
	}

	@Override
	public void setPitch(long soundId, float pitch) {
	}

	@Override
	public void setVolume(long soundId, float volume) {
	}

	@Override
	public void setPan(long soundId, float pan, float volume) {
	}

	@Override
	public void setPriority(long soundId, int priority) {
	}

}
