/*
 * Host activity for the example game. onCreate fills the static GameConfig fields, then calls
 * GucciApi.init and asks for a Google sign-in. Every lifecycle and result callback after that is
 * forwarded to GucciApi, each after its own super call. The back key reaches the platform only
 * when GucciApi.onBackPressed returns false.
 */
package com.zentaro.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentaro.GameConfig;
import com.zentaro.GucciApi;

/**
 * 示例游戏的 Activity：像游戏一样设置 GameConfig，初始化 GucciApi 并转发生命周期
 */
public class ExampleGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Google's sample ad unit ids
		GameConfig.ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
		GameConfig.ADMOB_BANNER_MAP_ID = "ca-app-pub-3940256099942544/6300978111";
		GameConfig.ADMOB_BANNER_PAUSE_ID = "ca-app-pub-3940256099942544/6300978111";
		GameConfig.ADMOB_BANNER_PLAY_ID = "ca-app-pub-3940256099942544/6300978111";
		GameConfig.ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
		GameConfig.ADMOB_INTERSTITIAL_SUCCESS_ID = "ca-app-pub-3940256099942544/1033173712";
		GameConfig.ADMOB_INTERSTITIAL_FAIL_ID = "ca-app-pub-3940256099942544/1033173712";
		GameConfig.ADMOB_INTERSTITIAL_PAUSE_ID = "ca-app-pub-3940256099942544/1033173712";
		GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "level_board";
		// Turns billing on. With the SKU_MAP entries below, product 1 maps to coins_small and
		// product 2 to coins_big, which is what the tests expect when buyGoods carries info 1 or
		// 2.
		GameConfig.OPEN_PAY_MODE = true;
		GameConfig.SKU_MAP.put(1, "coins_small");
		GameConfig.SKU_MAP.put(2, "coins_big");
		GameConfig.publicKey = "example-public-key";
		GameConfig.OPEN_LOG = true;

		// StartupTest shows init copying the banner and interstitial ids out of GameConfig, so
		// every assignment above must come before this call, and loginGoogle must follow it.
		GucciApi.init(this);
		GucciApi.getInterface().loginGoogle();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GucciApi.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GucciApi.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GucciApi.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GucciApi.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GucciApi.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GucciApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// A true return means GucciApi has handled the back press, so the default finish is
		// skipped.
		if (!GucciApi.onBackPressed())
			super.onBackPressed();
	}
}
