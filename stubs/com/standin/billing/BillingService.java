/*
 * Stand-in for Google Play's in-app billing service in the store app (a billing service that is not
 * rebuilt here). It answers unpaid: its purchase screen ends with no purchase, and it owns nothing.
 * Only a test's own call to setPays or addOwnedPurchase makes it record a purchase.
 */
package com.standin.billing;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class BillingService {

	public static final String ACTION_PURCHASE = "com.standin.billing.PURCHASE";
	public static final String EXTRA_SKU = "sku";
	public static final String EXTRA_DEVELOPER_PAYLOAD = "developer_payload";

	private static boolean pays = false;
	// owned purchases: sku -> developer payload
	private static final Map<String, String> owned = new HashMap<String, String>();

	/** for tests only: the purchase screen records the purchase of its sku */
	public static void setPays(boolean paying) {
		pays = paying;
	}

	/** for tests only: the player owns this sku */
	public static void addOwnedPurchase(String sku, String developerPayload) {
		owned.put(sku, developerPayload);
	}

	public static boolean isBillingSupported() {
		return true;
	}

	/** the purchase screen for one sku */
	public static Intent getBuyIntent(String sku, String developerPayload) {
		if (pays)
			owned.put(sku, developerPayload);
		return new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_DEVELOPER_PAYLOAD, developerPayload);
	}

	/** sku -> developer payload of every owned purchase */
	public static Map<String, String> getPurchases() {
		return new HashMap<String, String>(owned);
	}

	/** consumes an owned purchase; false when the sku is not owned */
	public static boolean consumePurchase(String sku) {
		return owned.remove(sku) != null;
	}
}
