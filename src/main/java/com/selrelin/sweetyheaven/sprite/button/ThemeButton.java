package com.selrelin.sweetyheaven.sprite.button;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.setting.info.ProductInfo;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Theme thumbnail button: a background from BaseButton's tiles, a thumbnail chosen by the
 * product's thumb index and placed at the button's centre, and a translucent grey rectangle of the
 * thumbnail's size over it. settingThemeInfo asks the SDK how many of the product the user holds,
 * then sets the enabled flag, the background tile and the mask's visibility. Touch handling shows
 * tile 1 while pressed and re-applies that state on release. The flag starts false, so
 * settingThemeInfo should run before the button's state is read.
 */
public class ThemeButton extends BaseButton {
	private static final int INDEX_ENABLE = 0;
	private static final int INDEX_CLICK = 1;
	private static final int INDEX_DISABLE = 2;
	private final ProductInfo productInfo;
	private final MoaibotTiledSprite imgSrcSprite;
	private final Rectangle maskRect;

	public ThemeButton(TiledTextureRegion imgBg, TiledTextureRegion imgSrc,
			ProductInfo productInfo, Font font, String desc) {
		// No font is passed, so BaseButton makes no label for this button.
		super(imgBg);
		this.productInfo = productInfo;
		int thumbIndex = productInfo.getThumbIndex();
		imgSrcSprite = new MoaibotTiledSprite(imgSrc);
		imgSrcSprite.setCenterPosition(getCenterX(), getCenterY());
		imgSrcSprite.setCurrentTileIndex(thumbIndex);
		attachChild(imgSrcSprite);

		final float rectWidth = imgSrcSprite.getWidth();
		final float rectHeight = imgSrcSprite.getHeight();
		maskRect = new Rectangle(0, 0, rectWidth, rectHeight);
		final float red = 0.39607844f;
		final float green = 0.39607844f;
		final float blue = 0.39607844f;
		final float alpha = 0.7058824f;
		// The mask takes the thumbnail's origin and size, so it covers the thumbnail exactly.
		maskRect.setPosition(imgSrcSprite.getX(), imgSrcSprite.getY());
		maskRect.setColor(red, green, blue, alpha);
		attachChild(maskRect);
	}

	private boolean enable;

	public void settingThemeInfo() {
		final String productCode = productInfo.getProductCode();

		final int userItemCount = SelrelinGdx.moaiCitySdk.getUserItemCount(productCode);
		// Only a count of exactly 0 disables the theme; any other count, negative included,
		// enables it.
		if (userItemCount == 0) {
			// disable
			enable = false;
			setCurrentTileIndex(INDEX_DISABLE);
			maskRect.setVisible(true);
		} else {
			// enable
			enable = true;
			setCurrentTileIndex(INDEX_ENABLE);
			maskRect.setVisible(false);
		}
	}

	public boolean isEnable() {
		return enable;
	}

	public ProductInfo getProductInfo() {
		return productInfo;
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent,
			float touchAreaLocalX, float touchAreaLocalY) {
		switch (sceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			setCurrentTileIndex(INDEX_CLICK);
			break;
		// On release the mask and tile are set again from the flag last written by
		// settingThemeInfo, and the event then still goes to BaseButton's handler.
		case TouchEvent.ACTION_UP:
			SelrelinGdx.log.d("log","isEnable:%1$s", enable);
			if (enable) {
				setCurrentTileIndex(INDEX_ENABLE);
				maskRect.setVisible(false);
				SelrelinGdx.log.d("log","set enable index");
			} else {
				setCurrentTileIndex(INDEX_DISABLE);
				maskRect.setVisible(true);
				SelrelinGdx.log.d("log","set disable index");
			}
			break;
		}
		return super.onAreaTouched(sceneTouchEvent, touchAreaLocalX,
				touchAreaLocalY);
	}
}
