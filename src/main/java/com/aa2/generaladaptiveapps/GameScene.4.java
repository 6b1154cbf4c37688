package com.aa2.generaladaptiveapps;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;


/**
 * The scene for one round of play, which receives touches through IOnSceneTouchListener.
 * playLevel1 turns a stored level number into the settings held in the fields below.
 */
public class GameScene extends Scene implements IOnSceneTouchListener  {

/**
 * Package-private and false at start. playLevel1 calls finalSetup only while it is false, and the
 * repeating banner timer relies on it to stop calling finalSetup again.
 */
boolean canTap = false;
	
	/**
	 * Dot counts for the main circle. Branches set blankDots independently of totalDots, and the
	 * isPlayingUU levels derive totalDots from the four queues.
	 */
	private int totalDots = 0;
	/**
	 * Second-circle values. totalDots2 and currentSpeed2 are set only by isPlayingRR levels.
	 * blankDots2 is also set by isPlayingRL levels, which leave blankDots at 0.
	 */
	private int totalDots2 = 0;

	private int blankDots = 0;
	private int blankDots2 = 0;

	private int tapAndHoldDots = 0;

	/**
	 * Each queue starts at 1. Only the isPlayingUU levels change them, and those levels set
	 * totalDots to the sum of all four.
	 */
	private int leftQueue = 1;
	private int rightQueue = 1;
	private int topQueue = 1;
	private int bottomQueue = 1;

	/**
	 * 0.5 is the base that some levels multiply or add to, so changing it also changes those
	 * levels' final rates.
	 */
	private float expansionRate = 0.5f;
	private float expandVary = 0.0f;
	private float speedVary = 0.0f;
	private float speedChange = 0.0f;
	private float fadeVary = 0.0f;
	private float alterVary = 0.0f;

	private float canStopVary = 0.0f;

	private float currentSpeed = 0.0f;
	private float currentSpeed2 = 0.0f;
	
	/**
	 * Stays 0 except on the levels that set it. There it is either a fixed number or derived from
	 * a blank count assigned earlier in the same branch.
	 */
	private float diviThru = 0.0f;
	private float expandNormVary = 0.0f;

	private float tapAndHoldVary = 0;

	private float slowDownRatio = 0;

	private float moveInTime = 0.0f;
	private float moveInInc = 0.0f;

	/**
	 * Held as floats although levels assign whole counts. The defaults are 5 dots at speed 30;
	 * every level that turns on overlappingCircle sets 2 or 1 dots at 35 or 25.
	 */
	private float overlappingDots = 5.0f;
	private float overlappingSpeed = 30.0f;

	private float enlargeScaleOnEntry = 0.0f;


	private boolean randomPlacement = false;

	/**
	 * Starts true. Levels only ever switch it to false, never back.
	 */
	private boolean normalDirection = true;
	private boolean alternateDirection = false;
	
	private boolean expandBlanks = false;
	private boolean expandNorms = false;


	private boolean directionChangeTap = false;
	private boolean slowTimeTap = false;
	private boolean tapAndHoldForSpeed = false;
	private boolean moveInSpeedChanges = false;
	private boolean fadeVaried = false;



	private boolean canStop = false;

	private boolean overlappingCircle = false;
	private boolean enlargeOnEntry = false;

	private boolean showingInstruction = false;

	/**
	 * overlapTop starts true and the other two start false. Every overlappingCircle level turns
	 * all three off.
	 */
	private boolean overlapTop = true;
	private boolean overlapLeft = false;
	private boolean overlapRight = false;

	/**
	 * Each level branch sets one of these flags. An unmatched level leaves all of them false.
	 */
	private boolean isPlayingAA = false;
	private boolean isPlayingAO = false;

	private boolean isPlayingRR = false;

	private boolean isPlayingRL = false;

	private boolean isPlayingFF = false;
	private boolean isPlayingUU = false;
	private boolean isPlayingSP = false;
	private boolean isPlayingTH = false;


	/**
	 * Package-private. It must be set before playLevel1 runs, since that method uses it for
	 * preferences and for posting banners.
	 */
	BaseActivity activity;

	
	
	

	/**
	 * Reads the chosen level from the default shared preferences and sets this scene's fields for
	 * it. It works through one if-else chain with a branch for each level from 1 to 200. It then
	 * calls finalSetup, either at once or after a banner delay. Fields are only ever set here,
	 * never reset, so the method assumes the construction defaults and should run once per scene
	 * instance. activity must already be assigned, because it supplies both the preferences and
	 * the UI thread for banners.
	 */
	protected void playLevel1() {

		SharedPreferences myprefs= PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		int currentLevel;
		// A missing key reads as 0, which matches no branch. In that case every field keeps its
		// default, no isPlaying flag is set, and finalSetup still runs.
		currentLevel = myprefs.getInt("currentLevel", 0);

		int replayLevel;
		replayLevel = myprefs.getInt("replayLevel", 0);

		String replay;
		replay = myprefs.getString("replay",null);
		// The constant is on the left so that a missing "replay" key (null) simply counts as not
		// replaying. Only the exact string "YES" switches to replayLevel. The preference is only
		// read here, never cleared, so it stays in effect on later calls.
		if ("YES".equals(replay))
		{
			// If replayLevel is absent it reads as 0, and the level falls through every branch
			// just like a missing currentLevel.
			currentLevel = replayLevel;
		}



		if (currentLevel == 1)
		{
			isPlayingAA = true;

			totalDots = 5;
			blankDots = 3;
			currentSpeed = 25.0f;
		}
		else if (currentLevel == 2)
		{
			isPlayingAA = true;

			totalDots = 5;
			blankDots = 4;
			currentSpeed = 40.0f;

			directionChangeTap = true;
			
		}
		else if (currentLevel == 3)
		{
			// Set before the banner is posted so the end of this method knows to hold finalSetup
			// back behind the timer.
			showingInstruction = true;
			// The banner touches views, so it is posted to the activity's UI thread. Any exception
			// it throws is dropped, so a failed banner never stops this level from being
			// configured.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "HOLD TO SPIN, LIFT OFF TO SLOW DOWN.", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
			
			isPlayingAA = true;

			// This level sets no ordinary dots. Its non-blank count comes only from tapAndHoldDots
			// below.
			totalDots = 0;
			blankDots = 6;
			currentSpeed = 50.0f;

			tapAndHoldForSpeed = true;
			tapAndHoldDots = 3;
			tapAndHoldVary = 2;

			normalDirection = false;
		}
		else if (currentLevel == 4)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "DOTS ON MULTIPLE SIDES!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingUU = true;

			blankDots = 1;
			currentSpeed = 25.0f;

			leftQueue = 1;
			rightQueue = 3;
			topQueue = 1;
			bottomQueue = 3;

			// All four queues must be assigned before this sum: 1 + 3 + 1 + 3 = 8 dots.
			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			expandBlanks = true;
			expandVary = 0.85f;

			moveInTime = 0.35f;
		}
		else if (currentLevel == 5)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "SPIRALLING DOTS!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingSP = true;

			// This scales the field's starting value, so the result depends on expansionRate still
			// holding 0.5 from construction: 0.5 × 3 = 1.5. Calling this method a second time on
			// the same scene would compound it to 4.5.
			expansionRate *= 3;

			totalDots = 7;
			blankDots = 5;
			currentSpeed = 50.0f;
			
		}
		else if (currentLevel == 6)
		{
			isPlayingAA = true;

			totalDots = 9;
			blankDots = 8;
			currentSpeed = 30.0f;

			canStop = true;
			canStopVary = 0.75f;
		}
		else if (currentLevel == 7)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "2 CIRCLES!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingRR = true;

			totalDots = 9;
			blankDots = 0;
			currentSpeed = 65.0f;

			totalDots2 = 3;
			blankDots2 = 0;
			currentSpeed2 = 25.0f;
		}
		else if (currentLevel == 8)
		{
			isPlayingUU = true;

			blankDots = 2;
			currentSpeed = 15.0f;

			leftQueue = 8;
			rightQueue = 2;
			topQueue = 2;
			bottomQueue = 2;

			// 8 + 2 + 2 + 2 = 14 dots. This only holds if the queue lines stay above it.
			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			canStop = true;
			canStopVary = 0.5f;
			
		}
		else if (currentLevel == 9)
		{
			isPlayingAA = true;

			totalDots = 21;
			blankDots = 6;
			currentSpeed = 25.0f;

			// This reads blankDots, so it must stay after the blankDots assignment above. With
			// blankDots = 6 it gives 6 + 10 = 16; placed before that line it would read the
			// default 0 and give 10.
			diviThru = blankDots + 10;
			
		}
		else if (currentLevel == 10)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 1;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 11)
		{
			isPlayingAA = true;

			
			totalDots = 6;
			blankDots = 4;
			currentSpeed = 30.0f;

			expandBlanks = true;
			expandVary = 1.0f;
			
		}
		else if (currentLevel == 12)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 5;
			blankDots = 0;
			currentSpeed = 5.0f;

			totalDots2 = 8;
			blankDots2 = 0;
			currentSpeed2 = 75.0f;
			
		}
		else if (currentLevel == 13)
		{
			isPlayingRR = true;

			totalDots = 8;
			blankDots = 4;
			currentSpeed = 5.0f;

			totalDots2 = 4;
			blankDots2 = 4;
			currentSpeed2 = 20.0f;
			
		}
		else if (currentLevel == 14)
		{
			isPlayingAA = true;
			
			totalDots = 13;
			blankDots = 8;
			currentSpeed = 35.0f;

			slowTimeTap = true;
			slowDownRatio = 2.0f;
			directionChangeTap = true;
		}
		else if (currentLevel == 15)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 6;
			blankDots = 0;
			currentSpeed = 2.0f;

			totalDots2 = 3;
			blankDots2 = 2;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 16)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "GET THE DOTS ON THE SPOKES!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
			
			isPlayingFF = true;

			totalDots = 8;
			blankDots = 8;
			currentSpeed = 40.0f;

			this.normalDirection = false;
		}
		else if (currentLevel == 17)
		{
			isPlayingRL = true;

			totalDots = 17;
			currentSpeed = 30.0f;

			// This level type uses blankDots2, not blankDots, for its blank count.
			blankDots2 = 1;
			
			this.normalDirection = false;
		}
		else if (currentLevel == 18)
		{
			isPlayingAO = true;

			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 10;
			blankDots = 8;
			currentSpeed = 30.0f;

			// This sets the rate outright, unlike the levels that scale or add to it, so the
			// starting value does not matter here.
			expansionRate = 1.0f;

			randomPlacement = true;
			
		}
		else if (currentLevel == 19)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 6;
			blankDots = 2;
			currentSpeed = 30.0f;

			totalDots2 = 6;
			blankDots2 = 4;
			currentSpeed2 = 60.0f;
		}
		else if (currentLevel == 20)
		{
			isPlayingAO = true;

			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 13;
			blankDots = 4;
			currentSpeed = 60.0f;

			randomPlacement = true;
		}
		else if (currentLevel == 21)
		{
			isPlayingUU = true;

			blankDots = 2;
			currentSpeed = 25.0f;

			leftQueue = 1;
			rightQueue = 2;
			topQueue = 2;
			bottomQueue = 6;

			// 1 + 2 + 2 + 6 = 11 dots.
			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.025f;
			
		}
		else if (currentLevel == 22)
		{
			isPlayingAO = true;

			slowTimeTap = true;
			slowDownRatio = 2.0f;

			
			totalDots = 14;
			blankDots = 10;
			currentSpeed = 5.0f;

			// This adds to the starting value: 0.5 + 0.5 = 1.0.
			expansionRate += 0.5f;

			normalDirection = false;
			
		}
		else if (currentLevel == 23)
		{
			isPlayingAA = true;

			totalDots = 10;
			blankDots = 12;
			currentSpeed = 65.0f;

			speedVary = 1.5f;
			speedChange = 1.5f;

			alterVary = 3.0f;

			alternateDirection = true;
			
		}
		else if (currentLevel == 24)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "FIGURE 8 LOOPS!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 8;
			currentSpeed = 30.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 25)
		{
			isPlayingRR = true;

			totalDots = 2;
			blankDots = 2;
			currentSpeed = 80.0f;

			totalDots2 = 5;
			blankDots2 = 4;
			currentSpeed2 = 5.0f;
			
		}
		else if (currentLevel == 26)
		{
			isPlayingRL = true;

			totalDots = 15;
			currentSpeed = 5.0f;

			blankDots2 = 0;
			
			this.normalDirection = false;
		}
		else if (currentLevel == 27)
		{
			isPlayingSP = true;

			// This also relies on the starting value: 0.5 × 2 = 1.0.
			expansionRate *= 2;

			totalDots = 20;
			blankDots = 3;
			currentSpeed =30.0f;
			
		}
		else if (currentLevel == 28)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 6;
			blankDots = 1;
			currentSpeed =35.0f;

			totalDots2 = 6;
			blankDots2 = 0;
			currentSpeed2 = 5.0f;
			
		}
		else if (currentLevel == 29)
		{
			isPlayingSP = true;

			canStopVary = 2.0f;
			canStop = true;

			totalDots = 15;
			blankDots = 4;
			currentSpeed =50.0f;
		}
		else if (currentLevel == 30)
		{
			isPlayingFF = true;

			totalDots = 10;
			blankDots = 10;
			currentSpeed =50.0f;
			
		}
		else if (currentLevel == 31)
		{
			isPlayingAO = true;
			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 15;
			blankDots = 8;
			currentSpeed = 30.0f;

			randomPlacement = true;
			
		}
		else if (currentLevel == 32)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =125.0f;
			
		}
		else if (currentLevel == 33)
		{
			isPlayingAA = true;

			totalDots = 10;
			blankDots = 10;
			currentSpeed =65.0f;
			
			this.normalDirection = false;
			
		}
		else if (currentLevel == 34)
		{
			isPlayingUU = true;

			blankDots = 3;
			currentSpeed =5.0f;

			leftQueue = 2;
			rightQueue = 1;
			topQueue = 2;
			bottomQueue = 5;

			// 2 + 1 + 2 + 5 = 10 dots.
			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;
			
			moveInTime = 0.1f;
			moveInInc = 0.5f;
			moveInSpeedChanges = true;

			diviThru = 4;
		}
		else if (currentLevel == 35)
		{
			isPlayingAO = true;

			expandBlanks = true;
			expandVary = 1.0f;

			totalDots = 15;
			blankDots = 5;
			currentSpeed = 10.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 36)
		{
			isPlayingRR = true;

			totalDots = 2;
			blankDots = 6;
			currentSpeed = 30.0f;

			totalDots2 = 2;
			blankDots2 = 7;
			currentSpeed2 = 120.0f;

			// This copies blankDots2, so it must follow that assignment, giving 7 here. Moved
			// above it, it would copy the default 0.
			diviThru = blankDots2 ;
			
		}
		else if (currentLevel == 37)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;
			
			totalDots = 15;
			blankDots = 10;
			currentSpeed = 5.0f;
			
			normalDirection = false;
		}
		else if (currentLevel == 38)
		{
			isPlayingFF = true;
			canStop = true;
			canStopVary = 0.5f;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =75.0f;
			
		}
		else if (currentLevel == 39)
		{
			isPlayingUU = true;

			blankDots = 3;
			currentSpeed =35.0f;

			leftQueue = 1;
			rightQueue = 2;
			topQueue = 1;
			bottomQueue = 8;

			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;
			
			canStop = true;
			canStopVary = 0.25f;

			diviThru = 5.5f;
			
		}
		else if (currentLevel == 40)
		{
			isPlayingAO = true;

			canStop = true;
			canStopVary = 0.75f;

			totalDots = 15;
			blankDots = 8;
			currentSpeed = 40.0f;

			normalDirection = false;
		}
		else if (currentLevel == 41)
		{
			isPlayingAA = true;

			
			totalDots = 22;
			blankDots = 0;
			currentSpeed = 45.0f;


			slowTimeTap = true;
			slowDownRatio = 1.5f;
			directionChangeTap = true;
		}
		else if (currentLevel == 42)
		{
			isPlayingAA = true;
			
			totalDots = 13;
			blankDots = 12;
			currentSpeed = 70.0f;

			moveInTime = 0.1f;
			moveInInc = 0.25f;
			moveInSpeedChanges = true;
			
			speedVary = 1.5f;
			speedChange = 1.5f;
			
			alterVary = 3.0f;

			alternateDirection = true;
		}
		else if (currentLevel == 43)
		{
			isPlayingAA = true;
			
			totalDots = 22;
			blankDots = 6;
			currentSpeed = 40.0f;

			normalDirection = false;
		}
		else if (currentLevel == 44)
		{
			isPlayingRR = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.025f;

			totalDots = 1;
			blankDots = 1;
			currentSpeed =50.0f;

			totalDots2 = 10;
			blankDots2 = 6;
			currentSpeed2 = 5.0f;
			
		}
		else if (currentLevel == 45)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 15;
			blankDots = 5;
			currentSpeed =50.0f;
		}
		else if (currentLevel == 46)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 4;
			blankDots = 4;
			currentSpeed =75.0f;

			totalDots2 = 2;
			blankDots2 = 2;
			currentSpeed2 = 2.0f;
		}
		else if (currentLevel == 47)
		{
			isPlayingTH = true;
			canStopVary = 0.25f;
			canStop = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =25.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 48)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 3;
			currentSpeed =100.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 49)
		{
			isPlayingRL = true;

			canStopVary = 0.1f;
			canStop = true;

			totalDots = 11;
			currentSpeed = 80.0f;

			blankDots2 = 2;

			normalDirection = false;
		}
		else if (currentLevel == 50)
		{
			// Levels 50, 100, 150 and 200 add only a banner. Their other settings are set like any
			// other level's.
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "L50\n\nWOW!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingAA = true;

			
			totalDots = 25;
			blankDots = 0;
			currentSpeed = 40.0f;

			speedVary = 0.25f;
			speedChange = 8.0f;

		}
		else if (currentLevel == 51)
		{
			isPlayingSP = true;

			canStopVary = 2.0f;
			canStop = true;

			totalDots = 14;
			blankDots = 5;
			currentSpeed =50.0f;
		}
		else if (currentLevel == 52)
		{
			isPlayingAA = true;
			
			totalDots = 7;
			blankDots = 5;
			currentSpeed = 35.0f;

			this.expandBlanks = true;
			expandVary = 1.0f;
			
		}
		else if (currentLevel == 53)
		{
			isPlayingAO = true;
			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 15;
			blankDots = 9;
			currentSpeed = 30.0f;

			randomPlacement = true;
			
		}
		else if (currentLevel == 54)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 6;
			blankDots = 3;
			currentSpeed = 30.0f;

			totalDots2 = 6;
			blankDots2 = 5;
			currentSpeed2 = 60.0f;
		}
		else if (currentLevel == 55)
		{
			isPlayingRR = true;

			totalDots = 3;
			blankDots = 7;
			currentSpeed = 30.0f;

			totalDots2 = 3;
			blankDots2 = 6;
			currentSpeed2 = 125.0f;

			// This copies blankDots, which is 7 on this level. Moved above that assignment, it
			// would copy the default 0.
			diviThru = blankDots ;
			
		}
		else if (currentLevel == 56)
		{
			isPlayingAO = true;
			totalDots = 15;
			blankDots = 8;
			currentSpeed = 75.0f;
			normalDirection = false;

			canStop = true;
			canStopVary = 0.5f;
		}
		else if (currentLevel == 57)
		{
			isPlayingUU = true;

			blankDots = 2;
			currentSpeed = 25.0f;

			leftQueue = 5;
			rightQueue = 4;
			topQueue = 2;
			bottomQueue = 2;

			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			
		}
		else if (currentLevel == 58)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 5;
			blankDots = 4;
			currentSpeed = 30.0f;

			totalDots2 = 6;
			blankDots2 = 4;
			currentSpeed2 = 70.0f;
		}
		else if (currentLevel == 59)
		{
			isPlayingAA = true;

			
			totalDots = 14;
			blankDots = 13;
			currentSpeed = 45.0f;

			moveInTime = 0.1f;
			moveInInc = 0.25f;
			moveInSpeedChanges = true;
			
			speedVary = 3.0f;
			speedChange = 5.0f;
			
			alterVary = 3.0f;

			alternateDirection = true;
			
		}
		else if (currentLevel == 60)
		{
			isPlayingFF = true;
			moveInSpeedChanges = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =75.0f;
		}
		else if (currentLevel == 61)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 62)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 6;
			blankDots = 2;
			currentSpeed =2.0f;

			totalDots2 = 3;
			blankDots2 = 2;
			currentSpeed2 = 85.0f;
		}
		else if (currentLevel == 63)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 7;
			currentSpeed =80.0f;

			moveInTime = 0.4f;
		}
		else if (currentLevel == 64)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 15;
			blankDots = 6;
			currentSpeed =40.0f;
		}
		else if (currentLevel == 65)
		{
			isPlayingAO = true;

			slowTimeTap = true;
			slowDownRatio = 2.0f;

			
			totalDots = 20;
			blankDots = 9;
			currentSpeed = 25.0f;

			// This adds to the starting value: 0.5 + 2.5 = 3.0.
			expansionRate += 2.5f;

			normalDirection = false;
			
		}
		else if (currentLevel == 66)
		{
			isPlayingAA = true;
			
			totalDots = 14;
			blankDots = 9;
			currentSpeed = 40.0f;

			slowTimeTap = true;
			slowDownRatio = 2.0f;
			directionChangeTap = true;
		}
		else if (currentLevel == 67)
		{
			isPlayingUU = true;

			blankDots = 1;
			currentSpeed =40.0f;

			leftQueue = 5;
			rightQueue = 3;
			topQueue = 3;
			bottomQueue = 2;

			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			
		}
		else if (currentLevel == 68)
		{
			isPlayingRL = true;

			totalDots = 11;
			currentSpeed = 55.0f;

			blankDots2 = 2;

			normalDirection = false;
			
		}
		else if (currentLevel == 69)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 5;
			blankDots = 5;
			currentSpeed =125.0f;
			
		}
		else if (currentLevel == 70)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 14;
			blankDots = 6;
			currentSpeed =80.0f;
		}
		else if (currentLevel == 71)
		{
			isPlayingUU = true;

			blankDots = 2;
			currentSpeed =25.0f;

			leftQueue = 3;
			rightQueue = 3;
			topQueue = 3;
			bottomQueue = 2;

			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			
		}
		else if (currentLevel == 72)
		{
			isPlayingAA = true;

			
			totalDots = 20;
			blankDots = 5;
			currentSpeed = 40.0f;

			speedVary = 0.25f;
			speedChange = 5.0f;

			
			
		}
		else if (currentLevel == 73)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 9;
			currentSpeed =80.0f;

			moveInTime = 0.2f;
		}
		else if (currentLevel == 74)
		{
			isPlayingRR = true;

			fadeVaried = true;
			fadeVary = 0.5f;

			totalDots = 2;
			blankDots = 1;
			currentSpeed =100.0f;

			totalDots2 = 5;
			blankDots2 = 1;
			currentSpeed2 = 55.0f;
		}
		else if (currentLevel == 75)
		{
			isPlayingTH = true;

			totalDots = 8;
			blankDots = 5;
			currentSpeed =3.0f;

			moveInTime = 0.85f;
		}
		else if (currentLevel == 76)
		{
			isPlayingAA = true;
			
			totalDots = 14;
			blankDots = 9;
			currentSpeed = 30.0f;

			slowTimeTap = true;
			slowDownRatio = 2.0f;
			directionChangeTap = true;
		}
		else if (currentLevel == 77)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 5;
			blankDots = 4;
			currentSpeed = 20.0f;

			totalDots2 = 6;
			blankDots2 = 4;
			currentSpeed2 = 70.0f;
		}
		else if (currentLevel == 78)
		{
			isPlayingAO = true;
			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 15;
			blankDots = 8;
			currentSpeed = 25.0f;

			randomPlacement = true;
			
		}
		else if (currentLevel == 79)
		{
			isPlayingUU = true;

			blankDots = 3;
			currentSpeed = 15.0f;

			leftQueue = 2;
			rightQueue = 1;
			topQueue = 2;
			bottomQueue = 10;

			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;
			
			moveInTime = 0.1f;
			moveInInc = 0.5f;
			moveInSpeedChanges = true;
			
			diviThru = 4;
			
		}else if (currentLevel == 80)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 8;
			currentSpeed = 40.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 81)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 0;
			currentSpeed = 3.0f;

			totalDots2 = 8;
			blankDots2 = 0;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 82)
		{
			isPlayingAO = true;
			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 13;
			blankDots = 4;
			currentSpeed = 50.0f;

			randomPlacement = true;
			
		}
		else if (currentLevel == 83)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 0;
			currentSpeed = 2.0f;

			totalDots2 = 8;
			blankDots2 = 0;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 84)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 6;
			blankDots = 2;
			currentSpeed = 35.0f;

			totalDots2 = 6;
			blankDots2 = 4;
			currentSpeed2 = 60.0f;
		}
		else if (currentLevel == 85)
		{
		
			isPlayingAA = true;
			
			totalDots = 13;
			blankDots = 12;
			currentSpeed = 60.0f;

			moveInTime = 0.1f;
			moveInInc = 0.25f;
			moveInSpeedChanges = true;
			
			speedVary = 1.5f;
			speedChange = 1.5f;
			
			alterVary = 3.0f;

			alternateDirection = true;
		}
		else if (currentLevel == 86)
		{
			isPlayingAA = true;
			
			totalDots = 15;
			blankDots = 8;
			currentSpeed = 30.0f;

			slowTimeTap = true;
			slowDownRatio = 2.0f;
			directionChangeTap = true;
		}
		else if (currentLevel == 87)
		{
			isPlayingAA = true;
			
			totalDots = 13;
			blankDots = 14;
			currentSpeed = 45.0f;

			moveInTime = 0.1f;
			moveInInc = 0.25f;
			moveInSpeedChanges = true;

			
			speedVary = 3.0f;
			speedChange = 5.0f;
			
			alterVary = 3.0f;

			alternateDirection = true;
			
		}
		else if (currentLevel == 88)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 4;
			blankDots = 5;
			currentSpeed = 30.0f;

			totalDots2 = 4;
			blankDots2 = 6;
			currentSpeed2 = 70.0f;
		}
		else if (currentLevel == 89)
		{
			isPlayingAA = true;
		
			
			totalDots = 14;
			blankDots = 13;
			currentSpeed = 80.0f;

			moveInTime = 0.1f;
			moveInInc = 0.25f;
			moveInSpeedChanges = true;
			
			speedVary = 1.5f;
			speedChange = 1.5f;
			
			alterVary = 3.0f;

			alternateDirection = true;
			
		}
		else if (currentLevel == 90)
		{
			isPlayingRR = true;

			canStop = true;
			canStopVary = 0.1f;

			totalDots = 4;
			blankDots = 6;
			currentSpeed = 20.0f;

			totalDots2 = 6;
			blankDots2 = 4;
			currentSpeed2 = 70.0f;
		}
		else if (currentLevel == 91)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 15;
			blankDots = 10;
			currentSpeed = 10.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 92)
		{
			isPlayingFF = true;
			canStop = true;
			canStopVary = 0.5f;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =80.0f;
		}
		else if (currentLevel == 93)
		{
			isPlayingAO = true;

			expandBlanks = true;
			expandVary = 1.0f;

			totalDots = 14;
			blankDots = 6;
			currentSpeed = 10.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 94)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 95)
		{
			isPlayingUU = true;

			blankDots = 1;
			currentSpeed =35.0f;

			leftQueue = 5;
			rightQueue = 3;
			topQueue = 3;
			bottomQueue = 3;

			totalDots = leftQueue + rightQueue + topQueue + bottomQueue;

			
		}
		else if (currentLevel == 96)
		{
			isPlayingRL = true;

			totalDots = 11;
			currentSpeed = 45.0f;

			blankDots2 = 2;

			normalDirection = false;
			
		}
		else if (currentLevel == 97)
		{
			isPlayingAO = true;
			expandNorms = true;
			expandNormVary = 1.0f;

			totalDots = 10;
			blankDots = 6;
			currentSpeed = 40.0f;

			randomPlacement = true;
			
		}
		else if (currentLevel == 98)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 1;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 99)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 8;
			currentSpeed = 40.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 100)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "L100\n\nAWESOME!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 0;
			currentSpeed = 5.0f;

			totalDots2 = 8;
			blankDots2 = 0;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 101)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 7;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 102)
		{
			isPlayingAA = true;

			
			totalDots = 7;
			blankDots = 2;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 103)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;
			
			totalDots = 12;
			blankDots = 12;
			currentSpeed = 10.0f;
			
			normalDirection = false;
			
		}
		else if (currentLevel == 104)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 14;
			blankDots = 7;
			currentSpeed =40.0f;
		}
		else if (currentLevel == 105)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 9;
			currentSpeed = 40.0f;

			blankDots2 = 2;

			normalDirection = false;
			
		}
		else if (currentLevel == 106)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 1;
			currentSpeed = 5.0f;

			totalDots2 = 8;
			blankDots2 = 0;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 107)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 5;
			blankDots = 5;
			currentSpeed =5.0f;
			
		}
		else if (currentLevel == 108)
		{
			isPlayingTH = true;

			totalDots = 7;
			blankDots = 7;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 109)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 2;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 110)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 10;
			currentSpeed = 15.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 111)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 14;
			blankDots = 7;
			currentSpeed =40.0f;
		}
		else if (currentLevel == 112)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 7;
			currentSpeed = 40.0f;

			blankDots2 = 5;

			normalDirection = false;
			
		}
		else if (currentLevel == 113)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 0;
			currentSpeed = 25.0f;

			totalDots2 = 8;
			blankDots2 = 0;
			currentSpeed2 = 45.0f;
			
		}
		else if (currentLevel == 114)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =125.0f;
			
		}
		else if (currentLevel == 115)
		{
			isPlayingTH = true;

			totalDots = 7;
			blankDots = 5;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 116)
		{
			isPlayingAA = true;

			
			totalDots = 7;
			blankDots = 2;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 117)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 9;
			currentSpeed = 20.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 118)
		{
			isPlayingAA = true;

			
			totalDots = 7;
			blankDots = 3;
			currentSpeed = 25.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 119)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 5;
			currentSpeed = 40.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 120)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 1;
			currentSpeed = 5.0f;

			totalDots2 = 5;
			blankDots2 = 1;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 121)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 5;
			blankDots = 5;
			currentSpeed =55.0f;
			
		}
		else if (currentLevel == 122)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 4;
			currentSpeed =30.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 123)
		{
			isPlayingAA = true;

			
			totalDots = 7;
			blankDots = 3;
			currentSpeed = 25.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 124)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 6;
			currentSpeed = 15.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 125)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 15;
			blankDots = 6;
			currentSpeed =20.0f;
		}
		else if (currentLevel == 126)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 9;
			currentSpeed = 40.0f;

			blankDots2 = 5;

			normalDirection = false;
			
		}
		else if (currentLevel == 127)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 1;
			currentSpeed = 25.0f;

			totalDots2 = 5;
			blankDots2 = 1;
			currentSpeed2 = 5.0f;
			
		}
		else if (currentLevel == 128)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =55.0f;
			
		}
		else if (currentLevel == 129)
		{
			isPlayingTH = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =60.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 130)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =85.0f;
			
		}
		else if (currentLevel == 131)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 8;
			blankDots = 7;
			currentSpeed = 20.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 132)
		{
			isPlayingSP = true;

			canStopVary = 1.5f;
			canStop = true;

			totalDots = 12;
			blankDots = 6;
			currentSpeed =40.0f;
		}
		else if (currentLevel == 133)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 6;
			currentSpeed = 30.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 134)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 2;
			blankDots = 4;
			currentSpeed = 25.0f;

			totalDots2 = 4;
			blankDots2 = 2;
			currentSpeed2 = 35.0f;
			
		}
		else if (currentLevel == 135)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 9;
			blankDots = 9;
			currentSpeed =5.0f;
			
		}
		else if (currentLevel == 136)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 5;
			currentSpeed =50.0f;

			moveInTime = 0.5f;
		}
		else if (currentLevel == 137)
		{
			isPlayingTH = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =50.0f;

			moveInTime = 1.25f;
		}
		else if (currentLevel == 138)
		{
			isPlayingAA = true;

			totalDots = 3;
			blankDots = 1;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 139)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 10;
			blankDots = 8;
			currentSpeed = 20.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 140)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 12;
			blankDots = 6;
			currentSpeed =50.0f;
		}
		else if (currentLevel == 141)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 9;
			currentSpeed = 40.0f;

			blankDots2 = 3;

			normalDirection = false;
			
		}
		else if (currentLevel == 142)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 5;
			blankDots = 2;
			currentSpeed = 5.0f;

			totalDots2 = 5;
			blankDots2 = 0;
			currentSpeed2 = 45.0f;
			
		}
		else if (currentLevel == 143)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =65.0f;
			
		}
		else if (currentLevel == 144)
		{
			isPlayingTH = true;

			totalDots = 8;
			blankDots = 8;
			currentSpeed =30.0f;

			moveInTime = 0.5f;
		}
		else if (currentLevel == 145)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 4;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 1;
			overlappingSpeed = 25.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 146)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 6;
			currentSpeed = 20.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 147)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 8;
			currentSpeed = 75.0f;
			
		}
		else if (currentLevel == 148)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 6;
			currentSpeed = 30.0f;

			blankDots2 = 5;

			normalDirection = false;
			
		}
		else if (currentLevel == 149)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 2;
			blankDots = 2;
			currentSpeed = 70.0f;

			totalDots2 = 2;
			blankDots2 = 3;
			currentSpeed2 = 75.0f;
			
		}
		else if (currentLevel == 150)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "L150\n\nINCREDIBLE!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 5;
			blankDots = 5;
			currentSpeed =5.0f;
			
		}
		else if (currentLevel == 151)
		{
			isPlayingTH = true;

			totalDots = 7;
			blankDots = 7;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 152)
		{
			isPlayingAA = true;

			
			totalDots = 5;
			blankDots = 3;
			currentSpeed = 25.0f;
			
		}
		else if (currentLevel == 153)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 15;
			blankDots = 9;
			currentSpeed = 15.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 154)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 14;
			blankDots = 7;
			currentSpeed =45.0f;
		}
		else if (currentLevel == 155)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 5;
			currentSpeed = 45.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 156)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 5;
			blankDots = 3;
			currentSpeed = 5.0f;

			totalDots2 = 1;
			blankDots2 = 6;
			currentSpeed2 = 65.0f;
			
		}
		else if (currentLevel == 157)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =75.0f;
			
		}
		else if (currentLevel == 158)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 5;
			currentSpeed = 50.0f;
			
		}
		else if (currentLevel == 159)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 8;
			currentSpeed =50.0f;

			moveInTime = 0.5f;
		}
		else if (currentLevel == 160)
		{
			isPlayingAA = true;

			
			totalDots = 9;
			blankDots = 3;
			currentSpeed = 35.0f;
			
		}
		else if (currentLevel == 161)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 10;
			currentSpeed = 5.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 162)
		{
			isPlayingSP = true;

			canStopVary = 1.5f;
			canStop = true;

			totalDots = 13;
			blankDots = 6;
			currentSpeed =45.0f;
		}
		else if (currentLevel == 163)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 9;
			currentSpeed = 45.0f;

			blankDots2 = 5;

			normalDirection = false;
			
		}
		else if (currentLevel == 164)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 8;
			blankDots = 2;
			currentSpeed = 5.0f;

			totalDots2 = 6;
			blankDots2 = 2;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 165)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 4;
			blankDots = 4;
			currentSpeed =25.0f;
			
		}
		else if (currentLevel == 166)
		{
			isPlayingAA = true;

			
			totalDots = 5;
			blankDots = 2;
			currentSpeed = 50.0f;
			
		}
		else if (currentLevel == 167)
		{
			isPlayingAA = true;

			
			totalDots = 10;
			blankDots = 5;
			currentSpeed = 25.0f;
			
		}
		else if (currentLevel == 168)
		{
			isPlayingTH = true;

			totalDots = 7;
			blankDots = 7;
			currentSpeed =30.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 169)
		{
			isPlayingAA = true;

			
			totalDots = 15;
			blankDots = 4;
			currentSpeed = 30.0f;
			
		}
		else if (currentLevel == 170)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 12;
			currentSpeed = 20.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 171)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 14;
			blankDots = 7;
			currentSpeed =30.0f;
		}
		else if (currentLevel == 172)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 3;
			currentSpeed = 40.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 173)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 3;
			blankDots = 4;
			currentSpeed = 5.0f;

			totalDots2 = 3;
			blankDots2 = 5;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 174)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 1;
			blankDots = 1;
			currentSpeed =5.0f;

			
		}
		else if (currentLevel == 175)
		{
			isPlayingAA = true;

			
			totalDots = 6;
			blankDots = 4;
			currentSpeed = 55.0f;
			
		}
		else if (currentLevel == 176)
		{
			isPlayingAA = true;

			
			totalDots = 12;
			blankDots = 5;
			currentSpeed = 75.0f;
			
		}
		else if (currentLevel == 177)
		{
			isPlayingTH = true;

			totalDots = 12;
			blankDots = 6;
			currentSpeed =50.0f;

			moveInTime = 0.25f;
		}
		else if (currentLevel == 178)
		{
			isPlayingAA = true;

			
			totalDots = 12;
			blankDots = 4;
			currentSpeed = 65.0f;
			
		}
		else if (currentLevel == 179)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 15;
			blankDots = 10;
			currentSpeed = 10.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 180)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 13;
			blankDots = 7;
			currentSpeed =40.0f;
		}
		else if (currentLevel == 181)
		{
			isPlayingRL = true;

			enlargeOnEntry = true;
			enlargeScaleOnEntry = 0.1f;

			totalDots = 8;
			currentSpeed = 30.0f;

			blankDots2 = 2;

			normalDirection = false;
			
		}
		else if (currentLevel == 182)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 5;
			blankDots = 3;
			currentSpeed = 5.0f;

			totalDots2 = 6;
			blankDots2 = 2;
			currentSpeed2 = 85.0f;
			
		}
		else if (currentLevel == 183)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =85.0f;

			
		}
		else if (currentLevel == 184)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 1;
			currentSpeed = 35.0f;
			
		}
		else if (currentLevel == 185)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 12;
			blankDots = 8;
			currentSpeed = 10.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 186)
		{
			isPlayingAA = true;

			
			totalDots = 5;
			blankDots = 8;
			currentSpeed = 35.0f;
			
		}
		else if (currentLevel == 187)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 7;
			blankDots = 3;
			currentSpeed = 10.0f;

			totalDots2 = 6;
			blankDots2 = 3;
			currentSpeed2 = 5.0f;
			
		}
		else if (currentLevel == 188)
		{
			isPlayingTH = true;

			totalDots = 1;
			blankDots = 3;
			currentSpeed =80.0f;

			moveInTime = 0.25f;
		}
		else if (currentLevel == 189)
		{
			isPlayingAA = true;

			totalDots = 8;
			blankDots = 8;
			currentSpeed = 50.0f;
			
		}
		else if (currentLevel == 190)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 6;
			blankDots = 8;
			currentSpeed = 20.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 191)
		{
			isPlayingSP = true;

			canStopVary = 1.0f;
			canStop = true;

			totalDots = 15;
			blankDots = 6;
			currentSpeed =20.0f;
		}
		else if (currentLevel == 192)
		{
			isPlayingRL = true;

			totalDots = 9;
			currentSpeed = 40.0f;

			blankDots2 = 4;

			normalDirection = false;
			
		}
		else if (currentLevel == 193)
		{
			isPlayingRR = true;
			moveInTime = 0.25f;

			totalDots = 5;
			blankDots = 1;
			currentSpeed = 25.0f;

			totalDots2 = 3;
			blankDots2 = 4;
			currentSpeed2 = 45.0f;
			
		}
		else if (currentLevel == 194)
		{
			isPlayingFF = true;

			moveInSpeedChanges = true;

			totalDots = 3;
			blankDots = 3;
			currentSpeed =25.0f;

			
		}
		else if (currentLevel == 195)
		{
			isPlayingAA = true;

			
			totalDots = 15;
			blankDots = 3;
			currentSpeed =35.0f;
			
		}
		else if (currentLevel == 196)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 10;
			blankDots = 10;
			currentSpeed = 50.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 197)
		{
			isPlayingTH = true;

			totalDots = 6;
			blankDots = 6;
			currentSpeed =50.0f;

			moveInTime = 0.75f;
		}
		else if (currentLevel == 198)
		{
			isPlayingAA = true;

			
			totalDots = 8;
			blankDots = 1;
			currentSpeed = 35.0f;

			overlappingCircle = true;
			overlappingDots = 2;
			overlappingSpeed = 35.0f;

			overlapTop = false;
			overlapLeft = false;
			overlapRight = false;
			
		}
		else if (currentLevel == 199)
		{
			isPlayingAO = true;
			fadeVaried = true;
			fadeVary = 1.5f;

			totalDots = 15;
			blankDots = 10;
			currentSpeed = 10.0f;

			normalDirection = false;
			
		}
		else if (currentLevel == 200)
		{
			showingInstruction = true;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						SVProgressHUD.showInViewWithoutIndicator(activity, "L200\n\nCRAZY!", 1.5f);
				    }
				    catch(Exception e){
				    }
			           
				}
			});
		
			isPlayingAA = true;
			
			totalDots = 10;
			blankDots = 4;
			currentSpeed =30.0f;
		}
		
		
		
		
		// Levels that posted a banner wait one 1.5-second tick before finalSetup, matching the 1.5
		// seconds given to the banner, so play begins as the banner ends. All other levels set up
		// at once.
		if (this.showingInstruction)
		{
			TimerHandler t; 
			
			// The timer is built with auto-reset on, so it fires every 1.5 seconds for as long as
			// it stays registered. Nothing here unregisters it, so the canTap check inside is the
			// only thing that stops finalSetup from running again on each later tick.
			t = new TimerHandler(1.5f, true, new ITimerCallback() 
		    { 
		    	public void onTimePassed(final TimerHandler pTimerHandler) 
			        { 
			        	
			        	
			        	// This is checked on every tick, not once, because the timer repeats. Once
			        	// canTap is true, later ticks do nothing.
			        	if (canTap == false)
			        	{
			        		finalSetup();
			        	}
			        	
		          
			        } 
		    }); 

		// The timer is registered on this scene, so it ticks only while this scene's update
		// handlers are run.
		this.registerUpdateHandler(t); 
		}
		else
		{
			// This uses the same guard as the timer path, so both routes call finalSetup only
			// while canTap is still false.
			if (canTap == false)
        	{
        		finalSetup();
        	}
		}
	}
}
