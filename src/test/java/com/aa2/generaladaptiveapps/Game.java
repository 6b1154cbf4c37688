package com.aa2.generaladaptiveapps;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app in tests as a player would: starts it, lets time pass, taps the screen. */
class Game {
	final ActivityController<BaseActivity> controller;
	final BaseActivity activity;

	Game() {
		controller = Robolectric.buildActivity(BaseActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the app with these preferences already stored, and waits past the splash scene. */
	static Game atIntro(Object... prefs) {
		Game game = new Game();
		game.set(prefs);
		game.idle(3100);
		return game;
	}

	/** Starts the app at the intro and plays the given level. */
	static Game playing(int level, Object... prefs) {
		Game game = atIntro("currentLevel", level);
		game.set(prefs);
		game.tap("playButton");
		game.idle(100);
		return game;
	}

	/** Closes the app, so that its engine and timers stop. */
	void close() {
		controller.pause().stop().destroy();
	}

	/** Stores name, value pairs in the default preferences. */
	void set(Object... prefs) {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < prefs.length; i += 2) {
			if (prefs[i + 1] instanceof Integer) {
				editor.putInt((String) prefs[i], (Integer) prefs[i + 1]);
			} else {
				editor.putString((String) prefs[i], (String) prefs[i + 1]);
			}
		}
		editor.commit();
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets engine time pass until the engine shows a scene of that class, within the seconds. */
	<T extends Scene> T await(Class<T> sceneClass, int seconds) {
		for (int ms = 0; ms < seconds * 1000 && !sceneClass.isInstance(scene()); ms += 50) {
			idle(50);
		}
		return sceneClass.cast(scene());
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(IEntity entity) {
		float[] p = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		tap(p[0], p[1]);
	}

	/** Taps the middle of an entity of the current scene, found by its field name. */
	void tap(String entityField) {
		IEntity entity = field(scene(), entityField);
		tap(entity);
	}

	/** The texts shown in the entity and its children, depth first. */
	static List<String> texts(IEntity entity) {
		List<String> texts = new ArrayList<String>();
		if (entity instanceof Text) {
			texts.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			texts.addAll(texts(entity.getChildByIndex(i)));
		}
		return texts;
	}

	/** The first entity of the scene that shows this text. */
	IEntity withText(String text) {
		for (int i = 0; i < scene().getChildCount(); i++) {
			IEntity child = scene().getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().equals(text)) {
				return child;
			}
		}
		throw new AssertionError("no " + text + " in " + texts(scene()));
	}

	/** Opens CHOOSE LEVEL and picks REPLAY LEVEL (0) or PLAY CURRENT LEVEL (1). */
	void chooseLevel(int item) {
		tap(withText("CHOOSE LEVEL"));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(menu);
		shadowOf(menu).clickOnItem(item);
		idle(10);
	}

	/** CHOOSE LEVEL > REPLAY LEVEL with this entry. */
	void replayLevel(String entry) {
		chooseLevel(0);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(entry);
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
	}

	/** The best score on the leaderboard, 0 when there is none. */
	long bestScore() {
		long[] best = {-1};
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(activity.mGoogleApiClient, "YOUR_LEADERBOARD_ID", 2, 0)
				.setResultCallback(result -> best[0] = result.getScore() == null ? 0 : result.getScore().getRawScore());
		idle(10);
		return best[0];
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + owner.getClass());
	}

	/** The message of the HUD that shows, or null. */
	static String hud() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.waitloadingtextview);
		return text == null ? null : text.getText().toString();
	}

	/**
	 * In an AA level, taps when the point where a launched dot lands is in the middle of the
	 * widest gap between the dots on the circle, as a careful player would.
	 */
	void tapWhenClear() {
		GameScene game = (GameScene) scene();
		double landing = norm(139.8);
		for (int step = 0; step < 400; step++) {
			List<Double> angles = new ArrayList<Double>();
			for (CustomSpriteFM dot : new ArrayList<CustomSpriteFM>(Game.<List<CustomSpriteFM>>field(game, "arrayCirculating"))) {
				angles.add(norm(dot.currentAngle));
			}
			double best = 0, middle = 0;
			java.util.Collections.sort(angles);
			for (int i = 0; i < angles.size(); i++) {
				double from = angles.get(i);
				double gap = i + 1 < angles.size() ? angles.get(i + 1) - from : angles.get(0) + 2 * Math.PI - from;
				if (gap > best) {
					best = gap;
					middle = norm(from + gap / 2);
				}
			}
			double off = Math.abs(middle - landing);
			if (angles.isEmpty() || Math.min(off, 2 * Math.PI - off) < 0.03) {
				tap(activity.CAMERA_WIDTH / 2, activity.CAMERA_HEIGHT * 0.9f);
				idle(200);
				return;
			}
			idle(17);
		}
		throw new AssertionError("no gap reached the landing point");
	}

	static double norm(double angle) {
		return ((angle % (2 * Math.PI)) + 2 * Math.PI) % (2 * Math.PI);
	}
}
