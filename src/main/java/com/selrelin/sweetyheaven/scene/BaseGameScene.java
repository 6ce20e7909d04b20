/*
 * Abstract base for level scenes: its constructor adds the requested number of empty layer
 * entities as children, and subclasses implement level setup, countdown, play start and resource
 * release.
 */
package com.selrelin.sweetyheaven.scene;

import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.MoaibotScene;

public abstract class BaseGameScene extends MoaibotScene {

	public BaseGameScene(int layoutCount) {
		for (int i = 0; i < layoutCount; i++) {
			this.attachChild(new Entity());
		}
	}

	public abstract void init(BaseLevelInfo requestData);

	public abstract void play();

	/**
	 * 倒數準備
	 */
	public abstract void countDownStart();

	/** 釋放所有資源 */
	public abstract void recycle();
}
