// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (only AndroidX-era
// versions are served, and it needs Google's push service): keeps the auto-init flag in memory; no token
// is ever made, as there is no push service here.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private boolean autoInitEnabled;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        // Kept in memory only; Firebase keeps this setting across app restarts.
        autoInitEnabled = enable;
        Log.d("FirebaseMessaging", "auto init " + (enable ? "enabled" : "disabled"));
    }
}
