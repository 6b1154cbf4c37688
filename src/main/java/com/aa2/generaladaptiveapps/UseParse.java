/*
 * Sets up the Parse SDK when the app process starts, then saves this device's installation record
 * and subscribes it to push notifications, both in the background.
 */
package com.aa2.generaladaptiveapps;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;

public class UseParse extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialization has to come first, because the installation save and the push
        // subscription below both use this client.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

        ParseInstallation.getCurrentInstallation().saveInBackground();
        // Subscribe to the broadcast channel
        try{
            // The callback ignores its result, so a failed subscription goes unreported.
            ParsePush.subscribeInBackground("", new SaveCallback() {
                @Override
                public void done(ParseException e) {
                }
            });
        }catch(Exception ei){}
    }
}
