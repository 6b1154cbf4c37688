package com.aa2.generaladaptiveapps;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/**
 * This scene keeps dots waiting in queues and moves them onto a circle, one loop value per tap.
 */
public class GameScene extends Scene implements IOnSceneTouchListener
{
    boolean canTap = false;
    boolean gamePassed = false;
    boolean gameFailed = false;

	private Date sinceTap;

	/**
	 * madeIn counts dots that have arrived on the circle in the isPlayingAA mode.
	 */
	private int madeIn = 0;
	/**
	 * lastDot holds the loop value of the next dot to launch. It starts at 1 and rises by one per
	 * accepted tap.
	 */
	private int lastDot = 1;
	/**
	 * scoredDots starts at 1 and only rises in the isPlayingTH mode.
	 */
	private int scoredDots = 1;

	private float currentSpeed = 0f;
	private float slowDownRatio = 0f;
	private float moveInTime = 0f;
	private float moveInInc = 0f;
	private float enlargeScaleOnEntry = 0f;
	private float dotHeight = 0f;
	private float currentRad = 0f;

	private boolean moveInSpeedChanged = false;
	private boolean slow = false;
	private boolean normalDirection = true;
	private boolean expandBlanks = false;
	private boolean expandNorms = false;

	private boolean directionChangeTap = false;
	private boolean addNewBlankOnTop = false;
	private boolean slowTimeTap = false;
	private boolean tapAndHoldForSpeed = false;
	private boolean moveInSpeedChanges = false;
	private boolean enlargeOnEntry = false;

    private boolean isPlayingAA = false;
    private boolean isPlayingAO = false;
    private boolean isPlayingRR = false;
    private boolean isPlayingRL = false;
    private boolean isPlayingFF = false;
    private boolean isPlayingUU = false;
    private boolean isPlayingSP = false;
    private boolean isPlayingTH = false;

    /**
     * These lists hold dots still waiting to be launched. A dot is removed from them at tap time.
     */
    private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<>();
    private ArrayList<CustomSpriteFM> arrayToCirculate2 = new ArrayList<>();

    /**
     * These lists hold dots that have finished their move onto the circle. A dot is added to them
     * only when its move ends.
     */
    private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<>();
    private ArrayList<CustomSpriteFM> arrayCirculating2 = new ArrayList<>();

	/**
	 * These are the four waiting queues used only by the isPlayingUU mode, one per side.
	 */
	private ArrayList<CustomSpriteFM> arrayToCirculateLeft = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateBottom = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateTop = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateRight = new ArrayList<>();

    Sprite circleBackground;
    Sprite circleBackground2;

    BaseActivity activity;

    private Point size;
    private float radius;
    float width;
    float height;
    float perceY;



	/**
	 * This handles one accepted tap. It launches the next dot or dots onto the circle, applies the
	 * per-tap toggles, and shifts the remaining queue to close the gap. Any exception inside a
	 * mode's block ends that tap silently; steps already applied stay applied.
	 */
	protected void viewTapped() {

		// Each mode is a separate if, not an else-if, so if more than one isPlaying flag were set,
		// a single tap would run several blocks.
		if(isPlayingAA) {
			if (arrayToCirculate != null && !arrayToCirculate.isEmpty()) {

				if (arrayToCirculate.size() <= 0) {
					canTap = false;
				}
			}

			// A tap is accepted only while tapping is allowed and the level is neither failed nor
			// passed. In this mode tapAndHoldForSpeed also blocks taps.
			if (canTap && !gameFailed && !gamePassed &&!tapAndHoldForSpeed) {
				try {

					CustomSpriteFM spritToAnim = null;

					// This picks the waiting dot whose loop equals lastDot. If several match, the
					// last one in list order wins.
					for (CustomSpriteFM sprit : arrayToCirculate) {
						if (sprit.loop == lastDot) {
							spritToAnim = sprit;
						}
					}


					if (spritToAnim != null) {
						try {

                            arrayToCirculate.remove(spritToAnim);

						} catch (Exception e) {
						}
					}

					// lastDot advances even when no dot matched, so the next tap looks for the
					// following loop value.
					lastDot++;

					if(sinceTap != null)
					{
						sinceTap = null;
					}
					// This records when the latest accepted tap happened.
					sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

					// The sound setting is read on every tap, so changing it takes effect on the
					// next dot. A sound plays only when the stored value is exactly "ON".
					String sr = sharedPrefs.getString("sound", null);

					if(sr.equals("ON")) {
						playDotSound();
					}

					// Each tap flips the direction, so two taps restore the original one.
					if (directionChangeTap) {
						if (normalDirection) {
							normalDirection = false;
						} else {
							normalDirection = true;
						}
					}

					// Slowing and restoring alternate on each tap and cancel out. With speed 4 and
					// ratio 0.5, the first tap gives 2 and the next gives 4 again. slowDownRatio
					// has to be non-zero, or the divide on the restoring tap cannot return the
					// original speed.
					if (slowTimeTap) {
						if (slow) {
							slow = false;
							currentSpeed = currentSpeed / slowDownRatio;
						} else {
							slow = true;
							currentSpeed = currentSpeed * slowDownRatio;
						}
					}
					// The move time alternates between base and base plus moveInInc. With 1.0 and
					// 0.2, taps give 1.2, then 1.0, then 1.2.
					if (moveInSpeedChanges) {
						if (!moveInSpeedChanged) {
							moveInSpeedChanged = true;
							moveInTime = moveInTime + moveInInc;
						} else {
							moveInSpeedChanged = false;
							moveInTime = moveInTime - moveInInc;
						}
					}

					// A new blank is added before the launch below, so it is created while the
					// tapped dot is still at its queue position.
					if (addNewBlankOnTop) {

						createOnTop();
					}

					// This mode always resets the launch angle to this fixed value. The other
					// single-queue modes set it only while currentAngle is still 0. Math.cos and
					// Math.sin read the angle in radians.
					spritToAnim.currentAngle = 139.8f;

					// The target is the screen's horizontal centre minus half the dot width, plus
					// the rim offset. For example, with width 720, a 40 px dot, radius 200 and an
					// angle of 0, targetX = 360 - 20 + 200 = 540.
					final double targetX = (double) ((width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle));
					// The circle's vertical centre is height * perceY plus half the circle's
					// height. Subtracting half the dot height puts the dot's centre, not its
					// corner, on the rim.
					final double targetY = (double) (((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle));



					final CustomSpriteFM finalSpritToAnim = spritToAnim;

					// MoveModifier takes duration, fromX, toX, fromY, toY. The dot slides from
					// where it sits to the rim point in 0.75 * moveInTime seconds; with moveInTime
					// 1.2 that is 0.9 s.
					spritToAnim.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
						@Override
						protected void onModifierStarted(IEntity pItem) {
							super.onModifierStarted(pItem);
						}

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							// This runs when the move completes, not at tap time, so a dot is
							// listed as circulating only after it arrives. The contains check
							// keeps a dot from being listed twice.
							if(!arrayCirculating.contains(finalSpritToAnim)) {
								try {
									arrayCirculating.add(finalSpritToAnim);
								} catch (Exception e1) {
								}
							}
							// madeIn is only counted in this mode's arrival handler.
							madeIn++;

							// ScaleModifier's two values are the from and to scale. When X and Y
							// scale are equal, this holds the dot at its scale plus
							// enlargeScaleOnEntry, reapplied every 0.05 s by the loop. For
							// example, scale 1 with enlargeScaleOnEntry 0.3 gives 1.3. The value
							// is computed once, on arrival.
							if (enlargeOnEntry)
								finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));
						}
					});
				/*
				 * Moving
				 * */
					for (CustomSpriteFM sprit : arrayToCirculate) {
						if (!expandBlanks && !expandNorms) {
							// Every dot still waiting moves up by twice its own scaled height,
							// over the same duration as the launched dot. For example, a dot 30 px
							// high moves 60 px.
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 2f));
						} else {
							// With expandBlanks or expandNorms set, the step comes from the fixed
							// dotHeight, not from each dot's scaled height.
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 2f));
						}
					} // move prev dots closer
				} catch (Exception ne) {
				}
			}
		}

        if(isPlayingAO)
        {
            if (arrayToCirculate != null && !arrayToCirculate.isEmpty()) {

                if (arrayToCirculate.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    CustomSpriteFM spritToAnim = null;

                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (sprit.loop == lastDot) {
                            spritToAnim = sprit;
                        }
                    }


                    if (spritToAnim != null) {
                        try {

                            arrayToCirculate.remove(spritToAnim);

                        } catch (Exception e) {
                        }
                    }

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

                    // The angle is only set when it is still 0, so a dot that already carries an
                    // angle keeps it.
                    if(spritToAnim.currentAngle == 0f) {
                        spritToAnim.currentAngle = 139.8f;
                    }

                    // The radius in effect at launch is stored on the dot, so the target uses that
                    // value even if currentRad changes later.
                    spritToAnim.givenRadius = currentRad;

                    final double targetX = (double) ((width / 2 - spritToAnim.getWidth() / 2) + spritToAnim.givenRadius * Math.cos(spritToAnim.currentAngle));
                    final double targetY = (double) (((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + spritToAnim.givenRadius * Math.sin(spritToAnim.currentAngle));

                    final CustomSpriteFM finalSpritToAnim = spritToAnim;

                    spritToAnim.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
                        @Override
                        protected void onModifierStarted(IEntity pItem) {
                            super.onModifierStarted(pItem);
                        }

                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            if(!arrayCirculating.contains(finalSpritToAnim)) {
                                try {
                                    arrayCirculating.add(finalSpritToAnim);
                                } catch (Exception e1) {
                                }
                            }

                            if (enlargeOnEntry)
                                finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));
                        }
                    });
				/*
				 * Moving
				 * */
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (!expandBlanks && !expandNorms) {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 2f));
                        } else {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 2f));
                        }

                    } // move prev dots closer
                } catch (Exception ne) {
                }
            }
        }

        if(isPlayingRR)
        {
            // This mode keeps two queues; taps stop only when both are empty.
            if (arrayToCirculate != null && arrayToCirculate2 != null && !arrayToCirculate.isEmpty() && !arrayToCirculate2.isEmpty()) {

                if (arrayToCirculate.size() <= 0 && arrayToCirculate2.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    CustomSpriteFM spritToAnim = null;
                    CustomSpriteFM spritToAnim2 = null;

                    // Both queues are searched with the same lastDot, so one tap can launch one
                    // dot from each.
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (sprit.loop == lastDot) {
                            spritToAnim = sprit;
                        }
                    }

                    if (spritToAnim != null) {
                        try {

                            arrayToCirculate.remove(spritToAnim);

                        } catch (Exception e) {
                        }
                    }

                    for (CustomSpriteFM sprit2 : arrayToCirculate2) {
                        if (sprit2.loop == lastDot) {
                            spritToAnim2 = sprit2;
                        }
                    }

                    if (spritToAnim2 != null) {
                        try {

                            arrayToCirculate2.remove(spritToAnim2);

                        } catch (Exception e) {
                        }
                    }

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

                    // Each launch is guarded on its own, since one queue can run out while the
                    // other still has a dot for this loop value.
                    if(spritToAnim != null) {

                        final double targetX = (double) ((width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle));
                        // The circle centre comes from circleBackground's actual position, not
                        // from height * perceY.
                        final double targetY = (double) (((circleBackground.getY() + circleBackground.getHeight() / 2) - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle));

                        final CustomSpriteFM finalSpritToAnim = spritToAnim;

                        spritToAnim.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
                            @Override
                            protected void onModifierStarted(IEntity pItem) {
                                super.onModifierStarted(pItem);
                            }

                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);

                                if(!arrayCirculating2.contains(finalSpritToAnim)) {
                                    try {
                                        arrayCirculating2.add(finalSpritToAnim);
                                    } catch (Exception e1) {
                                    }
                                }

                                if (enlargeOnEntry)
                                    finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));
                            }
                        });
                    }

                    if(spritToAnim2 != null) {

                        final double targetX2 = (double) ((width / 2 - spritToAnim2.getWidth() / 2) + radius * Math.cos(spritToAnim2.currentAngle));
                        // The second queue's dot targets the rim of circleBackground2, using the
                        // same radius.
                        final double targetY2 = (double) (((circleBackground2.getY() + circleBackground2.getHeight() / 2) - spritToAnim2.getHeight() / 2) + radius * Math.sin(spritToAnim2.currentAngle));

                        final CustomSpriteFM finalSpritToAnim2 = spritToAnim2;

                        spritToAnim2.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim2.getX(), (float) targetX2, spritToAnim2.getY(), (float) targetY2) {
                            @Override
                            protected void onModifierStarted(IEntity pItem) {
                                super.onModifierStarted(pItem);
                            }

                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);

                                if(!arrayCirculating.contains(finalSpritToAnim2)) {
                                    try {
                                        arrayCirculating.add(finalSpritToAnim2);
                                    } catch (Exception e1) {
                                    }
                                }

                                if (enlargeOnEntry)
                                    finalSpritToAnim2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim2.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim2.getScaleY() + enlargeScaleOnEntry))));
                            }
                        });
                    }

                /*
                 * Moving
                 * */
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (!expandBlanks && !expandNorms) {
                            // The first queue steps right by twice the dot height.
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() + sprit.getHeightScaled() * 2f, sprit.getY(), sprit.getY()));
                        } else {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() + dotHeight * 2f, sprit.getY(), sprit.getY()));
                        }

                    } // move prev dots closer

                    for (CustomSpriteFM sprit : arrayToCirculate2) {
                        if (!expandBlanks && !expandNorms) {
                            // The second queue steps left, toward the opposite side from the
                            // first.
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() - sprit.getHeightScaled() * 2f, sprit.getY(), sprit.getY()));
                        } else {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() - dotHeight * 2f, sprit.getY(), sprit.getY()));
                        }
                    } // move prev dots closer
                } catch (Exception ne) {
                }
            }
        }

        if(isPlayingRL)
        {
            if (arrayToCirculate != null && !arrayToCirculate.isEmpty()) {

                if (arrayToCirculate.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    CustomSpriteFM spritToAnim = null;

                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (sprit.loop == lastDot) {
                            spritToAnim = sprit;
                        }
                    }


                    if (spritToAnim != null) {
                        try {

                            arrayToCirculate.remove(spritToAnim);

                        } catch (Exception e) {
                        }
                    }

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

                    if(spritToAnim.currentAngle == 0f) {
                        spritToAnim.currentAngle = 139.8f;
                    }

                    final double targetX = (double) ((width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle));
                    // Here the centre is taken from circleBackground2's position, while x still
                    // comes from the screen centre.
                    final double targetY = (double) (((circleBackground2.getY() + circleBackground2.getHeight() / 2) - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle));

                    final CustomSpriteFM finalSpritToAnim = spritToAnim;

                    spritToAnim.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
                        @Override
                        protected void onModifierStarted(IEntity pItem) {
                            super.onModifierStarted(pItem);
                        }

                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);


                            if(!arrayCirculating.contains(finalSpritToAnim)) {
                                try {
                                    arrayCirculating.add(finalSpritToAnim);
                                } catch (Exception e1) {
                                }
                            }

                            if (enlargeOnEntry)
                                finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));
                        }
                    });
				/*
				 * Moving
				 * */
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (!expandBlanks && !expandNorms) {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 2f));
                        } else {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 2f));
                        }

                    } // move prev dots closer
                } catch (Exception ne) {
                }
            }
        }

        if(isPlayingFF)
        {
            if (arrayToCirculate != null && !arrayToCirculate.isEmpty()) {

                if (arrayToCirculate.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    CustomSpriteFM spritToAnim = null;

                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (sprit.loop == lastDot) {
                            spritToAnim = sprit;
                        }
                    }


                    if (spritToAnim != null) {
                        try {

                            arrayToCirculate.remove(spritToAnim);

                        } catch (Exception e) {
                        }
                    }

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

                    if(spritToAnim.currentAngle == 0f) {
                        spritToAnim.currentAngle = 139.8f;
                    }

                    final double targetX = (double) ((width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle));
                    final double targetY = (double) (((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle));

                    final CustomSpriteFM finalSpritToAnim = spritToAnim;

                    spritToAnim.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
                        @Override
                        protected void onModifierStarted(IEntity pItem) {
                            super.onModifierStarted(pItem);
                        }

                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            if(!arrayCirculating.contains(finalSpritToAnim)) {
                                try {
                                    arrayCirculating.add(finalSpritToAnim);
                                } catch (Exception e1) {
                                }
                            }

                            if (enlargeOnEntry)
                                finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));

                            // Failure is checked after every arrival in this mode, once the dot
                            // has been added to arrayCirculating.
                            checkFail();
                        }
                    });

				/*
				 * Moving
				 * */
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (!expandBlanks && !expandNorms) {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 2f));
                        } else {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 2f));
                        }

                    } // move prev dots closer
                } catch (Exception ne) {
                }
            }
        }

        if(isPlayingUU)
        {
            if (arrayToCirculateLeft != null && arrayToCirculateRight != null && arrayToCirculateTop != null && arrayToCirculateBottom != null) {

                // Taps stop only when all four side queues are empty.
                if (arrayToCirculateLeft.size() <= 0 && arrayToCirculateRight.size() <= 0 && arrayToCirculateTop.size() <= 0 && arrayToCirculateBottom.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    // Every dot from any side with the current loop value is collected, so one tap
                    // can launch up to one dot per matching entry on each side.
                    ArrayList<CustomSpriteFM> arrayCombinedToAdd = new ArrayList<>();

                    for (CustomSpriteFM sprit : arrayToCirculateLeft) {
                        if (sprit.loop == lastDot) {
							arrayCombinedToAdd.add(sprit);
                        }
                    }

					for (CustomSpriteFM sprit : arrayToCirculateRight) {
						if (sprit.loop == lastDot) {
							arrayCombinedToAdd.add(sprit);
						}
					}

					for (CustomSpriteFM sprit : arrayToCirculateTop) {
						if (sprit.loop == lastDot) {
							arrayCombinedToAdd.add(sprit);
						}
					}

					for (CustomSpriteFM sprit : arrayToCirculateBottom) {
						if (sprit.loop == lastDot) {
							arrayCombinedToAdd.add(sprit);
						}
					}

					// Each collected dot is removed from every side list that holds it.
					for (CustomSpriteFM sprit : arrayCombinedToAdd) {
						if(arrayToCirculateLeft.contains(sprit)) {
							arrayToCirculateLeft.remove(sprit);
						}
						if(arrayToCirculateRight.contains(sprit))
						{
							arrayToCirculateRight.remove(sprit);
						}
						if(arrayToCirculateTop.contains(sprit))
						{
							arrayToCirculateTop.remove(sprit);
						}
						if(arrayToCirculateBottom.contains(sprit))
						{
							arrayToCirculateBottom.remove(sprit);
						}
					}

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

					// Each collected dot flies to the rim at its own currentAngle. The angle is
					// not reset here.
					for (final CustomSpriteFM sprit : arrayCombinedToAdd) {
						final double targetX = (double) ((width / 2 - sprit.getWidth() / 2) + radius * Math.cos(sprit.currentAngle));
						final double targetY = (double) (((height * perceY) + circleBackground.getHeight() / 2 - sprit.getHeight() / 2) + radius * Math.sin(sprit.currentAngle));


						sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), (float) targetX, sprit.getY(), (float) targetY) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								super.onModifierStarted(pItem);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);

								if(!arrayCirculating.contains(sprit)) {
									try {
										arrayCirculating.add(sprit);
									} catch (Exception e1) {
									}
								}

								if (enlargeOnEntry)
									sprit.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, sprit.getScaleX() + enlargeScaleOnEntry, sprit.getScaleY() + enlargeScaleOnEntry))));
							}
						});
					}

                /*
                 * Moving
                 * */
					for (CustomSpriteFM sprit : arrayToCirculateLeft) {
						if (!expandBlanks && !expandNorms) {
							// The left queue steps right by 1.5 times the dot width. For example,
							// a dot 40 px wide moves 60 px.
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() + sprit.getWidthScaled()*1.5f, sprit.getY(), sprit.getY()));
						} else {
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() + dotHeight * 1.5f, sprit.getY(), sprit.getY()));
						}
					}

					for (CustomSpriteFM sprit : arrayToCirculateRight) {
						if (!expandBlanks && !expandNorms) {
							// The right queue steps left by the same 1.5 times.
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() - sprit.getWidthScaled()*1.5f, sprit.getY(), sprit.getY()));
						} else {
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX() - dotHeight * 1.5f, sprit.getY(), sprit.getY()));
						}
					}

					for (CustomSpriteFM sprit : arrayToCirculateTop) {
						if (!expandBlanks && !expandNorms) {
							// The top queue steps down by 1.5 times the dot height.
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() + sprit.getHeightScaled() * 1.5f));
						} else {
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() + dotHeight * 1.5f));
						}
					}

					for (CustomSpriteFM sprit : arrayToCirculateBottom) {
						if (!expandBlanks && !expandNorms) {
							// The bottom queue steps up by 1.5 times the dot height.
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 1.5f));
						} else {
							sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 1.5f));
						}
					}
					// move prev dots closer

					arrayCombinedToAdd.clear();

                } catch (Exception ne) {
                }
			}
        }

        if(isPlayingSP)
        {
            if (arrayToCirculate != null && !arrayToCirculate.isEmpty()) {

                if (arrayToCirculate.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    CustomSpriteFM spritToAnim = null;

                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (sprit.loop == lastDot) {
                            spritToAnim = sprit;
                        }
                    }


                    if (spritToAnim != null) {
                        try {

                            arrayToCirculate.remove(spritToAnim);

                        } catch (Exception e) {
                        }
                    }

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

                    if(spritToAnim.currentAngle == 0f) {
                        spritToAnim.currentAngle = 139.8f;
                    }

                    // This mode places dots at the fixed radius, unlike isPlayingAO, which uses
                    // currentRad.
                    spritToAnim.givenRadius = radius;

                    final double targetX = (double) ((width / 2 - spritToAnim.getWidth() / 2) + spritToAnim.givenRadius * Math.cos(spritToAnim.currentAngle));
                    final double targetY = (double) (((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + spritToAnim.givenRadius * Math.sin(spritToAnim.currentAngle));

                    final CustomSpriteFM finalSpritToAnim = spritToAnim;

                    spritToAnim.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
                        @Override
                        protected void onModifierStarted(IEntity pItem) {
                            super.onModifierStarted(pItem);
                        }

                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            if(!arrayCirculating.contains(finalSpritToAnim)) {
                                try {
                                    arrayCirculating.add(finalSpritToAnim);
                                } catch (Exception e1) {
                                }
                            }

                            if (enlargeOnEntry)
                                finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));
                        }
                    });
				/*
				 * Moving
				 * */
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (!expandBlanks && !expandNorms) {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 2f));
                        } else {
                            sprit.registerEntityModifier(new MoveModifier(moveInTime * 0.75f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 2f));
                        }

                    } // move prev dots closer
                } catch (Exception ne) {
                }
            }
        }

        if(isPlayingTH)
        {
            if (arrayToCirculate != null && !arrayToCirculate.isEmpty()) {

                if (arrayToCirculate.size() <= 0) {
                    canTap = false;
                }
            }

            if (canTap && !gameFailed && !gamePassed) {
                try {

                    CustomSpriteFM spritToAnim = null;

                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (sprit.loop == lastDot) {
                            spritToAnim = sprit;
                        }
                    }


                    if (spritToAnim != null) {
                        try {

                            arrayToCirculate.remove(spritToAnim);

                        } catch (Exception e) {
                        }
                    }

                    lastDot++;

                    if(sinceTap != null)
                    {
                        sinceTap = null;
                    }
                    sinceTap = new Date();

					SharedPreferences sharedPrefs = PreferenceManager.
							getDefaultSharedPreferences(activity.getBaseContext());

                    String sr = sharedPrefs.getString("sound", null);

                    if(sr.equals("ON")) {
						playDotSound();
					}

                    if (directionChangeTap) {
                        if (normalDirection) {
                            normalDirection = false;
                        } else {
                            normalDirection = true;
                        }
                    }

                    if (slowTimeTap) {
                        if (slow) {
                            slow = false;
                            currentSpeed = currentSpeed / slowDownRatio;
                        } else {
                            slow = true;
                            currentSpeed = currentSpeed * slowDownRatio;
                        }
                    }
                    if (moveInSpeedChanges) {
                        if (!moveInSpeedChanged) {
                            moveInSpeedChanged = true;
                            moveInTime = moveInTime + moveInInc;
                        } else {
                            moveInSpeedChanged = false;
                            moveInTime = moveInTime - moveInInc;
                        }
                    }

                    if (addNewBlankOnTop) {

                        createOnTop();
                    }

                    if(spritToAnim.currentAngle == 0f) {
                        spritToAnim.currentAngle = 139.8f;
                    }


                    // In this mode the dot flies to the centre of circleBackground, not onto its
                    // rim, so neither angle nor radius enters the target. Both values are taken
                    // before setScale below, so targetY uses the circle's scaled height from
                    // before this tap.
                    final double targetX = (double) (width / 2 - spritToAnim.getWidth() / 2);
					final double targetY = (double) ((circleBackground.getY() + circleBackground.getHeightScaled() / 2));

                    // Rescale the circle so its drawn width is 15% of the screen width. The
                    // formula reduces to newScale = width * 0.15 / textureWidth. For example, with
                    // width 720 and a 216 px texture, newWidth is 108 - 216 = -108 and newScale is
                    // (216 - 108) / 216 = 0.5. This runs on every accepted tap, so it overrides
                    // whatever scale the circle held before.
                    float newWidth = width * 0.15f - circleBackground.getTextureRegion().getWidth();
                    float newScale = (circleBackground.getTextureRegion().getWidth() + newWidth) / circleBackground.getTextureRegion().getWidth();

                    circleBackground.setScale(newScale);

                    final CustomSpriteFM finalSpritToAnim = spritToAnim;

                    // This move uses the full moveInTime, where every other mode uses three
                    // quarters of it.
                    spritToAnim.registerEntityModifier(new MoveModifier(moveInTime, spritToAnim.getX(), (float) targetX, spritToAnim.getY(), (float) targetY) {
						@Override
						protected void onModifierStarted(IEntity pItem) {
							super.onModifierStarted(pItem);
						}

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							// A dot that reaches the centre is hidden and counted in scoredDots
							// instead of being added to arrayCirculating.
							finalSpritToAnim.setVisible(false);

                            scoredDots = scoredDots + 1;

                            // The scale is captured on arrival, before the pulse starts, so the
                            // shrink-back returns to the scale the circle had when the dot landed.
                            final float origScale = circleBackground.getScaleX();

                            // The circle pulses to 1.25 times its scale in 0.05 s, then the nested
                            // modifier brings it back in another 0.05 s. At scale 0.5 that is
                            // 0.625 and back to 0.5.
                            ScaleModifier scaleModEnlarge = new ScaleModifier(0.05f, circleBackground.getScaleX() * (1.25f), circleBackground.getScaleX() * (1.25f)) {
								@Override
								protected void onModifierFinished(IEntity pItem1) {
                                    // This is the second half of the pulse and is only created
                                    // once the enlarge step has finished.
                                    ScaleModifier scaleModNormal = new ScaleModifier(0.05f, origScale, origScale);

                                    circleBackground.registerEntityModifier(scaleModNormal);
								}

								@Override
								protected void onModifierStarted(IEntity pItem) {

								}
							};

							circleBackground.registerEntityModifier(scaleModEnlarge);

							if (enlargeOnEntry)
								finalSpritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.05f, finalSpritToAnim.getScaleX() + enlargeScaleOnEntry, finalSpritToAnim.getScaleY() + enlargeScaleOnEntry))));
						}
					});
				/*
				 * Moving
				 * */
                    for (CustomSpriteFM sprit : arrayToCirculate) {
                        if (!expandBlanks && !expandNorms) {
							// The queue here shifts on a fixed 0.5 s, independent of moveInTime,
							// so it can finish before or after the launched dot arrives.
							sprit.registerEntityModifier(new MoveModifier(0.5f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - sprit.getHeightScaled() * 2f));
						} else {
							sprit.registerEntityModifier(new MoveModifier(0.5f, sprit.getX(), sprit.getX(), sprit.getY(), sprit.getY() - dotHeight * 2f));
						}

                    } // move prev dots closer
                } catch (Exception ne) {
                }
            }
        }
	}
}
