// Stand-in for Google Play Games services: one player's score on a leaderboard.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {

	private final long mRawScore;

	LeaderboardScore(long rawScore) {
		mRawScore = rawScore;
	}

	public long getRawScore() {
		return mRawScore;
	}
}
