package com.aa2.generaladaptiveapps;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Scene that lays out one level of the dot game in finalSetup. For each level-type flag that is
 * set, it also starts the java.util.Timer tasks that change speed, direction, visibility and dot
 * size while the level runs. The per-frame updater and the touch handler read the fields written
 * here.
 */
public class GameScene extends Scene implements IOnSceneTouchListener {

	// timing updaters
	private Timer addNewBlankTimer;
	private Timer addTapAndHoldTimer;
	private Timer alterDirectTimer;
	private Timer canStopVaryTimer;

	// background circles
	Sprite circleBackground;
	Sprite circleBackground2;

	// hidden collision markers
	Sprite collSBottom;
	Sprite collSMid;
	Sprite collSTop;

	// countdown menu item
	private IMenuItem countDownButton;

	private Timer decreaseSpeedTimer;
	private Timer expandBlankTimer;
	private Timer expandNormTimer;
	private Timer fadeVaryTimer;

	// grey circle shown as background
	Sprite greyCirc;

	// lower speed limit while holding
	float speedCapLow;
	/**
	 * When true, the tap-and-hold decay in the AA branch stops at speedCapLow instead of 2.
	 */
	private boolean speedCapLower;

	// texture of dots
	private ITextureRegion spriteImageTReg;
	private BuildableBitmapTextureAtlas spriteTexture;

	private Timer varySpeedTimer;

	// makes sure the updater registers
	boolean startUpdating = false;
	// prevents taps before the dots are loaded
	boolean canTap = false;
	// tells updater if level passed
	boolean gamePassed = false;
	// tells updater if level failed
	boolean gameFailed = false;

	private int totalDots = 0;
	private int totalDots2 = 0;
	private int blankDots = 0;
	private int blankDots2 = 0;
	private int tapAndHoldDots = 0;
	private int countdown = 0;
	/**
	 * Counts tap-and-hold spawns. It starts at 1 and is raised before each spawn, so lastDot - 1
	 * dots have been launched.
	 */
	private int lastDot = 1;

	private int leftQueue = 1;
	private int rightQueue = 1;
	private int topQueue = 1;
	private int bottomQueue = 1;

	/**
	 * Only the FF branch assigns this. It is the dot count before blanks are added to totalDots.
	 */
	private int target = 1;

	private float expandVary = 0;
	private float speedVary = 0;
	private float speedChange = 0;
	private float fadeVary = 0;
	private float alterVary = 0;
	private float canStopVary = 0;
	private float currentSpeed = 0;
	private float oldCurrentSpeed = 0;
	/**
	 * When nonzero, blank dots are spaced 6.2 / diviThru apart whatever their count.
	 */
	private float diviThru = 0;
	private float expandNormVary = 0;
	private float tapAndHoldVary = 0;
	private float newBlankTime = 0;
	/**
	 * This is a float, and the int loop counter is compared against it, so 5 builds 5 dots.
	 */
	private float overlappingDots = 5;

	// dot circle full assembly
	private float circleX = 0;
	private float circleWidth = 0;
	private float circleY = 0;
	private float circleHeight = 0;
	private float dotHeight = 0;
	private float currentRad = 0;

	// second background circle
	private float circleX2 = 0;
	private float circleY2 = 0;
	private float circleWidth2 = 0;
	private float circleHeight2 = 0;

	// make blank dots different sizes
	private boolean randomPlacement = false;
	private boolean shouldVeryAtAll = false;
	private boolean speedVaried = false;

	// determines direction of dot turning
	private boolean normalDirection = true;
	private boolean alternateDirection = false;

	// tells updater if there is a time limit
	private boolean timeLimit = false;
	private boolean expandBlanks = false;
	private boolean expandNorms = false;
	private boolean newBlankOnTimer = false;
	private boolean tapAndHoldForSpeed = false;
	/**
	 * Read once as "fade on", then reused as the current show/hide phase.
	 */
	private boolean fadeVaried = false;
	/**
	 * Read once as "stop feature on", then reused as the current run/stop phase.
	 */
	private boolean canStop = false;
	private boolean overlappingCircle = false;
	private boolean changeDirectionOnHoldEnter = false;

	// level type being played
	private boolean isPlayingAA = false;
	private boolean isPlayingAO = false;
	private boolean isPlayingRR = false;
	private boolean isPlayingRL = false;
	private boolean isPlayingFF = false;
	private boolean isPlayingUU = false;
	private boolean isPlayingSP = false;
	private boolean isPlayingTH = false;

	/**
	 * Normal dots queued around the circle at setup.
	 */
	private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculate2 = new ArrayList<>();
	/**
	 * Receives the blank dots at setup, tap-and-hold dots when they arrive, and every createOnTop
	 * dot.
	 */
	private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayCirculating2 = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateLeft = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateBottom = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateTop = new ArrayList<>();
	private ArrayList<CustomSpriteFM> arrayToCirculateRight = new ArrayList<>();
	/**
	 * Every dot created in this class. The pulse tasks scan this list.
	 */
	private ArrayList<CustomSpriteFM> allArray = new ArrayList<>();
	// array of dots if overlapping circle is used
	private ArrayList<CustomSpriteFM> arrayCirculatingOverlap = new ArrayList<>();

	// scale applied to every dot
	private float dotScale = 0;

	BaseActivity activity;

	// screen size of device
	private Point size;

	// radius of dot circle
	private float radius;

	// width and height measurements
	float width;
	float perceY;

	// file extension of the images
	private String imageExt;

	/**
	 * Builds textures, background circle(s), queued dots, hidden circulating blank dots and timers
	 * for every isPlaying flag that is true. Each flag has its own if, so two true flags build two
	 * layouts on the same scene. Nothing is built once gameFailed or gamePassed is set. A second
	 * call adds a second set of sprites and starts new timers next to the old ones, because the
	 * Timer fields are reassigned without cancel.
	 */
	protected void finalSetup() {
		if (!gameFailed) {
			if (!gamePassed) {

				// AA layout: one circle with a numbered column of normal dots below it, plus
				// hidden blank dots on the circle. This branch reads radius and perceY as they are
				// and does not assign them.
				if (isPlayingAA) {
					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;

					// The base path is a static setting of the factory, so it also applies to
					// later createFromAsset calls made anywhere.
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					// A 1024 x 1024 atlas holds the two images used here. The AO branch uses 2048
					// because it packs a third image.
					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						// build must run before load, because it packs the regions into the atlas
						// with 1 px of border spacing, source spacing and source padding. A
						// packing failure is caught and setup goes on.
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					circleBackground = new Sprite(0, 0, backgroundTexture,
							activity.getVertexBufferObjectManager());
					// sizeDiff + image width is just screenWidth * 0.325, so scale = 32.5% of
					// screen width / image width. A 1080 px screen and a 256 px image give 351 /
					// 256 ≈ 1.371.
					float sizeDiff = screenWidth * 0.325f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					// getWidth is the unscaled width. A sprite scales about its own centre, so
					// subtracting half the unscaled width still centres the scaled circle
					// horizontally.
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					// These fields keep the unscaled position and size.
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					// A missing level key falls back to 0.
					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber.getString("replay", null);
					int currentLevelNumber;
					// The "replay" preference must already be stored. Its default here is null,
					// and calling equals on null throws NullPointerException. Only the exact
					// string "YES" selects the replay level.
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);
					// zIndex only orders siblings, and only takes effect when the parent's
					// children are sorted.
					text.setZIndex(101);
					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					attachChild(circleBackground);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					// As with the circle, dotScale = 6% of screen width / dot image width. A 1080
					// px screen and a 64 px image give 64.8 / 64 ≈ 1.0125.
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					// Math.sin takes radians, so 139.8 is read as radians. y1 is the reference row
					// the dot column is stacked from.
					float y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(139.8)));

					// Builds totalDots numbered normal dots in one column. Dot i sits at y1 +
					// 1.25h + 2h·i, where h is the scaled height, so dots are 2 heights apart. The
					// label is (totalDots + 1) - i, so with 3 dots the nearest shows "3" and the
					// farthest shows "1".
					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						// Every queued dot starts at angle 139.8, the same value used as the
						// tap-and-hold target angle.
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						// Horizontal centring uses the unscaled width, like the circle. Vertical
						// spacing uses the scaled height, so the gaps follow dotScale.
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 1.25f)
										+ y1 + (face.getHeightScaled() * 2 * i));

						// set dot number
						Text dotNumber = new Text(0, 0,
								activity.mFontDotLabel, ""
								+ ((totalDots + 1) - i), new TextOptions(
								HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
						dotNumber.setPosition(face.getWidth() / 2
								- dotNumber.getWidth() / 2, face.getHeight()
								/ 2 - dotNumber.getHeight() / 2);
						dotNumber.setHorizontalAlign(HorizontalAlign.CENTER);
						face.attachChild(dotNumber);

						face.isNorm = true;
						face.isBlank = false;
						// loop stores the dot's 1-based place in the column.
						face.loop = i;
						attachChild(face);
						// This is overwritten on every pass. All dots share dotScale, so the last
						// value equals any of them.
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculate.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					// With diviThru 0, the 6.2 span is split by the number of blank dots. Four
					// blanks gives 1.55, so the angles are -147.635, -149.185, -150.735 and
					// -152.285. A nonzero diviThru sets the spacing regardless of count. If both
					// are 0, the float division gives Infinity without throwing, and the loop
					// below runs zero times.
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}
					// lastDot starts counting again at 1 for the tap-and-hold spawns.
					lastDot = 1;
					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						// Blank dots start at the screen centre, hidden, with tag 10 marking them
						// among the scene's children.
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// overlappingDots is a float, 5 by default, so these dots are 6.2 / 5 = 1.24
					// apart. They are neither norm nor blank, so the pulse tasks skip them. They
					// go into arrayCirculatingOverlap, not arrayCirculating, so the fade task does
					// not reach them either.
					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						// The period is speedVary seconds turned into milliseconds, so 1.5 gives
						// 1500 ms. Timer rejects a period of 0 or less with
						// IllegalArgumentException, so speedVary must be at least 0.0005 for
						// Math.round to give 1 ms or more.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The TimerTask below runs on the Timer's own background thread,
								// not the UI thread. runOnUiThread only decides where the Timer
								// object is created, so currentSpeed is written from that
								// background thread.
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												// The first run happens at delay 0, so the level
												// opens in the divided phase. With speed 8 and
												// speedChange 2 the speed goes 4, 8, 4 and so on. A
												// speedChange of 0 makes currentSpeed Infinity
												// instead of throwing, because this is float
												// division.
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						// fadeVaried has two jobs. Above, it says whether the fade feature is on.
						// From here on it holds the current phase. Resetting it to false means the
						// first tick, at time 0, takes the show branch and makes the hidden blank
						// dots visible. The next tick hides them again.
						fadeVaried = false;
						shouldVeryAtAll = false;
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														// Iterating a copy means dots added to
														// arrayCirculating during the loop, such as
														// tap-and-hold arrivals, do not invalidate the
														// iterator. Only norm or blank dots are toggled. The
														// catch below keeps an exception from leaving run(),
														// because an uncaught exception in a TimerTask ends
														// the Timer thread and every later tick.
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						// The first tick at time 0 flips normalDirection. If it was true, the
						// level starts in the reversed direction for the first alterVary seconds.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						// canStop has two jobs as well: the feature switch here, and the phase
						// inside the task. The first tick at time 0 sees true, saves the speed and
						// sets it to 0, so the dots start out stopped. The next tick puts back the
						// saved value. Any change made to currentSpeed while stopped, for example
						// by the speed-vary task, is lost.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													// oldCurrentSpeed holds the running speed only while
													// stopped. It is set back to 0 on restart.
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						// The countdown value is shown once as menu text with id 1, 60 px high, at
						// 25,25 from the top left. If the vertex buffer manager is null or
						// anything throws, countDownButton stays unset.
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						// Every expandVary seconds this posts to the engine's update thread, which
						// is where entity modifiers are registered, rather than working on the
						// Timer thread. Each blank dot in allArray gets a grow step followed by a
						// shrink step. Each step lasts expandVary/3 s. With expandVary 1.5, each
						// step is 0.5 s, one pulse is 1 s, and the task fires every 1.5 s.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	// The return scale is read at the moment of the
																	// tick, and bigger targets that scale plus 0.1.
																	// allArray includes tap-and-hold and createOnTop
																	// dots, which are blank too, so they pulse as well.
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	// A LoopEntityModifier built without a count repeats
																	// until it is removed. Every tick registers one more
																	// loop on the same dot, on top of the loops already
																	// running.
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						// Same pulse as for blank dots, applied to normal dots with period
						// expandNormVary.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						// Calls createOnTop every newBlankTime seconds, starting at once.
						// createOnTop cancels this timer itself once totalDots reaches 30.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						// Every tapAndHoldVary seconds, one numbered blank dot starts 150 px below
						// the screen's bottom edge and moves for 2 s to the circle point at angle
						// 139.8. It is added to arrayCirculating only when that move finishes.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													// totalDots is read on every tick, and it is
													// reassigned at the end of this branch to
													// tapAndHoldDots + blankDots. lastDot starts at 1
													// and is checked before it is raised, so a limit of
													// 5 spawns 5 dots: lastDot goes 2 through 6.
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														// lastDot has already been raised, so the first dot
														// gets label tapAndHoldDots. With tapAndHoldDots 5,
														// the labels run 5, 4, 3 and so on. Only this branch
														// puts labels on these dots.
														Text dotNumber11 = new Text(
																0,
																0,
																activity.mFontDotLabel,
																""
																		+ ((tapAndHoldDots + 2) - lastDot),
																new TextOptions(
																		HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
														dotNumber11.setPosition(
																(man1.getWidth() / 2)
																		- (dotNumber11.getWidth() / 2),
																(man1.getHeight() / 2)
																		- (dotNumber11.getHeight() / 2));
														dotNumber11.setHorizontalAlign(HorizontalAlign.CENTER);
														man1.attachChild(dotNumber11);

														attachChild(man1);

														allArray.add(man1);

														// The circle's top edge is at height * perceY, and
														// half its unscaled height is added to reach its
														// centre. The radius is then applied at
														// currentAngle, which Math.cos and Math.sin read as
														// radians. Subtracting half the dot's unscaled size
														// puts the dot's centre on that point.
														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																// A dot joins arrayCirculating at most once, so it
																// starts circulating only after it arrives.
																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}

																// When this option is on, every arriving dot
																// reverses the turning direction.
																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						// Every 30 ms the speed drops by 1, down to speedCapLow when speedCapLower
						// is set and to 2 otherwise. From 20 to 2 takes 18 ticks, about 540 ms.
						// The floor is checked before subtracting, so a non-integer speed can end
						// up below it, for example 2.5 becomes 1.5. Only this branch uses
						// speedCapLower.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (speedCapLower) {
													if (currentSpeed <= speedCapLow) {
														return;
													}
												} else {
													if (currentSpeed <= 2) {
														return;
													}
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					// After this line totalDots includes the blank dots, for example 5 normal plus
					// 3 blank gives 8. In tap-and-hold mode the count of the numbered column is
					// replaced by tapAndHoldDots.
					if (!tapAndHoldForSpeed) {
						totalDots = totalDots + blankDots;
					} else {
						totalDots = tapAndHoldDots + blankDots;
					}

					// These flags are set last so the updater and taps only start after all
					// sprites exist. Timers posted with runOnUiThread may still start after this
					// point.
					startUpdating = true;
					canTap = true;
				}

				// AO layout: like AA, plus a grey circle. Dots carry givenRadius. For example,
				// CAMERA_WIDTH 720 gives radius 288 and currentRad 165.6.
				if (isPlayingAO) {

					radius = activity.CAMERA_WIDTH * 0.4f;
					currentRad = activity.CAMERA_WIDTH * 0.23f;

					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;

					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					// A 2048 atlas with zero spacing, because this branch packs three images.
					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 2048, 2048,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					this.spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);
					ITextureRegion backgroundTexture2 = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(),
									"grey_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					this.circleBackground = new Sprite(0, 0,
							backgroundTexture, activity.getVertexBufferObjectManager());
					float sizeDiff = screenWidth * 0.325f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber.getInt(
							"currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber.getString("replay", null);
					int currentLevelNumber;
					// Same precondition as in the AA branch: "replay" must be stored or equals
					// throws on null.
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					this.attachChild(circleBackground);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					float y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(139.8)));

					// sca = radius / grey image width, so the grey circle's displayed width equals
					// radius. Radius 288 and a 512 px image give 0.5625.
					float fxy = radius - backgroundTexture2.getWidth();
					float sca = (fxy + backgroundTexture2.getWidth()) / backgroundTexture2
							.getWidth();

					greyCirc = new Sprite(0, 0, backgroundTexture2,
							activity.getVertexBufferObjectManager());

					greyCirc.setScale(sca);
					// It is placed using its unscaled size and scales about its centre, so its
					// centre lands on circleBackground's x,y. z -100 puts it behind the other
					// sprites once children are sorted.
					greyCirc.setPosition(circleBackground.getX()
							- (greyCirc.getWidth() / 2), circleBackground
							.getY() - (greyCirc.getHeight() / 2));

					greyCirc.setZIndex(-100);

					attachChild(greyCirc);

					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 1.25f)
										+ y1 + (face.getHeightScaled() * 2 * i));

						// set dot number
						Text dotNumber = new Text(0, 0,
								activity.mFontDotLabel, ""
								+ ((totalDots + 1) - i), new TextOptions(
								HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
						dotNumber.setPosition(face.getWidth() / 2
								- dotNumber.getWidth() / 2, face.getHeight()
								/ 2 - dotNumber.getHeight() / 2);
						dotNumber.setHorizontalAlign(HorizontalAlign.CENTER);
						face.attachChild(dotNumber);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						// Normal dots circle at currentRad.
						face.givenRadius = currentRad;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculate.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}
					lastDot = 1;
					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						face.givenRadius = currentRad;
						// nextInt(7) + 1 gives 1 to 7. Both 1 and 7 map to 0.4027778, so that
						// radius is chosen 2 times in 7 and each other radius 1 time in 7. A new
						// Random is made for every dot.
						if (randomPlacement == true) {
							Random rn = new Random();
							int randomNumber = rn.nextInt(7) + 1;
							if (randomNumber == 1) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.4027778f;
							} else if (randomNumber == 2) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.25f;
							} else if (randomNumber == 3) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.275f;
							} else if (randomNumber == 4) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.3f;
							} else if (randomNumber == 5) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.325f;
							} else if (randomNumber == 6) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.375f;
							} else if (randomNumber == 7) {
								face.givenRadius = activity.CAMERA_WIDTH * 0.4027778f;
							}
						} else {
							face.givenRadius = currentRad;
						}
						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}

																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												// This branch has no speedCapLower check, so the
												// floor is always 2.
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					// Same total as in the AA branch: blank dots included, and tapAndHoldDots
					// replaces the column in tap-and-hold mode.
					if (!tapAndHoldForSpeed) {
						totalDots = totalDots + blankDots;
					} else {
						totalDots = tapAndHoldDots + blankDots;
					}

					startUpdating = true;
					canTap = true;
				}

				// RR layout: two circles, two rows of normal dots, two sets of blank dots. Radius
				// is 17.5% of CAMERA_WIDTH.
				if (isPlayingRR) {

					// set radius
					radius = activity.CAMERA_WIDTH * 0.175f;
					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;
					// Only heights of 320 or less change perceY, to 0.75. The 1184 check sets the
					// same 0.15 again. perceY is a field, so the tap-and-hold target in this
					// branch uses this value.
					perceY = 0.15f;
					if (y <= 320) {
						perceY = 0.75f;
					} else if (y >= 1184) {
						perceY = 0.15f;
					}

					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					this.spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					this.circleBackground = new Sprite(0, 0,
							backgroundTexture, activity.getVertexBufferObjectManager());
					// The circle here is 30% of screen width rather than 32.5%.
					float sizeDiff = screenWidth * 0.3f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getString("replay", null);
					// The stored current level is kept unless replay is exactly "YES". A missing
					// "replay" value throws here.
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);

					circleBackground.setVisible(true);

					this.attachChild(circleBackground);

					// second background circle, below the first
					circleBackground2 = new Sprite(0, 0, backgroundTexture,
							activity.getVertexBufferObjectManager());
					// The second circle reuses the first circle's texture and scale. Its y is 2
					// scaled heights below the first circle's y.
					circleBackground2.setScale(scale);
					circleBackground2.setPosition(
							(x / 2 - circleBackground2.getWidth() / 2),
							(circleBackground.getY() + (circleBackground
									.getHeightScaled() * 2)));

					// set level number
					Text text2 = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text2.setHorizontalAlign(HorizontalAlign.CENTER);
					text2.setPosition(
							circleBackground2.getHeight() / 2
									- text2.getWidth() / 2,
							circleBackground2.getHeight() / 2
									- text2.getHeight() / 2);

					circleBackground2.setZIndex(100);
					circleBackground2.attachChild(text2);

					circleBackground2.setVisible(true);

					this.attachChild(circleBackground2);

					circleX2 = circleBackground2.getX();
					circleY2 = circleBackground2.getY();
					circleWidth2 = circleBackground2.getWidth();
					circleHeight2 = circleBackground2.getHeight();

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM sprite = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						sprite.currentAngle = 139.8f;
						sprite.setScale(dotScale);
						sprite.setZIndex(50);

						// The first row starts at the circle point for 139.8 radians, with its
						// vertical offset using 1.55 × radius.
						double x1 = (x / 2) - (sprite.getWidth() / 2)
								+ (radius * Math.cos(139.8));
						double y1 = circleBackground.getY()
								+ (circleBackground.getHeight() / 2)
								- (sprite.getHeight() / 2)
								+ ((radius * 1.55) * Math.sin(139.8));

						// Each further dot in the first row is 2 scaled widths further left.
						sprite.setPosition((float) x1
								- ((sprite.getWidthScaled() * 2) * (i - 1)),
								(float) y1);

						sprite.isNorm = true;
						sprite.isBlank = false;
						sprite.loop = i;
						attachChild(sprite);
						dotHeight = sprite.getHeightScaled();
						try {
							arrayToCirculate.add(sprite);
							allArray.add(sprite);
						} catch (Exception e) {
						}
					}

					// The second row starts at the same x but uses a 1.95 × radius vertical offset
					// and angle 149.27425. It grows to the right.
					for (int i = 1; i <= totalDots2; i++) {
						CustomSpriteFM sprite = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						sprite.currentAngle = 149.27425f;
						sprite.setScale(dotScale);
						sprite.setZIndex(50);

						double x1 = (x / 2) - (sprite.getWidth() / 2)
								+ (radius * Math.cos(139.8));
						double y1 = circleBackground.getY()
								+ (circleBackground.getHeight() / 2)
								- (sprite.getHeight() / 2)
								+ ((radius * 1.95) * Math.sin(139.8));

						sprite.setPosition((float) x1
								+ ((sprite.getWidthScaled() * 2) * (i - 1)),
								(float) y1);

						sprite.isNorm = true;
						sprite.isBlank = false;
						sprite.loop = i;
						attachChild(sprite);
						dotHeight = sprite.getHeightScaled();
						try {
							// Second-row dots are kept apart in arrayToCirculate2.
							arrayToCirculate2.add(sprite);
							allArray.add(sprite);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots of the second set
					float angle;
					// The spacing for the second blank set uses blankDots2. It is recomputed below
					// for the first set.
					lastDot = 1;
					if (diviThru == 0) {
						angle = 6.2f / blankDots2;
					} else {
						angle = 6.2f / diviThru;
					}
					for (int i = 1; i <= blankDots2; i++) {
						CustomSpriteFM sprite = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						sprite.setPosition(x / 2, y / 2);
						sprite.currentAngle = -146.085f - i * angle;
						sprite.setScale(dotScale);
						// Unlike the other branches, RR blank dots are visible from the start.
						sprite.setVisible(true);
						sprite.setTag(10);
						sprite.setZIndex(50);
						sprite.isBlank = true;
						sprite.isNorm = false;
						attachChild(sprite);

						try {
							// The second blank set has its own list.
							arrayCirculating2.add(sprite);
							allArray.add(sprite);
						} catch (Exception e) {
						}
					}

					// Same spacing rule as above, using blankDots for the first set.
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}
					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM sprite = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						sprite.setPosition(x / 2, y / 2);
						sprite.currentAngle = -146.085f - i * angle;
						sprite.setScale(dotScale);
						sprite.setVisible(true);
						sprite.setTag(10);
						sprite.setZIndex(50);
						sprite.isBlank = true;
						sprite.isNorm = false;
						attachChild(sprite);

						try {
							arrayCirculating.add(sprite);
							allArray.add(sprite);
						} catch (Exception e) {
						}
					}

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	// RR pulses grow by 0.025 instead of 0.1, because
																	// its circles are smaller.
																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.025f,
																			sprite.getScaleY() + 0.025f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.025f,
																			sprite.getScaleY() + 0.025f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}

																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					// RR counts both rows and both blank sets.
					totalDots = totalDots + blankDots + blankDots2
							+ totalDots2;

					startUpdating = true;
					canTap = true;
				}

				// RL layout: two circles. The dot column hangs under the lower circle. Radius is
				// 25% of CAMERA_WIDTH.
				if (isPlayingRL) {

					// set radius
					radius = activity.CAMERA_WIDTH * 0.25f;
					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;
					// Only heights of 320 or less change perceY, to 0.1. The 1184 check sets the
					// same 0.2 again.
					perceY = 0.2f;
					if (y <= 320) {
						perceY = 0.1f;
					} else if (y >= 1184) {
						perceY = 0.2f;
					}
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					this.spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					this.circleBackground = new Sprite(0, 0,
							backgroundTexture, activity.getVertexBufferObjectManager());
					float sizeDiff = screenWidth * 0.325f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getString("replay", null);
					int currentLevelNumber;
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					// The upper circle shows "L". The level number goes on the lower circle.
					Text text = new Text(0, 0,
							activity.mFontCircleBackground, "L",
							new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					this.attachChild(circleBackground);

					// second background circle, below the first
					circleBackground2 = new Sprite(0, 0, backgroundTexture,
							activity.getVertexBufferObjectManager());
					circleBackground2.setScale(scale);
					// The lower circle's y is 1.54 scaled heights below the upper one.
					circleBackground2.setPosition(
							x / 2 - circleBackground2.getWidth() / 2f,
							circleBackground.getY() + (circleBackground
									.getHeightScaled() * 1.54f));

					// set level number
					Text text2 = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text2.setHorizontalAlign(HorizontalAlign.CENTER);
					text2.setPosition(
							circleBackground2.getHeight() / 2
									- text2.getWidth() / 2,
							circleBackground2.getHeight() / 2
									- text2.getHeight() / 2);

					circleBackground2.setZIndex(100);
					circleBackground2.attachChild(text2);
					this.attachChild(circleBackground2);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					// The column is measured from the lower circle, not the upper one.
					float y1 = (float) (circleBackground2.getY()
							+ (circleBackground2.getHeight() / 8)
							+ (radius * Math.sin(139.8)));

					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 1.25f)
										+ y1 + (face.getHeightScaled() * 2 * i));

						// set dot number
						Text dotNumber = new Text(0, 0,
								activity.mFontDotLabel, ""
								+ ((totalDots + 1) - i), new TextOptions(
								HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
						dotNumber.setPosition(face.getWidth() / 2
								- dotNumber.getWidth() / 2, face.getHeight()
								/ 2 - dotNumber.getHeight() / 2);
						dotNumber.setHorizontalAlign(HorizontalAlign.CENTER);
						face.attachChild(dotNumber);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						// Queued dots are marked as belonging to the lower circle and as not
						// having finished a loop. Blank dots below start with doneLoop true.
						face.isBottomCircle = true;
						face.doneLoop = false;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculate.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					// Blank spacing and count here come from blankDots2. The totalDots update at
					// the end adds blankDots.
					if (diviThru == 0) {
						angle = 6.2f / blankDots2;
					} else {
						angle = 6.2f / diviThru;
					}

					lastDot = 1;

					for (int i = 1; i <= blankDots2; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						face.doneLoop = true;
						face.isBottomCircle = true;
						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// hidden markers used for collision checks
					for (int i = 1; i <= 3; i++) {
						// Three hidden markers. The top one sits at angle 149.27425 on the upper
						// circle. The middle one sits at that same angle on the lower circle. The
						// bottom one sits at 139.8 on the lower circle. They are kept in fields
						// only, not in any list.
						if (i == 1) {
							collSTop = new CustomSpriteFM(0, 0, spriteImageTReg,
									activity.getVertexBufferObjectManager());
							collSTop.setPosition(x / 2, y / 2);
							collSTop.setScale(dotScale);
							collSTop.setVisible(false);

							double x1 = (x / 2) - (collSTop.getWidth() / 2)
									+ (radius * Math.cos(149.27425));
							double yy = circleBackground.getY()
									+ (circleBackground.getHeight() / 2)
									- (collSTop.getHeight() / 2) + (radius * Math.sin(149.27425));

							// setX and setY replace the centre position set above.
							collSTop.setX((float) x1);
							collSTop.setY((float) yy);

							attachChild(collSTop);
						} else if (i == 2) {
							collSMid = new CustomSpriteFM(0, 0, spriteImageTReg,
									activity.getVertexBufferObjectManager());
							collSMid.setPosition(x / 2, y / 2);
							collSMid.setScale(dotScale);
							collSMid.setVisible(false);

							double x1 = (x / 2) - (collSMid.getWidth() / 2)
									+ (radius * Math.cos(149.27425));
							double yy = circleBackground2.getY()
									+ (circleBackground2.getHeight() / 2)
									- (collSMid.getHeight() / 2) + (radius * Math.sin(149.27425));

							collSMid.setX((float) x1);
							collSMid.setY((float) yy);

							attachChild(collSMid);
						} else if (i == 3) {
							collSBottom = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							collSBottom.setPosition(x / 2, y / 2);
							collSBottom.setScale(dotScale);
							collSBottom.setVisible(false);

							double x1 = (x / 2) - (collSBottom.getWidth() / 2)
									+ (radius * Math.cos(139.8));
							double yy = circleBackground2.getY()
									+ (circleBackground2.getHeight() / 2)
									- (collSBottom.getHeight() / 2) + (radius * Math.sin(139.8));

							collSBottom.setX((float) x1);
							collSBottom.setY((float) yy);

							attachChild(collSBottom);
						}
					}

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;
						activity.runOnUiThread(new Runnable() {
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {

															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}
																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					if (!tapAndHoldForSpeed) {
						// Same total rule as the AA branch, using blankDots.
						totalDots = totalDots + blankDots;
					} else {
						totalDots = tapAndHoldDots + blankDots;
					}

					startUpdating = true;
					canTap = true;
				}

				// FF layout: same shape as AA. Radius is 40.27778% of CAMERA_WIDTH.
				if (isPlayingFF) {

					// set radius
					radius = activity.CAMERA_WIDTH * 0.4027778f;
					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;

					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					this.spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					this.circleBackground = new Sprite(0, 0,
							backgroundTexture, activity.getVertexBufferObjectManager());
					float sizeDiff = screenWidth * 0.325f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getString("replay", null);
					int currentLevelNumber;
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					this.attachChild(circleBackground);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					float y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(139.8)));

					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 1.25f)
										+ y1 + (face.getHeightScaled() * 2 * i));

						// set dot number
						Text dotNumber = new Text(0, 0,
								activity.mFontDotLabel, ""
								+ ((totalDots + 1) - i), new TextOptions(
								HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
						dotNumber.setPosition(face.getWidth() / 2
								- dotNumber.getWidth() / 2, face.getHeight()
								/ 2 - dotNumber.getHeight() / 2);
						dotNumber.setHorizontalAlign(HorizontalAlign.CENTER);
						face.attachChild(dotNumber);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculate.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}
					lastDot = 1;
					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						// Only FF blank dots get isEnabled set.
						face.isEnabled = true;
						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// target is taken before totalDots absorbs the blanks. For example, 6 normal
					// plus 2 blank gives target 8. Without tap-and-hold, that equals the final
					// totalDots.
					target = totalDots + blankDots;

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;

						activity.runOnUiThread(new Runnable() {
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}
																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					if (!tapAndHoldForSpeed) {
						totalDots = totalDots + blankDots;
					} else {
						totalDots = tapAndHoldDots + blankDots;
					}

					startUpdating = true;
					canTap = true;
				}

				// UU layout: four unlabelled queues (left, right, bottom, top) around one circle.
				// Radius is 22.5% of CAMERA_WIDTH.
				if (isPlayingUU) {

					radius = activity.CAMERA_WIDTH * 0.225f;
					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;
					// Only heights of 320 or less change perceY, to 0.2. The 1184 check sets the
					// same 0.3 again.
					perceY = 0.3f;
					if (y <= 320) {
						perceY = 0.2f;
					} else if (y >= 1184) {
						perceY = 0.3f;
					}
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					this.spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					this.circleBackground = new Sprite(0, 0,
							backgroundTexture, activity.getVertexBufferObjectManager());
					float sizeDiff = screenWidth * 0.325f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getString("replay", null);
					int currentLevelNumber;
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					this.attachChild(circleBackground);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					// left queue
					float y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(141.37279)));

					for (int i = 1; i <= leftQueue; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 141.37279f;
						face.setScale(dotScale);
						face.setZIndex(50);
						// Dots extend left from the circle point at 141.37279, 1.1 widths out and
						// then 1.5 widths apart. With a scaled width of 40, i = 1 sits 104 px left
						// of that point and i = 2 sits 164 px left.
						float xx = (float) ((x / 2) - (face.getWidth() / 2)
								+ (radius * Math.cos(141.37279)))
								- (face.getWidthScaled() * 1.1f) - (face.getWidthScaled() * 1.5f) * i;
						face.setPosition(xx, y1);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculateLeft.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// right queue
					y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(144.5892)));
					// This mirrors the left queue to the right, from angle 144.5892.
					for (int i = 1; i <= rightQueue; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 144.5892f;
						face.setScale(dotScale);
						face.setZIndex(50);
						float xx = (float) ((x / 2) - (face.getWidth() / 2)
								+ (radius * Math.cos(144.5892)))
								+ (face.getWidthScaled() * 1.1f) + (face.getWidthScaled() * 1.5f) * i;
						face.setPosition(xx, y1);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculateRight.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// bottom queue
					y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(139.8)));
					// The bottom queue runs downward, 1.5 scaled heights apart.
					for (int i = 1; i <= bottomQueue; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 1.25f)
										+ y1 + (face.getHeightScaled() * 1.5f * i));

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculateBottom.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// top queue
					y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(149.27425)));
					// The top queue runs upward from angle 149.27425, 1.1 heights out and then 1.5
					// heights apart.
					for (int i = 1; i <= topQueue; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 149.27425f;
						face.setScale(dotScale);
						face.setZIndex(50);
						face.setPosition((x / 2) - face.getWidth() / 2,
								y1 - (face.getHeightScaled() * 1.1f)
										- (face.getHeightScaled() * 1.5f * i));

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculateTop.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}
					lastDot = 1;
					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;

						activity.runOnUiThread(new Runnable() {
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															// Only this branch skips the pass when allArray is
															// empty.
															if (allArray.isEmpty() == false) {
																ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																		allArray);
																for (final CustomSpriteFM sprite : tempArray) {
																	if (sprite.isBlank) {
																		float originalScaleX = sprite.getScaleX();
																		float originalScaleY = sprite.getScaleY();

																		ScaleModifier bigger = new ScaleModifier(
																				expandVary / 3,
																				sprite.getScaleX() + 0.1f,
																				sprite.getScaleY() + 0.1f) {
																			@Override
																			protected void onModifierFinished(
																					IEntity pItem) {
																				super.onModifierFinished(pItem);
																			}
																		};
																		sprite.registerEntityModifier(bigger);

																		ScaleModifier smaller = new ScaleModifier(
																				expandVary / 3,
																				originalScaleX,
																				originalScaleY) {
																			@Override
																			protected void onModifierFinished(
																					IEntity pItem) {
																				super.onModifierFinished(pItem);
																			}
																		};
																		sprite.registerEntityModifier(new LoopEntityModifier(
																				new SequenceEntityModifier(
																						bigger,
																						smaller)));
																	}
																}
																tempArray.clear();
															}
														} catch (Exception e22) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception eItem) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}
																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					// The four queue counts are not added to totalDots here.
					if (!tapAndHoldForSpeed) {
						totalDots = totalDots + blankDots;
					} else {
						totalDots = tapAndHoldDots + blankDots;
					}

					startUpdating = true;
					canTap = true;
				}

				// SP layout: a smaller circle, 15% of screen width. This branch reads radius
				// without assigning it.
				if (isPlayingSP) {
					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;

					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					circleBackground = new Sprite(0, 0, backgroundTexture,
							activity.getVertexBufferObjectManager());
					float sizeDiff = screenWidth * 0.15f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							perceY * height);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getString("replay", null);
					int currentLevelNumber;
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					this.attachChild(circleBackground);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					float y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * Math.sin(139.8)));

					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 1.25f)
										+ y1 + (face.getHeightScaled() * 2 * i));

						// set dot number
						Text dotNumber = new Text(0, 0,
								activity.mFontDotLabel, ""
								+ ((totalDots + 1) - i), new TextOptions(
								HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
						dotNumber.setPosition(face.getWidth() / 2
								- dotNumber.getWidth() / 2, face.getHeight()
								/ 2 - dotNumber.getHeight() / 2);
						dotNumber.setHorizontalAlign(HorizontalAlign.CENTER);
						face.attachChild(dotNumber);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						// Normal dots circle at radius, and blank dots at currentRad.
						face.givenRadius = radius;

						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculate.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}

					lastDot = 1;

					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						face.givenRadius = currentRad;

						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;

						activity.runOnUiThread(new Runnable() {
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception eItem) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception eItem) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}
																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					if (!tapAndHoldForSpeed) {
						totalDots = totalDots + blankDots;
					} else {
						totalDots = tapAndHoldDots + blankDots;
					}

					startUpdating = true;
					canTap = true;
				}

				// TH layout: a small circle pinned 10 px from the top.
				if (isPlayingTH) {

					// set width and height of device
					int x = size.x;
					int y = size.y;
					final float screenWidth = x;
					final float height = y;

					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

					spriteTexture = new BuildableBitmapTextureAtlas(
							activity.getTextureManager(), 1024, 1024,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					ITextureRegion backgroundTexture = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture,
									activity.getAssets(), "background_circle" + imageExt);
					spriteImageTReg = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(spriteTexture, activity.getAssets(),
									"black_circle" + imageExt);

					try {
						this.spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
						this.spriteTexture.load();
					} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					}

					// background circle, size of width
					circleBackground = new Sprite(0, 0, backgroundTexture,
							activity.getVertexBufferObjectManager());
					float sizeDiff = screenWidth * 0.15f - backgroundTexture.getWidth();
					float scale = (sizeDiff + backgroundTexture.getWidth())
							/ backgroundTexture.getWidth();
					circleBackground.setScale(scale);
					// The fixed y of 10 ignores perceY. The tap-and-hold target below still uses
					// perceY.
					circleBackground.setPosition(
							x / 2 - circleBackground.getWidth() / 2,
							10);
					circleX = circleBackground.getX();
					circleY = circleBackground.getY();
					circleWidth = circleBackground.getWidth();
					circleHeight = circleBackground.getHeight();

					// set level number
					SharedPreferences sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber = PreferenceManager
							.getDefaultSharedPreferences(activity.getBaseContext());

					int currentLevelNumberTemp = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("currentLevel", 0);
					int replayLevelNumber = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getInt("replayLevel", 0);
					String playingReplay = sharedPreferencesForWritingToAndReadingFromCurrentLevelNumber
							.getString("replay", null);
					int currentLevelNumber;
					if (playingReplay.equals("YES")) {
						currentLevelNumber = replayLevelNumber;
					} else {
						currentLevelNumber = currentLevelNumberTemp;
					}

					Text text = new Text(0, 0,
							activity.mFontCircleBackground,
							"" + currentLevelNumber, new TextOptions(
									HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
					text.setHorizontalAlign(HorizontalAlign.CENTER);
					text.setPosition(
							circleBackground.getHeight() / 2 - text.getWidth() / 2,
							circleBackground.getHeight() / 2 - text.getHeight() / 2);

					circleBackground.setZIndex(100);
					circleBackground.attachChild(text);
					this.attachChild(circleBackground);

					// set dot size
					sizeDiff = screenWidth * 0.06f - spriteImageTReg.getWidth();
					dotScale = (sizeDiff + spriteImageTReg.getWidth())
							/ spriteImageTReg.getWidth();

					// The reference row uses twice the radius.
					float y1 = (float) (circleBackground.getY()
							+ (circleBackground.getHeight() / 8)
							+ (radius * 2 * Math.sin(139.8)));

					for (int i = 1; i <= totalDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.currentAngle = 139.8f;
						face.setScale(dotScale);
						face.setZIndex(50);
						// The first dot starts 3.5 scaled heights below y1 instead of 1.25.
						face.setPosition((x / 2) - face.getWidth() / 2,
								(face.getHeightScaled() * 3.5f)
										+ y1 + (face.getHeightScaled() * 2 * i));

						// set dot number
						Text dotNumber = new Text(0, 0,
								activity.mFontDotLabel, ""
								+ ((totalDots + 1) - i), new TextOptions(
								HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
						dotNumber.setPosition(face.getWidth() / 2
								- dotNumber.getWidth() / 2, face.getHeight()
								/ 2 - dotNumber.getHeight() / 2);
						dotNumber.setHorizontalAlign(HorizontalAlign.CENTER);
						face.attachChild(dotNumber);

						face.isNorm = true;
						face.isBlank = false;
						face.loop = i;
						attachChild(face);
						dotHeight = face.getHeightScaled();
						try {
							arrayToCirculate.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					// angle step between blank dots
					float angle;
					if (diviThru == 0) {
						angle = 6.2f / blankDots;
					} else {
						angle = 6.2f / diviThru;
					}
					lastDot = 1;
					for (int i = 1; i <= blankDots; i++) {
						CustomSpriteFM face = new CustomSpriteFM(0, 0,
								spriteImageTReg, activity.getVertexBufferObjectManager());
						face.setPosition(x / 2, y / 2);
						face.currentAngle = -146.085f - i * angle;
						face.setScale(dotScale);
						face.setVisible(false);
						face.setTag(10);
						face.setZIndex(50);
						face.isBlank = true;
						face.isNorm = false;
						attachChild(face);

						try {
							arrayCirculating.add(face);
							allArray.add(face);
						} catch (Exception e) {
						}
					}

					if (overlappingCircle) {
						for (int i = 1; i <= overlappingDots; i++) {
							CustomSpriteFM face = new CustomSpriteFM(0, 0,
									spriteImageTReg, activity.getVertexBufferObjectManager());
							face.setPosition(x / 2, y / 2);
							face.currentAngle = -146.085f - i * (6.2f / overlappingDots);
							face.setScale(dotScale);
							face.isBlank = false;
							face.isNorm = false;
							attachChild(face);

							try {
								arrayCirculatingOverlap.add(face);
								allArray.add(face);
							} catch (Exception e) {
							}
						}
					}

					// toggles the speed on a fixed period
					if (speedVary != 0) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								varySpeedTimer = new Timer();
								varySpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (!speedVaried) {
													speedVaried = true;
													currentSpeed = currentSpeed / speedChange;
												} else {
													speedVaried = false;
													currentSpeed = currentSpeed * speedChange;
												}
											}
										}, 0,
										(long) Math.round(speedVary * 1000));
							}
						});
					}

					// toggles visibility of the circulating dots on a fixed period
					if (fadeVaried == true) {
						fadeVaried = false;
						shouldVeryAtAll = false;
						activity.runOnUiThread(new Runnable() {
							public void run() {
								fadeVaryTimer = new Timer();
								fadeVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (!fadeVaried) {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(true);
															}
														}
														tempArray2.clear();
														fadeVaried = true;
													} else {
														ArrayList<CustomSpriteFM> tempArray2 = new ArrayList<>(
																arrayCirculating);
														for (CustomSpriteFM mSprite : tempArray2) {
															if (mSprite.isNorm == true
																	|| mSprite.isBlank == true) {
																mSprite.setVisible(false);
															}
														}
														tempArray2.clear();
														fadeVaried = false;
													}
												} catch (Exception e22) {
												}
											}
										}, 0,
										(long) Math.round(fadeVary * 1000));
							}
						});
					}

					// toggles the direction on a fixed period
					if (alternateDirection == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								alterDirectTimer = new Timer();
								alterDirectTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (normalDirection) {
													normalDirection = false;
												} else {
													normalDirection = true;
												}
											}
										}, 0,
										(long) Math.round(alterVary * 1000));
							}
						});
					}

					// stops and restarts the dots on a fixed period
					if (canStop == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								canStopVaryTimer = new Timer();
								canStopVaryTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (canStop) {
													canStop = false;
													oldCurrentSpeed = currentSpeed;
													currentSpeed = 0;
												} else {
													canStop = true;
													currentSpeed = oldCurrentSpeed;
													oldCurrentSpeed = 0;
												}
											}
										}, 0, (long) Math.round(canStopVary * 1000));
							}
						});
					}

					// set time for level
					if (timeLimit == true) {
						try {
							if (activity.getVertexBufferObjectManager() != null) {
								this.countDownButton = new TextMenuItem(
										1,
										activity.mFontRemoveAds,
										"" + countdown, activity.getVertexBufferObjectManager());
								this.countDownButton.setHeight(60);
								this.countDownButton.setPosition(25, 25);
								this.attachChild(this.countDownButton);
							}
						} catch (Exception e) {
						}
					}

					// pulses the blank dots on a fixed period
					if (expandBlanks == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandBlankTimer = new Timer();
								expandBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isBlank) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception eItem) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandVary * 1000));
							}
						});
					}

					// pulses the normal dots on a fixed period
					if (expandNorms == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												activity.runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														try {
															ArrayList<CustomSpriteFM> tempArray = new ArrayList<>(
																	allArray);
															for (final CustomSpriteFM sprite : tempArray) {
																if (sprite.isNorm) {
																	float originalScaleX = sprite.getScaleX();
																	float originalScaleY = sprite.getScaleY();

																	ScaleModifier bigger = new ScaleModifier(
																			expandNormVary / 3,
																			sprite.getScaleX() + 0.1f,
																			sprite.getScaleY() + 0.1f) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(bigger);

																	ScaleModifier smaller = new ScaleModifier(
																			expandNormVary / 3,
																			originalScaleX,
																			originalScaleY) {
																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}
																	};
																	sprite.registerEntityModifier(new LoopEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller)));
																}
															}
															tempArray.clear();
														} catch (Exception eItem) {
														}
													}
												});
											}
										}, 0,
										(long) Math.round(expandNormVary * 1000));
							}
						});
					}

					if (newBlankOnTimer == true) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addNewBlankTimer = new Timer();
								addNewBlankTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												createOnTop();
											}
										}, 0,
										(long) Math.round(newBlankTime * 1000));
							}
						});
					}

					if (tapAndHoldForSpeed) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								addTapAndHoldTimer = new Timer();
								addTapAndHoldTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												try {
													if (lastDot <= totalDots) {
														lastDot = lastDot + 1;

														final CustomSpriteFM man1 = new CustomSpriteFM(
																0, 0,
																spriteImageTReg,
																activity.getVertexBufferObjectManager());
														man1.setPosition(
																(screenWidth / 2)
																		- (man1.getWidth() / 2),
																(size.y + 150));
														man1.currentAngle = 139.8f;
														man1.setScale(dotScale);
														man1.isBlank = true;
														man1.isNorm = false;

														attachChild(man1);

														allArray.add(man1);

														double targetX = (screenWidth / 2)
																- (man1.getWidth() / 2)
																+ (radius * Math.cos(man1.currentAngle));
														double targetY = (height * perceY)
																+ (circleBackground.getHeight() / 2)
																- (man1.getHeight() / 2)
																+ (radius * Math.sin(man1.currentAngle));

														man1.registerEntityModifier(new MoveModifier(
																2,
																man1.getX(),
																(float) targetX,
																man1.getY(),
																(float) targetY) {
															@Override
															protected void onModifierStarted(
																	IEntity pItem) {
																super.onModifierStarted(pItem);
															}

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																if (!arrayCirculating.contains(man1)) {
																	arrayCirculating.add(man1);
																}
																if (changeDirectionOnHoldEnter) {
																	if (normalDirection) {
																		normalDirection = false;
																	} else {
																		normalDirection = true;
																	}
																}
															}
														});
													}
												} catch (Exception e2) {
												}
											}
										}, 0,
										(long) Math.round(tapAndHoldVary * 1000));
							}
						});

						activity.runOnUiThread(new Runnable() {
							public void run() {
								decreaseSpeedTimer = new Timer();
								decreaseSpeedTimer.scheduleAtFixedRate(
										new TimerTask() {
											@Override
											public void run() {
												if (currentSpeed <= 2) {
													return;
												}

												currentSpeed = currentSpeed - 1;
											}
										}, 0, 30);
							}
						});
					}

					// TH does not fold blank dots into totalDots.
					startUpdating = true;
					canTap = true;
				}
			}
		}
	}

	/**
	 * Adds one hidden blank dot, with tag 10 and angle 136.706, to arrayCirculating and allArray,
	 * and raises totalDots. It is called from the Timer thread.
	 */
	protected void createOnTop() {
		// new dot creation at top of screen
		try {
			// Does nothing until finalSetup has created the dot texture region.
			if (spriteImageTReg != null) {

				final CustomSpriteFM man2 = new CustomSpriteFM(0, 0,
						spriteImageTReg, activity.getVertexBufferObjectManager());

				// x uses the width field rather than size.x, and y is half the screen height.
				man2.setPosition(width / 2 - man2.getWidth() / 2, size.y / 2);
				man2.currentAngle = 136.706f;
				man2.setScale(dotScale);
				man2.setVisible(false);
				man2.setTag(10);
				man2.isBlank = true;
				man2.isNorm = false;
				attachChild(man2);

				try {
					arrayCirculating.add(man2);
					allArray.add(man2);
				} catch (Exception e) {
				}

				// The dot is added before the limit is checked, so a call that starts at 30 or
				// more still adds one dot.
				totalDots++;

				// stop adding dots once the total reaches 30
				if (totalDots >= 30) {
					// Calling cancel from within one of the Timer's own tasks makes the running
					// task its last. At 30 dots the spawning stops.
					addNewBlankTimer.cancel();
				}
			}
		} catch (Exception e) {
		}
	}
}
