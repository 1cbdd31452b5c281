/*
 * Static helpers that most forwarding classes end up in. Every preference method goes through the
 * single preferences field and writes with apply, so that field must be set first. Delays post to
 * the main looper, sizes and dates use fixed English formatting, and screen actions become
 * lowercase analytics events.
 */
package util;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import analytics.Analytics;

import app.listener.TaskRunnable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's shared helpers: preferences in the app's store (preferences, opened by ReaderApp),
 * main-thread delays, coroutine launches, sizes and dates, and logging.
 */
public final class AppUtils {

    public static final String TAG = "ReaderApp";

    /**
     * Must be assigned before any getter or putter here runs; each helper reads this field
     * directly.
     */
    public static SharedPreferences preferences;

    /**
     * An absent key reads as false, and getLong reads an absent key as 0.
     */
    public static boolean getBoolean(String key) { return preferences.getBoolean(key, false); }

    public static void putBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    public static long getLong(String key) { return preferences.getLong(key, 0L); }

    public static void putLong(String key, long value) { preferences.edit().putLong(key, value).apply(); }

    /**
     * Value-first order matches putInt; the default comes back for an absent key.
     */
    public static int getInt(int defaultValue, String key) { return preferences.getInt(key, defaultValue); }

    public static void putInt(int value, String key) { preferences.edit().putInt(key, value).apply(); }

    public static String getString(String key, String defaultValue) { return preferences.getString(key, defaultValue); }

    public static void putString(String key, String value) { preferences.edit().putString(key, value).apply(); }

    /** Runs the block on the main thread no sooner than delayMillis from now. */
    public static void runDelayed(long delayMillis, Function0 block) {
        // A new main-looper Handler on each call; the block is wrapped in TaskRunnable kind 1
        // before posting.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(1, block), delayMillis);
    }

    /** Launches the block in the scope; context and start are the defaults (the mask says so). */
    public static Job launch(CoroutineScope scope, Object context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Truncates toward zero, like ScreenUtils.dpToPx. */
    public static int dpToPx(float dp) {
        // Uses the system display metrics; e.g. 10 dp at density 2.75 gives 27.5, stored as 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** True once today (yyyy-MM-dd, local time) is after the given yyyy-MM-dd date. */
    public static boolean isPastDate(String date) {
        // Zero-padded yyyy-MM-dd strings sort in date order, so string comparison is enough; an
        // equal date gives false.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()).compareTo(date) > 0;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Logs a screen action as an analytics event named after it, e.g. RENAME_FILE as rename_file. */
    public static void logAction(Enum<?> action) {
        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        Analytics.logEvent(action.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Kotlin's setOf drops duplicates and keeps the order of first appearance.
     */
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }

    /** The value rounded down to start plus a whole number of steps, and start below it. */
    public static int bucket(int value, int start, int step) {
        // E.g. value 17, start 5, step 5 gives 5 + 12 / 5 * 5 = 15. A step of 0 throws
        // ArithmeticException for values above start.
        return value <= start ? start : start + (value - start) / step * step;
    }

    /** A file size in B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long bytes) {
        // Below 1024 the count is shown whole, with no decimal.
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until under 1024 or at TB; e.g. 3221225472 bytes goes to 3145728 KB,
        // then 3072 MB, then 3.0 GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.ENGLISH keeps a dot as the decimal mark; %.1f rounds, so 1023.96 KB prints as
        // 1024.0 KB.
        return String.format(Locale.ENGLISH, "%.1f %s", size, units[unit]);
    }
}
