package com.aa2.generaladaptiveapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric (not a test: Surefire's default includes skip it). It builds
 * BaseActivity through create, start and resume, with UseParse as its application, runs the main
 * looper that the engine ticks on, and prints the scene the engine shows each time it changes.
 * Run it with: mvn -q test -Dtest=Launch [-Dlaunch.seconds=10]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		System.out.println("application: " + activity.getApplication().getClass().getSimpleName());
		long seconds = Long.getLong("launch.seconds", 5);
		Scene shown = null;
		for (long ms = 0; ms <= seconds * 1000; ms += 100) {
			Scene scene = activity.getEngine().getScene();
			if (scene != shown) {
				shown = scene;
				System.out.printf("%5.1f s: the engine shows %s%n", ms / 1000.0, scene.getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
