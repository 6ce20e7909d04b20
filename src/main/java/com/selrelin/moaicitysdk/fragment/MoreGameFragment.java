/*
 * Lists the synced game list, leaving out any game whose package name is a prefix of this app's
 * package. Each row shows the cached promotion image, a play or check-out button, and, when the
 * game has a point event that has not yet occurred, the points it gives. onResume asks
 * detectMoreGamesEvent; when that returns true, a sync starts, the profile bar refreshes and the
 * rows redraw. The AppDriver bar is shown only where it is supported.
 */
package com.selrelin.moaicitysdk.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.moaicitysdk.GameListPool;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;
import com.selrelin.moaicitysdk.vo.ExtGameVO;
import com.selrelin.moaicitysdk.vo.PointEventVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The other MoaiCity games of the synced game list. A game not tried yet shows the points its
 * point event gives; they are given when the page finds the game installed. Where AppDriver is
 * supported, its offer wall is offered too.
 */
public class MoreGameFragment extends BaseFragment implements View.OnClickListener {

	private ArrayAdapter<ExtGameVO> mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.more_game_fragment, container, false);

		List<ExtGameVO> games = new ArrayList<ExtGameVO>();
		for (ExtGameVO gVo : GameListPool.getGameList()) {
			// 自家遊戲不列出
			if (!getActivity().getPackageName().startsWith(gVo.getPackageName())) {
				games.add(gVo);
			}
		}

		boolean isAppDriver = MoaiCitySdkUtils.isSupportAppDriver(getActivity());
		View appDriver = v.findViewById(R.id.more_game_app_driver_top);
		appDriver.setVisibility(isAppDriver ? View.VISIBLE : View.GONE);
		// The listener is set even when the bar is hidden; a GONE view receives no clicks.
		appDriver.setOnClickListener(this);

		ListView list = (ListView) v.findViewById(R.id.more_game_layout);
		// The empty text shows when no game is left after filtering.
		list.setEmptyView(v.findViewById(R.id.list_empty_text));
		mAdapter = new ArrayAdapter<ExtGameVO>(getActivity(), 0, games) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item = convertView;
				if (item == null) {
					item = LayoutInflater.from(getContext()).inflate(R.layout.more_games_item2, parent, false);
				}
				bind(item, getItem(position));
				return item;
			}
		};
		list.setAdapter(mAdapter);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 回到此頁時, 檢查是否已安裝新的遊戲
		if (MoaiCitySdkUtils.detectMoreGamesEvent(getActivity())) {
			// A detected event means points were earned, so the balance is synced and shown again.
			MoaiCitySdkUtils.startSync(getActivity());
			getMoaiCityActivity().refreshProfileBar();
			// Redrawing runs bind again, which hides the points label of any game whose event has
			// now occurred.
			mAdapter.notifyDataSetChanged();
		}
	}

	private void bind(View item, final ExtGameVO gVo) {
		ImageView preview = (ImageView) item.findViewById(R.id.more_game_item_preview);
		// Without a promotion URL there is no file and the preview is cleared; decodeFile also
		// gives null for a file it cannot decode.
		File file = TextUtils.isEmpty(gVo.getPromotionURL()) ? null : MoaiCitySdkUtils.getCacheFile(getActivity(),
				gVo.getPromotionURL());
		preview.setImageBitmap(file == null ? null : BitmapFactory.decodeFile(file.getPath()));
		preview.setContentDescription(gVo.getGameName());

		// isExist is captured when the row is bound, and the click handler uses that value.
		final boolean isExist = MoaiCitySdkUtils.isGameExist(getActivity(), gVo.getPackageName());
		Button button = (Button) item.findViewById(R.id.more_game_item_button);
		button.setText(isExist ? R.string.moaicity_more_games_play : R.string.moaicity_more_games_checkout);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_MoreGame", gVo.getPackageName(), 1);
				Intent launch = getActivity().getPackageManager().getLaunchIntentForPackage(gVo.getPackageName());
				// Launching needs both the installed check and a launch intent; otherwise the
				// game's client intent URI goes to Google Play.
				if (isExist && launch != null) {
					startActivity(launch);
				} else {
					MoaiCitySdkUtils.startGooglePlay(getActivity(), gVo.getClientIntentUri());
				}
			}
		});

		// 尚未玩過的遊戲, 顯示可得的點數
		String peCode = MoaiCitySdkUtils.getEarnGameCoinPointEventCode(gVo.getPackageName());
		PointEventVO peVo = MoaiCitySdkUtils.getHelper().getPointEvent(peCode);
		View gotLayout = item.findViewById(R.id.more_game_item_got_layout);
		// The points label is hidden when the game has no point event or when that event has
		// already occurred.
		if (peVo == null || MoaiCitySDK.isPointEventOccur(peCode)) {
			gotLayout.setVisibility(View.GONE);
		} else {
			gotLayout.setVisibility(View.VISIBLE);
			int moneyIconId = getResources().getIdentifier("money_icon", "drawable", getActivity().getPackageName());
			((ImageView) item.findViewById(R.id.more_game_got_icon)).setImageResource(moneyIconId);
			TextView money = (TextView) item.findViewById(R.id.more_game_item_got_money);
			money.setText(getString(R.string.moaicity_more_games_earn, peVo.getPoint()));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the AppDriver bar uses this listener; each game button has its own.
		if (v.getId() == R.id.more_game_app_driver_top) {
			MoaiCitySdkUtils.showAppDriverOfferWall(getActivity());
			// The offer-wall view is tracked after the wall is asked to show.
			AnalyticsUtils.trackEvent("MoaiCity+", "MoaiCity_AppDriver", "MoaiCity_AppDriver_Show_From_More_Game", 1);
		}
	}
}
