// Stand-in for the Fabric SDK: starting kits only logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

	private static final String TAG = "Fabric";

	private Fabric() {
	}

	public static void with(Context context, Kit... kits) {
		for (Kit kit : kits) {
			Log.i(TAG, "with " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
		}
	}
}
