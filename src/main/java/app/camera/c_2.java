package app.camera;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kotlin runtime calls under this short name, each handed on to the Kotlin standard library:
 * i is Result's createFailure (what runCatching keeps of a throwable), F is throwOnFailure, j is
 * an enum's entries.
 */
public final class c_2 {

    public static Object i(Throwable exception) { return ResultKt.createFailure(exception); }

    public static void F(Object result) { ResultKt.throwOnFailure(result); }

    public static <E extends Enum<E>> EnumEntries<E> j(E[] values) { return EnumEntriesKt.enumEntries(values); }
}
