/*
 * A two-tile button sprite: tile 0 is shown at rest and tile 1 while pressed. The tile is switched
 * by onAreaTouched from touch events, or by click and unClick from code. When a font is given, a
 * label is built, scaled and centred on the sprite as a child.
 */
package com.selrelin.sweetyheaven.sprite.button;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BaseButton  extends MoaibotTiledSprite {
	private static final int UNCLICK = 0;
	private static final int CLICK = 1;
	
	private Text text;
	
	public BaseButton(
			TiledTextureRegion tiledTextureRegion, 
			Font font,
			String textStr,
			float textScale){
		super(tiledTextureRegion);
		// With a null font no Text is made, so text stays null and setTextColor must then not be
		// called.
		if(font != null){
			text = new Text(0, 0, font, textStr);
			text.setScale(textScale);
			
			// Centres the label from the two sizes: for a 100-wide button and 40-wide text, textX
			// = 50 - 20 = 30.
			final float textX = getHalfWidth() - text.getWidth()/2;
			final float textY = getHalfHeight() - text.getHeight()/2;
			text.setPosition(textX, textY);
			
			attachChild(text);
		}
	}
	
	public void setTextColor(float red, float green, float blue){
		text.setColor(red, green, blue);
	}
	
	public BaseButton(TiledTextureRegion tiledTextureRegion, Font font, String textStr) {
		this(tiledTextureRegion, font, textStr, 1f);
	}
	
	public BaseButton(TiledTextureRegion tiledTextureRegion){
		this(tiledTextureRegion, null, "");
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent,
			float touchAreaLocalX, float touchAreaLocalY) {
		// Any action other than down, move or up leaves the tile as it is, and every event is
		// still passed on to the parent handler.
		switch(sceneTouchEvent.getAction()){
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			setCurrentTileIndex(CLICK);
			break;
		case TouchEvent.ACTION_UP:
			setCurrentTileIndex(UNCLICK);
			break;
		}
		return super.onAreaTouched(sceneTouchEvent, touchAreaLocalX, touchAreaLocalY);
	}
	
	public void unClick(){
		setCurrentTileIndex(UNCLICK);
	}
	
	public void click(){
		setCurrentTileIndex(CLICK);
	}
}
