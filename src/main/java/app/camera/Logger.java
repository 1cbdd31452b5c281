/*
 * Static pass-throughs, each one call deep, plus one instance method for the emoji2 loader's
 * failure path. Nothing is stored.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import util.AppUtils;

/**
 * Kotlin runtime calls under this short name, each handed on to the Kotlin standard library
 * (enum entries, Result failures, equality), and the app's log and main-thread delay.
 */
public final class Logger {

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) { return EnumEntriesKt.enumEntries(values); }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) { return EnumEntriesKt.enumEntries(values); }

    /**
     * The returned value is a Result failure holding the exception. checkResult rethrows that
     * exception when given this value, and returns normally for any other value.
     */
    public static Object failure(Throwable exception) { return ResultKt.createFailure(exception); }

    public static void checkResult(Object result) { ResultKt.throwOnFailure(result); }

    /**
     * Two nulls count as equal; otherwise first.equals(second) decides.
     */
    public static boolean equal(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void runDelayed(long delayMillis, Function0 block) { AppUtils.runDelayed(delayMillis, block); }

    /**
     * String.valueOf logs a null error as the text null.
     */
    public static void log(Throwable error) { AppUtils.log(String.valueOf(error)); }

    /** emoji2's metadata loader callback (TaskRunnable case 2): a failed load is logged. */
    public void onFailed(Throwable throwable) { log(throwable); }
}
