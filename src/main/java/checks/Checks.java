/*
 * Static guards that throw when a byte range or a state does not hold.
 */
package checks;

import androidx.core.util.Preconditions;

/**
 * Library statics: okio's offset and count check, and androidx
 * Preconditions.checkState.
 */
public final class Checks {

    /** Throws when offset and count do not lie within size, as okio checks a buffer range. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // OR-ing offset and count gives a negative result if either one is negative, and size -
        // offset < count avoids the overflow that offset + count could cause. Example: size 10,
        // offset 4, count 7 leaves 6 < 7 and throws.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    public static void checkState(String message, boolean expression) { Preconditions.checkState(expression, message); }
}
