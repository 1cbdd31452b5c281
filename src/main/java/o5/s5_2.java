package o5;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import reader.ReaderAction;

import util.AppUtils;

/**
 * Static helpers called under this short name: Kotlin's null checks, handed on to
 * kotlin.jvm.internal.Intrinsics, and the app's preference, timing and format helpers, handed on
 * to util.AppUtils. k is the app's preference store, opened by ReaderApp.
 */
public final class s5_2 {

    public static SharedPreferences k;

    public static void j(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void i(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean e(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void g(Object value) { Intrinsics.checkNotNull(value); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void j0(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static boolean u(String key) { return AppUtils.getBoolean(key); }

    public static void U(String key, boolean value) { AppUtils.putBoolean(key, value); }

    public static long D(String key) { return AppUtils.getLong(key); }

    public static void W(String key, long value) { AppUtils.putLong(key, value); }

    public static void q(long delayMillis, Function0 block) { AppUtils.runDelayed(delayMillis, block); }

    public static void b(String message) { AppUtils.log(message); }

    public static void log(String message) { AppUtils.log(message); }

    public static int dpToPx(float dp) { return AppUtils.dpToPx(dp); }

    public static void b0(ReaderAction action) { AppUtils.logAction(action); }

    public static int O(int value, int start, int step) { return AppUtils.bucket(value, start, step); }

    public static String t(String pattern, Date date) { return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date); }

    public static String G(long bytes) { return AppUtils.formatSize(bytes); }

    public static long o(InputStream input, OutputStream output, int bufferSize) throws IOException { return ByteStreamsKt.copyTo(input, output, bufferSize); }
}
