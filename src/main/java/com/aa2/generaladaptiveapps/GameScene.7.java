package com.aa2.generaladaptiveapps;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameScene extends Scene implements IOnSceneTouchListener {
	// ===========================================================
	// Fields
	// ===========================================================
	
	Sprite circleBackground;
	// create texture image for the sprites
	private BuildableBitmapTextureAtlas spriteTexture;
	private ITextureRegion spriteImageTReg;
	
	// variables
	  BaseActivity activity;
	  float height;
	  private Date sinceTap;
	  private float radius;
	  private Point size;
	  
	  // booleans for all the various bool's we need
	  boolean startUpdating = false;
	  boolean canTap = false;
	  boolean gamePassed = false;
	  boolean gameFailed = false;
	  
	  // in-game counting variables
	  private int totalDots = 0;
	  /**
	   * Number of circulating dots at which checkFail tests for a pass.
	   */
	  private int target = 1;
	  
	  private IMenuItem countDownButton;
	  /**
	   * Lets successGame do its work only once. failAnimFinal also clears it.
	   */
	  private boolean canAnim = true;
	  
	  // create arrays
	  private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<CustomSpriteFM>(); 
	  private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<CustomSpriteFM>(); 
	  private ArrayList<CustomSpriteFM> allArray = new ArrayList<CustomSpriteFM>(); 
	  
	  private ArrayList<CustomSpriteFM> arrayCirculatingOverlap = new ArrayList<CustomSpriteFM>();
	  
	  // the arraylist to store all our pretty lines:
	  private ArrayList<Line> lineArray = new ArrayList<Line>();
	  
	  //timer handlers
	  private Timer heldDownTimer;
	  private Timer addTapAndHoldTimer;
	  private Timer addNewBlankTimer;
	  private Timer varySpeedTimer;
	  private Timer canStopVaryTimer;
	  private Timer fadeVaryTimer;
	  private Timer expandBlankTimer;
	  private Timer expandNormTimer;
	  private Timer decreaseSpeedTimer;
	  private Timer countdownTimer;
	  private Timer alterDirectTimer;

	// ===========================================================
	// Methods
	// ===========================================================
	
	
	//   ----------------------------CHECK FOR FAILURE AND SUCCESS!--------------------------------
	// fails unless at least one enabled pair of dots overlaps; passes once all dots are circulating
	protected void checkFail() {
		boolean fails = true;
		
		// ---------THE BALLS ARE COLLIDING???-----------
		if (!gameFailed && !gamePassed)
		if (allArray != null && !allArray.isEmpty()) {
			// The scan runs over a snapshot of allArray. The copy is cleared afterwards and
			// allArray itself is left as it is.
			ArrayList<CustomSpriteFM> arrayTempCollide = new ArrayList<CustomSpriteFM>(allArray); 
			//  --------BASE, nested for-loops on OUR ARRAYS
			for (CustomSpriteFM tappedApple : arrayTempCollide) {
				for (CustomSpriteFM collApple : arrayTempCollide) {
					// Two dots overlap when the distance between their positions is no more than
					// the sum of their scaled half widths. For example, two dots 100 wide at scale
					// 0.5 have half widths 25 + 25 = 50, so centres 40 apart overlap.
					float distance = (float) Math.sqrt(Math.pow((tappedApple.getX()-collApple.getX()),2)+Math.pow((tappedApple.getY()-collApple.getY()),2));				
					// Each unordered pair is visited twice, once as (a, b) and once as (b, a). A
					// pair only counts while at least one of the two dots is still enabled.
					if (distance <= tappedApple.getWidth() * tappedApple.getScaleX() / 2.0 + collApple.getWidth() * collApple.getScaleX() / 2.0 && 
							tappedApple != collApple && !gameFailed && !gamePassed && (tappedApple.isEnabled || collApple.isEnabled)) { 
						if (tappedApple != collApple) {
						// if collApple happens to be that tapped circle, they will still intersect (obviously)
						// so we don't want to check for intersect if they are same circle
							// a pair involving a dot still waiting to circulate ends the inner scan
							if (arrayToCirculate.contains(tappedApple) || arrayToCirculate.contains(collApple)) {
								if (tappedApple != arrayToCirculate.get(0) || collApple != arrayToCirculate.get(0)) {
									break;
								}
							}
								
								// DECIDING WHERE THE TRAIL WILL GO
								if (tappedApple.isBlank && collApple.isNorm) {
									collApple.currentAngle = tappedApple.currentAngle;
									tappedApple.isEnabled = false;
								} else {
								tappedApple.currentAngle = collApple.currentAngle;
								collApple.isEnabled = false; 
								}
								// Any one qualifying overlap is enough to keep the round alive.
								fails = false;
						}
					}
				}  
			}
			arrayTempCollide.clear(); 
		} 
		// ---------DONE WITH THE BALLS COLLIDING???------		
		
		
		if (fails) {
			// arrayCirculating must be non-empty here. Its last element is the dot that plays the
			// fail animation.
			CustomSpriteFM lastApple = arrayCirculating.get(arrayCirculating.size()-1); 
			failAnimFinal(lastApple); 
		} else if (arrayCirculating.size() == target && !gameFailed && !gamePassed) {
			if (arrayCirculating.size() == totalDots) {
				
			startUpdating = false;
			canTap = false;
			gamePassed = true;
			// Stops new dots from being added while the success animation plays.
			if (addTapAndHoldTimer != null) addTapAndHoldTimer.cancel();
			
			// The "sound" preference must already be set. A missing value comes back as null, and
			// calling equals on it throws.
			if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext())
					.getString("sound", null).equals("ON")) {
			activity.stopMusic();
			playSuccessSound();
			}
			setBackground(new Background(0, 1.045082f, 0.196721f));
			if (arrayCirculating != null) {
				ArrayList<CustomSpriteFM> arrayClose = new ArrayList<CustomSpriteFM>(arrayCirculating);
				for (CustomSpriteFM circ : arrayClose) {
					if (circ != null) {
					// the number 5 will make circulate go outwards by 5 * the radius.
					double xpos = (size.x / 2) - 35 + (5 * radius) * Math.cos(circ.currentAngle);
					double ypos = (size.y / 2) - 125 + (5 * radius) * Math.sin(circ.currentAngle);
					
					circ.registerEntityModifier(new MoveModifier(0.45f, circ.getX(), (float) xpos, circ.getY(), (float)ypos));
					}
					
				}
				arrayClose.clear();
			}
			// delay before running successGame
			TimerHandler SuccGameTimer = new TimerHandler(0.65f,
					true, new ITimerCallback() { public void onTimePassed(final TimerHandler pTimerHandler)
					{
						successGame();
					}
					});//end handler
			registerUpdateHandler(SuccGameTimer);
			
			} 
		}
		
	}
	
   // ------- THE FAIL ANIMATION
	protected void failAnimFinal(final CustomSpriteFM spritToFailAnimFinal) {
		startUpdating = false;
		canTap = false;
		gameFailed = true;
		if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext())
				.getString("sound", null).equals("ON")) {
		activity.stopMusic();
		playFailSound();
		}
		setBackground(new Background(1.045082f, 0, 0.299180f));
		
			
			// The first move takes the dot to -getHeight(), just past the y = 0 edge. The second
			// move is started from onModifierFinished, so the two moves run one after the other
			// rather than together.
			spritToFailAnimFinal.registerEntityModifier(new MoveModifier(0.25f, spritToFailAnimFinal.getX(), spritToFailAnimFinal.getX(), spritToFailAnimFinal.getY(), -spritToFailAnimFinal.getHeight()) {
				@Override
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
				}

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Second leg: the dot goes to height + its own height, just past the opposite
					// edge.
					MoveModifier moveUp = new MoveModifier(0.25f, spritToFailAnimFinal.getX(), spritToFailAnimFinal.getX(), spritToFailAnimFinal.getY(), height + spritToFailAnimFinal.getHeight()) {
						@Override
						protected void onModifierStarted(IEntity pItem) {
							super.onModifierStarted(pItem);
						}

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							
							
							TimerHandler failedGameTimer = new TimerHandler(0.45f,
									true, new ITimerCallback() { public void onTimePassed(final TimerHandler pTimerHandler)
									{
										// Clearing canAnim stops a pending successGame from
										// running after a fail.
										canAnim = false;
										failedGame();
									}
									});//end handler
							registerUpdateHandler(failedGameTimer);							
						}

					};
					spritToFailAnimFinal.registerEntityModifier(moveUp);
				}

			});
		
	}
	
	
	protected void playSuccessSound() {
		if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext())
				.getString("sound", null).equals("ON")) {
			activity.playSuccessSound();
		}
	}
	
	protected void playFailSound() {
		if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext())
				.getString("sound", null).equals("ON")) {
			activity.playFailSound();
		}
	}
	
	protected void playDotSound() {
		if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext())
				.getString("sound", null).equals("ON")) {
			activity.playDotSound();
		}
	}
	
	protected void playMusic() {
		if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).
				getString("sound",null).equals("ON")) {
			activity.playMusic();
		}
	}
	
	 // ----FAILED STUFF-----
	protected void failedGame() {
		cleanUpStuff();
		removeAllEntitiesAndFailScene();
	}
	
	  // THE LOSING SCENE
	private void removeAllEntitiesAndFailScene() {
		// Detach and dispose run on the engine's update thread, so the scene graph is not changed
		// in the middle of a frame.
		activity.runOnUpdateThread(new Runnable() { public void run() {

		if (circleBackground != null) {
			try {
        circleBackground.detachSelf();
		circleBackground.dispose();
		} catch (Exception e) {}
		}
		 
		if (countDownButton != null) {
		try {
		countDownButton.detachSelf();
		countDownButton.dispose();
		} catch (Exception e) {}
		}
		
		if (spriteTexture != null) {
		spriteTexture.unload();  
		if (spriteTexture != null) spriteTexture = null;
			
		}
		
		if (spriteImageTReg != null) {
		spriteImageTReg = null;
		}
		
		// The current scene is emptied and disposed before the fail scene is set. Any exception
		// here is swallowed.
		try {
		BaseActivity.sm.getCurrScene().detachChildren();
		BaseActivity.sm.getCurrScene().dispose();
		BaseActivity.sm.setFailScene();
		} catch (Exception e) {}
					
					} 
							
		    });	// end runOnUpdateThread 
	}
	
	protected void successGame() {
		if (canAnim) {
		canAnim = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        SharedPreferences.Editor editor = prefs.edit();
        
        // This guarantees currentLevel is at least 1 before it is read below.
        if (prefs.getInt("currentLevel", 0) < 1) {
        	editor.putInt("currentLevel", 1);
        	editor.commit();
        }
        
        // This is the same default preferences file, read after the commit above, so currLvl is
        // never below 1.
        SharedPreferences prefiz = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		SharedPreferences.Editor editz = prefiz.edit();
        int currLvl = prefiz.getInt("currentLevel", 0);
        int replLvl = prefiz.getInt("replayLevel", 0);
        // A missing "replay" value defaults to "replay", which is not "YES", so play then takes
        // the proceed path.
        if (prefiz.getString("replay", "replay").equals("YES")) {
			 //set replayLevel + 1
			 editz.putInt("replayLevel", replLvl+1);
			 editz.commit();
			 // now currLevel should stay the same...
			 if (replLvl >= currLvl) {
				 editz.putString("replay", "NO");
				 editz.commit();
			 }
			 // this is for replay
        } else {
        	// this is for proceeding
        	currLvl += 1;
			 editz.putInt("currentLevel", currLvl);
			 editz.commit();
			 
			 // write stats to android leaderboards:
		    if (activity.mGoogleApiClient.isConnected()) {
		   	 try {
		   	 // The level number is submitted as the score, and only while the client is connected.
		   	 // Any exception from the submit is ignored.
		   	 Games.Leaderboards.submitScore(activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", currLvl);
		   	 } catch (Exception e) {
		   		 
		   	 }
			 // writes the LEVEL NUMBER
		    }
        	
        }


 // cleanUpStuff posts its work to the UI thread. Scene removal is posted to the update thread.
 cleanUpStuff();

removeAllEntitiesAndSuccessScene();
		}
	}
	// GAME COMPLETE / USER IS VICTORIOUS
	private void removeAllEntitiesAndSuccessScene() {
		
		activity.runOnUpdateThread(new Runnable() { public void run() {

			if (circleBackground != null) {
				try {
		        circleBackground.detachSelf();
				circleBackground.dispose();
				} catch (Exception e) {}
				}
				 
				if (countDownButton != null) {
				try {
				countDownButton.detachSelf();
				countDownButton.dispose();
				} catch (Exception e) {}
				}
				
				
				if (spriteTexture != null) {
					spriteTexture.unload();  
					if (spriteTexture != null) spriteTexture = null;								
				}
				
				if (sinceTap != null) sinceTap = null;
				
				if (spriteImageTReg != null) {
				spriteImageTReg = null;
				}
				
				try {
				
				BaseActivity.sm.getCurrScene().detachChildren();
				BaseActivity.sm.getCurrScene().dispose();
				BaseActivity.sm.setSuccessScene();
				} catch (Exception e) {}
				
			} 
					
		});

	}
	/**
	 * Clears and nulls every list, then cancels every timer. checkFail's null check on allArray
	 * covers the lists once they have been nulled.
	 */
	protected void cleanUpStuff() {
		 // release the arrays and cancel all timers
		  activity.runOnUiThread(new Runnable() {
		      @Override
		      public void run() { 
			
		  if (arrayToCirculate != null) {	  
		arrayToCirculate.clear(); 
		if (arrayToCirculate != null) arrayToCirculate = null;
		  }

		  if (arrayCirculating != null) {
		arrayCirculating.clear(); 
		if (arrayCirculating != null) arrayCirculating = null;
		  }
		  
		if (allArray != null) {  
		allArray.clear();
		if (allArray != null) allArray = null;

		}
		
		if (arrayCirculatingOverlap != null) {	  
		arrayCirculatingOverlap.clear();
		if (arrayCirculatingOverlap != null) arrayCirculatingOverlap = null;
		}
		
		if (lineArray != null) {
		lineArray.clear();
		if (lineArray != null) lineArray = null;
		}
		
		
		// Timer.cancel may be called on a timer that is already cancelled; it has no further
		// effect.
		if (heldDownTimer != null) {
			heldDownTimer.cancel();
		}
		if (addTapAndHoldTimer != null) {
			addTapAndHoldTimer.cancel();
		}
		if (addNewBlankTimer != null) {
			addNewBlankTimer.cancel();
		}
		if (varySpeedTimer != null) {
			varySpeedTimer.cancel();
		}
		if (fadeVaryTimer != null) {
			fadeVaryTimer.cancel();
		}
		if (canStopVaryTimer != null) {
			canStopVaryTimer.cancel();
		}
		if (expandBlankTimer != null) {
			expandBlankTimer.cancel();
		}
		if (expandNormTimer != null) {
			expandNormTimer.cancel();
		}
		if (decreaseSpeedTimer != null) {
			decreaseSpeedTimer.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (alterDirectTimer != null) {
			alterDirectTimer.cancel();
		}
		

		  }
	});
	   }

}
