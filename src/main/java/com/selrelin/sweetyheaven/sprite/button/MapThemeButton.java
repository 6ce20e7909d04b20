/*
 * Sprite that lays a label over a theme image, centring it horizontally in a band that starts 48
 * dip2Px-scaled units from the left and spans 95, with its top 44 units down.
 */
package com.selrelin.sweetyheaven.sprite.button;

import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

public class MapThemeButton extends MoaibotSprite{

	public MapThemeButton(MoaibotTextureRegion texture,Font font, String text) {
		super(texture);
		
		final float textStartX = DeviceUtils.dip2Px(48);
		final float textWidth = DeviceUtils.dip2Px(95);
		
		Text themeText = new Text(0, 0, font, text);
		
		// For text 55 wide, textX = 48 + (95 - 55)/2 = 68; text wider than 95 starts left of 48.
		final float textX = textStartX 
				+ (textWidth - themeText.getWidth())/2;
		
		final float textY = DeviceUtils.dip2Px(44);
		
		themeText.setPosition(textX, textY);
		
		attachChild(themeText);
	}

}
