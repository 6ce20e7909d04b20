/*
 * Loads the game's music and sound effects through SelrelinGdx.audioPool and keeps the int handle
 * it returns for each one in public static fields that other classes read. load must run before
 * any handle is used.
 */
package com.selrelin.sweetyheaven.texture;

import com.selrelin.gdx.SelrelinGdx;

import org.anddev.andengine.engine.Engine;

public class SoundTexturePool {
	/**
	 * Music handles come from newMusic and sound handles from newSound; the two kinds are not
	 * interchangeable.
	 */
	public static int music_gameBg;
	public static int music_mainBg;
	public static int music_challengeBg;

	public static int sound_menuBtn;
	public static int sound_mapClick;
	public static int sound_money;
	public static int sound_irontrayClick;

	public static int sound_arrowLeft;
	public static int sound_arrowRight;

	public static void load(Engine engine) {
		// Because all loads share one try, a failure stops the loads after it, and those fields
		// keep their earlier values, 0 if never loaded.
		try {
			SoundTexturePool.music_gameBg = SelrelinGdx.audioPool.newMusic("mfx/game.mp3");
			SoundTexturePool.music_mainBg = SelrelinGdx.audioPool.newMusic("mfx/main.mp3");
			SoundTexturePool.music_challengeBg = SelrelinGdx.audioPool.newMusic("mfx/challenge.mp3");

			SoundTexturePool.sound_menuBtn = SelrelinGdx.audioPool.newSound("mfx/menu_btn.mp3");
			SoundTexturePool.sound_mapClick = SelrelinGdx.audioPool.newSound("mfx/map_click.mp3");
			SoundTexturePool.sound_money = SelrelinGdx.audioPool.newSound("mfx/money.mp3");
			SoundTexturePool.sound_irontrayClick = SelrelinGdx.audioPool
					.newSound("mfx/irontray_click.mp3");

			SoundTexturePool.sound_arrowLeft = SelrelinGdx.audioPool.newSound("mfx/map_arrow_left.mp3");
			SoundTexturePool.sound_arrowRight = SelrelinGdx.audioPool
					.newSound("mfx/map_arrow_right.mp3");
		} catch (Exception e) {
			SelrelinGdx.log.d("log", "load sound exception:" + e.getMessage());
		}
	}
}
