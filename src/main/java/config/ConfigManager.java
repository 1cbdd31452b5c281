/*
 * Holds the app-wide look and start settings in public fields that are filled from outside, and
 * reads them back through getters. It also registers as an activity lifecycle listener. Each
 * created activity is added to a list and removed when it is destroyed, and isActivityOpen
 * searches that list. The other lifecycle callbacks do nothing.
 */
package config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import app.base.TransitionType;
import app.ui.AppThemeMode;
import app.ui.FontWeight;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's look and start-up settings, built once by ReaderApp: context, accent colour, fonts per
 * weight, text colours per mode, the screen transition and locale, plus the debounce of activity
 * starts. It also follows which activities are alive, for launchIfAbsent.
 */
public final class ConfigManager implements Application.ActivityLifecycleCallbacks {

    /**
     * A static slot; nothing in this class assigns it, so it is null until someone else does.
     */
    public static ConfigManager INSTANCE;

    public Context context;
    /** Colour resource of highlighted controls. */
    public int accentColor;
    /**
     * LinkedHashMap keeps entries in insertion order; getTypeface returns null for a weight never
     * put in.
     */
    public final Map<FontWeight, Typeface> typefaces = new LinkedHashMap<>();
    /** Colour resources of text, per mode. */
    public final Map<AppThemeMode, Integer> textColors = new LinkedHashMap<>();
    public TransitionType transitionType = TransitionType.SLIDE;
    public Locale locale;
    public long lastStartMillis;
    public Class<?> pendingTarget;
    /**
     * Holds one entry per onCreate in creation order; an activity drops out only when
     * onActivityDestroyed runs.
     */
    private final List<Activity> openActivities = new ArrayList<>();

    public final Context getContext() {
        return context;
    }

    public final Typeface getTypeface(FontWeight weight) {
        return typefaces.get(weight);
    }

    /** The text colour resource of the mode. */
    public final int getColor(AppThemeMode mode) {
        return textColors.get(mode);
    }

    /**
     * Matches the exact class with ==, so a subclass instance does not count. Instances already
     * finishing are skipped, and an empty list gives false.
     */
    public static boolean isActivityOpen(ConfigManager config, Class<?> activityClass) {
        for (Activity activity : config.openActivities) {
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        openActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        openActivities.remove(activity);
    }

    /**
     * Only creation and destruction change the list, so the remaining callbacks are left empty.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
