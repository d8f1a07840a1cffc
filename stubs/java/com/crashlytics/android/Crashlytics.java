// Stand-in for Fabric's Crashlytics (com.crashlytics.android.Crashlytics), a crash-report service that no
// registry serves: messages and non-fatal exceptions go to android.util.Log instead of a report server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
