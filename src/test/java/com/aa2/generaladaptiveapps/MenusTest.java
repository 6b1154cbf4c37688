/*
 * Checks the fail and success menus that follow a level: what their play button starts, the medal
 * they show and the ad turn driven by the showAd counter. It also covers the last-level message
 * followed by a replay, and whether their other buttons answer like the intro menu's. lose and
 * pass bring a level to its menu with the same timed taps as the game scene tests, and medal reads
 * the chosen image from the menu's texture atlas.
 */
package com.aa2.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	private static String playLabel(Game game) {
		return Game.texts(Game.<IEntity>field(game.scene(), "playButton")).get(0);
	}

	/** Loses the level: two dots launched together land on one spot. */
	private static FailScene lose(Game game) {
		game.tapWhenClear();
		game.tap(100, 400);
		game.tap(100, 400);
		return game.await(FailScene.class, 5);
	}

	private static SuccessScene pass(Game game, int dots) {
		// Level 1 is passed by five dots, level 200 by ten.
		for (int dot = 0; dot < dots; dot++) {
			game.tapWhenClear();
		}
		return game.await(SuccessScene.class, 5);
	}

	/** The medal image that the success menu loaded. */
	private static String medal(Scene success) {
		for (IBitmapTextureAtlasSource source : Game.<BuildableBitmapTextureAtlas>field(success, "menuBtnTex").getTextureAtlasSources()) {
			String path = ((AssetBitmapTextureAtlasSource) source).getAssetPath();
			// A path that starts medal_silver and continues with _normal gives medal_silver; null
			// comes back when no medal image was loaded.
			if (path.startsWith("medal_")) {
				return path.substring(0, path.indexOf("_normal"));
			}
		}
		return null;
	}

	@Test
	public void failMenuPlayStartsTheSameLevelAgain() {
		Game game = Game.playing(2);
		lose(game);
		assertEquals("LEVEL 2", playLabel(game));
		game.tap("playButton");
		game.idle(100);
		GameScene again = (GameScene) game.scene();
		// Playing again from the fail menu starts level 2, whose scene sets directionChangeTap,
		// and counts one play in showAd.
		assertTrue(Game.<Boolean>field(again, "directionChangeTap"));
		assertEquals(1, game.prefs().getInt("showAd", 0));
	}

	@Test
	public void successMenuShowsTheLevelAndMedalThenPlaysTheNext() {
		Game game = Game.playing(1);
		SuccessScene success = pass(game, 5);
		assertEquals("2", success.levelLabel.getText().toString());
		assertEquals("LEVEL 2", playLabel(game));
		assertEquals("medal_blank", medal(success));
		// A tap near the left edge at 90% of the height starts level 2.
		game.tap(5, game.activity.CAMERA_HEIGHT * 0.9f);
		game.idle(100);
		assertTrue(Game.<Boolean>field(game.scene(), "directionChangeTap"));
	}

	@Test
	public void medalFollowsTheCurrentLevel() {
		// Medal boundaries: blank up to 74, bronze from 75 to 124, silver from 125 to 199, gold at
		// 200.
		int[] levels = {74, 75, 124, 125, 199, 200};
		String[] medals = {"medal_blank", "medal_bronze", "medal_bronze", "medal_silver", "medal_silver", "medal_gold"};
		for (int i = 0; i < levels.length; i++) {
			Game game = Game.atIntro("currentLevel", levels[i]);
			// The success scene is built on the update thread straight from the intro, with no
			// level played.
			game.activity.runOnUpdateThread(() -> BaseActivity.sm.setSuccessScene());
			game.idle(50);
			assertEquals("level " + levels[i], medals[i], medal(game.scene()));
			game.close();
		}
	}

	@Test
	public void everySeventySecondPlayShowsTheInterstitialFirst() {
		Game game = Game.playing(2);
		lose(game);
		// With the counter preset to 72 and an interstitial loaded, play first shows ONE MOMENT
		// while the menu stays; after 600 ms the counter is 0, the game scene shows, the HUD is
		// gone and an interstitial is loaded again.
		game.set("showAd", 72);
		assertTrue(game.activity.interstitial.isLoaded());
		game.tap("playButton");
		game.idle(10);
		assertEquals("ONE MOMENT", Game.hud());
		assertTrue(game.scene() instanceof FailScene);
		game.idle(600);
		assertEquals(0, game.prefs().getInt("showAd", -1));
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(null, Game.hud());
		assertTrue(game.activity.interstitial.isLoaded());
	}

	@Test
	public void withAdsRemovedTheAdTurnStartsTheGameAtOnce() {
		// Ads are switched off in the preferences before launch, so the ad turn on either menu
		// resets the counter and starts the game directly.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("shouldShowAds", "NO").commit();
		Game game = Game.playing(1);
		pass(game, 5);
		game.set("showAd", 72);
		game.tap("playButton");
		game.idle(600);
		assertEquals(0, game.prefs().getInt("showAd", -1));
		assertTrue(Game.<Boolean>field(game.scene(), "directionChangeTap"));
		lose(game);
		game.set("showAd", 72);
		game.tap("playButton");
		game.idle(600);
		assertEquals(0, game.prefs().getInt("showAd", -1));
		assertTrue(Game.<Boolean>field(game.scene(), "directionChangeTap"));
	}

	@Test
	public void afterTheLastLevelMessageAReplayLevelPlays() {
		Game game = Game.playing(200);
		// Level 200 gets 1.6 s more before its ten taps; the pass stores 201, past the last level,
		// with the gold medal.
		game.idle(1600);
		pass(game, 10);
		assertEquals(201, game.prefs().getInt("currentLevel", 0));
		assertEquals("medal_gold", medal(game.scene()));
		replayAfterTheLastLevelMessage(game, SuccessScene.class);
	}

	@Test
	public void afterTheLastLevelMessageOnTheFailMenuAReplayLevelPlays() {
		Game game = Game.atIntro("currentLevel", 201, "replay", "YES", "replayLevel", 2);
		game.tap("playButton");
		game.idle(100);
		lose(game);
		// PLAY CURRENT LEVEL ends the replay of level 2, so the fail menu's play meets the
		// last-level message for 201.
		game.chooseLevel(1);
		replayAfterTheLastLevelMessage(game, FailScene.class);
	}

	/** Play shows the last-level message on this menu; a replay level chosen then plays. */
	private static void replayAfterTheLastLevelMessage(Game game, Class<?> menu) {
		game.tap("playButton");
		game.idle(10);
		assertEquals("YOU'VE REACHED THE LAST LEVEL, CHOOSE LEVEL > REPLAY!", Game.hud());
		assertTrue(menu.isInstance(game.scene()));
		// Replaying level 5 lets play start it, and level 5 runs in SP mode.
		game.replayLevel("5");
		game.tap("playButton");
		game.idle(100);
		assertTrue(Game.<Boolean>field(game.scene(), "isPlayingSP"));
	}

	@Test
	public void aNumberTooLongForALevelIsNotALevel() {
		Game game = Game.playing(1);
		pass(game, 5);
		// An eleven-digit entry, beyond the int range, is refused as not a level.
		game.replayLevel("99999999999");
		assertEquals("NOT A LEVEL!", Game.hud());
	}

	@Test
	public void failMenuAnswersLikeTheIntro() {
		Game game = Game.playing(2);
		lose(game);
		answersLikeTheIntro(game);
	}

	@Test
	public void successMenuAnswersLikeTheIntro() {
		Game game = Game.playing(1);
		pass(game, 5);
		answersLikeTheIntro(game);
	}

	/** Choose level, sound, scores, rate and share, as on the intro menu. */
	private static void answersLikeTheIntro(Game game) {
		// Each step mirrors an intro test: the replay entry, the sound toggle, scores signing in
		// and then opening the leaderboards with 5001, and rate then share in the row below play.
		game.replayLevel("1");
		assertEquals("READY TO REPLAY LEVEL 1", Game.hud());
		assertEquals("LEVEL 1", playLabel(game));
		assertEquals(1, game.prefs().getInt("replayLevel", 0));

		IEntity off = Game.field(game.scene(), "soundButtonOff");
		game.tap(off);
		assertEquals("ON", game.prefs().getString("sound", null));
		assertFalse(off.isVisible());

		game.tap("scoresButton");
		game.idle(10);
		assertTrue(game.activity.mGoogleApiClient.isConnected());
		game.tap("scoresButton");
		assertEquals(5001, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);

		float row = IntroSceneTest.rowBelowPlay(game);
		game.tap(game.activity.CAMERA_WIDTH * 0.6f, row);
		assertEquals(Intent.ACTION_VIEW, shadowOf(game.activity).getNextStartedActivity().getAction());
		game.tap(game.activity.CAMERA_WIDTH * 0.4f, row);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game.activity).getNextStartedActivity().getAction());
		// None of these buttons leaves the menu for a level.
		assertFalse(game.scene() instanceof GameScene);
	}
}
