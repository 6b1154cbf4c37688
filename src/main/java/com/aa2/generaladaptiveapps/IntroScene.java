/*
 * Builds and runs the start menu: the constructor loads density-matched button images into one
 * texture atlas, lays out logo, play, scores, rate, share, sound and level-choice controls
 * relative to the camera size, and wires each one to a touch handler. Progress lives in default
 * SharedPreferences under "currentLevel", "replayLevel", "replay" and "sound". The constructor,
 * the choose-level dialogs and goToGameFromIntroAfterAd all read and write these keys, so the
 * label on the play button shows whichever level will be played next. Choosing a level goes
 * through a UI-thread dialog to replayALevel or playCurrentLevel; the latter also reconciles
 * currentLevel with the Games leaderboard score. Starting the game, from the play button or a tap
 * on most of the screen, unloads this scene's textures and sprites and then has the scene manager
 * switch to the game scene on the update thread.
 */
package com.aa2.generaladaptiveapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.google.android.gms.common.api.PendingResult;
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

public class IntroScene extends MenuScene {
	
	/**
	 * Request code passed with the all-leaderboards intent; the result for this code is not read
	 * here.
	 */
	private static final int RC_UNUSED = 5001;
	/**
	 * Menu item ids; of these only SOUND_BUTTON and REMOVE_ADS_BUTTON are passed to menu items
	 * below.
	 */
	final int START_BUTTON = 0;
	final int SCORES_BUTTON = 1;
	final int SHARE_BUTTON = 2;
	final int RATE_BUTTON = 3;
	final int REMOVE_ADS_BUTTON = 4;
	final int MAIN_LOGO = 5;
	final int SOUND_BUTTON = 6;
	
	BaseActivity activity;
	private BuildableBitmapTextureAtlas menuBtnTex;
	private ITextureRegion menuBtnMainLogoReg, menuBtnPlayReg,menuBtnScoresReg, menuBtnShareReg, menuBtnRateReg, menuBtnSoundReg, menuBtnSoundOffReg;
	private Sprite playButton, scoresButton;
	/**
	 * Text child of playButton showing "LEVEL n"; replayALevel and playCurrentLevel detach it and
	 * attach a new one, so this field always points at the label currently shown.
	 */
	private IMenuItem levelLabelInButton;
	/**
	 * The two sound items sit at the same spot and the code keeps exactly one of them visible,
	 * matching the "sound" preference.
	 */
	private IMenuItem soundButtonOff;
	private IMenuItem soundButton;
	  
	public IntroScene() {
		
		// The scene is sized to the shared activity's camera, so every layout value below is in
		// camera units, not screen pixels.
		super(BaseActivity.getSharedInstance().mCamera);
		activity = BaseActivity.getSharedInstance(); 
		activity.isShowingAdView = "Intro";
		activity.isShowingAdViewNo = 1;
		setBackground(new Background(0.97541f, 0.967213f, 0.913934f));
		setOnSceneTouchListener(this);
		
		/* get parameters for scaling */
		float camWidth = activity.CAMERA_WIDTH;
		float camHeight = activity.CAMERA_HEIGHT;		
		if( ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		|| ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		|| ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ) {
	  	} else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
	  	}
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int screenDensity = metrics.densityDpi;
		// Picks the image set by exact density bucket, for example 240 dpi gives "_large.png" and
		// 480 dpi gives "_extraextralarge.png"; a density between buckets below XHIGH, such as
		// 213, matches no branch and keeps "_normal.png".
		String assetFileSuffix = "_normal.png";
		if (screenDensity == DisplayMetrics.DENSITY_LOW) { assetFileSuffix = "_small.png"; }
		else if (screenDensity == DisplayMetrics.DENSITY_MEDIUM) { assetFileSuffix = "_normal.png"; } 
		else if (screenDensity == DisplayMetrics.DENSITY_HIGH) { assetFileSuffix = "_large.png"; } 
		else if (screenDensity == DisplayMetrics.DENSITY_XHIGH) { assetFileSuffix = "_extralarge.png"; } 
		else if (screenDensity > DisplayMetrics.DENSITY_XHIGH) { assetFileSuffix = "_extraextralarge.png"; }

		// Asset names below are resolved under gfx/, so every image must exist there once per
		// suffix.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// One 2048x2048 atlas holds all seven regions; if a large suffix set does not fit, the
		// build step below throws and its exception is swallowed.
		this.menuBtnTex = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			  
		this.menuBtnMainLogoReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "main_logo" + assetFileSuffix);
		this.menuBtnPlayReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "play_button" + assetFileSuffix);
		this.menuBtnScoresReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "scores_button" + assetFileSuffix);
		this.menuBtnShareReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "share_button" + assetFileSuffix);
		this.menuBtnRateReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "rate_button" + assetFileSuffix);
		this.menuBtnSoundReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "speaker" + assetFileSuffix);
		this.menuBtnSoundOffReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuBtnTex, activity.getAssets(), "speaker_off" + assetFileSuffix);
		  
		// The regions must be packed by build before load uploads the atlas; the regions created
		// above have no position in the texture until build runs.
		try {
			this.menuBtnTex.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuBtnTex.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {}
		
		/////////////////////////////
		//buttons/////////////////////
		/////////////////////////////
		Sprite menuBtnMainLogo = new Sprite(0, 0, this.menuBtnMainLogoReg, activity.getVertexBufferObjectManager());	

		// The subtraction and addition of the region width cancel, so the scale is just target
		// width over image width: with a 480-wide camera and a 156-wide logo image, 312 / 156
		// gives scale 2.
		float sMainLogo = ((((camWidth * 0.65f) - this.menuBtnMainLogoReg.getWidth()) + this.menuBtnMainLogoReg.getWidth()) / this.menuBtnMainLogoReg.getWidth());
		menuBtnMainLogo.setScale(sMainLogo);
		// The logo keeps its default centre scale point, so centring with the unscaled size still
		// centres the scaled image; short screens put its middle at 25% of the height instead of
		// 30%.
		if (camHeight <= 320)
			menuBtnMainLogo.setPosition((camWidth/2) - (menuBtnMainLogo.getWidth() / 2), (camHeight * 0.25f) - (menuBtnMainLogo.getHeight() / 2));
		else
			menuBtnMainLogo.setPosition((camWidth/2) - (menuBtnMainLogo.getWidth() / 2), (camHeight * 0.30f) - (menuBtnMainLogo.getHeight() / 2));
		this.attachChild(menuBtnMainLogo);
		  
		// Play button; a press plays the menu sound and starts the game through goToGame.
		playButton = new Sprite(0, 0, this.menuBtnPlayReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {
					activity.playMenuSound();
	      			goToGame();
				}
				// Returning true marks the touch as handled by this area for every action, not
				// only the press.
				return true;
			}
		};
	      
		// Scale makes the play button 45% as wide as the scaled logo, using the same cancelling
		// formula as the logo.
		float sPlay = ((((menuBtnMainLogo.getWidthScaled() * 0.45f) - this.menuBtnPlayReg.getWidth()) +  this.menuBtnPlayReg.getWidth()) / this.menuBtnPlayReg.getWidth());
		playButton.setScale(sPlay);
		// With the scale centre at the top-left corner, the sprite grows right and down from its
		// position, so the layout uses scaled sizes from here on.
		playButton.setScaleCenter(0, 0);

		if (camHeight <= 320)
			playButton.setPosition((camWidth / 2.0f) + (playButton.getWidthScaled() * 0.05f), menuBtnMainLogo.getY() + (menuBtnMainLogo.getHeightScaled() * 1.05f));
		else
			playButton.setPosition((camWidth / 2.0f) + (playButton.getWidthScaled() * 0.05f), menuBtnMainLogo.getY() + (menuBtnMainLogo.getHeightScaled() * 1.05f));
		this.attachChild(playButton);
	      
		scoresButton = new Sprite(0, 0, this.menuBtnScoresReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {      			
					activity.playMenuSound();
	      			// When the games client is not connected, the first press only starts the
	      			// connection; the leaderboard screen opens on a later press once it is
	      			// connected.
	      			if(!activity.mGoogleApiClient.isConnected()) {
	      				 activity.mGoogleApiClient.connect();
	    			} else {
	    				activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(activity.mGoogleApiClient), RC_UNUSED);
	    			}
				}
      			return true;
			}
		};
		// Scores reuses the play button's scale so the two top buttons match in size.
		scoresButton.setScale(sPlay);
		float newWidth = camWidth/2;
		// Mirrors the play button to the left of centre: its right edge ends the same 5% gap
		// before the middle.
		scoresButton.setPosition(newWidth - (scoresButton.getWidthScaled()) - (playButton.getWidthScaled() * 0.05f), playButton.getY());
		scoresButton.setScaleCenter(0, 0);
		this.attachChild(scoresButton);
	      
		Sprite rateButton = new Sprite(0, 0, this.menuBtnRateReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {
					Intent goToMarket = null;
					// Opens the app's store listing through a market: URI.
					goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.aa2.generaladaptiveapps"));
					activity.startActivity(goToMarket);
					activity.playMenuSound();
				}
				return true;
			}
		};

		// Rate and share are 80% as wide as the scaled play button.
		float s =  ((((playButton.getWidthScaled() * 0.8f) - this.menuBtnRateReg.getWidth()) + this.menuBtnRateReg.getWidth()) / this.menuBtnRateReg.getWidth());
		rateButton.setScale(s);
		rateButton.setScaleCenter(0, 0);
		// The second row starts 1.15 play-button heights below the first, with rate right of
		// centre.
		rateButton.setPosition(newWidth + (rateButton.getWidthScaled() * 0.05f), playButton.getY() +  (playButton.getHeightScaled() * 1.15f));    		
		this.attachChild(rateButton);
	     
		Sprite shareButton = new Sprite(0, 0, this.menuBtnShareReg, activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Get aa!");
					sendIntent.putExtra(Intent.EXTRA_TEXT, "aa 2 - the sequel to aa! https://play.google.com/store/apps/details?id=com.aa2.generaladaptiveapps");
					// The share sheet shows a chooser whose title repeats the shared text.
					activity.startActivity(Intent.createChooser(sendIntent, "aa 2 - the sequel to aa! https://play.google.com/store/apps/details?id=com.aa2.generaladaptiveapps"));
					activity.playMenuSound();
				}
				return true;
			}
		};

		shareButton.setScale(s);
		shareButton.setScaleCenter(0, 0);
		// Share mirrors rate on the left of centre, on the same row.
		shareButton.setPosition(newWidth - (shareButton.getWidthScaled()) - (rateButton.getWidthScaled() * 0.05f), rateButton.getY());    		
		this.attachChild(shareButton);

		this.registerTouchArea(playButton);
		this.registerTouchArea(scoresButton);
		this.registerTouchArea(rateButton);
		this.registerTouchArea(shareButton);
		// Binds each touch sequence to the area it started on, so move and up events go to that
		// button even when the finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
		SharedPreferences.Editor mprefsEditor = mPrefs.edit();
		
		// Both level numbers default to 0 when the keys have never been written.
		int currentLvl = mPrefs.getInt("currentLevel", 0);
		int replayLvl = mPrefs.getInt("replayLevel", 0);
		String replayLvlStr = mPrefs.getString("replay", null);
		
		// The "replay" key is "YES" while a replay level chosen in replayALevel is pending.
		if (replayLvlStr != null) {
			if (replayLvlStr.equals("YES")) { 
				SharedPreferences.Editor defEdi2 = mPrefs.edit();
				// A replay level at or above the current level ends replay mode in the stored
				// flag, yet this launch still labels the button with the replay level.
				if (replayLvl >= currentLvl) {
					defEdi2.putString("replay", "NO");
					defEdi2.commit();
				}
				// Example: currentLevel 12, replayLevel 5 and replay "YES" leave the flag as it is
				// and label the button "LEVEL 5".
				currentLvl = replayLvl;
			}
		} else {
			// The first launch writes "NO", so the flag is present for later reads such as the
			// equals call in goToGameFromIntroAfterAd.
			mprefsEditor.putString("replay", "NO");  
			mprefsEditor.commit();
		}

		levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL " + currentLvl, activity.getVertexBufferObjectManager());
		
		// The label is a child of playButton, so it is placed in the button's unscaled local space
		// and nudged left as the number gains digits.
		if (currentLvl < 10)
			levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
		else if (currentLvl < 100)
			levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.05f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
		else 
			levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getHeight() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));	    	
		playButton.attachChild(levelLabelInButton);
		
		// Shown while sound is off; a press flips the "sound" preference, swaps which of the two
		// items is visible, and plays the menu sound only after turning sound on.
		soundButtonOff = new ScaleMenuItemDecorator(new SpriteMenuItem(SOUND_BUTTON, this.menuBtnSoundOffReg.getWidth(), this.menuBtnSoundOffReg.getHeight(), this.menuBtnSoundOffReg, activity.getVertexBufferObjectManager()), 1f, 1f) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {
					SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
					SharedPreferences.Editor defEdi = mPrefs.edit();
					String str = mPrefs.getString("sound", null);
					if (str.equals("ON")) {
						defEdi.putString("sound", "OFF");
						defEdi.commit();
						soundButton.setVisible(false);
						soundButtonOff.setVisible(true);
					} else {
						defEdi.putString("sound", "ON");
						defEdi.commit();
						soundButton.setVisible(true);
						soundButtonOff.setVisible(false);
						activity.playMenuSound();
					}
								
				}
				return true;
			}
		};
		
		// Sound icons are 30% as wide as the scaled play button.
		float sSound = ((((playButton.getWidthScaled() * 0.3f) - this.menuBtnSoundOffReg.getWidth()) + this.menuBtnSoundOffReg.getWidth()) / this.menuBtnSoundOffReg.getWidth());
		soundButtonOff.setScale(sSound);
		soundButtonOff.setScaleCenter(0, 0);
		// Both sound items sit at three quarters of the camera width, 10 units from the top.
		float bSoundX = camWidth - (camWidth * 0.25f);
		soundButtonOff.setPosition(bSoundX, 10);  		
		this.attachChild(soundButtonOff);
		this.registerTouchArea(soundButtonOff);
		
		// Shown while sound is on; its handler is the same toggle as soundButtonOff's, so either
		// item flips the same preference.
		soundButton = new ScaleMenuItemDecorator(new SpriteMenuItem(SOUND_BUTTON, this.menuBtnSoundReg.getWidth(), this.menuBtnSoundReg.getHeight(), this.menuBtnSoundReg, activity.getVertexBufferObjectManager()), 1f, 1f) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {
					SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
					SharedPreferences.Editor defEdi = mPrefs.edit();
					String str = mPrefs.getString("sound", null);
					if (str.equals("ON")) {
						defEdi.putString("sound", "OFF");
						defEdi.commit();
						soundButton.setVisible(false);
						soundButtonOff.setVisible(true);
					} else {
						defEdi.putString("sound", "ON");
						defEdi.commit();
						soundButton.setVisible(true);
						soundButtonOff.setVisible(false);
						activity.playMenuSound();
					}
				}
				return true;
			}
		};

		soundButton.setScale(sSound);
		soundButton.setScaleCenter(0, 0);
		soundButton.setPosition(bSoundX, 10); 	
		// Starts hidden; the preference check below decides which sound item is shown.
		soundButton.setVisible(false);
		this.attachChild(soundButton);
		this.registerTouchArea(soundButton);
		
		// Writes "OFF" when "sound" has never been set, so sound starts disabled and the equals
		// call below reads a non-null value.
		SharedPreferences.Editor defEdi3 = mPrefs.edit();
		String defString2 = mPrefs.getString("sound", null);
		if ( defString2 == null) {
			defEdi3.putString("sound", "OFF");
			defEdi3.commit();
		}
		
		
		// Sets which sound item is visible from the stored value, so the icon matches the
		// preference on every scene creation.
		SharedPreferences PR = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
		String defString = PR.getString("sound", null);
		if (defString.equals("ON")) { 
			soundButton.setVisible(true);
			soundButtonOff.setVisible(false);
		} else {
			soundButton.setVisible(false);
			soundButtonOff.setVisible(true);
		}
		
		// Text item opening the choose-level dialog; touches arrive off the UI thread, so the
		// dialog is built inside runOnUiThread.
		IMenuItem levelButton = new TextMenuItem(REMOVE_ADS_BUTTON, activity.mFontCurrentLevel, activity.getString(R.string.choose_level), activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {         				
				if(pSceneTouchEvent.isActionDown()) {
					activity.playMenuSound();
					
					activity.runOnUiThread(new Runnable() {
			   			 public void run() {
			   				 
			   				AlertDialog.Builder b = new AlertDialog.Builder(activity);
			   				// The item index picks the action: 0 opens replayALevel, 1 runs
			   				// playCurrentLevel, and 2 ("Cancel") does nothing.
			   				final CharSequence[] options = {"REPLAY LEVEL", "PLAY CURRENT LEVEL", "Cancel"};
			   				b.setItems(options, new DialogInterface.OnClickListener() {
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
			   				b.create().show();
			   			 }});

				}
				return true;
			}
		};
		// Fixed 100x100 size for the text item, overriding the size taken from its text.
		levelButton.setHeight(100);
		levelButton.setWidth(100);
		// The top offset is 20 on short screens (height 320 or less) and 35 otherwise.
		if (camHeight <= 320) 
			levelButton.setPosition(camWidth * 0.15f, 20);
		else 
			levelButton.setPosition(camWidth * 0.15f, 35);
		this.attachChild(levelButton);
		this.registerTouchArea(levelButton);
		
		buildAnimations();
	}
		
	/**
	 * Asks for a level number to replay and, if it is below currentLevel, stores it as replayLevel
	 * with "replay" set to "YES". It then relabels the play button; invalid input only shows a
	 * short message.
	 */
	protected void replayALevel() {
		
		activity.runOnUiThread(new Runnable() {
			 public void run() {
	   	    	AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
	   	    	final EditText input = new EditText(activity);  
	   	    	// Phone input type brings up a numeric keypad; other characters can still arrive,
	   	    	// so the digit check below is still needed.
	   	    	input.setInputType(InputType.TYPE_CLASS_PHONE);
	   	    	input.setFocusableInTouchMode(true);
	   	    	input.requestFocus();
	   	    	builder.setView(input);
	   	    	
	   	    	builder.setPositiveButton("REPLAY LEVEL", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	   		    		
	 					// An empty field shows "ENTER A LEVEL!" and changes nothing.
	 					if (input.getText().length() > 0) {		   						      		    				
		    					SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
		    					SharedPreferences.Editor defEdi = mPrefs.edit();
		    					int currentLvl = mPrefs.getInt("currentLevel", 0);
		    					
		    					// One to nine digits keeps parseInt inside int range, since
		    					// 999999999 is below Integer.MAX_VALUE; anything else, such as
		    					// "-3" or "1a", shows "NOT A LEVEL!".
		    					if (input.getText().toString().matches("[0-9]{1,9}")) {
		   		               	int nrLvl = Integer.parseInt(input.getText().toString());
		   		               	
			    					// Only levels already passed can be replayed: with
			    					// currentLevel 12, entering 11 is accepted and 12 is rejected.
			    					if (nrLvl < currentLvl) {
			    						defEdi.putString("replay", "YES");
				    					defEdi.putInt("replayLevel", nrLvl);
				    					defEdi.commit();
				    					
				    					// The label swap runs as its own UI-thread task after the
				    					// preferences are committed.
				    					activity.runOnUiThread(new Runnable() {
							   			 public void run() {         	 	 
							   		    SVProgressHUD.showInViewWithoutIndicator(activity, "READY TO REPLAY LEVEL " + nrLvl, 1.5f);
							    		 // The old label is detached before a new one is made, so
							    		 // only one "LEVEL n" text is attached to playButton.
							    		 playButton.detachChild(levelLabelInButton);
		    			    						
			    					    		 levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL " + nrLvl, activity.getVertexBufferObjectManager());
			    					    			
				    							 if (nrLvl < 10) 
				    							     levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
		    							        else if (nrLvl < 100) 
		    							        	 levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.05f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
		    							        else 
		    							        	 levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getHeight() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));	    			    					    		    
				    							 playButton.attachChild(levelLabelInButton);
				    						 }});
		 							
	    						} else {
		      			            activity.runOnUiThread(new Runnable() {
		 				   			 public void run() {         	 	 
      			    		    		 SVProgressHUD.showInViewWithoutIndicator(activity, "THAT LEVEL HASN'T BEEN PASSED YET!", 1.5f);
			    					 }});
	    						}
	    					} else {
	      			            activity.runOnUiThread(new Runnable() {
		 				   			 public void run() {         	 	 
      			    		    	 SVProgressHUD.showInViewWithoutIndicator(activity, "NOT A LEVEL!", 1.5f);
			    					 }});
	    					}
	 		    		} else {
     			            activity.runOnUiThread(new Runnable() {
	 				   			 public void run() {         	 	 
      			    		   SVProgressHUD.showInViewWithoutIndicator(activity, "ENTER A LEVEL!", 1.5f);
		    					 }});
	 		    		}
	 		    	}
	   	    	});
	   	    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    		   	public void onClick(final DialogInterface dialog, final int which) {
	    		   	}
	    		});
	   	    	
	   	    	builder.create().show();	   		    	
			 }});
	}

	/**
	 * Ends replay mode, relabels the play button with the stored currentLevel, and when the games
	 * client is connected reconciles that level with the player's leaderboard score.
	 */
	protected void playCurrentLevel() {
		
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
		SharedPreferences.Editor defEdi = mPrefs.edit();
		
		// Clearing the flag before anything else makes the next goToGameFromIntroAfterAd use
		// currentLevel.
		defEdi.putString("replay", "NO");
		defEdi.commit();
				
		activity.runOnUiThread(new Runnable() {
   			 public void run() {         	 	 
   		        SVProgressHUD.showInViewWithoutIndicator(activity, "READY TO PLAY CURRENT LEVEL!", 1.5f);
    		    // The label is rebuilt from the stored level before the leaderboard lookup, so a
    		    // higher level fetched below is stored but not shown on this label.
    		    playButton.detachChild(levelLabelInButton);
				int currentLvl = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getInt("currentLevel", 0);
				    			 
				    			
				levelLabelInButton = new TextMenuItem(1, activity.mFontPlayLevel, "LEVEL " + currentLvl, activity.getVertexBufferObjectManager());

				if (currentLvl < 10) 
				    levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
		        else if (currentLvl < 100) 
		        	 levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getWidth() * 0.05f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));
		        else 
		        	 levelLabelInButton.setPosition((playButton.getWidth()/2) + (playButton.getHeight() * 0.1f), (playButton.getHeight()/2) + (playButton.getHeightScaled() * 0.2f));	    			    
				playButton.attachChild(levelLabelInButton);
		     							
				// When not connected, the call only starts connecting and skips the sync for this
				// run.
				if(!activity.mGoogleApiClient.isConnected()) {
					activity.mGoogleApiClient.connect();
				} else {
					final int currentL = currentLvl;
				    // The score loads asynchronously, and onResult runs later with the current
				    // player's leaderboard entry.
				    PendingResult <Leaderboards.LoadPlayerScoreResult> scoreResultPending = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", 2, 0);
				    scoreResultPending.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
  				    	  @Override
  				    	  public void onResult(Leaderboards.LoadPlayerScoreResult result) {
  				    			if (result != null && result.getScore() != null) {
  				    				int gpScore = (int) result.getScore().getRawScore();
  				    				// A leaderboard score at or above the local level replaces
  				    				// currentLevel, for example a remote 20 over a local 15; a
  				    				// lower remote score leads to submitting the local level
  				    				// instead.
  				    				if (gpScore >= currentL) {
  				    					
  				    					SVProgressHUD.showInViewWithoutIndicator(activity, "GOT YOUR BEST SCORE (L" + gpScore + ") FROM PLAY STORE!", 1.5f);
  				    					
									    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());  
									    SharedPreferences.Editor mprefsEditor = mPrefs.edit();

						    		    mprefsEditor.putInt("currentLevel", gpScore);
						    		    mprefsEditor.commit();
  				    					
  				    				} else {
		    		    					// Connection is checked again because the callback may
		    		    					// run after the client has disconnected; submit
		    		    					// failures are ignored.
		    		    					if(activity.mGoogleApiClient.isConnected()) {
			    		    					try {
			    		    						Games.Leaderboards.submitScore(activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", currentL);
			    		    					} catch (Exception e) {}
		    		    					} 
  				    				}
  				    		    }
  				 		   }
  				    });
				}
		 }});
	}
	
	/**
	 * Single entry point for starting play, used by the play button and by scene taps.
	 */
	protected void goToGame() {
		goToGameFromIntroAfterAd();
	}
	
	  /**
	   * Works out the level to play, "replayLevel" when "replay" is "YES" and "currentLevel"
	   * otherwise, and refuses to start past activity.FINAL_LEVEL. Otherwise it frees this scene's
	   * atlas and sprites and hands off to removeAllEntities.
	   */
	  public void goToGameFromIntroAfterAd() {
      	  
		  	SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()); 
      	  	int currentLevel = mPrefs.getInt("currentLevel", 0);
      	

      		int replayLevel = mPrefs.getInt("replayLevel", 0);
      		
      		int playingLevel = currentLevel;
      		String replayStr = mPrefs.getString("replay", null);
      		// Relies on "replay" having been written by the constructor; a missing key would give
      		// null here.
      		if(replayStr.equals("YES")) {
      			playingLevel = replayLevel;
      		}
      		
      		// Example: with FINAL_LEVEL 100, a playing level of 101 only shows the message and the
      		// intro stays up.
      		if (playingLevel > activity.FINAL_LEVEL) {
	            activity.runOnUiThread(new Runnable() {
		   			 public void run() {         	 	 
  		    		 SVProgressHUD.showInViewWithoutIndicator(activity, "YOU'VE REACHED THE LAST LEVEL, CHOOSE LEVEL > REPLAY!", 1.5f);
   					 }});
      		} else {
      			
			    // The atlas is unloaded from the GPU and the fields nulled, so a second call skips
			    // this work instead of unloading twice.
			    if (this.menuBtnTex != null) { this.menuBtnTex.unload(); this.menuBtnTex = null; }
			    if (this.menuBtnMainLogoReg != null) { menuBtnMainLogoReg = null; }
			    if (this.menuBtnPlayReg != null) { menuBtnPlayReg = null; }
			    if (this.menuBtnScoresReg != null) { menuBtnScoresReg = null; }
			    if (this.menuBtnShareReg != null) { menuBtnShareReg = null; }
			    if (this.menuBtnRateReg != null) { menuBtnRateReg = null; }
			    if (this.menuBtnSoundReg != null) { menuBtnSoundReg = null; }
			    if (this.menuBtnSoundOffReg != null) { menuBtnSoundOffReg = null; }
			    // Each control is unregistered before being detached and disposed so touches stop
			    // reaching it; any failure while tearing it down is ignored.
			    if (soundButton != null) {
			    	try {
				    	this.unregisterTouchArea(soundButton);
				    	soundButton.detachSelf();
				    	soundButton.dispose(); 
			    	} catch (Exception e) {}
			    }
			    if (soundButtonOff != null) {
			    	try {
				    	this.unregisterTouchArea(soundButtonOff);
				    	soundButtonOff.detachSelf();
				    	soundButtonOff.dispose(); 
			    	} catch (Exception e) {}
			    }
			    if (playButton != null) {
			    	try {
				    	this.unregisterTouchArea(playButton);
				    	playButton.detachSelf();
				    	playButton.dispose(); 
			    	} catch (Exception e) {}
			    }
			    if (scoresButton != null) {
			    	try {
				    	this.unregisterTouchArea(scoresButton);
				    	scoresButton.detachSelf();
				        scoresButton.dispose(); 
			    	} catch (Exception e) {}
			    }
			    if (levelLabelInButton != null) {
			    	try {
				    	this.unregisterTouchArea(levelLabelInButton);
				    	levelLabelInButton.detachSelf();
				        levelLabelInButton.dispose(); 
			    	} catch (Exception e) {}
			    }
		  	    // Rate, share, logo and level-choice items are left to the full child detach done
		  	    // in removeAllEntities.
		  	    removeAllEntities();    			
      		}
	   }
		    
		/**
		 * Taps on the scene background also start the game.
		 */
		@Override
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {         				
			// Only a press below the top tenth of the camera height counts, which leaves the top
			// strip for the sound and level controls.
			if (pSceneTouchEvent.isActionDown() && pSceneTouchEvent.getY() > activity.CAMERA_HEIGHT * 0.1f ) {
				activity.playMenuSound();
				goToGame();
		    }
			// Returning false reports the scene touch as not consumed.
			return false;
		}
		
	    /**
	     * Queues the scene switch on the engine's update thread so it does not change the scene
	     * graph while it is being drawn.
	     */
	    private void removeAllEntities() {
	        activity.runOnUpdateThread(new Runnable() {
	            public void run() {
	                try {
	                	// Acts on the scene manager's current scene, which is this intro scene
	                	// when it is called from goToGameFromIntroAfterAd.
	                	BaseActivity.sm.getCurrScene().detachChildren();
	                	BaseActivity.sm.getCurrScene().dispose();
	                	// The switch to the game scene comes last, after the old scene is detached
	                	// and disposed; an exception at any step skips the rest without a message.
	                	BaseActivity.sm.setGameScene();
	                } catch (Exception e) {             
	                }
	            }
	        });
	    }  
}
