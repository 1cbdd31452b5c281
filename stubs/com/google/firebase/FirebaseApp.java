// Stand-in for firebase-common's FirebaseApp, which no registry here serves: the process's default
// app, its context and its components. The app initializes it at start; the one component asked
// for, the crash reporter, is built on first use as Crashlytics' registrar would build it.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crash.CrashlyticsWrapper;
import core.CrashCore;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == CrashlyticsWrapper.class) {
            component = new CrashlyticsWrapper(new CrashCore(this));
            components.put(type, component);
        }
        return type.cast(component);
    }
}
