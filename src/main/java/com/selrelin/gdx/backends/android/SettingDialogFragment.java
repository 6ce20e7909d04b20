/*
 * Shows a frameless settings dialog with music, sound-effect and vibration toggles and an OK
 * button. At construction each toggle's icon is set from current state: music and sound from the
 * shared SelrelinGdx.audioPool, and vibration from Gdx.input cast to AndroidInput. A tap reads the
 * current value again, shows the icon for its inverse, then writes the inverse back, so the stored
 * setting decides what the next tap does. The fragment only creates the dialog from its activity.
 */
package com.selrelin.gdx.backends.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.MoaibotDialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.backend.R;

public class SettingDialogFragment extends MoaibotDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		return new SettingDialog(getActivity());
	}

	/**
	 * One listener serves all four clickable views and is dispatched by view id in onClick.
	 */
	private static class SettingDialog extends Dialog implements View.OnClickListener {

		private final View mMusic;
		private final ImageView mMusicIcon;
		private final View mSfx;
		private final ImageView mSfxIcon;
		private final View mVibration;
		private final ImageView mVibrationIcon;

		public SettingDialog(final Context context) {
			super(context, R.style.Theme_Dialog_NoFrame);

			setContentView(R.layout.dialog_setting);
			// Back key and a tap outside both close the dialog like OK does; since every toggle is
			// stored as it is tapped, nothing is lost by cancelling.
			setCancelable(true);
			setCanceledOnTouchOutside(true);

			mMusic = findViewById(R.id.moaicity_setting_music);
			mMusic.setOnClickListener(this);

			mMusicIcon = (ImageView) findViewById(R.id.moaicity_setting_music_icon);
			final boolean isNeedMusic = SelrelinGdx.audioPool.isNeedMusic();
			setupMusicIcon(isNeedMusic);

			mSfx = findViewById(R.id.moaicity_setting_sfx);
			mSfx.setOnClickListener(this);

			mSfxIcon = (ImageView) findViewById(R.id.moaicity_setting_sfx_icon);
			final boolean isNeedSfx = SelrelinGdx.audioPool.isNeedSound();
			setupSfxIcon(isNeedSfx);

			mVibration = findViewById(R.id.moaicity_setting_vibration);
			mVibration.setOnClickListener(this);

			mVibrationIcon = (ImageView) findViewById(R.id.moaicity_setting_vibration_icon);
			// The cast requires Gdx.input to be the Android backend's AndroidInput, here and again
			// in onClick.
			final boolean isNeedVibration = ((AndroidInput) Gdx.input).isVibration();
			setupVibrationIcon(isNeedVibration);

			final Button ok = (Button) findViewById(R.id.moaicity_setting_ok);
			ok.setOnClickListener(this);
		}

		/**
		 * Normal icon when enabled, disabled icon otherwise; the sound and music icons follow the
		 * same pattern.
		 */
		private void setupVibrationIcon(final boolean isNeedVibration) {
			if (isNeedVibration) {
				mVibrationIcon.setImageResource(R.drawable.moaicity_icon_vibrate_normal);
			} else {
				mVibrationIcon.setImageResource(R.drawable.moaicity_icon_vibrate_disable);
			}
		}

		private void setupSfxIcon(final boolean isNeedSfx) {
			if (isNeedSfx) {
				mSfxIcon.setImageResource(R.drawable.moaicity_icon_sound_normal);
			} else {
				mSfxIcon.setImageResource(R.drawable.moaicity_icon_sound_disable);
			}
		}

		private void setupMusicIcon(final boolean isNeedMusic) {
			if (isNeedMusic) {
				mMusicIcon.setImageResource(R.drawable.moaicity_icon_music_normal);
			} else {
				mMusicIcon.setImageResource(R.drawable.moaicity_icon_music_disable);
			}
		}

		/**
		 * Example: with music on, a tap shows the music-disable icon and calls
		 * setNeedMusic(false); a second tap reads false and restores both. Ids without a branch
		 * fall through and do nothing.
		 */
		@Override
		public void onClick(final View v) {
			final int id = v.getId();
			if (id == R.id.moaicity_setting_ok) {
				dismiss();
			} else if (id == R.id.moaicity_setting_music) {
				final boolean isNeedMusic = SelrelinGdx.audioPool.isNeedMusic();
				setupMusicIcon(!isNeedMusic);
				SelrelinGdx.audioPool.setNeedMusic(!isNeedMusic);
			} else if (id == R.id.moaicity_setting_sfx) {
				final boolean isNeedSound = SelrelinGdx.audioPool.isNeedSound();
				setupSfxIcon(!isNeedSound);
				SelrelinGdx.audioPool.setNeedSound(!isNeedSound);
			} else if (id == R.id.moaicity_setting_vibration) {
				final boolean isNeedVibration = ((AndroidInput) Gdx.input).isVibration();
				setupVibrationIcon(!isNeedVibration);
				((AndroidInput) Gdx.input).setVibrate(!isNeedVibration);
			}
		}
	}
}
