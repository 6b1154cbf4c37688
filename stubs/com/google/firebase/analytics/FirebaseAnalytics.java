// Stand-in for Firebase Analytics: one instance per process that only logs.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {

	private static final String TAG = "FirebaseAnalytics";
	private static FirebaseAnalytics sInstance;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (sInstance == null) {
			Log.i(TAG, "getInstance for " + context.getPackageName());
			sInstance = new FirebaseAnalytics();
		}
		return sInstance;
	}
}
