/*
 * Holds a set of library versions; mode 1 picks a LinkedHashSet that keeps insertion order, any
 * other mode a plain HashSet.
 */
package app.libraries;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class LibraryRegistry {
    public static volatile LibraryRegistry instance;
    public final HashSet libraryVersions;

    public LibraryRegistry(int mode) {
        if (mode != 1) {
            this.libraryVersions = new HashSet();
        } else {
            this.libraryVersions = new LinkedHashSet();
        }
    }
}
