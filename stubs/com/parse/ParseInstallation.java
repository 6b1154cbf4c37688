// Stand-in for the Parse SDK: this device's installation; saving hands it to the push server's stand-in.
package com.parse;

import android.util.Log;

public class ParseInstallation {

	private static final String TAG = "ParseInstallation";
	private static final ParseInstallation sCurrent = new ParseInstallation();

	private ParseInstallation() {
	}

	public static ParseInstallation getCurrentInstallation() {
		return sCurrent;
	}

	public void saveInBackground() {
		Log.i(TAG, "saveInBackground");
		ParsePush.sInstallation = this;
	}
}
