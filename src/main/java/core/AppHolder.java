/*
 * A set of static accessors over process-wide singletons. They cover the ReaderApp instance and
 * its context, a main-thread Handler, the feedback manager, the rating settings and the EventBus.
 * One instance field, foreground, tracks whether the app is visible.
 */
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics.Analytics;

import app.feedback.sync.FeedbackManager;
import app.rating.RatingSettings;

import com.mivelor.pdf.ReaderApp;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's process-wide holder (ReaderApp.appConfig): the application, the main thread, the
 * feedback manager, the rating settings, the bus, and whether the app is in the foreground.
 */
public final class AppHolder {

    /**
     * Built when the class loads, on the main looper, so anything posted through it runs on the
     * main thread whatever thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Set by the process lifecycle observer while the app is started. */
    public boolean foreground;

    /**
     * getApp, getInstance and application all return the same ReaderApp.instance.
     */
    public static ReaderApp getApp() { return ReaderApp.instance; }

    public static Context getContext() { return ReaderApp.instance.getApplicationContext(); }

    public static ReaderApp getInstance() { return ReaderApp.instance; }

    public static ReaderApp application() { return ReaderApp.instance; }

    public static Handler mainThread() { return MAIN; }

    public static FeedbackManager getFeedbackManager() { return FeedbackManager.instance; }

    /**
     * Returns the same FeedbackManager.instance as getFeedbackManager.
     */
    public static FeedbackManager get() { return FeedbackManager.instance; }

    public static RatingSettings ratingSettings() { return ReaderApp.ratingConfig; }

    public static AppHolder current() { return ReaderApp.appConfig; }

    /**
     * Returns EventBus.getDefault, the same bus any other getDefault caller uses.
     */
    public EventBus eventBus() { return EventBus.getDefault(); }

    /** Records that the user met a problem (a file that would not open or download). */
    public static void onUserIssue() { Analytics.logEvent("user_encounter_issue"); }
}
