package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of the compiled Kotlin code, handed on to Kotlin's Intrinsics.
 */
public final class Checks {

    public static void requireParam(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void requireNonNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void requireValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static int getPrefInt(int defaultValue, String key) { return util.AppUtils.getInt(defaultValue, key); }
}

