/*
 * Covers Admeng's small helpers: the manifest version and name, the share chooser, the log switch,
 * and the callback registered on GucciApi.
 */
package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ads.api.Admeng;
import com.ads.api.AdsBasic;
import com.ads.utils.LogUtil;
import com.zentaro.GucciApi.Gucci_BackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void versionAndNameComeFromTheManifest() throws Exception {
		Activity game = Harness.start();
		assertEquals(10, Admeng.getVersionCode(game));
		assertEquals("Sample Game", Admeng.getApplicationName(game));
		// Only 11, the one value above the manifest's version code 10, is expected to report an
		// update. Empty and non-numeric strings must give false rather than fail.
		String[] versions = { "11", "10", "", "abc" };
		boolean[] updates = { true, false, false, false };
		for (int i = 0; i < versions.length; i++) {
			AdsBasic.VERSION = versions[i];
			assertEquals(versions[i], updates[i], Admeng.isUpdateVersion(game));
		}
	}

	@Test
	public void shareStartsAChooser() throws Exception {
		Activity game = Harness.start();
		Admeng.sendShare(game, "Share with", "subject", "text");
		Intent chooser = Harness.nextStarted(game);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual share intent as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("subject", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void logIsSilentWhenTurnedOff() {
		// With logging off, neither e nor ee may write anything. After it is turned back on, i
		// writes exactly one entry under ipush-2, with the tag in brackets before the message.
		Admeng.setOpenLog(false);
		LogUtil.e("t", "off");
		LogUtil.ee("t", "off");
		Admeng.setOpenLog(true);
		LogUtil.i("t", "on");
		assertEquals(1, ShadowLog.getLogsForTag("ipush-2").size());
		assertEquals("[t] on", ShadowLog.getLogsForTag("ipush-2").get(0).msg);
	}

	@Test
	public void callbackReceivesWhatIsSent() throws Exception {
		Harness.start();
		String[] got = new String[1];
		// The callback receives the enum constant, which prints as its name, together with the
		// data exactly as sent.
		GucciApi.addImaginecnCallBack((code, data, e) -> got[0] = code + " " + data);
		GucciApi.sendImagiencnCallBack(Gucci_BackItem.BACK_GOOGLE_IPA_SUCCESS, "7", null);
		assertEquals("BACK_GOOGLE_IPA_SUCCESS 7", got[0]);
	}
}
