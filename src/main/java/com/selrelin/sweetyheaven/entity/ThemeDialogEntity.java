/*
 * Builds a product purchase dialog on a 19 by 15 tile nine-patch background and fills it for each
 * product. The constructor lays out an icon, a description, a price row, a hidden not-enough-money
 * message, a close button centred on the top-right corner and a buy button centred on the bottom
 * edge, all relative to the background. setting loads a product's icon, text and prices, then
 * shows either the buy button or the warning depending on the user's points. The owning scene
 * calls registerTouchArea, routes touches through isCloseBtnTouch and isBuyBtnTouch, and reads
 * getProductCode and getSellPoint for the product last set.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;
import com.selrelin.sweetyheaven.MoaiCitySdkHelper;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.setting.info.ProductInfo;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class ThemeDialogEntity extends Entity {
	private final SelrelinNinePatchEntity bg = new SelrelinNinePatchEntity(
			GameTexturePool.themeDialogBg.clone(), 19, 15);
	private final MoaibotTiledSprite itemIconBg;
	private final MoaibotTiledSprite itemIcon;
	private final ChangeableText itemDesc;
	private final MoaibotSprite moneyImg;
	private final ChangeableText moneyText;
	private final Text moneyNotEnoughText;
	private final BaseButton closeBtn;
	private final BaseButton buyBtn;
	/**
	 * Both stay null and 0 until setting is called.
	 */
	private String productCode;
	private long sellPoint;

	public ThemeDialogEntity() {
		this.attachChild(bg);

		itemIconBg = new MoaibotTiledSprite(
				GameTexturePool.themeBtn.clone());
		final float iconCenterBgMarginY = DeviceUtils.dip2Px(10f);
		float iconCenterBgX = bg.getX() + bg.getHalfWidth();
		// The icon background is centred horizontally on the panel, with its top 10 dip below the
		// panel's top.
		float iconCenterBgY = bg.getY() + itemIconBg.getHalfHeight()
				+ iconCenterBgMarginY;
		itemIconBg.setCenterPosition(iconCenterBgX, iconCenterBgY);
		this.attachChild(itemIconBg);

		itemIcon = new MoaibotTiledSprite(
				GameTexturePool.themeThumb.clone());
		itemIcon.setCenterPosition(itemIconBg.getCenterX(),
				itemIconBg.getCenterY());
		this.attachChild(itemIcon);

		// item txt
		String desp = StringsConsts.getText("product_desp_irontray04");
		// The first description key depends on language and distribution channel; setting later
		// replaces it with the product's own text.
		if(StringsConsts.isZh() || StringsConsts.isCn()) {
			desp = StringsConsts.getText("product_desp_wall04");
		}
		if(SelrelinGdx.system.getChannel()==SystemIntf.CHANNEL.Gapit) {
			desp = StringsConsts.getText("product_desp_wall04");
		}
		// As a ChangeableText, its initial text also sets how many characters later setText calls
		// can hold.
		itemDesc = new ChangeableText(0, 0, GameTexturePool.FONT_GAME,
				desp);
		final float itemMarginY = DeviceUtils.dip2Px(10f);
		float itemDescX = bg.getX() + (bg.getWidth() - itemDesc.getWidth())
				/ 2f;
		float itemDescY = itemIconBg.getY() + itemIconBg.getHeight()
				+ itemMarginY;
		itemDesc.setPosition(itemDescX, itemDescY);
		this.attachChild(itemDesc);

		// money
		moneyImg = new MoaibotSprite(
				GameTexturePool.themeMoney.clone());
		float moneyMarginY = DeviceUtils.dip2Px(36f);
		float moneyCenterX = bg.getCenterX();
		float moneyCenterY = itemDesc.getY() + itemDesc.getHeight()
				+ moneyMarginY;
		moneyImg.setCenterPosition(moneyCenterX, moneyCenterY);
		this.attachChild(moneyImg);

		moneyText = new ChangeableText(0, 0, GameTexturePool.FONT_GAME,
				"100000");
		final float moneyMarginX = DeviceUtils.dip2Px(46f);
		// The price text starts 46 dip right of the money image's left edge and is vertically
		// centred on the image.
		float moneyTextX = moneyImg.getX() + moneyMarginX;
		float moneyTextY = moneyImg.getY()
				+ (moneyImg.getHeight() - moneyText.getHeight()) / 2f;
		moneyText.setPosition(moneyTextX, moneyTextY);
		this.attachChild(moneyText);

		// money not enough
		final String moneyNotEnoughStr = StringsConsts
				.getText("theme_money_notenough");
		moneyNotEnoughText = new Text(0, 0, GameTexturePool.FONT_GAME,
				moneyNotEnoughStr);
		moneyNotEnoughText.setColor(1f, 0f, 0f);
		final float moneyNotEnoughMarginY = DeviceUtils.dip2Px(3f);
		float moneyNotEnoughTextX = bg.getX()
				+ (bg.getWidth() - moneyNotEnoughText.getWidth()) / 2f;
		float moneyNotEnoughTextY = moneyImg.getY() + moneyImg.getHeight()
				+ moneyNotEnoughMarginY;
		moneyNotEnoughText.setPosition(moneyNotEnoughTextX,
				moneyNotEnoughTextY);
		this.attachChild(moneyNotEnoughText);
		// Hidden until setting finds the user's points below the sell point.
		moneyNotEnoughText.setVisible(false);

		closeBtn = new BaseButton(
				GameTexturePool.btnClose.clone(), null, "");
		// Centred on the panel's top-right corner, so the button overlaps that corner.
		float closeBtnCenterX = bg.getX() + bg.getWidth();
		float closeBtnCenterY = bg.getY();
		closeBtn.setCenterPosition(closeBtnCenterX, closeBtnCenterY);
		this.attachChild(closeBtn);

		// buy
		final String buyDesc = StringsConsts.getText("theme_buy");
		buyBtn = new BaseButton(
				GameTexturePool.btnEvaluation.clone(),
				GameTexturePool.FONT_GAME, buyDesc);
		float buyBtnCenterX = bg.getX() + bg.getHalfWidth();
		// Centred on the middle of the panel's bottom edge.
		float buyBtnCenterY = bg.getY() + bg.getHeight();
		buyBtn.setCenterPosition(buyBtnCenterX, buyBtnCenterY);
		this.attachChild(buyBtn);
	}

	/**
	 * Re-centres the description because its width changes with the text, then re-places the money
	 * row below it because the description's height may change too.
	 */
	public void setting(ProductInfo productInfo) {
		productCode = productInfo.getProductCode();

		int thumbIndex = productInfo.getThumbIndex();
		itemIcon.setCurrentTileIndex(thumbIndex);

		String desc = StringsConsts.getText(productInfo.getProductDespKey());
		itemDesc.setText(desc);
		float itemDescX = bg.getX() + (bg.getWidth() - itemDesc.getWidth())
				/ 2f;
		itemDesc.setPosition(itemDescX, itemDesc.getY());

		// money
		float moneyMarginY = DeviceUtils.dip2Px(36f);
		float moneyCenterX = bg.getCenterX();
		float moneyCenterY = itemDesc.getY() + itemDesc.getHeight()
				+ moneyMarginY;
		moneyImg.setCenterPosition(moneyCenterX, moneyCenterY);

		// The displayed number comes from getProductPoint, while the affordability check below
		// uses getProductSellPoint; both are read from the SDK helper for the same product code.
		long point = MoaiCitySdkHelper.getJoglInstance().getProductPoint(
				productCode);
		moneyText.setText(String.valueOf(point));
		final float moneyMarginX = DeviceUtils.dip2Px(46f);
		float moneyTextX = moneyImg.getX() + moneyMarginX;
		float moneyTextY = moneyImg.getY()
				+ (moneyImg.getHeight() - moneyText.getHeight()) / 2f;
		moneyText.setPosition(moneyTextX, moneyTextY);

		sellPoint = MoaiCitySdkHelper.getJoglInstance().getProductSellPoint(
				productCode);
		long userPoint = SelrelinGdx.moaiCitySdk.getUserPoint();

		// Equal points count as enough: with a sell point of 500, a user with 500 sees the buy
		// button, and a user with 499 sees the warning and no button.
		if (userPoint >= sellPoint) {
			moneyNotEnoughText.setVisible(false);
			// White text matches the released colour that isBuyBtnTouch restores on touch up.
			buyBtn.setTextColor(1f, 1f, 1f);
			buyBtn.unClick();
			buyBtn.setVisible(true);
		} else {
			final float moneyNotEnoughMarginY = DeviceUtils.dip2Px(3f);
			float moneyNotEnoughTextX = bg.getX()
					+ (bg.getWidth() - moneyNotEnoughText.getWidth()) / 2f;
			float moneyNotEnoughTextY = moneyImg.getY() + moneyImg.getHeight()
					+ moneyNotEnoughMarginY;
			moneyNotEnoughText.setPosition(moneyNotEnoughTextX,
					moneyNotEnoughTextY);
			moneyNotEnoughText.setVisible(true);
			buyBtn.setVisible(false);
		}
	}

	public long getSellPoint() {
		return this.sellPoint;
	}

	public String getProductCode() {
		return this.productCode;
	}

	public float getWidth() {
		return this.bg.getWidth();
	}

	public float getHeight() {
		return this.bg.getHeight();
	}

	/**
	 * Both buttons are registered even while the buy button is hidden; isBuyBtnTouch filters those
	 * touches out.
	 */
	public void registerTouchArea(final Scene scene) {
		scene.registerTouchArea(closeBtn);
		scene.registerTouchArea(buyBtn);
	}

	public boolean isCloseBtnTouch(final Scene.ITouchArea pTouchArea) {
		return pTouchArea == closeBtn;
	}

	/**
	 * Returns true for any action on the visible buy button, moves included, so callers must check
	 * the action themselves before buying; a down touch turns the text orange and an up touch
	 * restores white.
	 */
	public boolean isBuyBtnTouch(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea) {
		if (buyBtn.isVisible()) {
			if (pTouchArea == buyBtn) {
				final int action = pSceneTouchEvent.getAction();
				if (action == TouchEvent.ACTION_DOWN) {
					buyBtn.setTextColor(1f, 84f / 255f, 0f);
				} else if (action == TouchEvent.ACTION_UP) {
					buyBtn.setTextColor(1f, 1f, 1f);
				}

				return true;
			}
		}

		return false;
	}

}
