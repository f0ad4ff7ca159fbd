/*
 * Callback contract for ad lifecycle: loaded, opened, closed, failed.
 */
package com.ads.utils;

public interface AdsManagerCallBack {
	public void onLoaded();
	public void onOpened();
	public void onClosed();
	public void onFailed();
}
