/*
 * Descending order of Pair entries by their Integer second component.
 */
package app.sorting;

import java.util.Comparator;

import kotlin.Pair;

/** Kind 8: (folder, PDF count) pairs, the folder holding the most PDFs first. */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Arguments are swapped for descending order: first 3 and second 7 give a positive result,
        // so 7 sorts first.
        return Integer.compare((Integer) ((Pair) second).getSecond(), (Integer) ((Pair) first).getSecond());
    }
}
