/*
 * Static entry point for a game's ads and analytics. onCreate must run first: it starts the
 * analytics agent, stores the activity and builds the shared AdsUtil. Every show or hide method
 * then reaches AdsUtil through getAdUtil, which rebuilds it from the stored activity if the first
 * construction failed. Banner position (mGravity), size (adsize) and the test-device switch are
 * public static fields that AdmobBanner reads while it builds its view, so they must be set before
 * a banner is created. The remaining methods are standalone helpers for rating, sharing, store
 * links, version checks and level events.
 */
package com.ads.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ads.utils.AdsUtil;
import com.ads.utils.LogUtil;
import com.google.android.gms.ads.AdSize;
import com.umeng.analytics.game.UMGameAgent;

public class Admeng {

	public static final String UMENG_MSG_LEVEL = "LEVEL_OPEN";
	public static final String UMENG_MSG_SUCCESS = "LEVEL_SUCCESS";
	public static final String UMENG_MSG_FAIL = "LEVEL_FAIL";

	public static final String UMENG_MSG_RANKING = "GAME_RANKING";
	public static final String UMENG_MSG_RATE = "RATE";
	public static final String UMENG_MSG_MORE = "MORE";
	private static final String TAG = LogUtil.makeLogTag(Admeng.class);
	/**
	 * Values 20 to 28 match AdmobBanner's BANNER_SHOW_* constants, which its layout switch
	 * compares against mGravity; any other value puts the banner at top centre.
	 */
	public static final Integer BANNER_SHOW_T_C=20; // 顶部居中
	public static final Integer BANNER_SHOW_C_C=21;
	public static final Integer BANNER_SHOW_B_C=22;
	public static final Integer BANNER_SHOW_T_L=23;
	public static final Integer BANNER_SHOW_T_R=24;
	public static final Integer BANNER_SHOW_C_L=25;
	public static final Integer BANNER_SHOW_C_R=26;
	public static final Integer BANNER_SHOW_B_L=27;
	public static final Integer BANNER_SHOW_B_R=28;
	public static final boolean IS_AMAZON_STORE = false;

	/**
	 * AdmobBanner reads this when it is built; the default 22 places the banner at the bottom
	 * centre.
	 */
	public static int mGravity = BANNER_SHOW_B_C;

	/**
	 * Every show and hide call below checks this flag; setOpenAd is its only writer here and sets
	 * it true.
	 */
	private static boolean isOpenAd = true;
	private static AdsUtil mAdsUtil;
	private static Activity mContext;


	/**
	 * When true and the banner has an id, AdmobBanner adds the emulator and testKey to its request
	 * as test devices.
	 */
	public static boolean testAd  = false;
	public static String testKey = "";
	public static AdSize adsize=AdSize.SMART_BANNER;

	/**
	 * Null is rejected before analytics is touched, and debug mode is set before the agent
	 * initializes so it applies from the start.
	 */
	public static void onCreate(Activity context, boolean isDeBug) {
		/*
		 * 应用启动
		 * 
		 */
		if (context == null) {
			throw new IllegalArgumentException("NULL context");
		}

		UMGameAgent.setDebugMode(isDeBug);
		UMGameAgent.init(context);

		init(context);
	}

	public static void onResume(Activity context) {
		/*
		 * 应用返回
		 */
	}

	/**
	 * A failing AdsUtil constructor is logged and swallowed, leaving mAdsUtil null until getAdUtil
	 * retries with the stored activity.
	 */
	private static void init(Activity context) {
		mContext = context;
		try {
			mAdsUtil = new AdsUtil(context);
		}catch (Exception e){
			LogUtil.e(TAG,"init sdk er :",e);
		}
		setOpenAd();
	}
    public static Context getContext(){
    	return mContext;
    }
	public static void setOpenLog(boolean isopenlog) {
		LogUtil.INTERNAL_USE = isopenlog;
	}

	/**
	 * Affects only banners that load afterwards, because AdmobBanner reads both fields when it
	 * builds its request.
	 */
	public static void setTestAD(boolean isopen, String testDeviceKey) {
		testAd = isopen;
		testKey = testDeviceKey;
	}

	private static void setOpenAd() {
		isOpenAd = true;
		LogUtil.i(TAG, " open ad  is  " + isOpenAd);
	}

	/**
	 * 设置广告横幅的显示位置
	 * @param gravity
	 */
	public static void setGravity(int gravity) {
		// Expects one of the BANNER_SHOW_* values and affects only banners created after the call.
		mGravity = gravity;
	}


	/**
	 * Builds AdsUtil lazily; unlike init, a constructor exception here is not caught and reaches
	 * the caller, and with no stored activity it throws IllegalArgumentException.
	 */
	public static AdsUtil getAdUtil(){
		LogUtil.d(TAG,"mAdsUtil  == null ? = "+(mAdsUtil==null));
		if(mAdsUtil==null){
			if(mContext!=null) {
				mAdsUtil = new AdsUtil(mContext);
			}else{
				throw new IllegalArgumentException("NULL context, Please initialize !");
			}
		}
		return mAdsUtil;
	}
	/**
	 * 应用退出，
	 */
	public static void showImaginecnExit() {
		// umeng 退出 / destory
		UMGameAgent.onKillProcess(mContext);
		LogUtil.d("Admeng class", "Exit --umeng kill process");
		System.out.println("%%%%%%%%%%%%  Exit --umeng kill process");
		// Ends the process, so no code after this call runs; the analytics kill notice has to come
		// before it.
		System.exit(0);
	}

	/**
	 * 显示Admob广告 的banner
	 */
	public static void showAdmobB() {
		if (isOpenAd) {

			getAdUtil().showAdmobB(true);
		}
	}

	public static void showAdmobBM() {
		if (isOpenAd) {

			getAdUtil().showAdmobBM(true);
		}
	}
	/**
	 * 隐藏admob广告的banner
	 */
	public static void hideAdmobBM() {
		if (isOpenAd) {
			// Hiding calls the same AdsUtil method as showing, passing false.
			getAdUtil().showAdmobBM(false);
		}
	}

	public static void showAdmobBp() {
		if (isOpenAd) {
			getAdUtil().showAdmobBp(true);
		}
	}
	/**
	 * 隐藏admob广告的banner
	 */
	public static void hideAdmobBp() {
		if (isOpenAd) {
			getAdUtil().showAdmobBp(false);
		}
	}

	public static void showAdmobBPlay() {
		if (isOpenAd) {
			getAdUtil().showAdmobBPlay(true);
		}
	}

	/**
	 * 隐藏admob广告的banner
	 */
	public static void hideAdmobBPlay() {
		if (isOpenAd) {
			getAdUtil().showAdmobBPlay(false);
		}
	}

	/**
	 * 隐藏admob广告的banner
	 */
	public static void hideAdmobB() {
		if (isOpenAd) {
			getAdUtil().showAdmobB(false);
		}
	}

	/**
	 * 显示Admob广告，插屏
	 */
	public static void showAdmobI() {
		if (isOpenAd) {
			getAdUtil().showAdmobI();
		}
	}
	public static void showAdmobIWIN() {
		if (isOpenAd) {
			getAdUtil().showAdmobIWIN();
		}
	}
	public static void showAdmobIFAIL() {
		if (isOpenAd) {
			getAdUtil().showAdmobIFAIL();
		}
	}
	public static void showAdmobIPAUSE() {
		if (isOpenAd) {
			getAdUtil().showAdmobIPAUSE();
		}
	}

	/**
	 * 弹出评分对话框
	 * 
	 * @param context
	 */
	public static void showRatingDilog(final Context context) {
		String appName = getApplicationName(context);
		String title = "Rate " + appName;
		String message = "If you enjoy " + appName
				+ " , please take a moment to rate it. Thanks for your support! ";
		final SharedPreferences sharedata = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		// The flag in the "data" preferences defaults to true, so the dialog keeps appearing until
		// the user picks "No thanks"; "Later" leaves the flag alone and the dialog returns on the
		// next call.
		boolean isShow = sharedata.getBoolean("show_dilog", true);
		Log.i(TAG, "showSartDilog=" + isShow);
		if (isShow) {
			final Dialog dialog = new AlertDialog.Builder(context)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton("Rate Now",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface,
										int which) {
									toRating(context);
									dialogInterface.dismiss();
								}
							})
					.setNeutralButton("Later",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialogInterface,
										int which) {
									dialogInterface.dismiss();
								}
							})
					.setNegativeButton("No thanks ",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialogInterface,
										int which) {
									// Writing false here suppresses the dialog for good; commit
									// writes synchronously before the dialog is dismissed.
									SharedPreferences.Editor sharedata_edit = sharedata.edit();
									sharedata_edit.putBoolean("show_dilog",
											false);
									sharedata_edit.commit();
									dialogInterface.dismiss();
								}
							}) 
					.create();
			dialog.show();
		}
	}

	/**
	 * 获取应用名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context)// 获取版本号
	{
		// Stays 0 when the package lookup fails, so callers get 0 instead of an exception.
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
			return versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 判断是否 需要更新 或者 升级
	 *  
	 */
	public static boolean isUpdateVersion(Context context) { // 判断是否需要更新
		boolean issetver = false;

		// VERSION must hold a plain integer. An empty value leaves the result false, and a
		// non-numeric one throws NumberFormatException, which the empty catch turns into false.
		// For example, "12" against a local versionCode of 10 gives true, while "10" gives false.
		String setver=AdsBasic.VERSION;
		if (!TextUtils.isEmpty(setver)) {
			try {
				Log.i(TAG, "setver = " + Integer.valueOf(setver)
						+ ", localVersion = " + getVersionCode(context));
				if (Integer.valueOf(setver) > getVersionCode(context)) {
					issetver = true;
				}
			} catch (Exception e) {
			}
		}
		return issetver;
	}

	/**
	 * 开始分享
	 * 
	 * @param context
	 * @param shartTitle
	 * @param shareContentTitle
	 * @param shareContent
	 */
	public static void sendShare(Context context, String shartTitle,
			String shareContentTitle, String shareContent) {
		try {
			// createChooser shows the share sheet on every call instead of reusing a default app;
			// any failure to start it is only logged.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");

			// 设置分享内容的标题
			intent.putExtra(Intent.EXTRA_SUBJECT, shareContentTitle);
			// 设置分享的内容
			intent.putExtra(Intent.EXTRA_TEXT, shareContent);
			// 设置分享列表的标题，并且每次都显示分享列表
			context.startActivity(Intent.createChooser(intent, shartTitle));
		} catch (Exception e) {
			Log.e("Share", "", e);
		}
	}

	public static void toRating(Context context) {  //跳去评分
		// The market scheme opens this package's store listing; if no app handles it,
		// ActivityNotFoundException is swallowed and nothing happens.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		if (uri != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}
	public static void toMore(Context context) {  //跳去更多应用
		// Same market-link pattern as toRating, but with a fixed publisher search query.
		String url="market://search?q=pub:Sample+Games";
		if(!TextUtils.isEmpty(url)){
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
		}
	}

	public static void toLeader(Context context) {
		LogUtil.d(TAG,"action : toLeader");
	}

	/**
	 * umeng  统计事件
	 * 
	 * @param context
	 * @param msg
	 */
	public static void sendEventMessage(Context context, String msg, String progress){
		// Null or empty progress sends a plain event; otherwise progress is passed as the event's
		// extra argument.
		if (TextUtils.isEmpty(progress)) {
			UMGameAgent.onEvent(context, msg);
		} else {
			UMGameAgent.onEvent(context, msg, progress);
		}
	}

	/**
	 * umeng 统计
	 * 
	 * @param context
	 * @param msg
	 */
	public static void sendEventMessage(Context context, String msg) {
		// Empty progress takes the plain-event branch of the three-argument overload.
		sendEventMessage(context, msg, "");
	}
	/**
	 * 开始前发送，
	 * 
	 * 以一个便于统计的字符串作为levelId，每个关卡独立
	 */
	public static void eventLevelOpen(String levelId) {
		// Pass the same levelId to eventLevelSuccess or eventLevelFail later to close this level
		// in the statistics.
		UMGameAgent.startLevel(levelId);
	}

	/**
	 * 关卡成功
	 * 
	 * 以一个便于统计的字符串作为levelId，每个关卡独立
	 */
	public static void eventLevelSuccess(String levelId) {
		UMGameAgent.finishLevel(levelId);
	}

	/**
	 * 关卡失败
	 * 
	 * 以一个便于统计的字符串作为levelId，每个关卡独立
	 */
	public static void eventLevelFail(String levelId) {
		UMGameAgent.failLevel(levelId);
	}

	/**
	 * 此方法不使用
	 */
	@Deprecated
	public static void eventLevelRanking(Context context, String levelId) {
		LogUtil.d(TAG,"eventLevelRanking");
	}

	public static void onDestroy() {
		// Does nothing when AdsUtil was never built; the static reference is kept after the ads
		// are destroyed.
		if (mAdsUtil != null)
			mAdsUtil.destroyAds();
	}


	private static String getSignData(Context context) {
		String certSign = "";
		try {
			PackageInfo sPackageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES);
			// Reads the first signing certificate as a character string; a package lookup failure
			// leaves the empty default.
			certSign = sPackageInfo.signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
		}
		return certSign;
	}

	/**
	 * 设置显示admob banner尺寸
	 * 默认是 适应的尺寸
	 * @param size
	 */
	public static void setAdmobBannerSize(AdSize size){
		// Read when each AdmobBanner is created; defaults to SMART_BANNER.
		adsize = size;
	}
 
}
