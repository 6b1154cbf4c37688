package com.aa2.generaladaptiveapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Helpers for the sign-in client.
 */
public class BaseGameUtils {
	
	/**
	 * Starts the failed connection's resolution for requestCode, or connects again when it can't
	 * be started; a failure without a resolution shows the message in a dialog.
	 */
	public static void resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String message) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
			} catch (IntentSender.SendIntentException e) {
				// the resolution was cancelled before it started, so try again
				client.connect();
			}
		} else {
			new AlertDialog.Builder(activity).setMessage(message)
					.setNeutralButton(android.R.string.ok, null).create().show();
		}
	}
}
