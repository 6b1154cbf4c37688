// Stand-in for Crashlytics Answers: events are only logged.
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * A single shared instance writes each content view to Logcat, whereas Answers itself would upload
 * the event.
 */
public class Answers {

	private static final String TAG = "Answers";
	private static final Answers sInstance = new Answers();

	private Answers() {
	}

	public static Answers getInstance() {
		return sInstance;
	}

	public void logContentView(ContentViewEvent event) {
		Log.i(TAG, "logContentView " + event);
	}
}
