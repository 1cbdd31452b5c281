/*
 * Two plain flags, both false until the splash sets them.
 */
package permission;

/**
 * The splash's way on to Home: pending while Home is to be opened once the splash has played (an
 * opened file or URL opens Home itself when ready), finished once Home was opened.
 */
public final class PermissionRequester {
    public boolean pending;
    public boolean finished;
}
