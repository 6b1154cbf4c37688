/*
 * Exercises the intro menu through Game: the play button and its label, the replay-level dialog
 * and its answers, and playing the current level against the leaderboard's best score. It also
 * covers the sound toggle, scores, rate and share, and sign-in failures handled by
 * BaseGameUtils.resolveConnectionFailure. Results are read from the preferences, the play button's
 * first text and the message that Game.hud returns.
 */
package com.aa2.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroSceneTest {

	@Before
	public void clearLeaderboard() {
		// Clears the leaderboard before each test, since the current-level tests compare the local
		// level with its best score.
		Leaderboards.reset();
	}

	private static String playLabel(Game game) {
		// The play button's first text is its label, such as LEVEL 4.
		return Game.texts(Game.<IEntity>field(game.scene(), "playButton")).get(0);
	}

	@Test
	public void playButtonShowsTheLevelAndStartsIt() {
		Game game = Game.atIntro("currentLevel", 4);
		assertEquals("LEVEL 4", playLabel(game));
		game.tap("playButton");
		game.idle(100);
		assertTrue(Game.<Boolean>field(game.scene(), "isPlayingUU"));
	}

	@Test
	public void tapBelowTheTopTenthStartsTheReplayLevel() {
		Game game = Game.atIntro("currentLevel", 5, "replay", "YES", "replayLevel", 4);
		// An active replay makes the label show the replay level, 4, not the current level, 5.
		assertEquals("LEVEL 4", playLabel(game));
		// A tap at 5% of the height lies in the top tenth and leaves the intro as it was; one at
		// half the height starts level 4, whose mode is UU.
		game.tap(5, game.activity.CAMERA_HEIGHT * 0.05f);
		game.idle(100);
		assertTrue(game.scene() instanceof IntroScene);
		game.tap(5, game.activity.CAMERA_HEIGHT * 0.5f);
		game.idle(100);
		assertTrue(Game.<Boolean>field(game.scene(), "isPlayingUU"));
	}

	@Test
	public void pastTheLastLevelPlayShowsTheMessage() {
		Game game = Game.atIntro("currentLevel", 201);
		game.tap("playButton");
		game.idle(100);
		assertEquals("YOU'VE REACHED THE LAST LEVEL, CHOOSE LEVEL > REPLAY!", Game.hud());
		assertTrue(game.scene() instanceof IntroScene);
		// The message goes away by itself within 1.6 s.
		game.idle(1600);
		assertEquals(null, Game.hud());
	}

	@Test
	public void replayLevelAnswersEachEntry() {
		Game game = Game.atIntro("currentLevel", 9);
		// With current level 9, an empty entry, a non-number and level 9 itself are each refused
		// with their own message; only a level below 9, here 4, turns the replay on and relabels
		// play.
		game.replayLevel("");
		assertEquals("ENTER A LEVEL!", Game.hud());
		game.replayLevel("abc");
		assertEquals("NOT A LEVEL!", Game.hud());
		game.replayLevel("9");
		assertEquals("THAT LEVEL HASN'T BEEN PASSED YET!", Game.hud());
		assertEquals("NO", game.prefs().getString("replay", null));
		game.replayLevel("4");
		assertEquals("READY TO REPLAY LEVEL 4", Game.hud());
		assertEquals("YES", game.prefs().getString("replay", null));
		assertEquals(4, game.prefs().getInt("replayLevel", 0));
		assertEquals("LEVEL 4", playLabel(game));
	}

	@Test
	public void playCurrentLevelClearsTheReplayAndSignsIn() {
		Game game = Game.atIntro("currentLevel", 9, "replay", "YES", "replayLevel", 4);
		// Item 1, PLAY CURRENT LEVEL, turns the replay off so the label goes back to the current
		// level, and a sign-in follows.
		game.chooseLevel(1);
		assertEquals("READY TO PLAY CURRENT LEVEL!", Game.hud());
		assertEquals("NO", game.prefs().getString("replay", null));
		assertEquals("LEVEL 9", playLabel(game));
		game.idle(10);
		assertTrue(game.activity.mGoogleApiClient.isConnected());
	}

	@Test
	public void playCurrentLevelTakesAHigherLeaderboardScore() {
		Game game = Game.atIntro("currentLevel", 3);
		// Signs in through the scores button before submitting 7 for this player; choosing the
		// current level then takes 7 over the local 3 and says so in the HUD.
		game.tap("scoresButton");
		game.idle(10);
		Games.Leaderboards.submitScore(game.activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", 7);
		game.chooseLevel(1);
		game.idle(10);
		assertEquals("GOT YOUR BEST SCORE (L7) FROM PLAY STORE!", Game.hud());
		assertEquals(7, game.prefs().getInt("currentLevel", 0));
	}

	@Test
	public void playCurrentLevelSubmitsAHigherLocalLevel() {
		Game game = Game.atIntro("currentLevel", 5);
		game.tap("scoresButton");
		game.idle(10);
		// Here the leaderboard holds 2 and the local level is 5, so the local level is submitted
		// and stays 5.
		Games.Leaderboards.submitScore(game.activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", 2);
		game.chooseLevel(1);
		game.idle(10);
		assertEquals(5, game.bestScore());
		assertEquals(5, game.prefs().getInt("currentLevel", 0));
	}

	@Test
	public void soundButtonTogglesTheSettingAndTheIcon() {
		Game game = Game.atIntro();
		// Sound starts OFF; each tap on the visible icon flips the stored setting and swaps which
		// icon shows.
		assertEquals("OFF", game.prefs().getString("sound", null));
		IEntity on = Game.field(game.scene(), "soundButton");
		IEntity off = Game.field(game.scene(), "soundButtonOff");
		game.tap(off);
		assertEquals("ON", game.prefs().getString("sound", null));
		assertTrue(on.isVisible());
		assertFalse(off.isVisible());
		game.tap(on);
		assertEquals("OFF", game.prefs().getString("sound", null));
		assertTrue(off.isVisible());
	}

	@Test
	public void scoresSignsInThenOpensTheLeaderboards() {
		Game game = Game.atIntro();
		ShadowActivity activity = shadowOf(game.activity);
		game.tap("scoresButton");
		game.idle(10);
		assertTrue(game.activity.mGoogleApiClient.isConnected());
		// The first tap only signs in and starts no activity; the second opens the leaderboards
		// with request code 5001.
		assertEquals(null, activity.getNextStartedActivityForResult());
		game.tap("scoresButton");
		ShadowActivity.IntentForResult leaderboards = activity.getNextStartedActivityForResult();
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, leaderboards.intent.getAction());
		assertEquals(5001, leaderboards.requestCode);
	}

	@Test
	public void rateAndShareStartTheirIntents() {
		Game game = Game.atIntro();
		IntroScene intro = (IntroScene) game.scene();
		// rate and share are the third and fourth touch areas: rate right of the middle, share left
		game.tap(game.activity.CAMERA_WIDTH * 0.6f, rowBelowPlay(game));
		Intent rate = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.aa2.generaladaptiveapps", rate.getDataString());
		game.tap(game.activity.CAMERA_WIDTH * 0.4f, rowBelowPlay(game));
		Intent share = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.aa2.generaladaptiveapps"));
		// Starting rate and share leaves the same intro instance on screen.
		assertTrue(game.scene() == intro);
	}

	/** The middle of the row of rate and share, below the play button. */
	static float rowBelowPlay(Game game) {
		IEntity play = Game.field(game.scene(), "playButton");
		// The row centre is play's y plus 1.55 times its scaled height: for y 500 and height 100,
		// 500 + 115 + 40 = 655.
		return play.getY() + play.getHeightScaled() * 1.15f + play.getHeightScaled() * 0.4f;
	}

	@Test
	public void failedSignInIsResolvedOrExplained() {
		Game game = Game.atIntro();
		// Without a resolution, the failure shows signin_other_error in a dialog and the client
		// stays disconnected.
		GoogleApiClient.failNextConnection(new ConnectionResult(4, null));
		game.tap("scoresButton");
		game.idle(10);
		AlertDialog explained = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(explained);
		assertEquals(game.activity.getString(R.string.signin_other_error), shadowOf(explained).getMessage());
		assertFalse(game.activity.mGoogleApiClient.isConnected());

		PendingIntent resolution = PendingIntent.getActivity(game.activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
		// With a resolution, the same failure starts its intent sender for a result with request
		// code 9001.
		GoogleApiClient.failNextConnection(new ConnectionResult(4, resolution));
		game.tap("scoresButton");
		game.idle(10);
		ShadowActivity.IntentSenderRequest request = shadowOf(game.activity).getLastIntentSenderRequest();
		assertEquals(9001, request.requestCode);
		assertEquals(resolution.getIntentSender(), request.intentSender);
	}
}
