/*
 * Checks app-wide behaviour through Game, which starts BaseActivity under Robolectric and advances
 * the main looper. It covers the launch setup and the splash-to-intro timing, sound playback that
 * follows the sound preference, and the remove-ads purchase through the billing service stub,
 * store request code 1001 and onActivityResult. Ad visibility is read from the static
 * BaseActivity.adView.
 */
package com.aa2.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.parse.ParsePush;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Runs after every test so that an item marked owned through the billing stub does not carry
	 * into the next test.
	 */
	@After
	public void nothingOwned() {
		IInAppBillingService.Stub.reset();
	}

	@Test
	public void launchSetsUpServicesThenShowsSplashAndIntro() {
		Game game = new Game();
		assertTrue(game.activity.getApplication() instanceof UseParse);
		assertTrue(ParsePush.getSubscribedChannels().contains(""));
		// A first launch stores level 1 and ads switched on.
		assertEquals(1, game.prefs().getInt("currentLevel", 0));
		assertEquals("YES", game.prefs().getString("shouldShowAds", null));
		assertTrue(game.scene() instanceof SplashScene);
		assertEquals(View.VISIBLE, BaseActivity.adView.getVisibility());
		assertNotNull(BaseActivity.adView.getParent());
		// The splash still shows at 2900 ms, with the interstitial already loaded, and 200 ms
		// later, at 3100 ms, the intro has replaced it; Game.atIntro idles the same 3100 ms.
		game.idle(2900);
		assertTrue(game.scene() instanceof SplashScene);
		assertTrue(game.activity.interstitial.isLoaded());
		game.idle(200);
		assertTrue(game.scene() instanceof IntroScene);
	}

	@Test
	public void soundsAndMusicFollowTheSoundSetting() {
		// Gives every media source a 60 s duration so the shadow MediaPlayer can prepare and play
		// the music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Game game = Game.atIntro("sound", "ON");
		ShadowSoundPool menu = shadowOf(Game.<android.media.SoundPool>field(game.activity, "sp1"));
		ShadowSoundPool dot = shadowOf(Game.<android.media.SoundPool>field(game.activity, "sp2"));
		// Marks each sound loaded, as the pool's load callback would, before the taps play them.
		menu.notifyResourceLoaded(R.raw.play_menu_sound, true);
		dot.notifyResourceLoaded(R.raw.play_dot_sound, true);
		game.tap("scoresButton");
		assertTrue(menu.wasResourcePlayed(R.raw.play_menu_sound));
		game.tap("playButton");
		game.idle(100);
		MediaPlayer music = Game.field(game.activity, "mediaPlayerMusic");
		assertTrue(music.isPlaying());
		// Pausing and resuming the activity stops and restarts the music player.
		game.controller.pause();
		assertFalse(music.isPlaying());
		game.controller.resume();
		assertTrue(music.isPlaying());
		game.tapWhenClear();
		assertTrue(dot.wasResourcePlayed(R.raw.play_dot_sound));
	}

	@Test
	public void noSoundWhenTheSettingIsOff() {
		Game game = Game.atIntro("sound", "OFF");
		ShadowSoundPool menu = shadowOf(Game.<android.media.SoundPool>field(game.activity, "sp1"));
		menu.notifyResourceLoaded(R.raw.play_menu_sound, true);
		game.tap("scoresButton");
		assertFalse(menu.wasResourcePlayed(R.raw.play_menu_sound));
		game.tap("playButton");
		game.idle(100);
		// With sound off, starting a level creates no music player at all.
		assertEquals(null, Game.field(game.activity, "mediaPlayerMusic"));
	}

	@Test
	public void removeAdsReachesTheStoreAndLeavesTheAdsOn() {
		Game game = Game.atIntro();
		// With nothing owned, the purchase goes to the store as an intent-sender request with code
		// 1001, and the ads stay on until a result comes back.
		game.activity.purchaseRemoveAds();
		ShadowActivity.IntentSenderRequest buy = shadowOf(game.activity).getLastIntentSenderRequest();
		assertEquals(1001, buy.requestCode);
		assertEquals("YES", game.prefs().getString("shouldShowAds", null));
		assertEquals(View.VISIBLE, BaseActivity.adView.getVisibility());
	}

	@Test
	public void removeAdsWhenOwnedSwitchesThemOffAndShowsTheIntro() {
		Game game = Game.atIntro();
		IntroScene before = (IntroScene) game.scene();
		// With the item already owned, the purchase call switches the ads off at once and rebuilds
		// the intro, so a new IntroScene instance replaces the old one.
		IInAppBillingService.Stub.markOwned("removeadsaa2");
		game.activity.purchaseRemoveAds();
		assertEquals("NO", game.prefs().getString("shouldShowAds", null));
		assertEquals(View.GONE, BaseActivity.adView.getVisibility());
		assertTrue(game.scene() instanceof IntroScene);
		assertNotSame(before, game.scene());
	}

	@Test
	public void purchaseResultSwitchesTheAdsOff() {
		Game game = Game.atIntro();
		Intent otherItem = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\"}");
		// A successful result for a different product leaves the ads on; only the remove-ads
		// product id switches them off and shows the HUD message.
		game.activity.onActivityResult(1001, Activity.RESULT_OK, otherItem);
		assertEquals("YES", game.prefs().getString("shouldShowAds", null));
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"removeadsaa2\"}");
		game.activity.onActivityResult(1001, Activity.RESULT_OK, data);
		assertEquals("NO", game.prefs().getString("shouldShowAds", null));
		assertEquals(View.GONE, BaseActivity.adView.getVisibility());
		assertEquals("ADS HAVE BEEN REMOVED!", Game.hud());
	}
}
