/*
 * An AndEngine game activity that sizes its camera to the device's screen pixels, loads four sound
 * effects and a set of fonts, and hands scene creation to SceneManager. Around the game it binds
 * the in-app billing service, builds a Google API client for Plus and Games sign-in, and, when
 * preferences allow, adds a banner and an interstitial ad. onCreate runs setupDataInits before
 * setupAds, so "shouldShowAds" is already YES or NO when ads are decided. Callers mark a pending
 * interstitial with adRequested plus a matching isShowingAdView label and number, and the
 * interstitial listener later returns control to that scene. A purchase goes from
 * purchaseRemoveAds through request code 1001 to onActivityResult, which hides the banner and
 * stores "NO".
 */
package com.aa2.generaladaptiveapps;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends SimpleBaseGameActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener  {
	
	/**
	 * Default camera size only; onCreateEngineOptions replaces both with the display's pixel
	 * dimensions.
	 */
	public float CAMERA_WIDTH = 480;
	public float CAMERA_HEIGHT = 800;
	
	/**
	 * Assigned in onCreateEngineOptions, so getSharedInstance returns null until the engine has
	 * asked for its options.
	 */
	public static BaseActivity instance;
	
	public static BaseActivity getSharedInstance(){
		return instance;
	}
	
	/**
	 * Shared scene manager, assigned in onCreateScene after SceneManager.init has run.
	 */
	public static SceneManager sm;
	
	public Camera mCamera;
	
	public GoogleApiClient mGoogleApiClient;
	/* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;
    
    private FirebaseAnalytics mFirebaseAnalytics;
    
    public Font mFontCircleBackground;
    public Font mFontDotLabel;
    public Font mFontWhiteLarge;
    public Font mFontWhite;
    public Font mFontRemoveAds;
    public Font mFontMedalAndLevelLabel;
    public Font mFontCurrentLevel;
    public Font mFontMoreApps;
    public Font mFontRed;
    public Font mFontPlayLevel;
    public Font mFontLarge;
    
    public Scene mCurrentScene;
    
    /**
     * Static banner, created only when setupAds finds shouldShowAds equal to YES.
     */
    public static AdView adView;

    /**
     * Reloaded after every close, so a fresh ad is requested as soon as one has been shown.
     */
    public InterstitialAd interstitial;
    
    public final int SHOW_AD_TIME = 72;
    
    public final int FINAL_LEVEL = 200;
    
    // sound
    private SoundPool sp1;
	private SoundPool sp2;
	private SoundPool sp3;
	private SoundPool sp4;
	
	private int soundId1;
	private int soundId2;
	private int soundId3;
	private int soundId4;
	
	/**
	 * Each flag is set by its pool's load-complete listener; the matching play method stays silent
	 * until its flag is true.
	 */
	private boolean soundId1Loaded = false;
	private boolean soundId2Loaded = false;
	private boolean soundId3Loaded = false;
	private boolean soundId4Loaded = false;
	
	/**
	 * Set only when onPause actually paused playing music, so onResume restarts music only if it
	 * had been running.
	 */
	private boolean playOnResume = false;
	
	 @Override
	 public EngineOptions onCreateEngineOptions() {
		 // The camera matches the physical display, for example a 1080x1920 screen gives a
		 // 1080x1920 camera, and RatioResolutionPolicy keeps that aspect ratio when scaling.
		 DisplayMetrics dm = new DisplayMetrics();
		 
		 ((WindowManager) getApplicationContext().getSystemService(
         Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		 
		 CAMERA_WIDTH = dm.widthPixels;
		 CAMERA_HEIGHT = dm.heightPixels;
		 
		 instance = this;
		 
	        mCamera = new Camera(0, 0, CAMERA_WIDTH,
	        		CAMERA_HEIGHT);
	        final EngineOptions engineOptions = new EngineOptions(true,
	                ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
	                        CAMERA_WIDTH, CAMERA_HEIGHT),
	                        mCamera);
	        // Multi-touch is requested so the engine reports more than one finger at a time.
	        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
	        return engineOptions;
	    }
	 
	 @Override
     protected void onCreate(Bundle pSavedInstanceState) {
         super.onCreate(pSavedInstanceState);
         
         // Obtain the FirebaseAnalytics instance.
         mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
         
         // Starts Crashlytics crash reporting through Fabric.
         Fabric.with(this, new Crashlytics());
         
         // load AsyncTask on the main thread
         try {
             // Forcing class initialisation here ties AsyncTask's internal handler to the main
             // thread's looper; any Throwable is swallowed so startup continues regardless.
             Class.forName("android.os.AsyncTask");
           } catch (Throwable ignore) {
             // ignored
           }
         
         // Must run before setupAds, because setupAds reads the shouldShowAds preference that this
         // call seeds.
         setupDataInits();
         
         setupAds();
	 }
	 
	 @Override
	    protected void onCreateResources() {
		 // Each effect gets its own SoundPool of up to 5 streams on the music stream; the id
		 // returned by load is kept for the later play call.
		 sp1 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			soundId1 = sp1.load(getBaseContext(), R.raw.play_menu_sound, 1);
			sp1.setOnLoadCompleteListener(new OnLoadCompleteListener(){

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					soundId1Loaded = true;
					
				}
				
			});
			
		 sp2 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		 soundId2 = sp2.load(getBaseContext(), R.raw.play_dot_sound, 1);
			sp2.setOnLoadCompleteListener(new OnLoadCompleteListener(){

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					soundId2Loaded = true;
					
				}
				
			});
			
		 sp3 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		 soundId3 = sp3.load(getBaseContext(), R.raw.play_success_sound, 1);
			sp3.setOnLoadCompleteListener(new OnLoadCompleteListener(){

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					soundId3Loaded = true;
					
				}
				
			});
			
		 sp4 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		 soundId4 = sp4.load(getBaseContext(), R.raw.play_fail_sound, 1);
			sp4.setOnLoadCompleteListener(new OnLoadCompleteListener(){

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					soundId4Loaded = true;
					
				}
				
			});
		 
		 DisplayMetrics dm = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			// Most font sizes are density-scaled, for example density 3.0 gives fontSize1 =
			// (int)(16*3) = 48 px.
			float density = getResources().getDisplayMetrics().density;
			
			int fontSize1 = (int)(16*density);
			
			int fontSize2 = fontSize1;
			
			// Large and xlarge screens raise fontSize2 to 24dp, for example 48 px at density 2.0;
			// every other size keeps the 16dp value of fontSize1.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			 fontSize2 = (int)(24*density);
			  } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			  fontSize2 = (int)(24*density);
			  }
			
			// Each font is created on a texture atlas of the given width and height, then load()
			// uploads it; text must not use a font before its load call.
			this.mFontRemoveAds = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 256, Typeface.create(
							Typeface.DEFAULT, Typeface.BOLD), fontSize2);
			this.mFontRemoveAds.load();
			
			this.mFontMedalAndLevelLabel = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 256, Typeface.create(
							Typeface.DEFAULT, Typeface.BOLD), (int)(14*density));
			this.mFontMedalAndLevelLabel.load();
			
			this.mFontCurrentLevel = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 256, Typeface.create(
							Typeface.DEFAULT, Typeface.BOLD), fontSize1);
			this.mFontCurrentLevel.load();
			
			this.mFontMoreApps = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 256, Typeface.create(
							Typeface.DEFAULT, Typeface.BOLD), (int)(24*density));
			this.mFontMoreApps.load();
			
			// Sized from screen width rather than density: a 1080 px wide screen gives
			// (int)(1080*0.0275) = 29 px.
			this.mFontPlayLevel = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 256, Typeface.create(
							Typeface.DEFAULT, Typeface.BOLD), (int) (dm.widthPixels * (0.0275f)));
			this.mFontPlayLevel.load();
				

			// The white fonts at 30dp and 34dp get larger 256x512 and 512x512 atlases than the
			// 256x256 ones used for smaller sizes.
			this.mFontCircleBackground = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 512, Typeface.create(
							Typeface.SANS_SERIF, Typeface.BOLD), (int)(30*density), Color.WHITE);
			this.mFontCircleBackground.load();

			this.mFontDotLabel = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 512, 512, Typeface.create(
							Typeface.SANS_SERIF, Typeface.BOLD), (int)(34*density), Color.WHITE);
			this.mFontDotLabel.load();	
				
			this.mFontRed = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 256, Typeface.create(
					Typeface.DEFAULT, Typeface.BOLD), fontSize1, Color.argb(255, 237, 22, 77));
			this.mFontRed.load();
			
			this.mFontLarge = FontFactory.create(this.getFontManager(),
					this.getTextureManager(), 256, 512, Typeface.create(
							Typeface.DEFAULT, Typeface.NORMAL), (int)(30*density));
			this.mFontLarge.load();
	    }
	 
	 @Override
	    protected Scene onCreateScene() {
	        // init must come before getManager; the splash scene is set first so it is the scene
	        // handed back to the engine.
	        SceneManager.init(this);
	        sm = SceneManager.getManager();
	             
	        sm.setSplashScene();
	        
		return sm.getCurrScene();
	    }
	 
	 @Override
	 protected void onStart() {
	     super.onStart();
	 }

	 @Override
	 protected void onStop() {
		 super.onStop();
	 }
	 
	 @Override
	 protected void onPause() {
	 	super.onPause();
	 	// Pauses only playing music and remembers that it did, so music stopped through stopMusic
	 	// is not restarted by onResume.
	 	if (mediaPlayerMusic != null && mediaPlayerMusic.isPlaying()) {
				try {
					mediaPlayerMusic.pause();
				} catch (Exception e) {
				}
				
				playOnResume = true;
			}
	 	
	 }
	 
	 @Override
	 protected void onResume() {
	 	super.onResume();
	 	
	 	// Restarts and clears the flag only when a player still exists.
	 	if (playOnResume) {
			if (mediaPlayerMusic != null) {
				try {
					mediaPlayerMusic.start();
				} catch (Exception e) {
				}
				
				playOnResume = false;
			}
	 	}
	 	
	 }
	 	
	// Google APIs
	 @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // BaseGameUtils handles the failure with RC_SIGN_IN as the request code; a successful
        // result comes back in onActivityResult, which calls connect.
        BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, result,
                RC_SIGN_IN, getString(R.string.signin_other_error));
    }

    /**
     * mService is null until the billing service connects and again after it disconnects;
     * purchaseRemoveAds checks it before use.
     */
    public ServiceConnection mServiceConn;
	IInAppBillingService mService;
	
	public void setupDataInits() {
		// billing
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
		    }

		    @Override
		    public void onServiceConnected(ComponentName name, 
		                                   IBinder service) {
		    	mService = IInAppBillingService.Stub.asInterface(service);
		    }
		};
		
		// Binds explicitly to the Play Store package's billing service, creating it if needed; the
		// binding is undone in onDestroy.
		Intent serviceIntent =
				new Intent("com.android.vending.billing.InAppBillingService.BIND");
				serviceIntent.setPackage("com.android.vending");
				bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		// end billing
		
		// G+
		mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(Plus.API)
        .addScope(Plus.SCOPE_PLUS_LOGIN)
        .addApi(Games.API)
        .addScope(Games.SCOPE_GAMES)
        .build();
		
		
        // check current level
		SharedPreferences defaultPreferences =
				PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		// One editor is shared by the preference fixes below, each committed as soon as it is
		// made.
		SharedPreferences.Editor editor = defaultPreferences.edit();
		
		// A missing or non-positive currentLevel becomes 1, so a first launch starts at level 1.
		if (defaultPreferences.getInt("currentLevel", 0) <= 0) {
			editor.putInt("currentLevel", 1);
			editor.commit();
		}
		
		// A missing value becomes YES; any stored value other than exactly YES or NO is rewritten
		// as YES.
		String shouldShowAds = defaultPreferences.getString("shouldShowAds", null);
		if (shouldShowAds == null) {
			shouldShowAds = "YES";
			editor.putString("shouldShowAds", "YES");
			editor.commit();
		}
		
		if (shouldShowAds.equals("NO") || shouldShowAds.equals("YES")) {
			
		} else {
			editor.putString("shouldShowAds", "YES");
			editor.commit();
		}
	}
	
	public void setupAds() {
		
		final SharedPreferences defaultPreferences =
				PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		String shouldShowAds = defaultPreferences.getString("shouldShowAds", null);
		
		// With ads on, the activity content becomes a frame holding a new render view bound to
		// mEngine plus a banner pinned bottom-centre.
		if (shouldShowAds != null && shouldShowAds.equals("YES")) {
		    final FrameLayout chartContentFrameLayout = new FrameLayout(this);
		    final FrameLayout.LayoutParams chartContentFrameLayoutLayoutParams =
		            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		    adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		    /* Configure the layout of the ad view, placed at the bottom of the chartContentFrameLayout. */
		    final FrameLayout.LayoutParams adViewLayoutParams =
		            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		    mRenderSurfaceView = new RenderSurfaceView(this);
		    // Attaching mEngine as the renderer keeps the game drawing inside the new frame.
		    mRenderSurfaceView.setRenderer(mEngine, this);
		        
		    
		    
		    // Initiate a generic request to load it with an ad.
		    AdRequest adRequest = new AdRequest.Builder().build();
		    
		    
		    // Add the render view and the AdView as children of the chartContentFrameLayout.
		    final FrameLayout.LayoutParams attachViewFrameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		    // The render view is added first and the banner second, so the banner draws on top of
		    // the game.
		    chartContentFrameLayout.addView(mRenderSurfaceView, attachViewFrameLayoutLayoutParams);
		    chartContentFrameLayout.addView(adView, adViewLayoutParams);
		    
		    
		    
		    // Now that the chartContentFrameLayout is ready, configure the activity to its content.
		    this.setContentView(chartContentFrameLayout, chartContentFrameLayoutLayoutParams);
		    adView.loadAd(adRequest);
		    
		    adView.setAdListener(new AdListener() {

	  	         @Override

	  	         public void onAdFailedToLoad(int errorCode) {

	  	        	super.onAdFailedToLoad(errorCode);

	  	         }

	  	         @Override

	  	         public void onAdLoaded() {
	  	        	 super.onAdLoaded();	  	        	
	  	        	// When an ad arrives the wrap-content banner gets its size, so the frame is
	  	        	// re-laid out on the UI thread.
	  	        	runOnUiThread(new Runnable(){
	  	   				
	  	   				public void run(){
	  	   				
	  	   				chartContentFrameLayout.requestLayout();
	  	   				
	  	   				}
	  	   				
	  	   				});																					
	  	         }

		    });
		    
		    interstitial =
		    		new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			AdRequest adRequest2 = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest2);
			interstitial.setAdListener(new AdListener() {

	  	         @Override

	  	         public void onAdClosed() {

	  	        	super.onAdClosed();

	  	        	// A new interstitial request is made on every close, before any scene
	  	        	// navigation.
	  	        	AdRequest interReq = new AdRequest.Builder().build();
	  	        	interstitial.loadAd(interReq);
	  	        	 
	  	        	// Only acts when a caller flagged a pending interstitial; the flag is cleared
	  	        	// first so a later event cannot repeat the navigation. The label and number
	  	        	// must agree ("Intro"/1, "Fail"/2, "Success"/3) and the current scene must be
	  	        	// that type; for example "Fail" with 2 while a FailScene is shown calls
	  	        	// goToGameFromFailAfterAd, and any other combination does nothing.
	  	        	if (adRequested) {
	  	        		adRequested = false;
	  	        		
	  	        		if (isShowingAdView.equals("Intro") && isShowingAdViewNo == 1) {
								if (sm.getCurrScene() instanceof IntroScene && sm.getCurrScene() != null) {
									((IntroScene)sm.getCurrScene()).goToGameFromIntroAfterAd();
								}
						} else if (isShowingAdView.equals("Fail") && isShowingAdViewNo == 2) {
								if (sm.getCurrScene() instanceof FailScene && sm.getCurrScene() != null) {
									((FailScene)sm.getCurrScene()).goToGameFromFailAfterAd();
								}
						} else if (isShowingAdView.equals("Success") && isShowingAdViewNo == 3) {
								if (sm.getCurrScene() instanceof SuccessScene && sm.getCurrScene() != null) {
									((SuccessScene)sm.getCurrScene()).goToGameFromSuccessAfterAd();
								}
						} 
	  	        	}

	  	         }

	  	         @Override

	  	         public void onAdFailedToLoad(int errorCode) {

	  	        	super.onAdFailedToLoad(errorCode);
	  	        	
	  	        	// A failed load takes the same route as a close, so the game continues to the
	  	        	// next scene even when no ad could be shown.
	  	        	if (adRequested) {
	  	        		adRequested = false;
	  	        		if (isShowingAdView.equals("Intro") && isShowingAdViewNo == 1) {
								if (sm.getCurrScene() instanceof IntroScene && sm.getCurrScene() != null) {
									((IntroScene)sm.getCurrScene()).goToGameFromIntroAfterAd();
								}
						}  else if (isShowingAdView.equals("Fail") && isShowingAdViewNo == 2) {
								if (sm.getCurrScene() instanceof FailScene && sm.getCurrScene() != null) {
									((FailScene)sm.getCurrScene()).goToGameFromFailAfterAd();
								}
						} else if (isShowingAdView.equals("Success") && isShowingAdViewNo == 3) {
								if (sm.getCurrScene() instanceof SuccessScene && sm.getCurrScene() != null) {
									((SuccessScene)sm.getCurrScene()).goToGameFromSuccessAfterAd();
								}
						} 
	  	        	}

	  	         }

	  	         @Override

	  	         public void onAdLeftApplication() {

	  	        	 super.onAdLeftApplication();

	  	         }

	  	         @Override

	  	         public void onAdOpened() {

	  	        	 super.onAdOpened();

	  	         }

	  	         @Override

	  	         public void onAdLoaded() {
	  	        	 super.onAdLoaded();
	  	         }

		    });
		}
	}
	
	public void queryForProducts() {
		// Asks billing API version 3 for details of one "inapp" product; RESPONSE_CODE 0 means
		// success, and DETAILS_LIST holds one JSON string per product whose productId is compared
		// against the requested one.
		ArrayList<String> skuList = new ArrayList<String> ();
		skuList.add("removeadsaa2");
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		try {
			Bundle skuDetails = mService.getSkuDetails(
					3, getPackageName(), "inapp", querySkus);
			
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList
			     = skuDetails.getStringArrayList("DETAILS_LIST");
				
			    for (String thisResponse : responseList) {
			    	JSONObject object = null;
					try {
						object = new JSONObject(thisResponse);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			    	String sku = null;
					try {
						sku = object.getString("productId");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
			    	if (sku.equals("removeadsaa2")) {
						    
					}
			    }
			}
		} catch (RemoteException e) {
			
		}
	}
	
	public void purchaseRemoveAds() {
		// Returns silently when the service was never bound or has not yet connected.
		if (mServiceConn == null) {
			return;
		}
		
		if (mService == null) {
			return;
		}
		
		try {
			// Requests a buy intent from billing API version 3 for the in-app product; the final
			// argument is the developer payload.
			Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), 
					"removeadsaa2", "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
			
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			// 0: OK
			if (response == 0) {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				try {
					// Request code 1001 is the one onActivityResult checks for the purchase
					// result.
					startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
							   new Intent(), Integer.valueOf(0),
							   Integer.valueOf(0), Integer.valueOf(0));
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
				}
			}
			// 7: item already owned
			else if(response == 7){
				// item has already been purchased
				// need to remove ads
				final SharedPreferences defaultPreferences =
						PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// For an item already owned, the banner is hidden on the UI thread, ads are turned
				// off in preferences, and the current scene is replaced by a freshly set intro
				// scene.
				runOnUiThread(new Runnable(){
	  				
	  				public void run(){
	  					adView.setEnabled(false);
	  				  	adView.setVisibility(View.GONE);
	  				
	  				}
	  				
	  				});
				
				SharedPreferences.Editor editor = defaultPreferences.edit();
				editor.putString("shouldShowAds", "NO");
				editor.commit();
				
				// The current scene's children are detached and the scene disposed before
				// setIntroScene installs the next one.
				sm.getCurrScene().detachChildren();
				sm.getCurrScene().dispose();
				sm.setIntroScene();
				
			}
			
		} catch (RemoteException e) {
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);  
	  // A successful sign-in resolution started with RC_SIGN_IN retries the connection.
	  if (requestCode == RC_SIGN_IN) {
	        if (resultCode == RESULT_OK) {
	            mGoogleApiClient.connect();
	        } 
	    }
	  
	  if (requestCode == 1001) {           
		    // The result carries the purchase as JSON; only RESULT_OK with the expected productId
		    // hides the banner, stores shouldShowAds as NO and shows a short HUD message. A JSON
		    // parse error leaves everything unchanged.
		    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		      
		      if (resultCode == RESULT_OK) {
		        JSONObject object = null;
				
		        try {
		          object = new JSONObject(purchaseData);
		          
		          String productId = object.getString("productId");
		          if (productId.equals("removeadsaa2")) {
		        		
		        	  runOnUiThread(new Runnable(){
			  				
			  					public void run(){
			  						adView.setEnabled(false);
			  				  	adView.setVisibility(View.GONE);
			  				
			  				}
			  				
			  				});
		                  
		            	final SharedPreferences defaultPreferences =
		        				PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		            	
		                SharedPreferences.Editor editor = defaultPreferences.edit();
		        		editor.putString("shouldShowAds", "NO");
		        		editor.commit();
		        		
		            	SVProgressHUD.showInViewWithoutIndicator(this, "ADS HAVE BEEN REMOVED!", 0.75f);
		             
		          }
		        } catch (JSONException e) {

		        }
		      }
		  }
	}
	
    /**
     * Label and number that together name the scene to return to after an interstitial; the ad
     * listener acts only when both match the same case.
     */
    public String isShowingAdView = "Intro";
	public int isShowingAdViewNo = 1;
	
	/**
	 * Set by callers before showing an interstitial; the ad listener clears it when it returns
	 * control to a scene.
	 */
	public boolean adRequested = false;
	
	/**
	 * Created lazily by playMusic, paused but kept by stopMusic, and released in onDestroy.
	 */
	private MediaPlayer mediaPlayerMusic;
	
	public void playMusic() {
			// Runs on the UI thread; an existing player seeks to 1 ms and restarts, otherwise a
			// player is created and started only when the "sound" preference is ON. For example,
			// with sound OFF on the first call no player is created.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					if (mediaPlayerMusic != null) {
						mediaPlayerMusic.seekTo(1);
						try {
						mediaPlayerMusic.start();
						} catch (Exception e) {
							
						}
					} else {
						SharedPreferences defaultPreferences =
								PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						String pSound = defaultPreferences.getString("sound", null);
						if (pSound.equals("ON")) {
							try {
						mediaPlayerMusic = MediaPlayer.create(getBaseContext(), R.raw.background_music);
						
						mediaPlayerMusic.start();
							} catch (Exception e) {
								
							}
						}
					}
				}
			});
		}

		public void stopMusic() {
			// Pauses rather than releases, so playMusic can restart the same player without
			// recreating it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mediaPlayerMusic != null) {
						try {
						mediaPlayerMusic.pause();
						} catch (Exception e) {
							
						}
					}
				}
			});
		}
	
		/**
		 * Each effect plays only when the "sound" preference is ON and its sample has loaded, at
		 * full left and right volume, priority 0, no loop and normal rate.
		 */
		public void playMenuSound() {
			SharedPreferences defaultPreferences =
					PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			
			String pSound = defaultPreferences.getString("sound", null);
			if (pSound.equals("ON") && soundId1Loaded == true) {
				try {
				sp1.play(soundId1, 1, 1, 0, 0, 1);
				} catch (Exception e) {
					
				}
			}
		}
		
		public void playDotSound() {
			SharedPreferences defaultPreferences =
					PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String pSound = defaultPreferences.getString("sound", null);
			if (pSound.equals("ON") && soundId2Loaded == true) {
				try {
				sp2.play(soundId2, 1, 1, 0, 0, 1);
				} catch (Exception e) {
					
				}
			}
		}
		
		public void playSuccessSound() {
			SharedPreferences defaultPreferences =
					PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String pSound = defaultPreferences.getString("sound", null);
			if (pSound.equals("ON") && soundId3Loaded == true) {
				try {
				sp3.play(soundId3, 1, 1, 0, 0, 1);
				} catch (Exception e) {
					
				}
			}
		}
		
		public void playFailSound() {
			SharedPreferences defaultPreferences =
					PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String pSound = defaultPreferences.getString("sound", null);
			if (pSound.equals("ON") && soundId4Loaded == true) {
				try {
				sp4.play(soundId4, 1, 1, 0, 0, 1);
				} catch (Exception e) {
					
				}
			}
		}
	
	 @Override
	 public void onDestroy() {
	     super.onDestroy();
	     
	     // All four pools are created together in onCreateResources, so a non-null sp1 is taken to
	     // mean the others exist too.
	     if (sp1 != null) {
	     	sp1.release();
	     	sp2.release();
	     	sp3.release();
	     	sp4.release();
	     }
	     if (mediaPlayerMusic != null) {
	     	mediaPlayerMusic.release();
	     }
	     
	     // Unbinds only when the service had connected; any exception from unbindService is
	     // ignored.
	     if (mService != null) {
	 		try {
	 		unbindService(mServiceConn);
	 		} catch (Exception e) {
	 			
	 		}
	 	}
	 }
}
