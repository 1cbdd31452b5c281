// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves: one instance per process whose measurement core logs each event with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementCore;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementCore measurement = new MeasurementCore();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        measurement.logEvent(name, params);
    }
}
