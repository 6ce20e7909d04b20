/*
 * Converts MoaiCity points into game points. Each edit of the amount field recomputes a preview:
 * the amount times the ExchangePool rate. The exchange button checks that the amount is positive
 * and within the user's point balance, then asks ExchangePool to exchange it. When that reports
 * success, a sync starts, the profile bar refreshes and the field clears. Every outcome ends in
 * exactly one toast.
 */
package com.selrelin.moaicitysdk.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelin.moaicitysdk.ExchangePool;
import com.selrelin.moaicitysdk.MoaiCitySDK;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.R;

/**
 * MoaiCity points into game points, at the rate the server sets.
 */
public class ExchangeFragment extends BaseFragment implements View.OnClickListener {

	private EditText mMoaiMoney;
	private TextView mGameMoney;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.exchange, container, false);

		mMoaiMoney = (EditText) v.findViewById(R.id.exchange_moai_money);
		mGameMoney = (TextView) v.findViewById(R.id.exchange_game_money);
		mMoaiMoney.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Example: typing 25 at a rate of 4 shows 100; empty or non-numeric text shows 0.
				mGameMoney.setText(String.valueOf(getMoaiPoint() * ExchangePool.getInstance().getGamePointRate()));
			}
		});

		// The icon comes from the host app; getIdentifier gives 0 when it has no money_icon
		// drawable.
		int moneyIconId = getResources().getIdentifier("money_icon", "drawable", getActivity().getPackageName());
		((ImageView) v.findViewById(R.id.exchange_game_money_icon)).setImageResource(moneyIconId);
		v.findViewById(R.id.exchange_exchange).setOnClickListener(this);
		return v;
	}

	private long getMoaiPoint() {
		try {
			// Empty text, letters, or a number beyond the long range all throw and are treated as
			// 0.
			return Long.parseLong(mMoaiMoney.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		long moaiPoint = getMoaiPoint();
		int msgResId;
		// Unparsable input also lands here, because getMoaiPoint turns it into 0.
		if (moaiPoint <= 0) {
			msgResId = R.string.moaicity_exchange_gt_0;
		} else if (MoaiCitySDK.getMoaiCityUserPoint().getPoint() < moaiPoint) {
			msgResId = R.string.moaicity_exchange_not_enough;
		} else if (ExchangePool.getInstance().exchange(getActivity(), moaiPoint)) {
			msgResId = R.string.moaicity_exchange_success;
			MoaiCitySdkUtils.startSync(getActivity());
			getMoaiCityActivity().refreshProfileBar();
			// Clearing the field fires afterTextChanged, which resets the preview to 0.
			mMoaiMoney.setText("");
		} else {
			msgResId = R.string.moaicity_exchange_failure;
		}
		Toast.makeText(getActivity(), msgResId, Toast.LENGTH_SHORT).show();
	}
}
