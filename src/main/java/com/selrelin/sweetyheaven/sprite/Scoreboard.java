/*
 * A score panel with a centred level label, a "total" row of four digit slots and a "target" row
 * of four digit texts. The constructor builds both rows. init sets the label and the target score,
 * and show updates the current-score digits. getWidth reports the combined width of the two rows
 * rather than the texture's size.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.MathUtils;

import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

public class Scoreboard extends MoaibotSprite {
	private static final char ZERO = '0';

	private static final float COLOR_TEXT_RED = 0.3882353f;
	private static final float COLOR_TEXT_GREEN = 0.1764706f;
	private static final float COLOR_TEXT_BLUE = 0.0f;

	private static final float SCORE_COLOR_RED = 0.31764707f;
	private static final float SCORE_COLOR_GREEN = 0.49803922f;
	private static final float SCORE_COLOR_BLUE = 0.0f;

	// dp
	private static final float INIT_TOTALX_DP = 20;
	private static final float INIT_TARGETX_DP = 19;
	private static final float INIT_Y_DP = 36;
	/**
	 * Each row width runs from its label's left edge to the right edge of its last digit; getWidth
	 * returns their sum.
	 */
	private float totalWidth;
	private float targetWidth;

	private ChangeableText[] totalDigit;

	private Text target;
	private ChangeableText targetThou;
	private ChangeableText targetHun;
	private ChangeableText targetTen;
	private ChangeableText targetUnit;

	/**
	 * 目标分数
	 */
	private int targetScore;
	/**
	 * 当前分数
	 */
	private int currentScore;

	private final ChangeableText levelInfoText;

	public Scoreboard(Font font) {
		super(GameTexturePool.scoreBoard.clone());
		initTotal(font);
		initTarget(font);
		levelInfoText = new ChangeableText(0, 0,
				GameTexturePool.FONT_GAME_MENU, "Level 00");
		levelInfoText.setColor(0.84705883f, 0.67058825f, 0.39215687f);
		attachChild(levelInfoText);
	}

	public void init(BaseLevelInfo levelInfo, int score) {
		String tmpStr = String.format(
				StringsConsts.getText("map_stage_text"), levelInfo.getId());
		// An id of -1 shows "??" in place of a stage number.
		if (levelInfo.getId() == -1) {
			tmpStr = String.format(StringsConsts.getText("map_stage_text"),
					"??");
		}
		levelInfoText.setText(tmpStr);
		// Centres on the texture's width, because getWidth is overridden to return the row widths.
		float x = (GameTexturePool.scoreBoard.getWidth() - levelInfoText
				.getWidth()) / 2.0f;
		float y = DeviceUtils.dip2Px(16f);
		levelInfoText.setPosition(x, y);
		targetScore = score;
		SelrelinGdx.log.d("log", "level:%1$s,scordboard init target:%2$s",
				levelInfo.getId(), score);
		// Only the target row is redrawn; the current-score digits are left unchanged.
		showTarget(score);
	}

	public int getTargetScore() {
		return targetScore;
	}

	public int getCurrentScore() {
		return currentScore;
	}

	/**
	 * Places the label at 20dp, 36dp and lines up four "0" slots after it with a 6dp gap. Each
	 * slot is hidden except the last, so a new board shows a single "0".
	 */
	private void initTotal(Font font) {

		String tmpStr = StringsConsts.getText("game_info_total");
		float x = DeviceUtils.dip2Px(INIT_TOTALX_DP);
		float y = DeviceUtils.dip2Px(INIT_Y_DP);
		Text total = new Text(0, y, font, tmpStr);
		total.setColor(COLOR_TEXT_RED, COLOR_TEXT_GREEN, COLOR_TEXT_BLUE);
		total.setPosition(x, y);
		attachChild(total);

		float margin = DeviceUtils.dip2Px(6);
		x = total.getX() + total.getWidth() + margin;
		y = total.getY();
		totalDigit = new ChangeableText[4];
		for (int i = 0; i < totalDigit.length; i++) {
			totalDigit[i] = new ChangeableText(0, 0, font, "0");
			totalDigit[i].setPosition(x, y);
			totalDigit[i].setColor(SCORE_COLOR_RED, SCORE_COLOR_GREEN,
					SCORE_COLOR_BLUE);
			attachChild(totalDigit[i]);
			totalDigit[i].setVisible(false);
			x += totalDigit[i].getWidth();
		}
		// totalWidth is taken from these initial slot positions and is not updated when show
		// changes the digits.
		totalDigit[totalDigit.length - 1].setVisible(true);
		totalWidth = totalDigit[totalDigit.length - 1].getX()
				+ totalDigit[totalDigit.length - 1].getWidth() - total.getX();
	}

	private void initTarget(Font font) {
		float scale = DeviceUtils.dip2Px(1);
		float x = DeviceUtils.dip2Px(INIT_TARGETX_DP);
		float y = DeviceUtils.dip2Px(INIT_Y_DP + 14);
		String name = StringsConsts.getText("game_info_target");
		target = new Text(0, 0, font, name);
		target.setColor(COLOR_TEXT_RED, COLOR_TEXT_GREEN, COLOR_TEXT_BLUE);

		// The label moves 1dp right when StringsConsts reports isZh or isCn.
		if (StringsConsts.isZh() || StringsConsts.isCn()) {
			x = DeviceUtils.dip2Px(INIT_TARGETX_DP + 1);
		}

		SystemIntf.CHANNEL channel = SelrelinGdx.system.getChannel();
		// On this channel the label is scaled to 0.9 and x moves left by half the width lost. For
		// example, a width of 100 scales to 90, so offX is 5 and x = 19dp - 5.
		if (channel == SystemIntf.CHANNEL.Gapit) {
			target.setScale(0.9f);
			float offX = (target.getWidth() - target.getWidthScaled()) / 2;
			x = DeviceUtils.dip2Px(INIT_TARGETX_DP) - offX;
		}

		target.setPosition(x, y);
		attachChild(target);

		// Uses the scaled width so the digits follow the label even when it is scaled.
		x = target.getX() + target.getWidthScaled();
		y = target.getY();
		targetThou = new ChangeableText(0, 0, font, "0");
		targetThou.setPosition(x, y);
		targetThou.setColor(SCORE_COLOR_RED, SCORE_COLOR_GREEN, SCORE_COLOR_BLUE);
		attachChild(targetThou);

		x = x + targetThou.getWidth();
		targetHun = new ChangeableText(0, 0, font, "0");
		targetHun.setPosition(x, y);
		targetHun.setColor(SCORE_COLOR_RED, SCORE_COLOR_GREEN, SCORE_COLOR_BLUE);
		attachChild(targetHun);

		// Each step uses targetThou's width; all four texts hold "0" here, so the widths match.
		x = x + targetThou.getWidth();
		targetTen = new ChangeableText(0, 0, font, "0");
		targetTen.setPosition(x, y);
		targetTen.setColor(SCORE_COLOR_RED, SCORE_COLOR_GREEN, SCORE_COLOR_BLUE);
		attachChild(targetTen);

		x = x + targetThou.getWidth();
		targetUnit = new ChangeableText(0, 0, font, "0");
		targetUnit.setPosition(x, y);
		targetUnit.setColor(SCORE_COLOR_RED, SCORE_COLOR_GREEN, SCORE_COLOR_BLUE);
		attachChild(targetUnit);

		targetWidth = targetUnit.getX() + targetUnit.getWidth()
				- target.getX();
	}

	/**
	 * Shows as many digit texts as the score has digits, hiding the leading ones. A digit count
	 * outside 1 to 4 leaves visibility as it was.
	 */
	private void showTarget(int score) {
		int nob = MathUtils.getNumberOfBit(score);
		switch (nob) {
		case 1:
			targetThou.setVisible(false);
			targetHun.setVisible(false);
			targetTen.setVisible(false);
			targetUnit.setVisible(true);
			break;
		case 2:
			targetThou.setVisible(false);
			targetHun.setVisible(false);
			targetTen.setVisible(true);
			targetUnit.setVisible(true);
			break;
		case 3:
			targetThou.setVisible(false);
			targetHun.setVisible(true);
			targetTen.setVisible(true);
			targetUnit.setVisible(true);
			break;
		case 4:
			targetThou.setVisible(true);
			targetHun.setVisible(true);
			targetTen.setVisible(true);
			targetUnit.setVisible(true);
			break;
		}

		// 千百十个
		float margin = DeviceUtils.dip2Px(5);
		// Each visible digit is placed right after the previous one. A hidden predecessor restarts
		// x at the label's end plus 5dp. For example, with 56 the tens digit goes to label + 5dp
		// and the units digit right after it.
		float x = target.getX() + target.getWidthScaled() + margin;
		float y = target.getY();
		int digit = MathUtils.getThousandDigit(score);
		targetThou.setPosition(x, y);
		targetThou.setText(String.valueOf(digit));

		digit = MathUtils.getHundredsDigit(score);
		targetHun.setText(String.valueOf(digit));
		if (targetThou.isVisible())
			x = targetThou.getX() + targetThou.getWidth();
		else
			x = target.getX() + target.getWidthScaled() + margin;
		targetHun.setPosition(x, y);

		digit = MathUtils.getTenDigit(score);
		targetTen.setText(String.valueOf(digit));
		if (targetHun.isVisible())
			x = targetHun.getX() + targetHun.getWidth();
		else
			x = target.getX() + target.getWidthScaled() + margin;
		targetTen.setPosition(x, y);

		digit = MathUtils.getUnitDigit(score);
		targetUnit.setText(String.valueOf(digit));
		if (targetTen.isVisible())
			x = targetTen.getX() + targetTen.getWidth();
		else
			x = target.getX() + target.getWidthScaled() + margin;
		targetUnit.setPosition(x, y);

	}

	@Override
	public float getWidth() {
		return totalWidth + targetWidth;
	}

	public void recycle() {
	}

	/**
	 * Slots from the score's character count onward are hidden, and characters beyond four are
	 * never shown. For example, 123 fills slots 0 to 2 and hides slot 3. Slot positions stay as
	 * initTotal set them.
	 */
	public void show(int score) {
		currentScore = score;
		char[] str = String.valueOf(score).toCharArray();
		MathUtils.reverse(str);
		int nob = totalDigit.length;
		for (int i = 0; i < nob; i++) {
			ChangeableText text = totalDigit[i];
			if (i < str.length) {
				// Subtracting ZERO turns an ASCII digit into its value.
				int unit = str[str.length - i - 1] - ZERO;
				text.setText(String.valueOf(unit));
				text.setVisible(true);
			} else {
				text.setVisible(false);
			}
		}
	}

}
