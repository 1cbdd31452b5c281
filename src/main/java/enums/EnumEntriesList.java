/*
 * Exposes a fixed enum array as a Kotlin read-only list. get checks bounds and indexes the array.
 * contains and indexOf skip any search: they read the slot at the element's ordinal and compare by
 * identity, so each runs in constant time. lastIndexOf defers to indexOf.
 */
package enums;

import androidx.activity.SharedHelpers;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Read-only list over an enum array; lookups assume each constant sits at the index equal to its
 * ordinal.
 */
public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    /**
     * Kept by reference, so later writes to the array show through the list.
     */
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        Enum t;
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        // With three constants, an element of ordinal 1 is found only when entries[1] is that same
        // object; a non-enum argument, null included, has already returned false.
        int ordinal = element.ordinal();
        Enum[] elements = this.entries;
        Intrinsics.checkNotNullParameter(elements, "<this>");
        // An ordinal out of range, possibly from another enum type, yields null instead of
        // throwing.
        if (ordinal >= 0 && ordinal <= elements.length - 1) {
            t = elements[ordinal];
        } else {
            t = null;
        }
        // Identity check rejects a constant of another enum type that shares the ordinal.
        return t == element;
    }

    @Override // java.util.List
    public final Object get(int index) {
        Enum[] values = this.entries;
        int length = values.length;
        if (index < 0 || index >= length) {
            // Index 5 on three entries throws with the message "index: 5, size: 3".
            throw new IndexOutOfBoundsException(SharedHelpers.concat("index: ", index, ", size: ", length));
        }
        return values[index];
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        Enum t;
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        Enum[] elements = this.entries;
        Intrinsics.checkNotNullParameter(elements, "<this>");
        if (ordinal >= 0 && ordinal <= elements.length - 1) {
            t = elements[ordinal];
        } else {
            t = null;
        }
        // A match returns the ordinal itself, which equals the list position under the class's
        // assumption.
        if (t == element) {
            return ordinal;
        }
        return -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum t = (Enum) obj;
        Intrinsics.checkNotNullParameter(t, "element");
        // Constants appear once, so the last index equals the first.
        return indexOf(t);
    }

    /**
     * Kotlin's AbstractList reads its size from getSize, so size() reports the array length.
     */
    @Override
    public final int getSize() {
        return this.entries.length;
    }
}
