/*
 * Drives purchases end to end. A buyGoods message starts the buy screen, the test answers it
 * through GucciApi.onActivityResult, and the engine's BuyCallBack is read from the captured
 * standard output. setPays(true) is what lets an OK answer succeed.
 */
package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.standin.billing.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * Info 1 maps to coins_small through the example's SKU_MAP, and to_group sets the group named
	 * in the callback.
	 */
	private static final String BUY = "{\"eventcode\":\"buyGoods\",\"info\":\"1\",\"to_group\":\"shop\"}";

	private static void buyAndAnswer(Activity game, int resultCode) throws Exception {
		Harness.send(BUY);
		Intent screen = Harness.nextStarted(game);
		assertEquals(BillingService.ACTION_PURCHASE, screen.getAction());
		assertEquals("coins_small", screen.getStringExtra(BillingService.EXTRA_SKU));
		// Answers with the request code that billing expects, then runs the looper so the callback
		// can be delivered.
		GucciApi.onActivityResult(GucciPayment.RC_REQUEST, resultCode, null);
		Harness.settle();
	}

	@Test
	public void unpaidPurchaseFails() throws Exception {
		Activity game = Harness.start();
		buyAndAnswer(game, Activity.RESULT_OK);
		// Without setPays, an OK answer finds no owned purchase, and the callback reports
		// resultCode -1.
		Harness.awaitOut("group=shop method=BuyCallBack params={\"buyCallBack\":{\"resultCode\":-1,\"sku\":1}}");
	}

	@Test
	public void paidPurchaseSucceedsAndIsConsumed() throws Exception {
		Activity game = Harness.start();
		BillingService.setPays(true);
		buyAndAnswer(game, Activity.RESULT_OK);
		Harness.awaitOut("group=shop method=BuyCallBack params={\"buyCallBack\":{\"resultCode\":1,\"sku\":1}}");
		// An empty purchase list after success shows that the item was consumed.
		assertTrue(BillingService.getPurchases().isEmpty());
	}

	@Test
	public void cancelledScreenFailsEvenWhenPaying() throws Exception {
		Activity game = Harness.start();
		BillingService.setPays(true);
		buyAndAnswer(game, Activity.RESULT_CANCELED);
		Harness.awaitOut("\"resultCode\":-1");
		// a result no purchase waits for is not billing's
		assertFalse(GucciPay.onActivityResult(GucciPayment.RC_REQUEST, Activity.RESULT_OK, null));
	}

	@Test
	public void ownedPurchaseIsDeliveredAndConsumedAtSetup() throws Exception {
		// Calling reset and then launch, instead of start, lets the owned purchase exist before
		// setup. The inventory query at startup then delivers sku 2 and consumes it.
		Harness.reset();
		BillingService.addOwnedPurchase("coins_big", "");
		Harness.launch();
		Harness.awaitOut("params={\"buyCallBack\":{\"resultCode\":1,\"sku\":2}}");
		assertTrue(BillingService.getPurchases().isEmpty());
	}

	@Test
	public void purchaseBeforeSetupFinishedFails() throws Exception {
		Harness.reset();
		GameConfig.OPEN_PAY_MODE = true;
		GameConfig.SKU_MAP.put(1, "coins_small");
		GucciPay.TO_GROUP = "shop";
		// No looper run separates init from Purchase, so setup has not finished yet and the
		// purchase is expected to fail with -1.
		GucciPay.init(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get());
		GucciPay.Purchase(1);
		Harness.awaitOut("group=shop method=BuyCallBack params={\"buyCallBack\":{\"resultCode\":-1,\"sku\":1}}");
	}
}
