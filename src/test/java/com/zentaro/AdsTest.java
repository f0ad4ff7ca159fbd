package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.ads.api.Admeng;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void destroyReleasesTheFourBanners() throws Exception {
		// Every AdView built inside the block is a mock; constructed() lists them in construction
		// order.
		try (MockedConstruction<AdView> views = mockConstruction(AdView.class)) {
			Harness.start();
			GucciApi.onDestroy();
			// One AdView per banner: main, map, pause and play.
			assertEquals(4, views.constructed().size());
			for (AdView view : views.constructed())
				verify(view).destroy();
		}
	}

	@Test
	public void bannersTakeTheSizeSetBeforeInit() throws Exception {
		try (MockedConstruction<AdView> views = mockConstruction(AdView.class)) {
			Harness.start();
			verify(views.constructed().get(0)).setAdSize(AdSize.SMART_BANNER);
			Harness.reset();
			// Must follow reset, which restores SMART_BANNER, and precede launch.
			Admeng.setAdmobBannerSize(AdSize.BANNER);
			Harness.launch();
			// The first launch built views 0 to 3 and this one built 4 to 7, so index 7 belongs to
			// the second launch.
			verify(views.constructed().get(7)).setAdSize(AdSize.BANNER);
		}
	}

	private static boolean bannerRequestNamesThisDevice() throws Exception {
		try (MockedConstruction<AdView> views = mockConstruction(AdView.class)) {
			Activity game = Harness.launch();
			ArgumentCaptor<AdRequest> request = ArgumentCaptor.forClass(AdRequest.class);
			verify(views.constructed().get(0)).loadAd(request.capture());
			// isTestDevice compares the request's test devices with this Context's device.
			return request.getValue().isTestDevice(game);
		}
	}

	@Test
	public void testDeviceReachesTheBannerRequest() throws Exception {
		Harness.reset();
		// ANDROID_ID is set before the key is derived from it.
		Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5eed");
		// the SDK names a device by the MD5 of its ANDROID_ID
		String key = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest("5eed".getBytes())));
		// %032X gives 32 upper-case hex digits, zero-padded on the left.
		Admeng.setTestAD(true, key);
		assertTrue(bannerRequestNamesThisDevice());
		Harness.reset();
		// Reset turns testAd off, so the same device is no longer named.
		assertFalse(bannerRequestNamesThisDevice());
	}

	@Test
	public void eventMessagesReachUmeng() throws Exception {
		Activity game = Harness.start();
		// UMGameAgent inherits onEvent from MobclickAgent
		try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class)) {
			Admeng.sendEventMessage(game, "RATE", "3");
			Admeng.sendEventMessage(game, "MORE");
			umeng.verify(() -> MobclickAgent.onEvent(game, "RATE", "3"));
			umeng.verify(() -> MobclickAgent.onEvent(game, "MORE"));
		}
	}

	@Test
	public void eachBannerCodeShowsAndHidesItsOwnBanner() throws Exception {
		Activity game = Harness.start();
		// Codes B, BM, BP and BY match banner indexes 0 to 3 in build order.
		String[] names = { "B", "BM", "BP", "BY" };
		for (int i = 0; i < names.length; i++) {
			View banner = Harness.banner(game, i);
			Harness.send("{\"eventcode\":\"hideAdmob" + names[i] + "\"}");
			// The hide arrives from the app's thread, so the test polls instead of checking once.
			Harness.await(names[i] + " hidden", () -> banner.getVisibility() == View.GONE);
			for (int j = 0; j < names.length; j++)
				assertEquals(names[i] + " " + j, i == j ? View.GONE : View.VISIBLE, Harness.banner(game, j).getVisibility());
			// Shown again so each pass starts with all four visible.
			Harness.send("{\"eventcode\":\"showAdmob" + names[i] + "\"}");
			Harness.await(names[i] + " shown", () -> banner.getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void gravitySetBeforeInitPlacesTheBanners() throws Exception {
		Harness.reset();
		Admeng.setGravity(Admeng.BANNER_SHOW_T_L);
		Activity game = Harness.launch();
		assertEquals(Gravity.LEFT | Gravity.TOP, ((android.widget.LinearLayout) Harness.banner(game, 0)).getGravity());
		Harness.reset();
		// A gravity code outside the known ones places the banners at the top centre.
		Admeng.setGravity(99);
		game = Harness.launch();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((android.widget.LinearLayout) Harness.banner(game, 0)).getGravity());
	}

	@Test
	public void eachInterstitialCodeShowsItsOwnAd() throws Exception {
		try (MockedConstruction<InterstitialAd> ads = mockConstruction(InterstitialAd.class)) {
			Harness.start();
			// built in this order: main, win, fail, pause
			List<InterstitialAd> built = ads.constructed();
			String[] codes = { "showAdmobI", "showAdmobIWIN", "showAdmobIFAIL", "showAdmobIPAUSE" };
			for (int i = 0; i < codes.length; i++) {
				Harness.send("{\"eventcode\":\"" + codes[i] + "\"}");
				// Code i must reach interstitial i, so construction order matters.
				verify(built.get(i)).show();
			}
		}
	}

	@Test
	public void adsWithoutAdUnitIdStartAndShowNothing() throws Exception {
		Harness.reset();
		Admeng.setTestAD(true, "");
		GameConfig.ADMOB_BANNER_MAP_ID = "";
		GameConfig.ADMOB_INTERSTITIAL_ID = "";
		// A bare Activity, so ExampleGameActivity does not overwrite the empty ids.
		Activity game = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		GucciApi.init(game);
		// the four banners are built once, the empty one loads no request
		assertEquals(4, ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
		// Passes if nothing throws: an interstitial without an id shows nothing.
		Admeng.showAdmobI();
	}
}
