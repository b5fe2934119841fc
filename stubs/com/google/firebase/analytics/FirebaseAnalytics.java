// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics): one shared
// instance that accepts events and sends nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * params may be null. Nothing is recorded or sent.
     */
    public void logEvent(String name, Bundle params) {
    }
}
