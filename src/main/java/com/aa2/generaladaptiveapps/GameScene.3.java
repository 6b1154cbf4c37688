package com.aa2.generaladaptiveapps;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class GameScene extends Scene implements IOnSceneTouchListener { 
	private boolean slowIncrease;
	boolean canTap = false;
	float slowIncreaseSpeed,speedCap;
	private boolean speedCapped;
	private Timer heldDownTimer;
	private int madeIn = 0;
	/**
	 * Written from the timer thread while the scene reads it. It stays in 0..100, or 0..speedCap
	 * when speedCapped is set.
	 */
	private float currentSpeed = 0;
	/**
	 * Chooses between press-and-hold acceleration and single taps. It is checked on every touch,
	 * not fixed per scene.
	 */
	private boolean tapAndHoldForSpeed = false;
	private boolean isPlayingAA = false,isPlayingAO = false,isPlayingRR = false,isPlayingRL = false,isPlayingFF = false,isPlayingUU = false,isPlayingSP = false,isPlayingTH = false;



	BaseActivity activity;

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		if(isPlayingAA){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Stops the previous ramp first so two timers never add to
							// currentSpeed at once when presses come quickly.
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}

							// A cancelled Timer cannot be scheduled again, so every press builds a
							// new one instead of reusing the one stopped on release.
							heldDownTimer = new Timer();
							// Runs at once and then every 30 ms. From 0 with the step of 5, speed
							// reads 5, 10, … and reaches 100 on the twentieth run, 570 ms after
							// the press.
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(speedCapped){
										if(currentSpeed >= speedCap){
											return;
										} else {
											// Within 4 of the cap, jump straight to it instead of
											// stepping. With speedCap 60, a value of 57 becomes
											// 60.
											if(currentSpeed >= speedCap - 4){
												currentSpeed = speedCap;
											} else {
												if(slowIncrease){
													currentSpeed += slowIncreaseSpeed;
												} else {
													currentSpeed += 5;
												}
											}
										}
									} else{
										if(currentSpeed >= 100){
											return;
										} else {
											if(currentSpeed >= 96){
												currentSpeed = 100;
											} else {
												if(slowIncrease){
													currentSpeed += slowIncreaseSpeed;
												} else {
													currentSpeed += 5;
												}
											}
										}
									}
								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 
				// Also stop on a cancelled gesture, since no action up follows it.
				if(event.isActionCancel()){
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				}
			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		// This mode and the ones below use the same ramp but always step by 5 up to 100, ignoring
		// speedCapped and slowIncrease, and stop only on action up.
		if(isPlayingAO){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		if(isPlayingRR){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		if(isPlayingRL){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		if(isPlayingFF){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		if(isPlayingUU){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		if(isPlayingSP){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		if(isPlayingTH){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							heldDownTimer = new Timer();
							heldDownTimer.scheduleAtFixedRate(new TimerTask() {
								@Override
								public void run() {
									if(currentSpeed >= 100){
										return;
									}
									else {
										if(currentSpeed >= 96){
											currentSpeed = 100;
										}else {

											currentSpeed += 5;
										}
									}


								}
							}, 0, 30);
						}
					});
				} 
				if (event.isActionUp()) {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
				} 

			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		// Returning false leaves the event unconsumed.
		return false;
	}

	protected void setupGame(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		int currentLevel = pref.getInt("currentLevel", 0);
		int replayLevel = pref.getInt("replayLevel", 0);
		String replay = pref.getString("replay", null);
		// Expects a "replay" string to be stored. Only "YES" switches to replayLevel; any other
		// value keeps currentLevel.
		if(replay.equals("YES")){
			currentLevel = replayLevel;
		}
		madeIn = 0;
		// Every level up to and including 200 starts through playLevel1. Anything higher goes to
		// the closing branch.
		if(currentLevel <= 200){

			playLevel1();
		}else if(currentLevel > 200){
			// past the last available level: thank the player and go to the success scene
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SVProgressHUD.showInViewWithoutIndicator(activity, "YOU'RE AWESOME! NEW LEVELS COMING! TRULY, THANKS FOR PLAYING AA 2!", 1.5f);
				}
			});
			// The 3000 ms delay lets the message show before the scene is torn down.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// If any step throws, the later steps are skipped and the error is ignored.
					try {
						// Children are detached and the scene disposed before the success scene
						// replaces it.
						BaseActivity.sm.getCurrScene().detachChildren();
						BaseActivity.sm.getCurrScene().dispose();
						BaseActivity.sm.setSuccessScene();
					} catch (Exception e) {
					}
				}
			}, 3000);
		}
	}
}
