/*
 * Copies ad unit IDs and switches from GameConfig into AdsBasic. GucciApi.onCreate calls it before
 * Admeng.onCreate, so GameConfig changes made after init do not reach AdsBasic unless this runs
 * again.
 */
package com.zentaro;

import com.ads.api.AdsBasic;

public class GucciData {
	
	/**
	 * 初始化Admeng
	 */
	public static void init() {
		// admob ads
		AdsBasic.ADMOB_BANNER_ID = GameConfig.ADMOB_BANNER_ID;
		AdsBasic.ADMOB_BANNER_MAP_ID=GameConfig.ADMOB_BANNER_MAP_ID;
		AdsBasic.ADMOB_BANNER_PAUSE_ID=GameConfig.ADMOB_BANNER_PAUSE_ID;
    	AdsBasic.ADMOB_BANNER_PLAY_ID=GameConfig.ADMOB_BANNER_PLAY_ID;
		AdsBasic.ADMOB_INTERSTITIAL_ID = GameConfig.ADMOB_INTERSTITIAL_ID;
		AdsBasic.ADMOB_INTERSTITIAL_FAIL_ID=GameConfig.ADMOB_INTERSTITIAL_FAIL_ID;    
    	AdsBasic.ADMOB_INTERSTITIAL_PAUSE_ID=GameConfig.ADMOB_INTERSTITIAL_PAUSE_ID;
		// The SUCCESS interstitial ID from GameConfig is stored in AdsBasic's WIN field.
		AdsBasic.ADMOB_INTERSTITIAL_WIN_ID=GameConfig.ADMOB_INTERSTITIAL_SUCCESS_ID;
		// 广告开关
		AdsBasic.OPEN_ADS = GameConfig.OPEN_ADS;
		// 是否开启Log
		AdsBasic.OPEN_LOG = GameConfig.OPEN_LOG;
		// 是否开启推送
		AdsBasic.OPEN_NOTIFICATION = GameConfig.OPEN_NOTIFICATION;
		AdsBasic.DEFAULT_CONFIG = GameConfig.DEFAULT_CONFIG;
	}

}
