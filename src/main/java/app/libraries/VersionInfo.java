/*
 * Produces a version string from a fixed set formatted once at construction, plus whatever entries
 * the live registry holds when asked.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfo {
    public final LibraryRegistry liveRegistry;
    public final String versions;

    public VersionInfo(Set set, LibraryRegistry libraryRegistry) {
        this.versions = formatVersions(set);
        this.liveRegistry = libraryRegistry;
    }

    // Joins the entries as "name/version", separated by spaces.
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // The space is added only before another entry, so entries a/1 and b/2 give a/1 b/2
            // with no trailing space, an empty set gives an empty string, and order follows the
            // set's iteration order.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionString() {
        LibraryRegistry libraryRegistry = this.liveRegistry;
        Set set;
        synchronized (libraryRegistry.libraryVersions) {
            set = Collections.unmodifiableSet(libraryRegistry.libraryVersions);
        }
        boolean isEmpty = set.isEmpty();
        String fixedVersions = this.versions;
        // With no live entries the fixed string is returned alone; otherwise one space joins it to
        // the live list, even when the fixed string is empty, which then gives a leading space.
        if (isEmpty) {
            return fixedVersions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(fixedVersions);
        sb.append(' ');
        Set liveSet;
        synchronized (libraryRegistry.libraryVersions) {
            liveSet = Collections.unmodifiableSet(libraryRegistry.libraryVersions);
        }
        sb.append(formatVersions(liveSet));
        return sb.toString();
    }
}
