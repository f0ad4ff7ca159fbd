package com.ads.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial {
	/**
	 * Used when the constructor receives an empty adId.
	 */
	private String id = AdsUtil.ADMOB_INTERSTITIAL_ID;
	private InterstitialAd interstitial;
	private Activity mActivity;
	protected static final String TAG = "_AdsUtil";

	public AdmobInterstitial(Activity context, String adId) {
		mActivity = context;
		init(adId);
	}

	private void init(String adId) {
		if (!TextUtils.isEmpty(adId)) id = adId;
		// With no usable id, interstitial stays null and no load happens.
		if (TextUtils.isEmpty(id)) return;
		interstitial = new InterstitialAd(mActivity);
		interstitial.setAdUnitId(id);
		interstitial.setAdListener(adListener);
		// Begin loading your interstitial.
		if (!interstitial.isLoaded()) {
			loadAd();
		}
	}

	private void loadAd() {
		if (interstitial != null) {
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	/** 显示插屏广告 */
	public void show() {
		if (interstitial != null) {
			// If the ad is not loaded yet, a load is requested unless one is running, and this
			// show displays nothing.
			if (!interstitial.isLoaded()) {
				if (!interstitial.isLoading()) loadAd();
				interstitial.show();
			} else interstitial.show();
		} else {
			// Retries setup with the stored id. If it is still empty, interstitial remains null
			// and nothing is shown.
			init(id);
			loadAd();
			if (interstitial != null) interstitial.show();
		}
	}

	AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			LogUtil.i(TAG, "~~Admob Interstitial  Ad Closed");
			// the shown ad is used up: load the next one
			loadAd();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			LogUtil.i(TAG, "~~Admob Interstitial  Ad FailedToLoad");
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			LogUtil.i(TAG, "~~Admob Interstitial  Ad  LeftApplication");
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			LogUtil.i(TAG, "~~Admob Interstitial  Ad  onload");
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			LogUtil.i(TAG, "~~Admob Interstitial ad open  ");
		}
	};
}
