/*
 * Wraps one AdMob AdView in a full-screen vertical LinearLayout, positions it by Admeng.mGravity,
 * requests an ad and adds the layout over the activity's content, all inside the constructor.
 * Size, position and test mode come from Admeng's static fields at that moment. setLoadVisible
 * later shows or hides the whole layout by posting to an internal Handler, which also handles
 * init, visible and gone messages. The load listener only logs events, and clears the banner
 * background once an ad arrives; Destroy releases the AdView.
 */
package com.ads.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.api.Admeng;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class AdmobBanner {
	private final int HANDLE_MSG_INIT = 2004;
	private final int HANDLE_MSG_VISIBLE = 2005;
	private final int HANDLE_MSG_GONE = 2006;
	private String id = "";
	private Activity mActivity;

	private LinearLayout layout = null;
	private AdView adView;
	public final static int BANNER_SHOW_T_C=20;
	public final static int BANNER_SHOW_C_C=21;
	public final static int BANNER_SHOW_B_C=22;
	public final static int BANNER_SHOW_T_L=23;
	public final static int BANNER_SHOW_T_R=24;
	public final static int BANNER_SHOW_C_L=25;
	public final static int BANNER_SHOW_C_R=26;
	public final static int BANNER_SHOW_B_L=27;
	public final static int BANNER_SHOW_B_R=28;

	private String TAG="AdmobBanner";
	/**
	 * Every AdView built by this class gets this same id, 4097.
	 */
	public static int tagId=4096+1;
	public AdmobBanner(Activity activity, String adId) {
		mActivity = activity;
		init(adId);
	}

	/**
	 * An empty id_ keeps the stored id, so a handler-triggered re-init reuses it; each call builds
	 * a fresh layout and AdView and adds another content view.
	 */
	private void init(String id_) {


		LogUtil.d(TAG, "Admob Banner loading");
		LogUtil.d(TAG, "Admob Banner:"+id_);
		if (!TextUtils.isEmpty(id_))
			id = id_;
		LogUtil.d(TAG, "Admob BannerId:"+id);

		// Filling the parent lets the layout's gravity place the banner anywhere on screen.
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);



		// 创建一个布局对象，用于管理广告视图；
		layout = new LinearLayout(mActivity);
		layout.setOrientation(LinearLayout.VERTICAL);

		adView = new AdView(mActivity);
		adView.setAdSize(Admeng.adsize);
		adView.setId(tagId);
		if (!TextUtils.isEmpty(id))
			adView.setAdUnitId(id); // Admob ad unit ID
		else
			LogUtil.e(TAG, "admob id is null");
		layout.addView(adView);

		// Maps mGravity to layout gravity. For example, the default 22 gives CENTER_HORIZONTAL |
		// BOTTOM, and any value outside 20 to 28 falls back to top centre.
		switch (Admeng.mGravity){
			case AdmobBanner.BANNER_SHOW_T_C:  // 顶部居中
				layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				break;
			case AdmobBanner.BANNER_SHOW_C_C:
				layout.setGravity(Gravity.CENTER);
				break;
			case AdmobBanner.BANNER_SHOW_B_C:
				layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				break;
			case AdmobBanner.BANNER_SHOW_T_L:
				layout.setGravity(Gravity.LEFT | Gravity.TOP);
				break;
			case AdmobBanner.BANNER_SHOW_T_R:
				layout.setGravity(Gravity.RIGHT | Gravity.TOP);
				break;
			case AdmobBanner.BANNER_SHOW_C_L:
				layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				break;
			case AdmobBanner.BANNER_SHOW_C_R:
				layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				break;
			case AdmobBanner.BANNER_SHOW_B_L:
				layout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
				break;
			case AdmobBanner.BANNER_SHOW_B_R:
				layout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
				break;
			default:
				layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		}
		loadAdInfo();
		adView.setAdListener(adListener);

		try {
			// If adding fails, the error is only printed and the banner stays off screen, though
			// the object remains usable.
			mActivity.addContentView(layout, layoutParams);
		}catch (Exception e){
			e.printStackTrace();
		}


	}

	private void loadAdInfo() {
		// An empty id loads nothing; the test path names the test devices.
		if (Admeng.testAd && !TextUtils.isEmpty(id)) {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(Admeng.testKey)
					.build();
			adView.loadAd(adRequest);
		} else {
			if (TextUtils.isEmpty(id)) {
				LogUtil.e(TAG, "admob id is null, don't load..");
			} else {
				adView.loadAd(new AdRequest.Builder().build());
			}
		}
	}



	/*****
	 * 设置横幅是否可见
	 * 
	 * @param visible
	 */
	public void setLoadVisible(final boolean visible) {
		LogUtil.d(TAG, "admob setLoadVisible－－－" + visible);
		// The new thread only posts back to the handler, so the visibility change runs on the
		// looper of the thread that created this banner. GONE also frees the banner's layout
		// space, and a null layout skips the change entirely.
		if (layout != null) {
			new Thread() {
				@Override
				public void run() {
					handler.post(new Runnable() {

						@Override
						public void run() {
							layout.setVisibility(visible ? View.VISIBLE : View.GONE);
						}
					});
				}
			}.start();

		}
		LogUtil.d(TAG, "admob layout－－－" + layout);
	}

	/**
	 * Created with no Looper argument, so it is bound to the looper of the thread that constructs
	 * the banner.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLE_MSG_INIT:
					init(id);
					LogUtil.d(TAG, "HANDLE_MSG_INIT 的id" + id);
					break;
				case HANDLE_MSG_VISIBLE: {
					// A missing AdView triggers a full re-init before the layout is made visible
					// and its background cleared.
					if (adView == null) {
						init(id);
						LogUtil.d(TAG, "HANDLE_MSG_VISIBLE 的id" + id);
					}
					if (layout != null && layout.getVisibility() != View.VISIBLE) {
						layout.setVisibility(View.VISIBLE);
					}
					layout.invalidate();
					layout.setBackgroundColor(Color.TRANSPARENT);
					adView.invalidate();
					adView.setBackgroundColor(Color.TRANSPARENT);
					LogUtil.d(TAG, "AdmobBanner VISIBLE  view");
					break;
				}
				case HANDLE_MSG_GONE: {

					if (layout != null && layout.getVisibility() != View.GONE) {
						layout.setVisibility(View.GONE);
					}
					break;
				}
			}
		}
	};

	AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			LogUtil.d(TAG, "admob banner Ad Closed");
			super.onAdClosed();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			LogUtil.d(TAG, "admob banner Ad Failed To Load");
			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public void onAdLeftApplication() {
			LogUtil.d(TAG, "admob banner Ad Left Application");
			super.onAdLeftApplication();
		}

		@Override
		public void onAdLoaded() {
			LogUtil.d(TAG, "admob banner Ad Loaded");
			super.onAdLoaded();
			// Makes the background transparent and redraws once the ad has content.
			adView.setBackgroundColor(Color.TRANSPARENT);
			adView.invalidate();
		}

		@Override
		public void onAdOpened() {
			LogUtil.d(TAG, "admob banner Ad Opened");
			super.onAdOpened();

		}
	};

	/**
	 * Returns the AdView, not the wrapping layout that setLoadVisible toggles.
	 */
	public View getView() {
		return adView;
	}
	/**
	 * Releases only the AdView; the layout stays attached to the activity.
	 */
	public void Destroy(){
		if(adView!=null){
			adView.destroy();
		}
	}
}
