/*
 * Holds one set of Admob banner and interstitial wrappers for an Activity and lets callers show or
 * hide each one through its own method. The constructor copies the on/off switch and every ad unit
 * id from AdsBasic into static fields and reports empty main ids through LogUtil. It then calls
 * initAds, which builds four AdmobInterstitial and four AdmobBanner objects from those ids. Every
 * show method and destroyAds checks isOpenAd first, so when ads are off nothing is built and
 * nothing is touched. Because the ids and the switch are static, each new instance overwrites the
 * values that all instances read.
 */
package com.ads.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.api.AdsBasic;

/**
 * 广告控制帮助类
 * 
 */
public class AdsUtil {
	
	private static final String TAG = "_AdsUtil";

	// ------配置信息-------

	public final static int HANDLE_IMAGINECN_MSG_INIT = 0x3e9;
	public final static int HANDLE_IMAGINECN_MSG_VISIBLE = 0x3ea;
	public final static int HANDLE_IMAGINECN_MSG_FULL = 0x3eb;
	public final static int HANDLE_IMAGINECN_MSG_GONE = 0x3eb;
	public final static int HANDLE_IMAGINECN_MSG_EXIT = 0x3ec;
	public final static int HANDLE_IMAGINECN_MSG_MORE = 0x3ed;

	public final static int HANDLE_ADMOB_MSG_B_INIT = 0x7d4;
	public final static int HANDLE_ADMOB_MSG_B_VISIBLE = 0x7d5;
	public final static int HANDLE_ADMOB_MSG_B_GONE = 0x7d6;

	public final static int HANDLE_ADMOB_MSG_I_INIT = 0xbbf;
	public final static int HANDLE_ADMOB_MSG_I_VISIBLE = 0xbc0;
	public final static int HANDLE_ADMOB_MSG_I_SHOW = 0xbc1;

	public static String GDT_APPID;
	public static String GDT_BANNER_POSID;
	public static String GDT_INTERSTITIAL_POSID;

	/**
	 * The constructor fills these from AdsBasic; being static, they hold whatever the most
	 * recently constructed AdsUtil copied in.
	 */
	public static String ADMOB_BANNER_ID;
	public static String ADMOB_BANNER_PLAY_ID;
	public static String ADMOB_BANNER_MAP_ID;
	public static String ADMOB_BANNER_PAUSE_ID;

	public static String ADMOB_INTERSTITIAL_ID;
	public static String ADMOB_INTERSTITIAL_FAIL_ID;
    public static String ADMOB_INTERSTITIAL_PAUSE_ID;
    public static String ADMOB_INTERSTITIAL_WIN_ID;

    // ------配置信息------- end

	public static final String CHARTBOOST_APPKEY = "";
	public static final String CHARTBOOST_SIGNKEY = "";

	
	public static final int BANNER = 4000;


	public static final int SMALL_BANNER = 4001;

	private Activity mActivity;
	
	// Admob
	private AdmobInterstitial admobInterstitial;
	private AdmobInterstitial admobPauseInterstitial;
	private AdmobInterstitial admobWinInterstitial;
	private AdmobInterstitial admobFailInterstitial;

	private AdmobBanner admobBanner;
	private AdmobBanner admobPlayBanner;
	private AdmobBanner admobMapBanner;
	private AdmobBanner admobPauseBanner;

	// 设置开关
	public static boolean isOpenAd = true;

	public static boolean _isOpenLocaltionDistinguish = false;
	
	public int count = 1;

	public static int size = 2;
	public static int admobsize = 1;
	public static int mysize = 0;

	/**
	 * The static ids must be set before initAds runs, because initAds reads them to build each ad.
	 * An empty main id is only logged, and construction goes on regardless.
	 */
	public AdsUtil(Activity act) {

		mActivity = act;

		// 广告开关
		isOpenAd = AdsBasic.OPEN_ADS;
		
		/** 各个条状广告 */
		ADMOB_BANNER_ID = AdsBasic.ADMOB_BANNER_ID;
		ADMOB_BANNER_PLAY_ID = AdsBasic.ADMOB_BANNER_PLAY_ID;
		ADMOB_BANNER_MAP_ID = AdsBasic.ADMOB_BANNER_MAP_ID;
		ADMOB_BANNER_PAUSE_ID = AdsBasic.ADMOB_BANNER_PAUSE_ID;
		
		ADMOB_INTERSTITIAL_ID = AdsBasic.ADMOB_INTERSTITIAL_ID;
		ADMOB_INTERSTITIAL_FAIL_ID = AdsBasic.ADMOB_INTERSTITIAL_FAIL_ID;
		ADMOB_INTERSTITIAL_PAUSE_ID = AdsBasic.ADMOB_INTERSTITIAL_PAUSE_ID;
		ADMOB_INTERSTITIAL_WIN_ID = AdsBasic.ADMOB_INTERSTITIAL_WIN_ID;
		
		/** 主 BANNER / INTERSTITIAL id 为空时打印错误 */
		if( isOpenAd && 
			(	TextUtils.isEmpty( ADMOB_BANNER_ID )
				|| TextUtils.isEmpty( ADMOB_INTERSTITIAL_ID )) ) {
			
			if( TextUtils.isEmpty( ADMOB_BANNER_ID) ) {
				
				LogUtil.e( TAG , "admob banner id Can not be null ");
			}
			
			if( TextUtils.isEmpty( ADMOB_INTERSTITIAL_ID) ) {
				
				LogUtil.e( TAG , "admob interstitial id Can not be null ");
			}
		}
		
		// Runs last so that every id field above is already copied in; each new instance builds
		// its own fresh set of ad objects.
		initAds();

	}

	/** 初始化广告条 */
	public void initAds() {
		
		/** 开启 admob */
		if( isOpenAd ) {
			
			// Each wrapper gets the same Activity and one id; the four interstitials and the four
			// banners differ only in which id they load.
			admobInterstitial = new AdmobInterstitial( mActivity , ADMOB_INTERSTITIAL_ID );
			admobWinInterstitial = new AdmobInterstitial( mActivity , ADMOB_INTERSTITIAL_WIN_ID );
			admobFailInterstitial = new AdmobInterstitial( mActivity , ADMOB_INTERSTITIAL_FAIL_ID );
			admobPauseInterstitial = new AdmobInterstitial( mActivity , ADMOB_INTERSTITIAL_PAUSE_ID );
	
			admobBanner = new AdmobBanner( mActivity , ADMOB_BANNER_ID );
			admobMapBanner = new AdmobBanner( mActivity , ADMOB_BANNER_MAP_ID );
			admobPauseBanner = new AdmobBanner( mActivity , ADMOB_BANNER_PAUSE_ID );
			admobPlayBanner = new AdmobBanner( mActivity , ADMOB_BANNER_PLAY_ID );
		}
	}


	/** 释放 banner */
	public void destroyAds() {
		// Releases the four banners created by initAds; the isOpenAd guard matches initAds, since
		// the banners exist only when it was true at construction.
		if( isOpenAd ) {
			admobBanner.Destroy();
			admobMapBanner.Destroy();
			admobPauseBanner.Destroy();
			admobPlayBanner.Destroy();
		}
	}

	// -----------------admob-----------------

	public void showAdmobB(boolean showStatus) {

		if( isOpenAd ) {

			// Any exception from the banner call, a null field included, is caught and logged at
			// debug level through LogUtil.d, so a banner failure never reaches the caller.
			try{
	
				admobBanner.setLoadVisible( showStatus );
				// Printed to standard output whatever LogUtil's settings are.
				System.out.println("%%%%%%%%%%%%%%%%%% showAdmobB  : " + showStatus);
	
			}catch( Exception ex ) {
	
				LogUtil.d( TAG , "showAdmobB e : " + ex.getMessage() );
				ex.printStackTrace();
			}
		}		
	}
	
	/**
	 * Same guard and catch pattern as showAdmobB, applied to the map banner.
	 */
	public void showAdmobBM(boolean showStatus) {

		if( isOpenAd ) {

			try{
	
				admobMapBanner.setLoadVisible( showStatus );
				System.out.println("%%%%%%%%%%%%%%%%%% showAdmobB MAP : " + showStatus);
	
			}catch( Exception ex ) {
	
				LogUtil.d( TAG , "showAdmobBm e : " + ex.getMessage() );
				ex.printStackTrace();
			}
		}		
	}
	
	public void showAdmobBp(boolean showStatus) {

		if( isOpenAd ) {

			try{
	
				admobPauseBanner.setLoadVisible( showStatus );
				System.out.println("%%%%%%%%%%%%%%%%%% showAdmobB pause : " + showStatus);
	
			}catch( Exception ex ) {
	
				LogUtil.d( TAG , "showAdmobBp e : " + ex.getMessage() );
				ex.printStackTrace();
			}
		}		
	}
	
	public void showAdmobBPlay(boolean showStatus) {

		if( isOpenAd ) {

			try{
	
				admobPlayBanner.setLoadVisible( showStatus );
				System.out.println("%%%%%%%%%%%%%%%%%% showAdmobB play : " + showStatus);
	
			}catch( Exception ex ) {
	
				LogUtil.d( TAG , "showAdmobBp e : " + ex.getMessage() );
				ex.printStackTrace();
			}
		}		
	}

	public void showAdmobI() {

		if( isOpenAd ) {
		
			// Unlike the banner methods, this call is not wrapped in try/catch, so any exception
			// from show reaches the caller.
			admobInterstitial.show();
			// Uses dd, which does not check INTERNAL_USE itself, though isServerEnabled still
			// blocks it when INTERNAL_USE is false.
			LogUtil.dd(TAG, "admob－insert: show");
		}
	}
	
	public void showAdmobIWIN() {

		if( isOpenAd ) {
		
			admobWinInterstitial.show();
			LogUtil.dd(TAG, "admob－insert-WIN: show");
		}
	}
	
	public void showAdmobIFAIL() {

		if( isOpenAd ) {
		
			admobFailInterstitial.show();
			LogUtil.dd(TAG, "admob－insert-FAIL: show");
		}
	}

	public void showAdmobIPAUSE() {

		if( isOpenAd ) {
		
			admobPauseInterstitial.show();
			LogUtil.dd(TAG, "admob－insert-PAUSE: show");
		}
	}

	
}
