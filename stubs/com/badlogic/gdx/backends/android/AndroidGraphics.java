/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidGraphics): no GL,
 * nothing is drawn. The size is the activity's display metrics; every frame lasts the fixed frame
 * time of AndroidApplication.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;

/**
 * Display metrics give size and density; there is no GL, so each GL getter returns null, unlike
 * libGDX.
 */
public class AndroidGraphics implements Graphics {

	private final DisplayMetrics metrics;
	private final float deltaTime;

	public AndroidGraphics(Context context, float deltaTime) {
		this.metrics = context.getResources().getDisplayMetrics();
		this.deltaTime = deltaTime;
	}

	@Override
	public boolean isGL11Available() {
		return false;
	}

	@Override
	public boolean isGL20Available() {
		return false;
	}

	@Override
	public GLCommon getGLCommon() {
		return null;
	}

	@Override
	public GL10 getGL10() {
		return null;
	}

	@Override
	public GL11 getGL11() {
		return null;
	}

	@Override
	public GL20 getGL20() {
		return null;
	}

	@Override
	public int getWidth() {
		return metrics.widthPixels;
	}

	@Override
	public int getHeight() {
		return metrics.heightPixels;
	}

	@Override
	public float getDeltaTime() {
		// Fixed, where libGDX measures each frame's time.
		return deltaTime;
	}

	@Override
	public float getRawDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getFramesPerSecond() {
		// From the fixed delta: 0.016f gives 63, where libGDX counts the frames drawn.
		return Math.round(1 / deltaTime);
	}

	@Override
	public GraphicsType getType() {
		return GraphicsType.AndroidGL;
	}

	@Override
	public float getPpiX() {
		return metrics.xdpi;
	}

	@Override
	public float getPpiY() {
		return metrics.ydpi;
	}

	@Override
	public float getPpcX() {
		return metrics.xdpi / 2.54f;
	}

	@Override
	public float getPpcY() {
		return metrics.ydpi / 2.54f;
	}

	@Override
	public float getDensity() {
		return metrics.density;
	}

	@Override
	public boolean supportsDisplayModeChange() {
		return false;
	}

	@Override
	public DisplayMode[] getDisplayModes() {
		return new DisplayMode[0];
	}

	@Override
	public DisplayMode getDesktopDisplayMode() {
		return null;
	}

	@Override
	public boolean setDisplayMode(DisplayMode displayMode) {
		return false;
	}

	@Override
	public boolean setDisplayMode(int width, int height, boolean fullscreen) {
		return false;
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setVSync(boolean vsync) {
	}

	@Override
	public BufferFormat getBufferFormat() {
		return null;
	}

	@Override
	public boolean supportsExtension(String extension) {
		return false;
	}

	@Override
	public void setContinuousRendering(boolean isContinuous) {
	}

	@Override
	public boolean isContinuousRendering() {
		return true;
	}

	@Override
	public void requestRendering() {
	}

	@Override
	public boolean isFullscreen() {
		return true;
	}

}
