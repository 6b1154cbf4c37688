package com.aa2.generaladaptiveapps;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Scene that is also its own IOnSceneTouchListener, so one object holds both the drawn state and
 * the touch handling.
 * <p>
 * A single scene that plays every mode. The constructor picks the image size suffix and registers
 * one update handler. On each engine update, that handler runs the block for whichever isPlaying
 * flag is set. Within a mode the usual order is: move the orbiting dots, move the overlap dots,
 * test collisions, test for success, keep the lines on the dots while the end animation runs, then
 * tick the countdown.
 * <p>
 * playLevel turns a stored level number into the settings held in the fields below.
 * <p>
 * finalSetup lays out one level of the dot game. For each level-type flag that is
 * set, it also starts the java.util.Timer tasks that change speed, direction, visibility and dot
 * size while the level runs. The per-frame updater and the touch handler read the fields written
 * here.
 * <p>
 * Dots wait in queues and move onto a circle, one loop value per tap.
 */
public class GameScene extends Scene implements IOnSceneTouchListener {
	
	Sprite greyCirc, circleBackground, circleBackground2;
	Sprite collSBottom, collSTop, collSMid;
	
	private Point size; //display size, used for positioning sprites
	/**
	 * Orbit radius in camera units: 0.4027778 × CAMERA_WIDTH, so a 720-wide camera gives 290. It
	 * is also the upper bound of every pulsing radius.
	 */
	private float radius;
	float width, height, perceY;

	
	/**
	 * Both flags start false, so nothing updates and taps do nothing until code sets them.
	 */
	boolean startUpdating = false,
			canTap = false;
	boolean gamePassed = false,
			gameFailed = false;
	
	// texture of dots
	private BuildableBitmapTextureAtlas spriteTexture;
	private ITextureRegion spriteImageTReg;
	
	float angle = 0;
	
	private int madeIn = 0, totalDots = 0, totalDots2 = 0, blankDots = 0, 
			blankDots2 = 0, tapAndHoldDots = 0, countdown = 0, scoredDots = 0;
	
	/**
	 * These counters start at 1, while those declared above start at 0; any reset should keep that
	 * split.
	 */
	private int lastDot = 1, leftQueue = 1, rightQueue = 1, topQueue = 1, 
			bottomQueue = 1, target = 1;
	
	/**
	 * Only expansionRate, currentInc, overlappingDots and overlappingSpeed have non-zero defaults;
	 * every other value here starts at 0.
	 */
	private float expansionRate = 0.5f,
			currentInc = 0.00075f,
			expandVary = 0.0f,
			speedVary = 0.0f, 
			speedChange = 0.0f, 
			fadeVary = 0.0f,
			alterVary = 0.0f,
			canStopVary = 0.0f, 
			currentSpeed = 0.0f,
			currentSpeed2 = 0.0f,
			oldCurrentSpeed = 0.0f,
			diviThru = 0.0f,
			expandNormVary = 0.0f,
			tapAndHoldVary = 0.0f,
			slowDownRatio = 0.0f,
			newBlankTime = 0.0f,
			moveInTime = 0.0f,
			moveInInc = 0.0f,
			overlappingDots = 5.0f,
			overlappingSpeed = 30.0f,
			enlargeScaleOnEntry = 0.0f,
			circleX = 0.0f, circleWidth = 0.0f,
			circleY = 0.0f, circleHeight = 0.0f,
			dotHeight = 0.0f;
	
	private float lapsed = 0.0f,
			currentRad = 0.0f;
	private float circleX2 = 0.0f, circleY2 = 0.0f,
			circleWidth2 = 0.0f, circleHeight2 = 0.0f;
	/**
	 * Null until a tap time is stored, so reading it first throws.
	 */
	private Date sinceTap; //time of the last tap
	
	/**
	 * slowIncrease has no initializer but still starts false, as all boolean fields do.
	 */
	private boolean expanding = true,
			randomPlacement = false,
			shouldVeryAtAll = false,
			slowIncrease, moveInSpeedChanged = false,
			slow = false,
			speedVaried = false,
			normalDirection = true,
			alternateDirection = false,
			timeLimit = false,
			expandBlanks = false,
			expandNorms = false,
			directionChangeTap = false,
			addNewBlankOnTop = false, 
			newBlankOnTimer = false,
			slowTimeTap = false,
			tapAndHoldForSpeed = false, moveInSpeedChanges = false,
			fadeVaried = false,
			canStop = false,
			overlappingCircle = false,
			enlargeOnEntry = false,
			showingInstruction = false,
			canAnim = true,
			overlapTop = true,
			overlapLeft = false, overlapRight = false,
			changeDirectionOnHoldEnter = false;
		
	/**
	 * All null until created. Each java.util.Timer runs its tasks on its own background thread,
	 * not on the engine's update thread.
	 */
	private Timer varySpeedTimer, countdownTimer, expandNormTimer, heldDownTimer,
		fadeVaryTimer, alterDirectTimer, 
		canStopVaryTimer, addNewBlankTimer, expandBlankTimer, decreaseSpeedTimer, 
		addTapAndHoldTimer;
	/**
	 * Lists are created with the scene, so they are never null, only empty.
	 */
	private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayToCirculate2 = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayCirculating2 = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayToCirculateLeft = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayToCirculateBottom = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayToCirculateTop = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayToCirculateRight = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> allArray = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayCirculatingOverlap = new ArrayList<CustomSpriteFM>();
	
	private ArrayList<Line> lineArray = new ArrayList<Line>(); //lines drawn from dots to the circle center
	private ArrayList<Line> lineArray2 = new ArrayList<Line>();
	
	// scale applied to every dot
	private float dotScale = 0.0f;
	
	/**
	 * No initializers, so all start at 0 and false.
	 */
	float speedCap, speedCapLow, slowIncreaseSpeed;
	private boolean speedCapped, speedCapLower;
	
	BaseActivity activity;
	
	boolean addItIn = false;
	// countdown menu item
	private IMenuItem countDownButton;
	
	private boolean isPlayingAA = false, isPlayingAO = false, isPlayingRR = false,
					isPlayingRL = false, isPlayingFF = false, isPlayingUU = false,
					isPlayingSP = false, isPlayingTH = false;
	
	private Display display; //used for getting display size
	private String imageExt;

    /**
     * Builds the scene in a fixed order: background, activity, touch listener, preference read,
     * screen measures, image suffix, setupGame, music, and finally the update handler. The handler
     * can therefore never run before setupGame has returned.
     */
    public GameScene()
    {
        setBackground(new Background(0.97541f, 0.967213f, 0.913934f));

        // The shared activity must already exist. Camera size, window manager, fonts and
        // preferences are all read through it.
        activity = BaseActivity.getSharedInstance();

        setOnSceneTouchListener(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        prefs.getInt("currentLevel", 0);
        prefs.getInt("replayLevel", 0);
        // Construction needs a stored "replay" string. getString returns null for a missing key,
        // and the equals call would then throw out of the constructor.
        prefs.getString("replay", null).equals("YES");

        // size holds the display size in pixels, while width and height hold the camera size. The
        // overlap positions, the success fly-out and the failure fall-off use size; the orbits use
        // width and height. The two agree only when the camera matches the screen.
        display = activity.getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);

        // currentRad starts at the full radius with expanding true. The first pulse update pushes
        // it one step past the bound, which turns it toward shrinking.
        radius = activity.CAMERA_WIDTH*0.4027778f;
        currentRad = radius;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int density= displaymetrics.densityDpi;

        width = activity.CAMERA_WIDTH;
        height = activity.CAMERA_HEIGHT;
        // perceY is the fraction of the camera height used to place the orbit centre. Cameras 320
        // high or less use 0.2 (64 units at 320). All others use 0.3, including those 1184 or
        // higher (384 units at 1280).
        perceY = 0.3f;
        if (height<=320)
        {
            perceY = 0.2f;
        }
        else if (height>=1184)
        {
            perceY = 0.3f;
        }

        moveInTime = 0.1f;
        shouldVeryAtAll = true;

        dotScale=0.250f;

        // The masked value is one of the SCREENLAYOUT_SIZE_* buckets. An undefined or unknown
        // bucket falls to _normal.
        int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL)
        {
            imageExt = "_small.png";
        }
        else if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL)
        {
            imageExt = "_normal.png";
        }
        else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            imageExt = "_large.png";
        }
        else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            imageExt = "_extralarge.png";
        }
        else
        {
            imageExt = "_normal.png";
        }

        //the screen density overrides the choice made from the screen size
        if (density == DisplayMetrics.DENSITY_LOW) {
            imageExt = "_small.png";
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            imageExt = "_normal.png";
        } else if (density == DisplayMetrics.DENSITY_HIGH) {
            imageExt = "_large.png";
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            imageExt = "_extralarge.png";
        } else if (density > DisplayMetrics.DENSITY_XHIGH) {
            // Densities above xhigh, such as 480 or 640, use _extraextralarge. Values between the
            // named buckets, such as 213 or 280, match none of them and fall through to _normal.
            imageExt = "_extraextralarge.png";
        } else {
            imageExt = "_normal.png";
        }

        // Once startUpdating is true, the update handler reads circleBackground,
        // circleBackground2, greyCirc and the collS markers. In the AO mode greyCirc is used
        // outside any try block, so it must be set before that mode starts updating.
        setupGame();

        playMusic();

        // One handler serves every mode. The mode blocks are separate ifs, so two isPlaying flags
        // set together would both run in the same update.
        registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void onUpdate(float secondsElapsed) {

                //queued dots are only shown while above the bottom of the play area
                if (startUpdating && !gameFailed && !gamePassed) {
                    // A dot whose y is at or below 0.825 of the camera height is hidden; with a
                    // 1280-high camera the cut-off is 1056. This pass runs in every mode before
                    // the mode blocks move anything, so it uses the previous update's positions.
                    for (CustomSpriteFM sprite : arrayToCirculate) {
                        if (sprite.getY()<height*0.825f) {
                            sprite.setVisible(true);
                        } else {
                            sprite.setVisible(false);
                        }
                    }
                    for (CustomSpriteFM sprite : arrayToCirculateBottom) {
                        if (sprite.getY()<height*0.825f) {
                            sprite.setVisible(true);
                        } else {
                            sprite.setVisible(false);
                        }
                    }
                }

                // AA mode: one circle, a line from each orbiting dot to the circle centre, the
                // tap-time collision rule, and a failure wait that depends on how many dots
                // remain.
                if (isPlayingAA) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {
                            try {
                                if (arrayCirculating != null && !arrayCirculating.isEmpty()) {
                                    // The loops iterate snapshots. This loop appends to lineArray
                                    // while reading lines by index, and the live lists can change
                                    // between updates without disturbing an iteration already in
                                    // progress.
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newX, newY;

                                        // The ring centre is at x = width/2; subtracting half the
                                        // sprite width centres the dot on the ring. With width
                                        // 720, a 60-wide dot and radius 290 at angle 0, x is 360 -
                                        // 30 + 290 = 620, so the dot's centre sits at 650.
                                        newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);
                                        // The ring centre is at y = height × perceY + half of
                                        // circleBackground's height. With height 1280, perceY 0.3
                                        // and a 580-high circle, the centre is 384 + 290 = 674.
                                        newY = (height * perceY + circleBackground.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);
                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        // The angle is stepped after the position is written, so
                                        // each update draws the dot at the angle left by the
                                        // previous update. The step is currentSpeed × currentInc
                                        // radians; 30 × 0.00075 = 0.0225, or about 279 updates per
                                        // full turn.
                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }
                                        if (clonedArray.contains(sprite)) {
                                            int index = clonedArray.indexOf(sprite);
                                            if (index >= 0 && index < clonedArray.size()) {
                                                // lineArray is kept parallel to arrayCirculating:
                                                // the line at index i belongs to the dot at index i.
                                                // Dots are visited in list order. When several dots
                                                // lack a line in the same update, each new line is
                                                // therefore appended at the same index as its dot.
                                                // Removing a dot from arrayCirculating without
                                                // removing its line would shift the pairing of every
                                                // later dot.
                                                if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                    Line line = clonedLineArray.get(index);
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    // Lines sit at z -50 and circleBackground at 100, so
                                                    // the circle sprite draws over the lines.
                                                    line.setZIndex(-50);
                                                    circleBackground.setZIndex(100);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                } else {
                                                    // A new line starts hidden, running from the dot's
                                                    // current centre to the circle centre. On the next
                                                    // update its index is covered, so the branch above
                                                    // moves it and makes it visible. Its width scales
                                                    // with the camera: 0.0035 × 720 gives 2.52 units.
                                                    Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2, activity.getVertexBufferObjectManager());
                                                    line.setLineWidth(activity.CAMERA_WIDTH*0.0035f);
                                                    line.setColor(Color.BLACK);
                                                    line.setVisible(false);
                                                    line.setTag(1);
                                                    attachChild(line);
                                                    line.setZIndex(-50);
                                                    circleBackground.setZIndex(100);
                                                    lineArray.add(line);
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                    // sortChildren is queued onto the update thread so the new z
                                    // values take effect after this handler returns. It is queued
                                    // once per update for as long as dots are orbiting.
                                    activity.runOnUpdateThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            GameScene.this.sortChildren();
                                        }
                                    });
                                }
                            } catch (Exception e) {}
                            // An exception in the orbit step is swallowed and only affects this
                            // update; the overlap step below still runs.
                            try {
                                // Overlap dots orbit their own centre at overlappingSpeed and
                                // follow normalDirection like the main dots.
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;
                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            // This chain always assigns both coordinates, which
                                            // gives the final centre. x is size.x/2 shifted by -75
                                            // with overlapLeft, by +75 with overlapRight, and by
                                            // -35 otherwise; overlapLeft wins if both flags are
                                            // set. y is always size.y/2 + 0.15 × height. On a 720
                                            // × 1280 display with a 1280-high camera, the default
                                            // centre is (325, 832).
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            // The overlap formulas do not subtract half the sprite
                                            // size. Here it is the sprite's top-left corner that
                                            // follows the ring, whereas the main orbit centres the
                                            // sprite on it.
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            // The step is 0.0225 rad per update whatever
                                            // currentSpeed is.
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        //collision check between all dots
                        try
                        {
                            // Every dot is tested against every dot in the snapshot, including
                            // itself and each pair in both orders; 10 dots means 100 distance
                            // checks per update. The self pair always lies within range, so the
                            // sprite != sprite1 test below is what excludes it.
                            if (!gameFailed && !gamePassed && allArray !=null && !allArray.isEmpty()){
                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                for (CustomSpriteFM sprite : clonedArray) {
                                    for (CustomSpriteFM sprite1 : clonedArray) {
                                        // The distance is taken between the sprites' positions.
                                        // The threshold is the sum of their scaled half-widths, so
                                        // two 60-wide dots at scale 0.25 touch when their
                                        // positions are 15 units apart or less, equality included.
                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0) {
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed) {
                                                // If any special-mode flag is on, the 500 ms rule is
                                                // off and the collision counts at any time. sinceTap
                                                // is only read when none of them is on. If it is
                                                // still null then, the read throws, the enclosing
                                                // catch swallows it, and no further collisions are
                                                // judged in this update.
                                                boolean isActive = expandBlanks || expandNorms  || newBlankOnTimer || addNewBlankOnTop || overlappingCircle || tapAndHoldForSpeed;
                                                //without any special mode a collision only counts within 500 ms of the last tap
                                                boolean runFinishBlock = isActive == false && new Date().getTime() - sinceTap.getTime() > 500;
                                                if (sprite!=sprite1 && !runFinishBlock) {
                                                    //a queued dot moves on to the next dot
                                                    if (arrayToCirculate.contains(sprite) || arrayToCirculate.contains(sprite1)) {
                                                        // get(0) is only reached after contains found one of
                                                        // the pair in the queue, so the queue is not empty
                                                        // here.
                                                        CustomSpriteFM firstQueued = arrayToCirculate.get(0);
                                                        if (sprite != firstQueued && sprite1 != firstQueued) {
                                                            // Of the waiting dots only the first can collide.
                                                            // break leaves only the inner loop. The outer loop
                                                            // carries on with the next dot, so a later pair in
                                                            // the same update can still end the level.
                                                            break;
                                                        }
                                                    }
                                                    // The end flags flip before anything else. The
                                                    // mirrored pair (sprite1, sprite) and every later
                                                    // pair in this update then fail the guard above. The
                                                    // success check further down also sees gameFailed
                                                    // and does nothing.
                                                    startUpdating=false;
                                                    canTap=false;
                                                    gameFailed=true;
                                                    // Stops further tap-and-hold additions once the
                                                    // level has failed.
                                                    if (addTapAndHoldTimer!=null) {
                                                        addTapAndHoldTimer.cancel();
                                                    }

                                                    // The dot with the larger y is drawn in front of the
                                                    // other. sortChildren is deferred to the update
                                                    // thread so the order applies from the next draw.
                                                    if (sprite.getY() > sprite1.getY())
                                                    {
                                                        sprite1.setZIndex(-50);
                                                        sprite.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                    else
                                                    {
                                                        sprite.setZIndex(-50);
                                                        sprite1.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }

                                                    // Modifiers are cleared on every dot before the pop
                                                    // is registered below. Clearing them afterwards
                                                    // would strip the pop as well. Clearing also stops
                                                    // any move or scale still running from earlier taps,
                                                    // so the dots freeze where they met.
                                                    if (clonedArray.size()>0) {
                                                        for (CustomSpriteFM sprite2 : clonedArray) {
                                                            sprite2.clearEntityModifiers();
                                                        }
                                                    }

                                                    // Needs a stored "sound" preference: a missing key
                                                    // gives null, and equals then throws into the
                                                    // enclosing catch. Music stops and the fail sound
                                                    // plays only when the value is "ON".
                                                    if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                        activity.stopMusic();
                                                        playFailSound();
                                                    }
                                                    GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));
                                                    // The shrink uses the first sprite's scale for both
                                                    // dots, captured before the pop changes it.
                                                    final float origScale = sprite.getScaleX();
                                                    final CustomSpriteFM spriteOne = sprite1;

                                                    // Both ends of each ScaleModifier are equal, so this
                                                    // is a jump rather than a tween. The dots snap to
                                                    // 1.5 times their scale, hold for 0.15 s, then snap
                                                    // back to origScale when the second modifier runs.
                                                    // For example, a dot at scale 0.25 shows at 0.375
                                                    // for 0.15 s. Both dots return to the first sprite's
                                                    // scale, so they only end up matched if they started
                                                    // matched.
                                                    final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                        @Override
                                                        protected void onModifierStarted(IEntity pItem) {
                                                        }
                                                        @Override
                                                        protected void onModifierFinished(IEntity pEntity) {
                                                            ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                            sprite.registerEntityModifier(sclDown);
                                                            spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                    float timeFailed;
                                                    // Fewer dots left means a longer wait before the
                                                    // fall-off. For example, totalDots 10, blankDots 2
                                                    // and madeIn 7 leave 1, giving 1.35 s. Counts of 4
                                                    // or more, and any negative count, give 0.5 s.
                                                    if ( (totalDots-blankDots-madeIn)==0)
                                                    {
                                                        timeFailed = 1.85f;
                                                    }
                                                    else if ((totalDots-blankDots-madeIn)==1)
                                                    {
                                                        timeFailed = 1.35f;
                                                    }
                                                    else if ((totalDots-blankDots-madeIn)==2)
                                                    {
                                                        timeFailed = 0.95f;
                                                    }
                                                    else if ((totalDots-blankDots-madeIn)==3)
                                                    {
                                                        timeFailed = 0.85f;
                                                    }
                                                    else if ((totalDots-blankDots-madeIn)>=4)
                                                    {
                                                        timeFailed = 0.5f;
                                                    }
                                                    else
                                                    {
                                                        timeFailed = 0.5f;
                                                    }
                                                    // Fires after timeFailed seconds, while the pop is
                                                    // showing, then starts the fall-off and schedules
                                                    // failedGame.
                                                    final TimerHandler sayWords = new TimerHandler(timeFailed, false, new ITimerCallback() {

                                                        @Override
                                                        public void onTimePassed(TimerHandler pTimerHandler) {

                                                            // These locals shadow the display and size fields
                                                            // and are read again when the timer fires.
                                                            Display display = activity.getWindowManager().getDefaultDisplay();
                                                            Point size = new Point();
                                                            display.getSize(size);

                                                            if (allArray !=null && !allArray.isEmpty())
                                                            {
                                                                ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                                ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                                for (CustomSpriteFM spr : cloned2)
                                                                {
                                                                    if (spr != null)
                                                                    {
                                                                        // Every dot slides over 0.25 s to the horizontal
                                                                        // centre and 150 pixels below the display. On a 720
                                                                        // × 1280 display, a 60-wide dot ends at (330, 1430).
                                                                        spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                    }
                                                                }
                                                                cloned2.clear();
                                                            }
                                                            // Fires 0.45 s after the fall-off starts, which is
                                                            // 0.2 s after the 0.25 s slide ends. With one dot
                                                            // left, failedGame runs 1.35 + 0.45 = 1.8 s after
                                                            // the collision.
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                                @Override
                                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                                    // Lines stop following the dots before failedGame
                                                                    // runs.
                                                                    canAnim=false;
                                                                    failedGame();
                                                                }
                                                            });
                                                            registerUpdateHandler(sayWords2);
                                                        }
                                                    });
                                                    registerUpdateHandler(sayWords);
                                                }
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }
                        } catch (Exception e2) {}

                        //success logic
                        try {
                            // Success when every dot is on the circle. gamePassed is set at once,
                            // so this block runs only once; the other end flags are set inside the
                            // 0.05 s timer below.
                            if (!gameFailed && !gamePassed && arrayCirculating.size() ==totalDots) {
                                gamePassed=true;
                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }

                                // The music stops and the success sound plays only when "sound" is
                                // "ON"; the key must be stored, as for the fail sound.
                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                // After 0.05 s this sets the other end flags, starts the fly-out, and
                                // schedules successGame after a level-dependent wait.
                                final TimerHandler sayWords = new TimerHandler(0.05f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        canTap=false;
                                        startUpdating=false;
                                        if (arrayCirculating !=null && arrayCirculating.size()>0 && !arrayCirculating.isEmpty())
                                        {
                                            ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite : cloned) {
                                                if (sprite!=null) {
                                                    double newY, newX;

                                                    // Each dot flies outward along its own angle to five
                                                    // times the radius: 290 × 5 = 1450 units from the
                                                    // origin, well beyond a 720 × 1280 display.
                                                    float multi = 5.0f;

                                                    // The fly-out origin is in display pixels: (size.x/2
                                                    // - 35, size.y/2 - 125), which is (325, 515) on a
                                                    // 720 × 1280 display.
                                                    newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                                    newY = (size.y/2-125)+(radius*multi)*Math.sin(sprite.currentAngle);

                                                    sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                                }
                                            }
                                            cloned.clear();
                                        }
                                        // The stored replayLevel is used only while "replay" is
                                        // "YES"; otherwise currentLevel drives the delay.
                                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
                                        int currLevel = prefs.getInt("currentLevel", 0);
                                        int replayLevel = prefs.getInt("replayLevel", 0);
                                        String rep = prefs.getString("replay", null);
                                        // Needs a stored "replay" string, as in the constructor.
                                        if (!rep.equals("YES"))
                                        {
                                            replayLevel = currLevel;
                                        }

                                        //higher levels wait longer before the success screen
                                        double delay;
                                        // Worked examples of the wait before successGame. Level 10
                                        // gives 0.35 s and level 30 gives 0.45 s. Level 90 gives
                                        // 0.55 s, because 76 to 100 falls through to the last
                                        // else. Level 250 gives 0.75 s, and anything above 1000
                                        // gives 0.55 s. The ladder only starts 0.05 s after the
                                        // success frame, so at level 30 successGame runs about 0.5
                                        // s after it.
                                        if (replayLevel <=10)
                                        {
                                            delay = 0.35;
                                        }
                                        else if (replayLevel <=25)
                                        {
                                            delay = 0.4;
                                        }
                                        else if (replayLevel <=50)
                                        {
                                            delay = 0.45;
                                        }
                                        else if (replayLevel <=75)
                                        {
                                            delay = 0.50;
                                        }
                                        else if (replayLevel >100)
                                        {
                                            if (replayLevel <=125)
                                            {
                                                delay = 0.60;
                                            }
                                            else if (replayLevel <=150)
                                            {
                                                delay = 0.65;
                                            }
                                            else if (replayLevel <=200)
                                            {
                                                delay = 0.70;
                                            }
                                            else if (replayLevel <=300)
                                            {
                                                delay = 0.75;
                                            }
                                            else if (replayLevel <=400)
                                            {
                                                delay = 0.80;
                                            }
                                            else if (replayLevel <=500)
                                            {
                                                delay = 0.85;
                                            }
                                            else if (replayLevel <=600)
                                            {
                                                delay = 0.90;
                                            }
                                            else if (replayLevel <=700)
                                            {
                                                delay = 0.95;
                                            }
                                            else if (replayLevel <=800)
                                            {
                                                delay = 1.00;
                                            }
                                            else if (replayLevel <=900)
                                            {
                                                delay = 1.10;
                                            }
                                            else if (replayLevel <=1000)
                                            {
                                                delay = 1.15;
                                            }
                                            else
                                            {
                                                delay = 0.55;
                                            }
                                        }
                                        else
                                        {
                                            // Reached for levels 76 to 100.
                                            delay = 0.55;
                                        }

                                        // successGame runs after the chosen delay. The 0.45 s
                                        // fly-out has ended by then for every level above 75.
                                        TimerHandler sayWords2 = new TimerHandler((float)delay, false, new ITimerCallback() {

                                            @Override
                                            public void onTimePassed(TimerHandler pTimerHandler) {
                                                successGame();
                                            }
                                        });
                                        registerUpdateHandler(sayWords2);
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }
                    try {
                        // After the level ends, and until canAnim is cleared, each line keeps
                        // tracking its dot while the dots animate.
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null && !arrayCirculating.isEmpty())
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);

                                // In this mode the follow step only moves lines; a line still
                                // hidden at the end stays hidden.
                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }
                    // The countdown only ticks while its label exists.
                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null) {
                            lapsed += secondsElapsed;

                            // Whole seconds are counted by resetting lapsed to zero, not by
                            // subtracting one. Two updates of 0.6 s give 1.2 s, which is one tick,
                            // and the extra 0.2 s is not carried over.
                            if (lapsed>=1) {
                                lapsed=0;

                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        // Zero or below fails the level, so a countdown that
                                        // starts at 1 fails after the first second.
                                        if (countdown <=  0) {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;
                                            // Stops every running animation so the dots freeze
                                            // where they are when time runs out.
                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();
                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }

                                            final float background2R;
                                            final float background2G;
                                            final float background2B;

                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;

                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));
                                            // Fewer dots left gives a longer wait before
                                            // failedGame: 0 gives 2.0 s, 1 gives 1.5 s, 2 gives
                                            // 1.0 s, 3 gives 0.75 s, 4 or more gives 0.65 s, and a
                                            // negative count gives 0.5 s.
                                            float timeToHitTop = 0;
                                            if ( (totalDots-blankDots-madeIn)==0)
                                            {
                                                timeToHitTop = 2.0f;
                                            }
                                            else if ((totalDots-blankDots-madeIn)==1)
                                            {
                                                timeToHitTop = 1.5f;
                                            }
                                            else if ((totalDots-blankDots-madeIn)==2)
                                            {
                                                timeToHitTop = 1.0f;
                                            }
                                            else if ((totalDots-blankDots-madeIn)==3)
                                            {
                                                timeToHitTop = 0.75f;
                                            }
                                            else if ((totalDots-blankDots-madeIn)>=4)
                                            {
                                                timeToHitTop = 0.65f;
                                            }
                                            else
                                            {
                                                timeToHitTop = 0.5f;
                                            }

                                            // The timeout path has no fall-off; failedGame is
                                            // called directly after the wait.
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(timeToHitTop, false, new ITimerCallback() {

                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            // The label is rebuilt on every tick: the old item is
                                            // detached and disposed, and a new one is built with
                                            // the new number.
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                // The new label shows the remaining seconds, is 60
                                                // units high, and is placed at (25, 25).
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }

                // AO mode: the dots orbit on their own radii while a grey circle pulses behind
                // them. It uses the same collision rules as AA, with a fixed failure wait.
                if (isPlayingAO) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {
                            //the grey circle grows and shrinks between 0.2 of the camera width and the full radius
                            if (expanding) {
                                // The grey circle's radius moves between 0.2 × CAMERA_WIDTH and
                                // radius by expansionRate per update. With a 720 camera that is
                                // 144 to 290, or 292 updates each way at 0.5.
                                currentRad += expansionRate;

                                if (currentRad >= radius) {
                                    expanding = false;
                                }
                            } else {
                                currentRad -= expansionRate;
                                float mult = 0.2f;

                                // The direction flips only after a bound has been crossed, so the
                                // radius can pass either bound by up to one step.
                                if (currentRad <= activity.CAMERA_WIDTH*mult) {
                                    expanding = true;
                                }
                            }
                            // newDiameter adds back the texture width it subtracts, so the scale
                            // reduces to 2 × currentRad ÷ texture width. With a 580-wide texture,
                            // currentRad 290 gives scale 1.0 and currentRad 144 gives about 0.5.
                            float newDiameter = (currentRad * 2) - greyCirc.getTextureRegion().getWidth();

                            float scaleX = (newDiameter + greyCirc.getTextureRegion().getWidth()) / greyCirc.getTextureRegion().getWidth();

                            greyCirc.setScale(scaleX);
                            // Positioning uses the unscaled width and height. That keeps greyCirc
                            // centred on circleBackground as long as the scale is applied about
                            // the sprite's centre.
                            greyCirc.setPosition(circleBackground.getX() + circleBackground.getWidth() / 2 - greyCirc.getWidth() / 2, circleBackground.getY() + circleBackground.getHeight() / 2 - greyCirc.getHeight() / 2);

                            if (arrayCirculating !=null)
                            {
                                try {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newX, newY;

                                        // Here each dot uses its own givenRadius. currentRad only
                                        // sizes the grey circle and this mode never changes
                                        // givenRadius.
                                        newX = (width / 2 - sprite.getWidth() / 2)+ sprite.givenRadius * Math.cos(sprite.currentAngle);
                                        newY = (height * perceY + circleBackground.getHeight() / 2 - sprite.getHeight() / 2) + sprite.givenRadius * Math.sin(sprite.currentAngle);

                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }
                                        if (clonedArray.contains(sprite)) {
                                            int index = clonedArray.indexOf(sprite);
                                            if (index >= 0 && index < clonedArray.size()) {
                                                if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                    Line line = clonedLineArray.get(index);
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                } else {
                                                    float lineWidth = activity.CAMERA_WIDTH*0.0035f;
                                                    Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2, activity.getVertexBufferObjectManager());
                                                    line.setLineWidth(lineWidth);
                                                    line.setColor(Color.BLACK);
                                                    line.setZIndex(-50);
                                                    line.setVisible(false);
                                                    attachChild(line);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                    lineArray.add(line);
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                } catch (Exception e) {}
                            }
                            try {
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;
                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        try
                        {
                            // Same collision rules as AA, including the tap window and the queue
                            // check; the failure wait is fixed.
                            if (!gameFailed && !gamePassed && allArray !=null) {

                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                for (CustomSpriteFM sprite : clonedArray) {

                                    for (CustomSpriteFM sprite1 : clonedArray) {

                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0) {
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed) {
                                                boolean isActive = expandBlanks || expandNorms  || newBlankOnTimer || addNewBlankOnTop || overlappingCircle || tapAndHoldForSpeed;
                                                //without any special mode a collision only counts within 500 ms of the last tap
                                                boolean runFinishBlock = isActive == false && new Date().getTime() - sinceTap.getTime() > 500;
                                                if (sprite!=sprite1 && !runFinishBlock) {
                                                    if (arrayToCirculate.contains(sprite) || arrayToCirculate.contains(sprite1)) {
                                                        CustomSpriteFM firstQueued = arrayToCirculate.get(0);
                                                        if (sprite != firstQueued && sprite1 != firstQueued) {
                                                            break;
                                                        }
                                                    }
                                                    startUpdating=false;
                                                    canTap=false;
                                                    gameFailed=true;

                                                    if (sprite.getY() > sprite1.getY())
                                                    {
                                                        sprite1.setZIndex(-50);
                                                        sprite.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                    else
                                                    {
                                                        sprite.setZIndex(-50);
                                                        sprite1.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }

                                                    if (clonedArray.size()>0) {
                                                        for (CustomSpriteFM sprite2 : clonedArray) {
                                                            sprite2.clearEntityModifiers();
                                                        }
                                                    }

                                                    if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                        activity.stopMusic();
                                                        playFailSound();
                                                    }
                                                    GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));
                                                    final float origScale = sprite.getScaleX();
                                                    final CustomSpriteFM spriteOne = sprite1;

                                                    final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                        @Override
                                                        protected void onModifierStarted(IEntity pItem) {
                                                        }
                                                        @Override
                                                        protected void onModifierFinished(IEntity pEntity) {
                                                            ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                            sprite.registerEntityModifier(sclDown);
                                                            spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                    // A fixed 0.4 s wait, so failedGame runs 0.85 s
                                                    // after the collision.
                                                    final TimerHandler sayWords = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                        @Override
                                                        public void onTimePassed(TimerHandler pTimerHandler) {

                                                            Display display = activity.getWindowManager().getDefaultDisplay();
                                                            Point size = new Point();
                                                            display.getSize(size);

                                                            if (allArray !=null)
                                                            {
                                                                ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                                ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                                for (CustomSpriteFM spr : cloned2)
                                                                {
                                                                    if (spr != null)
                                                                    {
                                                                        spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                    }
                                                                }
                                                                cloned2.clear();
                                                            }
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                                @Override
                                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                                    canAnim=false;
                                                                    failedGame();
                                                                }
                                                            });
                                                            registerUpdateHandler(sayWords2);
                                                        }
                                                    });
                                                    registerUpdateHandler(sayWords);
                                                }
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }
                        } catch (Exception e2) {}

                        try {
                            // The flags are set at once, so this block runs only once.
                            if (!gameFailed && !gamePassed && arrayCirculating.size() ==totalDots) {
                                startUpdating=false;
                                canTap=false;
                                gamePassed=true;
                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }

                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                if (arrayCirculating !=null && !arrayCirculating.isEmpty())
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            float multi = 5.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            newY = (size.y/2-125)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                // successGame runs 0.65 s after the fly-out starts, which is 0.2 s
                                // after the 0.45 s move ends.
                                final TimerHandler sayWords = new TimerHandler(0.65f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        successGame();
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }

                    try {
                        // Here the follow step also reveals any line that was still hidden.
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null && !arrayCirculating.isEmpty())
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);

                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }

                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null) {
                            lapsed += secondsElapsed;

                            if (lapsed>=1) {
                                lapsed=0;

                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        if (countdown <=  0) {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;

                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();

                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }

                                            final float background2R;
                                            final float background2G;
                                            final float background2B;

                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;

                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));

                                            // The timeout wait is fixed at 0.4 s in this mode.
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }

                // FF mode: only orbit movement and lines. No collision, success or countdown check
                // runs in this block.
                if (isPlayingFF) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {
                            // This mode does not reveal tag-10 dots.
                            if (arrayCirculating !=null && !arrayCirculating.isEmpty())
                            {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {

                                        double newX, newY;

                                        newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);
                                        newY = (height * perceY + circleBackground.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);

                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }
                                        //only blank dots get a line
                                        if (clonedArray.contains(sprite)) {
                                            // Only blank dots get a line created or moved here.
                                            if (sprite.isBlank) {
                                                int index = clonedArray.indexOf(sprite);
                                                if (index >= 0 && index < clonedArray.size()) {
                                                    if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                        Line line = clonedLineArray.get(index);
                                                        line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                        if (!line.isVisible()) {
                                                            line.setVisible(true);
                                                        }
                                                    } else {
                                                        float lineWidth = activity.CAMERA_WIDTH*0.0035f;
                                                        Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2, activity.getVertexBufferObjectManager());
                                                        line.setLineWidth(lineWidth);
                                                        line.setColor(Color.BLACK);
                                                        line.setZIndex(-50);
                                                        line.setVisible(false);
                                                        attachChild(line);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                        lineArray.add(line);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    try {
                        // This only acts once gamePassed or gameFailed has been set from outside
                        // this block.
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null && !arrayCirculating.isEmpty())
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);

                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }
                }

                // RL mode: two stacked circles turning in opposite directions. Dots cross from one
                // circle to the other at a middle marker after completing a lap.
                if (isPlayingRL) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {
                            if (arrayCirculating != null && !arrayCirculating.isEmpty()) {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10) {
                                            sprite.setVisible(true);
                                        }

                                        double newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);

                                        double newY = (circleBackground2.getY()+circleBackground2.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);
                                        // Bottom-circle dots are centred on circleBackground2 and
                                        // all others on circleBackground. Both branches use
                                        // circleBackground2's half-height, so the two circle
                                        // sprites are expected to be the same height.
                                        if (sprite.isBottomCircle) {
                                            newY = (circleBackground2.getY()+circleBackground2.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);
                                        } else {
                                            newY = (circleBackground.getY()+circleBackground2.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);
                                        }

                                        //the two circles turn in opposite directions
                                        if (normalDirection) {
                                            // The two circles turn in opposite directions.
                                            // Flipping normalDirection reverses both at once, and
                                            // they still turn opposite to each other.
                                            if (sprite.isBottomCircle) {
                                                sprite.currentAngle -= currentSpeed * currentInc;
                                            } else {
                                                sprite.currentAngle += currentSpeed * currentInc;
                                            }
                                        } else {
                                            if (sprite.isBottomCircle) {
                                                sprite.currentAngle += currentSpeed * currentInc;
                                            } else {
                                                sprite.currentAngle -= currentSpeed * currentInc;
                                            }
                                        }
                                        // Unlike the single-circle modes, the angle here is
                                        // stepped before the position is written, so the dot is
                                        // drawn at this update's new angle.
                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        //after a full loop a dot switches circles at the middle point
                                        if ((sprite.getX()+sprite.getWidth()/2<=collSMid.getX()+collSMid.getWidth()/2+5 && sprite.getX()+sprite.getWidth()/2>=collSMid.getX()+collSMid.getWidth()/2 - 5)
                                                && (sprite.getY()+sprite.getHeight()/2<=collSMid.getY()+collSMid.getHeight()/2+5 && sprite.getY()+sprite.getHeight()/2>=collSMid.getY()+collSMid.getHeight()/2 - 5) && sprite.doneLoop)
                                        {
                                            // Reached when the dot's centre is within 5 units of
                                            // collSMid's centre on both axes and the dot has
                                            // already passed its loop marker. The window is 10
                                            // units wide, so a dot must move less than that per
                                            // update to be sure of landing in it. With radius 290,
                                            // currentSpeed 30 and currentInc 0.00075 the step is
                                            // about 6.5 units. Faster settings can step over the
                                            // window, and the dot then stays on its circle for
                                            // another lap.
                                            if (sprite.isBottomCircle) {
                                                sprite.isBottomCircle = false;
                                                sprite.isTopCircle = true;
                                                // The angle is set to a fixed value for the circle
                                                // the dot moves onto.
                                                sprite.currentAngle = 139.75f;
                                            } else {
                                                sprite.isBottomCircle = true;
                                                sprite.isTopCircle = false;
                                                sprite.currentAngle = 149.27425f;
                                            }
                                            // Clearing doneLoop means the dot must pass its new
                                            // circle's marker before it can switch again.
                                            sprite.doneLoop=false;
                                        }
                                        // doneLoop is set when the dot's centre comes within 5
                                        // units on both axes of its own circle's marker:
                                        // collSBottom for bottom-circle dots and collSTop for
                                        // top-circle dots. A dot with neither flag never sets it.
                                        if (sprite.isBottomCircle)
                                        {
                                            if ((sprite.getX()+sprite.getWidth()/2<=collSBottom.getX()+collSBottom.getWidth()/2+5 && sprite.getX()+sprite.getWidth()/2>=collSBottom.getX()+collSBottom.getWidth()/2 - 5)
                                                    && (sprite.getY()+sprite.getHeight()/2<=collSBottom.getY()+collSBottom.getHeight()/2+5 && sprite.getY()+sprite.getHeight()/2>=collSBottom.getY()+collSBottom.getHeight()/2 - 5))
                                            {
                                                sprite.doneLoop=true;
                                            }
                                        }
                                        else if (sprite.isTopCircle)
                                        {
                                            if ((sprite.getX()+sprite.getWidth()/2<=collSTop.getX()+collSTop.getWidth()/2+5 && sprite.getX()+sprite.getWidth()/2>=collSTop.getX()+collSTop.getWidth()/2 - 5)
                                                    && (sprite.getY()+sprite.getHeight()/2<=collSTop.getY()+collSTop.getHeight()/2+5 && sprite.getY()+sprite.getHeight()/2>=collSTop.getY()+collSTop.getHeight()/2 - 5))
                                            {
                                                sprite.doneLoop=true;
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();

                                } catch (Exception e) {
                                }
                            }
                            try
                            {
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;
                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        try
                        {
                            // In this mode any two distinct dots in range fail the level. There is
                            // no tap window and no queue check.
                            if (!gameFailed && !gamePassed && allArray !=null)
                            {
                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);

                                for (CustomSpriteFM sprite : clonedArray) {

                                    for (CustomSpriteFM sprite1 : clonedArray) {

                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0) {
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed) {
                                                startUpdating=false;
                                                canTap=false;
                                                gameFailed=true;

                                                if (sprite.getY() > sprite1.getY())
                                                {
                                                    sprite1.setZIndex(-50);
                                                    sprite.setZIndex(50);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                else
                                                {
                                                    sprite.setZIndex(-50);
                                                    sprite1.setZIndex(50);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                }

                                                if (clonedArray.size()>0)
                                                {
                                                    for (CustomSpriteFM sprite2 : clonedArray) {
                                                        sprite2.clearEntityModifiers();
                                                    }
                                                }

                                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                    activity.stopMusic();
                                                    playFailSound();
                                                }
                                                GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));
                                                final float origScale = sprite.getScaleX();
                                                final CustomSpriteFM spriteOne = sprite1;

                                                final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                    @Override
                                                    protected void onModifierStarted(IEntity pItem) {
                                                    }
                                                    @Override
                                                    protected void onModifierFinished(IEntity pEntity) {
                                                        ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                        sprite.registerEntityModifier(sclDown);
                                                        spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                    }};
                                                sprite.registerEntityModifier(sclUp);
                                                spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                final TimerHandler sayWords = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                    @Override
                                                    public void onTimePassed(TimerHandler pTimerHandler) {

                                                        Display display = activity.getWindowManager().getDefaultDisplay();
                                                        Point size = new Point();
                                                        display.getSize(size);

                                                        if (allArray !=null)
                                                        {
                                                            ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                            ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                            for (CustomSpriteFM spr : cloned2)
                                                            {
                                                                if (spr != null)
                                                                {
                                                                    spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                }
                                                            }
                                                            cloned2.clear();
                                                        }
                                                        TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                            @Override
                                                            public void onTimePassed(TimerHandler pTimerHandler) {
                                                                canAnim=false;
                                                                failedGame();
                                                            }
                                                        });
                                                        registerUpdateHandler(sayWords2);
                                                    }
                                                });
                                                registerUpdateHandler(sayWords);
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }

                        } catch (Exception e2) {
                        }

                        //success condition
                        try {
                            // Success needs arrayCirculating to hold totalDots plus blankDots2
                            // dots.
                            if (!gameFailed && !gamePassed && arrayCirculating.size() == (totalDots+blankDots2))
                            {
                                startUpdating=false;
                                canTap=false;
                                gamePassed=true;

                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }

                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                if (arrayCirculating !=null)
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            float multi = 5.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            newY = (size.y/2-125)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                final TimerHandler sayWords = new TimerHandler(0.65f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        successGame();
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }
                    try {
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null && !arrayCirculating.isEmpty())
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);

                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }

                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null) {
                            lapsed += secondsElapsed;

                            if (lapsed>=1) {
                                lapsed=0;

                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        if (countdown <=  0) {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;

                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();

                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }

                                            final float background2R;
                                            final float background2G;
                                            final float background2B;

                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;

                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));

                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }

                // RR mode: two circles turning independently. Each has its own list, line list and
                // line end point.
                if (isPlayingRR) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {

                            if (arrayCirculating != null && !arrayCirculating.isEmpty()) {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newY, newX;
                                        newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);
                                        // The first list orbits circleBackground2 at
                                        // currentSpeed2.
                                        newY = ((circleBackground2.getY()+circleBackground2.getHeight()/2 - sprite.getHeight()/2)) + radius * Math.sin(sprite.currentAngle);
                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);
                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed2 * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed2 * currentInc;
                                        }
                                        if (clonedArray.contains(sprite)) {
                                            int index = clonedArray.indexOf(sprite);
                                            if (index >= 0 && index < clonedArray.size()) {
                                                if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                    Line line = clonedLineArray.get(index);
                                                    // Lines for the first list end at the centre given
                                                    // by circleX2 and circleY2.
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX2 + circleWidth2 / 2, circleY2 + circleHeight2 / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                } else {
                                                    float lineWidth = activity.CAMERA_WIDTH*0.0035f;
                                                    Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX2 + circleWidth2 / 2, circleY2 + circleHeight2 / 2, activity.getVertexBufferObjectManager());
                                                    line.setLineWidth(lineWidth);
                                                    line.setColor(Color.BLACK);
                                                    line.setZIndex(-50);
                                                    line.setVisible(false);
                                                    attachChild(line);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                    lineArray.add(line);
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();

                                } catch (Exception e) {
                                }
                            }

                            // The second list orbits circleBackground at currentSpeed and uses
                            // lineArray2.
                            if (arrayCirculating2 != null )
                            {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating2;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray2;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newY, newX;

                                        newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);
                                        newY = ((circleBackground.getY()+circleBackground.getHeight()/2 - sprite.getHeight()/2)) + radius * Math.sin(sprite.currentAngle);

                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        if (normalDirection) {
                                            // This list turns at currentSpeed, so the two circles
                                            // can run at different speeds.
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }

                                        if (clonedArray.contains(sprite)) {
                                            int index = clonedArray.indexOf(sprite);
                                            if (index >= 0 && index < clonedArray.size()) {
                                                if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                    Line line = clonedLineArray.get(index);
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                } else {
                                                    float lineWidth = activity.CAMERA_WIDTH*0.0035f;
                                                    Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2, activity.getVertexBufferObjectManager());
                                                    line.setLineWidth(lineWidth);
                                                    line.setColor(Color.BLACK);
                                                    line.setZIndex(-50);
                                                    line.setVisible(false);
                                                    attachChild(line);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                    // lineArray2 is parallel to arrayCirculating2 by
                                                    // index, as lineArray is to arrayCirculating.
                                                    lineArray2.add(line);
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                }
                                catch(Exception e) {
                                }
                            }

                            try {
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;

                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        //check for collisions between all dots
                        try
                        {
                            if (!gameFailed && !gamePassed && allArray !=null) {

                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                for (CustomSpriteFM sprite : clonedArray) {

                                    for (CustomSpriteFM sprite1 : clonedArray) {

                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0) {
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed) {
                                                boolean isActive = expandBlanks || expandNorms  || newBlankOnTimer || addNewBlankOnTop || overlappingCircle || tapAndHoldForSpeed;
                                                //without any special mode a collision only counts within 500 ms of the last tap
                                                boolean runFinishBlock = isActive == false && new Date().getTime() - sinceTap.getTime() > 500;
                                                if (sprite!=sprite1 && !runFinishBlock) {
                                                    if (arrayToCirculate.contains(sprite) || arrayToCirculate.contains(sprite1)) {
                                                        CustomSpriteFM firstQueued = arrayToCirculate.get(0);
                                                        if (sprite != firstQueued && sprite1 != firstQueued) {
                                                            break;
                                                        }
                                                    }
                                                    startUpdating=false;
                                                    canTap=false;
                                                    gameFailed=true;

                                                    if (sprite.getY() > sprite1.getY())
                                                    {
                                                        sprite1.setZIndex(-50);
                                                        sprite.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                    else
                                                    {
                                                        sprite.setZIndex(-50);
                                                        sprite1.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }

                                                    if (clonedArray.size()>0) {
                                                        for (CustomSpriteFM sprite2 : clonedArray) {
                                                            sprite2.clearEntityModifiers();
                                                        }
                                                    }

                                                    if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                        activity.stopMusic();
                                                        playFailSound();
                                                    }
                                                    GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));

                                                    final float origScale = sprite.getScaleX();
                                                    final CustomSpriteFM spriteOne = sprite1;

                                                    final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                        @Override
                                                        protected void onModifierStarted(IEntity pItem) {
                                                        }
                                                        @Override
                                                        protected void onModifierFinished(IEntity pEntity) {
                                                            ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                            sprite.registerEntityModifier(sclDown);
                                                            spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                    final TimerHandler sayWords = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                        @Override
                                                        public void onTimePassed(TimerHandler pTimerHandler) {

                                                            Display display = activity.getWindowManager().getDefaultDisplay();
                                                            Point size = new Point();
                                                            display.getSize(size);

                                                            if (allArray !=null)
                                                            {
                                                                ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                                ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                                for (CustomSpriteFM spr : cloned2)
                                                                {
                                                                    if (spr != null)
                                                                    {
                                                                        spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                    }
                                                                }
                                                                cloned2.clear();
                                                            }
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                                @Override
                                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                                    canAnim=false;
                                                                    failedGame();
                                                                }
                                                            });
                                                            registerUpdateHandler(sayWords2);
                                                        }
                                                    });
                                                    registerUpdateHandler(sayWords);
                                                }
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }
                        } catch (Exception e2) {}

                        //success condition
                        try {
                            // Success counts the dots on both circles together.
                            if (!gameFailed && !gamePassed && (arrayCirculating.size()+arrayCirculating2.size()) ==totalDots) {

                                startUpdating=false;
                                canTap=false;
                                gamePassed=true;

                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }

                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                if (arrayCirculating !=null)
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            // A multiplier of 15 sends the dots 290 × 15 = 4350
                                            // units out.
                                            float multi = 15.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            // Each list flies out from its own circle's vertical
                                            // centre; x still uses the display-based origin.
                                            newY = (circleBackground2.getY()+circleBackground2.getHeight()/2 )+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                if (arrayCirculating2 !=null)
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating2;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            float multi = 15.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            newY = (circleBackground.getY()+circleBackground.getHeight()/2)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                final TimerHandler sayWords = new TimerHandler(0.65f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        successGame();
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }

                    try {
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null)
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX2 + circleWidth2 / 2, circleY2 + circleHeight2 / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }

                            // The second list's lines follow its dots from lineArray2 by the same
                            // index rule.
                            if (arrayCirculating2!= null)
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating2;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                if (lineArray2!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray2;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }

                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null) {
                            lapsed += secondsElapsed;

                            if (lapsed>=1) {
                                lapsed=0;

                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        if (countdown <=  0) {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;

                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();

                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }

                                            final float background2R;
                                            final float background2G;
                                            final float background2B;

                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;

                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));

                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }

                // SP mode: every dot pulses on its own radius while orbiting. The collision rule
                // has no tap window.
                if (isPlayingSP) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {
                            // currentRad pulses between 0.25 × CAMERA_WIDTH and radius, which is
                            // 180 to 290 with a 720 camera.
                            if (expanding) {
                                currentRad += expansionRate;

                                if (currentRad >= radius) {
                                    expanding = false;
                                }
                            } else {
                                currentRad -= expansionRate;
                                float mult = 0.25f;
                                if (currentRad <= activity.CAMERA_WIDTH*mult) {
                                    expanding = true;
                                }
                            }
                            if (arrayCirculating != null)
                            {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newX, newY;

                                        // Positions use each dot's givenRadius, which is updated
                                        // just below.
                                        newX = (width / 2 - sprite.getWidth() / 2)+ sprite.givenRadius * Math.cos(sprite.currentAngle);
                                        newY = (height * perceY + circleBackground.getHeight() / 2 - sprite.getHeight() / 2) + sprite.givenRadius * Math.sin(sprite.currentAngle);
                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);
                                        //each dot's own radius grows and shrinks between 0.15 of the camera width and the full radius
                                        if (sprite.expanding) {
                                            // Each dot keeps its own radius and its own expanding
                                            // flag. Dots that start at different radii or
                                            // directions therefore move in and out out of step
                                            // with one another, and that can bring two dots into
                                            // contact.
                                            sprite.givenRadius += expansionRate;

                                            if (sprite.givenRadius >= radius) {
                                                sprite.expanding = false;
                                            }
                                        } else {
                                            sprite.givenRadius -= expansionRate;
                                            float mult = 0.15f;
                                            // A dot's radius turns outward at 0.15 × CAMERA_WIDTH,
                                            // which is 108 with a 720 camera. At 0.5 per update a
                                            // dot takes 364 updates to go from 290 to 108.
                                            if (sprite.givenRadius <= activity.CAMERA_WIDTH*mult) {
                                                sprite.expanding = true;
                                            }
                                        }

                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }
                                        if (clonedArray.contains(sprite)) {
                                            int index = clonedArray.indexOf(sprite);
                                            if (index >= 0 && index < clonedArray.size()) {
                                                if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                    Line line = clonedLineArray.get(index);
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                } else {
                                                    float lineWidth = activity.CAMERA_WIDTH*0.0035f;
                                                    Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2, activity.getVertexBufferObjectManager());
                                                    line.setLineWidth(lineWidth);
                                                    line.setColor(Color.BLACK);
                                                    line.setZIndex(-50);
                                                    line.setVisible(false);
                                                    attachChild(line);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                    lineArray.add(line);
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                } catch (Exception e) {}
                            }
                            try {
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;
                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        try
                        {
                            if (!gameFailed && !gamePassed && allArray !=null){

                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                for (CustomSpriteFM sprite : clonedArray) {
                                    for (CustomSpriteFM sprite1 : clonedArray) {

                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0) {
                                            // Any two distinct dots in range fail the level. There
                                            // is no tap window and no queue check.
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed) {
                                                startUpdating=false;
                                                canTap=false;
                                                gameFailed=true;

                                                if (sprite.getY() > sprite1.getY())
                                                {
                                                    sprite1.setZIndex(-50);
                                                    sprite.setZIndex(50);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                else
                                                {
                                                    sprite.setZIndex(-50);
                                                    sprite1.setZIndex(50);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                }

                                                if (clonedArray.size()>0) {
                                                    for (CustomSpriteFM sprite2 : clonedArray) {
                                                        sprite2.clearEntityModifiers();
                                                    }
                                                }

                                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                    activity.stopMusic();
                                                    playFailSound();
                                                }
                                                GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));

                                                final float origScale = sprite.getScaleX();
                                                final CustomSpriteFM spriteOne = sprite1;

                                                final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                    @Override
                                                    protected void onModifierStarted(IEntity pItem) {
                                                    }
                                                    @Override
                                                    protected void onModifierFinished(IEntity pEntity) {
                                                        ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                        sprite.registerEntityModifier(sclDown);
                                                        spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                    }};
                                                sprite.registerEntityModifier(sclUp);
                                                spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                final TimerHandler sayWords = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                    @Override
                                                    public void onTimePassed(TimerHandler pTimerHandler) {

                                                        Display display = activity.getWindowManager().getDefaultDisplay();
                                                        Point size = new Point();
                                                        display.getSize(size);

                                                        if (allArray !=null)
                                                        {
                                                            ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                            ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                            for (CustomSpriteFM spr : cloned2)
                                                            {
                                                                if (spr != null)
                                                                {
                                                                    spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                }
                                                            }
                                                            cloned2.clear();
                                                        }
                                                        TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                            @Override
                                                            public void onTimePassed(TimerHandler pTimerHandler) {
                                                                canAnim=false;
                                                                failedGame();
                                                            }
                                                        });
                                                        registerUpdateHandler(sayWords2);
                                                    }
                                                });
                                                registerUpdateHandler(sayWords);
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }
                        } catch (Exception e2) {}

                        try {
                            // Success when every dot is on the circle; the flags are set at once.
                            if (!gameFailed && !gamePassed && arrayCirculating.size() ==totalDots) {
                                startUpdating=false;
                                canTap=false;
                                gamePassed=true;
                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }

                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                if (arrayCirculating !=null)
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            float multi = 5.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            newY = (size.y/2-125)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                final TimerHandler sayWords = new TimerHandler(0.65f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        successGame();
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }

                    try {
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null)
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }

                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null) {
                            lapsed += secondsElapsed;

                            if (lapsed>=1) {
                                lapsed=0;

                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        if (countdown <=  0) {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;

                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();

                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }

                                            final float background2R;
                                            final float background2G;
                                            final float background2B;

                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;

                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));

                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }

                // TH mode: the dots orbit at the fixed radius. Only visible dots collide, and
                // success counts scoredDots.
                if (isPlayingTH) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {

                            // currentRad pulses between 0.25 × CAMERA_WIDTH and radius, using the
                            // shared expanding flag.
                            if (expanding) {
                                currentRad += expansionRate;

                                if (currentRad >= radius) {
                                    expanding = false;
                                }
                            } else {
                                currentRad -= expansionRate;

                                float mult = 0.25f;
                                if (currentRad <= activity.CAMERA_WIDTH*mult) {
                                    expanding = true;
                                }
                            }

                            if (arrayCirculating != null)
                            {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newX, newY;

                                        // The radius is fixed here, and this step creates and
                                        // moves no lines; lines are only moved by the follow step
                                        // after the level ends, if they already exist.
                                        newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);
                                        newY = (height * perceY + circleBackground.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);
                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                } catch (Exception e) {}
                            }
                            try
                            {
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;
                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        try
                        {
                            // Hidden dots are skipped, so a dot below the cut-off or not yet
                            // revealed cannot end the level.
                            if (!gameFailed && !gamePassed && allArray !=null) {

                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                for (CustomSpriteFM sprite : clonedArray) {

                                    for (CustomSpriteFM sprite1 : clonedArray)
                                    {
                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0)
                                        {
                                            //only visible dots can collide
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed && sprite.isVisible() && sprite1.isVisible()) {
                                                // This uses the same queue check as AA, with no tap
                                                // window.
                                                if (arrayToCirculate.contains(sprite) || arrayToCirculate.contains(sprite1)) {
                                                    CustomSpriteFM firstQueued = arrayToCirculate.get(0);
                                                    if (sprite != firstQueued && sprite1 != firstQueued) {
                                                        break;
                                                    }
                                                }
                                                startUpdating=false;
                                                canTap=false;
                                                gameFailed=true;

                                                if (sprite.getY() > sprite1.getY())
                                                {
                                                    sprite1.setZIndex(-50);
                                                    sprite.setZIndex(50);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                else
                                                {
                                                    sprite.setZIndex(-50);
                                                    sprite1.setZIndex(50);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                }

                                                if (clonedArray.size()>0) {
                                                    for (CustomSpriteFM sprite2 : clonedArray) {
                                                        sprite2.clearEntityModifiers();
                                                    }
                                                }

                                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                    activity.stopMusic();
                                                    playFailSound();
                                                }
                                                GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));

                                                final float origScale = sprite.getScaleX();
                                                final CustomSpriteFM spriteOne = sprite1;

                                                final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                    @Override
                                                    protected void onModifierStarted(IEntity pItem) {
                                                    }
                                                    @Override
                                                    protected void onModifierFinished(IEntity pEntity) {
                                                        ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                        sprite.registerEntityModifier(sclDown);
                                                        spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                    }};
                                                sprite.registerEntityModifier(sclUp);
                                                spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                final TimerHandler sayWords = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                    @Override
                                                    public void onTimePassed(TimerHandler pTimerHandler) {

                                                        Display display = activity.getWindowManager().getDefaultDisplay();
                                                        Point size = new Point();
                                                        display.getSize(size);

                                                        if (allArray !=null)
                                                        {
                                                            ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                            ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                            for (CustomSpriteFM spr : cloned2)
                                                            {
                                                                if (spr != null)
                                                                {
                                                                    spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                }
                                                            }
                                                            cloned2.clear();
                                                        }

                                                        TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                            @Override
                                                            public void onTimePassed(TimerHandler pTimerHandler) {
                                                                canAnim=false;
                                                                failedGame();
                                                            }
                                                        });
                                                        registerUpdateHandler(sayWords2);
                                                    }
                                                });
                                                registerUpdateHandler(sayWords);
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }
                        } catch (Exception e2) {}

                        try {
                            // Success is measured by scoredDots reaching totalDots, not by how
                            // many dots are on the circle.
                            if (!gameFailed && !gamePassed && scoredDots == totalDots)
                            {
                                startUpdating=false;
                                canTap=false;
                                gamePassed=true;
                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }
                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                if (arrayCirculating !=null)
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            float multi = 5.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            newY = (size.y/2-125)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                final TimerHandler sayWords = new TimerHandler(0.65f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        successGame();
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }

                    try {
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null)
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }

                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null)
                        {
                            lapsed += secondsElapsed;
                            if (lapsed>=1) {
                                lapsed=0;
                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        if (countdown <=  0)
                                        {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;
                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();
                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }
                                            final float background2R;
                                            final float background2G;
                                            final float background2B;
                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;
                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, false, new ITimerCallback()
                                            {
                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler)
                                                {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }

                // UU mode: one circle with lines, as in AA. The collision check consults
                // arrayToCirculateLeft.
                if (isPlayingUU) {
                    if (startUpdating) {
                        if (!gameFailed && !gamePassed) {

                            if (arrayCirculating != null)
                            {
                                try
                                {
                                    ArrayList<CustomSpriteFM> allSprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                    ArrayList<Line> allLines = lineArray;
                                    ArrayList<Line> clonedLineArray = new ArrayList<Line>(allLines);
                                    for (CustomSpriteFM sprite : clonedArray) {
                                        if (sprite.getTag()==10 && shouldVeryAtAll) {
                                            sprite.setVisible(true);
                                        }
                                        double newX, newY;

                                        newX = (width / 2 - sprite.getWidth() / 2)+ radius * Math.cos(sprite.currentAngle);
                                        newY = (height * perceY + circleBackground.getHeight() / 2 - sprite.getHeight() / 2) + radius * Math.sin(sprite.currentAngle);

                                        sprite.setX((float) newX);
                                        sprite.setY((float) newY);

                                        if (normalDirection) {
                                            sprite.currentAngle -= currentSpeed * currentInc;
                                        } else {
                                            sprite.currentAngle += currentSpeed * currentInc;
                                        }
                                        if (clonedArray.contains(sprite)) {
                                            int index = clonedArray.indexOf(sprite);
                                            if (index >= 0 && index < clonedArray.size()) {
                                                if (clonedLineArray.size()!=0 && index < clonedLineArray.size()) {
                                                    Line line = clonedLineArray.get(index);
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                } else {
                                                    float lineWidth = activity.CAMERA_WIDTH*0.0035f;
                                                    Line line = new Line(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2, activity.getVertexBufferObjectManager());
                                                    line.setLineWidth(lineWidth);
                                                    line.setColor(Color.BLACK);
                                                    line.setZIndex(-50);
                                                    line.setVisible(false);
                                                    attachChild(line);
                                                    try
                                                    {
                                                        activity.runOnUpdateThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GameScene.this.sortChildren();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                    }
                                                    lineArray.add(line);
                                                }
                                            }
                                        }
                                    }
                                    clonedArray.clear();
                                    clonedLineArray.clear();
                                } catch (Exception e) {}
                            }
                            try
                            {
                                if (arrayCirculatingOverlap!=null && arrayCirculatingOverlap.size()>=1)
                                {
                                    if (!arrayCirculatingOverlap.isEmpty())
                                    {
                                        ArrayList<CustomSpriteFM> allSprites = arrayCirculatingOverlap;
                                        ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                        for (CustomSpriteFM sprite : clonedArray) {
                                            if (sprite.getTag()==10)
                                            {
                                                sprite.setVisible(true);
                                            }

                                            double newX, newY;
                                            if (overlapTop)
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            if (overlapLeft)
                                            {
                                                newX = (size.x/2-75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else if (overlapRight)
                                            {
                                                newX = (size.x/2+75)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            else
                                            {
                                                newX = (size.x/2-35)+(radius)*Math.cos(sprite.currentAngle);
                                                newY = (size.y/2+height*0.15f)+(radius)*Math.sin(sprite.currentAngle);
                                            }
                                            sprite.setX((float) newX);
                                            sprite.setY((float) newY);
                                            if (normalDirection) {
                                                sprite.currentAngle -= overlappingSpeed * currentInc;
                                            }
                                            else
                                            {
                                                sprite.currentAngle += overlappingSpeed * currentInc;
                                            }
                                        }
                                        clonedArray.clear();
                                    }
                                }
                            } catch (Exception e1) {}
                        }

                        try
                        {
                            if (!gameFailed && !gamePassed && allArray !=null){

                                ArrayList<CustomSpriteFM> allSprites = allArray;
                                ArrayList<CustomSpriteFM> clonedArray = new ArrayList<CustomSpriteFM>(allSprites);
                                for (CustomSpriteFM sprite : clonedArray) {
                                    for (CustomSpriteFM sprite1 : clonedArray) {

                                        float distance = (float) Math.sqrt(Math.pow(sprite.getX() - sprite1.getX(), 2) + Math.pow(sprite.getY() - sprite1.getY(), 2));

                                        if (distance <= ((sprite.getWidth()) * sprite.getScaleX())/2.0 + ((sprite1.getWidth()) * sprite1.getScaleX()) /2.0) {
                                            if (sprite!=sprite1 && !gameFailed && !gamePassed) {
                                                boolean isActive = expandBlanks || expandNorms  || newBlankOnTimer || addNewBlankOnTop || overlappingCircle || tapAndHoldForSpeed;
                                                //without any special mode a collision only counts within 500 ms of the last tap
                                                boolean runFinishBlock = isActive == false && new Date().getTime() - sinceTap.getTime() > 500;
                                                if (sprite!=sprite1 && !runFinishBlock) {
                                                    // This mode checks the left queue and its first
                                                    // element in place of arrayToCirculate.
                                                    if (arrayToCirculateLeft.contains(sprite) || arrayToCirculateLeft.contains(sprite1)) {
                                                        CustomSpriteFM firstQueued = arrayToCirculateLeft.get(0);
                                                        if (sprite != firstQueued && sprite1 != firstQueued) {
                                                            break;
                                                        }
                                                    }
                                                    startUpdating=false;
                                                    canTap=false;
                                                    gameFailed=true;

                                                    if (sprite.getY() > sprite1.getY())
                                                    {
                                                        sprite1.setZIndex(-50);
                                                        sprite.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                    else
                                                    {
                                                        sprite.setZIndex(-50);
                                                        sprite1.setZIndex(50);
                                                        try
                                                        {
                                                            activity.runOnUpdateThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    GameScene.this.sortChildren();
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                        }
                                                    }

                                                    if (clonedArray.size()>0) {
                                                        for (CustomSpriteFM sprite2 : clonedArray) {
                                                            sprite2.clearEntityModifiers();
                                                        }
                                                    }

                                                    if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                        activity.stopMusic();
                                                        playFailSound();
                                                    }
                                                    GameScene.this.setBackground(new Background(1.045082f, 0.0f, 0.29918f));
                                                    final float origScale = sprite.getScaleX();
                                                    final CustomSpriteFM spriteOne = sprite1;

                                                    final ScaleModifier sclUp =new ScaleModifier(0.15f, sprite.getScaleX()*1.5f, sprite.getScaleX()*1.5f){
                                                        @Override
                                                        protected void onModifierStarted(IEntity pItem) {
                                                        }
                                                        @Override
                                                        protected void onModifierFinished(IEntity pEntity) {
                                                            ScaleModifier sclDown = new ScaleModifier(0.15f, origScale, origScale);
                                                            sprite.registerEntityModifier(sclDown);
                                                            spriteOne.registerEntityModifier(sclDown.deepCopy());
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp.deepCopy());

                                                    final TimerHandler sayWords = new TimerHandler(0.4f, false, new ITimerCallback() {

                                                        @Override
                                                        public void onTimePassed(TimerHandler pTimerHandler) {

                                                            Display display = activity.getWindowManager().getDefaultDisplay();
                                                            Point size = new Point();
                                                            display.getSize(size);

                                                            if (allArray !=null)
                                                            {
                                                                ArrayList<CustomSpriteFM> sprites2 = allArray;
                                                                ArrayList<CustomSpriteFM> cloned2 = new ArrayList<CustomSpriteFM>(sprites2);
                                                                for (CustomSpriteFM spr : cloned2)
                                                                {
                                                                    if (spr != null)
                                                                    {
                                                                        spr.registerEntityModifier(new MoveModifier(0.25f, spr.getX(), size.x/2-spr.getWidth()/2, spr.getY(), size.y+150));
                                                                    }
                                                                }
                                                                cloned2.clear();
                                                            }
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, false, new ITimerCallback() {

                                                                @Override
                                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                                    canAnim=false;
                                                                    failedGame();
                                                                }
                                                            });
                                                            registerUpdateHandler(sayWords2);
                                                        }
                                                    });
                                                    registerUpdateHandler(sayWords);
                                                }
                                            }
                                        }
                                    }
                                }
                                clonedArray.clear();
                            }
                        } catch (Exception e2) {}

                        try {
                            // Success when every dot is on the circle; the flags are set at once.
                            if (!gameFailed && !gamePassed && arrayCirculating.size() ==totalDots) {
                                startUpdating=false;
                                canTap=false;
                                gamePassed=true;
                                if (addTapAndHoldTimer!=null) {
                                    addTapAndHoldTimer.cancel();
                                }

                                if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                    activity.stopMusic();
                                    playSuccessSound();
                                }

                                GameScene.this.setBackground(new Background(0.0f, 1.045082f, 0.196721f));
                                if (arrayCirculating !=null)
                                {
                                    ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                    ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            double newY, newX;

                                            float multi = 5.0f;

                                            newX = (size.x/2-35)+(radius*multi)*Math.cos(sprite.currentAngle);
                                            newY = (size.y/2-125)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                final TimerHandler sayWords = new TimerHandler(0.65f, false, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        successGame();
                                    }
                                });
                                registerUpdateHandler(sayWords);
                            }
                        } catch (Exception exception) {}
                    }

                    try {
                        if ((gamePassed || gameFailed) && canAnim)
                        {
                            if (arrayCirculating!= null)
                            {
                                ArrayList<CustomSpriteFM> sprites = arrayCirculating;
                                ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                if (lineArray!= null)
                                {
                                    ArrayList<Line> sprites1 = lineArray;
                                    ArrayList<Line> cloned1 = new ArrayList<Line>(sprites1);
                                    for (CustomSpriteFM sprite : cloned) {
                                        if (sprite!=null) {
                                            int index = cloned.indexOf(sprite);
                                            if (index >= 0 && cloned.contains(sprite) && index < cloned1.size()) {
                                                Line line = cloned1.get(index);
                                                if (sprite!=null) {
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX + circleWidth / 2, circleY + circleHeight / 2);
                                                    if (!line.isVisible()) {
                                                        line.setVisible(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    cloned.clear();
                                    cloned1.clear();
                                }
                            }
                        }
                    } catch (Exception exception2) {
                    }

                    if (!gameFailed && !gamePassed && timeLimit) {
                        if (countDownButton !=null) {
                            lapsed += secondsElapsed;

                            if (lapsed>=1) {
                                lapsed=0;

                                if (!gameFailed) {
                                    countdown-=1;
                                    try
                                    {
                                        if (countdown <=  0) {
                                            startUpdating=false;
                                            canTap=false;
                                            gameFailed=true;
                                            ArrayList<CustomSpriteFM> sprites = allArray;
                                            ArrayList<CustomSpriteFM> cloned = new ArrayList<CustomSpriteFM>(sprites);
                                            for (CustomSpriteFM sprite2 : cloned) {
                                                sprite2.clearEntityModifiers();
                                            }
                                            cloned.clear();
                                            if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("sound", null).equals("ON")) {
                                                activity.stopMusic();
                                                playFailSound();
                                            }
                                            final float background2R;
                                            final float background2G;
                                            final float background2B;
                                            background2R = 1.045082f;
                                            background2G = 0.0f;
                                            background2B = 0.29918f;

                                            GameScene.this.setBackground(new Background(background2R, background2G, background2B));
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, false, new ITimerCallback()
                                            {
                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler)
                                                {
                                                    failedGame();
                                                }
                                            });
                                            registerUpdateHandler(moveDotsToTopWhenFailDueToCollision);
                                        }
                                        else
                                        {
                                            detachChild(countDownButton);
                                            if (countDownButton!=null) {
                                                countDownButton.detachSelf();
                                                countDownButton.dispose();
                                            }
                                            if (activity.getVertexBufferObjectManager() != null) {
                                                countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, countdown+"", activity.getVertexBufferObjectManager());
                                                countDownButton.setHeight(60);
                                                countDownButton.setPosition(25, 25);
                                                attachChild(countDownButton);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The handler keeps no state of its own; everything it reads and writes lives in the
            // scene fields.
            @Override
            public void reset() {
            }
        });
    }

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
				// The stop is posted to the UI thread like the press, so it runs after the press's
				// timer is built.
				if (event.isActionUp()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
				} 
				// Also stop on a cancelled gesture, since no action up follows it.
				if(event.isActionCancel()){
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
				}
			} else {
				if(canTap && event.isActionDown()){
					viewTapped();
				}
			}
		}

		// This mode and the ones below use the same ramp but always step by 5 up to 100, ignoring
		// speedCapped and slowIncrease, and stop on action up or a cancelled gesture.
		if(isPlayingAO){
			if (tapAndHoldForSpeed) {
				if (event.isActionDown()) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
							if(heldDownTimer != null){
								heldDownTimer.cancel();
							}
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
				if (event.isActionUp() || event.isActionCancel()) {
					activity.runOnUiThread(new Runnable() { public void run() {
					if(heldDownTimer != null)
						heldDownTimer.cancel();
					} });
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
		// Every level up to and including the final one starts through playLevel. Anything higher
		// goes to the closing branch.
		if(currentLevel <= activity.FINAL_LEVEL){

			playLevel();
		}else if(currentLevel > activity.FINAL_LEVEL){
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
					// The one task has run, so the Timer's thread can end.
					timer.cancel();
				}
			}, 3000);
		}
	}

	/**
	 * Reads the chosen level from the default shared preferences and sets this scene's fields for
	 * it. It works through one if-else chain with a branch for each level from 1 to 200. It then
	 * calls finalSetup, either at once or after a banner delay. Fields are only ever set here,
	 * never reset, so the method assumes the construction defaults and should run once per scene
	 * instance. activity must already be assigned, because it supplies both the preferences and
	 * the UI thread for banners.
	 */
	protected void playLevel() {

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
			
			// The timer fires once, 1.5 seconds after it is registered.
			t = new TimerHandler(1.5f, false, new ITimerCallback() 
		    { 
		    	public void onTimePassed(final TimerHandler pTimerHandler) 
			        { 
			        	
			        	
			        	// Once canTap is true, setup has already run.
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
																	// One pulse a tick: grow, then shrink back.
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
					// Only heights of 320 or less change perceY, to 0.075. The 1184 check sets the
					// same 0.15 again. perceY is a field, so the tap-and-hold target in this
					// branch uses this value.
					perceY = 0.15f;
					if (y <= 320) {
						perceY = 0.075f;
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
																		sprite.registerEntityModifier(
																				new SequenceEntityModifier(
																						bigger,
																						smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
																	sprite.registerEntityModifier(
																			new SequenceEntityModifier(
																					bigger,
																					smaller));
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
												activity.runOnUpdateThread(new Runnable() { public void run() { createOnTop(); } });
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
												activity.runOnUpdateThread(new Runnable() { public void run() {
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
												} });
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
	 * and raises totalDots. It runs on the engine's update thread, from a tap or a timer tick.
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
					// Cancelling the Timer makes the tick that posted this call its last. At 30
					// dots the spawning stops.
					addNewBlankTimer.cancel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * This handles one accepted tap. It launches the next dot or dots onto the circle, applies the
	 * per-tap toggles, and shifts the remaining queue to close the gap. Any exception inside a
	 * mode's block ends that tap silently; steps already applied stay applied.
	 */
	protected void viewTapped() {

		// Each mode is a separate if, not an else-if, so if more than one isPlaying flag were set,
		// a single tap would run several blocks.
		if(isPlayingAA) {
			if (arrayToCirculate != null && arrayToCirculate.isEmpty()) {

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
					final double targetX = (width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle);
					// The circle's vertical centre is height * perceY plus half the circle's
					// height. Subtracting half the dot height puts the dot's centre, not its
					// corner, on the rim.
					final double targetY = ((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle);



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
            if (arrayToCirculate != null && arrayToCirculate.isEmpty()) {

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

                    final double targetX = (width / 2 - spritToAnim.getWidth() / 2) + spritToAnim.givenRadius * Math.cos(spritToAnim.currentAngle);
                    final double targetY = ((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + spritToAnim.givenRadius * Math.sin(spritToAnim.currentAngle);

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
            if (arrayToCirculate != null && arrayToCirculate2 != null && arrayToCirculate.isEmpty() && arrayToCirculate2.isEmpty()) {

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

                        final double targetX = (width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle);
                        // The circle centre comes from circleBackground's actual position, not
                        // from height * perceY.
                        final double targetY = ((circleBackground.getY() + circleBackground.getHeight() / 2) - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle);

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

                        final double targetX2 = (width / 2 - spritToAnim2.getWidth() / 2) + radius * Math.cos(spritToAnim2.currentAngle);
                        // The second queue's dot targets the rim of circleBackground2, using the
                        // same radius.
                        final double targetY2 = ((circleBackground2.getY() + circleBackground2.getHeight() / 2) - spritToAnim2.getHeight() / 2) + radius * Math.sin(spritToAnim2.currentAngle);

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
            if (arrayToCirculate != null && arrayToCirculate.isEmpty()) {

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

                    final double targetX = (width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle);
                    // Here the centre is taken from circleBackground2's position, while x still
                    // comes from the screen centre.
                    final double targetY = ((circleBackground2.getY() + circleBackground2.getHeight() / 2) - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle);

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
            if (arrayToCirculate != null && arrayToCirculate.isEmpty()) {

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

                    final double targetX = (width / 2 - spritToAnim.getWidth() / 2) + radius * Math.cos(spritToAnim.currentAngle);
                    final double targetY = ((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + radius * Math.sin(spritToAnim.currentAngle);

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
						final double targetX = (width / 2 - sprit.getWidth() / 2) + radius * Math.cos(sprit.currentAngle);
						final double targetY = ((height * perceY) + circleBackground.getHeight() / 2 - sprit.getHeight() / 2) + radius * Math.sin(sprit.currentAngle);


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
            if (arrayToCirculate != null && arrayToCirculate.isEmpty()) {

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

                    final double targetX = (width / 2 - spritToAnim.getWidth() / 2) + spritToAnim.givenRadius * Math.cos(spritToAnim.currentAngle);
                    final double targetY = ((height * perceY) + circleBackground.getHeight() / 2 - spritToAnim.getHeight() / 2) + spritToAnim.givenRadius * Math.sin(spritToAnim.currentAngle);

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
            if (arrayToCirculate != null && arrayToCirculate.isEmpty()) {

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
					final double targetY = (double) ((circleBackground.getY() + circleBackground.getHeightScaled() / 2) - spritToAnim.getHeight() / 2);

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
							// a pair involving a waiting dot other than the first ends the inner scan
							if (arrayToCirculate.contains(tappedApple) || arrayToCirculate.contains(collApple)) {
								if (tappedApple != arrayToCirculate.get(0) && collApple != arrayToCirculate.get(0)) {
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
					false, new ITimerCallback() { public void onTimePassed(final TimerHandler pTimerHandler)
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
									false, new ITimerCallback() { public void onTimePassed(final TimerHandler pTimerHandler)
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
