// Stand-in for the Parse SDK: initializing only logs the application id.
package com.parse;

import android.content.Context;
import android.util.Log;

public final class Parse {

	private static final String TAG = "Parse";

	private Parse() {
	}

	public static void initialize(Context context, String applicationId, String clientKey) {
		Log.i(TAG, "initialize " + applicationId + " for " + context.getPackageName());
	}
}
