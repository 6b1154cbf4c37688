// Stand-in for Google Play services: why a connection failed, and how to resolve it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {

	private final int mErrorCode;
	private final PendingIntent mResolution;

	public ConnectionResult(int code, PendingIntent resolution) {
		mErrorCode = code;
		mResolution = resolution;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public boolean hasResolution() {
		return mResolution != null;
	}

	// Starts the resolution's PendingIntent; its result comes back to onActivityResult.
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution()) {
			activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}
}
