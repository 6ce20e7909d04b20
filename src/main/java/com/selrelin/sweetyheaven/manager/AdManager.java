/*
 * Static helpers that show an ad at a given location through the shared ad service. On the Gapit
 * or Ubinuri channels, or when the build is the full version, show hides any ad instead. Only the
 * free version on other channels ever reaches the ad service's show call.
 */
package com.selrelin.sweetyheaven.manager;

import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;

public class AdManager {
	
	public static void show(AdIntf.AdLocation pLocation) {
		SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
		if ((channel == SystemIntf.CHANNEL.Gapit) || (channel == SystemIntf.CHANNEL.Ubinuri)) {
			hide();
			return;
		}
		
		if (SelrelinGdx.system.isFullVersion()) {
			hide();
			return;
		} else {
			SelrelinGdx.ad.show(pLocation);
			SelrelinGdx.log.d("log", "show ad in manager");
		}
	}
	
	public static void hide() {
		SelrelinGdx.ad.hide();
	}
}
