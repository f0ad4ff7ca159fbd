/*
 * Calls GucciApi.init on a plain Activity, with GameConfig set by hand, to check what init copies
 * and starts depending on OPEN_BANNER and OPEN_PAY_MODE.
 */
package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ads.api.AdsBasic;
import com.ads.utils.AdsUtil;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private static boolean mainBannerShown() {
		// The main banner counts as shown when the ipush-2 log contains a setLoadVisible line with
		// true. The dashes in the text are full-width characters and must match exactly.
		return ShadowLog.getLogsForTag("ipush-2").stream().anyMatch(log -> log.msg.contains("setLoadVisible－－－true"));
	}

	@Test
	public void initCopiesTheIdsShowsTheMainBannerAndStartsBilling() throws Exception {
		Harness.reset();
		GameConfig.ADMOB_BANNER_ID = "b-main";
		GameConfig.ADMOB_BANNER_MAP_ID = "b-map";
		GameConfig.ADMOB_BANNER_PAUSE_ID = "b-pause";
		GameConfig.ADMOB_BANNER_PLAY_ID = "b-play";
		GameConfig.ADMOB_INTERSTITIAL_SUCCESS_ID = "i-win";
		GameConfig.OPEN_PAY_MODE = true;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GucciApi.init(game);
		String[] banners = { "b-main", "b-map", "b-pause", "b-play" };
		for (int i = 0; i < banners.length; i++)
			assertEquals(banners[i], ((AdView) Harness.banner(game, i).getChildAt(0)).getAdUnitId());
		// The win interstitial id is expected in both AdsBasic and AdsUtil.
		assertEquals("i-win", AdsBasic.ADMOB_INTERSTITIAL_WIN_ID);
		assertEquals("i-win", AdsUtil.ADMOB_INTERSTITIAL_WIN_ID);
		assertTrue(mainBannerShown());
		assertNotNull(GucciPay.getInterface().mPayment);
	}

	@Test
	public void initLeavesBannerAndBillingAloneWhenTheyAreOff() throws Exception {
		Harness.reset();
		GameConfig.OPEN_BANNER = false;
		GucciApi.init(Robolectric.buildActivity(Activity.class).setup().get());
		// OPEN_PAY_MODE is still false from reset, so billing is expected not to be created at
		// all.
		assertFalse(mainBannerShown());
		assertNull(GucciPay._imaginecnPay);
	}
}
