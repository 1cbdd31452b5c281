package app.files;

import java.util.LinkedHashMap;

public final class PathExclusions {
    /**
     * Insertion-ordered map, so iteration follows the order entries were added in.
     */
    public final LinkedHashMap entries;

    public PathExclusions() {
        this.entries = new LinkedHashMap();
    }
}
