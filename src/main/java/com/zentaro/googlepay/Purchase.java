/*
 * One purchase: the SKU, which IabHelper.consumeAsync uses, and the developer payload that
 * BillingService stored for it.
 */
package com.zentaro.googlepay;

/**
 * 一次购买
 */
public class Purchase {
	String mSku;
	String mDeveloperPayload;

	Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku: " + mSku + ", payload: " + mDeveloperPayload + ")";
	}
}
