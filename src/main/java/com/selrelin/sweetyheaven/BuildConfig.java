package com.selrelin.sweetyheaven;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
