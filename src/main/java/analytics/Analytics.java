/*
 * Sends analytics events through one FirebaseAnalytics instance taken at class load from
 * AppHolder's application. A bare name goes out with an empty Bundle. An AnalyticsEvent goes out
 * after a params function such as EventParams has filled an AnalyticsEventBuilder, and log is the
 * same call as logEvent.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import core.AppHolder;
import kotlin.jvm.functions.Function1;

/**
 * The app's analytics events, logged through Firebase Analytics: a plain event by name, or an
 * event whose parameters a block fills in. Event names are the lower-case constant names.
 */
public final class Analytics {
    public static final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppHolder.getApp());

    public static final FirebaseAnalytics firebase = firebaseAnalytics;

    public static void log(AnalyticsEvent event, Function1 params) {
        logEvent(event, params);
    }

    public static void logEvent(String name) {
        firebaseAnalytics.logEvent(name, new Bundle());
    }

    public static void logEvent(AnalyticsEvent event, Function1 params) {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        params.invoke(builder);
        // Locale.ROOT keeps case mapping independent of the device language; CTA_RATING is sent as
        // "cta_rating".
        firebaseAnalytics.logEvent(event.name().toLowerCase(Locale.ROOT), builder.bundle);
    }
}
