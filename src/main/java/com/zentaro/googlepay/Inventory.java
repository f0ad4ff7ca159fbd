/*
 * Holds owned purchases keyed by SKU; getPurchase returns null for any SKU not owned.
 */
package com.zentaro.googlepay;

import java.util.HashMap;
import java.util.Map;

/**
 * 已拥有的购买
 */
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
