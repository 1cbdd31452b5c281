// Stand-in for firebase-common's LibraryVersionComponent.VersionExtractor: reads a version from the
// app's context.
package app.libraries;

public interface VersionExtractor {
}
