/*
 * Chooses framework animations for screens opening and closing by transition type, and reads the
 * app's package info and typed serializable intent extras across platform versions. Everything is
 * static and shares no state.
 */
package app.transition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.base.TransitionType;

import java.io.Serializable;

/** Screen transitions and intent and package reads the screens share. */
public final class ActivityTransitions {

    /** Plays the animation of a screen that opens. */
    public static void applyEnter(Activity activity, TransitionType type) {
        // Any other type, null included, takes the slide branch.
        if (type == TransitionType.FADE) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    /** Plays the animation of a screen that closes. */
    public static void applyExit(Activity activity, TransitionType type) {
        if (type == TransitionType.FADE) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Closing mirrors opening: the leaving screen slides out right as the one below fades
            // in.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }

    /** The app's package info, or null when the package manager cannot give it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null instead of the checked exception.
            return null;
        }
    }

    /** The serializable extra under the key when it is of the type, else null. */
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        // API 33 and newer use the typed overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra(key, type);
        }
        Serializable value = intent.getSerializableExtra(key);
        // Older versions check the class by hand, so a missing key or another type yields null,
        // not a ClassCastException.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
