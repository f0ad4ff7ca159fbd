/*
 * Checks the Play Games flow through GucciApi. A leaderboard request made while signed out starts
 * the sign-in screen, and the request is carried out only after an OK result arrives. answerSignIn
 * expects the sign-in screen to be the next one started, then delivers the result with
 * GameHelper.RC_SIGN_IN.
 */
package com.zentaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ads.gamecenter.GameHelper;
import com.standin.playgames.PlayGamesService;
import com.zentaro.GucciApi.Gucci_Enum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	private static void answerSignIn(Activity game, int resultCode) throws Exception {
		assertEquals(PlayGamesService.ACTION_SIGN_IN, Harness.nextStarted(game).getAction());
		GucciApi.onActivityResult(GameHelper.RC_SIGN_IN, resultCode, null);
		Harness.settle();
	}

	@Test
	public void allLeaderboardsShowAfterSigningIn() throws Exception {
		Activity game = Harness.start();
		// GoogleJia asks for all leaderboards. The second send, made once signed in, opens them
		// directly.
		Harness.send("{\"eventcode\":\"GoogleJia\"}");
		// billing is on in the example, so the result passes it first
		answerSignIn(game, Activity.RESULT_OK);
		assertEquals(PlayGamesService.ACTION_SHOW_ALL_LEADERBOARDS, Harness.nextStarted(game).getAction());
		Harness.send("{\"eventcode\":\"GoogleJia\"}");
		assertEquals(PlayGamesService.ACTION_SHOW_ALL_LEADERBOARDS, Harness.nextStarted(game).getAction());
	}

	@Test
	public void oneBoardGetsItsScoreAfterSigningIn() throws Exception {
		Activity game = Harness.start();
		// Asks to show one board with score 120 while signed out. Both the score submission and
		// the board screen are expected only after the OK result.
		GucciApi.onApi(Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW, "board_a", 120);
		answerSignIn(game, Activity.RESULT_OK);
		assertEquals(Long.valueOf(120), PlayGamesService.getBestScore("board_a"));
		assertEquals("board_a", Harness.nextStarted(game).getStringExtra(PlayGamesService.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void cancelledSignInShowsNothing() throws Exception {
		Activity game = Harness.start();
		GucciApi.onApi(Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW, "board_c", 7);
		// A cancelled sign-in leaves the service disconnected, so the pending score and board are
		// dropped.
		answerSignIn(game, Activity.RESULT_CANCELED);
		assertFalse(GameHelper.getInterface().isSignedIn());
		assertNull(PlayGamesService.getBestScore("board_c"));
		assertNull(Harness.nextStarted(game));
	}

	@Test
	public void levelScoreIsSubmittedOnlyWhenSignedInAndNumeric() throws Exception {
		Activity game = Harness.start();
		// Sent before signing in, this score is expected to be dropped rather than queued.
		Harness.send("{\"eventcode\":\"GoogleSbLeader\",\"info\":\"250\"}");
		assertNull(PlayGamesService.getBestScore(GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL));
		Harness.send("{\"eventcode\":\"GoogleJia\"}");
		answerSignIn(game, Activity.RESULT_OK);
		Harness.send("{\"eventcode\":\"GoogleSbLeader\",\"info\":\"250\"}");
		// A non-numeric info submits nothing, so the best score stays at 250.
		Harness.send("{\"eventcode\":\"GoogleSbLeader\",\"info\":\"abc\"}");
		assertEquals(Long.valueOf(250), PlayGamesService.getBestScore(GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL));
	}

	@Test
	public void stopDisconnectsAndStartSignsInAgainSilently() throws Exception {
		Activity game = Harness.start();
		Harness.send("{\"eventcode\":\"GoogleJia\"}");
		answerSignIn(game, Activity.RESULT_OK);
		// Takes the all-leaderboards screen off the queue, so the final null check sees only what
		// onStart starts.
		Harness.nextStarted(game);
		GucciApi.onStop();
		assertFalse(GameHelper.getInterface().isSignedIn());
		// The earlier successful sign-in lets onStart sign in silently, with no sign-in screen
		// started.
		GucciApi.onStart();
		assertTrue(GameHelper.getInterface().isSignedIn());
		assertNull(Harness.nextStarted(game));
	}
}
