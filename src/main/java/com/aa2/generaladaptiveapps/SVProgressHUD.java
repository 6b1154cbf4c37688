package com.aa2.generaladaptiveapps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A small HUD dialog with a message, with or without a spinner. Only one shows at a time: a new
 * call replaces the one that shows. Called on the UI thread.
 */
public class SVProgressHUD {
	
	private static Dialog hud;
	
	private static final Handler handler = new Handler(Looper.getMainLooper());
	
	private static final Runnable dismissHud = new Runnable() {
		@Override
		public void run() {
			dismiss(null);
		}
	};
	
	public static void showInView(Context context, String message, boolean showIndicator) {
		dismiss(context);
		hud = new Dialog(context);
		hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
		hud.setContentView(R.layout.svprogresshud);
		hud.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		hud.findViewById(R.id.progressBar1).setVisibility(showIndicator ? View.VISIBLE : View.GONE);
		((TextView) hud.findViewById(R.id.waitloadingtextview)).setText(message);
		hud.setCancelable(false);
		hud.show();
	}
	
	/**
	 * Shows the message without the spinner and dismisses it after the given seconds.
	 */
	public static void showInViewWithoutIndicator(Context context, String message, float seconds) {
		showInView(context, message, false);
		handler.postDelayed(dismissHud, (long) (seconds * 1000));
	}
	
	public static void dismiss(Context context) {
		handler.removeCallbacks(dismissHud);
		if (hud != null) {
			if (hud.isShowing()) {
				hud.dismiss();
			}
			hud = null;
		}
	}
}
