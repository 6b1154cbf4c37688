package com.aa2.generaladaptiveapps;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

/**
 * A single scene that plays every mode. The constructor picks the image size suffix and registers
 * one update handler. On each engine update, that handler runs the block for whichever isPlaying
 * flag is set. Within a mode the usual order is: move the orbiting dots, move the overlap dots,
 * test collisions, test for success, keep the lines on the dots while the end animation runs, then
 * tick the countdown.
 */
public class GameScene extends Scene implements IOnSceneTouchListener {

    private Display display; //used for getting display size
    private Point size; //display size, used for positioning sprites

    private String imageExt;

    /**
     * startUpdating gates movement and all checks in every mode block. Clearing it freezes the
     * orbit from the next update on.
     */
    boolean startUpdating=false;
    /**
     * canTap is cleared together with startUpdating at every pass and fail.
     */
    boolean canTap=false;
    /**
     * gamePassed and gameFailed are terminal. Every pass and fail check tests both first, so once
     * either is set no further outcome can fire. Only the line-follow step acts while they are
     * true.
     */
    boolean gamePassed=false;
    boolean gameFailed=false;
    /**
     * The dots still to place are counted as totalDots - blankDots - madeIn. Only the AA mode
     * reads this, to choose how long to wait before the failure animation.
     */
    private int madeIn = 0;
    private int totalDots = 0;
    private int blankDots = 0;
    private int blankDots2 = 0;
    /**
     * Seconds left when timeLimit is on. It drops by one per whole second and the label is rebuilt
     * with the new value. Reaching zero or below fails the level.
     */
    private int countdown = 0;
    /**
     * Compared with totalDots only by the TH success check. It starts at 1, not 0.
     */
    private int scoredDots = 1;
    /**
     * Units added to or removed from a radius on each update, not per second. At 60 updates per
     * second, 0.5 means 30 units per second, so the pulse speed follows the frame rate.
     */
    private float expansionRate = 0.5f;
    /**
     * Multiplied by a speed to give the angle step per update, in radians, because the positions
     * go through Math.cos and Math.sin.
     */
    private float currentInc = 0.00075f;
    private float currentSpeed = 0;
    /**
     * Drives only the RR mode's first list; every other orbit uses currentSpeed.
     */
    private float currentSpeed2 = 0;
    private float moveInTime = 0;
    /**
     * Speed of the overlap dots, independent of currentSpeed: 30 × 0.00075 = 0.0225 rad per
     * update.
     */
    private float overlappingSpeed = 30;
    private float circleX = 0;
    private float circleWidth = 0;
    private float circleY = 0;
    private float circleHeight = 0;
    /**
     * End point of the lines for the RR mode's first list, which orbits circleBackground2.
     */
    private float circleX2 = 0; //second circle
    private float circleY2 = 0;
    private float circleWidth2 = 0;
    private float circleHeight2 = 0;
    private float lapsed = 0; //seconds since the countdown last ticked
    private float currentRad = 0;
    private float dotScale = 0;
    float width;
    float height;
    float perceY;
    /**
     * Direction of the shared currentRad pulse in the AO, SP and TH modes. It flips at either
     * bound.
     */
    private boolean expanding=true;
    /**
     * Set true by the constructor. Dots in arrayCirculating tagged 10 are only made visible while
     * this is true. The overlap loops and the RL mode show tag-10 dots regardless.
     */
    private boolean shouldVeryAtAll=false;
    private boolean normalDirection=true;
    /**
     * Turns on the countdown, which also needs countDownButton to exist before it ticks.
     */
    private boolean timeLimit=false;
    /**
     * With any of these six flags true, a collision counts at any time. With all of them false, a
     * collision only fails the level within 500 ms of the last tap. The RL, SP and TH collision
     * checks never read them.
     */
    private boolean expandBlanks=false;
    private boolean expandNorms=false;
    private boolean addNewBlankOnTop=false;
    private boolean newBlankOnTimer=false;
    private boolean tapAndHoldForSpeed=false;
    private boolean overlappingCircle=false;
    /**
     * Lines keep following the dots after the level ends only while this is true. The collision
     * failure timers clear it just before calling failedGame.
     */
    private boolean canAnim=true;
    private boolean overlapTop=true;
    private boolean overlapLeft=false;
    private boolean overlapRight=false;
    private boolean isPlayingAA=false; //select which game mode the update handler runs
    private boolean isPlayingAO=false;
    private boolean isPlayingRR=false;
    private boolean isPlayingRL=false;
    private boolean isPlayingFF=false;
    private boolean isPlayingUU=false;
    private boolean isPlayingSP=false;
    private boolean isPlayingTH=false;

    Sprite circleBackground;
    Sprite circleBackground2;
    Sprite collSBottom;
    Sprite collSMid;
    Sprite collSTop;
    Sprite greyCirc;

    /**
     * Dots waiting to be sent in. Their visibility follows the bottom cut-off, and the collision
     * checks consult its first element.
     */
    private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<CustomSpriteFM>();
    /**
     * Dots on the circle. In most modes its size is the success measure, and its order fixes the
     * pairing with lineArray.
     */
    private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<CustomSpriteFM>();
    /**
     * In the RR mode, the dots orbiting circleBackground. They pair with lineArray2 and count
     * toward success together with arrayCirculating.
     */
    private ArrayList<CustomSpriteFM> arrayCirculating2 = new ArrayList<CustomSpriteFM>();
    /**
     * Queue consulted by the UU mode's collision check in place of arrayToCirculate.
     */
    private ArrayList<CustomSpriteFM> arrayToCirculateLeft = new ArrayList<CustomSpriteFM>();
    /**
     * Only the visibility pass reads this list in the handler.
     */
    private ArrayList<CustomSpriteFM> arrayToCirculateBottom = new ArrayList<CustomSpriteFM>();
    /**
     * Every dot that can collide. The collision tests and the failure fall-off iterate this list,
     * so a dot that is not in it never ends the level by touching another.
     */
    private ArrayList<CustomSpriteFM> allArray = new ArrayList<CustomSpriteFM>();
    /**
     * Dots moved by the overlap loops, around a centre derived from the display size rather than
     * the camera.
     */
    private ArrayList<CustomSpriteFM> arrayCirculatingOverlap = new ArrayList<CustomSpriteFM>();
    private ArrayList<Line> lineArray = new ArrayList<Line>(); //lines drawn from dots to the circle center
    private ArrayList<Line> lineArray2 = new ArrayList<Line>(); //lines for the second circle
    private Date sinceTap; //time of the last tap
    /**
     * Cancelled on pass and on fail in several modes. Calling cancel on a Timer that is already
     * cancelled has no further effect.
     */
    private Timer addTapAndHoldTimer;

    /**
     * Orbit radius in camera units: 0.4027778 × CAMERA_WIDTH, so a 720-wide camera gives 290. It
     * is also the upper bound of every pulsing radius.
     */
    private float radius=0;

    BaseActivity activity;
    private IMenuItem countDownButton;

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
                                                        if (sprite != firstQueued || sprite1 != firstQueued) {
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
                                                            spriteOne.registerEntityModifier(sclDown);
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp);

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
                                                    final TimerHandler sayWords = new TimerHandler(timeFailed, true, new ITimerCallback() {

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
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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
                            // Success when every dot is on the circle. In this mode the end flags
                            // are set inside the 0.05 s timer below rather than at this point.
                            if (!gameFailed && !gamePassed && arrayCirculating.size() ==totalDots) {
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
                                // After 0.05 s this sets the end flags, starts the fly-out, and
                                // schedules successGame after a level-dependent wait.
                                final TimerHandler sayWords = new TimerHandler(0.05f, true, new ITimerCallback() {

                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        canTap=false;
                                        startUpdating=false;
                                        gamePassed=true;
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
                                        TimerHandler sayWords2 = new TimerHandler((float)delay, true, new ITimerCallback() {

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
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(timeToHitTop, true, new ITimerCallback() {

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
                                                        if (sprite != firstQueued || sprite1 != firstQueued) {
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
                                                            spriteOne.registerEntityModifier(sclDown);
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp);

                                                    // A fixed 0.4 s wait, so failedGame runs 0.85 s
                                                    // after the collision.
                                                    final TimerHandler sayWords = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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
                                final TimerHandler sayWords = new TimerHandler(0.65f, true, new ITimerCallback() {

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
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                        spriteOne.registerEntityModifier(sclDown);
                                                    }};
                                                sprite.registerEntityModifier(sclUp);
                                                spriteOne.registerEntityModifier(sclUp);

                                                final TimerHandler sayWords = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                        TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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

                                final TimerHandler sayWords = new TimerHandler(0.65f, true, new ITimerCallback() {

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

                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                        if (sprite != firstQueued || sprite1 != firstQueued) {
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
                                                            spriteOne.registerEntityModifier(sclDown);
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp);

                                                    final TimerHandler sayWords = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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
                                            newY = (circleBackground.getY()+circleBackground.getHeight()/2 )+(radius*multi)*Math.sin(sprite.currentAngle);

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
                                            newY = (circleBackground2.getY()+circleBackground2.getHeight()/2)+(radius*multi)*Math.sin(sprite.currentAngle);

                                            sprite.registerEntityModifier(new MoveModifier(0.45f, sprite.getX(), (float)newX, sprite.getY(), (float)newY));
                                        }
                                    }
                                    cloned.clear();
                                }

                                final TimerHandler sayWords = new TimerHandler(0.65f, true, new ITimerCallback() {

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
                                                    line.setPosition(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, circleX2 + circleWidth / 2, circleY2 + circleHeight / 2);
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

                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                        spriteOne.registerEntityModifier(sclDown);
                                                    }};
                                                sprite.registerEntityModifier(sclUp);
                                                spriteOne.registerEntityModifier(sclUp);

                                                final TimerHandler sayWords = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                        TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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

                                final TimerHandler sayWords = new TimerHandler(0.65f, true, new ITimerCallback() {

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

                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                    if (sprite != firstQueued || sprite1 != firstQueued) {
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
                                                        spriteOne.registerEntityModifier(sclDown);
                                                    }};
                                                sprite.registerEntityModifier(sclUp);
                                                spriteOne.registerEntityModifier(sclUp);

                                                final TimerHandler sayWords = new TimerHandler(0.4f, true, new ITimerCallback() {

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

                                                        TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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

                                final TimerHandler sayWords = new TimerHandler(0.65f, true, new ITimerCallback() {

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
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, true, new ITimerCallback()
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
                                                        if (sprite != firstQueued || sprite1 != firstQueued) {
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
                                                            spriteOne.registerEntityModifier(sclDown);
                                                        }};
                                                    sprite.registerEntityModifier(sclUp);
                                                    spriteOne.registerEntityModifier(sclUp);

                                                    final TimerHandler sayWords = new TimerHandler(0.4f, true, new ITimerCallback() {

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
                                                            TimerHandler sayWords2 = new TimerHandler(0.45f, true, new ITimerCallback() {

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

                                final TimerHandler sayWords = new TimerHandler(0.65f, true, new ITimerCallback() {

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
                                            final TimerHandler moveDotsToTopWhenFailDueToCollision = new TimerHandler(0.4f, true, new ITimerCallback()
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
}
