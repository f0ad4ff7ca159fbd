/*
 * Checks store links and dialogs. The More codes and toMore open store searches for different
 * publishers. The rating dialog reacts to its three buttons and saves a preference. showExit
 * reports to MobclickAgent before the process exits.
 */
package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ads.api.Admeng;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void moreGamesOpenTheStoreSearch() throws Exception {
		Activity game = Harness.start();
		for (String code : new String[] { "More", "GoogleMore" }) {
			Harness.send("{\"eventcode\":\"" + code + "\"}");
			Intent search = Harness.nextStarted(game);
			assertEquals(Intent.ACTION_VIEW, search.getAction());
			// Both engine codes are expected to search the same publisher, while Admeng.toMore
			// called directly searches a different one.
			assertEquals("market://search?q=pub:Sample+Studio", search.getDataString());
		}
		Admeng.toMore(game);
		assertEquals("market://search?q=pub:Sample+Games", Harness.nextStarted(game).getDataString());
	}

	private static AlertDialog showRating(Activity game) throws Exception {
		Admeng.showRatingDilog(game);
		Harness.settle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		Harness.settle();
	}

	@Test
	public void ratingDialogShowsAgainAfterLaterAndNeverAfterNoThanks() throws Exception {
		Activity game = Harness.start();
		AlertDialog first = showRating(game);
		assertTrue(first.isShowing());
		// The neutral button dismisses the dialog, so the next call shows a new one.
		click(first, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(first.isShowing());
		AlertDialog second = showRating(game);
		assertNotSame(first, second);
		// The positive button opens the app's own store page.
		click(second, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zentaro.example", Harness.nextStarted(game).getDataString());
		AlertDialog third = showRating(game);
		// The negative button stores show_dilog as false in the data preferences. After that,
		// showRatingDilog shows nothing new, and the latest dialog is still the third one.
		click(third, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.getSharedPreferences("data", 0).getBoolean("show_dilog", true));
		assertSame(third, showRating(game));
	}

	@Test
	public void exitTellsUmengThenEndsTheProcess() throws Exception {
		Activity game = Harness.start();
		int[] exitStatus = { -1 };
		try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class)) {
			// This security manager turns System.exit into a SecurityException so the test process
			// survives. checkPermission allows everything else, and checkExit first verifies that
			// onKillProcess was already called.
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(java.security.Permission permission) {
				}

				@Override
				public void checkExit(int status) {
					umeng.verify(() -> MobclickAgent.onKillProcess(game));
					exitStatus[0] = status;
					throw new SecurityException("exit trapped");
				}
			});
			Harness.send("{\"eventcode\":\"showExit\"}");
		} finally {
			// Cleared in finally so that later tests run without the trap.
			System.setSecurityManager(null);
		}
		// Status 0 is expected; -1 would mean exit was never reached.
		assertEquals(0, exitStatus[0]);
	}
}
