// Stand-in for Google Play Games services: the leaderboards live in this process only, best score per id.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {

	// The action of the Intent for the leaderboards screen.
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.stand_in.SHOW_LEADERBOARDS";

	private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

	public static class LoadPlayerScoreResult {

		private final LeaderboardScore mScore;

		LoadPlayerScoreResult(LeaderboardScore score) {
			mScore = score;
		}

		// Null when nothing was submitted yet.
		public LeaderboardScore getScore() {
			return mScore;
		}
	}

	// Test hook: forgets every score.
	public static void reset() {
		sBestScores.clear();
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		checkConnected(client);
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}

	// Keeps the best score; the time span and collection are not told apart here.
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		checkConnected(client);
		Long best = sBestScores.get(leaderboardId);
		LeaderboardScore score = best == null ? null : new LeaderboardScore(best);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(score));
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		checkConnected(client);
		Long best = sBestScores.get(leaderboardId);
		if (best == null || score > best) {
			sBestScores.put(leaderboardId, score);
		}
	}

	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
