// Stand-in for the Google Mobile Ads SDK: a plain banner view; every load succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AdSize mAdSize = AdSize.SMART_BANNER;
	private String mAdUnitId;
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	// Reports onAdLoaded later, as the real load finishes after the call.
	public void loadAd(AdRequest request) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	// A fixed height from the ad size; the width is what the parent offers unless the size fixes it.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = mAdSize.mWidth < 0 ? MeasureSpec.getSize(widthMeasureSpec) : (int) (mAdSize.mWidth * density);
		setMeasuredDimension(width, (int) (mAdSize.mHeight * density));
	}
}
