/*
 * Names how an incoming file's path was found; LaunchState.deliver passes no path for NONE.
 */
package app.files;

/**
 * How an incoming file's local path was found: the provider's own columns (MS), the document Uri
 * itself (SAF), a search by its name in the usual folders (HOT), or not at all (NONE).
 */
public enum LoadState {
    MS,
    SAF,
    HOT,
    NONE
}
