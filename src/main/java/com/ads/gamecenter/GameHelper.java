/*
 * Wraps PlayGamesService behind one lazily created singleton that holds the current activity and
 * two listeners: a permanent one set by init and a one-shot one set by setSignInListener. A
 * sign-in happens either silently in onStart, when signInSilently succeeds, or through the screen
 * started by beginUserInitiatedSignIn, whose RC_SIGN_IN result comes back through
 * onActivityResult. Both paths end in notifyListeners. init must run before the leaderboard
 * methods, because they start screens from the stored activity.
 */
package com.ads.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.standin.playgames.PlayGamesService;

/**
 * Google Play Games 登录与排行榜
 * 
 */
public class GameHelper {

	private static final String TAG = "GameHelper";
	// 登录界面的请求码
	public static final int RC_SIGN_IN = 9001;
	// 排行榜界面的请求码
	public static final int RC_UNUSED = 5001;

	private static GameHelper _gameHelper;

	private Activity mActivity;
	private GameHelperListener mListener;
	// 用户发起登录时的监听，只通知一次
	private GameHelperListener mSignInListener;
	private boolean mDebugLog = false;

	public static synchronized GameHelper getInterface() {
		if (_gameHelper == null) {
			_gameHelper = new GameHelper();
		}
		return _gameHelper;
	}

	/**
	 * Reuses the singleton, so a second init replaces the activity, the permanent listener and the
	 * debug flag rather than creating another helper.
	 */
	public static void init(Activity activity, GameHelperListener listener, boolean debugLog) {
		GameHelper helper = getInterface();
		helper.mActivity = activity;
		helper.mListener = listener;
		helper.mDebugLog = debugLog;
		helper.debugLog("init");
	}

	/**
	 * 登录结果到来时通知一次
	 */
	public void setSignInListener(GameHelperListener listener) {
		mSignInListener = listener;
	}

	public void onStart(Activity activity) {
		// Stores the running activity so that later screens start from it.
		mActivity = activity;
		// 之前登录过则静默登录
		if (!isSignedIn() && PlayGamesService.signInSilently()) {
			debugLog("onStart: signed in silently");
			notifyListeners(true);
		}
	}

	public void onStop() {
		debugLog("onStop: disconnect");
		PlayGamesService.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results for other request codes are ignored here, including RC_UNUSED from the
		// leaderboard screens.
		if (requestCode != RC_SIGN_IN)
			return;
		debugLog("onActivityResult: sign-in result " + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			// Only an OK result connects the service. A cancel still notifies the listeners, with
			// failure.
			PlayGamesService.signIn();
		}
		notifyListeners(resultCode == Activity.RESULT_OK);
	}

	public boolean isSignedIn() {
		return PlayGamesService.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		mActivity.startActivityForResult(PlayGamesService.getSignInIntent(), RC_SIGN_IN);
	}

	public static void showLeaderboards(String leaderboardId) {
		getInterface().mActivity.startActivityForResult(PlayGamesService.getLeaderboardIntent(leaderboardId), RC_UNUSED);
	}

	public static void showAllLeaderboards() {
		getInterface().mActivity.startActivityForResult(PlayGamesService.getAllLeaderboardsIntent(), RC_UNUSED);
	}

	public static void submitLeaderboardsScore(String leaderboardId, long score) {
		getInterface().debugLog("submit " + score + " to " + leaderboardId);
		PlayGamesService.submitScore(leaderboardId, score);
	}

	private void notifyListeners(boolean succeeded) {
		// The one-shot listener is cleared before any callback runs, so a callback that registers
		// a new one-shot listener keeps it for the next result. mListener is notified before the
		// one-shot listener.
		GameHelperListener once = mSignInListener;
		mSignInListener = null;
		for (GameHelperListener listener : new GameHelperListener[] { mListener, once }) {
			if (listener == null)
				continue;
			if (succeeded)
				listener.onSignInSucceeded();
			else
				listener.onSignInFailed();
		}
	}

	private void debugLog(String message) {
		if (mDebugLog)
			Log.d(TAG, message);
	}
}
