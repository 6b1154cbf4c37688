/*
 * Plays GameScene levels through Game: tapWhenClear times the taps, idle lets engine time pass,
 * and state is read from the scene's private fields by reflection. Tests cover passing and failing
 * a level, the sound and leaderboard score that follow, each play mode's setup, timed effects that
 * depend on both real time and looper time, and the level counters. The leaderboard is reset
 * before each test so that no test inherits another's best score.
 */
package com.aa2.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.games.leaderboard.Leaderboards;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

	@Before
	public void clearLeaderboard() {
		Leaderboards.reset();
	}

	@Test
	public void levelOnePlayedByTapsReachesTheSuccessMenu() {
		Game game = Game.atIntro();
		game.tap("scoresButton");
		game.idle(100);
		// The first tap on scores only signs in, so the level passed below has a connected client
		// for its score.
		assertTrue(game.activity.mGoogleApiClient.isConnected());
		game.tap("playButton");
		game.idle(100);
		GameScene scene = (GameScene) game.scene();
		assertTrue(Game.<Boolean>field(scene, "isPlayingAA"));
		// Level 1 is passed by five clear taps; the new current level, 2, is what reaches the
		// leaderboard as the best score.
		for (int tap = 0; tap < 5; tap++) {
			game.tapWhenClear();
		}
		game.await(SuccessScene.class, 5);
		assertEquals(2, game.prefs().getInt("currentLevel", 0));
		assertTrue(Game.texts(game.scene()).containsAll(java.util.Arrays.asList("LEVEL 2", "2", "LEVEL", "MEDAL")));
		assertEquals(2, game.bestScore());
	}

	@Test
	public void passedLevelPlaysTheSuccessSoundOnce() {
		Game game = Game.playing(1, "sound", "ON");
		ShadowSoundPool success = shadowOf(Game.<android.media.SoundPool>field(game.activity, "sp3"));
		// Marks the success sound loaded so the shadow pool records its playbacks; exactly one
		// playback must follow the pass.
		success.notifyResourceLoaded(R.raw.play_success_sound, true);
		for (int tap = 0; tap < 5; tap++) {
			game.tapWhenClear();
		}
		game.await(SuccessScene.class, 5);
		assertEquals(1, success.getResourcePlaybacks(R.raw.play_success_sound).size());
	}

	@Test
	public void tapAndHoldDotsJoinTheSceneOnTheEngineUpdate() throws InterruptedException {
		Game game = Game.playing(3);
		game.idle(1700);
		GameScene scene = (GameScene) game.scene();
		int children = scene.getChildCount();
		// Real time passes while the main looper stands still: the child count must not change
		// until idle lets an engine update run, and only then do the new dots join the scene.
		Thread.sleep(2500);
		assertEquals(children, scene.getChildCount());
		game.idle(50);
		assertTrue(scene.getChildCount() > children);
		game.close();
	}

	@Test
	public void expandingBlankDotsPulseOnceATick() throws InterruptedException {
		Game game = Game.playing(11, "sound", "OFF");
		game.idle(1700);
		GameScene scene = (GameScene) game.scene();
		float dotScale = Game.field(scene, "dotScale");
		CustomSpriteFM blank = null;
		// Keeps the last blank dot in the list; the test relies on level 11 having at least one.
		for (CustomSpriteFM dot : Game.<List<CustomSpriteFM>>field(scene, "arrayCirculating")) {
			blank = dot.isBlank ? dot : blank;
		}
		float largest = 0;
		// Eighty steps of 50 ms real time and 50 ms looper time cover four seconds; the largest
		// scale seen must be the base dotScale plus exactly 0.1.
		for (int step = 0; step < 80; step++) {
			Thread.sleep(50);
			game.idle(50);
			largest = Math.max(largest, blank.getScaleX());
		}
		assertEquals(dotScale + 0.1f, largest, 0.001);
		game.close();
	}

	@Test
	public void twoDotsLaunchedTogetherCollideAndFail() {
		Game game = Game.playing(1);
		// After one clear tap, two taps with no idle between them launch a second dot before the
		// first has landed, so they collide and the level fails without changing the current
		// level.
		game.tapWhenClear();
		game.tap(100, 400);
		game.tap(100, 400);
		game.await(FailScene.class, 5);
		assertEquals(1, game.prefs().getInt("currentLevel", 0));
		assertEquals("LEVEL 1", Game.texts(Game.field(game.scene(), "playButton")).get(0));
	}

	@Test
	public void eachModeBuildsItsLevelAndLaunchesDots() {
		// Each mode pairs with the level at the same index, for example SP with level 5 and TH
		// with level 48; the scene must set the matching isPlaying flag.
		String[] modes = {"AA", "AO", "RR", "RL", "FF", "UU", "SP", "TH"};
		int[] levels = {1, 18, 7, 17, 16, 4, 5, 48};
		for (int i = 0; i < modes.length; i++) {
			Game game = Game.playing(levels[i], "sound", "OFF");
			game.idle(1700);
			GameScene scene = (GameScene) game.scene();
			String mode = "level " + levels[i];
			assertTrue(mode, Game.<Boolean>field(scene, "isPlaying" + modes[i]));
			assertTrue(mode, Game.<Boolean>field(scene, "canTap"));
			List<CustomSpriteFM> orbiting = dots(scene, "arrayCirculating", "arrayCirculating2");
			float[] before = positions(orbiting);
			game.idle(200);
			float[] after = positions(orbiting);
			for (int dot = 0; dot < before.length; dot++) {
				assertTrue(mode + " dot " + dot, before[dot] != after[dot]);
			}
			String[] queues = {"arrayToCirculate", "arrayToCirculate2", "arrayToCirculateLeft", "arrayToCirculateRight", "arrayToCirculateTop", "arrayToCirculateBottom"};
			// The launched dots are those queued before the tap and gone from every queue after
			// it; at least one must leave, and each must then move within 50 ms.
			List<CustomSpriteFM> launched = dots(scene, queues);
			game.tap(game.activity.CAMERA_WIDTH / 2, game.activity.CAMERA_HEIGHT * 0.9f);
			launched.removeAll(dots(scene, queues));
			assertFalse(mode, launched.isEmpty());
			before = positions(launched);
			game.idle(50);
			after = positions(launched);
			for (int dot = 0; dot < before.length; dot++) {
				assertTrue(mode + " launched " + dot, before[dot] != after[dot]);
			}
			game.close();
		}
	}

	private static List<CustomSpriteFM> dots(GameScene scene, String... lists) {
		List<CustomSpriteFM> dots = new ArrayList<CustomSpriteFM>();
		for (String list : lists) {
			dots.addAll(Game.<List<CustomSpriteFM>>field(scene, list));
		}
		return dots;
	}

	/** Each dot's x and y in one number, so that a move changes it. */
	private static float[] positions(List<CustomSpriteFM> dots) {
		// A dot at (12, 300) gives 12 * 10000 + 300 = 120300.
		float[] positions = new float[dots.size()];
		for (int i = 0; i < positions.length; i++) {
			positions[i] = dots.get(i).getX() * 10000 + dots.get(i).getY();
		}
		return positions;
	}

	@Test
	public void twoCircleLinesStayOnTheirOwnCircleWhenTheLevelEnds() {
		Game game = Game.playing(7, "sound", "OFF");
		game.idle(1700);
		GameScene scene = (GameScene) game.scene();
		// One launch, a 300 ms pause, then two taps together make the level fail; the lines are
		// checked 300 ms after that.
		game.tap(100, 400);
		game.idle(300);
		game.tap(100, 400);
		game.tap(100, 400);
		game.idle(100);
		assertTrue(Game.<Boolean>field(scene, "gameFailed"));
		game.idle(300);
		// The check pairs lineArray with the centre of circleBackground2 and lineArray2 with the
		// centre of circleBackground.
		assertLinesEndAt(Game.field(scene, "lineArray"), Game.field(scene, "circleBackground2"));
		assertLinesEndAt(Game.field(scene, "lineArray2"), Game.field(scene, "circleBackground"));
	}

	private static void assertLinesEndAt(List<Line> lines, Sprite circle) {
		assertFalse(lines.isEmpty());
		for (Line line : lines) {
			// A line ends at a circle when its second point is the sprite's centre, x plus half
			// the width and y plus half the height, within 0.01.
			assertEquals(circle.getX() + circle.getWidth() / 2, line.getX2(), 0.01);
			assertEquals(circle.getY() + circle.getHeight() / 2, line.getY2(), 0.01);
		}
	}

	@Test
	public void spiralAndFigureEightLevelsTakeAFirstTapTimedClear() {
		for (int level : new int[] {5, 17}) {
			Game game = Game.playing(level, "sound", "OFF");
			game.idle(1700);
			GameScene scene = (GameScene) game.scene();
			List<CustomSpriteFM> orbiting = Game.field(scene, "arrayCirculating");
			int before = orbiting.size();
			// One timed tap on levels 5 and 17 must add exactly one dot to the orbit without
			// failing.
			game.tapWhenClear();
			game.idle(500);
			assertFalse("level " + level, Game.<Boolean>field(scene, "gameFailed"));
			assertEquals("level " + level, before + 1, orbiting.size());
			game.close();
		}
	}

	@Test
	public void oneDotLevelWaitsForItsTap() {
		Game game = Game.playing(188);
		// Three seconds without a tap must not pass the level; one clear tap then passes it and
		// advances the level from 188 to 189.
		game.idle(3000);
		GameScene scene = (GameScene) game.scene();
		assertFalse(Game.<Boolean>field(scene, "gamePassed"));
		game.tapWhenClear();
		game.await(SuccessScene.class, 5);
		assertEquals(189, game.prefs().getInt("currentLevel", 0));
	}

	@Test
	public void pastTheLastLevelThanksThenShowsTheSuccessMenu() throws InterruptedException {
		Game game = Game.atIntro();
		game.set("currentLevel", 201);
		// Level 201 is past the last level; building the game scene on the update thread shows the
		// thanks message instead.
		game.activity.runOnUpdateThread(() -> BaseActivity.sm.setGameScene());
		game.idle(100);
		assertEquals("YOU'RE AWESOME! NEW LEVELS COMING! TRULY, THANKS FOR PLAYING AA 2!", Game.hud());
		// Sleeps 3.5 s of real time and then idles, so a delay counted on either clock has run out
		// before the success menu is expected.
		Thread.sleep(3500);
		game.idle(100);
		assertTrue(game.scene() instanceof SuccessScene);
	}

	@Test
	public void replayedLevelAdvancesTheReplayLevelOnly() {
		// Replays level 1 while the current level is 5: a pass moves replayLevel from 1 to 2 and
		// leaves currentLevel and the replay flag as they were.
		Game game = Game.playing(1, "currentLevel", 5, "replay", "YES", "replayLevel", 1);
		for (int tap = 0; tap < 5; tap++) {
			game.tapWhenClear();
		}
		game.await(SuccessScene.class, 5);
		assertEquals(5, game.prefs().getInt("currentLevel", 0));
		assertEquals(2, game.prefs().getInt("replayLevel", 0));
		assertEquals("YES", game.prefs().getString("replay", null));
	}
}
