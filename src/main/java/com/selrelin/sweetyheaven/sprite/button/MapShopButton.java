/*
 * Sprite that lays a label over a shop image, centring it horizontally inside a band that starts 8
 * dip2Px-scaled units from the left and spans 81, with its top fixed 44 units down.
 */
package com.selrelin.sweetyheaven.sprite.button;

import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

public class MapShopButton extends MoaibotSprite {
	public MapShopButton(MoaibotTextureRegion texture, Font font, String text) {
		super(texture);
		
		final float textStartX = DeviceUtils.dip2Px(8);
		final float shopWidth = DeviceUtils.dip2Px(81);
		
		Text shopText = new Text(0, 0, font, text);
		
		// With a band 81 wide and text 41 wide, textX = 8 + (81 - 41)/2 = 28.
		final float textX = textStartX 
				+ (shopWidth - shopText.getWidth())/2;
		
		final float textY = DeviceUtils.dip2Px(44);		
		
		shopText.setPosition(textX, textY);
		
		attachChild(shopText);
	}
}
