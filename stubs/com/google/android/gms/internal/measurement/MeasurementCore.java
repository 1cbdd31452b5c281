// Stand-in for the measurement core behind FirebaseAnalytics (its field measurement): runs the
// tasks given to it, and logs each event and its parameters to android.util.Log (tag
// FirebaseAnalytics) unless collection was turned off.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class MeasurementCore {
    public Boolean collectionEnabled;

    public void runTask(Runnable task) {
        task.run();
    }

    public void logEvent(String name, Bundle params) {
        if (Boolean.FALSE.equals(collectionEnabled)) {
            return;
        }
        StringBuilder text = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
