// Stand-in for Google Play Games services: the API, its scope and the leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("games");
	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games() {
	}
}
