package com.zentaro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ads.api.Admeng;
import com.ads.gamecenter.GameHelper;
import com.google.android.gms.ads.AdSize;
import com.standin.billing.BillingService;
import com.standin.playgames.PlayGamesService;
import com.zentaro.example.ExampleGameActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the example game as the host does, after clearing what singletons keep between tests. */
public class Harness {
	static ByteArrayOutputStream out;

	static Activity start() throws Exception {
		reset();
		return launch();
	}

	static Activity launch() throws Exception {
		Activity game = Robolectric.buildActivity(ExampleGameActivity.class).create().start().resume().get();
		settle();
		return game;
	}

	static void reset() throws Exception {
		// Private singletons are cleared by reflection. A renamed field makes getDeclaredField
		// throw.
		setStatic(GucciApi.class, "_imaginecnApi", null);
		setStatic(GameHelper.class, "_gameHelper", null);
		setStatic(PlayGamesService.class, "signedInBefore", false);
		// With signedInBefore false and no connection, onStart does not sign in silently.
		PlayGamesService.disconnect();
		GucciPay._imaginecnPay = null;
		GucciPayment.mPayment = null;
		BillingService.setPays(false);
		// Consumes every owned purchase so each test starts with none.
		for (String sku : BillingService.getPurchases().keySet())
			BillingService.consumePurchase(sku);
		// These statics are changed by tests and would otherwise leak into the next one.
		GameConfig.SKU_MAP.clear();
		GameConfig.OPEN_PAY_MODE = false;
		GameConfig.OPEN_BANNER = true;
		Admeng.mGravity = Admeng.BANNER_SHOW_B_C;
		Admeng.adsize = AdSize.SMART_BANNER;
		Admeng.testAd = false;
		out = new ByteArrayOutputStream();
		// Engine-bound output printed to System.out lands in out, where awaitOut reads it.
		System.setOut(new PrintStream(out, true));
	}

	static void setStatic(Class<?> owner, String name, Object value) throws Exception {
		java.lang.reflect.Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** lets the app's threads post their work, then runs the main looper */
	static void settle() throws InterruptedException {
		// Three rounds of about 50 ms each, so work posted during one idle runs in the next.
		for (int i = 0; i < 3; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void send(String json) throws Exception {
		com.easyndk.classes.AndroidNDKHelper.ReceiveCppMessage(json);
		settle();
	}

	static Intent nextStarted(Activity game) {
		return shadowOf(game).getNextStartedActivity();
	}

	/** the banner layouts in the order AdsUtil builds them: main, map, pause, play */
	static ViewGroup banner(Activity game, int index) {
		// Children of the content view, in the order they were added.
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(index);
	}

	/** runs the main looper until the app's threads made the condition true */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Up to 100 settles, at least 15 s, before the assertion fails.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			settle();
		assertTrue(what, condition.getAsBoolean());
	}

	/** waits for what the engine receives */
	static void awaitOut(String expected) throws InterruptedException {
		// The message is the output captured when the wait began, not when it ended.
		await(out.toString(), () -> out.toString().contains(expected));
	}
}
