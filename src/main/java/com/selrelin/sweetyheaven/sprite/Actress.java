package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotAnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotSprite;

public class Actress extends MoaibotSprite {

	private final long[] frameDurations = { 1800, 100 };
	private final int[] frames = { 0, 1 };
	private final MoaibotAnimatedSprite eye;

	public Actress(float actressX, float actressY) {
		super(actressX, actressY, GameTexturePool.logoGirl.clone());

		final float eyeX = DeviceUtils.dip2Px(28);
		final float eyeY = DeviceUtils.dip2Px(76);
		eye = new MoaibotAnimatedSprite(eyeX, eyeY,
				GameTexturePool.logoEyes.clone());
		attachChild(eye);

		// Starts an endless blink: eye tile 0 for 1800 ms, then tile 1 for 100 ms.
		eye.animate(frameDurations, frames, -1);
	}

}
