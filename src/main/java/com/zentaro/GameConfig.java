/*
 * Holds the game's mutable static settings: ad unit IDs for each screen, switches for ads,
 * logging, banner, game center, notifications and paid mode, and billing data. GucciData copies
 * the ad IDs and switches into AdsBasic during GucciApi.init. GucciPay reads SKU_MAP and publicKey
 * into its own statics when that class first loads. Set these values before either runs, because a
 * later reassignment of publicKey is not seen by GucciPay.
 */
package com.zentaro;

import java.util.HashMap;
import java.util.Map;

//==========================================================================================================================
public class GameConfig {
	// admob
	public static String ADMOB_BANNER_ID = "";
	public static String ADMOB_INTERSTITIAL_ID = "";
	
	public static String ADMOB_BANNER_PAUSE_ID = "";
	public static String ADMOB_INTERSTITIAL_PAUSE_ID = "";
	
	/**
	 * GucciData copies only the interstitial ID of this pair, storing it in AdsBasic under the WIN
	 * name.
	 */
	public static String ADMOB_BANNER_SUCCESS_ID = "";
	public static String ADMOB_INTERSTITIAL_SUCCESS_ID = "";
	
	public static String ADMOB_BANNER_FAIL_ID = "";
	public static String ADMOB_INTERSTITIAL_FAIL_ID = "";
	
	public static String ADMOB_BANNER_MAP_ID = "";
	public static String ADMOB_INTERSTITIAL_MAP_ID = "";
	
	public static String ADMOB_BANNER_PLAY_ID = "";
	public static String ADMOB_INTERSTITIAL_PLAY_ID = "";
	
	// 广告开关
	public static boolean OPEN_ADS = true;
	
	//定位开关
	public static boolean OPEN_LOCALTION_ADS = false;
	
	// 游戏中心排行榜
	public static String GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "";
	public static boolean OPEN_NOT_HERT_MSG = false;
	// 是否开启Log
	public static boolean OPEN_LOG = false;
	// 是否开启Banner 
	public static boolean OPEN_BANNER = true; 
	// 是否开启GameCenter 
	public static boolean OPEN_GAME_CENTER = true;
	// 是否开启推送
	public static boolean OPEN_NOTIFICATION = true;
	
	/**
	 * Passed unchanged to AdsBasic.DEFAULT_CONFIG by GucciData.
	 */
	public static String DEFAULT_CONFIG = "";
	
	public static boolean OPEN_FIRST_GAME_SHOW_ADS = false;
	
	// 购买
	public static boolean OPEN_GOOGLE_BUY = false;
	//sku
	public static Map<Integer,String> SKU_MAP = new HashMap<Integer, String>();
	// 公钥
	public static String publicKey = "";
	
	/**
	 * Gates both GucciPay.init in GucciApi.onCreate and the routing of activity results to the
	 * payment helper.
	 */
	public static boolean OPEN_PAY_MODE = false;
	
}
//==========================================================================================================================
