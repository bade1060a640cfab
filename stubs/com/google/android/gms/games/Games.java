/*
 * Stand-in for Play Games services. There is no game server here: unlocked achievements and
 * submitted scores are kept in memory, where a test can read them, and the achievement and
 * leaderboard screens are Intents that name the screen.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.ACHIEVEMENTS";
	public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	public static String getCurrentAccountName(GoogleApiClient client) {
		return client.getAccountName();
	}

	public static final class Achievements {
		public static final Set<String> unlocked = new LinkedHashSet<String>();

		public static void unlockImmediate(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(ACTION_ACHIEVEMENTS);
		}
	}

	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<String, Long>();

		/**
		 * Each call replaces the stored score, even with a lower one, whereas Play Games keeps the
		 * player's best.
		 */
		public static void submitScoreImmediate(GoogleApiClient client, String id, long score) {
			scores.put(id, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			return new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id);
		}
	}
}
