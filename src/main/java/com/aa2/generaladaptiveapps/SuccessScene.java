/*
 * Builds the menu scene shown after a level is won. It loads density-specific images into one
 * texture atlas and lays out a logo, a summary panel, play, scores, rate and share buttons, a
 * sound toggle, a level chooser and the level and medal display, all sized from the screen width.
 * Level state lives in the default SharedPreferences keys currentLevel, replayLevel, replay, sound
 * and showAd, which the constructor, replayALevel, playCurrentLevel and goToGame read and write. A
 * play tap, or a scene touch below the top tenth, goes through goToGame, which counts plays and
 * may show an interstitial. goToGameFromSuccessAfterAd then picks the level, releases textures and
 * sprites, and switches to the game scene on the update thread, while canGo stops a second start
 * from running.
 */
package com.aa2.generaladaptiveapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.EditText;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * The MenuScene base is used for its camera-bound scene behaviour. Every control is attached
 * directly and registered as a touch area rather than added with addMenuItem, so each control
 * reacts through its own onAreaTouched override.
 */
public class SuccessScene extends MenuScene {
    /**
     * Request code passed to startActivityForResult when the scores button opens all leaderboards.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * Leaderboard id used in playCurrentLevel, both to load the player's score and to submit
     * currentLevel.
     */
    private static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	long last, now;
	BaseActivity activity;
	
	/**
	 * Comes from activity.CAMERA_HEIGHT, not from the physical display, and is tested against 480
	 * to choose a compact vertical layout.
	 */
	float displayHeight;
	
	/**
	 * Menu item ids. Of these, only SOUND_BUTTON and REMOVE_ADS_BUTTON are handed to menu items in
	 * this class.
	 */
	final int START_BUTTON = 0;
	final int SCORES_BUTTON = 1;
	final int SHARE_BUTTON = 2;
	final int RATE_BUTTON = 3;
	final int REMOVE_ADS_BUTTON = 4;
	final int MAIN_LOGO = 5;
	final int SOUND_BUTTON = 6;
	
	/**
	 * One 2048x2048 atlas holds every region below. It is built and loaded in the constructor and
	 * unloaded in goToGameFromSuccessAfterAd.
	 */
	private BuildableBitmapTextureAtlas menuBtnTex;
	private ITextureRegion menuBtnMainLogoReg;
	private ITextureRegion menuBtnPlayReg;
	private ITextureRegion menuBtnScoresReg;
	private ITextureRegion menuBtnShareReg;
	private ITextureRegion menuBtnRateReg;
	private ITextureRegion menuBtnSoundReg;
	private ITextureRegion menuBtnSoundOffReg;
	private ITextureRegion menuBtnScoreboardReg;
	/**
	 * Medal image, chosen once in the constructor from currentLevel.
	 */
	private ITextureRegion menuBtnBadgeReg;
	
	Sprite mainLogo;
	Sprite summary;
	private Sprite playButton;
	private Sprite scoresButton;
	/**
	 * Large level number in the middle of the summary panel. replayALevel and playCurrentLevel
	 * detach it and replace it with a new Text, so this field always points at the one currently
	 * attached.
	 */
	Text levelLabel;
	
	/**
	 * "LEVEL n" caption attached as a child of playButton, so its position is in the button's
	 * local coordinates. It is swapped together with levelLabel.
	 */
	private IMenuItem levelLabelInButton;
	
	/**
	 * Shared start gate, read by both touch paths and by goToGame. goToGame clears it, and a
	 * delayed task or the last-level branch sets it again.
	 */
	boolean canGo = true;
	
	/**
	 * The two toggles sit at the same spot. Exactly one of them is made visible, matching the
	 * "sound" preference.
	 */
	private IMenuItem soundButtonOff, soundButton; 
	
	/**
	 * The steps run in a fixed order. Textures are built and loaded first, sprites are sized from
	 * the logo outward, then the level labels are placed relative to the already positioned
	 * buttons. Each later position reads earlier sprites' scaled sizes, so reordering the blocks
	 * changes the layout.
	 */
	public SuccessScene() {
		super(BaseActivity.getSharedInstance().mCamera);
		activity = BaseActivity.getSharedInstance();
		activity.isShowingAdView = "Success";
		activity.isShowingAdViewNo = 3;
		
		setBackground(new Background(0.97541f,0.967213f,0.913934f));
		// The scene is its own touch listener. A touch that no button consumes reaches
		// onSceneTouchEvent and can start the game.
		setOnSceneTouchListener(this);
		
		//determine size and type of screen
		int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch(screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				break;
		}
		
		// pick the asset file suffix by screen density
		String assetFileSuffix = "";
		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int dpi = metrics.densityDpi;
		// Only exact density matches pick the first four suffixes. For example, 480 dpi is above
		// XHIGH and gets _extraextralarge.png, while 213 or 280 dpi matches no bucket and falls to
		// _normal.png.
		if (dpi == DisplayMetrics.DENSITY_LOW) {
			assetFileSuffix = "_small.png";
		} else if (dpi == DisplayMetrics.DENSITY_MEDIUM) {
			assetFileSuffix = "_normal.png";
		} else if (dpi == DisplayMetrics.DENSITY_HIGH) {
			assetFileSuffix = "_large.png";
		} else if (dpi == DisplayMetrics.DENSITY_XHIGH) {
			assetFileSuffix = "_extralarge.png";
		} else if (dpi > DisplayMetrics.DENSITY_XHIGH) {
			assetFileSuffix = "_extraextralarge.png";
		} else {
			assetFileSuffix = "_normal.png";
		}
		
		// width and height are real display pixels and drive horizontal placement. Most vertical
		// placement uses displayHeight, the camera height.
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size); 
		int width = size.x; 
		int height = size.y;
		displayHeight = activity.CAMERA_HEIGHT;
		
		// Asset names below are resolved under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Premultiplied-alpha bilinear filtering smooths the heavily scaled sprites.
		menuBtnTex = new BuildableBitmapTextureAtlas(activity.getTextureManager(),2048,2048,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		menuBtnMainLogoReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "main_logo_success" + assetFileSuffix);
		menuBtnPlayReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "play_button" + assetFileSuffix);
		menuBtnScoresReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "scores_button" + assetFileSuffix);
		menuBtnShareReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "share_button" + assetFileSuffix);
		menuBtnRateReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "rate_button" + assetFileSuffix);
		menuBtnSoundReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "speaker" + assetFileSuffix);
		menuBtnSoundOffReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "speaker_off" + assetFileSuffix);
		menuBtnScoreboardReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "summary_back" + assetFileSuffix);
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		SharedPreferences.Editor ed;
		// the current level decides the medal
		int currentLevelNumber = sp.getInt("currentLevel", 0);
		// Medal ranges: below 75 blank, 75 to 124 bronze, 125 to 199 silver, 200 and up gold. For
		// example, currentLevel 130 gives silver.
		if (currentLevelNumber < 75) {
			menuBtnBadgeReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "medal_blank" + assetFileSuffix);
		} else if (currentLevelNumber >= 75 && currentLevelNumber < 125) {
			menuBtnBadgeReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "medal_bronze" + assetFileSuffix);
		} else if (currentLevelNumber >= 125 && currentLevelNumber < 200) {
			menuBtnBadgeReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "medal_silver" + assetFileSuffix);
		} else if (currentLevelNumber >= 200) {
			menuBtnBadgeReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "medal_gold" + assetFileSuffix);
		}
		
		try {
			// BlackPawn packs all regions into the atlas with 1 pixel of padding around each,
			// which keeps bilinear filtering from sampling a neighbouring image. If the build
			// throws, load() is skipped.
			menuBtnTex.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuBtnTex.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		}
		
		float logoOffset;
		// On a camera shorter than 480 the logo moves up by 5% of the height. For example, 400
		// gives an offset of 20.
		if (displayHeight < 480) {
			logoOffset = displayHeight*0.05f;
		} else {
			logoOffset = 0;
		}
		
		// do the resizing before adding the sprite to the scene
		
		mainLogo = new Sprite(0,0, menuBtnMainLogoReg, activity.getVertexBufferObjectManager());
		// An unscaled sprite's width equals its region's width, so tempDiff reduces to width*0.75
		// and the scale is 0.75*width/regionWidth. For example, width 720 and a 600 px region give
		// 540/600 = 0.9, so the logo spans 75% of the screen.
		float tempDiff = (width * 0.75f - mainLogo.getWidth()) + menuBtnMainLogoReg.getWidth();
		float mainLogoXY = ((tempDiff)/menuBtnMainLogoReg.getWidth());
		mainLogo.setScale(mainLogoXY);
		// Centring uses the unscaled width. This works because a sprite's default scale centre is
		// its middle, so scaling keeps the box centred on the same point.
		mainLogo.setPosition(width/2 - mainLogo.getWidth()/2, displayHeight * 0.1f - logoOffset);
		attachChild(mainLogo);
		
		// The same formula makes the summary panel 95% of the logo's scaled width.
		tempDiff = (mainLogo.getWidthScaled()*.95f - menuBtnScoreboardReg.getWidth()) + menuBtnScoreboardReg.getWidth();
		float summaryXY = ((tempDiff)/menuBtnScoreboardReg.getWidth());
		summary = new Sprite(0,0, menuBtnScoreboardReg, activity.getVertexBufferObjectManager());
		summary.setScale(summaryXY);
		
		// Short cameras pin the panel at 12.5% of the height. Otherwise it sits under the logo
		// with a gap of 10% of the logo's scaled height.
		if (displayHeight < 480) {
			summary.setPosition(width/2 - summary.getWidth()/2, displayHeight*.125f);
		} else {
			summary.setPosition(width/2 - summary.getWidth()/2, mainLogo.getY() + mainLogo.getHeightScaled()*1.1f);
		}
		attachChild(summary);
		
		// Reacts only to action down, and consumes every touch by returning true. AndEngine then
		// stops at this area, so the same tap is not handed to the scene listener, which would
		// also call goToGame.
		playButton = new Sprite(0,0, menuBtnPlayReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (canGo) {
						activity.playMenuSound();
						goToGame();
					}
				}
				return true;
			}
		};
		
		// The play button is 40% of the logo's scaled width, and the scores button reuses the same
		// factor.
		tempDiff = (mainLogo.getWidthScaled()*.4f - menuBtnPlayReg.getWidth()) + menuBtnPlayReg.getWidth();
		final float playButtonXY = ((tempDiff)/menuBtnPlayReg.getWidth());
		playButton.setScale(playButtonXY);
		
		// Scaling from the top-left corner makes getX() plus getWidthScaled() the true right edge.
		// The side-by-side placements below depend on that.
		playButton.setScaleCenter(0, 0);
		
		float[] tempPt = summary.convertLocalToSceneCoordinates(summary.getX(), summary.getScaleY());
		// The left edge sits right of centre by 5% of the button's width. The scores button
		// mirrors it on the left, so the pair straddles the centre with a gap of 10% of the play
		// button's width.
		playButton.setPosition(width/2 + playButton.getWidthScaled()*.05f, tempPt[1] + summary.getHeightScaled() + height*0.025f);
		
		attachChild(playButton);
		
		
		
		// When the Games client is not connected, a tap only starts connecting. A tap after
		// connection opens the leaderboards screen.
		scoresButton = new Sprite(0,0, menuBtnScoresReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					playMenuSound();
					if (!activity.mGoogleApiClient.isConnected()) {
						activity.mGoogleApiClient.connect();
					} else {
						activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(activity.mGoogleApiClient), RC_UNUSED);
					}
				}
				return true;
			}
		};
		
		scoresButton.setScale(playButtonXY);
		// The scores button ends just left of centre, leaving the same 5% gap, and shares the play
		// button's row.
		scoresButton.setPosition(width/2 - scoresButton.getWidthScaled() - playButton.getWidthScaled()*0.05f, playButton.getY());
		scoresButton.setScaleCenter(0, 0);
		
		attachChild(scoresButton);
		
		
		// Opens the store listing of this package through the market: scheme with ACTION_VIEW.
		Sprite rateButton = new Sprite(0,0, menuBtnRateReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent i = new Intent(Intent.ACTION_VIEW);
				    i.setData(Uri.parse("market://details?id=com.aa2.generaladaptiveapps"));
				    activity.startActivity(i);
				    playMenuSound();
				}
				return true;
			}
		};
		// Rate is 80% of the play button's scaled width, and share reuses the same factor.
		tempDiff = (playButton.getWidthScaled()*.8f - menuBtnRateReg.getWidth()) + menuBtnRateReg.getWidth();
		final float rateButtonXY = ((tempDiff)/menuBtnRateReg.getWidth());
		rateButton.setScale(rateButtonXY);
		rateButton.setScaleCenter(0, 0);
		// The second row starts 1.15 play-button heights below the first row's top.
		rateButton.setPosition(width/2+rateButton.getWidthScaled()*.05f, playButton.getY() + playButton.getHeightScaled()*1.15f);
		
		attachChild(rateButton);
		
		// Sends a plain-text subject and message through the system chooser, so the user picks the
		// target app.
		Sprite shareButton = new Sprite(0,0, menuBtnShareReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, "Get aa!");
					i.putExtra(Intent.EXTRA_TEXT, "aa 2 - the sequel to aa! https://play.google.com/store/apps/details?id=com.aa2.generaladaptiveapps");

					activity.startActivity(Intent.createChooser(i, "aa 2 - the sequel to aa! https://play.google.com/store/apps/details?id=com.aa2.generaladaptiveapps"));
					playMenuSound();
				}
				return true;
			}
		};
		shareButton.setScale(rateButtonXY);
		shareButton.setScaleCenter(0, 0);
		shareButton.setPosition(width/2 - shareButton.getWidthScaled() - rateButton.getWidthScaled()*0.05f, rateButton.getY());
		attachChild(shareButton);
		
		// Attaching alone does not deliver touches. Only registered areas get onAreaTouched.
		registerTouchArea(playButton);
		registerTouchArea(scoresButton);
		registerTouchArea(rateButton);
		registerTouchArea(shareButton);
		
		// Once an area receives action down, the following move and up events of that pointer go
		// to the same area even if the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		// Chooses the number for the button caption. If replay is "YES", replayLevel is shown, and
		// when replayLevel is not below currentLevel the flag is also reset to "NO". Any other
		// value shows currentLevel, and a missing flag is first written as "NO". For example, with
		// currentLevel 12, replay YES and replayLevel 5, the caption is LEVEL 5.
		int tempLevelFromPrefs = 0;
		ed = sp.edit();
		int replayCurrentCheck = sp.getInt("currentLevel", 0);
		tempLevelFromPrefs = sp.getInt("replayLevel", 0);
		String replayCheck = sp.getString("replay", null);
		if (replayCheck != null) {
			if (replayCheck.equals("YES")) {
				ed = sp.edit();
				if (tempLevelFromPrefs >= replayCurrentCheck) {
					ed.putString("replay", "NO");
					ed.commit();
				}
			} else {
				tempLevelFromPrefs = replayCurrentCheck;
			}
		} else {
			ed.putString("replay", "NO");
			ed.commit();
			tempLevelFromPrefs = replayCurrentCheck;
		}
		
		levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL " + tempLevelFromPrefs,activity.getVertexBufferObjectManager());
		// The caption shifts by digit count. Under 10 it moves right by 10% of the button width,
		// under 100 by 5%, and otherwise by 10% of the button height.
		if (tempLevelFromPrefs < 10) {
			levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getWidth()*.1f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
		} else if (tempLevelFromPrefs < 100) {
			levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getWidth()*.05f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
		} else {
			levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getHeight()*.1f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
		}
		playButton.attachChild(levelLabelInButton);
		
		
		// The decorator's 1f/1f leaves the size unchanged when selected. Both toggles have the
		// same handler: it flips "sound" between ON and OFF, commits, and swaps which toggle is
		// visible. The menu sound plays only after switching on, so it is heard only when sound is
		// on.
		soundButtonOff = new ScaleMenuItemDecorator(new SpriteMenuItem(SOUND_BUTTON, menuBtnSoundOffReg.getWidth(), menuBtnSoundOffReg.getHeight(), menuBtnSoundOffReg, activity.getVertexBufferObjectManager()), 1f, 1f) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
					SharedPreferences.Editor ed = sharedPref.edit();
					String sound = sharedPref.getString("sound", null);
					if (sound.equals("ON")) {
						ed.putString("sound", "OFF");
						ed.commit();
						SuccessScene.this.soundButton.setVisible(false);
						SuccessScene.this.soundButtonOff.setVisible(true);
					} else {
						ed.putString("sound", "ON");
						ed.commit();
						SuccessScene.this.soundButton.setVisible(true);
						SuccessScene.this.soundButtonOff.setVisible(false);
						playMenuSound();
					}
				}
				return true;
			}
		};
		
		// The toggle is 30% of the play button's scaled width and sits at 75% of the screen width,
		// 10 px from the top.
		tempDiff = (playButton.getWidthScaled()*.3f - menuBtnSoundOffReg.getWidth()) + menuBtnSoundOffReg.getWidth();
		final float soundButtonOffXY = ((tempDiff)/menuBtnSoundOffReg.getWidth());
		soundButtonOff.setScale(soundButtonOffXY);
		soundButtonOff.setScaleCenter(0, 0);
		
		soundButtonOff.setPosition(width-width*0.25f, 10);
		
		attachChild(soundButtonOff);
		registerTouchArea(soundButtonOff);
		
		soundButton = new ScaleMenuItemDecorator(new SpriteMenuItem(SOUND_BUTTON, menuBtnSoundReg.getWidth(), menuBtnSoundReg.getHeight(), menuBtnSoundReg, activity.getVertexBufferObjectManager()), 1f, 1f) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
					SharedPreferences.Editor ed = sharedPref.edit();
					String sound = sharedPref.getString("sound", null);
					if (sound.equals("ON")) {
						ed.putString("sound", "OFF");
						ed.commit();
						SuccessScene.this.soundButton.setVisible(false);
						SuccessScene.this.soundButtonOff.setVisible(true);
					} else {
						ed.putString("sound", "ON");
						ed.commit();
						SuccessScene.this.soundButton.setVisible(true);
						SuccessScene.this.soundButtonOff.setVisible(false);
						playMenuSound();
					}
				}
				return true;
			}
		};
		soundButton.setScale(soundButtonOffXY);
		soundButton.setScaleCenter(0, 0);
		soundButton.setPosition(width-width*0.25f, 10);
		// Hidden for now. The stored preference decides the real visibility a few steps below.
		soundButton.setVisible(false);
		attachChild(soundButton);
		registerTouchArea(soundButton);
		
		
		
		
		// Storing OFF when "sound" has never been set guarantees the equals call below has a
		// non-null string.
		ed = sp.edit();
		String soundCheck = sp.getString("sound", null);
		if (soundCheck == null) {
			ed.putString("sound", "OFF");
			ed.commit();
		}
		
		sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		String sound = sp.getString("sound", null);
		if (sound.equals("ON")) {
			soundButton.setVisible(true);
			soundButtonOff.setVisible(false);
		} else {
			soundButton.setVisible(false);
			soundButtonOff.setVisible(true);
		}
		
		
		
		// Despite the variable name, this text item, labelled with the choose_level string, opens
		// the level chooser. The dialog is built inside runOnUiThread because Android dialogs must
		// be created and shown on the UI thread.
		IMenuItem removeAdsButton = new TextMenuItem(REMOVE_ADS_BUTTON, activity.mFontCurrentLevel, activity.getString(R.string.choose_level), activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					playMenuSound();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							CharSequence[] options =
									new CharSequence[]{"REPLAY LEVEL", "PLAY CURRENT LEVEL", "Cancel"};
							// Index 0 goes to replayALevel and 1 goes to playCurrentLevel. Cancel
							// (index 2) does nothing.
							builder.setItems(options, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									switch(which) {
										case 0 : //replay a level
											replayALevel();
											break;
										case 1 : //play the level
											playCurrentLevel();
											break;
										default : //do nothing
											break;
									}
								}
							});
							builder.create().show();
						}
					});
				}
				return true;
			}
		};
		removeAdsButton.setHeight(100);
		removeAdsButton.setWidth(100);
		
		// A display 320 px high or less raises the item to y 20. Taller displays use y 35, and x
		// is always 15% of the width.
		if (height <= 320) {
			removeAdsButton.setPosition(width*0.15f, 20);
		} else {
			removeAdsButton.setPosition(width*0.15f, 35);
		}
		
		attachChild(removeAdsButton);
		registerTouchArea(removeAdsButton);
		
		
		// Repeats the replay check for the large panel number. If the first pass just reset the
		// flag, this pass reads "NO" and shows currentLevel. For example, with currentLevel 12 and
		// replayLevel 15, the caption says LEVEL 15 and the panel shows 12.
		int tempLevelFromPrefs2 = 0;
		sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		ed = sp.edit();
		int replayCurrentCheck2 = sp.getInt("currentLevel", 0);
		tempLevelFromPrefs2 = sp.getInt("replayLevel", 0);
		String replayCheck2 = sp.getString("replay", null);
		if (replayCheck2 != null) {
			if (replayCheck2.equals("YES")) {
				ed = sp.edit();
				if (tempLevelFromPrefs2 >= replayCurrentCheck2) {
					ed.putString("replay", "NO");
					ed.commit();
				}
			} else {
				tempLevelFromPrefs2 = replayCurrentCheck2;
			}
		} else {
			ed.putString("replay", "NO");
			ed.commit();
			tempLevelFromPrefs2 = replayCurrentCheck2;
		}
		
		// levelDisplay and the levelLabel field name the same Text, so the later replacements
		// detach exactly this object.
		final Text levelDisplay = levelLabel = new Text(0, 0, activity.mFontLarge, tempLevelFromPrefs2 + "", new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		
		float[] tempPt6 = summary.convertLocalToSceneCoordinates(summary.getX(), summary.getScaleY());
		// The number is centred on the play button's horizontal centre and on the summary panel's
		// vertical middle.
		levelDisplay.setPosition((playButton.getX()+playButton.getWidthScaled()/2)-levelDisplay.getLineAlignmentWidth()/2, tempPt6[1]+summary.getHeightScaled()/2-levelDisplay.getHeightScaled()/2);
		
		attachChild(levelDisplay);

		// The medal is 15% of the logo's scaled width. Subtracting its default scale centre (half
		// its size) centres it over the scores button column, and scaling around that centre keeps
		// it there.
		Sprite levelBoxMedal = new Sprite(0,0, menuBtnBadgeReg, activity.getVertexBufferObjectManager());
		tempDiff = (mainLogo.getWidthScaled()*.15f - menuBtnBadgeReg.getWidth()) + menuBtnBadgeReg.getWidth();
		levelBoxMedal.setScale(((tempDiff)/menuBtnBadgeReg.getWidth()));
		levelBoxMedal.setPosition(scoresButton.getX()+scoresButton.getWidthScaled()/2-levelBoxMedal.getScaleCenterX(), levelDisplay.getY()-levelBoxMedal.getScaleCenterY()/2);
		
		attachChild(levelBoxMedal);
		
		// The panel's scene origin anchors both headings at 10% of the panel height, one over the
		// play column and one over the scores column.
		float[] tempPt20 = summary.convertLocalToSceneCoordinates(0, 0);
		final Text levelDisplayMedal = new Text(0, 0, activity.mFontMedalAndLevelLabel, "LEVEL", new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		
		levelDisplayMedal.setPosition(playButton.getX()+playButton.getWidthScaled()/2-levelDisplayMedal.getWidthScaled()/2, tempPt20[1]+summary.getHeightScaled()*.1f);
		attachChild(levelDisplayMedal);
		
		
		final Text medalLabel = new Text(0, 0, activity.mFontMedalAndLevelLabel, "MEDAL", new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		medalLabel.setPosition(scoresButton.getX()+scoresButton.getWidthScaled()/2-medalLabel.getWidthScaled()/2, tempPt20[1]+summary.getHeightScaled()*.1f);
		attachChild(medalLabel);
		
		buildAnimations();
	}
	
	/**
	 * Lets the anonymous button classes call the activity's menu sound through the enclosing
	 * scene.
	 */
	protected void playMenuSound() {
		activity.playMenuSound();
	}

	/**
	 * Asks for a level number and checks it in order. Empty text shows "ENTER A LEVEL!", text
	 * failing the pattern shows "NOT A LEVEL!", and a level not below currentLevel shows the
	 * not-passed message. Otherwise replay YES and replayLevel are stored and both labels are
	 * rebuilt. For example, with currentLevel 20, "7" is accepted, while "20" and "+7" are
	 * refused.
	 */
	protected void replayALevel() {
		activity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		    	final EditText input = new EditText(activity);
		    	// The phone input type gives a numeric keypad but still allows characters such as
		    	// + and #, so the text is checked against [0-9]{1,9} below.
		    	input.setInputType(InputType.TYPE_CLASS_PHONE);
		    	input.setFocusableInTouchMode(true);
		    	input.requestFocus();
		    	builder.setView(input);
		    	builder.setPositiveButton("REPLAY LEVEL", new DialogInterface.OnClickListener() {
		    	    @Override
					public void onClick(DialogInterface dialog, int which) {
		    	    	if (input.getText().length() > 0) {
		    				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		    				SharedPreferences.Editor ed = sp.edit();
		    				int currentLevelNow = sp.getInt("currentLevel", 0);
		    				
		    				// The pattern rules out signs, letters and digit strings too long for
		    				// an int. "0" passes whenever currentLevel is above 0.
		    				if (input.getText().toString().matches("[0-9]{1,9}")) {
		    					final int replayLevel = Integer.parseInt(input.getText().toString());
		    					// Strictly lower, so the level in progress cannot be picked as a
		    					// replay. playCurrentLevel covers that case.
		    					if (replayLevel < currentLevelNow) {
		    						ed.putString("replay", "YES");
		    						ed.putInt("replayLevel", replayLevel);
		    						ed.commit();
		    						
		    						activity.runOnUiThread(new Runnable() {		
		    							@Override
		    							public void run() {
		    								SVProgressHUD.showInViewWithoutIndicator(activity, "READY TO REPLAY LEVEL " + replayLevel, 1.5f);
		    								// The old caption and number are detached before the
		    								// new ones are made, so the old text does not stay
		    								// drawn under the new.
		    								playButton.detachChild(levelLabelInButton);
		    								detachChild(levelLabel);
		    										
		    										levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL " + replayLevel,activity.getVertexBufferObjectManager());
		    										if (replayLevel < 10) {
		    											levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getWidth()*.1f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
		    										} else if (replayLevel < 100) {
		    											levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getWidth()*.05f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
		    										} else {
		    											levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getHeight()*.1f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
		    										}
		    										playButton.attachChild(levelLabelInButton);
		    										
		    										levelLabel = new Text(0, 0, activity.mFontLarge, replayLevel + "", new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		    										float[] tempPt6 = summary.convertLocalToSceneCoordinates(summary.getX(), summary.getScaleY());
		    										levelLabel.setPosition((playButton.getX()+playButton.getWidthScaled()/2)-levelLabel.getLineAlignmentWidth()/2, tempPt6[1]+summary.getHeightScaled()/2-levelLabel.getHeightScaled()/2);
		    										
		    										attachChild(levelLabel);
		    							}
		    						});
		    					} else {
		    						activity.runOnUiThread(new Runnable() {		
		    							@Override
		    							public void run() {
		    								SVProgressHUD.showInViewWithoutIndicator(activity, "THAT LEVEL HASN'T BEEN PASSED YET!", 1.5f);
		    							}
		    						});
		    					}
		    				} else {
		    					activity.runOnUiThread(new Runnable() {		
		    						@Override
		    						public void run() {
		    							SVProgressHUD.showInViewWithoutIndicator(activity, "NOT A LEVEL!", 1.5f);
		    						}
		    					});
		    				}
		    	    	} else {
		    	    		activity.runOnUiThread(new Runnable() {		
		    					@Override
		    					public void run() {
		    						SVProgressHUD.showInViewWithoutIndicator(activity, "ENTER A LEVEL!", 1.5f);
		    					}
		    				});
		    	    	}
		            }
		        });
		    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	    @Override
					public void onClick(DialogInterface dialog, int which) {
		    	        //cancelled
		    	    }
		    	});
		    	builder.create().show();
			}
		});
		
	}

	
	
	/**
	 * Clears the replay flag, redraws both labels from currentLevel, then syncs with the
	 * leaderboard. When the Games client is not connected, this call only starts a connection and
	 * the sync waits for a later call.
	 */
	protected void playCurrentLevel() {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("replay", "NO");
		ed.commit();
		activity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				SVProgressHUD.showInViewWithoutIndicator(activity, "READY TO PLAY CURRENT LEVEL!", 1.5f);
				playButton.detachChild(levelLabelInButton);
				detachChild(levelLabel);
				
				// Read after the commit above, so this reflects the stored progress rather than
				// any replay choice.
				final int currentL = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getInt("currentLevel", 0);
				
				levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL " + currentL, activity.getVertexBufferObjectManager());
				if (currentL < 10) {
					levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getWidth()*.1f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
				} else if (currentL < 100) {
					levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getWidth()*.05f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
				} else {
					levelLabelInButton.setPosition(playButton.getWidth()/2+playButton.getHeight()*.1f, playButton.getHeight()/2+playButton.getHeightScaled()*.2f);
				}
				playButton.attachChild(levelLabelInButton);
				
				levelLabel = new Text(0, 0, activity.mFontLarge, currentL + "", new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
				float[] tempPt6 = summary.convertLocalToSceneCoordinates(summary.getX(), summary.getScaleY());
				levelLabel.setPosition((playButton.getX()+playButton.getWidthScaled()/2)-levelLabel.getLineAlignmentWidth()/2, tempPt6[1]+summary.getHeightScaled()/2-levelLabel.getHeightScaled()/2);
				
				attachChild(levelLabel);
				
				// check google play services against actual current level and if it's higher, use that
				if (!activity.mGoogleApiClient.isConnected()) {
					activity.mGoogleApiClient.connect();
				} else {
					Games.Leaderboards.loadCurrentPlayerLeaderboardScore(activity.mGoogleApiClient, LEADERBOARD_ID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(
							new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
								@Override
								public void onResult(final Leaderboards.LoadPlayerScoreResult result) {
									// Both checks are needed because a player with no leaderboard
									// entry yields no score object.
									if (result != null && result.getScore() != null) {
										int score = (int)result.getScore().getRawScore();
										// A stored best equal to or above currentL overwrites
										// currentLevel, and a lower one is replaced by submitting
										// currentL. For example, with currentL 30, a score of 42
										// stores 42, and the labels drawn above still show 30. A
										// score of 25 submits 30.
										if (score >= currentL) {
											SVProgressHUD.showInViewWithoutIndicator(activity, "GOT YOUR BEST SCORE (L" + score + ") FROM PLAY STORE!", 1.5f);
					    					SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit();
				    						ed.putInt("currentLevel", score);
				    						ed.commit();
										} else {
											if (activity.mGoogleApiClient.isConnected()) {
												try {
													Games.Leaderboards.submitScore(activity.mGoogleApiClient, LEADERBOARD_ID, currentL);
												} catch (Exception e) {
													
												}
											}
										}
									}
								}
							});
				}
			}
		});
	}

	/**
	 * Tracks how many times the game has been started and routes every fourth-or-so start through
	 * the ad check before reaching goToGameFromSuccessAfterAd.
	 */
	protected void goToGame() {
		
		// canGo is the one gate against starting the game twice, because both the play sprite and
		// the scene touch listener call this method. The delayed task in the ad branch below and
		// the last-level message set it back to true.
		if (canGo) {
			canGo = false;
		} else {
			return;
		}
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    	final SharedPreferences.Editor ed = sp.edit();
    	String currentLevelCheck = sp.getInt("currentLevel", 0) + "";
    	// A stored currentLevel of 0 or below, including a missing key, becomes 1 before any level
    	// is chosen.
    	if (currentLevelCheck.equals("0") || Integer.parseInt(currentLevelCheck) <= 0) {
    		ed.putInt("currentLevel", 1);
    		ed.commit();
    	}

    	sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    	int showAdNumber = sp.getInt("showAd", 0);
    	
		// showAd counts passes through this method, and an ad is only considered once it reaches
		// SHOW_AD_TIME. With the counter one below, the else branch stores SHOW_AD_TIME and starts
		// the game directly; the next call takes this branch.
		if (showAdNumber >= activity.SHOW_AD_TIME) {
			Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Could Show Ad"));
		    // The Handler is created inside this UI-thread runnable so that it is bound to the
		    // main Looper, and both delayed tasks run there.
		    activity.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					
					SVProgressHUD.showInView(activity, "ONE MOMENT", true);
					
					// check for a loaded interstitial after a short delay
					new Handler().postDelayed(new Runnable() {
					    @Override
					    public void run() {
					    	// Set before the check. goToGameFromSuccessAfterAd sets it back to
					    	// false.
					    	activity.adRequested = true;
					    	// When an ad is ready, the counter resets and the ad is shown. This
					    	// branch does not call goToGameFromSuccessAfterAd itself.
					    	if (activity.interstitial != null && activity.interstitial.isLoaded()) {
					    		try {
					    			Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Show Ad"));
					    			// show ad
									ed.putInt("showAd", 0);
									ed.commit();
									activity.interstitial.show();
				    				SVProgressHUD.dismiss(activity);
				    			} catch (Exception e) {
				    				
				    			}
					    	} else {
								// With no loaded ad, the counter still resets, so the next ad
								// check again waits a full cycle, and the game starts at once.
								Answers.getInstance().logContentView(new ContentViewEvent().putContentName("No Ad To Show"));
								ed.putInt("showAd", 0);
								ed.commit();
									
								SVProgressHUD.dismiss(activity);
								goToGameFromSuccessAfterAd();
					    	}
					    }
					}, 500); 
					// canGo comes back one second after the start, half a second after the ad
					// check, so taps in that window are ignored.
					new Handler().postDelayed(new Runnable() {
					    @Override
					    public void run() {
					    	canGo = true;
					    }
					}, 1000); 
				}
			});
	    } else {
	    	// For example, with SHOW_AD_TIME at 3, counters 0, 1 and 2 start the game directly and
	    	// store 1, 2 and 3. The next call then takes the ad branch.
	    	ed.putInt("showAd", showAdNumber+1);
	    	ed.commit();
	    	goToGameFromSuccessAfterAd();
	    }
	}
	
	/**
	 * The replay flag must already be stored, because equals is called on it without a null check.
	 * The constructor writes it whenever it is missing.
	 */
	public void goToGameFromSuccessAfterAd() {
		activity.adRequested = false;
				    	
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
				int currentLevelNow = sp.getInt("currentLevel", 0);
				int replayLevel = sp.getInt("replayLevel", 0);
				
				String replay = sp.getString("replay", null);
		    	int levelToPlay;
		    	// A replay plays replayLevel. Otherwise the saved progress level is played.
		    	if (replay.equals("YES")) {
		    		levelToPlay = replayLevel;
		    	} else {
		    		levelToPlay = currentLevelNow;
		    	}
		    	
		    	// The final level is still playable. Above it, the scene stays up with a message and
		    	// nothing is released.
		    	if (levelToPlay > activity.FINAL_LEVEL) {
		    		canGo = true;
		    		activity.runOnUiThread(new Runnable() {		
						@Override
						public void run() {
							SVProgressHUD.showInViewWithoutIndicator(activity, "YOU'VE REACHED THE LAST LEVEL, CHOOSE LEVEL > REPLAY!", 1.5f);
						}
					});
				} else {
				    // The atlas is unloaded and every region reference is cleared so that none of
				    // them outlives this scene.
				    if (SuccessScene.this.menuBtnTex != null) {
				        SuccessScene.this.menuBtnTex.unload();
				        if (SuccessScene.this.menuBtnTex != null) {
				            SuccessScene.this.menuBtnTex = null;
				        }
				        
				    }
				    
				    if (SuccessScene.this.menuBtnMainLogoReg != null) {
				        SuccessScene.this.menuBtnMainLogoReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnPlayReg != null) {
				        SuccessScene.this.menuBtnPlayReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnScoresReg != null) {
				        SuccessScene.this.menuBtnScoresReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnShareReg != null) {
				        SuccessScene.this.menuBtnShareReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnRateReg != null) {
				        SuccessScene.this.menuBtnRateReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnSoundReg != null) {
				        SuccessScene.this.menuBtnSoundReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnSoundOffReg != null) {
				        SuccessScene.this.menuBtnSoundOffReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnScoreboardReg != null) {
				        SuccessScene.this.menuBtnScoreboardReg = null;
				    }
				    
				    if (SuccessScene.this.menuBtnBadgeReg != null) {
				        SuccessScene.this.menuBtnBadgeReg = null;
				    }
				    
				    // Each control is unregistered, detached and disposed inside its own try, so a
				    // failure on one still lets the rest be released.
				    if (SuccessScene.this.soundButton != null) {
				        try {
							SuccessScene.this.unregisterTouchArea(SuccessScene.this.soundButton);
					        SuccessScene.this.soundButton.detachSelf();
					        SuccessScene.this.soundButton.dispose();
				        } catch (Exception e2) {
						}
				    }
				    if (SuccessScene.this.soundButtonOff != null) {
				        try {
							SuccessScene.this.unregisterTouchArea(SuccessScene.this.soundButtonOff);
					        SuccessScene.this.soundButtonOff.detachSelf();
					        SuccessScene.this.soundButtonOff.dispose();
				        } catch (Exception e2) {
						}
				    }
				    if (SuccessScene.this.playButton != null) {
				        try {
							SuccessScene.this.unregisterTouchArea(SuccessScene.this.playButton);
					        SuccessScene.this.playButton.detachSelf();
					        SuccessScene.this.playButton.dispose();
				        } catch (Exception e2) {
						}
				    }
				    if (SuccessScene.this.scoresButton != null) {
				        try {
							SuccessScene.this.unregisterTouchArea(SuccessScene.this.scoresButton);
					        SuccessScene.this.scoresButton.detachSelf();
					        SuccessScene.this.scoresButton.dispose();
				        } catch (Exception e2) {
						}
				    }
				    if (SuccessScene.this.levelLabelInButton != null) {
				        try {
							SuccessScene.this.unregisterTouchArea(SuccessScene.this.levelLabelInButton);
					        SuccessScene.this.levelLabelInButton.detachSelf();
					        SuccessScene.this.levelLabelInButton.dispose();
						} catch (Exception e) {
						}
				    }
				
				    // Runs after this scene's own resources are released.
				    removeAllEntities();
				}
	}

	/**
	 * A touch in the top tenth of the camera height, where the sound toggle and level chooser are
	 * placed, is ignored here. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown() && pSceneTouchEvent.getY() > activity.CAMERA_HEIGHT*.1f) {
			if (canGo) {
				activity.playMenuSound();
				goToGame();			
			}
		}
		return false;
	}
	
	/**
	 * Runs on the update thread so the scene graph is not changed while a frame is updated. It
	 * detaches and disposes whatever scene getCurrScene() returns, then calls setGameScene(). An
	 * exception stops the remaining steps without reaching the caller.
	 */
	private void removeAllEntities() {
		activity.runOnUpdateThread(new Runnable(){
            @Override
            public void run() {
                try {
                	BaseActivity.sm.getCurrScene().detachChildren();
                	BaseActivity.sm.getCurrScene().dispose();
                	BaseActivity.sm.setGameScene();
                } catch (Exception e) {
                }
            }
        });
    }
}
