package checks;

import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin's null and equality checks, handed on to Intrinsics, and the app's preference reads.
 */
public final class CheckUtils {

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static int getIntPref(int defaultValue, String key) { return AppUtils.getInt(defaultValue, key); }

    /** The scan's own working folder under cache/temp: one name for the process, which the walk skips. */
    public static final String UNIQUE_NAME = util.CommonUtils.uniqueName();

    public static String uniqueName() { return UNIQUE_NAME; }
}
