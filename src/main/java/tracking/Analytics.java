/*
 * Holds the same FirebaseAnalytics reference as analytics.Analytics, read once when this class
 * loads.
 */
package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Analytics under this name, handed on to analytics.Analytics. */
public final class Analytics {

    public static final FirebaseAnalytics firebaseAnalytics = analytics.Analytics.firebaseAnalytics;
}
