/*
 * Connects the game to GucciPayment. init creates the payment singleton with the configured key,
 * hands it this class's purchase listener and installs the SKU map. Purchase starts a purchase.
 * Each success or failure becomes a small JSON message that a new thread sends to the native side
 * through AndroidNDKHelper. init must run before Purchase or onActivityResult, because both
 * dereference mPayment.
 */
package com.zentaro;

import android.app.Activity;
import android.content.Intent;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//==========================================================================================================================
public class GucciPay {
	

	public static final String TAG = "GucciApi";
	
	public GucciPayment mPayment;
	
	/**
	 * Target group for every BuyCallBack message; it stays empty unless the game assigns it.
	 */
	public static String  TO_GROUP = "";
	
	/**
	 * Captured when this class loads. The map is the same object as GameConfig's, so later entries
	 * are visible, but publicKey keeps the string it had at load time.
	 */
	public static Map<Integer, String> SKU_MAP = GameConfig.SKU_MAP;
	public static String publicKey = GameConfig.publicKey;

	public static GucciPay _imaginecnPay;

	public static GucciPay getInterface() {
		if (_imaginecnPay == null){
			 _imaginecnPay = new GucciPay();
		}
		return _imaginecnPay;
	}
	
	public static boolean onActivityResult(int requestCode, int responseCode, Intent intent){
		return getInterface().mPayment.handleActivityResult(requestCode, responseCode, intent);
	}
	
	public static void init(Activity context) {
		
		
		getInterface().mPayment = GucciPayment.getGooglePayment(context, publicKey);
		// 启动时找到的已购商品也通过这个监听发放
		getInterface().mPayment.mPurchaseListener = getInterface().mPurchaseListener;
		// 初始化sku
		getInterface().mPayment.initSku(SKU_MAP);
	}
	
	public static void Purchase(int sku) {
		// Passes the current mPurchaseListener on each call, which replaces the listener the
		// payment object holds.
		getInterface().mPayment.purchase(sku, getInterface().mPurchaseListener);
	}
	
	/**
	 * Changes only this field. Purchases restored from inventory at startup still go to the
	 * listener handed over in init, until the next Purchase call passes the new one.
	 */
	public static void setPurchaseListener(GucciPayment.OnPurchaseListener listener) {
		getInterface().mPurchaseListener = listener;
	}

	public GucciPayment.OnPurchaseListener mPurchaseListener = new GucciPayment.OnPurchaseListener() {

		@Override
		public void onPurchaseSuccess(Integer Sku) {
			GucciApi.showLog("buyCallBack >>  productId : " + Sku, null);
			// For Sku 3 this builds {"buyCallBack":{"resultCode":1,"sku":3}}; a failure uses
			// resultCode -1.
			String jString = "{\"buyCallBack\":{\"resultCode\":1,\"sku\":" + Sku + "}}";
			try {
				 final	JSONObject prmsToSend = new JSONObject(jString);
				// The message is sent on a new thread, so the listener returns without waiting for
				// the native side.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "BuyCallBack", prmsToSend);
						
					}
				}).start();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
		}

		@Override
		public void onPurchaseFail(Integer Sku) {
			GucciApi.showLog("buyCallBack  onPurchaseFail productId : " + Sku, null);
			String jString = "{\"buyCallBack\":{\"resultCode\":-1,\"sku\":" + Sku + "}}";
			try {
				 final	JSONObject prmsToSend = new JSONObject(jString);
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "BuyCallBack", prmsToSend);
						
					}
				}).start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
}
//==========================================================================================================================
