/*
 * Provides the game's single entry point to ads, leaderboards, store links and billing. init must
 * run first: it stores the activity, copies GameConfig into the ad library and starts ads. It also
 * shows the banner and sets up payment, each when its switch allows. The static lifecycle methods
 * forward to the singleton so the host activity can call them directly. Every feature request goes
 * through onApi, which picks the action from a Gucci_Enum value and uses parm0 as a leaderboard ID
 * and parm1 as a score.
 */
package com.zentaro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ads.api.Admeng;
import com.ads.gamecenter.GameHelper;
import com.ads.gamecenter.GameHelperListener;
import com.umeng.analytics.game.UMGameAgent;

//===========================================================================
public class GucciApi {
	
	/**
	 * 回调的返回code
	 * */
	public enum Gucci_BackItem {
		// 成功
		BACK_GOOGLE_IPA_SUCCESS,
		// 失败
		BACK_GOOGLE_IPA_FAIL,
		// 异常
		BACK_ERROR,
	}
	/**
	*回调接口
	*/
	public static interface GucciCallBack {
		// result.
		public void onResult(Gucci_BackItem code, String data_value, Exception e);
	}
		/**
	*开关枚举
	*/
	public enum Gucci_Enum {
		//admob的banner条
		MODE_ADMOB_BANNER_SHOW,
		MODE_ADMOB_BANNER_HIDE,
			//admob的全屏
		MODE_ADMOB_INTERSTITIAL,
			//admob的Bannerpause
		MODE_ADMOB_BANNER_PAUSE_SHOW,
		MODE_ADMOB_BANNER_PAUSE_HIDE,
		MODE_ADMOB_PAUSE_INTERSTITIAL,
			//admob的Bannersuccess
		MODE_ADMOB_BANNER_SUCCESS_SHOW,
		MODE_ADMOB_BANNER_SUCCESS_HIDE,
		MODE_ADMOB_SUCCESS_INTERSTITIAL,	
				//admob的Bannerfail
		MODE_ADMOB_BANNER_FAIL_SHOW,
		MODE_ADMOB_BANNER_FAIL_HIDE,
		MODE_ADMOB_FAIL_INTERSTITIAL,		
				
				//admob的MAP
		MODE_ADMOB_BANNER_MAP_SHOW,
		MODE_ADMOB_BANNER_MAP_HIDE,
		MODE_ADMOB_MAP_INTERSTITIAL,
		

				//admob的PLAY
		MODE_ADMOB_BANNER_PLAY_SHOW,
		MODE_ADMOB_BANNER_PLAY_HIDE,
		MODE_ADMOB_PLAY_INTERSTITIAL,
		
		
		// 退出页面
		MODE_IMAGINECN_EXIT,
		// 显示更多应用
		MODE_IMAGINECN_MORE,
		// 评分
		MODE_IMAGINECN_RATE,
		// 排行榜
		MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,
		// 排行榜
		MODE_GAME_CENTER_LEADERBIADRD_SHOW,
		// 排行榜(提交)
		MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
		
		//开始关卡
		UM_STARTLEVEL,
		
		UM_FAILLEVEL,
		//完成关卡
		UM_FINISHLEVEL,
	}
	/**
	 * Set by onCreate. The store-link and rate branches of onApi dereference it, so they need init
	 * to have run.
	 */
	private Activity  _activity;
	/**
	 * Lazily created by getInterface and shared by every static method here.
	 */
	private static GucciApi _imaginecnApi;
	/**
	 * Only one callback is held; addImaginecnCallBack replaces any earlier one.
	 */
	private GucciCallBack _callback = null;
	private boolean isFirst = true;

	/**
	 * Built with the singleton, so the first getInterface call must be on a thread with a Looper,
	 * such as the main thread, because the no-argument Handler constructor needs one.
	 */
	public Handler handler = new Handler();
	//===========================================================================
	public static void init(Activity activity){
		GucciApi.getInterface().onCreate(activity);
	}
	//===========================================================================
	public static synchronized GucciApi getInterface() {
		// The synchronized check ensures only one instance is created even if two threads call
		// this at once.
		if (_imaginecnApi == null) {
			// 实例化
			_imaginecnApi = new GucciApi();
		}
		return _imaginecnApi;
	}
	
	/**
	 * GucciData.init runs before Admeng.onCreate, so AdsBasic already holds the IDs and switches
	 * when the ad library starts.
	 */
	private void onCreate(Activity ac) {
		_activity = ac;
		// 初始化JNI库
		NDKUtil.init();
		// 数据初始化
		GucciData.init();
		// admob 初始化
		Admeng.onCreate(_activity, true);
		// 默认开启banner
		
		if (GameConfig.OPEN_BANNER)
			onApi(Gucci_Enum.MODE_ADMOB_BANNER_SHOW);
		
		if(GameConfig.OPEN_PAY_MODE)
			GucciPay.init(_activity);
	}
	
	/**
	 * This is the only place GameHelper.init is called here. Its listener only logs the outcome,
	 * and only when OPEN_LOG is set.
	 */
	public void loginGoogle(){
		// google game center
		if (GameConfig.OPEN_GAME_CENTER) {
			// init GoogleGameHelper
			GameHelper.init(_activity, new GameHelperListener() {
				@Override
				public void onSignInSucceeded() {
					showLog("init onSignInSucceeded", null);
				}
				
				@Override
				public void onSignInFailed() {
					showLog("init onSignInFailed", null);
				}
			}, GameConfig.OPEN_LOG);
		}
	}
	public void resume(){
		UMGameAgent.onResume(_activity);
		
	}
	
	public void start(){
		// google game center
		if (GameConfig.OPEN_GAME_CENTER) {
			// 执行GoogleGame Onstart
			GameHelper.getInterface().onStart(_activity);
		}
	}
	
	public void pause(){
		UMGameAgent.onPause(_activity);
	}
	public void stop(){
		// google game center
		if (GameConfig.OPEN_GAME_CENTER) {
			GameHelper.getInterface().onStop();
		}
	}
	
	public void destroy(){
		// admob 执行destory函数
		Admeng.onDestroy();
	}
	
	/**
	 * Always returns false, so the caller keeps its default back handling.
	 */
	public boolean backPressed(){
		return false;
	}
	
	/**
	 * The payment helper sees the result first. If it claims the result, game center never
	 * receives it, so a result using the same request code would not reach GameHelper.
	 */
	public void activityResult(int requestCode, int responseCode, Intent intent){
		if(GameConfig.OPEN_PAY_MODE){
			if(GucciPay.onActivityResult(requestCode, responseCode, intent)){
				return;
			}
		}
		
		// google game center
		if (GameConfig.OPEN_GAME_CENTER) {
			GameHelper.getInterface().onActivityResult(requestCode, responseCode, intent);
		}
	}
	
	public static void onResume(){
		getInterface().resume();
	}
	
	public static void onStart(){
		getInterface().start();
	}
	
	public static void onPause(){
		getInterface().pause();
	}
	
	public static void onStop(){
		getInterface().stop();
	}
	
	public static void onDestroy(){
		getInterface().destroy();
	}
	
	public static void onActivityResult(int requestCode, int responseCode, Intent intent){
		getInterface().activityResult(requestCode, responseCode, intent);
	}
	public static boolean onBackPressed(){
		return getInterface().backPressed();
	}
//	===========================================================================
	public static void showLog(String data,Throwable e){
		if(GameConfig.OPEN_LOG){
			if(!TextUtils.isEmpty(data))
				System.out.println(data);
			if(e!=null)
			e.printStackTrace();
		}
		return;
	}
//===========================================================================
	public static void onApi(Gucci_Enum state) {
		// Shorthand for onApi with an empty parm0 and a parm1 of 0.
		onApi(state, "", 0);
	}
//===========================================================================
	public static void onApi(Gucci_Enum state, String parm) {
		onApi(state, parm, 0);
	}
//===========================================================================
	public static void addImaginecnCallBack(GucciCallBack back) {
		getInterface()._callback = back;
	}
//===========================================================================
	public static void sendImagiencnCallBack(Gucci_BackItem code, String data_value, Exception e) {

		// Does nothing when no callback has been registered.
		if (getInterface()._callback != null)
			getInterface()._callback.onResult(code, data_value, e);
	}
//===========================================================================
	public static void onApi(Gucci_Enum state, String parm0, long parm1) {
		// Checks each state in turn in one if-else chain. A value with no branch, such as the UM_
		// states, only produces the log line below.
		try {
			showLog("api - " + state.toString() + " , parm0 " + parm0 + " , parm1 " + parm1, null);
			// 隐藏 banner
			if (state == Gucci_Enum.MODE_ADMOB_BANNER_HIDE) {
				Admeng.hideAdmobB();
			}//===========================================================================
				// 显示 BANNER
			else if (state == Gucci_Enum.MODE_ADMOB_BANNER_SHOW) {
				Admeng.showAdmobB();
				showLog("admob的banner条显示",null);
			}
			//===========================================================================
				else if (state == Gucci_Enum.MODE_ADMOB_BANNER_MAP_SHOW) {
				showLog("admob的banner条显示Map-begin",null);
				Admeng.showAdmobBM();
				// 隐藏 BANNER
			}					else if (state == Gucci_Enum.MODE_ADMOB_BANNER_MAP_HIDE) {
				showLog("admob的banner条隐藏Map-begin－hide",null);
				Admeng.hideAdmobBM();
			}
			
			
			else if (state == Gucci_Enum.MODE_ADMOB_BANNER_PLAY_SHOW) {
				showLog("admob的banner条显示Play-begin",null);
	       		 Admeng.showAdmobBPlay();
				 // 隐藏 BANNER
			}					else if (state == Gucci_Enum.MODE_ADMOB_BANNER_PLAY_HIDE) {
				showLog("admob的banner条隐藏play-begin－hide",null);
				Admeng.hideAdmobBPlay();
			}
			//===========================================================================
				else if (state == Gucci_Enum.MODE_ADMOB_BANNER_PAUSE_SHOW) {
				showLog("admob的banner条显示pause-begin",null);
	       		 Admeng.showAdmobBp();
				 // 隐藏 BANNER
			}					else if (state == Gucci_Enum.MODE_ADMOB_BANNER_PAUSE_HIDE) {
				showLog("admob的banner条隐藏pause-begin－hide",null);
				Admeng.hideAdmobBp();
			}
			
				// 显示全屏
			else if (state == Gucci_Enum.MODE_ADMOB_INTERSTITIAL) {
				Admeng.showAdmobI();
				showLog("admob的insert显示",null);
			}else if (state == Gucci_Enum.MODE_ADMOB_FAIL_INTERSTITIAL) {
				Admeng.showAdmobIFAIL();
				showLog("admob的insert显示FAIL",null);
			}else if (state == Gucci_Enum.MODE_ADMOB_PAUSE_INTERSTITIAL) {
				Admeng.showAdmobIPAUSE();
				showLog("admob的insert显示PAUSE",null);
			}else if (state == Gucci_Enum.MODE_ADMOB_SUCCESS_INTERSTITIAL) {
				Admeng.showAdmobIWIN();
				showLog("admob的insert显示SUCCESS",null);
			}
			//===========================================================================
			else if (state == Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW) {
				// Needs a non-empty leaderboard ID. If the player is signed in, the board is shown
				// at once. Otherwise sign-in starts and the listener finishes the job: with parm1
				// set to 500 it submits 500 and then shows the board, and with parm1 set to 0 it
				// only shows the board.
				if (!TextUtils.isEmpty(parm0)&&GameConfig.OPEN_GAME_CENTER) {
					if (GameHelper.getInterface().isSignedIn()) {
						GameHelper.showLeaderboards(parm0);
					} else {
						final String leaderId  = parm0;
						final long  numCode  = parm1;
						// 开始登录
						GameHelper.getInterface().beginUserInitiatedSignIn();
						// 监听登录信息
						GameHelper.getInterface().setSignInListener(new GameHelperListener() {
							@Override
							public void onSignInSucceeded() {
								if (numCode > 0L)
									// 提交分数
									GameHelper.submitLeaderboardsScore(leaderId, numCode);
								// 登录成功显示排行榜
								GameHelper.showLeaderboards(leaderId);
							}
							
							// A failed sign-in leaves the request dropped with no callback or log.
							@Override
							public void onSignInFailed() {
								
							}
						});
					}
				}
			} else if (state == Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL) {
				// parm0 is optional here. A score is submitted after sign-in only when parm0 is
				// non-empty and parm1 is positive.
				if (GameConfig.OPEN_GAME_CENTER) {
					if (GameHelper.getInterface().isSignedIn()) 
						GameHelper.showAllLeaderboards();
					else {
						final String leaderId  = parm0;
						final long  numCode  = parm1;
						// 开始登录
						GameHelper.getInterface().beginUserInitiatedSignIn();
						// 监听登录信息
						GameHelper.getInterface().setSignInListener(new GameHelperListener() {
							@Override
							public void onSignInSucceeded() {
								if(!TextUtils.isEmpty(leaderId)&&numCode > 0L)
									// 提交分数
									GameHelper.submitLeaderboardsScore(leaderId, numCode);
								// 登录成功显示排行榜
								GameHelper.showAllLeaderboards();
							}
							
							@Override
							public void onSignInFailed() {
								
							}
						});
					}
				}
				// 退出函数
			} else if (state == Gucci_Enum.MODE_IMAGINECN_EXIT) {
				//Admeng 退出显示
				Admeng.showImaginecnExit();
				System.out.println("%%%%%%%%%%%% Gucci_Enum.MODE_IMAGINECN_EXIT");

				// 显示更多应用
			} else if (state == Gucci_Enum.MODE_IMAGINECN_MORE) {
				// Opens a store search through an ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK lets
				// it launch as a new task, and the attached Bundle is empty.
				String s = "market://search?q=pub:Sample+Studio";
				Uri uri = Uri.parse(s);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				Bundle bundle = new Bundle();
				it.putExtras(bundle);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				(getInterface()._activity).startActivity(it);
				// 好评请求
			} else if (state == Gucci_Enum.MODE_IMAGINECN_RATE) {
				Admeng.toRating(getInterface()._activity);
				
			}else if(state  == Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT){
				// Submits only when the player is already signed in and parm0 is non-empty. Unlike
				// the show modes, it never starts a sign-in, so a score sent while signed out is
				// lost.
				if (GameConfig.OPEN_GAME_CENTER) {
					if (GameHelper.getInterface().isSignedIn() && !TextUtils.isEmpty(parm0))
						GameHelper.submitLeaderboardsScore(parm0, parm1);
				}
			}
			
		} catch (Exception e) {
			
			// Any exception from an ad or game-center call is caught here and printed whatever
			// OPEN_LOG says, so the game keeps running.
			e.printStackTrace();
		}
	}
}
