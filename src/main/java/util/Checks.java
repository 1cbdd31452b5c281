package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of the compiled Kotlin code, handed on to Kotlin's Intrinsics.
 */
public final class Checks {

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void log(String message) { AppUtils.log(message); }
}
