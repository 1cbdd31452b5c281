/*
 * Two forwarders to AppUtils; coerceIn rounds down in steps rather than clamping, e.g. 9, 0, 4
 * gives 8.
 */
package util;

import kotlin.jvm.functions.Function0;

/** Delay and bucket helpers, handed on to util.AppUtils. */
public final class Kotlin {

    public static void postDelayed(long delayMillis, Function0 block) { AppUtils.runDelayed(delayMillis, block); }

    public static int coerceIn(int value, int start, int step) { return AppUtils.bucket(value, start, step); }
}
