/*
 * Stand-in for the AdWhirl SDK's com.adwhirl.AdWhirlLayout: a plain View as large as the maximum size set on it (px).
 * Nothing goes to the network and nothing is drawn.
 */
package com.adwhirl;

import android.app.Activity;
import android.view.View;

public class AdWhirlLayout extends View {

	private int mMaxWidth;
	private int mMaxHeight;

	public AdWhirlLayout(Activity activity, String keyAdWhirl) {
		super(activity);
	}

	public void setMaxWidth(int width) {
		mMaxWidth = width;
	}

	public void setMaxHeight(int height) {
		mMaxHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mMaxWidth, mMaxHeight);
	}
}
