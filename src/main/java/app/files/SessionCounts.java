/*
 * Holds one insertion-ordered LinkedHashMap, created empty with the object and untyped, so any
 * keys and values can go in.
 */
package app.files;

import java.util.LinkedHashMap;

public final class SessionCounts {
    /**
     * Insertion-ordered map, so iteration follows the order entries were added in.
     */
    public final LinkedHashMap entries;

    public SessionCounts() {
        this.entries = new LinkedHashMap();
    }
}
