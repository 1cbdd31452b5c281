/*
 * Static Java entry points that pass every argument straight to AppUtils, with no checks or logic
 * of their own.
 */
package common;

import kotlin.jvm.functions.Function0;

import util.AppUtils;

/** Preference, delay and bucket helpers, handed on to util.AppUtils. */
public final class Utils {

    public static boolean getBoolean(String key) { return AppUtils.getBoolean(key); }

    public static void putString(String key, String value) { AppUtils.putString(key, value); }

    public static void postDelayed(long delayMillis, Function0 block) { AppUtils.runDelayed(delayMillis, block); }

    /**
     * The result comes from AppUtils.bucket, with value, start and step passed in that order.
     */
    public static int clamp(int value, int start, int step) { return AppUtils.bucket(value, start, step); }
}
