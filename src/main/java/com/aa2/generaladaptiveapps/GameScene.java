package com.aa2.generaladaptiveapps;

import android.graphics.Point;
import android.view.Display;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Scene that is also its own IOnSceneTouchListener, so one object holds both the drawn state and
 * the touch handling.
 */
public class GameScene extends Scene implements IOnSceneTouchListener {
	
	Sprite greyCirc, circleBackground, circleBackground2;
	Sprite collSBottom, collSTop, collSMid;
	
	private Point size;
	private float radius;
	float width, height, perceY;

	
	/**
	 * Both flags start false, so nothing updates and taps do nothing until code sets them.
	 */
	boolean startUpdating = false,
			canTap = false;
	boolean gamePassed = false,
			gameFailed = false;
	
	private BuildableBitmapTextureAtlas spriteTexture;
	private ITextureRegion spriteImageTReg;
	
	float angle = 0;
	
	private int madeIn = 0, totalDots = 0, totalDots2 = 0, blankDots = 0, 
			blankDots2 = 0, tapAndHoldDots = 0, countdown = 0;
	
	/**
	 * These counters start at 1, while those declared above start at 0; any reset should keep that
	 * split.
	 */
	private int lastDot = 1, leftQueue = 1, rightQueue = 1, topQueue = 1, 
			bottomQueue = 1, scoredDots = 1, target = 1;
	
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
	private Date sinceTap;
	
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
	
	private ArrayList<Line> lineArray = new ArrayList<Line>();
	private ArrayList<Line> lineArray2 = new ArrayList<Line>();
	
	private float dotScale = 0.0f;
	
	/**
	 * No initializers, so all start at 0 and false.
	 */
	float speedCap, speedCapLow, slowIncreaseSpeed;
	private boolean speedCapped, speedCapLower;
	
	BaseActivity activity;
	
	boolean addItIn = false;
	private IMenuItem countDownButton;
	
	private boolean isPlayingAA = false, isPlayingAO = false, isPlayingRR = false,
					isPlayingRL = false, isPlayingFF = false, isPlayingUU = false,
					isPlayingSP = false, isPlayingTH = false;
	
	private Display display;
	private String imageExt;

}
