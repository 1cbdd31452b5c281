// Stand-in for Firebase Messaging, which no registry here serves. The token is made on this
// device once and kept; a message a caller posts with send() is delivered to the app's messaging
// service (the MESSAGING_EVENT service of its manifest), and so is a new token.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** This device's token; the first call makes it and tells the app's service. */
    public Task<String> getToken() {
        SharedPreferences prefs = this.context.getSharedPreferences("firebase_messaging_token", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
        return Tasks.forResult(token);
    }

    /** Delivers a data message to the app's messaging service. */
    public void send(RemoteMessage message) {
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtras(message.a));
    }

    private void deliver(Intent intent) {
        this.context.startService(intent.setPackage(this.context.getPackageName()));
    }
}
