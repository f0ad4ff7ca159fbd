/*
 * Sends raw JSON to AndroidNDKHelper as the engine would, then checks which screen, if any, the
 * app starts.
 */
package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	@Test
	public void ratingMessageOpensTheStorePageOfTheApp() throws Exception {
		Activity game = Harness.start();
		Harness.send("{\"eventcode\":\"Rating\"}");
		Intent store = Harness.nextStarted(game);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zentaro.example", store.getDataString());
	}

	@Test
	public void badMessagesAreOnlyLogged() throws Exception {
		Activity game = Harness.start();
		// Null, truncated JSON, a missing eventcode, an unknown code and a non-numeric product
		// must each be handled without throwing and start no screen.
		Harness.send(null);
		Harness.send("{\"eventcode\":\"Rating\"");
		Harness.send("{\"info\":\"Rating\"}");
		Harness.send("{\"eventcode\":\"noSuchCode\"}");
		Harness.send("{\"eventcode\":\"buyGoods\",\"info\":\"x\"}");
		assertNull(Harness.nextStarted(game));
	}

	@Test
	public void groupIsKeptFromAnEarlierMessage() throws Exception {
		Activity game = Harness.start();
		Harness.send("{\"eventcode\":\"fb_login\",\"to_group\":\"g1\"}");
		// This message has no to_group, so the group from the fb_login message stays in
		// GucciPay.TO_GROUP. Info 2 maps to coins_big.
		Harness.send("{\"eventcode\":\"buyGoods\",\"info\":\"2\"}");
		assertEquals("g1", GucciPay.TO_GROUP);
		assertEquals("coins_big", Harness.nextStarted(game).getStringExtra("sku"));
	}
}
