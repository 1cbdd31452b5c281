/*
 * A mutable holder with no logic. Both flags start false, and activityManager stays null until the
 * review flow sets it.
 */
package app.camera;

import android.app.ActivityManager;

/**
 * One in-app review request. pending holds while the flow runs (and the watcher thread polls);
 * requested is set once Play's review dialog was seen on top; activityManager is what the
 * watcher asks for the top activity.
 */
public final class ResultMonitor {
    public boolean pending;
    public boolean requested;
    public ActivityManager activityManager;
}
