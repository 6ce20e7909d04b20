/*
 * Builds a two-row score panel and animates its top row. The constructor lays out a localized
 * label followed by four digit texts that start at zero. Under it goes a second label,
 * right-aligned with the first, with four digits filled from the constructor's score through the
 * MathUtils digit helpers, so both digit rows begin at the same x. startAnim registers a looping
 * delay on the entity. After each loop the inner listener bumps the shared loopScore counter and
 * rewrites the four top-row digits, counting up from zero over the given time.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;
import com.selrelin.sweetyheaven.tools.MathUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.LoopModifier;

public class ScoreEntity extends Entity {
	private static final float COLOR_TEXT_RED = 206f / 255f;
	private static final float COLOR_TEXT_GREEN = 178f / 255f;
	private static final float COLOR_TEXT_BLUE = 114f / 255f;
	private static final float COLOR_NUM_RED = 249f / 255f;
	private static final float COLOR_NUM_GREEN = 236f / 255f;
	private static final float COLOR_NUM_BLUE = 48f / 255f;
	/**
	 * Top-row digit texts are kept as fields because the loop listener rewrites them on every
	 * step; the bottom-row digits stay local since nothing changes them after construction.
	 */
	private final ChangeableText scoreThousand;
	private final ChangeableText scoreHundred;
	private final ChangeableText scoreTen;
	private final ChangeableText scoreUnit;

	/**
	 * Panel extent is computed once at construction and returned by getWidth and getHeight; later
	 * text changes do not update it.
	 */
	private final float width;
	private final float height;

	public ScoreEntity(int score) {
		final Font font = GameTexturePool.FONT_GAME;

		final float textScaleRate = 1.3f;
		final String text_total = StringsConsts.getText("game_info_total");
		final Text totalText = new Text(0, 0, font, text_total);
		totalText.setColor(COLOR_TEXT_RED, COLOR_TEXT_GREEN, COLOR_TEXT_BLUE);
		totalText.setScale(textScaleRate);
		this.attachChild(totalText);

		scoreThousand = new ChangeableText(0, 0, font, "0");
		float x = totalText.getWidthScaled();
		// Vertically centres a digit inside the label's row using unscaled heights; the same y is
		// reused for all four top-row digits.
		float y = (totalText.getHeight() - scoreThousand.getHeight()) / 2f;
		scoreThousand.setPosition(x, y);
		scoreThousand.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		scoreThousand.setScale(textScaleRate);
		this.attachChild(scoreThousand);

		// Digits are placed left to right, each advanced from the previous one's x by a scaled
		// digit width.
		x = scoreThousand.getX() + scoreThousand.getWidthScaled();
		scoreHundred = new ChangeableText(0, 0, font, "0");
		scoreHundred.setPosition(x, y);
		scoreHundred.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		scoreHundred.setScale(textScaleRate);
		this.attachChild(scoreHundred);

		x = scoreHundred.getX() + scoreThousand.getWidthScaled();
		scoreTen = new ChangeableText(0, 0, font, "0");
		scoreTen.setPosition(x, y);
		scoreTen.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		scoreTen.setScale(textScaleRate);
		this.attachChild(scoreTen);

		x = scoreTen.getX() + scoreThousand.getWidthScaled();
		scoreUnit = new ChangeableText(0, 0, font, "0");
		scoreUnit.setPosition(x, y);
		scoreUnit.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		scoreUnit.setScale(textScaleRate);
		this.attachChild(scoreUnit);

		final String text_result = StringsConsts.getText("game_info_target");
		final Text resultText = new Text(0, 0, font, text_result);
		resultText.setScale(textScaleRate);
		// Right-aligns the second label with the first: its x is the first label's right edge
		// minus its own scaled width, so its digits start at the same x as the top-row digits.
		float scoreX = totalText.getX() + totalText.getWidthScaled()
				- resultText.getWidthScaled();
		float marginScoreY = DeviceUtils.dip2Px(20f);
		// The second row sits 20 dip below the first label's top, converted to pixels for the
		// device.
		float scoreY = totalText.getY() + marginScoreY;
		SelrelinGdx.log.d("log", "scoreX:%1$s", scoreX);
		resultText.setPosition(scoreX, scoreY);
		resultText.setColor(COLOR_TEXT_RED, COLOR_TEXT_GREEN, COLOR_TEXT_BLUE);
		this.attachChild(resultText);

		scoreX = resultText.getX() + resultText.getWidthScaled();
		ChangeableText resultThousand = new ChangeableText(0, 0, font, "0");
		int thousandDigit = MathUtils.getThousandDigit(score);
		resultThousand.setPosition(scoreX, scoreY);
		resultThousand.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		resultThousand.setText(String.valueOf(thousandDigit));
		resultThousand.setScale(textScaleRate);
		this.attachChild(resultThousand);

		scoreX = resultThousand.getX() + resultThousand.getWidthScaled();
		ChangeableText resultHundred = new ChangeableText(0, 0, font, "0");
		int hundredDigit = MathUtils.getHundredsDigit(score);
		resultHundred.setPosition(scoreX, scoreY);
		resultHundred.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		resultHundred.setText(String.valueOf(hundredDigit));
		resultHundred.setScale(textScaleRate);
		this.attachChild(resultHundred);

		scoreX = resultHundred.getX() + resultHundred.getWidthScaled();
		ChangeableText resultTen = new ChangeableText(0, 0, font, "0");
		int tenDigit = MathUtils.getTenDigit(score);
		resultTen.setPosition(scoreX, scoreY);
		resultTen.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		resultTen.setText(String.valueOf(tenDigit));
		resultTen.setScale(textScaleRate);
		this.attachChild(resultTen);

		scoreX = resultTen.getX() + resultTen.getWidthScaled();
		ChangeableText resultUnit = new ChangeableText(0, 0, font, "0");
		int unitDigit = MathUtils.getUnitDigit(score);
		resultUnit.setPosition(scoreX, scoreY);
		resultUnit.setColor(COLOR_NUM_RED, COLOR_NUM_GREEN, COLOR_NUM_BLUE);
		resultUnit.setText(String.valueOf(unitDigit));
		resultUnit.setScale(textScaleRate);
		this.attachChild(resultUnit);
		// Width runs from the first label's left edge to the last bottom digit's scaled right
		// edge; height is two unscaled digit heights plus the row margin.
		width = resultUnit.getX() + resultUnit.getWidthScaled()
				- totalText.getX();
		height = scoreUnit.getHeight() * 2f + marginScoreY;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	/**
	 * Count shown by the top row during the animation; startAnim resets it and LoopListener
	 * increments it.
	 */
	private int loopScore;

	public void startAnim(int score, final float animTimeSec) {
		// Removing earlier modifiers first stops a previous count-up, otherwise two loops would
		// both increment loopScore.
		this.clearEntityModifiers();
		loopScore = 0;
		// Each step lasts animTimeSec divided by score, so score steps fill the whole time; for
		// example score 50 over 2 seconds gives 50 steps of 0.04 s, ending with loopScore at 50.
		final float delaySec = animTimeSec / (float) score;
		final DelayModifier delayModifier = new DelayModifier(delaySec);
		final LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
				null/* entityModifier */, score, new LoopListener(),
				delayModifier);
		this.registerEntityModifier(loopEntityModifier);
	}

	/**
	 * Receives loop events from the modifier registered in startAnim; only the end of each loop
	 * advances the displayed count, and the start callback does nothing.
	 */
	private class LoopListener implements LoopEntityModifier.ILoopEntityModifierListener {

		@Override
		public void onLoopFinished(
				LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
			// Increments before formatting, so the first finished loop shows 1 and the last shows
			// the score passed to startAnim.
			++loopScore;

			int unitDigit = MathUtils.getUnitDigit(loopScore);
			scoreUnit.setText("");
			scoreUnit.setText(String.valueOf(unitDigit));

			int tenDigit = MathUtils.getTenDigit(loopScore);
			scoreTen.setText(String.valueOf(tenDigit));

			int hundredDigit = MathUtils.getHundredsDigit(loopScore);
			scoreHundred.setText(String.valueOf(hundredDigit));

			int thousandDigit = MathUtils.getThousandDigit(loopScore);
			scoreThousand.setText(String.valueOf(thousandDigit));
		}

		@Override
		public void onLoopStarted(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
		}

	}

}
