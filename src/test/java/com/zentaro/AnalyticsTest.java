/*
 * Checks that engine messages and Admeng calls reach UMGameAgent with the expected arguments,
 * using a static mock that records every call inside its try block. Each test starts the example
 * game through Harness first, so GucciApi is initialised before any message arrives.
 * verifyNoMoreInteractions then proves that unknown or disabled inputs produce no extra reports.
 */
package com.zentaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mockStatic;

import android.app.Activity;

import com.ads.api.Admeng;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * Builds the JSON by concatenation with no escaping, so code and info must not contain quotes.
	 */
	private static void send(String code, String info) throws Exception {
		Harness.send("{\"eventcode\":\"" + code + "\",\"info\":\"" + info + "\"}");
	}

	@Test
	public void levelsAreReported() throws Exception {
		Harness.start();
		// The mock opens only after start, so any reports made during launch are not recorded.
		try (MockedStatic<UMGameAgent> umeng = mockStatic(UMGameAgent.class)) {
			// The engine's level codes and the Admeng level methods are both expected to map to
			// startLevel, failLevel and finishLevel.
			send("um_starlvel", "l1");
			send("um_faillevel", "l2");
			send("um_finishlevel", "l3");
			Admeng.eventLevelOpen("l4");
			Admeng.eventLevelFail("l5");
			Admeng.eventLevelSuccess("l6");
			umeng.verify(() -> UMGameAgent.startLevel("l1"));
			umeng.verify(() -> UMGameAgent.failLevel("l2"));
			umeng.verify(() -> UMGameAgent.finishLevel("l3"));
			umeng.verify(() -> UMGameAgent.startLevel("l4"));
			umeng.verify(() -> UMGameAgent.failLevel("l5"));
			umeng.verify(() -> UMGameAgent.finishLevel("l6"));
			umeng.verifyNoMoreInteractions();
		}
	}

	@Test
	public void paymentsAreReportedOnlyForTheFourPacksInPayMode() throws Exception {
		Activity game = Harness.start();
		try (MockedStatic<UMGameAgent> umeng = mockStatic(UMGameAgent.class)) {
			// Each pack is {price, coins}. buyGoodsWin with info 1 to 4 must report pay(price,
			// coins, 1); for example, info 3 gives pay(9.99, 30000, 1).
			double[][] packs = { { 1.99, 5000 }, { 3.99, 10000 }, { 9.99, 30000 }, { 34.99, 150000 } };
			for (int i = 0; i < packs.length; i++) {
				send("buyGoodsWin", String.valueOf(i + 1));
				double[] pack = packs[i];
				umeng.verify(() -> UMGameAgent.pay(pack[0], pack[1], 1));
			}
			// Pack 5 is outside the table, and once pay mode is off neither buyGoodsWin nor
			// buyGoods reports anything. buyGoods is also expected to start no purchase screen.
			send("buyGoodsWin", "5");
			GameConfig.OPEN_PAY_MODE = false;
			send("buyGoodsWin", "1");
			send("buyGoods", "1");
			umeng.verifyNoMoreInteractions();
			assertNull(Harness.nextStarted(game));
		}
	}

	@Test
	public void itemsAreReportedFromTheirTables() throws Exception {
		Harness.start();
		try (MockedStatic<UMGameAgent> umeng = mockStatic(UMGameAgent.class)) {
			String[] items = { "eff_cc", "eff_ln", "eff_fb" };
			double[] prices = { 1500, 2000, 3000 };
			for (int i = 0; i < items.length; i++) {
				String item = items[i];
				double price = prices[i];
				send("useitem", item);
				send("buyitem", item);
				umeng.verify(() -> UMGameAgent.use(item, 1, price));
				umeng.verify(() -> UMGameAgent.buy(item, 1, price));
			}
			// Each row is {info sent, item reported, count, price}, exactly as the code under test
			// reports them. For example, eff_cc3 reports eff_cc with count 3 at 4500, and a plain
			// number such as 5000 reports itself at its own value.
			Object[][] bonuses = { { "eff_cc2", "eff_cc", 2, 1500 }, { "eff_cc3", "eff_cc", 3, 4500 }, { "eff_ln", "eff_ln", 1, 2000 },
					{ "eff_ln3", "eff_ln3", 3, 6000 }, { "eff_fb2", "eff_fb", 2, 3000 }, { "eff_fb", "eff_fb", 1, 3000 },
					{ "1000", "1000", 1, 1000 }, { "5000", "5000", 1, 5000 } };
			for (Object[] bonus : bonuses) {
				send("bonusitem", (String) bonus[0]);
				// The last argument, 2, is expected for every bonus row.
				umeng.verify(() -> UMGameAgent.bonus((String) bonus[1], (Integer) bonus[2], (Integer) bonus[3], 2));
			}
			send("useitem", "eff_xx");
			send("bonusitem", "eff_xx");
			umeng.verifyNoMoreInteractions();
		}
	}

	@Test
	public void umengFollowsResumeAndPause() throws Exception {
		Activity game = Harness.start();
		try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class)) {
			GucciApi.onResume();
			GucciApi.onPause();
			umeng.verify(() -> MobclickAgent.onResume(game));
			umeng.verify(() -> MobclickAgent.onPause(game));
		}
		// Checked after the mock closes: the example's back press is expected not to be consumed,
		// so the activity would finish normally.
		assertFalse(GucciApi.onBackPressed());
	}
}
