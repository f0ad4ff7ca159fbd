/*
 * In-app billing helper built on BillingService. startSetup must succeed before
 * queryInventoryAsync, launchPurchaseFlow or consumeAsync; otherwise they throw
 * IllegalStateException. Setup, inventory and consume results arrive later, on the main looper,
 * through mHandler. A purchase is recorded in three fields when its screen starts and is settled
 * by handleActivityResult. Only one purchase is tracked at a time, so a new launch overwrites the
 * previous one.
 */
package com.zentaro.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.standin.billing.BillingService;

import java.util.Map;

/**
 * Google Play 应用内购买
 */
public class IabHelper {
	static final String TAG = "IabHelper";

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	boolean mDebugLog = false;
	boolean mSetupDone = false;
	// 回调在主线程
	Handler mHandler = new Handler(Looper.getMainLooper());

	// 进行中的购买
	int mRequestCode;
	String mPurchasingSku;
	/**
	 * mPurchaseListener also marks a purchase in progress: it is non-null only between
	 * launchPurchaseFlow and the matching handleActivityResult.
	 */
	OnIabPurchaseFinishedListener mPurchaseListener;

	// 不做签名校验，公钥不使用
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mHandler.post(new Runnable() {
			public void run() {
				// mSetupDone is set only inside the posted runnable, so calls made before the main
				// looper runs it still fail checkSetupDone. BillingTest's
				// purchaseBeforeSetupFinishedFails depends on this.
				mSetupDone = BillingService.isBillingSupported();
				listener.onIabSetupFinished(mSetupDone
						? new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
						: new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				// Each owned SKU becomes a Purchase whose payload is the value BillingService
				// stores for it.
				for (Map.Entry<String, String> owned : BillingService.getPurchases().entrySet()) {
					inv.mPurchaseMap.put(owned.getKey(), new Purchase(owned.getKey(), owned.getValue()));
				}
				logDebug("Owned items: " + inv.mPurchaseMap.keySet());
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
		// The buy intent is built before the fields are set, so if getBuyIntent throws, the
		// previous purchase state is left unchanged.
		Intent buyIntent = BillingService.getBuyIntent(sku, extraData);
		mRequestCode = requestCode;
		mPurchasingSku = sku;
		mPurchaseListener = listener;
		act.startActivityForResult(buyIntent, requestCode);
	}

	/**
	 * 处理购买界面的结果，不是进行中的购买时返回 false
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A matching code with no pending listener also returns false, so a second result for the
		// same purchase is not handled twice.
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		// After an OK result, a SKU missing from the owned purchases means the screen closed
		// without a purchase. That case is reported as an error with no Purchase.
		String payload = BillingService.getPurchases().get(mPurchasingSku);
		logDebug("Purchase result code " + resultCode + " for " + mPurchasingSku);
		// The result code is checked before the payload, so RESULT_CANCELED gives USER_CANCELED
		// even when the item was paid for.
		if (resultCode != Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
		} else if (payload == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "No purchase of " + mPurchasingSku + "."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(mPurchasingSku, payload));
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		mHandler.post(new Runnable() {
			public void run() {
				// The boolean from consumePurchase picks the result: false is reported as
				// ITEM_NOT_OWNED.
				listener.onConsumeFinished(purchase, BillingService.consumePurchase(purchase.mSku)
						? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.mSku)
						: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.mSku));
			}
		});
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone) {
			Log.e(TAG, "Illegal state for operation (" + operation + "): IAB helper is not set up.");
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	void logDebug(String msg) {
		if (mDebugLog)
			Log.d(TAG, msg);
	}

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
