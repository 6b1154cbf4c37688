/*
 * Builds the screen shown after a failed round. It lays out a logo, play, scores, rate and share
 * buttons, a pair of sound toggles and a level-choice label from the display size, and draws them
 * all from one texture atlas picked by screen density. The level to play is kept in default shared
 * preferences under "currentLevel", "replayLevel" and "replay", and the constructor, replayALevel
 * and playCurrentLevel each rebuild the "LEVEL n" label on the play button from those keys. A tap
 * on the play button, or on the scene below its top tenth, goes through goToGame, which counts
 * plays under "showAd" and may show an interstitial. Otherwise, or when no interstitial is loaded,
 * it calls goToGameFromFailAfterAd, which picks the level, releases this screen's resources and
 * calls setGameScene. The canGo flag blocks repeat taps while that path runs.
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
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public class FailScene extends MenuScene{
	
	final int START_BUTTON = 0;
	final int SCORES_BUTTON = 1;
	final int SHARE_BUTTON = 2;
	final int RATE_BUTTON = 3;
	final int REMOVE_ADS_BUTTON = 4;
	final int MAIN_LOGO = 5;
	/**
	 * The menu item ID given to both sound toggle items.
	 */
	final int SOUND_BUTTON = 6;
	/**
	 * Request code passed with the leaderboard screen that the scores button starts.
	 */
	private static final int RC_UNUSED = 5001;

	
	/**
	 * goToGame clears this on entry, so a second tap before the switch does nothing. Play-button
	 * and scene taps also check it before calling.
	 */
	boolean canGo;
	
	private Sprite playButton, scoresButton;
    private IMenuItem levelLabelInButton, soundButton, soundButtonOff;
	
	BaseActivity activity;
	
	private BuildableBitmapTextureAtlas menuBtnTex;
	private ITextureRegion menuBtnMainLogoReg;
	private ITextureRegion menuBtnPlayReg;
	private ITextureRegion menuBtnScoresReg;
	private ITextureRegion menuBtnShareReg;
	private ITextureRegion menuBtnRateReg;
	private ITextureRegion menuBtnSoundReg;
	private ITextureRegion menuBtnSoundOffReg;
	
	long now, last;
	
	boolean firstTap = false;
	
	@SuppressWarnings("deprecation")
	public FailScene() {
		// MenuScene needs a camera, and the shared activity instance supplies it.
		super(BaseActivity.getSharedInstance().mCamera);
		
		canGo = true;
		
		activity = BaseActivity.getSharedInstance();
		activity.isShowingAdView = "Fail";
		activity.isShowingAdViewNo = 2;


		this.setBackground(new Background(0.97541f, 0.967213f, 0.913934f));
		// Sends taps that hit no registered area to onSceneTouchEvent, which starts the game for a
		// tap below the top tenth of the camera.
		this.setOnSceneTouchListener(this);
		
		// width and height are the display size in pixels, and every position and scale below is
		// derived from them.
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		
		int screenLayout = activity.getResources().getConfiguration().screenLayout;
		boolean isSmall = false;
		if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
		    // phone
			isSmall = true;
		    
		} else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		    // phone
			isSmall = false;
		  
		} else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			isSmall = false;
		} else {
		    // tablet
			isSmall = false;
		}
	         
		  String assetFileSuffix = "";
	        DisplayMetrics metrics = new DisplayMetrics();
	       
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int deviceDPI =	metrics.densityDpi;

	        
	        // Picks the asset variant by density bucket. For example 320 dpi gives
	        // "_extralarge.png" and 480 dpi gives "_extraextralarge.png". A density between the
	        // named buckets and below xhigh, such as 213, matches no branch and falls to
	        // "_normal.png".
	        if(deviceDPI == DisplayMetrics.DENSITY_LOW){
	        	assetFileSuffix = "_small.png";
	        } else if (deviceDPI == DisplayMetrics.DENSITY_MEDIUM) {
	        	assetFileSuffix = "_normal.png";
	        } else if (deviceDPI == DisplayMetrics.DENSITY_HIGH) {
	        	assetFileSuffix = "_large.png";
	        } else if (deviceDPI == DisplayMetrics.DENSITY_XHIGH) {
	        	assetFileSuffix = "_extralarge.png";
	        } else if (deviceDPI > DisplayMetrics.DENSITY_XHIGH) {
	        	assetFileSuffix = "_extraextralarge.png";
	        } else {
	        	assetFileSuffix = "_normal.png";
	        }
		
		// The factory's base path is global, so every asset name below is read relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// One 2048 by 2048 atlas holds all seven regions created below; they get their places only
		// when the atlas is built.
		menuBtnTex = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		menuBtnMainLogoReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "main_logo_fail" + assetFileSuffix);
		
		menuBtnPlayReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "play_button" + assetFileSuffix);
		menuBtnScoresReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "scores_button" + assetFileSuffix);
		menuBtnShareReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "share_button" + assetFileSuffix);
		menuBtnRateReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "rate_button" + assetFileSuffix);
		
		menuBtnSoundReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "speaker" + assetFileSuffix);
		menuBtnSoundOffReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBtnTex, activity.getAssets(), "speaker_off" + assetFileSuffix);
		 
		 try 
		 {
		 	 // build packs every region created above into the atlas and must run before load
		 	 // uploads it. The three zeros are the builder's border spacing, source spacing and
		 	 // source padding.
		 	 BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> btab = new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,0);
		     menuBtnTex.build(btab);
		     menuBtnTex.load();
		 } 
		 catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
		 {
		 		
		 }
		
		Sprite mainLogo = new Sprite(0,0, menuBtnMainLogoReg, activity.getVertexBufferObjectManager());
		float mainLogoScale;
		// The scale reduces to 0.75 * width / regionWidth, so the logo spans three quarters of the
		// screen. For example a 1080 px screen and a 600 px region give 810 / 600 = 1.35.
		float mainLogoWidth = 0.75f * width - menuBtnMainLogoReg.getWidth();
		mainLogoScale = (menuBtnMainLogoReg.getWidth() +  mainLogoWidth) / menuBtnMainLogoReg.getWidth();
		mainLogo.setScale(mainLogoScale);
		// Sprites scale about their center by default, so centring with the unscaled width still
		// centres the scaled logo. Short screens put the logo's middle at 25% of the height, and
		// others at 30%.
		if(height <= 320){
			mainLogo.setPosition((width/2 - mainLogo.getWidth()/2), (height * 0.25f) - mainLogo.getHeight()/2);
		} else {
			mainLogo.setPosition((width/2 - mainLogo.getWidth()/2), (height * 0.3f) - mainLogo.getHeight()/2);
		}
		this.attachChild(mainLogo);

		
		playButton = new Sprite(0,0, menuBtnPlayReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				// canGo is checked here as well as in goToGame, so a tap that lands while the
				// switch is under way only returns true.
				if (touchEvent.isActionDown() && canGo) {
					activity.playMenuSound();
					goToGame();
				}

				return true;
			}
		};
		
		float playButtonScale;
		// The play button's width becomes 40% of the logo's scaled width, which is 30% of the
		// screen width.
		float playButtonWidth = (mainLogo.getWidthScaled() * 0.4f) - menuBtnPlayReg.getWidth();
		playButtonScale = (menuBtnPlayReg.getWidth() + playButtonWidth) / menuBtnPlayReg.getWidth();
		playButton.setScale(playButtonScale);
		// A top-left scale center makes getX and getY the visible corner, so the scaled sizes can
		// be used directly in the offsets below.
		playButton.setScaleCenter(0, 0);
		float[] coord = mainLogo.convertLocalToSceneCoordinates(mainLogo.getX(), mainLogo.getScaleY());
		// The button's left edge sits 5% of its scaled width right of the screen center. Its top
		// sits below coord[1] by the logo's scaled height plus 5% of the screen height.
		playButton.setPosition((width/2) + (playButton.getWidthScaled() * 0.05f),  coord[1] + mainLogo.getHeightScaled() + (height * 0.05f)); //To nume dele simmetric cu marginile
		this.attachChild(playButton);
		
		scoresButton = new Sprite(0,0, menuBtnScoresReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown()) {
					activity.playMenuSound();
					// When not connected, the tap only starts a connection, so the leaderboard
					// opens on a later tap once connected.
					if(activity.mGoogleApiClient.isConnected()){
						activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(activity.mGoogleApiClient),
	                    		   RC_UNUSED);
					} else {
						activity.mGoogleApiClient.connect();
					}
				}

				return true;
			}
		};
		// Scores uses the play button's scale. It is mirrored left of center with the same 5% gap
		// and on the same row.
		scoresButton.setScale(playButtonScale);
		scoresButton.setPosition((width/2) - scoresButton.getWidthScaled()
				- (playButton.getWidthScaled() * 0.05f),  playButton.getY()); //To nume dele simmetric cu marginile
		scoresButton.setScaleCenter(0, 0);
		this.attachChild(scoresButton);
		
		Sprite rateButton = new Sprite(0,0, menuBtnRateReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown()) {
					// The market: scheme asks the platform to open this package's store page.
					Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.aa2.generaladaptiveapps"));	
					activity.startActivity(rateIntent);
					activity.playMenuSound();
				}

				return true;
			}
		};
		
		// Rate's width becomes 80% of the play button's scaled width. Its top sits 1.15 scaled
		// play heights below the play button's top, which leaves a 15% gap.
		float rateButtonWidth = (playButton.getWidthScaled() * 0.8f) - menuBtnRateReg.getWidth();
		float rateButtonScale = (menuBtnRateReg.getWidth() + rateButtonWidth) / menuBtnRateReg.getWidth();
		rateButton.setScale(rateButtonScale);
		rateButton.setScaleCenter(0, 0);
		rateButton.setPosition((width/2) + (rateButton.getWidthScaled() * 0.05f),  (playButton.getY() + (playButton.getHeightScaled() * 1.15f))); //To nume dele simmetric cu marginile
		this.attachChild(rateButton);
		
		Sprite shareButton = new Sprite(0,0, menuBtnShareReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown()) {
			        Intent share = new Intent(android.content.Intent.ACTION_SEND);
			        share.setType("text/plain");
			        share.putExtra(Intent.EXTRA_SUBJECT, "Get aa!");
			        final String shareText = "aa 2 - the sequel to aa! " + "https://play.google.com/store/apps/details?id=com.aa2.generaladaptiveapps";
			        share.putExtra(Intent.EXTRA_TEXT, shareText);
			        // The share text also serves as the chooser's title.
			        activity.startActivity(Intent.createChooser(share,shareText));
			        activity.playMenuSound();
				}

				return true;
			}
		};
		// Share takes rate's scale and mirrors it left of center on the same row.
		shareButton.setScale(rateButtonScale);
		shareButton.setScaleCenter(0, 0);
		shareButton.setPosition((width/2) - shareButton.getWidthScaled()
				- (rateButton.getWidthScaled() * 0.05f),  rateButton.getY()); //To nume dele simmetric cu marginile
		this.attachChild(shareButton);
		
		// Only registered areas get onAreaTouched. The label and the sound items are registered
		// further down.
		this.registerTouchArea(playButton);
		this.registerTouchArea(scoresButton);
		this.registerTouchArea(rateButton);
		this.registerTouchArea(shareButton);

		// Once a down lands on an area, the rest of that gesture's events go to that area even if
		// the finger moves off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
  		SharedPreferences.Editor editor = prefs.edit();
  		
  		// If "replay" is "YES", the label shows replayLevel. If replayLevel has reached
  		// currentLevel, "replay" is also written back as "NO", but the label still shows
  		// replayLevel for this build. For example current 7 and replay 9 store "NO" and show
  		// "LEVEL 9". A missing "replay" is written as "NO" so that later reads find a value.
  		int currentLevelInt = prefs.getInt("currentLevel", 0);
  		int replayLevelInt = prefs.getInt("replayLevel", 0);
  		String replayString = prefs.getString("replay", null);
  		
  		if(replayString != null){
  			if(replayString.equals("YES")){
  				editor = prefs.edit();
  				if(replayLevelInt >= currentLevelInt){
  	  				editor.putString("replay", "NO");
  	  				editor.commit();
  	  			}
  				currentLevelInt = replayLevelInt;
  			}
  		} else {
  			editor.putString("replay", "NO");
  			editor.commit();
  		}
  		
  		levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL "+ currentLevelInt, activity.getVertexBufferObjectManager());
        
    	// The label is a child of the play button, so its position is in the button's unscaled
    	// local units. Fewer digits shift it further right: 10% of the width for one digit, 5% for
    	// two, and 10% of the height for three or more.
    	if(currentLevelInt < 10){
    		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
    	} else if(currentLevelInt < 100) {
    		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.05f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
    	} else {
    		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getHeight() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
    	}
    	
        playButton.attachChild(levelLabelInButton);
	       
		// The two sound items sit at the same spot, and only one is visible at a time. Both
		// handlers do the same flip, driven by the stored value and not by which icon was tapped.
		soundButtonOff = new ScaleMenuItemDecorator(new SpriteMenuItem(SOUND_BUTTON, menuBtnSoundOffReg.getWidth(), menuBtnSoundOffReg.getHeight(), menuBtnSoundOffReg, activity.getVertexBufferObjectManager()), 1f, 1f){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){				
					
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
					SharedPreferences.Editor editor = prefs.edit();
					String soundStr = prefs.getString("sound", null);
					// The constructor writes "sound" below before any tap can arrive, so a value
					// is present here.
					if(soundStr.equals("ON")){	
						editor.putString("sound", "OFF");
			  			editor.commit();
			  			soundButton.setVisible(false);
			  			soundButtonOff.setVisible(true);
			  		} else {
			  			editor.putString("sound", "ON");
			  			editor.commit();
			  			soundButton.setVisible(true);
			  			soundButtonOff.setVisible(false);
			  			// Plays the menu sound right after turning sound on, as audible feedback.
			  			playMenuSound();
			  		}

				}
				return true;
			}
		};
		// The icon is scaled so its width is 30% of the play button's scaled width. Its left edge
		// is at 75% of the screen width, 10 px from the top.
		float soundButtonOffButtonWidth = (playButton.getWidthScaled() * 0.3f) - menuBtnSoundOffReg.getWidth();
		float soundButtonOffButtonScale = (menuBtnSoundOffReg.getWidth() + soundButtonOffButtonWidth) / menuBtnSoundOffReg.getWidth();
		soundButtonOff.setScale(soundButtonOffButtonScale);
		soundButtonOff.setScaleCenter(0, 0);
		soundButtonOff.setPosition((width - (width * 0.25f)),  10);
		this.attachChild(soundButtonOff);
		this.registerTouchArea(soundButtonOff);
		
		soundButton = new ScaleMenuItemDecorator(new SpriteMenuItem(SOUND_BUTTON, menuBtnSoundReg.getWidth(), menuBtnSoundReg.getHeight(), menuBtnSoundReg, activity.getVertexBufferObjectManager()), 1f, 1f){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){				
					
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
					SharedPreferences.Editor editor = prefs.edit();
					String soundStr = prefs.getString("sound", null);
					if(soundStr.equals("ON")){	
						editor.putString("sound", "OFF");
			  			editor.commit();
			  			soundButton.setVisible(false);
			  			soundButtonOff.setVisible(true);
			  		} else {
			  			editor.putString("sound", "ON");
			  			editor.commit();
			  			soundButton.setVisible(true);
			  			soundButtonOff.setVisible(false);
			  			playMenuSound();
			  		}

				}
				return true;
			}
		};
		soundButton.setScale(soundButtonOffButtonScale);
		soundButton.setScaleCenter(0, 0);
		soundButton.setPosition((width - (width * 0.25f)),  10);
		// Starts hidden. The stored value decides which of the two icons shows a few lines down.
		soundButton.setVisible(false);
		this.attachChild(soundButton);
		this.registerTouchArea(soundButton);
        
  		// On first run "sound" defaults to "OFF". The re-read below then sets visibility from
  		// whatever is now stored.
  		editor = prefs.edit();
  		String soundString = prefs.getString("sound", null);
  		if(soundString == null){
  			editor.putString("sound", "OFF");
  			editor.commit();
  		}
		prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		if(prefs.getString("sound", null).equals("ON")){
  			soundButton.setVisible(true);
  			soundButtonOff.setVisible(false);
  		} else {
  			soundButton.setVisible(false);
  			soundButtonOff.setVisible(true);
  		}
		
		// Dialogs must be created on the Android UI thread, hence runOnUiThread. Item 0 leads to
		// replayALevel, item 1 to playCurrentLevel, and "Cancel" falls to the default branch and
		// does nothing.
		IMenuItem showAd = new TextMenuItem(4, activity.mFontCurrentLevel, activity.getString(R.string.choose_level), activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					playMenuSound();
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
					    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							final CharSequence[] items = {"REPLAY LEVEL", "PLAY CURRENT LEVEL", "Cancel"};

							builder.setItems(items, new DialogInterface.OnClickListener() {
							    @Override
							    public void onClick(DialogInterface dialog, int which) {
							        switch (which) {
							            case 0:
							                replayALevel();
							                break;
							            case 1:
							            	playCurrentLevel();
							                break;
							            default:
							            	break;
							        }
							    }
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
					});
				}
				return true;
			}
		};
		
		// Gives the text item a fixed 100 by 100 size.
		showAd.setHeight(100);
		showAd.setWidth(100);

		// The label's top-left sits at 15% of the width, and 20 or 35 px down depending on whether
		// the screen is short.
		if(height <= 320){
			showAd.setPosition(width * 0.15f, 20);
		} else {
			showAd.setPosition(width * 0.15f, 35);
		}
		
		this.attachChild(showAd);
		this.registerTouchArea(showAd);
        buildAnimations();
	}	
	
    /**
     * Wraps the activity's sound for anonymous subclasses, which call it unqualified.
     */
    protected void playMenuSound(){
        activity.playMenuSound();
     }
    
    /**
     * Asks for a level number and arms a replay of it. Only a level below currentLevel is
     * accepted. For example with current 12, entering "5" stores replay "YES" and replayLevel 5
     * and relabels the button "LEVEL 5", while "12" shows the not-passed message.
     */
    protected void replayALevel(){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		    	final EditText input = new EditText(activity);
		    	// The phone keypad can also type symbols such as * # +, so the text is still
		    	// checked with a pattern below.
		    	input.setInputType(InputType.TYPE_CLASS_PHONE);
		    	input.setFocusableInTouchMode(true);
		    	input.requestFocus();
		    	
		    	builder.setView(input);
		    	 
				// Set up the buttons
				builder.setPositiveButton("REPLAY LEVEL", new DialogInterface.OnClickListener() { 
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	if(input.getText().length() > 0) {
				    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
				    		SharedPreferences.Editor editor = prefs.edit();
							int currentLevelInt = prefs.getInt("currentLevel", 0);
				    		// Only one to nine ASCII digits get past this check. An empty field is
				    		// caught one step earlier.
				    		if(input.getText().toString().matches("[0-9]{1,9}")){
				    			// At most nine digits reach this call, and the largest, 999999999,
				    			// is below Integer.MAX_VALUE, so parseInt cannot overflow here.
				    			final int replayLevelInt = Integer.parseInt(input.getText().toString());
				    			if(replayLevelInt < currentLevelInt){
									editor.putString("replay", "YES");
									editor.putInt("replayLevel", replayLevelInt);
									editor.commit();
									activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											SVProgressHUD.showInViewWithoutIndicator(activity, "READY TO REPLAY LEVEL " + replayLevelInt, 1.5f);
											
											// The old label is detached before its field is
											// replaced, so the button never carries two labels.
											playButton.detachChild(levelLabelInButton);
				
								    		levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL "+ replayLevelInt, activity.getVertexBufferObjectManager());
								    		
								        	if(replayLevelInt < 10){
								        		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
								        	} else if(replayLevelInt < 100) {
								        		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.05f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
								        	} else {
								        		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getHeight() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
								        	}
								        	
								            playButton.attachChild(levelLabelInButton);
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
				    }
				});
				 
				builder.create().show();
			}
		});
    }
    
    /**
     * Switches back to the normal level. It writes "replay" as "NO", rebuilds the label from
     * currentLevel, then compares with the Play Games leaderboard when connected. If the
     * leaderboard score is at least the local level, it becomes the stored currentLevel; otherwise
     * the local level is submitted. For example local 8 and board 11 store 11, while the label
     * built just before still reads "LEVEL 8".
     */
    protected void playCurrentLevel(){
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("replay", "NO");
		editor.commit();
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SVProgressHUD.showInViewWithoutIndicator(activity, "READY TO PLAY CURRENT LEVEL!", 1.5f);
				if(playButton != null){
					playButton.detachChild(levelLabelInButton);
				}
                final int currentL = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getInt("currentLevel", 0);
				
				levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL "+ currentL, activity.getVertexBufferObjectManager());
	        	if(currentL < 10){
	        		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
	        	} else if(currentL < 100) {
	        		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.05f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
	        	} else {
	        		levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getHeight() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
	        	}
	        	
	            playButton.attachChild(levelLabelInButton);
                // When not connected, the method only starts a connection, and the leaderboard
                // comparison waits for a later call.
                if(!activity.mGoogleApiClient.isConnected()){
                	activity.mGoogleApiClient.connect();
                } else {
                	// Span 2 is the all-time span and collection 0 is the public collection in the
                	// Games leaderboard API. The result arrives through the callback, not as a
                	// return value.
                	Games.Leaderboards.loadCurrentPlayerLeaderboardScore(activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", 2, 0).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
						
						@Override
						public void onResult(Leaderboards.LoadPlayerScoreResult result) {
							// the player may have no score on the leaderboard yet
							if(result != null && result.getScore() != null){
						   		// The raw leaderboard score is read as a level number and cast to
						   		// int.
						   		int score = (int) result.getScore().getRawScore();
						   		if(score >= currentL){
						   			SharedPreferences.Editor editor;
						   			SVProgressHUD.showInViewWithoutIndicator(activity, "GOT YOUR BEST SCORE (L" + score + ") FROM PLAY STORE!", 1.5f);
						   			editor = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit();
			    	  				editor.putInt("currentLevel", score);
			    	  				editor.commit();
						   		} else {
						   			if(activity.mGoogleApiClient.isConnected()){
						   				try {
						   					Games.Leaderboards.submitScore(activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", currentL);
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
     * Starts the move to the game, at most once until canGo is set again. Below the threshold the
     * play counter is raised by one and the game starts at once. At or above it, the ad path runs
     * and the counter returns to 0 whether or not an interstitial was shown.
     */
    protected void goToGame() {
    	
    	if(!canGo){
    		return;
    	} else {
    		canGo = false;
    	}
    	
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		final SharedPreferences.Editor adPrefsEditor = prefs.edit();
    	int currentLevelInt = prefs.getInt("currentLevel", 0);
    	
		// Writes level 1 when none is stored. goToGameFromFailAfterAd reads the preferences again,
		// so it sees the 1 even though the local copy here keeps its old value.
		if(currentLevelInt <= 0){
			adPrefsEditor.putInt("currentLevel", 1);
			adPrefsEditor.commit();
		}
		
		int showAddInt = prefs.getInt("showAd", 0);
		// an interstitial is offered after this many plays
		if(showAddInt >= activity.SHOW_AD_TIME){
			Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Could Show Ad"));
			
	  		activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					SVProgressHUD.showInView(activity, "ONE MOMENT", true);
					
			  		// A Handler made inside runOnUiThread binds to the UI looper, so the 500 ms
			  		// check runs on the UI thread while the HUD is up.
			  		new Handler().postDelayed(new Runnable() {
			  			
	                    public void run() {	
	                    	activity.adRequested = true;
	                    	// When the interstitial is shown, this path does not call
	                    	// goToGameFromFailAfterAd.
	                    	if(activity.interstitial != null && activity.interstitial.isLoaded()){
			                	try {
			                		Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Show Ad"));
			                		adPrefsEditor.putInt("showAd", 0);
									adPrefsEditor.commit();
			                		activity.interstitial.show();
									SVProgressHUD.dismiss(activity);                		
								} catch (Exception e) {
								}
					        } else {
					        	Answers.getInstance().logContentView(new ContentViewEvent().putContentName("No Ad To Show"));
			                	adPrefsEditor.putInt("showAd", 0);
								adPrefsEditor.commit();
								SVProgressHUD.dismiss(activity);
			    			   goToGameFromFailAfterAd();
	                    	}
                    }
	            }, 500);
			  		
			  		// canGo is set true again on the ad path after 1000 ms, so a later tap can
			  		// retry. The non-ad path leaves it false unless the last-level message shows.
			  		new Handler().postDelayed(new Runnable() {
			  			
	                    public void run() {
	                    	canGo = true;
	                    }
			  		}, 1000);
	                }
			});
		} else {
		  	adPrefsEditor.putInt("showAd", showAddInt + 1);
			adPrefsEditor.commit();		
			goToGameFromFailAfterAd();
		}
	
    }
    
	/**
	 * Chooses replayLevel when "replay" is "YES" and currentLevel otherwise. A level above
	 * FINAL_LEVEL keeps this screen, sets canGo again and shows a message. Any other level
	 * releases this screen and requests the game scene. The constructor ensures "replay" exists
	 * before this reads it.
	 */
	public void goToGameFromFailAfterAd() {    			
		activity.adRequested = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		int currentLevelInt = prefs.getInt("currentLevel", 0);
		int replayLevelInt = prefs.getInt("replayLevel", 0);
		int levelInt;
		String replayString = prefs.getString("replay", null);
		if(replayString.equals("YES")){
			levelInt = replayLevelInt;
		} else {
			levelInt = currentLevelInt;
		}
		if(levelInt > activity.FINAL_LEVEL){
			canGo = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					SVProgressHUD.showInViewWithoutIndicator(activity, "YOU'VE REACHED THE LAST LEVEL, CHOOSE LEVEL > REPLAY!", 1.5f);
				}
			});
	    } else {
	    	if(menuBtnTex != null){
				// Unloading frees the shared texture that every sprite here draws from, which is
				// why the regions are nulled and the entities detached and disposed next.
				menuBtnTex.unload();
				if(menuBtnTex != null){
					menuBtnTex = null;
				}
			}
			
			if(menuBtnMainLogoReg != null){
				menuBtnMainLogoReg = null;
			}
			if(menuBtnPlayReg != null){
				menuBtnPlayReg = null;
			}
			
			if(menuBtnScoresReg != null){
				menuBtnScoresReg = null;
			}
			if(menuBtnShareReg != null){
				menuBtnShareReg = null;
			}
			if(menuBtnRateReg != null){
				menuBtnRateReg = null;
			}

			
			if(menuBtnSoundReg != null){
				menuBtnSoundReg = null;
			}
			if(menuBtnSoundOffReg != null){
				menuBtnSoundOffReg = null;
			}
	    	// Each entity is unregistered before it is detached, so no touch reaches a disposed
	    	// item. Errors during teardown are caught and ignored so the rest still runs.
	    	if(soundButton != null){
	    		try {
	    			this.unregisterTouchArea(soundButton);
	        		soundButton.detachSelf();
	    			soundButton.dispose();
				} catch (Exception e) {
				}	
	    	}
	    	if(soundButtonOff != null){
	    		try {
	    			this.unregisterTouchArea(soundButtonOff);
	        		soundButtonOff.detachSelf();
	    			soundButtonOff.dispose();
				} catch (Exception e) {
				}	
	    	}
	    	if(playButton != null){
	    		try {
					this.unregisterTouchArea(playButton);
					playButton.detachSelf();
					playButton.dispose();
				} catch (Exception e) {
				}
	    	}
			if(scoresButton != null){
				try {
					this.unregisterTouchArea(scoresButton);
					scoresButton.detachSelf();
					scoresButton.dispose();
				} catch (Exception e) {
					
				}
			}
			if(levelLabelInButton != null){
				try {
					this.unregisterTouchArea(levelLabelInButton);
					levelLabelInButton.detachSelf();
		    		levelLabelInButton.dispose();
				} catch (Exception e) {
				}
			}
			// Replacing the scene is queued last, after this screen's own entities are gone.
			removeAllEntities();
	    }
	
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		// The top tenth holds the sound toggle and the choose-level label, so taps there do not
		// start the game.
		if (touchEvent.isActionDown() && touchEvent.getY() > activity.CAMERA_HEIGHT * 0.1f && canGo) {
			activity.playMenuSound();
			goToGame();
		}
		return false;
	}
	
	private void removeAllEntities() {
		// Running on the update thread keeps the detach, dispose and scene change off the UI
		// thread and between engine updates. The current scene from BaseActivity.sm is emptied and
		// disposed, then setGameScene is called.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// now you can remove ALL what you want.
				try {
				BaseActivity.sm.getCurrScene().detachChildren();
				BaseActivity.sm.getCurrScene().dispose();
				BaseActivity.sm.setGameScene();
				} catch (Exception e) { }
			}
		});
	}
	
}
