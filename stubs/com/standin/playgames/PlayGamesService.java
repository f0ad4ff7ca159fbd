/*
 * Stand-in for the Google Play Games service (a sign-in and leaderboard service that is not rebuilt
 * here). It gives the Intents of its screens, keeps whether the player is signed in, and keeps each
 * leaderboard's best score. Nothing is signed in at first.
 */
package com.standin.playgames;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class PlayGamesService {

	public static final String ACTION_SIGN_IN = "com.standin.playgames.SIGN_IN";
	public static final String ACTION_SHOW_LEADERBOARD = "com.standin.playgames.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.standin.playgames.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	private static boolean connected = false;
	private static boolean signedInBefore = false;
	private static final Map<String, Long> bestScores = new HashMap<String, Long>();

	public static Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}

	/** the player finished the sign-in screen */
	public static void signIn() {
		connected = true;
		signedInBefore = true;
	}

	/** connects without a screen when the player signed in before; tells whether it is connected */
	public static boolean signInSilently() {
		connected = signedInBefore;
		return connected;
	}

	public static void disconnect() {
		connected = false;
	}

	public static boolean isConnected() {
		return connected;
	}

	public static Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public static Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
	}

	public static void submitScore(String leaderboardId, long score) {
		if (!connected)
			throw new IllegalStateException("not signed in");
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best)
			bestScores.put(leaderboardId, score);
	}

	/** the best score the board holds, or null */
	public static Long getBestScore(String leaderboardId) {
		return bestScores.get(leaderboardId);
	}
}
