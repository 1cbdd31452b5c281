/*
 * Forwards to AppUtils.log, a debug-level line under the ReaderApp tag.
 */
package util;

/** The log line helper, handed on to AppUtils. */
public final class Checks {

    public static void log(String message) { AppUtils.log(message); }
}
