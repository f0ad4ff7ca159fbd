package com.ads.gamecenter;

/**
 * 监听
 * 
 */
public interface GameHelperListener {
	/**
	 * 成功登录
	 */
	void onSignInSucceeded();
	/**
	 * 登录失败
	 */
	void onSignInFailed();
}
