// Stand-in for Firebase Messaging, which no registry here serves: a message as delivered to the
// app. a holds what was sent; b is its data, filled by the first reader from a.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle a;
    public Map<String, String> b;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle;
    }
}
