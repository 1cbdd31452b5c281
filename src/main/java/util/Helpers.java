/*
 * Start-up helpers that mostly forward to AppUtils; the Runnable delay and the day key are built
 * here.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Splash and start-up helpers, most handed on to AppUtils.
 */
public final class Helpers {

    public static void runDelayed(long delayMillis, Function0 block) { AppUtils.runDelayed(delayMillis, block); }

    /**
     * Overload for plain Runnables: posts directly to a new main-looper Handler, without the
     * TaskRunnable wrapper the Function0 version uses.
     */
    public static void runDelayed(long delayMillis, Runnable task) { new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis); }

    /**
     * Default first, then key, as in AppUtils.getInt.
     */
    public static int getIntPref(int defaultValue, String key) { return AppUtils.getInt(defaultValue, key); }

    public static void putBooleanPref(String key, boolean value) { AppUtils.putBoolean(key, value); }

    /**
     * Same rounding as AppUtils.bucket; e.g. 23, 10, 5 gives 10 + 13 / 5 * 5 = 20.
     */
    public static int adjustCount(int value, int start, int step) { return AppUtils.bucket(value, start, step); }

    /** Today as yyyyMMdd in local time, the suffix of per-day preference keys. */
    public static String todayKey() { return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()); }
}
