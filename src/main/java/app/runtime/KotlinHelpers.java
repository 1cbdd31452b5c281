package app.runtime;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin runtime helpers of the compiled code, handed on to Kotlin's Intrinsics and ByteStreams.
 */
public final class KotlinHelpers {

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void throwUninitializedPropertyAccessException(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static long copyStream(InputStream input, OutputStream output, int bufferSize) { return ByteStreamsKt.copyTo(input, output, bufferSize); }
}
