/*
 * Shows a dialog that promotes one game from GameListPool, picked at random among promotion games
 * that are not installed and are not the host app. showIfPromo picks the game and shows the
 * fragment only if a candidate exists. onCreateDialog builds PromotionDialog from the saved game
 * or the picked one. Its click handler opens a store page, a client link or other offers, and sets
 * mIsGameFound so that onDismiss sends an exit event only when the user left without choosing and
 * no configuration change is under way.
 */
package com.selrelin.moaicitysdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.MoaibotDialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelin.billing.google.BillingGoogle;
import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.moaicitysdk.GameListPool;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.vo.ExtGameVO;
import com.selrelin.moaicitysdk.vo.PointEventVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromotionDialogFragment extends MoaibotDialogFragment {
	public PromotionDialogFragment() { }
	
	private static final String PARCEL_GAME_KEY = "game";
	private static final String TAG = PromotionDialogFragment.class.getSimpleName();
	/**
	 * Set true by the go, main-area and more-game clicks, so onDismiss skips the exit analytics
	 * event.
	 */
	private boolean mIsGameFound = false;
	/** Set in onSaveInstanceState when the state is saved for a configuration change. */
	private boolean mIsChangingConfig = false;
	
	/**
	 * Static scratch list shared by every instance; findPromotionGame clears it before filling and
	 * after picking, so it holds nothing between calls.
	 */
	private static final List<ExtGameVO> GAMELIST = new ArrayList<ExtGameVO>();
	private ExtGameVO mGameVo;
	/**
	 * Inner class, so it reads the fragment's mGameVo and mIsGameFound and uses getActivity and
	 * getString.
	 */
	private class PromotionDialog extends Dialog implements View.OnClickListener {
		
		public PromotionDialog(Context context, ExtGameVO gVo) {
			super(context, R.style.Theme_Dialog_NoFrame);
			
			setContentView(R.layout.dialog_promotion);
			
			// Hide the title on low-density screens in landscape
			int d = SysUtils.getDensity(context);
			if((d == DisplayMetrics.DENSITY_LOW || d == DisplayMetrics.DENSITY_MEDIUM) && SysUtils.isLandscape(context)){
				View title = findViewById(R.id.moaicity_promotion_title);
				title.setVisibility(View.GONE);
			}
			
			View v = findViewById(R.id.moaicity_promotion_main_layout);
			v.setOnClickListener(this);
			
			String gameName;
			// A null game falls back to the built-in jujufly text and image and hides the reward
			// row.
			if(gVo == null) {
				gameName = getString(R.string.moaicity_promotion_jujufly);
			} else {
				gameName = gVo.getGameName();
			}
			
			String tipStr = getString(R.string.moaicity_promotion_tip, gameName);
			TextView tv = (TextView) findViewById(R.id.moaicity_promotion_tip);
			tv.setText(tipStr);
			
			String resName = "money_icon";
			// Looks up "money_icon" by name in the host app's package; the same id feeds the
			// reward icon and the more-game button's icon.
			int id = getActivity().getResources().getIdentifier(resName, "drawable", getActivity().getPackageName());
			
			View rewardLayout = findViewById(R.id.moaicity_promotion_reward_layout);
			ImageView iv = (ImageView)findViewById(R.id.moaicity_promotion_preview);
			if(gVo == null) {
				iv.setImageResource(R.drawable.jujufly_240_120);
				rewardLayout.setVisibility(View.GONE);
			} else {
				String url = gVo.getPromotionURL();
				File file = MoaiCitySdkUtils.getCacheFile(context, url);
				// The preview is set only when a cached copy of the promotion image exists;
				// otherwise the layout's default stays.
				if(file != null) {
					Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					iv.setImageBitmap(bitmap);
				}
				
				//Reward
				String pecode = MoaiCitySdkUtils.getEarnGameCoinPointEventCode(gVo.getPackageName());
				// The reward row shows only when a point event exists for this game and has not
				// yet occurred; it then displays that event's point value.
				PointEventVO peVo = MoaiCitySdkUtils.getHelper().getPointEvent(pecode);
				if(peVo == null) {
					rewardLayout.setVisibility(View.GONE);
				} else {
					boolean isOccur = MoaiCitySDK.isPointEventOccur(pecode);
					if(isOccur) {
						rewardLayout.setVisibility(View.GONE);
					} else {
						rewardLayout.setVisibility(View.VISIBLE);
						
						ImageView iconIv = (ImageView) findViewById(R.id.moaicity_promotion_got_icon);
						iconIv.setImageResource(id);
						
						TextView rewardTv = (TextView) findViewById(R.id.moaicity_promotion_got_money);
						rewardTv.setText(String.valueOf(peVo.getPoint()));
					}
				}
				
				// Left null when there is no game, which makes the go click fall back to the store
				// page.
				mClientIntentUri = gVo.getClientIntentUri();
			}
			
			Button bt = (Button)findViewById(R.id.moaicity_promotion_go);
			bt.setOnClickListener(this);
			
			bt = (Button)findViewById(R.id.moaicity_promotion_exit);
			bt.setOnClickListener(this);
			
			bt = (Button)findViewById(R.id.moaicity_promotion_more_game);
			bt.setOnClickListener(this);
			
			// bt now refers to the more-game button, so the money icon is drawn to its left,
			// scaled to a square of store_money_icon_size.
			Drawable drawable = getResources().getDrawable(id);    // 要调整的图片  
			int sizeInPx = (int) getResources().getDimension(R.dimen.store_money_icon_size);
			drawable.setBounds(0, 0, sizeInPx, sizeInPx);   // 调整 图片的 位置与 显示大小  
			bt.setCompoundDrawables(drawable, null, null, null);
			
			AnalyticsUtils.trackPageView("/MoaiCity_Promotion2");
		}

		private String mClientIntentUri;
		@Override
		public void onClick(View v) {
			String eventAction;
			int viewId = v.getId();
			if(viewId == R.id.moaicity_promotion_exit) {
				getActivity().finish();
			} else if(viewId == R.id.moaicity_promotion_go || viewId == R.id.moaicity_promotion_main_layout) {
				// Set before launching so the dismissal that may follow is not counted as an exit.
				mIsGameFound = true;
				LogUtils.d(TAG, "Go");
				
				String pkgName = mGameVo == null ? "com.selrelin.jujufly" : mGameVo.getPackageName();
				eventAction = String.format("MoaiCity_Promotion2_Go[%s]", pkgName);
				AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Promotion3", eventAction, 1);


				// Without a client link, opens the store page for jujufly, or its .hd package when
				// SysUtils.isHDVersion is true.
				if(mClientIntentUri == null) {
					Intent it;
					if(SysUtils.isHDVersion(getContext())) {
						it = BillingGoogle.getGooglePlayIntent(getContext(), "com.selrelin.jujufly.hd");
					} else {
						it = BillingGoogle.getGooglePlayIntent(getContext(), "com.selrelin.jujufly");
					}
					startActivity(it);
				} else {
					// Tags the link with the source, e.g. "x=MoreGame" from host com.example.app
					// becomes "x=Promotion2[com.example.app]". The field is overwritten, so a
					// second tap finds no "MoreGame" left to replace.
					mClientIntentUri = mClientIntentUri.replace("MoreGame", "Promotion2["+ getContext().getPackageName() + "]");
					MoaiCitySdkUtils.startGooglePlay(getContext(), mClientIntentUri);
				}
			} else if(viewId == R.id.moaicity_promotion_more_game) {
				mIsGameFound = true;
				LogUtils.d(TAG, "More Game");
				// Prefers the AppDriver offer wall when supported and otherwise the more-games
				// list, each with its own event; only this branch dismisses the dialog.
				if(MoaiCitySdkUtils.isSupportAppDriver(getContext())) {
					
					MoaiCitySdkUtils.showAppDriverOfferWall(getActivity());
					
					eventAction = "MoaiCity_AppDriver_Show_From_Promotion_Dialog";
					AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_AppDriver", eventAction, 1);
					
				} else {
					MoaiCitySDK.showMoreGames(getActivity());
					eventAction = "MoaiCity_Promotion2_MoreGame";
					AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Promotion3", eventAction, 1);
				}
				dismiss();
			}
		}

	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)  {
		// The saved bundle wins over the field set by showIfPromo. The result is written back to
		// mGameVo for onClick and onDismiss, and a null game still yields a dialog with defaults.
		ExtGameVO gVo = null;
		if(savedInstanceState != null) {
			gVo = savedInstanceState.getParcelable(PARCEL_GAME_KEY);
		}
		
		if(gVo == null) {
			gVo = mGameVo;
		}
		mGameVo = gVo;
		
		if(gVo == null) {
			LogUtils.e(TAG, "Promotion Game is null");
		}
		
		setCancelable(true);
		
		return new PromotionDialog(getActivity(), gVo);
	}
	
	/**
	 * Returns false and shows nothing when no candidate is found; true means show was called with
	 * the given tag.
	 */
	public boolean showIfPromo(FragmentActivity activity, String tag) {
		boolean result = true;
		mGameVo = findPromotionGame(activity);
		if(mGameVo == null) {
			LogUtils.d(TAG, "No Promo Game found");
			result = false;
		} else {
			FragmentManager manager = activity.getSupportFragmentManager();
			super.show(manager, tag, true);
		}
		return result;
	}
	
	private ExtGameVO findPromotionGame(FragmentActivity activity) {
		GAMELIST.clear();
		
		List<ExtGameVO> gameList = GameListPool.getGameList();
		
		for(int i = 0; i < gameList.size(); i++) {
			ExtGameVO gVo = gameList.get(i);
			
			// Skips a game whose package is a prefix of the host's package (the host itself, or
			// e.g. base "com.a.game" when the host is "com.a.game.hd") and any game isGameExist
			// reports installed.
			if(!activity.getPackageName().startsWith(gVo.getPackageName()) && 
					!MoaiCitySdkUtils.isGameExist(activity, gVo.getPackageName())) {
				if(gVo.isPromotion()) {
					GAMELIST.add(gVo);
				}
			}
		}
		
		ExtGameVO vo;
		if(GAMELIST.isEmpty()) {
			vo = null;
		} else {
			// Shuffling then taking index 0 gives each candidate an equal chance.
			Collections.shuffle(GAMELIST);
			vo = GAMELIST.get(0);
			GAMELIST.clear();
		}
		
		return vo;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	    // Uses event value 0, against 1 for the go and more-game events.
	    if(!mIsGameFound && !mIsChangingConfig) {
	    	LogUtils.d(TAG, "onDismiss");
	    	
	    	String pkgName = mGameVo == null ? "com.selrelin.jujufly" : mGameVo.getPackageName();
			String eventAction = String.format("MoaiCity_Promotion2_Exit[%s]", pkgName);
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_Promotion3", eventAction, 0);
		}
		
	    super.onDismiss(dialog);
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putParcelable(PARCEL_GAME_KEY, mGameVo);
		// Read after saving, so a dismissal caused by rotation skips the exit event;
		// onCreateDialog then restores the game from the bundle.
		mIsChangingConfig = getActivity().isChangingConfigurations();
	}
}
