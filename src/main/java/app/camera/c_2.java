package app.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kotlin runtime call under this short name, handed on to the Kotlin standard library: j is an
 * enum's entries.
 */
public final class c_2 {

    public static <E extends Enum<E>> EnumEntries<E> j(E[] values) { return EnumEntriesKt.enumEntries(values); }
}
