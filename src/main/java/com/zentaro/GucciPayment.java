/*
 * Drives Google in-app billing through IabHelper for a fixed set of products, each product ID
 * mapped to a SKU string. initPayment starts setup asynchronously; once setup succeeds, it queries
 * the inventory and consumes and delivers any purchase left unconsumed. purchase records the
 * product ID and listener, then launches the purchase flow. The result arrives through
 * handleActivityResult, which must be fed from the activity. The purchase and inventory listeners
 * both report through the shared mPurchaseListener.
 */
package com.zentaro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zentaro.googlepay.IabHelper;
import com.zentaro.googlepay.IabResult;
import com.zentaro.googlepay.Inventory;
import com.zentaro.googlepay.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GucciPayment {
    // Debug tag, for logging
    static final String TAG = "GucciPayment";
    
    // The helper object
    IabHelper mHelper;
    // The activity
    Activity mActivity;
    
    // The context's public key
    String mPublicKey;

    // Request code for purchase flow
    static final int RC_REQUEST = 10001;
    // current product id
    Integer mProductId = 0;

    List<String> mNonConsumeSkuList = new ArrayList<String>();
    /**
     * Maps the game's product IDs to store SKU strings; initSku replaces it.
     */
    @SuppressLint("UseSparseArrays")
	Map<Integer, String> mConsumeSkuList = new HashMap<Integer, String>();
    List<String> mSubscriptionSkuList = new ArrayList<String>();

    /**
     * Shared by both factory methods, so whichever runs first decides whether initPayment was ever
     * called.
     */
    static GucciPayment mPayment = null;

    /**
     * initPayment runs only when the singleton is first created, so a later call's activity and
     * key are ignored.
     */
    public static GucciPayment getGooglePayment(Activity context, String publicKey) {
        if (mPayment == null) {
            mPayment = new GucciPayment();
            mPayment.initPayment(context, publicKey);
        }
        return mPayment;
    }

    /**
     * Creates the instance without initPayment. If this runs first, mHelper and mActivity stay
     * unset.
     */
    public static GucciPayment getAmazibPayment() {
        if (mPayment == null) {
            mPayment = new GucciPayment();
        }
        return mPayment;
    }

    /**
     * a public key which from production apk of this app
     */
    public void initPayment(Activity activity, String publicKey) {
        mActivity = activity;
        mPublicKey = publicKey;

        mHelper = new IabHelper(activity, publicKey);
        mHelper.enableDebugLogging(true);

        Log.d(TAG, "Starting setup.");
        // Setup finishes asynchronously. Only on success is the inventory queried, which in turn
        // may consume and deliver earlier purchases.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                if (mHelper == null)
                    return;

                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // Errors thrown while starting the query are logged, not rethrown, so setup
                    // still completes.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (Exception e) {
                    Log.e("ImaginecnPayment", "queryInventoryAsync error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * initial the related info
     * @param consume
     */
    public void initSku(Map<Integer, String> consume) {
        // A null or empty map keeps the current one, so an empty GameConfig.SKU_MAP leaves the
        // default empty map and every purchase lookup gives a null SKU.
        if (consume != null && consume.size() > 0) {
            mConsumeSkuList = consume;
        }
    }

    /**
     * verifys the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // The payload is not checked; every purchase is accepted.
        return true;
    }

    void complain(String message) {
        Log.e(TAG, "**** ImaginecnPayment Error: " + message);
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (mHelper == null)
                return;

            // mProductId is the ID recorded by the latest purchase call, so the report names that
            // product rather than anything read from the result.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                mPurchaseListener.onPurchaseFail(mProductId);
                return;
            }

            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                mPurchaseListener.onPurchaseFail(mProductId);
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // for consume purchase
            Log.d(TAG, "Purchase is gas. Starting gas consumption.");
            // Every purchase is consumed, so all products act as repeatable consumables. Success
            // is reported at once, without waiting for consumption to finish.
            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            
            // backcall
            mPurchaseListener.onPurchaseSuccess(mProductId);
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (mHelper == null)
                return;

            // The outcome is only logged; delivery has already happened in the purchase or
            // inventory listener.
            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            } else {
                complain("Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };

    // Listener that's called when we finish querying the items and
    // subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            if (mHelper == null)
                return;

            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            Log.d(TAG, "Query inventory was successful.");
            // For each configured product, an owned but unconsumed purchase is consumed and
            // delivered. With a map of {1:"coins"} and "coins" still owned, this calls
            // consumeAsync and then onPurchaseSuccess(1).
            for (Integer product : mConsumeSkuList.keySet()) {
                String cSku = mConsumeSkuList.get(product);
                Purchase gasPurchase = inventory.getPurchase(cSku);
                if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
                    Log.d(TAG, "We have purchase. Consuming it.");
                    mHelper.consumeAsync(gasPurchase, mConsumeFinishedListener);
                    // deliver the item that was paid for
                    if (mPurchaseListener != null)
                        mPurchaseListener.onPurchaseSuccess(product);
                }

            }
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Returns the helper's answer. A true result makes GucciApi stop before game center sees the
     * activity result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public interface OnPurchaseListener {
        /**
         * when purchase success
         * @param productId
         */
        public void onPurchaseSuccess(Integer productId);

        /**
         * when purchase failed
         * @param productId
         */
        public void onPurchaseFail(Integer productId);
    }

    /**
     * Set by GucciPay.init and replaced by each purchase call. The inventory listener checks it
     * for null; the purchase-finished listener does not.
     */
    OnPurchaseListener mPurchaseListener;

    /**
     * initiate the specified purchase
     * @param productId
     */
    public void purchase(Integer productId, OnPurchaseListener listener) {
        // The listener and product ID must be stored before launching, because the finished
        // listener reads both when the result comes back.
        mPurchaseListener = listener;
        // get the product's sku
        mProductId = productId;
        try {
            // A product ID missing from the map gives a null SKU, which is passed on to
            // launchPurchaseFlow.
            String sku = mConsumeSkuList.get(mProductId);

            Log.i("ImaginecnPayment", "sku: " + sku);
            // RC_REQUEST (10001) tags the purchase flow's request. An empty string is sent as the
            // developer payload.
            mHelper.launchPurchaseFlow(mActivity, sku, RC_REQUEST, mPurchaseFinishedListener, "");
        } catch (Exception e) {
            // Any exception while starting the purchase is reported to the listener as a failure
            // for the same product ID.
            Log.e("ImaginecnPayment", "purchase error: " + e.getMessage());
            if (mPurchaseListener != null)
                mPurchaseListener.onPurchaseFail(mProductId);
        }
    }
}
