// Stand-in for the Parse SDK: the push server's stand-in keeps the saved installation and the channels.
package com.parse;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ParsePush {

	private static final String TAG = "ParsePush";

	static ParseInstallation sInstallation;
	private static final Set<String> sChannels = new LinkedHashSet<String>();

	private ParsePush() {
	}

	// For tests: the installation saved so far, or null.
	public static ParseInstallation getSavedInstallation() {
		return sInstallation;
	}

	// For tests: the channels subscribed so far ("" is the broadcast channel).
	public static Set<String> getSubscribedChannels() {
		return Collections.unmodifiableSet(sChannels);
	}

	public static void subscribeInBackground(String channel, final SaveCallback callback) {
		Log.i(TAG, "subscribeInBackground \"" + channel + "\"");
		sChannels.add(channel);
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.done(null);
			}
		});
	}
}
