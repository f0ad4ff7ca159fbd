/*
 * Global ad settings held in mutable static fields: AdMob unit ids, feature switches and a config
 * key, all empty or at defaults until assigned. Admeng.isUpdateVersion parses VERSION as an
 * integer, and an empty value means no update.
 */
package com.ads.api;

/**
 * 项目中ad管理类
 * 
 * 
 * 
 */
public class AdsBasic {


	/** 组织新的ADMOB 广告 */
	public static String ADMOB_BANNER_ID = "";
	public static String ADMOB_BANNER_PAUSE_ID = "";
	public static String ADMOB_BANNER_PLAY_ID = "";
	public static String ADMOB_BANNER_MAP_ID = "";
	public static String ADMOB_INTERSTITIAL_ID = "";
	public static String ADMOB_INTERSTITIAL_PAUSE_ID = "";
	public static String ADMOB_INTERSTITIAL_WIN_ID = "";
	public static String ADMOB_INTERSTITIAL_FAIL_ID = "";

	/** 广告类型 ，是否都显示*/
	public static boolean OPEN_ADS = true;
	/** 是否log */
	public static boolean OPEN_LOG = false;

	public static boolean OPEN_NOTIFICATION = true;

	/** 配置文件的KEY值 */
	public static String DEFAULT_CONFIG = "";
	public static String VERSION = "";

}
